/*
 * Result callback for the brand kit screen. kind decides how target is cast, and both branches
 * walk the host's pager pages and rebind each BrandFrameFragment with the host's current palette
 * or colour. The ActivityResult itself is never read, so any return refreshes the pages, including
 * a cancel.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

/**
 * Back from the brand kit screen that a brand frame screen opened: its frame pages show the brand
 * details again as now stored. Kind 0: BrandFrameSuccessDialog; kind 1: BrandFrameBottomSheet.
 */
public final class MediaPeriodEvent implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public MediaPeriodEvent(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any kind other than 0 is handled as the bottom sheet.
        switch (kind) {
            case 0: {
                BrandFrameSuccessDialog dialog = (BrandFrameSuccessDialog) target;
                // Nothing is done while the dialog's view or its pager adapter is not there,
                // because pages cannot be looked up without them.
                if (!dialog.isViewReady() || dialog.pagerAdapter == null) {
                    return;
                }
                for (int i = 0; i < dialog.pagerAdapter.items.size(); i++) {
                    Fragment page = dialog.getPageFragment(i);
                    // A page that is not a BrandFrameFragment, or not yet created (null fails
                    // instanceof), is skipped.
                    if (page instanceof BrandFrameFragment) {
                        ((BrandFrameFragment) page).bindBrandData(dialog.selectedPalette);
                    }
                }
                break;
            }
            default: {
                BrandFrameBottomSheet sheet = (BrandFrameBottomSheet) target;
                if (!AppUtils2.isActivityAlive(sheet.activity) || !sheet.isAdded() || sheet.pagerAdapter == null) {
                    return;
                }
                for (int i = 0; i < sheet.pagerAdapter.items.size(); i++) {
                    Fragment page = sheet.getFragmentAt(i);
                    if (page instanceof BrandFrameFragment) {
                        ((BrandFrameFragment) page).bindBrandData(sheet.brandColor);
                    }
                }
                break;
            }
        }
    }
}
