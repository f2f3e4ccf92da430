/*
 * Holds a raw list whose items are read as Keyframe by the animation methods and as TypeBinding by
 * findFactory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemChain implements ItemCollection {
    public final ArrayList items;

    public ItemChain() {
        this.items = new ArrayList();
    }

    /**
     * The given list is used as is, not copied.
     */
    public ItemChain(ArrayList items) {
        this.items = items;
    }

    @Override
    public BaseKeyframeAnimation getFirstStrategy() {
        ArrayList items = this.items;

        // The first item decides the result: a MixedKeyframeAnimation built with 1 when
        // hasNoInterpolator() is true, otherwise a PathPointEvaluator. An empty list throws
        // IndexOutOfBoundsException.
        if (((Keyframe)items.get(0)).hasNoInterpolator()) {
            return new MixedKeyframeAnimation(items, 1);
        }

        return new PathPointEvaluator(items);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public boolean isSingleCheck() {
        ArrayList items = this.items;

        return items.size() == 1 && ((Keyframe)items.get(0)).hasNoInterpolator();
    }

    /**
     * A synchronized linear scan that returns the factory of the first binding whose type equals
     * the given class or is a supertype of it. List order therefore sets priority, and the result
     * is null when nothing matches.
     */
    public synchronized Resolver findFactory(Class type) {
        int size = this.items.size();

        for (int i = 0; i < size; ++i) {
            TypeBinding binding = (TypeBinding)this.items.get(i);

            if (binding.type.isAssignableFrom(type)) {
                return binding.factory;
            }
        }

        return null;
    }
}
