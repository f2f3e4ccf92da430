/*
 * The factory's create builds a DecoderContent from the drawable and the layer, and passes the
 * factory itself so the content can reach owner.
 */
package unnamed;

public final class DecoderFactory implements ItemFactory2 {
    public final ListFactory owner;
    @Override
    public final Content create(LottieDrawable lottieDrawable, AnimationComposition composition, BaseLayer layer) {
        return new DecoderContent(lottieDrawable, layer, this);
    }
    public DecoderFactory(String name, ListFactory factory) {
        this.owner = factory;
    }
}
