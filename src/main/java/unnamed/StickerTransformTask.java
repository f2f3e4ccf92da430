/*
 * Re-places one sticker on a StickerView after the page is resized, as a task run later. Each run
 * writes the stored resized size into the view and moves the anchor in proportion. It then reads
 * six values from the view's computeTransform by index (x and y scale, box width and height,
 * offsets) and rebuilds the sticker's matrix from rotation, page scale and a translation to the
 * box centre. Mode 0 then resizes a drawable sticker and its shadow, while any other mode treats
 * the sticker as a TextSticker and rescales its font and line spacing. Both paths may notify the
 * view's sticker listener and end by invalidating the view.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

public final class StickerTransformTask implements Runnable {

    /**
     * 0 selects the general sticker path. Any other value selects the text path, which requires a
     * TextSticker.
     */
    public final int mode;
    public final StickerView view;
    public final Sticker sticker;
    public final float anchorX;
    public final float anchorY;
    /**
     * The resized page size, copied into the view's own downX and downY at the start of each run.
     */
    public final float downX;
    public final float downY;
    /**
     * The page size the anchor was measured on. It is the divisor when the anchor is rescaled, so
     * zero yields infinite or NaN coordinates rather than an exception.
     */
    public final float newWidth;
    public final float newHeight;
    public final double angle;
    /**
     * When false, the view's listener is told the sticker was touched; when true, it is not.
     */
    public final boolean notifyListener;


    /**
     * centerX and centerY are stored as anchorX and anchorY, and degrees is stored as angle.
     */
    public StickerTransformTask(StickerView view, Sticker sticker, float centerX, float centerY, float newDownX, float newDownY, float newWidth, float newHeight, double degrees, boolean notifyListener, boolean extraFlag, int mode) {
        this.mode = mode;

        this.view = view;
        this.sticker = sticker;
        this.anchorX = centerX;
        this.anchorY = centerY;
        this.downX = newDownX;
        this.downY = newDownY;
        this.newWidth = newWidth;
        this.newHeight = newHeight;
        this.angle = degrees;
        this.notifyListener = notifyListener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                StickerView view = this.view;

                // Written to the view before any math, so the view keeps the resized page size
                // after this task.
                float resolvedDownX = view.downX = downX;
                float resolvedDownY = view.downY = downY;

                Sticker sticker = this.sticker;
                // Resetting discards the earlier placement, so the new transforms don't compound
                // on it.
                sticker.getMatrix().reset();

                // --- Transformation math ---
                // The anchor lies on the page as it was (newWidth x newHeight); the layer's canvas is the
                // resized page (downX x downY) by now: the anchor moves there in proportion, and the sticker
                // keeps it for the next resize.
                float anchorOnPageX = anchorX * resolvedDownX / newWidth;
                // Example: anchorX 100 on a 500-wide page, with a resized page 1000 wide, becomes
                // 200.
                float anchorOnPageY = anchorY * resolvedDownY / newHeight;
                sticker.setStickerXpos(anchorOnPageX);
                sticker.setStickerYpos(anchorOnPageY);
                float[] result = view.computeTransform(
                        anchorOnPageX, anchorOnPageY, newWidth, newHeight,
                        resolvedDownX, resolvedDownY
                );

                float scaleX = result[0];
                float scaleY = result[1];
                float width = result[2];
                float height = result[3];
                float dx = result[4];
                float dy = result[5];

                // --- Apply matrix transformations ---
                // The view scale is the layer's page scale, as a sticker is placed with on opening.
                sticker.getMatrix().postRotate((float) this.angle);
                // Rotation and page scale act about the origin before the translate, so the move
                // to the box centre (dx + width / 2, dy + height / 2) is neither rotated nor
                // scaled.
                sticker.getMatrix().postScale(view.getPageScaleX(), view.getPageScaleY());
                sticker.getMatrix().postTranslate(
                        dx + width / 2,
                        dy + height / 2
                );

                // --- Update sticker dimensions ---
                if (sticker instanceof StickerDrawable) {
                    float finalWidth, finalHeight;

                    // Stroked stickers take their base size from the view's stroked size; other
                    // stickers use their raw width and height. Dividing by page scale keeps it out
                    // of the stored size, since the matrix already applies it. Example: scaleX 3,
                    // width 100 and page scale 2 give 150.
                    if (sticker.isStickerStrokeEnable()) {
                        finalWidth = scaleX * view.getStrokedStickerSize(sticker)[0] / view.getPageScaleX();
                        finalHeight = scaleY * view.getStrokedStickerSize(sticker)[1] / view.getPageScaleY();
                    } else {
                        finalWidth = scaleX * sticker.getWidth() / view.getPageScaleX();
                        finalHeight = scaleY * sticker.getHeight() / view.getPageScaleY();
                    }

                    ((StickerDrawable) sticker).setStickerWidthAndHeight(finalWidth, finalHeight);

                    // --- Adjust shadow dimensions ---
                    if (sticker.isStickerStrokeEnable()) {
                        // The shadow grows by the ratio of the current size to the size stored at
                        // the last draw, and that stored size is then updated, so each run scales
                        // from the latest size. Example: shadow 10, stored width 50 and current
                        // width 100 give shadow 20, stored 100.
                        sticker.setStickerShadowWidth(sticker.getStickerShadowWidth() * view.getStrokedStickerSize(sticker)[0]
                                / sticker.getStickerFirstTimeDrawWidth());
                        sticker.setStickerShadowHeight(sticker.getStickerShadowHeight() * view.getStrokedStickerSize(sticker)[1]
                                / sticker.getStickerFirstTimeDrawHeight());

                        sticker.setStickerFirstTimeDrawWidth(view.getStrokedStickerSize(sticker)[0]);
                        sticker.setStickerFirstTimeDrawHeight(view.getStrokedStickerSize(sticker)[1]);
                    } else {
                        sticker.setStickerShadowWidth(sticker.getStickerShadowWidth() * sticker.getWidth()
                                / sticker.getStickerFirstTimeDrawWidth());
                        sticker.setStickerShadowHeight(sticker.getStickerShadowHeight() * sticker.getHeight()
                                / sticker.getStickerFirstTimeDrawHeight());

                        sticker.setStickerFirstTimeDrawWidth(sticker.getWidth());
                        sticker.setStickerFirstTimeDrawHeight(sticker.getHeight());
                    }

                    sticker.setOldStrokeSize(sticker.getOldStrokeSize());
                }

                // Trigger redraw
                view.invalidate();

                // --- Finalize ---
                view.currentSticker = sticker;
                // The sticker becomes the view's current one before its visibility and bounds are
                // refreshed.
                view.setStickerVisibilityNew(sticker);
                view.refreshStickerBounds();

                // The listener hears of the sticker only when notifyListener is false.
                if (!notifyListener) {
                    StickerListener listener = view.stickerListener;
                    if (listener != null) {
                        listener.onStickerTouched(sticker);
                    }
                }

                view.invalidate();
                break;
            }


            default: {
                StickerView view = this.view;
                // Same as mode 0: the view keeps the resized size.
                float resolvedDownX = view.downX = this.downX;
                float resolvedDownY = view.downY = this.downY;

                float centerX = this.anchorX;
                float centerY = this.anchorY;
                float newWidth = this.newWidth;
                float newHeight = this.newHeight;
                double angleDegrees = this.angle;

                // compute screen coordinates, the anchor moved in proportion to the resized page as in mode 0
                centerX = centerX * resolvedDownX / newWidth;
                centerY = centerY * resolvedDownY / newHeight;
                this.sticker.setStickerXpos(centerX);
                this.sticker.setStickerYpos(centerY);
                float[] coords = view.computeTransform(centerX, centerY, newWidth, newHeight, resolvedDownX, resolvedDownY);

                float scaleX = coords[0];
                float width = coords[2];
                float height = coords[3];
                float dx = coords[4];
                float dy = coords[5];

                Sticker sticker = this.sticker;
                sticker.getMatrix().reset();
                sticker.setTempScale(sticker.getCurrentScale());

                // apply rotation, scaling and translation; the view scale is the layer's page scale
                // (the design's units to the page's pixels), as a text is placed with on opening
                sticker.getMatrix().postRotate((float) angleDegrees);
                sticker.getMatrix().postScale(view.getPageScaleX(), view.getPageScaleY());
                sticker.getMatrix().postTranslate(dx + width / 2, dy + height / 2);

                // A sticker that isn't a TextSticker throws ClassCastException here, after its
                // matrix has already been rebuilt.
                TextSticker textSticker = (TextSticker) sticker;

                float oldTextSize = textSticker.getTextSize();
                float oldSpacing = textSticker.getLineSpacing();

                // Font size follows the x scale without the page scale the matrix applies, and
                // line spacing scales by the same factor. Example: size 40, scaleX 3 and page
                // scale 2 give 60, and spacing 10 becomes 15.
                float finalFontSize = scaleX * oldTextSize / view.getPageScaleX();
                textSticker.setMaxTextSize(finalFontSize);
                textSticker.setLineSpacing(oldSpacing * finalFontSize / oldTextSize, 1.0f);

                // Re-fits the text to the new maximum size before the redraw.
                textSticker.resizeText();
                view.invalidate();

                // As in mode 0, only a false notifyListener informs the listener.
                if (!notifyListener) {
                    StickerListener listener = view.stickerListener;
                    if (listener != null) {
                        listener.onStickerTouched(sticker);
                    }
                }

                view.setStickerVisibilityNew(sticker);
                view.invalidate();
                break;
            }

        }
    }
}
