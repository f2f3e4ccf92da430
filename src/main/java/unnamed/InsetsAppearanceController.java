package unnamed;

/**
 * Sets whether a window's system bars draw dark icons (for a light background). One subclass per
 * platform generation: {@code InsetsAppearanceController35}, {@code ...30} and {@code ...20}; all
 * are window bar controllers ({@link ImageTypeReader}).
 */
public abstract class InsetsAppearanceController extends ImageTypeReader {

    /** true: dark status bar icons on a light background. */
    @Override
    public abstract void setLightStatusBars(boolean light);

    /** true: dark navigation bar icons on a light background. */
    @Override
    public abstract void setLightNavigationBars(boolean light);
}
