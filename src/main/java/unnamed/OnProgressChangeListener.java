package unnamed;

/**
 * The owner a FillProgressLayout reports to. When the fill reaches its end the layout hands the
 * owner to ViewAnimationListener2, which moves the splash screen on.
 */
public interface OnProgressChangeListener extends ProgressListener {
}
