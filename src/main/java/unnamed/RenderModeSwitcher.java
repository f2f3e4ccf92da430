package unnamed;

/**
 * Switches one of the rate dialog's Lottie views to software rendering.
 */
public final class RenderModeSwitcher {
    public final int type;
    public final RateUsDialog dialog;

    public RenderModeSwitcher(RateUsDialog rateUsDialog, int i) {
        this.type = i;
        this.dialog = rateUsDialog;
    }

    public final void applySoftwareRender() {
        // Type 0 affects the rating view, and every other type affects the header view.
        switch (this.type) {
            case 0:
                this.dialog.ratingLottieView.setRenderMode(RenderMode2.SOFTWARE);
                return;
            default:
                this.dialog.headerLottieView.setRenderMode(RenderMode2.SOFTWARE);
                return;
        }
    }
}
