/*
 * Runnable that applies one prepared sticker to a StickerView, chosen by opType. Types 0 and 1
 * both call addSticker, 2 calls insertSticker, and any value other than 0 to 3 calls
 * restoreSticker; each passes the same stored sticker, data, id, pivot, base size and rotation.
 * Type 3 does the work itself. It maps the stored pivot and base size onto the view's current size
 * through the sticker matrix, and copies each set style and adjustment field from the data object
 * onto the drawable. It then appends the drawable to the view's sticker list and refreshes the
 * view.
 */
package unnamed;

import android.graphics.Color;

import com.ui.view.sticker.StickerView;

import java.util.ArrayList;

public final class StickerUpdateRunnable implements Runnable {
   /**
    * Selects the operation: 0 or 1 add, 2 inserts, 3 builds the sticker in place, and anything
    * else restores.
    */
   public final int opType;
   /**
    * Target view; type 3 also appends to its stickers list.
    */
   public final StickerView stickerView;
   public final StickerDrawable sticker;
   public final Sticker2 stickerData;
   /**
    * Pivot in the base coordinate space; type 3 scales it by view size over base size.
    */
   public final float pivotX;
   public final float pivotY;
   /**
    * Width of the space the pivot was measured in; it is the divisor for the horizontal scale in
    * type 3.
    */
   public final float baseWidth;
   public final float baseHeight;
   /**
    * Degrees handed to Matrix.postRotate in type 3.
    */
   public final double rotation;
   /**
    * Id given to the sticker, either passed to the view methods or set directly in type 3.
    */
   public final int stickerId;

   public StickerUpdateRunnable(StickerView stickerView, StickerDrawable sticker, Sticker2 stickerData, int stickerId, float pivotX, float pivotY,
           float baseWidth, float baseHeight, float width, double rotation, int opType) {
      this.opType = opType;
      this.stickerView = stickerView;
      this.sticker = sticker;
      this.stickerData = stickerData;
      this.stickerId = stickerId;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.baseWidth = baseWidth;
      this.baseHeight = baseHeight;
      this.rotation = rotation;
   }

   public StickerUpdateRunnable(StickerView stickerView, StickerDrawable sticker, Sticker2 stickerData, int stickerId, float pivotX,
           float pivotY, float baseWidth, float baseHeight, float width, double rotation, boolean flag, int opType) {
      this.opType = opType;
      this.stickerView = stickerView;
      this.sticker = sticker;
      this.stickerData = stickerData;
      this.stickerId = stickerId;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.baseWidth = baseWidth;
      this.baseHeight = baseHeight;
      this.rotation = rotation;
   }

