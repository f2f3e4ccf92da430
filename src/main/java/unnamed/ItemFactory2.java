/*
 * Declares a factory that builds a Content from a drawable, a composition and a layer.
 */
package unnamed;

public interface ItemFactory2 {
    Content create(LottieDrawable lottieDrawable, AnimationComposition animationComposition, BaseLayer baseLayer);
}
