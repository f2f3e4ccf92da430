/*
 * Lottie listener that, once a composition loads, switches one of the RateUsDialog's two animation
 * views to software rendering. Type 0 picks the rating view, and any other type picks the header
 * view. The loaded composition itself is not read.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

public final class RenderModeSwitcher implements LottieOnCompositionLoadedListener {
    public final int type;
    public final RateUsDialog dialog;

    public RenderModeSwitcher(RateUsDialog rateUsDialog, int i) {
        this.type = i;
        this.dialog = rateUsDialog;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        applySoftwareRender();
    }

    public final void applySoftwareRender() {
        switch (this.type) {
            case 0:
                this.dialog.ratingLottieView.setRenderMode(RenderMode.SOFTWARE);
                return;
            default:
                this.dialog.headerLottieView.setRenderMode(RenderMode.SOFTWARE);
                return;
        }
    }
}
