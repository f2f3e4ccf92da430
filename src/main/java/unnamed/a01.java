/*
 * Wraps a single Vb source k and forwards f, g, h and r to it unchanged. Calling k(...) stores the
 * listener in j, sets i, then runs A, which by default calls z to pass null and k to the inherited
 * w. Each v callback hands only its timeline to the abstract y; s returns x(id), which by default
 * is the id itself, and t and u return their inputs unchanged.
 */
package unnamed;

public abstract class a01 extends ln {
    public final Vb k;

    @Override
    public final qP0 f() {
        return this.k.f();
    }

    @Override
    public final u00 g() {
        return this.k.g();
    }

    @Override
    public final boolean h() {
        return this.k.h();
    }

    @Override
    public void r(u00 item) {
        this.k.r(item);
    }

    @Override
    public final void k(iR0 transferListener) {
        this.j = transferListener;
        this.i = jU0.l(null);
        A();
    }

    public final void z() {
        w(null, this.k);
    }

    @Override
    public final N00 s(Object obj, N00 mediaPeriodId) {
        return x(mediaPeriodId);
    }

    public abstract void y(qP0 timeline);

    @Override
    public final long t(long j, Object obj) {
        return j;
    }

    @Override
    public final int u(int i, Object obj) {
        return i;
    }

    @Override
    public final void v(Object obj, Vb source, qP0 timeline) {
        y(timeline);
    }

    public void A() {
        z();
    }

    public a01(Vb source) {
        this.k = source;
    }

    public N00 x(N00 mediaPeriodId) {
        return mediaPeriodId;
    }
}
