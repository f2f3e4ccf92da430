/*
 * Feature flag for algorithmic darkening. isActive depends only on SDK level 33 or higher.
 * isFlagEnabled first requires the base flag, then accepts SDK 29 or higher outright; on older
 * SDKs it checks the current WebView package and returns false when none is found.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DarkeningFeature extends FeatureFlag {
    /**
     * Anchored at the start, so "105.0.1" yields 105 and passes, "104.2" yields 104 and fails, and
     * a version name starting with a non-digit never matches and gives false.
     */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public DarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean isActive() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isFlagEnabled() {
        if (!super.isFlagEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        PackageInfo packageInfoA = WebViewPackageHelper.getCurrentWebViewPackage();
        if (packageInfoA == null) {
            return false;
        }
        // Requires a WebView whose major version is at least 105
        Matcher matcher = this.versionPattern.matcher(packageInfoA.versionName);
        return matcher.find() && Integer.parseInt(packageInfoA.versionName.substring(matcher.start(), matcher.end())) >= 105;
    }
}
