/*
 * Restores one saved sticker onto a StickerView when run, mapping its saved position from a base
 * canvas size to the given view size. The mode picks one of two paths: 0 treats the sticker as a
 * grid drawable described by a pictogram record, and any other value treats it as a single
 * drawable whose saved attributes are copied over. Both paths build the matrix by rotation, then
 * scale, then translation, make the sticker current, give it an id, lock state and list index,
 * append it to the view's sticker list, call the view's listener if one is set and request a
 * redraw.
 */
package unnamed;

import android.graphics.Color;

import com.ui.view.sticker.StickerView;

public final class StickerPlacementTask implements Runnable {

    /**
     * 0 selects the grid path in run; any other value selects the single-drawable path and the
     * casts that go with it.
     */
    public final int mode;
    public final StickerView stickerView;
    public final Sticker sticker;
    /**
     * Saved record for the sticker, cast to PictogramSticker in mode 0 and to Sticker2 otherwise;
     * a record of the other type fails with ClassCastException.
     */
    public final Object source;
    public final int stickerId;
    /**
     * Saved position in base-canvas units, multiplied by the view-to-base ratio in run.
     */
    public final float xPos;
    public final float yPos;
    /**
     * Base canvas size that the saved position refers to; each scale factor divides by it, so a
     * zero here gives an infinite or NaN factor.
     */
    public final float baseWidth;
    public final float baseHeight;
    public final double angle;
    /**
     * Target size; run scales against these values rather than the view's current measurements.
     */
    public final int viewWidth;
    public final int viewHeight;

