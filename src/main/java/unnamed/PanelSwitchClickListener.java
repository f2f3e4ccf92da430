/*
 * Click handler that moves a RateUsDialog from its intro to its option list. It starts the
 * OptionAdapter scrolling or sliding, switches a fixed set of views between GONE and VISIBLE, and
 * stores two durations worked out from the item count in savedStarCount and hopeVersion. It then
 * starts an OtpCountDownTimer with those durations. The constructors differ only in argument
 * order: (panel, items, option) sets mode 1 and (panel, option, items) sets mode 0. The modes
 * differ in the item-count threshold, the duration formula, whether sliding is possible, and the
 * final timer argument, 6 or 3.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public final class PanelSwitchClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Only its size is used here; the count decides between sliding and scrolling and sets the
     * durations.
     */
    public final ArrayList items;
    public final RateUsDialog panel;
    public final OptionAdapter option;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default:
                ArrayList arrayList = this.items;
                int size = arrayList.size();
                OptionAdapter optionAdapter = this.option;
                RateUsDialog rateUsDialog = this.panel;
                // More than five items use startAutoSlide and five or fewer use startAutoScroll;
                // the same threshold chooses the duration formula further down.
                if (size > 5) {
                    RateUsDialog.startAutoSlide(rateUsDialog, optionAdapter);
                } else {
                    RateUsDialog.startAutoScroll(rateUsDialog, optionAdapter);
                }
                // Each view is null-checked, so a layout missing one still switches the rest. In
                // the end the intro, feedback, star animation, subtitle and first title are
                // hidden, and the five-star image, highlight image, recycler and second title are
                // shown. Both modes produce this same set.
                View view = rateUsDialog.hopeLottieView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ImageView imageView = rateUsDialog.fiveStarImageHope;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                View view2 = rateUsDialog.hopeIntroSubmitLayout;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                ImageView imageView2 = rateUsDialog.highlightUserImage;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                View view3 = rateUsDialog.hopeIntroLayout;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                View view4 = rateUsDialog.hopeFeedbackLayout;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                View view5 = rateUsDialog.starLottieView;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                View view6 = rateUsDialog.hopeRecyclerView;
                if (view6 != null) {
                    view6.setVisibility(View.VISIBLE);
                }
                View view7 = rateUsDialog.hopeSubTitleText;
                if (view7 != null) {
                    view7.setVisibility(View.GONE);
                }
                View view8 = rateUsDialog.hopeTitleV2Text;
                if (view8 != null) {
                    view8.setVisibility(View.VISIBLE);
                }
                View view9 = rateUsDialog.hopeTitleText;
                if (view9 != null) {
                    view9.setVisibility(View.GONE);
                }
                // With more than five items, savedStarCount is PAGE_DELAY_MS and hopeVersion is
                // that time divided by the item count, truncated; for example, 6000 over 8 items
                // gives 750. With five or fewer, the total is STEP_DELAY_MS per item and
                // hopeVersion is half of it; for example, 400 with 4 items gives 1600 and 800. An
                // empty list gives 0 and 0.
                if (arrayList.size() > 5) {
                    long j = rateUsDialog.PAGE_DELAY_MS;
                    rateUsDialog.savedStarCount = (int) j;
                    rateUsDialog.hopeVersion = (int) (j / arrayList.size());
                } else {
                    rateUsDialog.savedStarCount = rateUsDialog.STEP_DELAY_MS * arrayList.size();
                    rateUsDialog.hopeVersion = (rateUsDialog.STEP_DELAY_MS * arrayList.size()) / 2;
                }
                // The timer is built from this listener, both stored values and the argument 6;
                // the values also stay on the dialog's fields.
                new OtpCountDownTimer(this, rateUsDialog.savedStarCount, rateUsDialog.hopeVersion, 6).start();
                return;
            case 0:
                OptionAdapter optionAdapter2 = this.option;
                RateUsDialog rateUsDialog2 = this.panel;
                // Mode 0 always scrolls, whatever the item count.
                RateUsDialog.startAutoScroll(rateUsDialog2, optionAdapter2);
                View hopeLottieView = rateUsDialog2.hopeLottieView;
                if (hopeLottieView != null) {
                    hopeLottieView.setVisibility(View.GONE);
                }
                ImageView fiveStarImageHope = rateUsDialog2.fiveStarImageHope;
                if (fiveStarImageHope != null) {
                    fiveStarImageHope.setVisibility(View.VISIBLE);
                }
                View hopeIntroSubmitLayout = rateUsDialog2.hopeIntroSubmitLayout;
                if (hopeIntroSubmitLayout != null) {
                    hopeIntroSubmitLayout.setVisibility(View.GONE);
                }
                ImageView imageView4 = rateUsDialog2.highlightUserImage;
                if (imageView4 != null) {
                    imageView4.setVisibility(View.VISIBLE);
                }
                View hopeIntroLayout = rateUsDialog2.hopeIntroLayout;
                if (hopeIntroLayout != null) {
                    hopeIntroLayout.setVisibility(View.GONE);
                }
                View hopeFeedbackLayout = rateUsDialog2.hopeFeedbackLayout;
                if (hopeFeedbackLayout != null) {
                    hopeFeedbackLayout.setVisibility(View.GONE);
                }
                View starLottieView = rateUsDialog2.starLottieView;
                if (starLottieView != null) {
                    starLottieView.setVisibility(View.GONE);
                }
                View hopeRecyclerView = rateUsDialog2.hopeRecyclerView;
                if (hopeRecyclerView != null) {
                    hopeRecyclerView.setVisibility(View.VISIBLE);
                }
                View hopeSubTitleText = rateUsDialog2.hopeSubTitleText;
                if (hopeSubTitleText != null) {
                    hopeSubTitleText.setVisibility(View.GONE);
                }
                View hopeTitleV2Text = rateUsDialog2.hopeTitleV2Text;
                if (hopeTitleV2Text != null) {
                    hopeTitleV2Text.setVisibility(View.VISIBLE);
                }
                View hopeTitleText = rateUsDialog2.hopeTitleText;
                if (hopeTitleText != null) {
                    hopeTitleText.setVisibility(View.GONE);
                }
                ArrayList arrayList2 = this.items;
                // Here the cutoff is ten items. Above it, savedStarCount is CYCLE_DURATION_MS and
                // hopeVersion is half of it. At ten or fewer, the per-item STEP_DELAY_MS formula
                // applies; for example, 10 items at 300 give 3000 and 1500, and an empty list
                // gives 0 and 0.
                if (arrayList2.size() > 10) {
                    long cycleDuration = rateUsDialog2.CYCLE_DURATION_MS;
                    rateUsDialog2.savedStarCount = (int) cycleDuration;
                    rateUsDialog2.hopeVersion = (int) (cycleDuration / 2);
                } else {
                    rateUsDialog2.savedStarCount = rateUsDialog2.STEP_DELAY_MS * arrayList2.size();
                    rateUsDialog2.hopeVersion = (rateUsDialog2.STEP_DELAY_MS * arrayList2.size()) / 2;
                }
                // Built the same way as in mode 1 but with the final argument 3.
                new OtpCountDownTimer(this, rateUsDialog2.savedStarCount, rateUsDialog2.hopeVersion, 3).start();
                return;
        }
    }

    public PanelSwitchClickListener(RateUsDialog panel, ArrayList items, OptionAdapter option) {
        this.mode = 1;
        this.panel = panel;
        this.items = items;
        this.option = option;
    }

    public PanelSwitchClickListener(RateUsDialog panel, OptionAdapter option, ArrayList items) {
        this.mode = 0;
        this.panel = panel;
        this.option = option;
        this.items = items;
    }
}
