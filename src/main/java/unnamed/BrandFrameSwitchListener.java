/*
 * Shows or hides the brand frame sheet's frame views from the switch state. Each view is read
 * through the sheet's fields and skipped when it is null, and nothing runs once the activity is
 * gone or the sheet is detached. Showing uses the sheet's helpers (updateArrowVisibility,
 * showView), while hiding sets visibility directly.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The "apply frame" switch of the brand frame sheet (kind 0). On: the frame pages, their palette,
 * page dots and arrows show, with the pro badge for users without the ad-free purchase, and the
 * swipe guide fades in (a tap on it fades it out). Off: the sheet goes back to the plain image.
 */
public final class BrandFrameSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BrandFrameBottomSheet sheet;
    public final int kind;

    public BrandFrameSwitchListener(BrandFrameBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        BrandFrameBottomSheet sheet = this.sheet;
        if (!AppUtils2.isActivityAlive(sheet.activity) || !sheet.isAdded()) {
            return;
        }
        if (sheet.proShareImage != null) {
            // The badge shows only when the frame is on and the user lacks the ad-free purchase;
            // for example, a purchaser switching on still gets GONE.
            boolean showBadge = checked && !UserSession.getInstance().isPurchasedAdFree();
            sheet.proShareImage.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        }
        if (checked) {
            if (sheet.viewPager != null) {
                sheet.viewPager.setVisibility(View.VISIBLE);
            }
            if (sheet.paletteList != null) {
                sheet.paletteList.setVisibility(View.VISIBLE);
            }
            if (sheet.pageIndicator != null) {
                // The dots show only when AppConstants3.FRAMES holds at least one frame.
                sheet.pageIndicator.setVisibility(AppConstants3.FRAMES.length > 0 ? View.VISIBLE : View.GONE);
            }
            // The sheet decides which arrows fit the current page; on the off path both arrows are
            // simply made invisible.
            sheet.updateArrowVisibility();
            if (sheet.guideContainer != null) {
                BrandFrameBottomSheet.showView(sheet.guideContainer);
                // Each switch-on attaches a new ClickDispatcher3, which replaces the guide's
                // previous click listener.
                sheet.guideContainer.setOnClickListener(new ClickDispatcher3(sheet, 0));
            }
            if (sheet.handContainer != null) {
                BrandFrameBottomSheet.showView(sheet.handContainer);
            }
            if (sheet.descriptionText != null) {
                BrandFrameBottomSheet.showView(sheet.descriptionText);
            }
        } else {
            if (sheet.viewPager != null) {
                // INVISIBLE rather than GONE keeps the pager's space, so the layout keeps its size
                // while the frame is off.
                sheet.viewPager.setVisibility(View.INVISIBLE);
            }
            if (sheet.paletteList != null) {
                sheet.paletteList.setVisibility(View.GONE);
            }
            if (sheet.pageIndicator != null) {
                sheet.pageIndicator.setVisibility(View.GONE);
            }
            if (sheet.arrowLeft != null) {
                sheet.arrowLeft.setVisibility(View.INVISIBLE);
            }
            if (sheet.arrowRight != null) {
                sheet.arrowRight.setVisibility(View.INVISIBLE);
            }
            if (sheet.guideContainer != null) {
                sheet.guideContainer.setVisibility(View.GONE);
            }
            if (sheet.handContainer != null) {
                sheet.handContainer.setVisibility(View.GONE);
            }
        }
    }
}
