/*
 * Abstract qP0 that hands each overridden call, with its arguments unchanged, to the wrapped qP0
 * in timeline, so a subclass changes behaviour only by overriding calls.
 */
package unnamed;

/**
 * Only b, f, l and m are not final, so those four are the calls a subclass can change; a, c, e, h,
 * k and o always delegate.
 */
public abstract class ForwardingTimeline extends qP0 {
    /**
     * Set once in the constructor with no null check, so a null argument fails on the first
     * delegated call.
     */
    public final qP0 timeline;

    public ForwardingTimeline(qP0 timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int a(boolean z) {
        return this.timeline.a(z);
    }

    @Override
    public int b(Object obj) {
        return this.timeline.b(obj);
    }

    @Override
    public final int c(boolean z) {
        return this.timeline.c(z);
    }

    @Override
    public final int e(int i, int i2, boolean z) {
        return this.timeline.e(i, i2, z);
    }

    @Override
    public oP0 f(int i, oP0 period, boolean z) {
        return this.timeline.f(i, period, z);
    }

    @Override
    public final int h() {
        return this.timeline.h();
    }

    @Override
    public final int k(int i, int i2, boolean z) {
        return this.timeline.k(i, i2, z);
    }

    @Override
    public Object l(int i) {
        return this.timeline.l(i);
    }

    @Override
    public final int o() {
        return this.timeline.o();
    }

    @Override
    public pP0 m(int i, pP0 window, long j) {
        return this.timeline.m(i, window, j);
    }
}
