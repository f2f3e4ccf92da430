package unnamed;

import com.bg.socialcardmaker.R;
import com.ui.view.fab.FloatingActionButton;
import com.ui.view.fab.FloatingActionMenu;

/*
 * Mode 0 shows a menu button and its label, mode 1 hides them.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class FabVisibilityTask implements Runnable {
    public final int mode;
    /** The menu and the button of modes 0 and 1; run casts to match. */
    public final Object target;
    public final Object holder;
    /** In modes 0 and 1 this asks for animation. */
    public boolean enabled;

    public FabVisibilityTask(FloatingActionMenu menu,
                             FloatingActionButton button, boolean enable, int mode) {
        this.mode = mode;
        this.target = menu;
        this.holder = button;
        this.enabled = enable;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FloatingActionMenu menu = (FloatingActionMenu) target;
                // Mode 0 acts only while the menu is closed, mode 1 only while it is open.
                if (!menu.menuOpened) {
                    FloatingActionButton mainButton = menu.menuButton;
                    boolean enableExplode = enabled;
                    FloatingActionButton currentBtn = (FloatingActionButton) holder;
                    // The menu button itself is never shown or hidden here; only its label changes.
                    if (currentBtn != mainButton) {
                        currentBtn.show(enableExplode);
                    }
                    RulerLabel label = (RulerLabel) currentBtn.getTag(R.id.fab_label);
                    if (label != null && label.animated) {
                        if (enableExplode && label.showAnimation != null) {
                            // The opposite animation is cancelled first so it cannot override the
                            // one started next.
                            label.hideAnimation.cancel();
                            label.startAnimation(label.showAnimation);
                        }
                        label.setVisibility(0);
                    }
                }
                return;

            case 1:
                menu = (FloatingActionMenu) target;
                if (menu.menuOpened) {
                    FloatingActionButton mainButton = menu.menuButton;
                    boolean enableExplode2 = enabled;
                    FloatingActionButton currentBtn = (FloatingActionButton) holder;
                    if (currentBtn != mainButton) {
                        currentBtn.hide(enableExplode2);
                    }
                    RulerLabel label = (RulerLabel) currentBtn.getTag(R.id.fab_label);
                    if (label != null && label.animated) {
                        if (enableExplode2 && label.hideAnimation != null) {
                            label.showAnimation.cancel();
                            label.startAnimation(label.hideAnimation);
                        }
                        // 4 is View.INVISIBLE, so the label keeps its layout space.
                        label.setVisibility(4);
                    }
                }
                return;

            default:
                return;
        }
    }
}
