/*
 * Hands out the Random stored in randomHolder, failing through Preconditions2 instead of returning
 * null.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomSupplier {

    public final ThreadLocalSlot randomHolder = new ThreadLocalSlot(1);

    @Override
    public final Random getRandom() {
        Object random = randomHolder.get();
        Preconditions2.checkNotNullExpression(random, "get(...)");
        return (Random) random;
    }
}