    // scale and flip are accepted but not stored
    public StickerPlacementTask(StickerView stickerView, Sticker sticker, Object source, int stickerId,
                                float xPos, float yPos, float baseWidth, float baseHeight, float scale, double angle,
                                boolean flip, int viewWidth, int viewHeight, int mode) {
        this.mode = mode;
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.source = source;
        this.stickerId = stickerId;
        this.xPos = xPos;
        this.yPos = yPos;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.angle = angle;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            GridStickerDrawable grid = (GridStickerDrawable) sticker;
            PictogramSticker pictogram = (PictogramSticker) source;

            // Both branches yield viewWidth's value, so scaling is always against the size passed
            // in; with baseWidth 1000 and viewWidth 500 the factor is 0.5.
            float effectiveWidth = stickerView.getWidth() != viewWidth ? viewWidth : stickerView.getWidth();
            float effectiveHeight = stickerView.getHeight() != viewHeight ? viewHeight : stickerView.getHeight();
            float scaleFactorX = effectiveWidth / baseWidth;
            float scaleFactorY = effectiveHeight / baseHeight;

            // With xPos 200 and a factor of 0.5 the sticker is translated to x 100.
            float translateX = xPos * scaleFactorX;
            float translateY = yPos * scaleFactorY;

            int rowCount = grid.getRowCount();
            // The column count, clamped to at least 1, is multiplied by the grid width, so the
            // divisors below count grid cells rather than pictogram columns.
            int columnCount = Math.max(1, pictogram.getColumnCount()) * grid.getWidth();
            int rowHeightTotal = grid.getHeight() * rowCount;

            int horizontalSpacingTotal = pictogram.getHorizontalSpacing();
            // Gaps lie only between neighbours, so 3 columns with spacing 10 give 20; the clamp
            // keeps a column count of 0 from producing a negative total.
            int totalHorizontalSpacingOverall = Math.max(0, (pictogram.getColumnCount() - 1) * horizontalSpacingTotal);
            int totalVerticalSpacingOverall = Math.max(0, (rowCount - 1) * pictogram.getVerticalSpacing());

            // Width left for the items divided among the cells: width 320 minus spacing 20 over 3
            // cells gives an item width of 100.
            float itemWidth = (pictogram.getWidth() - totalHorizontalSpacingOverall) / (float) columnCount;
            float itemHeight = (pictogram.getHeight() - totalVerticalSpacingOverall) / (float) rowHeightTotal;

            // Centre of the grid in item units, with the spacing converted to items; 3 cells plus
            // 20/100 gives (3 + 0.2) / 2 = 1.6. The rotation uses this unscaled centre because it
            // is applied before the scale.
            float rotatePivotX = ((float) columnCount + ((float) totalHorizontalSpacingOverall / itemWidth)) / 2.0f;
            float rotatePivotY = ((float) rowHeightTotal + ((float) totalVerticalSpacingOverall / itemHeight)) / 2.0f;

            // Each post call applies after the previous one, so the grid is rotated in item units,
            // then stretched to pixel size, then moved; scaling first would put the rotation pivot
            // in the wrong units.
            grid.getMatrix().postRotate((float) angle, rotatePivotX, rotatePivotY);
            grid.getMatrix().postScale(itemWidth * scaleFactorX, itemHeight * scaleFactorY);
            grid.getMatrix().postTranslate(translateX, translateY);

            stickerView.currentSticker = grid;

            // A saved index of -1 is left alone here and replaced by the list position once the
            // sticker has been added.
            if (pictogram.getStickerIndex() != -1) {
                grid.setIndex(pictogram.getStickerIndex());
            }

            // The spacing is scaled by the same view factors as the items, so gaps keep their
            // proportion on a smaller or larger view.
            float totalHorizontalSpacingDrawn = pictogram.getHorizontalSpacing() * scaleFactorX;
            float totalVerticalSpacingDrawn = pictogram.getVerticalSpacing() * scaleFactorY;
            grid.setItemSpacingHorizontal(totalHorizontalSpacingDrawn);
            grid.setItemSpacingVertical(totalVerticalSpacingDrawn);
            // Called only after both spacings are set, which matches the order used in this
            // method.
            grid.makeXYPosition();

            stickerView.setStickerVisibilityNew(grid);
            grid.setId(stickerId);
            grid.setStickerLock(pictogram.getStickerLock());
            stickerView.stickers.add(grid);

            // After the add, size - 1 is the new sticker's position, so with 4 stickers already
            // present the index becomes 4.
            if (grid.getIndex() == -1) {
                grid.setIndex(stickerView.stickers.size() - 1);
            }

            // The listener, if set, is called with the placed grid before the view is redrawn.
            StickerListener listener = stickerView.stickerListener;
            if (listener != null) {
                listener.onStickerDeleted(grid);
            }
            stickerView.invalidate();
        } else {
            StickerDrawable stickerDrawable = (StickerDrawable) sticker;
            Sticker2 stickerData = (Sticker2) source;

            float effectiveWidth = stickerView.getWidth() != viewWidth ? viewWidth : stickerView.getWidth();
            float effectiveHeight = stickerView.getHeight() != viewHeight ? viewHeight : stickerView.getHeight();
            float scaleFactorX = effectiveWidth / baseWidth;
            float scaleFactorY = effectiveHeight / baseHeight;

            float translateX = xPos * scaleFactorX;
            float translateY = yPos * scaleFactorY;

            // The drawable is rotated about its own centre point and then scaled only by the view
            // factors; there is no per-item size here, unlike the grid path.
            stickerDrawable.getMatrix().postRotate((float) angle, stickerDrawable.getCenterPoint().x, stickerDrawable.getCenterPoint().y);
            stickerDrawable.getMatrix().postScale(scaleFactorX, scaleFactorY);
            stickerDrawable.getMatrix().postTranslate(translateX, translateY);

            // Scale of the saved matrix; the results are not used
            float[] matrixValues = stickerData.getValues();
            Math.sqrt(Math.pow(matrixValues[0], 2.0) + Math.pow(matrixValues[1], 2.0));
            Math.sqrt(Math.pow(matrixValues[3], 2.0) + Math.pow(matrixValues[4], 2.0));

            stickerView.currentSticker = stickerDrawable;

            // Each saved attribute is copied only when present; a null value, or an empty one for
            // the string fields, leaves the drawable's own setting unchanged.
            if (stickerData.getXAngle() != null) {
                stickerDrawable.setXrotate(stickerData.getXAngle().floatValue());
            }
            if (stickerData.getYAngle() != null) {
                stickerDrawable.setYrotate(stickerData.getYAngle().floatValue());
            }
            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                // Colours are normalised by AppUtils2 before Color.parseColor, which throws
                // IllegalArgumentException on text it does not recognise, and that exception
                // leaves run without placing the sticker.
                stickerDrawable.setColor(Color.parseColor(AppUtils2.normalizeColorCode(stickerData.getColor())));
            }
            if (stickerData.getStickerMaskColor() != null && !stickerData.getStickerMaskColor().isEmpty()) {
                stickerDrawable.setStickerMaskColor(Color.parseColor(AppUtils2.normalizeColorCode(stickerData.getStickerMaskColor())));
            }
            if (stickerData.getStickerMaskObGradientColor() != null) {
                stickerDrawable.setStickerMaskObGradientColor(stickerData.getStickerMaskObGradientColor());
            }
            // Flips are only ever set to true; a false saved flag leaves the drawable's flip state
            // as it is.
            if (stickerData.getIsFlipVertical()) {
                stickerDrawable.setStickerFlipVertically(true);
            }
            if (stickerData.getIsFlipHorizontal()) {
                stickerDrawable.setStickerFlipHorizontally(true);
            }
            if (stickerData.getShadowEnable() != null) {
                stickerDrawable.setShadowEnable(stickerData.getShadowEnable());
            }
            if (stickerData.getShadowWidth() != null) {
                // The saved shadow width drives both the x offset and the width, just as the
                // height below drives both the y offset and the height.
                stickerDrawable.setStickerShadowDx(stickerData.getShadowWidth());
                stickerDrawable.setStickerShadowWidth(stickerData.getShadowWidth());
            }
            if (stickerData.getShadowHeight() != null) {
                stickerDrawable.setStickerShadowDy(stickerData.getShadowHeight());
                stickerDrawable.setStickerShadowHeight(stickerData.getShadowHeight());
            }
            if (stickerData.getShadowRadius() != null) {
                stickerDrawable.setStickerShadowBlurRadius(stickerData.getShadowRadius());
            }
            if (stickerData.getShadowOpacity() != null) {
                stickerDrawable.setStickerShadowOpacity(stickerData.getShadowOpacity());
            }
            if (stickerData.getShadowColor() != null) {
                stickerDrawable.setStickerShadowColor(Color.parseColor(AppUtils2.normalizeColorCode(stickerData.getShadowColor())));
            }
            if (stickerData.getFilterName() != null && !stickerData.getFilterName().isEmpty()) {
                // The filter value is applied only together with a non-empty filter name.
                stickerDrawable.setStickerFilterName(stickerData.getFilterName());
                stickerDrawable.setStickerFilterValue(stickerData.getFilterValue());
            }
            if (stickerData.getBrightness() != null) {
                stickerDrawable.setStickerBrightnessChange(stickerData.getBrightness());
            }
            if (stickerData.getContrast() != null) {
                stickerDrawable.setStickerContrastChange(stickerData.getContrast());
            }
            if (stickerData.getExposure() != null) {
                stickerDrawable.setStickerExposureChange(stickerData.getExposure());
            }
            if (stickerData.getSaturation() != null) {
                stickerDrawable.setStickerSaturationChange(stickerData.getSaturation());
            }
            if (stickerData.getWarmth() != null) {
                stickerDrawable.setStickerWarmthChange(stickerData.getWarmth());
            }
            if (stickerData.getSharpness() != null) {
                stickerDrawable.setStickerSharpnessChange(stickerData.getSharpness());
            }
            if (stickerData.getHighlights() != null) {
                stickerDrawable.setStickerHighlightChange(stickerData.getHighlights());
            }
            if (stickerData.getVignette() != null) {
                stickerDrawable.setStickerVignetteChange(stickerData.getVignette());
            }
            if (stickerData.getBlurValue() != null) {
                stickerDrawable.setStickerBlurChange(stickerData.getBlurValue());
            }
            if (stickerData.getMaskImage() != null && !stickerData.getMaskImage().isEmpty()) {
                stickerDrawable.setMaskImage(stickerData.getMaskImage());
            }
            if (stickerData.getBlendFilter() != null && !stickerData.getBlendFilter().isEmpty()) {
                stickerDrawable.setStickerBlendFilter(stickerData.getBlendFilter());
            }
            // As in the grid path, -1 means no saved index, and the list-position fallback further
            // down covers it.
            if (stickerData.getStickerIndex() != -1) {
                stickerDrawable.setIndex(stickerData.getStickerIndex());
            }
            if (stickerData.getLinkJson() != null) {
                stickerDrawable.setStickerLink(stickerData.getLinkJson());
            }
            if (stickerData.getLinkAdded() != null) {
                stickerDrawable.setISStickerLinkAdded(stickerData.getLinkAdded());
            }

