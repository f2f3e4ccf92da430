/*
 * A Runnable that animates a zoom layout: PreviewZoomLayout when mode is 0, and ZoomLayout
 * otherwise. start clamps the current zoom into the layout's min–max range and calls applyZoom.
 * applyZoom records the from and to zoom and the start and target pan, finding the target by
 * briefly applying the target scale to the layout's zoomMatrix. Each run turns the time since
 * construction into a ratio, applies the interpolated zoom and pan, and reposts itself until that
 * ratio reaches 1. onFinish then fires the end listeners at most once. Both modes run the same
 * steps on different layout types.
 */
package unnamed;

import android.graphics.PointF;
import android.widget.FrameLayout;

import com.ui.view.zoomview.PreviewZoomLayout;
import com.ui.view.zoomview.ZoomLayout;

// Zoom ve pan animasyonu için kullanılan runnable sınıfı.
public final class ZoomAnimation implements Runnable {

    // 0: PreviewZoomLayout, diğer değerler: ZoomLayout
    public final int mode;
    /**
     * Every method casts this to the type picked by mode, and the constructors keep the two
     * matched.
     */
    public final FrameLayout layout;
    /**
     * Set in the constructor and never reset, so time between construction and the first run
     * already counts toward the animation duration.
     */
    public final long startTimeMs;
    /**
     * Both stay 0 until applyZoom runs, which leaves isZoomChanged false before then.
     */
    public float fromZoom;
    public float toZoom;
    /**
     * The pivot passed to setZoom on every frame.
     */
    public float focusX;
    public float focusY;
    /**
     * The layout's pan position at the moment applyZoom ran.
     */
    public float startX;
    public float startY;
    /**
     * The nearest valid translation at toZoom, found in applyZoom.
     */
    public float targetX;
    public float targetY;
    /**
     * When true, the next run neither updates nor reposts, so the animation stops without calling
     * onFinish.
     */
    public boolean cancelled;
    /**
     * Keeps the end listeners in onFinish from firing more than once.
     */
    public boolean finished;

    // bu konstrüktor ile önizleme layout'u için animasyon oluşturur.
    public ZoomAnimation(PreviewZoomLayout previewLayout) {
        // Mode 0 sends every later cast to PreviewZoomLayout.
        mode = 0;
        this.layout = previewLayout;
        cancelled = false;
        finished = false;
        startTimeMs = System.currentTimeMillis();
    }

    // bu konstrüktor ile ZoomLayout için animasyon oluşturur.
    public ZoomAnimation(ZoomLayout cropLayout) {
        // Mode 1, like any non-zero mode, selects the ZoomLayout branch in every method.
        mode = 1;
        this.layout = cropLayout;
        cancelled = false;
        finished = false;
        startTimeMs = System.currentTimeMillis();
    }

    /** Bu metot ile, zoom değeri değişti mi boolean olarak bir kontrol
     * yapıyoruz.
     * @return Zoom değiştiyse true değilse false döner.
     */
    public final boolean isZoomChanged() {
        switch(mode) {
            case 0: // PreviewZoomLayout
                // Zooms closer than 1e-6 count as equal, e.g. 2.0 and 2.5 differ; Float.compare
                // also treats two NaN values as equal.
                return Float.compare(fromZoom, toZoom) != 0 &&
                        !(Math.abs(fromZoom - toZoom) <= 1e-6);
            default: // ZoomLayout
                return Float.compare(fromZoom, toZoom) != 0 &&
                        !(Math.abs(fromZoom - toZoom) <= 1e-6);
        }
    }

    /** Bu metot ile, pan konumu X veya Y ekseninde değişti mi bir kontrol yapıyoruz.
     * @return Panlama değiştiyse true değilse false döner.
     */
    public final boolean isPanChanged() {
        switch(mode) {
            case 0: // PreviewZoomLayout
                // The pan counts as changed unless approxEquals with tolerance 0.001 holds on both
                // the X and the Y axis.
                return !ActivityStateUtils.approxEquals(startX, targetX, 0.001f)
                        || !ActivityStateUtils.approxEquals(startY, targetY, 0.001f);
            default: // ZoomLayout
                return !ActivityStateUtils.approxEquals(startX, targetX, 0.001f) ||
                        !ActivityStateUtils.approxEquals(startY, targetY, 0.001f);
        }
    }

    /** Bu metot ile, animasyon sonlandığında bunu ilgili listener'lara
     * bir kere bildiriyoruz.
     */
    public final void onFinish() {
        switch(mode) {
            case 0: // PreviewZoomLayout
                // Zoom and pan are tested again so each listener hears only about what changed;
                // onZoomEnd gets the layout's current zoom, not toZoom.
                if (!finished) {
                    if (isZoomChanged()) {
                        ((PreviewZoomLayout) this.layout).zoomListener.onZoomEnd(((PreviewZoomLayout) layout).getCurrentZoom());
                    }
                    if(isPanChanged()) {
                        ((PreviewZoomLayout) this.layout).panListener.onPanEnd();
                    }
                }
                // The flag is set on every call, so a second call sends nothing.
                finished = true;
                break;
            default: // ZoomLayout
                if (!finished) {
                    if (isZoomChanged()) {
                        ((ZoomLayout) this.layout).zoomListener.onZoomEnd(((ZoomLayout) this.layout).getCurrentZoom());
                    }
                    if(isPanChanged()) {
                        ((ZoomLayout) this.layout).panListener.onPanEnd();
                    }
                }
                finished = true;
                break;
        }
    }

