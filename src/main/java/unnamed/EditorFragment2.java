package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * This fragment builds the editor canvas from a SavedProject, layering background, border, image
 * stickers, frames, stickers, pictograms and text in that order.
 */
public class EditorFragment2 extends CardEditorFragment {

    // One page of the multi-page editor. It is the page editor itself (the host casts it to
    // CardEditorFragment), so its canvas fields (density, backgroundView, stickerView,
    // backgroundInfo, stickerCount, ...) are CardEditorFragment's; only the page renderer is here.

    /**
     * This rebuilds every layer of one template page. regenerateViews and forceRepaint are only
     * passed through to sticker and text placement.
     */
    public final void renderPage(SavedProject template, int regenerateViews, int forceRepaint) {
        // This returns before anything touches getResources or views, because a detached fragment
        // cannot reach its resources. template must be non-null.
        if (!ActivityUtils.isContextAlive(context) || !isAdded()) {
            return;
        }
        // Only the first non-empty source applies, in this order: image, then gradient, then solid
        // color, then texture. The border steps below run whichever source was used.
        if (template.getBackgroundJson() != null) {
            if (template.getBackgroundJson().getBackgroundImage() != null && template.getBackgroundJson().getBackgroundImage().length() > 0) {
                // Absolute URIs are used as they are. A relative path gets baseUrl prepended only
                // when the template is online (isOffline == 0); offline templates pass the bare
                // path through.
                if (template.getBackgroundJson().getBackgroundImage().startsWith("http://") || template.getBackgroundJson().getBackgroundImage().startsWith("https://") || template.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                    backgroundImageUrl = template.getBackgroundJson().getBackgroundImage();
                    applyBackgroundStyle(backgroundView, template.getBackgroundJson().getBackgroundImage(), template);
                } else {
                    if (template.getIsOffline() == 0) {
                        backgroundImageUrl = ApiConstants.baseUrl + template.getBackgroundJson().getBackgroundImage();
                        applyBackgroundStyle(backgroundView, ApiConstants.baseUrl + template.getBackgroundJson().getBackgroundImage(), template);
                    } else {
                        backgroundImageUrl = template.getBackgroundJson().getBackgroundImage();
                        applyBackgroundStyle(backgroundView, template.getBackgroundJson().getBackgroundImage(), template);
                    }
                }
            } else if (template.getBackgroundJson().getObGradientColor() != null) {
                // The image bitmap is cleared first because an ImageView draws its bitmap over its
                // background, and a previous image would otherwise hide the gradient. The stored
                // URL and bitmap are reset to match.
                backgroundView.setImageBitmap(null);
                backgroundBitmap4 = null;
                backgroundImageUrl = "";
                GradientColor gradientColor = template.getBackgroundJson().getObGradientColor();
                // A gradient needs at least two colors. With fewer, the view is left with its
                // image cleared and no gradient drawn.
                if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2) {
                    if (gradientColor.getGradientType() == 0) {
                        GradientBuilder builder = GradientBuilder.linear();
                        builder.setAngle(gradientColor.getAngle());
                        builder.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        builder.into(backgroundView);
                    } else if (gradientColor.getGradientType() == 1) {
                        // A missing or non-positive radius is reset to 100 on the template's own
                        // GradientColor, so the change persists in the data.
                        if (gradientColor.getGradientRadius() <= 0.0F) {
                            gradientColor.setGradientRadius(100.0F);
                        }
                        float f = canvasWidth > canvasHeight ? canvasHeight : canvasWidth;
                        // The radius is a percentage of the shorter canvas side. For example,
                        // radius 50 on a 1080 x 1920 canvas gives 0.5 * 1080 = 540.
                        GradientBuilder builder = GradientBuilder.radial((gradientColor.getGradientRadius() * f) / 100.0F);
                        builder.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        builder.into(backgroundView);
                    } else if (gradientColor.getGradientType() == 2) {
                        GradientBuilder builder = GradientBuilder.sweep();
                        builder.setAngle(gradientColor.getAngle());
                        builder.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        builder.into(backgroundView);
                    }
                }
                Objects.toString(EditorConstants.fillStyle);
            } else if (template.getBackgroundJson().getBackgroundColor() != null && !template.getBackgroundJson().getBackgroundColor().isEmpty()) {
                backgroundView.setImageBitmap(null);
                backgroundBitmap4 = null;
                backgroundImageUrl = "";
                // Color.parseColor throws IllegalArgumentException on an unrecognised string.
                // Nothing in this method catches it, so a malformed background color ends the
                // whole render.
                backgroundView.setBackgroundColor(Color.parseColor(ActivityUtils.normalizeColorCode(template.getBackgroundJson().getBackgroundColor())));
            } else if (template.getBackgroundJson().getBackgroundTexture() != null && !template.getBackgroundJson().getBackgroundTexture().isEmpty()) {
                // The texture branch clears only the URL and leaves the current bitmap in place.
                backgroundImageUrl = "";
                String backgroundTexture = template.getBackgroundJson().getBackgroundTexture();
                loadBackgroundImage(template.getBackgroundJson().getBackgroundTextureType(), backgroundTexture);
            }
            if (template.getBackgroundJson() != null && template.getBackgroundJson().isBackgroundBorderEnabled() ==
                    true) {
                    // With the border enabled, version code 58 posts the border update through
                    // backgroundLayout, and any other version goes through postUpdate. With the
                    // border disabled, the template's version code is overwritten with 97.
                    if (template.getVersionCode() == 58) {
                        int borderSize = template.getBackgroundJson().getBackgroundBorderSize();
                        if (backgroundLayout != null) {
                            backgroundLayout.post(new BorderLayoutTask(this, borderSize, 1));
                        }
                    } else {
                        postUpdate(template.getBackgroundJson().getBackgroundBorderSize());
                    }
                } else {
                    template.setVersionCode(97);
                }
            // The border colors are applied whenever borderImageView exists, whether or not the
            // border is enabled.
            if (template.getBackgroundJson() != null && borderImageView != null) {
                applyBorder(template.getBackgroundJson().getBackgroundBorderSolidColor(),
                        template.getBackgroundJson().getBackgroundBorderGradientColor(),
                        template.getBackgroundJson().getBackgroundBorderTexture(),
                        template.getBackgroundJson().getBackgroundBorderTextureType(),
                        borderImageView
                );
            }
            if (template.getBackgroundJson() != null && listener != null) {
                ((EditorHost) listener).updateBackgroundImage(
                        template.getBackgroundJson().getBackgroundBorderSolidColor(),
                        template.getBackgroundJson().getBackgroundBorderGradientColor(),
                        template.getBackgroundJson().getBackgroundBorderTexture(),
                        template.getBackgroundJson().getBackgroundBorderTextureType()
                );
            }
        }

