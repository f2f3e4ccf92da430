package unnamed;

import android.view.View;

import com.ui.activity.SearchResultActivityTab;

/**
 * Work posted to run after the current layout or keyboard change. kind 19: shows the search
 * screen's tag list (arg, a View) again; kind 20: the search screen shows its message (arg) once
 * the keyboard is down; and kind 24: the sticker screen shows its message (arg) the same way.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;
    public final boolean flag;

    public DelayedRunnable(Object target, int kind, Object arg, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                if (arg instanceof View) {
                    ((View) arg).setVisibility(View.VISIBLE);
                }
                return;
            case 20: {
                SearchResultActivityTab activity = (SearchResultActivityTab) target;
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                // The keyboard was closed before posting; the message is shown now.
                activity.isKeyboardVisible = false;
                activity.showErrorToast((String) arg);
                return;
            }
            case 24: {
                StickerMainFragment fragment = (StickerMainFragment) target;
                if (!ActivityUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
                    return;
                }
                ActivityUtils.showToastDelayed(MessageType.DEFAULT, fragment.baseActivity, fragment.cancelButton,
                        UserSession.getInstance().isPurchasedAdFree() ? fragment.bottomAnchorView : fragment.anchorView,
                        (String) arg);
                return;
            }
            default:
        }
    }
}
