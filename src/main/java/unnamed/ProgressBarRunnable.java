package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Shows (kind 0) or hides (kind 1) the shadow-theme screen's "please wait" dialog; it runs on the
 * UI thread and does nothing once the screen is gone.
 */
public final class ProgressBarRunnable implements Runnable {
    public final TextShadowThemeFragment fragment;
    public final int kind;

    public ProgressBarRunnable(TextShadowThemeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextShadowThemeFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (kind == 0) {
            if (fragment.presenter != null && fragment.presenter.isShowing()) {
                return;
            }
            fragment.presenter = new ProgressDialog2(fragment.activity, fragment.getString(R.string.please_wait));
            fragment.presenter.show();
        } else if (fragment.presenter != null && fragment.presenter.isShowing()) {
            fragment.presenter.dismiss();
        }
    }
}
