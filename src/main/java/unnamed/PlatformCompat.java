/*
 * Static one-line wrappers over Android framework calls: window display-cutout mode,
 * PrecomputedText parameter builders, MediaSessionManager remote user info and JobInfo builder
 * options.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class PlatformCompat {
    public static void setCutoutAlways(WindowManager.LayoutParams p) {
        // 3 is the framework's LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS; setCutoutShortEdges below
        // writes 1, LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        p.layoutInDisplayCutoutMode = 3;
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String pkg) {
        // The arguments are reordered because the framework constructor takes the package name
        // first, then pid and uid.
        return new MediaSessionManager.RemoteUserInfo(pkg, pid, uid);
    }

    public static void setRequiredNetwork(JobInfo.Builder b, NetworkRequest requiredNetwork) {
        b.setRequiredNetwork(requiredNetwork);
    }

    public static void markImportantWhileForeground(JobInfo.Builder b) {
        b.setImportantWhileForeground(true);
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams p) {
        p.layoutInDisplayCutoutMode = 1;
    }

    public static void buildPrecomputedParams(PrecomputedText.Params.Builder b) {
        // The built Params is discarded; the call only runs build on the builder.
        b.build();
    }
}
