/*
 * Reacts to Glide image loads for many screens by hiding or showing loading indicators, restoring
 * default profile images, and in the crop-shape screens applying the loaded drawable as a mask and
 * a background. The constructor fixes a target object and an integer kind. Each callback switches
 * on kind, casts target to the type that kind expects, and touches only that type's views. Every
 * branch of both callbacks returns false, so Glide still hands the result or error to its own
 * Target; this class only adjusts the views around it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.util.Objects;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One listener shared by many screens; kind decides which holder type target is cast to and which
 * views react. A target that does not match its kind fails with a ClassCastException at the cast
 * in either callback.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ImageRequestListener implements RequestListener {
    /**
     * The object whose views are updated. For kinds 3 and 4 it is a TaskRunnable whose target is
     * the tab activity and whose payload carries the background.
     */
    public final Object target;
    // Selects which kind of holder target is and how the result is shown
    public final int kind;

    /**
     * The target has to match kind, because nothing is checked until a callback casts it.
     */
    public ImageRequestListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object o, Target target, boolean b) {
        // Reads the field, not the Glide Target parameter of the same name, which neither callback
        // uses.
        Object target2 = this.target;
        switch (this.kind) {
            // In offline mode the shimmer is left showing as a placeholder for the missing image;
            // otherwise only the progress bar is hidden.
            case 0:
                StickerViewHolder7 stickerViewHolder = (StickerViewHolder7) target2;
                if (AppConfig.getInstance().offlineMode) {
                    if (stickerViewHolder.shimmerView != null) {
                        stickerViewHolder.shimmerView.setVisibility(View.VISIBLE);
                    }
                } else if (stickerViewHolder.progressBar != null) {
                    stickerViewHolder.progressBar.setVisibility(View.GONE);
                }
                return false;
            // Same pattern as kind 0, but the offline flag comes from the font config rather than
            // AppConfig.
            case 5:
                FontViewHolder4 fontViewHolder4 = (FontViewHolder4) target2;
                if (ObFontConfigManager.getInstance().offlineMode) {
                    if (fontViewHolder4.shimmerView != null) {
                        fontViewHolder4.shimmerView.setVisibility(View.VISIBLE);
                    }
                } else if (fontViewHolder4.progressBar != null) {
                    fontViewHolder4.progressBar.setVisibility(View.GONE);
                }
                return false;
            case 22:
                // Kinds 22, 23, 19, 18 and the default share one pattern: hide the
                // spinner, then show the default profile image. The fallback is skipped when the
                // image view or the owner's imageLoader is null. owner itself is read unchecked
                // and must be set.
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) target2;
                if (channelViewHolder.progressBar != null) {
                    channelViewHolder.progressBar.setVisibility(View.GONE);
                }
                if (channelViewHolder.channelImage != null && channelViewHolder.owner.imageLoader != null) {
                    AppUtils2.loadDefaultProfileImage(channelViewHolder.channelImage, channelViewHolder.owner.imageLoader);
                }
                return false;
            case 23:
                ChannelViewHolder2 channelViewHolder2 = (ChannelViewHolder2) target2;
                if (channelViewHolder2.progressView != null) {
                    channelViewHolder2.progressView.setVisibility(View.GONE);
                }
                if (channelViewHolder2.avatarImage != null && channelViewHolder2.adapter.imageLoader != null) {
                    AppUtils2.loadDefaultProfileImage(channelViewHolder2.avatarImage, channelViewHolder2.adapter.imageLoader);
                }
                return false;
            case 19:
                CheckBoxHolder2 checkBoxHolder2 = (CheckBoxHolder2) target2;
                if (checkBoxHolder2.placeholderView != null) {
                    checkBoxHolder2.placeholderView.setVisibility(View.GONE);
                }
                if (checkBoxHolder2.avatarView != null && checkBoxHolder2.adapter.channelImageLoader() != null) {
                    AppUtils2.loadDefaultProfileImage(checkBoxHolder2.avatarView, checkBoxHolder2.adapter.channelImageLoader());
                }
                return false;
            case 18:
                CheckBoxHolder checkBoxHolder = (CheckBoxHolder) target2;
                if (checkBoxHolder.placeholderView != null) {
                    checkBoxHolder.placeholderView.setVisibility(View.GONE);
                }
                if (checkBoxHolder.avatarView != null && checkBoxHolder.adapter.channelImageLoader() != null) {
                    AppUtils2.loadDefaultProfileImage(checkBoxHolder.avatarView, checkBoxHolder.adapter.channelImageLoader());
                }
                return false;
            // loadingView is dereferenced without a check, so it must exist for this kind.
            case 10:
                ((IndustryViewHolder) target2).loadingView.setVisibility(View.GONE);
                return false;
            case 26:
                // Reports the failure to the fragment with false; onResourceReady does nothing for
                // kind 26, so success is not reported through this listener.
                TextEffectListFragment.onTextureDownloadResult((TextEffectListFragment) target2, false);
                return false;
            case 7:
                OnboardingOptionViewHolder optionViewHolder = (OnboardingOptionViewHolder) target2;
                if (optionViewHolder.loadingView != null) {
                    optionViewHolder.loadingView.setVisibility(View.GONE);
                }
                return false;
            case 1:
                // Kinds 1 to 4 only log a failure and leave the crop-shape views as they were.
                int i = ObCShapeMainActivity.DEFAULT_TOOL;
                Logger3.log();
                return false;
            case 2:
                Logger3.log();
                return false;
            case 3:
                Logger3.log();
                return false;
            case 4:
                Logger3.log();
                return false;
            case 27:
            case 25:
            case 24:
            case 17:
            case 16:
            case 14:
            case 13:
            case 12:
            case 11:
            case 9:
            case 8:
                // These kinds leave every view unchanged on failure, so any spinner they show
                // stays visible.
                return false;
            default:
                // Every kind not listed above lands here and must carry a ChannelViewHolder4
                // (MultiTypeAdapter uses kind 28).
                ChannelViewHolder4 channelViewHolder4 = (ChannelViewHolder4) target2;
                if (channelViewHolder4.progressBar != null) {
                    channelViewHolder4.progressBar.setVisibility(View.GONE);
                }
                if (channelViewHolder4.channelImage != null && channelViewHolder4.adapter.holderSource != null) {
                    // holderSource is cast to ImageLoader3 here, so whatever the adapter stores
                    // there must be of that type.
                    AppUtils2.loadDefaultProfileImage(channelViewHolder4.channelImage, (ImageLoader3) channelViewHolder4.adapter.holderSource);
                }
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        Object target2 = this.target;
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) o;
                StickerViewHolder7 stickerViewHolder = (StickerViewHolder7) target2;
                // Starts a second load into thumbImage with adapter.title through a new listener
                // of kind 29, which falls to the default branch, and then makes the thumbnail
                // visible.
                stickerViewHolder.adapter.imageLoader.load(stickerViewHolder.thumbImage, stickerViewHolder.adapter.title, new ImageLoadListener2(this, 29));
                stickerViewHolder.thumbImage.setVisibility(View.VISIBLE);
                return false;
            case 5:
                FontViewHolder4 fontViewHolder4 = (FontViewHolder4) target2;
                // Mirrors the failure branch: in offline mode the shimmer placeholder is hidden
                // now that an image is loaded.
                if (ObFontConfigManager.getInstance().offlineMode) {
                    if (fontViewHolder4.shimmerView != null) {
                        fontViewHolder4.shimmerView.setVisibility(View.GONE);
                    }
                } else if (fontViewHolder4.progressBar != null) {
                    fontViewHolder4.progressBar.setVisibility(View.GONE);
                }
                return false;
            case 22:
                // On success kinds 22 and 23 only hide the spinner and leave the image to Glide.
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) target2;
                if (channelViewHolder.progressBar != null) {
                    channelViewHolder.progressBar.setVisibility(View.GONE);
                }
                return false;
            case 23:
                ChannelViewHolder2 channelViewHolder2 = (ChannelViewHolder2) target2;
                if (channelViewHolder2.progressView != null) {
                    channelViewHolder2.progressView.setVisibility(View.GONE);
                }
                return false;
            case 9:
                StaticCardHolder staticCardHolder = (StaticCardHolder) target2;
                Drawable drawable2 = (Drawable) o;
                // Clearing first stops a filter left from an earlier bind from piling up. MULTIPLY
                // with 0x66 scales each channel by 102/255, about 0.4, so a white pixel becomes
                // 0x666666 and the whole card is darkened.
                drawable2.clearColorFilter();
                drawable2.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.MULTIPLY));
                // Sets the darkened drawable on the image directly instead of leaving it to Glide.
                staticCardHolder.image.setImageDrawable(drawable2);
                return false;
            case 11:
                BalloonHolder balloonHolder = (BalloonHolder) target2;
                if (balloonHolder.loadingView != null) {
                    balloonHolder.loadingView.setVisibility(View.GONE);
                }
                return false;
            case 13:
                Drawable drawable3 = (Drawable) o;
                PurchaseTestimonialHolder previewViewHolder = (PurchaseTestimonialHolder) target2;
                if (previewViewHolder.progressView != null) {
                    previewViewHolder.progressView.setVisibility(View.GONE);
                }
                if (previewViewHolder.thumbnail != null) {
                    // This kind sets the drawable itself, and only when the thumbnail exists.
                    previewViewHolder.thumbnail.setImageDrawable(drawable3);
                }
                return false;
            case 14:
                FreeTrialSinglePlanFragment freeTrialSinglePlanFragment = (FreeTrialSinglePlanFragment) target2;
                if (freeTrialSinglePlanFragment.loadingView != null) {
                    freeTrialSinglePlanFragment.loadingView.setVisibility(View.GONE);
                }
                return false;
            case 16:
                CardViewHolder3 cardViewHolder3 = (CardViewHolder3) target2;
                if (cardViewHolder3.loadingView != null) {
                    cardViewHolder3.loadingView.setVisibility(View.GONE);
                }
                return false;
            case 17:
                StickerViewHolder6 stickerViewHolder6 = (StickerViewHolder6) target2;
                if (stickerViewHolder6.shimmerView != null) {
                    stickerViewHolder6.shimmerView.setVisibility(View.GONE);
                }
                return false;
            case 24:
                StickerViewHolder2 stickerViewHolder2 = (StickerViewHolder2) target2;
                if (stickerViewHolder2.brandingShimmer != null) {
                    stickerViewHolder2.brandingShimmer.setVisibility(View.GONE);
                }
                return false;
            case 8:
                StickerViewHolder3 stickerViewHolder3 = (StickerViewHolder3) target2;
                if (stickerViewHolder3.shimmerContainer != null) {
                    stickerViewHolder3.shimmerContainer.setVisibility(View.GONE);
                }
                return false;
            case 12:
                CardViewHolder cardViewHolder = (CardViewHolder) target2;
                if (cardViewHolder.shimmerContainer != null) {
                    cardViewHolder.shimmerContainer.setVisibility(View.GONE);
                }
                return false;
            case 25:
                StickerThumbHolder stickerThumbHolder = (StickerThumbHolder) target2;
                if (stickerThumbHolder.shimmerContainer != null) {
                    stickerThumbHolder.shimmerContainer.setVisibility(View.GONE);
                }
                return false;
            case 27:
                CardViewHolder8 cardViewHolder8 = (CardViewHolder8) target2;
                if (cardViewHolder8.loadingView != null) {
                    cardViewHolder8.loadingView.setVisibility(View.GONE);
                }
                return false;
            case 18:
                CheckBoxHolder checkBoxHolder = (CheckBoxHolder) target2;
                if (checkBoxHolder.placeholderView != null) {
                    checkBoxHolder.placeholderView.setVisibility(View.GONE);
                }
                return false;
            case 19:
                CheckBoxHolder2 checkBoxHolder2 = (CheckBoxHolder2) target2;
                if (checkBoxHolder2.placeholderView != null) {
                    checkBoxHolder2.placeholderView.setVisibility(View.GONE);
                }
                return false;
            case 10:
                ((IndustryViewHolder) target2).loadingView.setVisibility(View.GONE);
                return false;
            case 7:
                OnboardingOptionViewHolder optionViewHolder = (OnboardingOptionViewHolder) target2;
                if (optionViewHolder.loadingView != null) {
                    optionViewHolder.loadingView.setVisibility(View.GONE);
                }
                return false;
            case 1:
                Drawable drawable4 = (Drawable) o;
                int i = ObCShapeMainActivity.DEFAULT_TOOL;
                Objects.toString(drawable4);
                Logger3.log();
                // The loaded shape is used twice, as the mask of maskFrame and as the image of
                // transShape; each is skipped if its view is null.
                ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) target2;
                if (obCShapeMainActivity.maskFrame != null) {
                    obCShapeMainActivity.maskFrame.setMask(drawable4);
                }
                if (obCShapeMainActivity.transShape != null) {
                    obCShapeMainActivity.transShape.setImageDrawable(drawable4);
                }
                return false;
            case 2:
                Drawable drawable5 = (Drawable) o;
                Objects.toString(drawable5);
                Logger3.log();
                // Same as kind 1 for the tab activity; the intrinsic size reads below discard
                // their results.
                ObCShapeMainActivityTab obCShapeMainActivityTab = (ObCShapeMainActivityTab) target2;
                if (obCShapeMainActivityTab.maskFrame != null) {
                    drawable5.getIntrinsicWidth();
                    drawable5.getIntrinsicHeight();
                    obCShapeMainActivityTab.maskFrame.setMask(drawable5);
                }
                if (obCShapeMainActivityTab.transShape != null) {
                    obCShapeMainActivityTab.transShape.setImageDrawable(drawable5);
                }
                return false;
            case 3:
                Drawable drawable6 = (Drawable) o;
                Objects.toString(drawable6);
                Logger3.log();
                // The TaskRunnable pairs the tab activity with a GradientModel that is painted
                // behind the masked shape.
                TaskRunnable taskRunnable = (TaskRunnable) target2;
                ObCShapeMainActivityTab obCShapeMainActivityTab2 = (ObCShapeMainActivityTab) taskRunnable.target;
                // The gradient is applied only when maskFrame exists and both the model and
                // backImage are non-null.
                if (obCShapeMainActivityTab2.maskFrame != null) {
                    obCShapeMainActivityTab2.maskFrame.setMask(drawable6);
                    ImageView imageView = obCShapeMainActivityTab2.backImage;
                    GradientModel gradientModel = (GradientModel) taskRunnable.payload;
                    if (gradientModel != null && imageView != null) {
                        // Type 0 is linear and type 2 is sweep, both with the model's angle; type
                        // 1 is radial. Any other type paints nothing.
                        switch (gradientModel.getGradientType()) {
                            case 0:
                                GradientBuilder linearGradient = GradientBuilder.linear();
                                linearGradient.colors(gradientModel.getColorArray());
                                linearGradient.angle(gradientModel.getAngle());
                                linearGradient.applyTo(imageView);
                                break;
                            case 1:
                                // The radius is a percentage of the smaller dialog side. For
                                // example, radius 50 on an 800 by 600 dialog gives 50 * 600 / 100
                                // = 300.
                                GradientBuilder radialGradient = GradientBuilder.radial(((gradientModel.getGradientRadius() * Math.min(obCShapeMainActivityTab2.dialogWidth, obCShapeMainActivityTab2.dialogHeight)) / 100.0f));
                                radialGradient.colors(gradientModel.getColorArray());
                                radialGradient.applyTo(imageView);
                                break;
                            case 2:
                                GradientBuilder sweepGradient = GradientBuilder.sweep();
                                sweepGradient.colors(gradientModel.getColorArray());
                                sweepGradient.angle(gradientModel.getAngle());
                                sweepGradient.applyTo(imageView);
                                break;
                        }
                    }
                }
                if (obCShapeMainActivityTab2.transShape != null) {
                    obCShapeMainActivityTab2.transShape.setImageDrawable(drawable6);
                }
                return false;
            case 4:
                Drawable drawable7 = (Drawable) o;
                Objects.toString(drawable7);
                Logger3.log();
                // Here the payload is a ready bitmap drawable that is used as the background
                // instead of a gradient.
                TaskRunnable taskRunnable2 = (TaskRunnable) target2;
                ObCShapeMainActivityTab obCShapeMainActivityTab3 = (ObCShapeMainActivityTab) taskRunnable2.target;
                if (obCShapeMainActivityTab3.maskFrame != null) {
                    obCShapeMainActivityTab3.maskFrame.setMask(drawable7);
                }
                if (obCShapeMainActivityTab3.backImage != null) {
                    // The cast requires the payload to be a BitmapDrawable or null.
                    obCShapeMainActivityTab3.backImage.setBackground((BitmapDrawable) taskRunnable2.payload);
                }
                if (obCShapeMainActivityTab3.transShape == null) {
                    return false;
                }
                obCShapeMainActivityTab3.transShape.setImageDrawable(drawable7);
                return false;
            case 26:
                return false;
            default:
                // Success only hides the spinner; the default profile image is loaded only on
                // failure.
                ChannelViewHolder4 channelViewHolder4 = (ChannelViewHolder4) target2;
                if (channelViewHolder4.progressBar != null) {
                    channelViewHolder4.progressBar.setVisibility(View.GONE);
                }
                return false;
        }
    }
}
