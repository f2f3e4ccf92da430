package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A step of the brand frame sheet posted on its scroll view, so it runs once the views are laid
 * out. Kind 1 (after a configuration change): each frame page takes the card's new size. Kind 2
 * (view created): the sheet opens scrolled to the top, the preview first.
 */
public final class BrandFrameSheetTask implements Runnable {
    public final BrandFrameBottomSheet sheet;
    public final int kind;

    public BrandFrameSheetTask(BrandFrameBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!AppUtils2.isActivityAlive(sheet.activity) || !sheet.isAdded()) {
            return;
        }
        switch (kind) {
            case 1:
                if (sheet.pagerAdapter != null && sheet.brandFrameCard != null) {
                    for (int i = 0; i < sheet.pagerAdapter.items.size(); i++) {
                        Fragment page = sheet.getFragmentAt(i);
                        if (page instanceof BrandFrameFragment) {
                            ((BrandFrameFragment) page).resizeFrame(sheet.brandFrameCard.getWidth(), sheet.brandFrameCard.getHeight());
                        }
                    }
                }
                break;
            default:
                if (sheet.scrollView != null) {
                    sheet.scrollView.scrollTo(0, 0);
                }
                break;
        }
    }
}
