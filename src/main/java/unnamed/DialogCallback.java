package unnamed;

import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.ShareImgActivityTab;

/**
 * Told when a prompt opened over a screen closes (testimonial via DialogManager, what's new from
 * settings), so the screen stops holding back its other prompts. Kinds: 0 background-remover share
 * screen, 1 its tablet variant, 4 purchase screen, 5 settings, 7 share screen (tablet).
 */
public final class DialogCallback implements ItemEventListener2 {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDialogClosed() {
        switch (kind) {
            case 0:
                ((BgRemoverShareImgActivity) target).sessionLimitShown = false;
                break;
            case 1:
                ((BgRemoverShareImgActivityTab) target).isDialogShowing = false;
                break;
            case 4: {
                // The purchase screen resumes and its banner auto-scroll starts again.
                PurchaseFragment fragment = (PurchaseFragment) target;
                fragment.suppressResume = false;
                fragment.lockFlag[0] = false;
                if (fragment.autoScrollEnabled && fragment.handler != null && fragment.scrollRunnable != null) {
                    fragment.handler.removeCallbacks(fragment.scrollRunnable);
                    fragment.handler.postDelayed(fragment.scrollRunnable, 8000L);
                }
                break;
            }
            case 5:
                ((SettingFragment) target).isWhatsNewDialogShowing = false;
                break;
            case 7:
                ((ShareImgActivityTab) target).dialogShowing = false;
                break;
            default:
                break;
        }
    }
}
