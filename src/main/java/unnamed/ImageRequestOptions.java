/*
 * A subclass of Nt0 that overrides each inherited option call so chained calls keep the
 * ImageRequestOptions type. Most overrides call super and cast the result.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Request options whose builder methods return this type.
 */
public final class ImageRequestOptions extends Nt0 {
    @Override
    public final ac B() {
        // Each cast assumes super returns an ImageRequestOptions, normally this same instance. Any
        // other type would throw ClassCastException.
        return (ImageRequestOptions) super.B();
    }

    /**
     * This makes the same super.a call as the a(ac) override, but accepts an Nt0 and returns this
     * subclass.
     */
    public final ImageRequestOptions applyOptions(Nt0 other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public final ac a(ac other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public final ac b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public final ac c_3() {
        return (ImageRequestOptions) super.c_3();
    }

    @Override
    public final Object clone() {
        // clone goes through the inherited c_3 rather than Object.clone, so a copy is whatever c_3
        // produces.
        return (ImageRequestOptions) super.c_3();
    }

    @Override
    public final ac d(Class cls) {
        return (ImageRequestOptions) super.d(cls);
    }

    @Override
    public final ac e(uy cacheStrategy) {
        return (ImageRequestOptions) super.e(cacheStrategy);
    }

    @Override
    public final ac f(mz downsampleStrategy) {
        // Instead of calling super.f, it stores the strategy under the mz.g option key through u.
        return (ImageRequestOptions) u(mz.g, downsampleStrategy);
    }

    @Override
    public final ac g(Drawable errorDrawable) {
        return (ImageRequestOptions) super.g(errorDrawable);
    }

    @Override
    public final ac j() {
        // It sets the inherited B flag and returns this without calling super.
        this.B = true;
        return this;
    }

    @Override
    public final ac k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public final ac l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public final ac m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public final ac p(int i, int i2) {
        return (ImageRequestOptions) super.p(i, i2);
    }

    @Override
    public final ac q(dm0 dm) {
        return (ImageRequestOptions) super.q(dm);
    }

    @Override
    public final ac u(tg0 option, Object obj) {
        return (ImageRequestOptions) super.u(option, obj);
    }

    @Override
    public final ac v(nU u) {
        return (ImageRequestOptions) super.v(u);
    }

    @Override
    public final ac w(float f) {
        return (ImageRequestOptions) super.w(f);
    }

    @Override
    public final ac x() {
        return (ImageRequestOptions) super.x();
    }

    @Override
    public final ac y(Resources.Theme theme) {
        return (ImageRequestOptions) super.y(theme);
    }
}
