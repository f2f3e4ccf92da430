/*
 * Glide target that gets a loaded background bitmap and applies a set of background settings to a
 * CardEditorFragment. The constructor stores the blur, filter, blend, scale and texture values
 * given at request time. onResourceReady shows the bitmap and keeps a mutable copy in
 * backgroundBitmap4. When isSupportedOpenElgs is true it runs blur and then a filter through the
 * fragment's gpuImage into backgroundBitmap5 and backgroundBitmap6. It then tints the view with
 * the blend color, applies the scale mode and, if backgroundApplied is set, writes every value
 * into backgroundSettings and passes them to the editor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.ui.view.scalableimageview.ScalableImageView;

import java.util.Objects;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class StickerImageBinder extends SimpleTarget {
    public final CardEditorFragment cardEditor;
    public final int blurValue;
    public final String filterName;
    public final int filterIntensity;
    public final int customFilterId;
    public final int customFilterIntensity;
    public final String blendName;
    public final int blendOpacity;
    public final int imageScale;
    public final String imageUrl;
    public final String textureName;
    public final int textureType;

    public StickerImageBinder(CardEditorFragment cardEditor, int blurValue, String filterName, int filterIntensity,
                              int customFilterId, int customFilterIntensity,
                              String blendName, int blendOpacity, int imageScale, String imageUrl, String textureName, int textureType) {
        this.cardEditor = cardEditor;
        this.blurValue = blurValue;
        this.filterName = filterName;
        this.filterIntensity = filterIntensity;
        this.customFilterId = customFilterId;
        this.customFilterIntensity = customFilterIntensity;
        this.blendName = blendName;
        this.blendOpacity = blendOpacity;
        this.imageScale = imageScale;
        this.imageUrl = imageUrl;
        this.textureName = textureName;
        this.textureType = textureType;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The resource is cast to Bitmap, so any other type throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        CardEditorFragment f = this.cardEditor;

        // A recycled bitmap is neither shown nor copied, so backgroundBitmap4 keeps whatever it
        // held before.
        if (!bitmap.isRecycled()) {
            if (f.backgroundView != null) {
                f.backgroundView.setImageBitmap(bitmap);
            }
            if (f.backgroundView != null) {
                // This mutable copy is the source for every later filter pass, so the bitmap on
                // screen is not modified.
                f.backgroundBitmap4 = bitmap.copy(bitmap.getConfig(), true);
            }
        }

        // gpuImage is created once, on first need, and reused on later loads.
        if (AppStateStore.getInstance().isSupportedOpenElgs()
                && f.gpuImage == null
                && AppUtils2.isContextAlive(f.activity)) {
            f.gpuImage = new TypedHolder(f.activity, 24);
        }

        boolean isSupported = AppStateStore.getInstance().isSupportedOpenElgs();

        int blurValue = this.blurValue;
        String filterName = this.filterName;
        int filterIntensity = this.filterIntensity;
        int customFilterId = this.customFilterId;
        int customFilterIntensity = this.customFilterIntensity;

        // Without support or a gpuImage, the view keeps the unfiltered bitmap set above.
        if (isSupported && f.gpuImage != null) {
            Bitmap srcBitmap = f.backgroundBitmap4;
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                if (blurValue > 0) {
                    // blurValue is scaled by 0.01, so 40 gives a box-blur size of 0.4. If
                    // blurConfig is null the filter still runs with whatever renderer gpuImage
                    // already holds.
                    float blurAmount = blurValue * 0.01f;
                    BlurConfig blurConfig = f.blurConfig;
                    if (blurConfig != null) {
                        blurConfig.setBoxBlurSize(blurAmount);
                        f.gpuImage.setGlRenderer(f.blurConfig);
                    }
                    f.backgroundBitmap5 = f.gpuImage.applyGpuFilter(f.backgroundBitmap4);
                } else {
                    // With no blur, backgroundBitmap5 is a plain mutable copy, so the steps below
                    // always read from it and backgroundBitmap4 stays unfiltered.
                    f.backgroundBitmap5 = f.backgroundBitmap4.copy(
                            f.backgroundBitmap4.getConfig(), true);
                }

                // A named filter takes precedence over a custom filter id. applyFilterValue sets
                // the filter up, and its output goes to backgroundBitmap6 and to the preview, not
                // straight to backgroundView.
                if (filterName != null && !filterName.isEmpty()) {
                    int saved = ViewDefaults.selectedPosition;
                    f.applyFilterValue(filterIntensity, filterName);
                    if (f.gpuImage != null) {
                        Bitmap currentSource = f.backgroundBitmap5;
                        if (currentSource != null && !currentSource.isRecycled()) {
                            Objects.toString(f.backgroundBitmap5);
                            Bitmap filteredBitmap = f.gpuImage.applyGpuFilter(f.backgroundBitmap5);
                            f.backgroundBitmap6 = filteredBitmap;
                            f.setPreviewBitmap(filteredBitmap);
                        }
                    }
                } else if (f.backgroundView != null) {
                    Bitmap currentSource = f.backgroundBitmap5;
                    if (currentSource != null && !currentSource.isRecycled()) {
                        // A custom filter runs only when the id is not -1 and customFilter exists;
                        // its result replaces backgroundBitmap5.
                        if (customFilterId != -1 && f.customFilter != null) {
                            currentSource = f.applyFilterById(
                                    f.backgroundBitmap5, customFilterId, customFilterIntensity);
                            f.backgroundBitmap5 = currentSource;
                            f.backgroundView.setImageBitmap(currentSource);
                        } else {
                            f.backgroundView.setImageBitmap(f.backgroundBitmap5);
                        }
                    }
                }
            }
        }

        String blendName = this.blendName;
        int blendOpacity = this.blendOpacity;

        // The blend name is treated as a color code: it is normalized, parsed, combined with
        // blendOpacity through withOpacity and set as the view's color filter. Color.parseColor
        // throws on a value it can't parse, and nothing here catches it.
        if (blendName != null && !blendName.isEmpty()) {
            if (f.backgroundView != null) {
                String normalized = AppUtils2.normalizeColorCode(blendName);
                int color = Color.parseColor(normalized);
                int adjustedColor = CardEditorFragment.withOpacity(color, blendOpacity);
                f.backgroundView.setColorFilter(adjustedColor);
            }
        }

        int imageScale = this.imageScale;
        ScalableImageView imageView = f.backgroundView;

        if (imageView != null) {
            // Scale 1 and any unknown value use the standard ImageView CENTER_CROP with adjusted
            // view bounds; 2 to 10 choose ScalableImageView's own crop anchors. Each case requests
            // a layout so the new scaling takes effect.
            switch (imageScale) {
                case 1:
                default:
                    imageView.setAdjustViewBounds(true);
                    f.backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 2:
                    imageView.setScalableType(ImageScaleType2.CENTER_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 3:
                    imageView.setScalableType(ImageScaleType2.CENTER_TOP_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 4:
                    imageView.setScalableType(ImageScaleType2.CENTER_BOTTOM_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 5:
                    imageView.setScalableType(ImageScaleType2.LEFT_CENTER_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 6:
                    imageView.setScalableType(ImageScaleType2.RIGHT_CENTER_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 7:
                    imageView.setScalableType(ImageScaleType2.LEFT_TOP_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 8:
                    imageView.setScalableType(ImageScaleType2.RIGHT_TOP_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 9:
                    imageView.setScalableType(ImageScaleType2.LEFT_BOTTOM_CROP);
                    f.backgroundView.requestLayout();
                    break;
                case 10:
                    imageView.setScalableType(ImageScaleType2.RIGHT_BOTTOM_CROP);
                    f.backgroundView.requestLayout();
                    break;
            }
        }

        // The values are saved only when backgroundApplied is set. The color and gradient are
        // cleared so the image becomes the background, the border settings are copied from the
        // static KeyboardUtils fields, and the editor is then notified.
        if (f.backgroundApplied) {
            f.backgroundSettings.setBackgroundImage(this.imageUrl);
            f.backgroundSettings.setBackgroundColor("");
            f.backgroundSettings.setBackgroundBlur(blurValue);
            f.backgroundSettings.setBackgroundFilterName(filterName);
            f.backgroundSettings.setBackgroundFilterIntensity(filterIntensity);
            f.backgroundSettings.setBackgroundBlendName(blendName);
            f.backgroundSettings.setBackgroundBlendOpacity(blendOpacity);
            f.backgroundSettings.setBackgroundImageScale(this.imageScale);
            f.backgroundSettings.setBackgroundTexture(this.textureName);
            f.backgroundSettings.setBackgroundTextureType(this.textureType);
            f.backgroundSettings.setBackgroundCustomFilterId(customFilterId);
            f.backgroundSettings.setBackgroundCustomFilterIntensity(customFilterIntensity);
            f.backgroundSettings.setObGradientColor(null);
            f.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
            f.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
            f.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
            f.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.gradientColor);
            f.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.texture);
            f.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.textureType);
            f.applyStickerChange(12, null);
            f.applyStickerData(null, null, null, false, f.backgroundSettings, null);
        }
    }
}