    /** Bu metot ile, mevcut zoom'u sınırlar içine çekiyor ve değişiklik varsa
     * layout'un animasyonunu bir sonraki kareye post ediyoruz.
     * @return Animasyon post edildiyse true.
     */
    public final boolean start() {
        float zoom;
        float clampedZoom;
        boolean onay = false;
        switch(mode) {
            case 0: // PreviewZoomLayout
                zoom = ((PreviewZoomLayout) this.layout).getCurrentZoom();
                // For example, zoom 4.0 with a range of 1.0–3.0 clamps to 3.0. An in-range zoom
                // makes fromZoom equal toZoom, so only the pan can animate.
                clampedZoom = androidx.core.math.MathUtils.clamp(zoom, ((PreviewZoomLayout) this.layout).minZoom, ((PreviewZoomLayout) this.layout).maxZoom);
                // The layout's focusCenter becomes the pivot for the whole animation.
                this.applyZoom(zoom, clampedZoom,
                            ((PreviewZoomLayout) this.layout).focusCenterX,
                            ((PreviewZoomLayout) this.layout).focusCenterY);
                // The change test and the post use the layout's zoomAnimation field, not this
                // instance.
                if(((PreviewZoomLayout) this.layout).zoomAnimation.isZoomChanged()
                        || ((PreviewZoomLayout) this.layout).zoomAnimation.isPanChanged()) {
                    onay = true;
                    // postOnAnimation runs it on the next animation frame. When nothing changed,
                    // no frame is scheduled and false is returned.
                    this.layout.postOnAnimation(((PreviewZoomLayout) this.layout).zoomAnimation);
                }
                break;
            default: // ZoomLayout
                zoom = ((ZoomLayout) layout).getCurrentZoom();
                clampedZoom = androidx.core.math.MathUtils.clamp(zoom, ((ZoomLayout) this.layout).minZoom, ((ZoomLayout) this.layout).maxZoom);
                applyZoom(zoom, clampedZoom, ((ZoomLayout) layout).focusCenterX,
                        ((ZoomLayout) layout).focusCenterY);
                if(((ZoomLayout) this.layout).zoomAnimation.isZoomChanged()
                        || ((ZoomLayout) this.layout).zoomAnimation.isPanChanged()) {
                    onay = true;
                    this.layout.postOnAnimation(((ZoomLayout) this.layout).zoomAnimation);
                }
                break;
        }
        return onay;
    }

