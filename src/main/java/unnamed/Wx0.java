/*
 * Holds an Ap and forwards results to it: m passes Cc0.C(o) to e.resumeWith, while l hands Xd.u(e)
 * and Cc0.C(o) to mU0.W.
 */
package unnamed;

public class Wx0 extends t0 implements cq
{
    public final Ap e;
    
    public Wx0(final Ap e, final Rp rp) {
        super(rp, true);
        this.e = e;
    }
    
    @Override
    public final boolean F() {
        return true;
    }
    
    /**
     * Yields e only when it is also a cq, else null.
     */
    @Override
    public final cq getCallerFrame() {
        final Ap e = this.e;
        cq frame = null;
        if (e instanceof cq) {
            frame = (cq)e;
        }
        return frame;
    }
    
    @Override
    public void l(final Object o) {
        mU0.W(Xd.u(this.e), Cc0.C(o));
    }
    
    @Override
    public void m(final Object o) {
        this.e.resumeWith(Cc0.C(o));
    }
}