            stickerView.prepareForNewSticker();
            stickerView.setStickerVisibilityNew(stickerDrawable);
            stickerDrawable.setId(stickerId);
            // Taken after the matrix has the view scale applied, so the stored scale includes the
            // fit to the view.
            stickerDrawable.setTempScale(stickerDrawable.getCurrentScale());
            stickerDrawable.setStickerType(stickerData.getStickerType());
            stickerDrawable.setStickerLock(stickerData.getStickerLock());
            stickerDrawable.setDrawingSticker(stickerData.isDrawingSticker());
            // The first x and y of the mapped bounds are divided by the view's own scale, so a
            // mapped x of 150 at scaleX 1.5 is stored as 100.
            stickerDrawable.setStickerXpos(stickerDrawable.getMappedBoundPoints()[0] / stickerView.getScaleX());
            stickerDrawable.setStickerYpos(stickerDrawable.getMappedBoundPoints()[1] / stickerView.getScaleY());
            stickerView.stickers.add(stickerDrawable);

            // Same fallback as the grid path: the sticker's position in the list once it has been
            // appended.
            if (stickerDrawable.getIndex() == -1) {
                stickerDrawable.setIndex(stickerView.stickers.size() - 1);
            }

            // The listener, if set, is called with the placed drawable before the view is redrawn.
            StickerListener listener = stickerView.stickerListener;
            if (listener != null) {
                listener.onStickerDeleted(stickerDrawable);
            }
            stickerView.invalidate();
        }
    }
}
