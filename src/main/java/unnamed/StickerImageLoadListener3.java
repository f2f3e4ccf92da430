/*
 * Glide listener that swaps a sticker on a StickerView for a new one built from the loaded
 * drawable. The new sticker has the old one's concrete type and is sized to fit the old box. It
 * copies the old sticker's colour, rotation, flip, shadow, filter, stroke, mask and link settings,
 * then replaces it and is centred. Failed loads do nothing, and both callbacks return false so
 * Glide keeps its normal handling of the target.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerImageLoadListener3 implements RequestListener {
    public final CardEditorFragment callback;
    public final StickerView stickerView;

    public final Sticker sticker;
    public final String url;
    public StickerImageLoadListener3(CardEditorFragment callback, Sticker sticker, String url, StickerView stickerView) {
        this.callback = callback;
        this.sticker = sticker;
        this.url = url;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        StickerView stickerView = this.stickerView;
        final String str = this.url;
        final Sticker sticker = this.sticker;
        try {
            // Stays null unless the old sticker is one of the three types checked below.
            Sticker sticker2 = (Sticker) null;

            // The replacement is the same concrete type as the old sticker, with the loaded
            // drawable as its image, fitted into the old sticker's box at the image's own ratio.
            float fit = Math.min(sticker.getWidth() / (float) drawable.getIntrinsicWidth(), sticker.getHeight() / (float) drawable.getIntrinsicHeight());
            // Example: a 200 by 100 old sticker and a 400 by 400 image give fit = min(0.5, 0.25) =
            // 0.25, so w = h = 100.
            float w = drawable.getIntrinsicWidth() * fit, h = drawable.getIntrinsicHeight() * fit;
            if (sticker instanceof DrawableSticker) {
                sticker2 = new DrawableSticker(drawable, w, h);
            } else if (sticker instanceof StickerDrawable){
                sticker2 = new StickerDrawable(drawable, w, h);
            } else if (sticker instanceof ImageSticker) {
                sticker2 = new ImageSticker(drawable, w, h);
            }

            sticker2.setUrl(str);
            // Opacity is copied only from a StickerDrawable; every other type gets 100, cast to
            // int.
            sticker2.setAlpha((int) (sticker instanceof StickerDrawable ? ((StickerDrawable) sticker).getOpacity() : 100.0f));
            sticker2.setStickerColorChange(true);
            sticker2.setColor(sticker.getColor());
            sticker2.setIsFree(sticker.getIsFree());
            // Rotation, lock and both flip flags carry over as the old sticker's values.
            sticker2.setXrotate(sticker.getXrotate());
            sticker2.setYrotate(sticker.getYrotate());
            sticker2.setStickerLock(sticker.isStickerLock());
            sticker2.setStickerFlipHorizontally(sticker.isStickerFlipHorizontally());
            sticker2.setStickerFlipVertically(sticker.isStickerFlipVertically());
            sticker2.setShadowEnable(sticker.isShadowEnable());
            sticker2.setStickerShadowDx(sticker.getStickerShadowDx());
            sticker2.setStickerShadowWidth(sticker.getStickerShadowDx());
            sticker2.setStickerShadowDy(sticker.getStickerShadowDy());
            sticker2.setStickerShadowHeight(sticker.getStickerShadowDy());
            sticker2.setStickerShadowBlurRadius(sticker.getStickerShadowBlurRadius());
            sticker2.setStickerShadowColor(sticker.getStickerShadowColor());
            sticker2.setStickerShadowOpacity(sticker.getStickerShadowOpacity());
            sticker2.setStickerFilterName(sticker.getStickerFilterName());
            sticker2.setStickerFilterValue(sticker.getStickerFilterValue());
            sticker2.setStickerBrightnessChange(sticker.getStickerBrightnessChange());
            sticker2.setStickerContrastChange(sticker.getStickerContrastChange());
            sticker2.setStickerSharpnessChange(sticker.getStickerSharpnessChange());
            sticker2.setStickerExposureChange(sticker.getStickerExposureChange());
            sticker2.setStickerSaturationChange(sticker.getStickerSaturartionChange());
            sticker2.setStickerWarmthChange(sticker.getStickerWarmthChange());
            sticker2.setStickerHighlightChange(sticker.getStickerHighlightChange());
            sticker2.setStickerVignetteChange(sticker.getStickerVignetteChange());
            sticker2.setStickerBlurChange(sticker.getStickerBlurChange());
            sticker2.setMaskImage(sticker.getMaskImage());
            sticker2.setStickerBlendFilter(sticker.getStickerBlendFilter());
            sticker2.setStickerStrokeEnable(sticker.isStickerStrokeEnable());
            sticker2.setStickerStrokeColor(sticker.getStickerStrokeColor());
            sticker2.setStickerStrokeSize(sticker.getStickerStrokeSize());
            sticker2.setStickerStrokeOpacity(sticker.getStickerStrokeOpacity());
            sticker2.setStickerStrokeGlow(sticker.getStickerStrokeGlow());
            sticker2.setDrawingSticker(sticker.isDrawingSticker());
            sticker2.setStickerLink(sticker.getStickerLink());
            sticker2.setISStickerLinkAdded(sticker.isStickerLinkAdded());
            // The swap happens before the matrix is adjusted, so the translation applies to the
            // sticker now in the view.
            stickerView.replaceSticker(sticker2);
            // Centred in the old box.
            sticker2.getMatrix().preTranslate((sticker.getWidth() - w) / 2f, (sticker.getHeight() - h) / 2f);
            // Redraws once the new sticker is in place and shifted.
            stickerView.refresh();
            // the result of this check is not used
            str.contains("U_Crop_Image_");
        } catch (Throwable th) {
            // Any exception in the swap is printed and swallowed, so the method still returns
            // false; an exception before replaceSticker leaves the old sticker in place.
            th.printStackTrace();
        }
        return false;
    }
}
