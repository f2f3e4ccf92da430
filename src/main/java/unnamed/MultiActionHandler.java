package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;

/**
 * One handler for several callbacks, picked by kind. Pull-to-refresh on the popular tag lists
 * (2, 3, 6), the token error dialogs of the share screens (9, 22) and the onboarding paywall of
 * the trust screen (24), the gradient list of the text colour's gradient tab (17: a row applies its
 * gradient to the text, the custom card opens the gradient editor, as ColorSelectListener does for
 * GradientColorFragment3). The other kinds only carry their owner in target, which the adapters'
 * click dispatchers and the font loaders read (10, 11, 14 to 16, 19, 20, 23).
 */
public final class MultiActionHandler implements SwipeRefreshLayout.OnRefreshListener, DialogClickListener, PaywallCallback, ItemCallback {

    public final int kind;
    public Object target;

    public MultiActionHandler(int kind) {
        this.kind = kind;
    }

    public MultiActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 2:
                ((SearchFragment) target).reloadPopularTags();
                return;
            case 3:
                ((StickerSearchFragment2) target).retryTagLoad();
                return;
            case 6:
                ((StickerSearchFragment) target).requestPopularTags(0, 1, Boolean.TRUE, "");
                return;
            default:
        }
    }

    /**
     * Token error dialogs: the session is gone, so the sign-in screen opens and the share screen
     * closes.
     */
    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        Activity activity;
        switch (kind) {
            case 9:
                activity = (ShareImgActivityTab) target;
                break;
            case 22:
                activity = (ToolsShareImgActivity) target;
                break;
            default:
                return;
        }
        if (AppUtils2.isActivityAlive(activity)) {
            AccountManager.getInstance().getClass();
            AccountManager.launch(activity);
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        activity.finish();
    }

    public final void onDialogShown() {
    }

    /** The onboarding paywall is done (bought or closed): the trust screen goes on to the app. */
    public final void onFlowComplete(FragmentActivity activity) {
        if (kind == 24) {
            UserTrustFragment.openMainActivityAfterPreTrial((UserTrustFragment) target);
        }
    }

    public final void onDismiss() {
    }

    @Override
    public void onItemClick(int position, Object gradientColor) {
        if (kind == 17) {
            new ColorSelectListener(target, kind).onItemClick(position, gradientColor);
        }
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
        if (kind == 17) {
            new ColorSelectListener(target, kind).onItemChecked(position, checked);
        }
    }

    @Override
    public void onItemClick(int position, String value) {
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
    }

    @Override
    public void onItemClick(int position, android.os.Bundle extras) {
    }
}