   @Override
   public void run() {
      switch (this.opType) {
         case 0:
            StickerDrawable sticker = this.sticker;
            Sticker2 stickerData = this.stickerData;
            float baseWidth = this.baseWidth;
            float baseHeight = this.baseHeight;
            this.stickerView.addSticker(sticker, stickerData, this.stickerId, this.pivotX, this.pivotY, baseWidth, baseHeight, this.rotation);
            return;
         case 1:
            sticker = this.sticker;
            stickerData = this.stickerData;
            baseWidth = this.baseWidth;
            baseHeight = this.baseHeight;
            this.stickerView.addSticker(sticker, stickerData, this.stickerId, this.pivotX, this.pivotY, baseWidth, baseHeight, this.rotation);
            return;
         case 2:
            sticker = this.sticker;
            stickerData = this.stickerData;
            baseWidth = this.baseWidth;
            baseHeight = this.baseHeight;
            this.stickerView.insertSticker(sticker, stickerData, this.stickerId, this.pivotX, this.pivotY, baseWidth, baseHeight, this.rotation);
            return;
         case 3:
            StickerView instance = this.stickerView;
            // getClass() throws for a null view before any sticker state changes.
            instance.getClass();
            sticker = this.sticker;
            stickerData = this.stickerData;
            // Scale factors map base coordinates to the view's current pixels. A 1080x1080 view
            // over a 540x540 base gives 2 on each axis, so a pivot of (100, 50) lands at (200,
            // 100).
            float width = (float)instance.getWidth();
            float height = (float)instance.getHeight();
            float scaleX = width / this.baseWidth;
            float scaleY = height / this.baseHeight;
            float dx = this.pivotX * scaleX;
            float dy = this.pivotY * scaleY;
            // These calls stack on whatever the sticker matrix already holds. Post-multiplying in
            // this order rotates about the origin first, then scales, and translates last, so the
            // offset stays in view pixels and is not itself rotated or scaled.
            sticker.getMatrix().postRotate((float)this.rotation);
            sticker.getMatrix().postScale(scaleX, scaleY);
            sticker.getMatrix().postTranslate(dx, dy);
            float[] matrixValues = stickerData.getValues();
            double powX = Math.pow(matrixValues[0], 2.0);
            Math.sqrt(Math.pow(matrixValues[1], 2.0) + powX);
            double powY = Math.pow(matrixValues[4], 2.0);
            Math.sqrt(Math.pow(matrixValues[3], 2.0) + powY);
            // tempScale records the scale the drawable has at this point.
            sticker.setId(this.stickerId);
            sticker.setTempScale(sticker.getCurrentScale());
            sticker.setStickerType(stickerData.getStickerType());
            sticker.setStickerVisible(stickerData.getStickerVisible());
            sticker.setStickerLock(stickerData.getStickerLock());
            sticker.setAlpha(stickerData.getOpacity());
            // Each optional field below is copied only when present, so absent values keep the
            // drawable's own defaults.
            if (stickerData.getXAngle() != null) {
               sticker.setXrotate(stickerData.getXAngle().floatValue());
            }

            if (stickerData.getYAngle() != null) {
               sticker.setYrotate(stickerData.getYAngle().floatValue());
            }

            // Color strings pass through normalizeColorCode first. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, which would abort the rest of
            // this case.
            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
               String normalizeColor = AppUtils2.normalizeColorCode(stickerData.getColor());
               sticker.setColor(Color.parseColor(normalizeColor));
            }

            if (stickerData.getStickerMaskColor() != null && !stickerData.getStickerMaskColor().isEmpty()) {
               String colorCodeMask = AppUtils2.normalizeColorCode(stickerData.getStickerMaskColor());
               sticker.setStickerMaskColor(Color.parseColor(colorCodeMask));
            }

            if (stickerData.getStickerMaskObGradientColor() != null) {
               sticker.setStickerMaskObGradientColor(stickerData.getStickerMaskObGradientColor());
            }

            // Flips are only switched on here; a false flag leaves the drawable's current flip as
            // it is.
            if (stickerData.getIsFlipVertical()) {
               sticker.setStickerFlipVertically(true);
            }

            if (stickerData.getIsFlipHorizontal()) {
               sticker.setStickerFlipHorizontally(true);
            }

            if (stickerData.getShadowEnable() != null) {
               sticker.setShadowEnable(stickerData.getShadowEnable());
            }

            // Shadow width feeds both the x offset and the width; height likewise feeds both the y
            // offset and the height.
            if (stickerData.getShadowWidth() != null) {
               sticker.setStickerShadowDx(stickerData.getShadowWidth());
               sticker.setStickerShadowWidth(stickerData.getShadowWidth());
            }

            if (stickerData.getShadowHeight() != null) {
               sticker.setStickerShadowDy(stickerData.getShadowHeight());
               sticker.setStickerShadowHeight(stickerData.getShadowHeight());
            }

            if (stickerData.getShadowRadius() != null) {
               sticker.setStickerShadowBlurRadius(stickerData.getShadowRadius());
            }

            if (stickerData.getShadowOpacity() != null) {
               sticker.setStickerShadowOpacity(stickerData.getShadowOpacity());
            }

            if (stickerData.getShadowColor() != null) {
               String normalizeShadowColor = AppUtils2.normalizeColorCode(stickerData.getShadowColor());
               sticker.setStickerShadowColor(Color.parseColor(normalizeShadowColor));
            }

            if (stickerData.getStrokeEnable() != null) {
               sticker.setStickerStrokeEnable(stickerData.getStrokeEnable());
            }

            if (stickerData.getStrokeWidth() != null) {
               sticker.setStickerStrokeSize(stickerData.getStrokeWidth());
            }

            if (stickerData.getStrokeColor() != null) {
               String normalizeStrokeColor = AppUtils2.normalizeColorCode(stickerData.getStrokeColor());
               sticker.setStickerStrokeColor(Color.parseColor(normalizeStrokeColor));
            }

            if (stickerData.getStrokeOpacity() != null) {
               sticker.setStickerStrokeOpacity(stickerData.getStrokeOpacity());
            }

            if (stickerData.getStrokeGlow() != null) {
               sticker.setStickerStrokeGlow(stickerData.getStrokeGlow());
            }

            // The filter value is copied only together with a non-empty filter name.
            if (stickerData.getFilterName() != null && !stickerData.getFilterName().isEmpty()) {
               sticker.setStickerFilterName(stickerData.getFilterName());
               sticker.setStickerFilterValue(stickerData.getFilterValue());
            }

            if (stickerData.getBrightness() != null) {
               sticker.setStickerBrightnessChange(stickerData.getBrightness());
            }

            if (stickerData.getContrast() != null) {
               sticker.setStickerContrastChange(stickerData.getContrast());
            }

            if (stickerData.getExposure() != null) {
               sticker.setStickerExposureChange(stickerData.getExposure());
            }

            if (stickerData.getSaturation() != null) {
               sticker.setStickerSaturationChange(stickerData.getSaturation());
            }

            if (stickerData.getWarmth() != null) {
               sticker.setStickerWarmthChange(stickerData.getWarmth());
            }

            if (stickerData.getSharpness() != null) {
               sticker.setStickerSharpnessChange(stickerData.getSharpness());
            }

            if (stickerData.getHighlights() != null) {
               sticker.setStickerHighlightChange(stickerData.getHighlights());
            }

            if (stickerData.getVignette() != null) {
               sticker.setStickerVignetteChange(stickerData.getVignette());
            }

            if (stickerData.getBlurValue() != null) {
               sticker.setStickerBlurChange(stickerData.getBlurValue());
            }

            if (stickerData.getMaskImage() != null && !stickerData.getMaskImage().isEmpty()) {
               sticker.setMaskImage(stickerData.getMaskImage());
            }

            if (stickerData.getBlendFilter() != null && !stickerData.getBlendFilter().isEmpty()) {
               sticker.setStickerBlendFilter(stickerData.getBlendFilter());
            }

            if (stickerData.getLinkJson() != null) {
               sticker.setStickerLink(stickerData.getLinkJson());
            }

            if (stickerData.getLinkAdded() != null) {
               sticker.setISStickerLinkAdded(stickerData.getLinkAdded());
            }

            // The new drawable becomes current and goes to the end of the list, so its index
            // equals the old list size: with three stickers already present it gets index 3.
            instance.currentSticker = sticker;
            ArrayList stickers = instance.stickers;
            stickers.add(sticker);
            sticker.setIndex(stickers.size() - 1);
            // When a listener is registered, it is called through onStickerDeleted with the newly
            // added sticker.
            StickerListener stickerListener = instance.stickerListener;
            if (stickerListener != null) {
               stickerListener.onStickerDeleted(instance.currentSticker);
            }

            // The refresh and the visibility update run only after the sticker is in the list.
            instance.refreshStickers();
            instance.setStickerVisibilityNew(sticker);
            return;
         default:
            sticker = this.sticker;
            stickerData = this.stickerData;
            baseWidth = this.baseWidth;
            baseHeight = this.baseHeight;
            this.stickerView.restoreSticker(sticker, stickerData, this.stickerId, this.pivotX, this.pivotY, baseWidth, baseHeight, this.rotation);
      }
   }
}
