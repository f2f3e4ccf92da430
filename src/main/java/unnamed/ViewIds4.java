package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of the social sign-in web screens, under the names the code uses. Each is the app's own resource id.
 */
public final class ViewIds4 {
    private ViewIds4() {
    }

    public static final int customViewContainer = R.id.customViewContainer;
    public static final int errorView = R.id.errorView;
    public static final int labelError = R.id.labelError;
    public static final int webview = R.id.webview;
}
