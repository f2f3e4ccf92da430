/*
 * Receives a loaded Lottie composition and plays it in one of two animation views of a
 * RateUsDialog. The view is chosen by the slot given at construction: slot 0 targets
 * ratingLottieView, and any other slot targets headerLottieView.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class CompositionResultListener implements LottieListener<LottieComposition> {
    public final int slot;
    public final RateUsDialog dialog;

    public CompositionResultListener(RateUsDialog rateUsDialog, int i) {
        this.slot = i;
        this.dialog = rateUsDialog;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        // If the target view is null, or loading produced no composition, the call returns without
        // touching the dialog, so nothing plays.
        switch (this.slot) {
            case 0:
                RateUsDialog rateUsDialog = this.dialog;
                LottieAnimationView lottieAnimationView = rateUsDialog.ratingLottieView;
                if (lottieAnimationView != null && composition != null) {
                    // The composition is set before playAnimation so that the view starts the
                    // newly loaded animation.
                    lottieAnimationView.setComposition(composition);
                    rateUsDialog.ratingLottieView.playAnimation();
                    return;
                }
                return;
            default:
                RateUsDialog rateUsDialog2 = this.dialog;
                LottieAnimationView lottieAnimationView2 = rateUsDialog2.headerLottieView;
                if (lottieAnimationView2 != null && composition != null) {
                    lottieAnimationView2.setComposition(composition);
                    rateUsDialog2.headerLottieView.playAnimation();
                    return;
                }
                return;
        }
    }
}
