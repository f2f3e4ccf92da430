package unnamed;

import android.view.View;

/**
 * Two roles in one class. Made with a window's decor view, it is the keyboard side of that
 * window's insets controller. Made with an owner and a kind, it is a callback of that owner:
 * kind 10, the sub-menu adapter's listener of SubOptionsFragment2 (opens the chosen option's
 * fragment); other kinds hold their owner (stickersFragment) for the adapters that read it.
 */
public class DecorViewHelper extends SoftKeyboardController implements ItemCallback2 {
    public final Object stickersFragment;
    public final int kind;

    public DecorViewHelper(View decorView) {
        super(decorView);
        this.stickersFragment = null;
        this.kind = -1;
    }

    public DecorViewHelper(Object owner, int kind) {
        super(null);
        this.stickersFragment = owner;
        this.kind = kind;
    }

    @Override
    public void onItemChosen(int position, TabItem item) {
        if (kind == 10) {
            SubOptionsFragment2 fragment = (SubOptionsFragment2) stickersFragment;
            if (item instanceof SubMenuItem && fragment.isReady()) {
                fragment.showFragment(((SubMenuItem) item).getFragment());
            }
        }
    }
}
