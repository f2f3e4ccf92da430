package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A step of the brand frame success dialog posted on one of its views, so it runs once they are
 * laid out. Kind 0 (after a configuration change): each frame page takes the card's new size.
 * Kind 2 (view created): the dialog opens scrolled to the top. Kind 3 (a purchase made while it
 * was open): the pages drop their watermark.
 */
public final class DialogRunnable implements Runnable {
    public final BrandFrameSuccessDialog dialog;
    public final int kind;

    public DialogRunnable(BrandFrameSuccessDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!dialog.isViewReady()) {
            return;
        }
        switch (kind) {
            case 0:
            case 3:
                if (dialog.pagerAdapter == null) {
                    return;
                }
                for (int i = 0; i < dialog.pagerAdapter.items.size(); i++) {
                    Fragment page = dialog.getPageFragment(i);
                    if (!(page instanceof BrandFrameFragment)) {
                        continue;
                    }
                    if (kind == 0) {
                        if (dialog.brandFrameCard != null) {
                            ((BrandFrameFragment) page).resizeFrame(dialog.brandFrameCard.getWidth(), dialog.brandFrameCard.getHeight());
                        }
                    } else {
                        ((BrandFrameFragment) page).updateWatermarkVisibility(true);
                    }
                }
                break;
            default:
                if (dialog.addBrandingScroll != null) {
                    dialog.addBrandingScroll.scrollTo(0, 0);
                }
                break;
        }
    }
}