    /** Bu metot ile, zoom animasyonunun başlangıç ve hedef değerlerini ayarlayıp
     * hedef zoom için geçerli pan konumunu hesaplıyoruz.
     * @param zoomBefore Başlangıç zoom değeri.
     * @param zoomAfter Hedef zoom değeri.
     * @param centreX Merkez X değeri.
     * @param centreY Merkez Y değeri.
     */
    public final void applyZoom(float zoomBefore, float zoomAfter, float centreX, float centreY) {
        switch(mode) {
            case 0: // PreviewZoomLayout
                focusX = centreX;
                focusY = centreY;
                fromZoom = zoomBefore;
                toZoom = zoomAfter;
                // onZoomStart fires before any matrix change, with the layout's current zoom.
                if(isZoomChanged()) {
                    ((PreviewZoomLayout) this.layout).zoomListener.onZoomStart(((PreviewZoomLayout) layout).getCurrentZoom());
                }
                // The start pan is read before the temporary rescale can move it.
                startX = ((PreviewZoomLayout) layout).getPosX();
                startY = ((PreviewZoomLayout) layout).getPosY();
                boolean b = isZoomChanged();
                // Scaling to toZoom around the focus lets getClosestValidTranslationPoint give the
                // pan that is valid at the target zoom.
                if (b) {
                    ((PreviewZoomLayout) this.layout).zoomMatrix.setScale(
                            toZoom, toZoom, focusX, focusY);
                    ((PreviewZoomLayout) this.layout).updateMatrix();
                }
                PointF point = ((PreviewZoomLayout) this.layout).getClosestValidTranslationPoint();
                this.targetX = point.x;
                this.targetY = point.y;
                // The scale returns to fromZoom, pivoting on focusCenter, which equals focusX when
                // called from start, so nothing visible changes until run animates.
                if (b) {
                    ((PreviewZoomLayout) this.layout).zoomMatrix.setScale(
                            fromZoom, fromZoom,
                            ((PreviewZoomLayout) layout).focusCenterX,
                            ((PreviewZoomLayout) this.layout).focusCenterY);
                    ((PreviewZoomLayout) this.layout).updateMatrix();
                }
                // onPanStart fires only when the target differs from the current pan.
                if(isPanChanged()) {
                    ((PreviewZoomLayout) this.layout).panListener.onPanStart();
                }
                break;
            default: // ZoomLayout
                // Same steps as mode 0, carried out on a ZoomLayout.
                focusX = centreX;
                focusY = centreY;
                this.fromZoom = zoomBefore;
                this.toZoom = zoomAfter;
                if(isZoomChanged()) {
                    ((ZoomLayout) this.layout).zoomListener.onZoomStart(
                            ((ZoomLayout) layout).getCurrentZoom());
                }
                startX = ((ZoomLayout) this.layout).getPosX();
                startY = ((ZoomLayout) this.layout).getPosY();
                boolean changed = this.isZoomChanged();
                if (changed) {
                    ((ZoomLayout) layout).zoomMatrix.setScale(toZoom, toZoom, focusX, focusY);
                    ((ZoomLayout) this.layout).updateMatrix();
                }
                PointF p = ((ZoomLayout) layout).getClosestValidTranslationPoint();
                this.targetX = p.x;
                this.targetY = p.y;
                if (changed) {
                    ((ZoomLayout) this.layout).zoomMatrix.setScale(fromZoom, fromZoom,
                            ((ZoomLayout) this.layout).focusCenterX,
                            ((ZoomLayout) layout).focusCenterY);
                    ((ZoomLayout) this.layout).updateMatrix();
                }
                if(isPanChanged()) {
                    ((ZoomLayout) this.layout).panListener.onPanStart();
                }
                break;
        }
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: // PreviewZoomLayout
                // A cancelled animation does nothing here and schedules no further frame.
                if (!cancelled) {
                    // When neither zoom nor pan changed, this returns without reposting and
                    // without calling onFinish.
                    if(isZoomChanged() || isPanChanged()) {
                        // Progress is elapsed time over animationDuration, capped at 1; for
                        // example, 150 ms into 300 ms gives 0.5, which the interpolator then
                        // reshapes.
                        final float t = Math.min(
                                1.0f, ((System.currentTimeMillis() - startTimeMs) * 1.0f) /
                                    ((PreviewZoomLayout) this.layout).animationDuration);
                        final float interpolatedRatio = ((PreviewZoomLayout) this.
                                                    layout).animationInterpolator.getInterpolation(t);

                        if(isZoomChanged()) {
                            // The zoom is interpolated between fromZoom and toZoom with the shaped
                            // ratio and applied around the stored focus; listeners see each step.
                            float zoom = ListUtils.lerp(toZoom, fromZoom, interpolatedRatio, fromZoom);
                            ((PreviewZoomLayout) this.layout).setZoom(zoom, focusX, focusY);
                            ((PreviewZoomLayout) this.layout).zoomListener.onZoomUpdate(zoom);
                        }
                        if(isPanChanged()) {
                            // The pan uses the same ratio so it stays in step with the zoom.
                            float panX = ListUtils.lerp(targetX, startX, interpolatedRatio, startX);
                            float panY = ListUtils.lerp(targetY, startY, interpolatedRatio, startY);
                            ((PreviewZoomLayout) this.layout).moveTo(panX, panY);
                        }

                        // interpolasyon tamamlanana kadar bir sonraki karede tekrar çalış
                        if (interpolatedRatio < 1.0f) {
                            this.layout.postOnAnimation(this);
                        } else {
                            // Finishing depends on the interpolator returning at least 1, not on
                            // the time ratio itself.
                            this.onFinish();
                        }
                    }
                }
                break;
            default: // ZoomLayout
                // The same frame logic as mode 0, run against a ZoomLayout.
                if (!cancelled) {
                    if(isZoomChanged() || isPanChanged()) {
                        final float t = Math.min(
                                1.0f, ((System.currentTimeMillis() -
                                startTimeMs) * 1.0f) /
                                    ((ZoomLayout) layout).animationDuration);
                        final float interpolatedRatio = ((ZoomLayout) layout).animationInterpolator.getInterpolation(t);

                        if(isZoomChanged()) {
                            final float zoom = ListUtils.lerp(toZoom, fromZoom, interpolatedRatio, fromZoom);
                            ((ZoomLayout) this.layout).setZoom(zoom, focusX, focusY);
                            ((ZoomLayout) this.layout).zoomListener.onZoomUpdate(zoom);
                        }
                        if(isPanChanged()) {
                            final float panX = ListUtils.lerp(targetX, startX, interpolatedRatio, startX);
                            final float panY = ListUtils.lerp(targetY, startY, interpolatedRatio, startY);
                            ((ZoomLayout) layout).moveTo(panX, panY);
                        }
                        // The frame is reposted while the shaped ratio is below 1, otherwise the
                        // end listeners are notified.
                        if (interpolatedRatio < 1.0f) {
                            this.layout.postOnAnimation(this);
                        } else {
                            this.onFinish();
                        }
                    }
                }
                break;
        }
    }
}
