/*
 * A WebChromeClient shared by three social-login activities, with the type value choosing which
 * one the stored activity is cast to: 0 for the Pinterest class, 1 for the Twitter class, and any
 * other value for the LinkedIn class. When the page asks for a full-screen custom view, the
 * activity's webView is hidden and the view is placed in its customViewContainer; hiding it
 * reverses those steps. The activity's customView field is the shared flag, non-null exactly while
 * a custom view is shown, and customViewCallback holds the callback that onHideCustomView must
 * answer.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;
import com.talrono.obsociallogin.pinterest.ui.activity.ObSocialLoginPinterestLoginActivity;
import com.talrono.obsociallogin.twitter.ui.activity.ObSocialLoginTwitterLoginActivity;

public final class CustomViewChromeClient extends WebChromeClient {

    public final AppActivity activity;

    public final int type;

    /**
     * The activity must be an instance of the class that matches the type, otherwise the casts in
     * the callbacks throw ClassCastException.
     */
    public CustomViewChromeClient(AppActivity activity, int i) {
        super();
        this.type = i;
        this.activity = activity;
    }

    /**
     * Hiding with no custom view shown only runs the superclass method. Otherwise the webView
     * comes back, the container is hidden and emptied, the saved callback tells the WebView the
     * view is gone, and customView is reset to null so the next show request is accepted.
     */
    @Override
    public final void onHideCustomView() {
        int i = this.type;
        AppActivity obLinkedInLoginActivity = this.activity;
        switch (i) {
            case 0:
                super.onHideCustomView();
                ObSocialLoginPinterestLoginActivity obPinterestLoginActivity = (ObSocialLoginPinterestLoginActivity) obLinkedInLoginActivity;
                if (obPinterestLoginActivity.customView == null) {
                    return;
                } else {
                    obPinterestLoginActivity.webView.setVisibility(View.VISIBLE);
                    obPinterestLoginActivity.customViewContainer.setVisibility(View.GONE);
                    obPinterestLoginActivity.customView.setVisibility(View.GONE);
                    obPinterestLoginActivity.customViewContainer.removeView(obPinterestLoginActivity.customView);
                    // The callback is answered only after the view has been removed from the
                    // container, so the WebView is told the view is hidden once it is actually
                    // detached.
                    obPinterestLoginActivity.customViewCallback.onCustomViewHidden();
                    // Without clearing this, every later onShowCustomView would see a view still
                    // showing and reject the new one.
                    obPinterestLoginActivity.customView = null;
                    return;
                }
            case 1:
                super.onHideCustomView();
                ObSocialLoginTwitterLoginActivity obTwitterLoginActivity = (ObSocialLoginTwitterLoginActivity) obLinkedInLoginActivity;
                if (obTwitterLoginActivity.customView == null) {
                    return;
                } else {
                    obTwitterLoginActivity.webView.setVisibility(View.VISIBLE);
                    obTwitterLoginActivity.customViewContainer.setVisibility(View.GONE);
                    obTwitterLoginActivity.customView.setVisibility(View.GONE);
                    obTwitterLoginActivity.customViewContainer.removeView(obTwitterLoginActivity.customView);
                    obTwitterLoginActivity.customViewCallback.onCustomViewHidden();
                    obTwitterLoginActivity.customView = null;
                    return;
                }
            default:
                super.onHideCustomView();
                ObSocialLogin_LinkedInLoginActivity obLinkedInLoginActivity0 = (ObSocialLogin_LinkedInLoginActivity) obLinkedInLoginActivity;
                if (obLinkedInLoginActivity0.customView == null) {
                    return;
                } else {
                    obLinkedInLoginActivity0.webView.setVisibility(View.VISIBLE);
                    obLinkedInLoginActivity0.customViewContainer.setVisibility(View.GONE);
                    obLinkedInLoginActivity0.customView.setVisibility(View.GONE);
                    obLinkedInLoginActivity0.customViewContainer.removeView(obLinkedInLoginActivity0.customView);
                    obLinkedInLoginActivity0.customViewCallback.onCustomViewHidden();
                    obLinkedInLoginActivity0.customView = null;
                    return;
                }
        }
    }

    /**
     * This overload also receives a requested orientation, which the platform passes as the int.
     * It is ignored here: the method logs a marker and hands the view and callback to the
     * two-argument overload, so both entry points share one path.
     */
    @Override
    public final void onShowCustomView(View view, int i, WebChromeClient.CustomViewCallback customViewCallback) {
        switch (this.type) {
            case 0:
                AppLog.log("ObSocialLoginPinterestLoginActivity", "onShowCustomView:1 ");
                onShowCustomView(view, customViewCallback);
                break;
            case 1:
                AppLog.log("ObTwitterLoginActivity", "onShowCustomView:1 ");
                onShowCustomView(view, customViewCallback);
                break;
            default:
                AppLog.log("ObLinkedInLoginActivity", "onShowCustomView:1 ");
                onShowCustomView(view, customViewCallback);
                break;
        }
    }

    /**
     * While a custom view is already showing, the new one is refused at once by reporting it
     * hidden through its own callback. Otherwise the view is recorded, swapped in for the webView,
     * and its callback is kept for onHideCustomView.
     */
    @Override
    public final void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
        int i = this.type;
        AppActivity obLinkedInLoginActivity = this.activity;
        switch (i) {
            case 0:
                AppLog.log("ObSocialLoginPinterestLoginActivity", "onShowCustomView:2 ");
                ObSocialLoginPinterestLoginActivity obPinterestLoginActivity = (ObSocialLoginPinterestLoginActivity) obLinkedInLoginActivity;
                if (obPinterestLoginActivity.customView != null) {
                    paramCustomViewCallback.onCustomViewHidden();
                    break;
                } else {
                    // customView is set before the view is added, so a nested show request
                    // arriving during addView already finds one showing.
                    obPinterestLoginActivity.customView = paramView;
                    obPinterestLoginActivity.webView.setVisibility(View.GONE);
                    obPinterestLoginActivity.customViewContainer.setVisibility(View.VISIBLE);
                    obPinterestLoginActivity.customViewContainer.addView(paramView);
                    obPinterestLoginActivity.customViewCallback = paramCustomViewCallback;
                    break;
                }
            case 1:
                AppLog.log("ObTwitterLoginActivity", "onShowCustomView:2 ");
                // Same steps as the Pinterest branch, applied to the Twitter activity's fields.
                ObSocialLoginTwitterLoginActivity obTwitterLoginActivity = (ObSocialLoginTwitterLoginActivity) obLinkedInLoginActivity;
                if (obTwitterLoginActivity.customView != null) {
                    paramCustomViewCallback.onCustomViewHidden();
                    break;
                } else {
                    obTwitterLoginActivity.customView = paramView;
                    obTwitterLoginActivity.webView.setVisibility(View.GONE);
                    obTwitterLoginActivity.customViewContainer.setVisibility(View.VISIBLE);
                    obTwitterLoginActivity.customViewContainer.addView(paramView);
                    obTwitterLoginActivity.customViewCallback = paramCustomViewCallback;
                    break;
                }
            default:
                AppLog.log("ObLinkedInLoginActivity", "onShowCustomView:2 ");
                // The default branch applies the same steps to the LinkedIn activity, so any type
                // other than 0 or 1 needs that class.
                ObSocialLogin_LinkedInLoginActivity obLinkedInLoginActivity0 = (ObSocialLogin_LinkedInLoginActivity) obLinkedInLoginActivity;
                if (obLinkedInLoginActivity0.customView != null) {
                    paramCustomViewCallback.onCustomViewHidden();
                    break;
                } else {
                    obLinkedInLoginActivity0.customView = paramView;
                    obLinkedInLoginActivity0.webView.setVisibility(View.GONE);
                    obLinkedInLoginActivity0.customViewContainer.setVisibility(View.VISIBLE);
                    obLinkedInLoginActivity0.customViewContainer.addView(paramView);
                    obLinkedInLoginActivity0.customViewCallback = paramCustomViewCallback;
                    break;
                }
        }
    }
}