        if (template.getImageStickerJson() != null) {
            ArrayList<ImageSticker2> imageStickerDataList = template.getImageStickerJson();
            if (imageStickerDataList != null && imageStickerDataList.size() > 0) {
                imageStickerDataList.toString();
                for (ImageSticker2 imageStickerData : imageStickerDataList) {
                    if (imageStickerData != null && imageStickerData.getImageStickerImage() != null && imageStickerData.getImageStickerImage().length() > 0) {
                        float imageStickerWidth = imageStickerData.getWidth();
                        float imageStickerHeight = imageStickerData.getHeight();
                        float x_pos = imageStickerData.getXPos();
                        float y_pos = imageStickerData.getYPos();
                        double angle = imageStickerData.getAngle();
                        if (imageStickerData.getImageStickerImage().startsWith("file://")) {
                            // File images are decoded and resized on the calling thread. When the
                            // bitmap is null or recycled, the entry is skipped and no id is used.
                            bitmapSticker1 = ActivityChecks.resizeBitmap(BitmapFactory.decodeFile((imageStickerData.getImageStickerImage().replace("file://", ""))), imageStickerWidth, imageStickerHeight);
                            if (bitmapSticker1 != null && !bitmapSticker1.isRecycled()) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapSticker1);
                                StickerDrawable imageSticker = new StickerDrawable(bitmapDrawable);
                                stickerCount++;
                                ((ImageSticker2) backgroundInfo.getImageStickerJson().get(imageStickerDataList.indexOf(imageStickerData))).setId(stickerCount);
                                imageSticker.setUrl(imageStickerData.getImageStickerImage());
                                ((Sticker) imageSticker).setAlpha(imageStickerData.getOpacity());

                                if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                    // Placement rule: on a fresh install, a zero matrix places the
                                    // sticker by position, otherwise by the stored matrix. On
                                    // other installs, a zero matrix places by matrix only when the
                                    // entry was re-edited, and a non-zero matrix always places by
                                    // matrix.
                                    if (isZeroMatrix(imageStickerData.getValues())) {
                                        imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                    } else {
                                        imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                    }

                                } else {
                                    if (isZeroMatrix(imageStickerData.getValues())) {
                                        if (imageStickerData.getReEdited() == true) {
                                            imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                        } else {
                                            imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                        }
                                    } else {
                                        imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                    }
                                }
                            }

                        } else if (imageStickerData.getImageStickerImage().startsWith("http://") || imageStickerData.getImageStickerImage().startsWith("https://") || imageStickerData.getImageStickerImage().startsWith("file://")) {
                            // Remote images load asynchronously, and placement and id assignment
                            // happen in StickerLoadListener. Its last argument is 0 here and 1 for
                            // the baseUrl-prefixed path below.
                            imageLoader.loadImage(imageStickerData.getImageStickerImage(), new StickerLoadListener(this, imageStickerWidth, imageStickerHeight, imageStickerDataList, imageStickerData, x_pos, y_pos, angle, 0), new ImageSizeTransform(5), LoadPriority.IMMEDIATE);
                        } else {
                            if (template.getIsOffline() == 0) {
                                String imageStickerImageUrl = ApiConstants.baseUrl;
                                imageStickerData.getImageStickerImage();
                                imageLoader.loadImage(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(), new StickerLoadListener(this, imageStickerWidth, imageStickerHeight, imageStickerDataList, imageStickerData, x_pos, y_pos, angle, 1), new ImageSizeTransform(6), LoadPriority.IMMEDIATE);
                            } else {
                                try {
                                    // Offline relative paths are read from assets. If the open
                                    // fails, the error is logged before the counter moves, so no
                                    // id is consumed.
                                    Drawable imageDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);
                                    StickerDrawable imageSticker = new StickerDrawable(imageDrawable, imageStickerWidth, imageStickerHeight);
                                    stickerCount++;
                                    ((ImageSticker2) backgroundInfo.getImageStickerJson().get(imageStickerDataList.indexOf(imageStickerData))).setId(stickerCount);
                                    imageSticker.setUrl(imageStickerData.getImageStickerImage());
                                    ((Sticker) imageSticker).setAlpha(imageStickerData.getOpacity());
                                    if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                        if (isZeroMatrix(imageStickerData.getValues())) {
                                            // This branch passes true as the last argument to the
                                            // add call, where the file branch above passes false.
                                            // The placement rule is otherwise the same.
                                            imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                        } else {
                                            imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                        }

                                    } else {
                                        if (isZeroMatrix(imageStickerData.getValues())) {
                                            if (imageStickerData.getReEdited() == true) {
                                                imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                            } else {
                                                imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                            }
                                        } else {
                                            imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }if (isBorderEnabled) {
            // While isBorderEnabled is set, only the card is resized, using the ratio stored on
            // backgroundInfo rather than on the template. Frame stickers, stickers, pictograms and
            // text are all skipped in that case.
            applyCardSize(canvasWidthPx, canvasHeightPx, backgroundInfo.getResizeRatioItem());
        } else {

            if (template.getFrameImageStickerJson() != null) {
                ArrayList<FrameImageSticker> frameImageStickerDataList = template.getFrameImageStickerJson();
                if (frameImageStickerDataList != null && frameImageStickerDataList.size() > 0) {
                    frameStickerList.addAll(frameImageStickerDataList);
                    for (FrameImageSticker frameStickerData : frameImageStickerDataList) {
                        if(frameStickerData!=null&&frameStickerData.getStickerImage()!=null&&frameStickerData.getStickerImage().length()>0){
                            frameImageCount++;
                        }
                    }
                    resetExportState();
                    for (FrameImageSticker frameStickerData : frameImageStickerDataList) {

                        float imageStickerWidth = frameStickerData.getWidth();
                        float imageStickerHeight = frameStickerData.getHeight();
                        float x_pos = frameStickerData.getXPos();
                        float y_pos = frameStickerData.getYPos();
                        // For frames, scaleX and scaleY are the stored width and height.
                        float scaleX = frameStickerData.getWidth();
                        float scaleY = frameStickerData.getHeight();
                        Double angle = frameStickerData.getAngle();
                        int isScaleType = frameStickerData.getIsScaleType();
                        float[] stickerMatrix = frameStickerData.getValues();
                        // The layout is inflated with the parent so that its layout params
                        // resolve, but with attachToRoot false so that addView attaches it exactly
                        // once. Every frame entry gets a view, including entries without an image.
                        View frameImageLayout = LayoutInflater.from(activity).inflate(com.bg.socialcardmaker.R.layout.frame_image, frameStickerView,false);
                        CustomImageView frameImage = frameImageLayout.findViewById(com.bg.socialcardmaker.R.id.customImage);
                        frameRootViews.add(frameImageLayout);
                        // The frame view gets its stored position, size and angle before it is
                        // attached.
                        frameImage.setXpos(x_pos);
                        frameImage.setYpos(y_pos);
                        frameImage.setStickerWidth(scaleX);
                        frameImage.setStickerHeight(scaleY);
                        frameImage.setAngle(angle);
                        frameStickerView.addView(frameImageLayout);
                        frameImageViews.add(frameImage);
                        stickerCount++;
                        // indexOf matches by equals, so equal entries all resolve to the first
                        // match's position. The template list and backgroundInfo's list must line
                        // up index for index. The same id is stored in backgroundInfo, in
                        // frameStickerList and on the view through setImgId.
                        backgroundInfo.getFrameImageStickerJson().get(frameImageStickerDataList.indexOf(frameStickerData)).setId(stickerCount);
                        frameStickerList.get(frameImageStickerDataList.indexOf(frameStickerData)).setId(stickerCount);
                        frameImage.setImgId(stickerCount);

                        if (frameStickerData.getStickerImage() != null && frameStickerData.getStickerImage().length() > 0) {
                            // File frames load only while the activity is alive. Re-edited frames
                            // go through StickerLoadListener2, which carries the stored scale type
                            // and matrix; other frames go through StickerImageCallback.
                            if (frameStickerData.getStickerImage().startsWith("file://")) {
                                if (ActivityUtils.isContextAlive(activity)) {
                                    frameImage.setUrl(frameStickerData.getStickerImage());
                                    frameImage.setOpacity(frameStickerData.getOpacity());
                                    frameImage.setStickerBlurChange(frameStickerData.getBlurValue());
                                    frameImage.setStickerBlendFilter(frameStickerData.getBlendFilter());
                                    frameImage.setStickerFilterName(frameStickerData.getFilterName());
                                    frameImage.setStickerFilterValue(frameStickerData.getFilterValue());
                                    frameImage.setStickerBrightnessChange(frameStickerData.getBrightness());
                                    frameImage.setStickerContrastChange(frameStickerData.getContrast());
                                    frameImage.setStickerExposureChange(frameStickerData.getExposure());
                                    frameImage.setStickerSaturationChange(frameStickerData.getSaturation());
                                    frameImage.setStickerWarmthChange(frameStickerData.getWarmth());
                                    frameImage.setStickerSharpnessChange(frameStickerData.getSharpness());
                                    frameImage.setStickerHighlightChange(frameStickerData.getHighlights());
                                    frameImage.setStickerVignetteChange(frameStickerData.getVignette());
                                    // The color-change flag follows whether a color string is
                                    // present, and the same value is set on both the data and the
                                    // view. A color is parsed only when one is present.
                                    frameStickerData.setStickerColorChange(frameStickerData.getColor() != null && !frameStickerData.getColor().isEmpty() ? true : false);
                                    frameImage.setStickerColorChange(frameStickerData.getColor() != null && !frameStickerData.getColor().isEmpty() ? true : false);
                                    if (frameStickerData.getColor() != null && !frameStickerData.getColor().isEmpty()) {
                                        frameImage.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(frameStickerData.getColor())));
                                    }
                                    if (frameStickerData.getReEdited() == false) {
                                        imageLoader.loadSticker(frameStickerData.getStickerImage(),new StickerImageCallback(this, frameStickerData, frameImageLayout, x_pos, y_pos, angle), new ImageSizeTransform(7), LoadPriority.IMMEDIATE);
                                    } else {
                                        imageLoader.loadSticker(frameStickerData.getStickerImage(), new StickerLoadListener2(this, frameImageLayout, frameStickerData, x_pos, y_pos, angle, isScaleType, stickerMatrix, imageStickerWidth, imageStickerHeight, template), new ImageSizeTransform(8), LoadPriority.IMMEDIATE);
                                    }
                                }
                            } else if (frameStickerData.getStickerImage().startsWith("http://") || frameStickerData.getStickerImage().startsWith("https://")) {
                                imageLoader.loadRemote(frameStickerData.getStickerImage(), new FrameImageLoadListener(this, frameImage, frameStickerData, frameImageLayout, x_pos, y_pos, angle, isScaleType, stickerMatrix, imageStickerWidth, imageStickerHeight, template), new ImageSizeTransform(9), LoadPriority.IMMEDIATE);
                            }
                        } else {
                            // The progress indicator is dismissed only when no frame in this
                            // template carries an image and no sticker has reported as loaded.
                            if(frameImageCount==0&&loadedStickerCount==0){
                                dismissProgress();
                            }
                            // With customRatioPending set, the canvas size is copied onto the view
                            // and placement is posted, so it runs after the current layout pass.
                            // Otherwise the frame is placed at once using density.
                            if (customRatioPending) {
                                StickerView frameView = frameStickerView;
                                frameView.canvasWidth = canvasWidth;
                                frameView.canvasHeight = canvasHeight;
                                frameView.post(new FrameStickerPostTask(frameView, frameImageLayout, frameStickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle));
                            } else {
                                frameStickerView.addFrameSticker(frameImageLayout, frameStickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle);
                            }
                        }
                    }
                }
            }

            if (template.getStickerJson() != null) {
                ArrayList<Sticker2> stickerDataList = template.getStickerJson();
                if (stickerDataList != null && stickerDataList.size() > 0) {
                    stickerDataList.toString();
                    for (Sticker2 stickerData : stickerDataList) {
                        // Each sticker is wrapped in its own try, so one bad entry is logged and
                        // the loop goes on with the next. isAdded is checked again per entry
                        // because loading can outlast the fragment.
                        try {
                            if (stickerData != null && stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty() && stickerData.getStickerImage().length() > 0 && isAdded()) {
                                float imageStickerWidth = stickerData.getWidth();
                                float imageStickerHeight = stickerData.getHeight();
                                float x_pos = stickerData.getXPos();
                                float y_pos = stickerData.getYPos();
                                double angle = stickerData.getAngle();
                                if (stickerData.getStickerImage().startsWith("file://")) {
                                    try {
                                        // A file URI that points into android_asset is read
                                        // through the asset loader. Any other file URI is decoded
                                        // from disk after the scheme prefix is stripped.
                                        if (stickerData.getStickerImage().contains("android_asset")) {
                                            bitmapSticker2 = Bitmap.createBitmap(FileUtils.loadBitmapFromAssets(activity, stickerData.getStickerImage()));
                                        } else {
                                            bitmapSticker2 = Bitmap.createBitmap(BitmapFactory.decodeFile((stickerData.getStickerImage().replace("file://", ""))));
                                        }

                                        if (bitmapSticker2 != null && !bitmapSticker2.isRecycled()) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapSticker2);
                                            DrawableSticker sticker = new DrawableSticker(bitmapDrawable, imageStickerWidth, imageStickerHeight);
                                            stickerCount++;

                                            ((Sticker2) backgroundInfo.getStickerJson().get(stickerDataList.indexOf(stickerData))).setId(stickerCount);
                                            sticker.setUrl(stickerData.getStickerImage());
                                            sticker.setAlpha(stickerData.getOpacity());
                                            sticker.setIsFree(stickerData.getIsFree());
                                            sticker.setIndex(stickerData.getStickerIndex());

                                            boolean hasColor = stickerData.getColor() != null &&
                                                    !stickerData.getColor().isEmpty();
                                            stickerData.setStickerColorChange(hasColor);
                                            sticker.setStickerColorChange(stickerData.getColor() != null &&
                                                    !stickerData.getColor().isEmpty());
                                            sticker.setStickerVisible(stickerData.getStickerVisible());
                                            sticker.setStickerLock(stickerData.getStickerLock());
                                            sticker.setDrawingSticker(stickerData.isDrawingSticker());

                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                stickerData.getColor();
                                                sticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                            }

                                            // With customRatioPending set, the sticker is always
                                            // added scaled with canvasScale and firstFloat. The
                                            // final flag is true only when the stored matrix is
                                            // all zero, and the fresh-install and re-edit rules do
                                            // not apply.
                                            if (customRatioPending) {
                                                if (isZeroMatrix(stickerData.getValues())) {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos,canvasWidth, canvasHeight, canvasScale,firstFloat, angle, true);
                                                } else {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos, canvasWidth, canvasHeight,canvasScale,firstFloat, angle, false);
                                                }

                                            } else {
                                                if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        stickerView.addStickerAtPosition(sticker, stickerData,stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false, regenerateViews,forceRepaint);
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                                    }

                                                } else {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        if (stickerData.getReEdited() == true) {
                                                            stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                                        } else {
                                                            stickerView.addStickerAtPosition(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false, regenerateViews,forceRepaint);
                                                        }
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } else if (stickerData.getStickerImage().startsWith("content://")) {
                                    // Content URIs and remote URIs go through the same listener
                                    // and size transform. The trailing 0 marks an unprefixed
                                    // address; the baseUrl branch passes 1.
                                    imageLoader.loadImage(stickerData.getStickerImage(), new StickerFetchListener(this, imageStickerWidth, imageStickerHeight, stickerDataList, stickerData, x_pos, y_pos, angle, regenerateViews,forceRepaint ,0), new ImageSizeTransform(10), LoadPriority.IMMEDIATE);
                                } else if (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://") || stickerData.getStickerImage().startsWith("file://")) {
                                    imageLoader.loadImage(stickerData.getStickerImage(), new StickerFetchListener(this, imageStickerWidth, imageStickerHeight, stickerDataList, stickerData, x_pos, y_pos, angle, regenerateViews,forceRepaint , 0), new ImageSizeTransform(10), LoadPriority.IMMEDIATE);
                                } else {

                                    if (template.getIsOffline() == 0) {
                                        String baseUrl = ApiConstants.baseUrl;
                                        stickerData.getStickerImage();
                                        imageLoader.loadImage(ApiConstants.baseUrl + stickerData.getStickerImage(), new StickerFetchListener(this, imageStickerWidth, imageStickerHeight, stickerDataList, stickerData, x_pos, y_pos, angle, regenerateViews,forceRepaint, 1), new ImageSizeTransform(11), LoadPriority.IMMEDIATE);
                                    } else {
                                        try {
                                            // The offline fallback builds the drawable without a
                                            // size, unlike the file path, which passes width and
                                            // height.
                                            Drawable fallbackDrawable = Drawable.createFromStream(activity.getAssets().open(stickerData.getStickerImage()), null);
                                            DrawableSticker sticker = new DrawableSticker(fallbackDrawable);
                                            stickerCount++;
                                            ((Sticker2) backgroundInfo.getStickerJson().get(stickerDataList.indexOf(stickerData))).setId(stickerCount);
                                            sticker.setUrl(stickerData.getStickerImage());
                                            sticker.setAlpha(stickerData.getOpacity());
                                            sticker.setIsFree(stickerData.getIsFree());
                                            sticker.setIndex(stickerData.getStickerIndex());

                                            boolean hasColor1 = stickerData.getColor() != null && !stickerData.getColor().isEmpty();
                                            stickerData.setStickerColorChange(hasColor1);
                                            sticker.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            sticker.setStickerVisible(stickerData.getStickerVisible());
                                            sticker.setStickerLock(stickerData.getStickerLock());
                                            sticker.setDrawingSticker(stickerData.isDrawingSticker());

                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                stickerData.getColor();
                                                sticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                            }

                                            if (customRatioPending) {
                                                if (isZeroMatrix(stickerData.getValues())) {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle, true);
                                                } else {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle, false);
                                                }

                                            } else {
                                                if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        stickerView.addStickerAtPosition(sticker, stickerData,stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true, regenerateViews, forceRepaint);
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                                    }

                                                } else {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        if (stickerData.getReEdited() == true) {
                                                            stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                                        } else {
                                                            stickerView.addStickerAtPosition(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true, regenerateViews,forceRepaint);
                                                        }
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                                    }
                                                }
                                            }
                                        } catch (Throwable fallbackError) {
                                            fallbackError.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable stickerError) {
                            stickerError.printStackTrace();
                        }
                    }
                }
            }

            if (template.getPictogramStickerJson() != null) {
                ArrayList<PictogramSticker> pictogramDataList = template.getPictogramStickerJson();
                if (pictogramDataList != null && pictogramDataList.size() > 0) {
                    pictogramDataList.toString();
                    for (PictogramSticker pictogramData : pictogramDataList) {
                        if (pictogramData != null && pictogramData.getIconImage() != null && pictogramData.getIconImage().length() > 0) {
                            float pictogramWidth = pictogramData.getWidth().floatValue();
                            float pictogramHeight = pictogramData.getHeight().floatValue();
                            // Pictograms are scaled from the source icon size, not the displayed
                            // width and height.
                            float scaleX = pictogramData.getSourceIconWidth();
                            float scaleY = pictogramData.getSourceIconHeight();
                            float x_pos = pictogramData.getXPos().floatValue();
                            float y_pos = pictogramData.getYPos().floatValue();
                            double angle = pictogramData.getAngle();
                            if (pictogramData.getIconImage().startsWith("file://")) {
                                try {
                                    // The zero-delay post defers loading to a later pass of this
                                    // thread's looper. The last argument is 0 for file URIs and 1
                                    // for bare paths.
                                    new Handler().postDelayed(new StickerLoadTask(this, pictogramData, template, scaleX, scaleY, pictogramDataList, x_pos, y_pos, angle, regenerateViews, forceRepaint, 0), 0L);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else if (pictogramData.getIconImage().startsWith("http://") || pictogramData.getIconImage().startsWith("https://")) {
                                imageLoader.loadImage(pictogramData.getIconImage(), new PictogramLoadListener(this, pictogramData, template, scaleX, scaleY, pictogramDataList, x_pos, y_pos, angle, regenerateViews, forceRepaint), new ImageSizeTransform(12), LoadPriority.IMMEDIATE);
                            } else {

                                new Handler().postDelayed(new StickerLoadTask(this, pictogramData, template, scaleX, scaleY, pictogramDataList, x_pos, y_pos, angle, regenerateViews, forceRepaint, 1), 0L);
                            }
                        }
                    }
                }
            }
            if (template.getTextJson() != null) {
                ArrayList<TextJson> textJsonList = template.getTextJson();
                // Unlike the other lists, the text list is not checked for emptiness; an empty
                // list simply skips the loop.
                for (TextJson textData : textJsonList) {
                    if (textData != null && textData.getText() != null && textData.getText().length() > 0) {
                        // New text records its starting color and font before the sticker is
                        // built, then takes the next id.
                        if (textData.getReEdited() == false) {
                            textData.toString();
                            textData.setUpdatedTextSize(true);
                            textData.setStartTextColor(textData.getColor());
                            textData.setStartFontPath(textData.getFontName());

                            TextSticker textSticker = createTextSticker(textData);
                            textSticker.setIndex(textData.getStickerIndex());
                            textSticker.setStickerVisible(textData.getStickerVisible());
                            textSticker.setStickerLock(textData.getStickerLock());
                            float x_pos = textData.getXPos();
                            float y_pos = textData.getYPos();
                            double angle = textData.getAngle();

                            stickerCount++;
                            backgroundInfo.getTextJson().get(textJsonList.indexOf(textData)).setId(stickerCount);
                            if (customRatioPending) {
                                // For new text, the stored size is divided by density before
                                // placement is posted. This mirrors the multiply-by-density
                                // conversion used for re-edited text.
                                textSticker.setMaxTextSize(textData.getSize()/density);
                                textSticker.resizeText();
                                StickerView textView = stickerView;
                                textView.canvasWidth = canvasWidth;
                                textView.canvasHeight = canvasHeight;
                                textView.post(new StickerRestoreTask2(textView, stickerCount, textSticker, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle, 0));
                            } else {
                                stickerView.addNewTextSticker(textSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, angle, regenerateViews,forceRepaint);
                            }
                        } else {
                            if (textData.isUpdatedTextSize()) {
                                textData.setUpdatedTextSize(true);
                            } else {
                                textData.setUpdatedTextSize(false);
                            }
                            textData.toString();

                            // The conversion runs only when the size is non-zero and
                            // backgroundInfo has a non-zero canvas density. Otherwise the stored
                            // size is left as it is.
                            if (textData.getSize() != 0 && backgroundInfo != null && backgroundInfo.getCanvasDensity() != null && backgroundInfo.getCanvasDensity() != 0) {
                                float size = backgroundInfo.getCanvasDensity();
                                float setTextSize = textData.getSize() * size;
                                // Worked example: stored size 20, canvas density 3 and device
                                // density 2.75 give 20 * 3 / 2.75 ≈ 21.82. The result is written
                                // back into textData, so each call on the same data scales the
                                // stored size again.
                                float scaledSize = setTextSize / density;
                                if (scaledSize != 0) {
                                    textData.setSize(scaledSize);
                                }
                            }

                            if (!isZeroMatrix(textData.getValues())) {
                                // A canvas width of 0 is replaced with the card's current width,
                                // which is itself 0 before the card has been laid out.
                                if (stickerView != null && backgroundInfo != null && backgroundInfo.getCanvasWidth() != null && backgroundInfo.getCanvasWidth() == 0) {
                                    if (cardView != null) {
                                        backgroundInfo.setCanvasWidth((float) cardView.getWidth());
                                    }
                                }
                                // When stickerView or the canvas width is missing, the text entry
                                // is skipped entirely and uses no id.
                                if (stickerView != null && backgroundInfo != null && backgroundInfo.getCanvasWidth() != null) {
                                    stickerView.updateTextJsonForCanvas(textData, backgroundInfo.getCanvasWidth());
                                    Objects.toString(textData);
                                    TextSticker textSticker = createTextSticker(textData);
                                    if (textData.getStickerIndex() != null) {
                                        textSticker.setIndex(textData.getStickerIndex());
                                    }
                                    if (textData.getStickerVisible() != null) {
                                        textSticker.setStickerVisible(textData.getStickerVisible());
                                    }
                                    if (textData.getStickerLock() != null) {
                                        textSticker.setStickerLock(textData.getStickerLock());
                                    }
                                    stickerCount++;
                                    if (backgroundInfo != null) {
                                        backgroundInfo.getTextJson().get(textJsonList.indexOf(textData)).setId(stickerCount);
                                    }
                                    // The id is taken before this check, so text without a
                                    // position or angle, or on a zero-sized canvas, gets an id but
                                    // is never added.
                                    if (textData.getXPos() != null && textData.getYPos() != null && textData.getAngle() != null && canvasWidth > 0 && canvasHeight > 0) {
                                        if (customRatioPending) {
                                            // The size was already converted to device units
                                            // above, so unlike the posted path for new text it is
                                            // not divided by density here.
                                            textSticker.setMaxTextSize(textData.getSize());
                                            if (textData.getLine_spacing() != null) {
                                                textSticker.setLineSpacing(textData.getLine_spacing(), 1.0f);
                                            }
                                            textSticker.resizeText();
                                            stickerView.addTextStickerScaled(stickerCount, textSticker, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, canvasScale,firstFloat, textData.getAngle());
                                        } else {
                                            stickerView.addTextStickerWithMatrix(textSticker, stickerCount, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, textData.getAngle());
                                        }
                                    }
                                }
                            } else {
                                TextSticker textSticker = createTextSticker(textData);
                                if (textData.getStickerIndex() != null) {
                                    textSticker.setIndex(textData.getStickerIndex());
                                }
                                if (textData.getStickerVisible() != null) {
                                    textSticker.setStickerVisible(textData.getStickerVisible());
                                }
                                if (textData.getStickerLock() != null) {
                                    textSticker.setStickerLock(textData.getStickerLock());
                                }
                                stickerCount++;
                                if (backgroundInfo != null) {
                                    backgroundInfo.getTextJson().get(textJsonList.indexOf(textData)).setId(stickerCount);
                                }
                                // Zero-matrix re-edited text is placed by position; the branch
                                // above uses the stored matrix instead.
                                if (stickerView != null && textData.getXPos() != null && textData.getYPos() != null && textData.getAngle() != null && canvasWidth > 0 && canvasHeight > 0) {
                                    if (customRatioPending) {
                                        textSticker.setMaxTextSize(textData.getSize());
                                        if (textData.getLine_spacing() != null) {
                                            textSticker.setLineSpacing(textData.getLine_spacing(), 1.0f);
                                        }
                                        textSticker.resizeText();
                                        stickerView.addTextStickerScaled(stickerCount, textSticker, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, canvasScale,firstFloat, textData.getAngle());
                                    } else {
                                        stickerView.addTextStickerByPosition(textSticker, stickerCount, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, textData.getAngle());
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

}
