/*
 * A Runnable that does one of two jobs on the shape-crop activity, picked by mode. Mode 0 sets the
 * activity's U field to false. Any other mode rescales the current sticker to follow a change in
 * the sticker view's size, redraws the view and then calls K0. The base size is kept in f0 and h0,
 * and the current size in g0 and i0. The scale is current over base in landscape and base over
 * current otherwise, and the smaller of the two ratios is applied.
 */
package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;

public final class StickerScaleTask implements Runnable {
    public final int mode;
    public final ObCShapeMainActivity activity;

    public StickerScaleTask(ObCShapeMainActivity obCShapeMainActivity, int i) {
        this.mode = i;
        this.activity = obCShapeMainActivity;
    }

    @Override
    public final void run() {
        ObCShapeMainActivity obCShapeMainActivity = this.activity;
        switch (this.mode) {
            case 0:
                obCShapeMainActivity.U = false;
                return;
            default:
                ObCShapeStickerView obCShapeStickerView = obCShapeMainActivity.j;
                if (obCShapeStickerView != null && obCShapeStickerView.getCurrentSticker() != null) {
                    float widthScale = 0.0f;
                    float heightScale;
                    if (Assertions.isLandscape(obCShapeMainActivity)) {
                        // In landscape, the view's current size is written to g0 and i0 before the
                        // ratios are taken.
                        obCShapeMainActivity.g0 = obCShapeMainActivity.j.getWidth();
                        obCShapeMainActivity.i0 = obCShapeMainActivity.j.getHeight();
                        float currentWidth = obCShapeMainActivity.g0;
                        float baseWidth;
                        float currentHeight;
                        float baseHeight;
                        // All four sizes must be positive. Otherwise both scales stay 0 and no
                        // scale is applied below.
                        if (currentWidth > 0.0f && (baseWidth = obCShapeMainActivity.f0) > 0.0f
                                && (currentHeight = obCShapeMainActivity.i0) > 0.0f
                                && (baseHeight = obCShapeMainActivity.h0) > 0.0f) {
                            // Example: base 800x600 and current 1200x900 give 1.5 for both ratios.
                            widthScale = currentWidth / baseWidth;
                            heightScale = currentHeight / baseHeight;
                        } else {
                            heightScale = 0.0f;
                        }
                    } else {
                        // Outside landscape, the base size is taken from the view only while still
                        // 0, so the first value recorded is kept.
                        if (obCShapeMainActivity.f0 == 0.0f) {
                            obCShapeMainActivity.f0 = obCShapeMainActivity.j.getWidth();
                        }
                        if (obCShapeMainActivity.h0 == 0.0f) {
                            obCShapeMainActivity.h0 = obCShapeMainActivity.j.getHeight();
                        }
                        float currentWidth = obCShapeMainActivity.g0;
                        float baseWidth;
                        float currentHeight;
                        float baseHeight;
                        if (currentWidth > 0.0f && (baseWidth = obCShapeMainActivity.f0) > 0.0f
                                && (currentHeight = obCShapeMainActivity.i0) > 0.0f
                                && (baseHeight = obCShapeMainActivity.h0) > 0.0f) {
                            // The ratio is inverted here: base 800x600 and current 1200x900 give
                            // about 0.667 for both.
                            widthScale = baseWidth / currentWidth;
                            heightScale = baseHeight / currentHeight;
                        } else {
                            heightScale = 0.0f;
                        }
                    }
                    // The smaller ratio scales both axes, keeping the sticker's proportions.
                    // Ratios of 1.5 and 1.2 give 1.2.
                    float scale = Math.min(widthScale, heightScale);
                    if (scale > 0.0f) {
                        obCShapeMainActivity.j.getCurrentSticker().g.postScale(scale, scale);
                    }
                    // The view is redrawn even when no scale was applied.
                    obCShapeMainActivity.j.invalidate();
                }
                // K0 runs for every non-zero mode, even when there is no sticker view or no
                // current sticker.
                obCShapeMainActivity.K0();
                return;
        }
    }
}
