/*
 * Static wrappers that each make one platform call from newer Android API levels: creating a
 * SurfaceControl transaction, setting a view's transition alpha, setting or clearing the
 * notification delegate, and clearing blend modes.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.SurfaceControl;
import android.view.View;

public abstract class CompatHelper {
    public static SurfaceControl.Transaction createTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static void setTransitionAlpha(final float alpha, final View view) {
        view.setTransitionAlpha(alpha);
    }

    public static void enableNotificationDelegate(final NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Passing null to setBlendMode clears any blend mode set on the paint.
     */
    public static void resetBlendMode(final Paint paint) {
        paint.setBlendMode(null);
    }

    public static void resetTextBlendMode(final TextPaint textPaint) {
        textPaint.setBlendMode(null);
    }

    public static void clearNotificationDelegate(final NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
