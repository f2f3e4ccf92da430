/*
 * Callback pair reporting either a changed gradient model with its position, or an error.
 */
package unnamed;

public interface PageRenderListener {
    void onGradientChanged(GradientModel model, int position);

    void onError();
}
