/*
 * Supplies random values from the current thread's ThreadLocalRandom. The generator is looked up
 * on every call rather than stored, so each thread draws from its own.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomSupplier {

    @Override
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }

    @Override
    public double nextDouble(double d) {
        return ThreadLocalRandom.current().nextDouble(d);
    }

    @Override
    public int nextInt(int origin, int bound) {
        // origin is inclusive and bound exclusive; if origin is not below bound, an
        // IllegalArgumentException is thrown.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public long nextLong(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override
    public long nextLong(long j) {
        // j must be positive, or an IllegalArgumentException is thrown.
        return ThreadLocalRandom.current().nextLong(j);
    }
}
