/*
 * Glide request listener whose kind code picks what happens when an image load finishes. Kind 0
 * turns the bitmap into a big-picture push notification from the messaging service; kind 25 stores
 * it as the editor's background; kinds 26 and 27 log failures and otherwise leave the image to
 * Glide; any other kind places a frame image sticker into the card editor. The generic Object
 * fields mean different things per kind, so each branch casts them to its own types. Every
 * callback returns false, leaving Glide's normal target handling in place.
 */
package unnamed;

import androidx.core.app.NotificationCompat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;


import com.bg.socialcardmaker.R;
import com.core.fcm.OBFirebaseMessagingService;
import com.ui.activity.SplashActivity;
import com.ui.view.BorderView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.UUID;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener {
    /**
     * Selects the branch in both callbacks; the fields below are cast according to it.
     */
    public final int kind;
    /**
     * Click action type for kind 0; the RelativeLayout hidden once the image is placed for the
     * sticker kind.
     */
    public final Object actionType;
    /**
     * For kind 0 the post id extra, for kinds 26 and 27 the image path used in the failure log,
     * and otherwise the View whose size a new sticker takes.
     */
    public final Object postId;
    /**
     * Content text for kind 0; the FrameLayout made visible for the sticker kind.
     */
    public final Object primaryView;
    /**
     * The messaging service for kind 0, an EditorFragment for kind 25 and a CardEditorFragment for
     * the sticker kind.
     */
    public final ComponentCallbacks service;
    /**
     * Content title for kind 0; the FrameImageSticker holding saved image settings for the sticker
     * kind.
     */
    public final Serializable sticker;
    /**
     * Subtext for kind 0; the CustomImageView that receives the bitmap for the sticker kind.
     */
    public final Object titleText;

    /**
     * Used by kind 0 and the sticker kind, which fill every slot.
     */
    public ImageLoadCallback(ComponentCallbacks callbacks, Serializable sticker, Object view, Object actionType, Object titleText, Object postId, int kind) {
        this.kind = kind;
        this.service = callbacks;
        this.sticker = sticker;
        this.primaryView = view;
        this.actionType = actionType;
        this.titleText = titleText;
        this.postId = postId;
    }

    /**
     * Kind 25: the editor's background image; the loaded bitmap becomes its backgroundBitmap.
     */
    public ImageLoadCallback(ComponentCallbacks callbacks, int kind) {
        this(callbacks, null, null, null, null, null, kind);
    }

    /**
     * Kinds 26 and 27: a plain image load started by the card editor (26 into one of its views, 27
     * without a view); path is the image's path, kept to name it when the load fails.
     */
    public ImageLoadCallback(ComponentCallbacks callbacks, String path, int kind) {
        this(callbacks, null, null, null, null, path, kind);
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                return false;
            case 26:
            case 27:
                android.util.Log.w("ImageLoadCallback", "Image not loaded: " + this.postId, e);
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        CardEditorFragment cardEditorFragment;
        int i;
        switch (this.kind) {
            case 0:
                // Center-crops and scales the bitmap to 800 by 650 for the expanded picture.
                Bitmap bitmapExtractThumbnail = ThumbnailUtils.extractThumbnail((Bitmap) resource, 800, 650);
                OBFirebaseMessagingService oBFirebaseMessagingService = (OBFirebaseMessagingService) this.service;
                // A random UUID, read as a 128-bit hex number, is cut to its low 32 bits by
                // intValue; its absolute value becomes the notification id and that plus one the
                // PendingIntent request code, so separate notifications rarely share an id or
                // intent.
                int iIntValue = new BigInteger(UUID.randomUUID().toString().replaceAll("-", ""), 16).intValue();
                Intent intent = new Intent(oBFirebaseMessagingService, SplashActivity.class);
                String clickActionType = (String) this.actionType;
                // Extras are added only when an action type is present, so the splash activity
                // sees post_id only together with click_action_type.
                if (clickActionType != null && !clickActionType.isEmpty()) {
                    intent.putExtra("click_action_type", clickActionType);
                    intent.putExtra("post_id", (String) this.postId);
                }

                intent.setFlags(335577088);
                oBFirebaseMessagingService.stopService(intent);
                PendingIntent activity = PendingIntent.getActivity(oBFirebaseMessagingService, Math.abs(iIntValue) + 1, intent, 67108864);

                NotificationManager notificationManager = (NotificationManager) oBFirebaseMessagingService.getSystemService("notification");
                NotificationCompat.Builder itemBinding = new NotificationCompat.Builder(oBFirebaseMessagingService, OBFirebaseMessagingService.getChannelId(oBFirebaseMessagingService));
                String subText = (String) this.titleText;
                // Missing subtext, title and text become empty strings rather than null.
                if (subText == null || subText.isEmpty()) {
                    subText = "";
                }
                itemBinding.setSubText(subText);
                String contentTitle = (String) this.sticker;
                if (contentTitle == null || contentTitle.isEmpty()) {
                    contentTitle = "";
                }
                itemBinding.setContentTitle(contentTitle);
                String contentText = (String) this.primaryView;

                if (contentText == null || contentText.isEmpty()) {
                    contentText = "";
                }
                itemBinding.setContentText(contentText);
                itemBinding.setSmallIcon(R.drawable.ic_notification);
                itemBinding.setColor(DrawableUtils.getColor(oBFirebaseMessagingService, R.color.color_postwizz));
                itemBinding.setAutoCancel(true);
                NotificationCompat.BigPictureStyle notificationIcon = new NotificationCompat.BigPictureStyle();
                notificationIcon.bigPicture(bitmapExtractThumbnail);
                itemBinding.setStyle(notificationIcon);
                // Waits 1000 ms, then vibrates for 1000 ms.
                itemBinding.setVibrate(new long[]{1000, 1000});
                itemBinding.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                // Priority 1 is NotificationCompat.PRIORITY_HIGH.
                itemBinding.setPriority(1);
                itemBinding.setContentIntent(activity);
                notificationManager.notify(Math.abs(iIntValue), itemBinding.build());
                return false;
            case 25:
                // Glide hands a drawable for plain loads and a bitmap for bitmap loads.
                if (resource instanceof android.graphics.drawable.BitmapDrawable) {
                    ((EditorFragment) this.service).backgroundBitmap = ((android.graphics.drawable.BitmapDrawable) resource).getBitmap();
                } else if (resource instanceof Bitmap) {
                    ((EditorFragment) this.service).backgroundBitmap = (Bitmap) resource;
                }
                return false;
            case 26:
            case 27:
                // Glide puts the image into the view itself.
                return false;
            default:
                // Sticker branch: runs only while the card editor's activity is alive and the
                // fragment is attached, and any exception while placing the sticker is printed
                // rather than thrown, so the steps before the failing one stay applied.
                Bitmap bitmap = (Bitmap) resource;
                View view = (View) this.postId;
                cardEditorFragment = (CardEditorFragment) this.service;
                final FrameImageSticker frameImageSticker = (FrameImageSticker) this.sticker;
                final CustomImageView customImageView = (CustomImageView) this.titleText;
                try {
                    if (AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded()) {
                        // A sticker image given by an http or https URL is stored as a mutable
                        // ARGB_8888 copy; any other source uses the loaded bitmap as it is.
                        if (!frameImageSticker.getStickerImage().startsWith("http://") && !frameImageSticker.getStickerImage().startsWith("https://")) {
                            cardEditorFragment.backgroundBitmap3 = bitmap;
                        } else {
                            cardEditorFragment.backgroundBitmap3 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        }
                        ((FrameLayout) this.primaryView).setVisibility(View.VISIBLE);
                        ((RelativeLayout) this.actionType).setVisibility(View.GONE);
                        customImageView.setVisibility(View.VISIBLE);
                        customImageView.setLoaded(true);
                        customImageView.setUrl(frameImageSticker.getStickerImage());
                        customImageView.setImage(cardEditorFragment.backgroundBitmap3);
                        frameImageSticker.getImageXPos();
                        frameImageSticker.getImageYPos();
                        // A re-edited sticker gets its saved position, size and angle back only
                        // when all five values are present; otherwise RepeatRunnable2 with code 21
                        // is posted to the view's queue. A new sticker instead starts at the
                        // origin, unrotated, sized to the reference view's current width and
                        // height.
                        if (frameImageSticker.getReEdited()) {
                            if (frameImageSticker.getImageXPos() != null && frameImageSticker.getImageYPos() != null && frameImageSticker.getImageWidth() != null && frameImageSticker.getImageHeight() != null && frameImageSticker.getImageAngle() != null) {
                                customImageView.setX(frameImageSticker.getImageXPos().floatValue());
                                customImageView.setY(frameImageSticker.getImageYPos().floatValue());
                                customImageView.getLayoutParams().width = frameImageSticker.getImageWidth().intValue();
                                customImageView.getLayoutParams().height = frameImageSticker.getImageHeight().intValue();
                                customImageView.requestLayout();
                                customImageView.setRotation(frameImageSticker.getImageAngle().floatValue());
                            } else {
                                customImageView.post(new RepeatRunnable2(this, 21));
                            }
                        } else {
                            customImageView.setX(0.0f);
                            customImageView.setY(0.0f);
                            customImageView.getLayoutParams().width = view.getWidth();
                            customImageView.getLayoutParams().height = view.getHeight();
                            customImageView.requestLayout();
                            customImageView.setRotation(0.0f);
                        }
                        customImageView.invalidate();
                        // Copies the sticker's saved opacity, blur, blend, filter and adjustment
                        // values onto the image view.
                        customImageView.setOpacity(frameImageSticker.getOpacity());
                        customImageView.setStickerBlurChange(frameImageSticker.getBlurValue());
                        customImageView.setStickerBlendFilter(frameImageSticker.getBlendFilter());
                        customImageView.setStickerFilterName(frameImageSticker.getFilterName());
                        customImageView.setStickerFilterValue(frameImageSticker.getFilterValue());
                        customImageView.setStickerBrightnessChange(frameImageSticker.getBrightness());
                        customImageView.setStickerContrastChange(frameImageSticker.getContrast());
                        customImageView.setStickerExposureChange(frameImageSticker.getExposure());
                        customImageView.setStickerSaturationChange(frameImageSticker.getSaturation());
                        customImageView.setStickerWarmthChange(frameImageSticker.getWarmth());
                        customImageView.setStickerSharpnessChange(frameImageSticker.getSharpness());
                        customImageView.setStickerHighlightChange(frameImageSticker.getHighlights());
                        customImageView.setStickerVignetteChange(frameImageSticker.getVignette());
                        customImageView.setStickerColorChange(frameImageSticker.getStickerColorChange());
                        frameImageSticker.getColor();
                        // An absent or empty color string gives -2; otherwise the code is
                        // normalized by AppUtils2 before Color.parseColor, which throws on a
                        // string it cannot read and so ends in the catch below.
                        if (frameImageSticker.getColor() == null || frameImageSticker.getColor().isEmpty()) {
                            i = -2;
                        }else {
                            i = Color.parseColor(AppUtils2.normalizeColorCode(frameImageSticker.getColor()));
                        }
                        customImageView.setColor(i);
                        customImageView.setIsFree(frameImageSticker.getIsFree());

                        // The view joins the frame sticker view only if that exists; the editor is
                        // reset either way.
                        StickerView stickerView = cardEditorFragment.frameStickerView;
                        if (stickerView != null) {
                            stickerView.addSticker(customImageView);
                        }
                        cardEditorFragment.resetEditor();

                        // Clears the border overlay's visibility, drag and scale flags and its
                        // target, and moves each handle to (-100, -100) before posting a redraw.
                        BorderView borderView = cardEditorFragment.borderView;
                        if (borderView != null) {
                            borderView.showBorder = false;
                            borderView.isMoving = false;
                            borderView.isScaling = false;
                            borderView.targetView = null;
                            borderView.targetRect = null;
                            for (android.widget.ImageView borderItemView : (ArrayList<android.widget.ImageView>) borderView.handles) {
                                borderItemView.setX(-100.0f);
                                borderItemView.setY(-100.0f);
                            }
                            borderView.postInvalidate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
        }
    }

}
