/*
 * Glide request listener that updates the screen, sheet or list cell it was built for once an
 * image load ends. The kind given at construction picks a branch in both onResourceReady and
 * onLoadFailed. Each branch casts target to the class it expects, so kind and target must be
 * paired or the cast throws. Most branches hide a shimmer or progress view; others store sizes,
 * bitmaps or flags on their target. Kind 29 fills empty frame images in the card editor, and kinds
 * without a case hand off to proThumbDone. Every branch of both callbacks returns false, which
 * leaves Glide to deliver the result to its Target as usual.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Each kind updates the views of a different screen when an image load finishes.
// Cases that nothing constructs and whose classes are not in the tree are left out (see README).
public final class ImageLoadListener2 implements RequestListener {
    /**
     * Branch selector shared by both callbacks; its value fixes the class target is cast to, for
     * example 7 expects a BrandImageViewHolder and 25 an EditorFragment.
     */
    public final int kind;
    /**
     * Cast on every callback; only kind 30 tolerates a null value here.
     */
    public final Object target;

    /** Kind 29 only: the card editor's frame stickers and the path of the image being loaded. */
    public final java.util.ArrayList frames;
    public final String path;

    /**
     * With this constructor frames and path stay null, so a kind 29 load aimed at a
     * CardEditorFragment stops at the frames check: it fills no frames and does not dismiss the
     * editor's progress.
     */
    public ImageLoadListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.frames = null;
        this.path = null;
    }

    /**
     * Kind 29: a picked image for the frames of a card editor page (target the CardEditorFragment);
     * it goes into every frame of frames that has no image yet.
     */
    public ImageLoadListener2(Object target, java.util.ArrayList frames, String path, int kind) {
        this.kind = kind;
        this.target = target;
        this.frames = frames;
        this.path = path;
    }

    /**
     * Glide calls this with the decoded resource, whose runtime type follows how the request was
     * built; branches cast it to Bitmap or Drawable as their kind expects, and a mismatch throws.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Most branches hide a placeholder once the image is in. Every branch returns false.
        switch (this.kind) {
            case 29: {
                // Kind 29 also serves template thumbnails: an ImageRequestListener target goes to
                // proThumbDone, and any other target must be a CardEditorFragment.
                if (this.target instanceof ImageRequestListener) {
                    proThumbDone(true);
                    return false;
                }
                CardEditorFragment editor = (CardEditorFragment) this.target;
                // The resource may arrive as a Bitmap or as a BitmapDrawable; any other type
                // leaves bitmap null, and the branch returns at the next check.
                Bitmap bitmap = resource instanceof Bitmap ? (Bitmap) resource
                        : resource instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) resource).getBitmap() : null;
                // All of these checks run before any view is touched; if one fails, the method
                // returns without dismissing the editor's progress or marking changes.
                if (bitmap == null || frames == null || editor.frameStickerView == null
                        || !AppUtils2.isContextAlive(editor.activity) || !editor.isAdded()) {
                    return false;
                }
                for (Object item : frames) {
                    FrameImageSticker frame = (FrameImageSticker) item;
                    if (frame == null || frame.getId() == null) {
                        continue;
                    }
                    // Frame ids are read as 1-based child positions, so id 1 reads child 0; an id
                    // of 0, or one past the child count, makes getChildAt return null and the
                    // frame is skipped.
                    View child = editor.frameStickerView.getChildAt(frame.getId() - 1);
                    if (child == null) {
                        continue;
                    }
                    com.ui.view.sticker.CustomImageView image = child.findViewById(com.bg.socialcardmaker.R.id.customImage);
                    // Only slots whose image has no URL yet take the picture: with frames 1 and 2
                    // where 2 already has a URL, only frame 1 gets path and the bitmap.
                    if (image == null || (image.getUrl() != null && !image.getUrl().isEmpty())) {
                        continue;
                    }
                    image.setUrl(path);
                    image.setLoaded(true);
                    image.setImage(bitmap);
                    image.setVisibility(View.VISIBLE);
                    View empty = child.findViewById(com.bg.socialcardmaker.R.id.layEmptyImage);
                    if (empty != null) {
                        empty.setVisibility(View.GONE);
                    }
                    image.invalidate();
                }
                // These run once after the loop even if no slot was empty, so a pick that filled
                // nothing still marks the editor changed and closes its progress.
                editor.hasChanges = true;
                editor.updateUndoRedoButtons();
                editor.dismissProgress();
                return false;
            }
            case 0:
                // Account screen: only the shimmer is hidden and the picture is left to Glide's
                // target; a failure keeps the shimmer showing.
                AccountInfoFragment accountInfoFragment = (AccountInfoFragment) this.target;
                View view = accountInfoFragment.shimmerLoadingContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return false;
            case 2:
                // Channel sheet: success hides the progress view; failure hides it too and loads a
                // default profile picture in its place.
                AddLinkedInChannelSheet addLinkedInChannelSheet = (AddLinkedInChannelSheet) this.target;
                View progressChannel = addLinkedInChannelSheet.progressChannel;
                if (progressChannel != null) {
                    progressChannel.setVisibility(View.GONE);
                }
                return false;
            case 3:
                // Second channel sheet, handled like kind 2 but with its own progress bar and
                // image view.
                SocialChannelSheet socialChannelSheet = (SocialChannelSheet) this.target;
                View view3 = socialChannelSheet.progressBar;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                return false;
            case 4:
                // Sticker cell: the shimmer hides on success only and stays after a failure.
                View view4 = ((StickerViewHolder) this.target).shimmerContainer;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                return false;
            case 5:
                // Kinds 5 and 6 need a Drawable resource; its intrinsic size is stored on the
                // share activity before the UI-thread runnable is posted.
                Drawable drawable = (Drawable) resource;
                BgRemoverShareImgActivity bgRemoverShareImgActivity = (BgRemoverShareImgActivity) this.target;
                bgRemoverShareImgActivity.imageWidth = drawable.getIntrinsicWidth();
                bgRemoverShareImgActivity.imageHeight = drawable.getIntrinsicHeight();
                // The runnable is posted only while the activity is alive, but the loading flag
                // below is set either way, and onLoadFailed sets it too.
                if (AppUtils2.isActivityAlive(bgRemoverShareImgActivity)) {
                    bgRemoverShareImgActivity.runOnUiThread(new ProgressDialogRunnable(bgRemoverShareImgActivity, 0));
                }
                bgRemoverShareImgActivity.imageLoading = true;
                return false;
            case 6:
                Drawable drawable2 = (Drawable) resource;
                BgRemoverShareImgActivityTab bgRemoverShareImgActivityTab = (BgRemoverShareImgActivityTab) this.target;
                int intrinsicHeight = drawable2.getIntrinsicHeight();
                bgRemoverShareImgActivityTab.imageWidth = intrinsicHeight;
                int intrinsicWidth = drawable2.getIntrinsicWidth();
                bgRemoverShareImgActivityTab.imageHeight = intrinsicWidth;
                if (AppUtils2.isActivityAlive(bgRemoverShareImgActivityTab)) {
                    bgRemoverShareImgActivityTab.runOnUiThread(new MemberActionRunnable(bgRemoverShareImgActivityTab, 0));
                }
                bgRemoverShareImgActivityTab.isImageLoading = true;
                return false;
            case 7:
                // Kinds 7 and 8 expect a Bitmap resource. Here image and progressBar are used
                // without null checks, so the holder must have both bound.
                Bitmap bitmap = (Bitmap) resource;
                BrandImageViewHolder bitmapPreviewHolder = (BrandImageViewHolder) this.target;
                bitmapPreviewHolder.image.setImageBitmap(bitmap);
                bitmapPreviewHolder.progressBar.setVisibility(View.GONE);
                return false;
            case 8:
                Bitmap bitmap2 = (Bitmap) resource;
                ImageEditorViewHolder bitmapThumbnailHolder = (ImageEditorViewHolder) this.target;
                bitmapThumbnailHolder.image.setImageBitmap(bitmap2);
                bitmapThumbnailHolder.progressBar.setVisibility(View.GONE);
                return false;
            case 9:
                Bitmap bitmap3 = (Bitmap) resource;
                // Brand cell: both views are null-checked; on failure the shimmer stays and no
                // bitmap is set.
                BrandViewHolder brandImageHolder = (BrandViewHolder) this.target;
                ImageView imageView = brandImageHolder.brandImage;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap3);
                }
                View view5 = brandImageHolder.shimmerContainer;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                return false;
            case 10:
                // Brand profile screens (kinds 10 and 11) show the edit-logo control only once the
                // logo has loaded; a failure leaves that control and the shimmer as they were.
                BrandProfileActivity brandProfileActivity = (BrandProfileActivity) this.target;
                ImageView imageView2 = brandProfileActivity.editLogoView;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                View view6 = brandProfileActivity.shimmerContainer;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                return false;
            case 11:
                BrandProfileActivityTab brandProfileActivityTab = (BrandProfileActivityTab) this.target;
                ImageView imageView3 = brandProfileActivityTab.editLogoView;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE);
                }
                View view7 = brandProfileActivityTab.shimmerContainer;
                if (view7 != null) {
                    view7.setVisibility(View.GONE);
                }
                return false;
            case 12:
            // Edit screens do nothing on success; only onLoadFailed acts for them, calling
            // countLoadedImage with false.
            case 13:
                return false;
            case 14:
                // Category cell: the shimmer is hidden on success and kept on failure.
                View view8 = ((CategoryViewHolder) this.target).shimmerContainer;
                if (view8 != null) {
                    view8.setVisibility(View.GONE);
                }
                return false;
            case 16:
                // The font config's offlineMode picks the indicator this cell uses, the shimmer
                // when offline and the progress bar otherwise; success hides that one.
                ObFontConfigManager instance = ObFontConfigManager.getInstance();
                CardToolViewHolder fontPreviewHolder = (CardToolViewHolder) this.target;
                if (instance.offlineMode) {
                    View shimmerContainer = fontPreviewHolder.shimmerContainer;
                    if (shimmerContainer != null) {
                        shimmerContainer.setVisibility(View.GONE);
                    }
                } else {
                    View progressBar = fontPreviewHolder.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return false;
            // The holder's view is used without a null check, so it must be bound; it is hidden on
            // failure as well.
            case 17:
                ((LoadingViewHolder) this.target).view.setVisibility(View.GONE);
                return false;
            case 19:
                Drawable drawable3 = (Drawable) resource;
                // Profile sheet: the drawable is put into profileImage directly, when that view
                // exists, before the shimmer hides; a failure changes nothing.
                InstagramProfileBottomSheet instagramProfileBottomSheet = (InstagramProfileBottomSheet) this.target;
                AppCompatImageView appCompatImageView = instagramProfileBottomSheet.profileImage;
                if (appCompatImageView != null) {
                    appCompatImageView.setImageDrawable(drawable3);
                }
                View view13 = instagramProfileBottomSheet.shimmerContainer;
                if (view13 != null) {
                    view13.setVisibility(View.GONE);
                }
                return false;
            case 20:
                // The learn-design cell's shimmer container goes once the picture is in.
                LearnDesignViewHolder learnDesignHolder = (LearnDesignViewHolder) this.target;
                View container = learnDesignHolder.container;
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                return false;
            case 25:
                Bitmap bitmap4 = (Bitmap) resource;
                // copy with true makes a new mutable bitmap in the same config, so later drawing
                // on maskBitmap leaves the bitmap Glide delivered untouched.
                Bitmap copy = bitmap4.copy(bitmap4.getConfig(), true);
                ((EditorFragment) this.target).maskBitmap = copy;
                return false;
            case 27:
                // Banner cell: success hides both the shimmer and the progress bar.
                BannerViewHolder backgroundPreviewHolder = (BannerViewHolder) this.target;
                View shimmerLayout = backgroundPreviewHolder.shimmerLayout;
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                }
                View view18 = backgroundPreviewHolder.progressBar;
                if (view18 != null) {
                    view18.setVisibility(View.GONE);
                }
                return false;
            // No null check here: the shape cell's progressBar must be bound, and failure hides it
            // the same way.
            case 28:
                ((ShapeViewHolder) this.target).progressBar.setVisibility(View.GONE);
                return false;
            case 30:
                // The target is the loading indicator itself (InfoItemOneViewHolder); it hides
                // once the load ends either way. A null indicator is skipped.
                if (this.target != null) {
                    ((View) this.target).setVisibility(View.GONE);
                }
                return false;
            // Kinds with no case above, for example 1, 21, 23 and 24, land here on success and are
            // treated as template thumbnails, so their target must be an ImageRequestListener; on
            // failure those four return quietly instead.
            default:
                proThumbDone(true);
                return false;
        }
    }

    /**
     * Glide calls this when the load fails. Each branch either hides the same indicator as on
     * success or leaves the placeholder showing; only the channel sheets of kinds 2 and 3 load a
     * default picture.
     */
    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 29:
                // proThumbDone with false brings the pro tag back for premium users.
                if (this.target instanceof ImageRequestListener) {
                    proThumbDone(false);
                    return false;
                }
                // Only the editor's progress is dismissed, and only while its activity is alive;
                // no frame changes.
                if (AppUtils2.isContextAlive(((CardEditorFragment) this.target).activity)) {
                    ((CardEditorFragment) this.target).dismissProgress();
                }
                return false;
            // These kinds keep every view as it was, so any shimmer or placeholder stays visible
            // after a failed load.
            case 0:
            case 1:
            case 4:
            case 9:
            case 10:
            case 11:
            case 14:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
                return false;
            case 2:
                AddLinkedInChannelSheet addLinkedInChannelSheet = (AddLinkedInChannelSheet) this.target;
                View view = addLinkedInChannelSheet.progressChannel;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // Both the sheet's image loader and its channel image view must exist before the
                // default picture is loaded; if either is null, nothing more happens.
                ImageLoader3 imageLoader3 = addLinkedInChannelSheet.imageLoader;
                if (imageLoader3 == null) {
                    return false;
                }
                ImageView channelImage = addLinkedInChannelSheet.imgChannel;
                if (channelImage == null) {
                    return false;
                }
                AppUtils2.loadDefaultProfileImage(channelImage, imageLoader3);
                return false;
            case 3:
                SocialChannelSheet socialChannelSheet = (SocialChannelSheet) this.target;
                View view2 = socialChannelSheet.progressBar;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                CircularImageView circularImageView = socialChannelSheet.channelImage;
                if (circularImageView != null) {
                    ImageLoader3 imageLoader2 = socialChannelSheet.imageLoader;
                    if (imageLoader2 != null) {
                        AppUtils2.loadDefaultProfileImage(circularImageView, imageLoader2);
                    }
                }
                return false;
            // The flag is set exactly as on success; kind 6 does the same with its own flag.
            case 5:
                ((BgRemoverShareImgActivity) this.target).imageLoading = true;
                return false;
            case 6:
                ((BgRemoverShareImgActivityTab) this.target).isImageLoading = true;
                return false;
            // Failure only hides the spinner and gives the image view no bitmap; kind 8 does the
            // same for its holder.
            case 7:
                ((BrandImageViewHolder) this.target).progressBar.setVisibility(View.GONE);
                return false;
            case 8:
                ((ImageEditorViewHolder) this.target).progressBar.setVisibility(View.GONE);
                return false;
            case 12:
                EditActivity editActivity = (EditActivity) this.target;
                if (EditActivity.isActivityAlive(editActivity)) {
                    EditActivity.countLoadedImage(editActivity, false);
                }
                return false;
            case 13:
                EditActivityTab editActivityTab = (EditActivityTab) this.target;
                int i = EditActivityTab.INITIAL_STATE;
                if (!EditActivityTab.isActivityAlive(editActivityTab)) {
                    return false;
                }
                EditActivityTab.countLoadedImage(editActivityTab, false);
                return false;
            case 16:
                ObFontConfigManager instance = ObFontConfigManager.getInstance();
                CardToolViewHolder fontPreviewHolder = (CardToolViewHolder) this.target;
                // On failure an offline cell shows its shimmer again, while an online cell still
                // drops its progress bar.
                if (instance.offlineMode) {
                    View shimmerContainer = fontPreviewHolder.shimmerContainer;
                    if (shimmerContainer != null) {
                        shimmerContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    View progressBar = fontPreviewHolder.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return false;
            case 17:
                ((LoadingViewHolder) this.target).view.setVisibility(View.GONE);
                return false;
            case 27:
                BannerViewHolder backgroundPreviewHolder = (BannerViewHolder) this.target;
                // The BgRemoverConfig animation flag picks the failure view: with animation on the
                // shimmer shows again, otherwise the progress bar hides.
                if (BgRemoverConfig.getInstance().enableAnimation) {
                    View shimmerLayout = backgroundPreviewHolder.shimmerLayout;
                    if (shimmerLayout != null) {
                        shimmerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    View progressBar = backgroundPreviewHolder.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return false;
            case 28:
                ((ShapeViewHolder) this.target).progressBar.setVisibility(View.GONE);
                return false;
            case 30:
                // The target is the loading indicator itself (InfoItemOneViewHolder); it hides
                // once the load ends either way. A null indicator is skipped.
                if (this.target != null) {
                    ((View) this.target).setVisibility(View.GONE);
                }
                return false;
            // Kinds with no case here, for example 15, 18, 22 and 26, go to the template-thumbnail
            // handling with false and need an ImageRequestListener target.
            default:
                proThumbDone(false);
                return false;
        }
    }

    /**
     * The template-grid thumbnail loaded for an ImageRequestListener (its target is the grid's
     * StickerViewHolder7). Loaded: premium users lose the pro tag, others the progress bar.
     * Failed: premium users get the pro tag back, others still lose the progress bar.
     */
    private void proThumbDone(boolean loaded) {
        // target must be an ImageRequestListener whose own target field holds a
        // StickerViewHolder7; if either cast fails, it throws ClassCastException.
        StickerViewHolder7 holder = (StickerViewHolder7) ((ImageRequestListener) this.target).target;
        // A holder that lacks the view this path uses is left unchanged; premium holders never
        // have their progress bar touched here.
        if (AppConfig.getInstance().premium) {
            if (holder.proTagView != null) {
                holder.proTagView.setVisibility(loaded ? View.GONE : View.VISIBLE);
            }
        } else if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
    }
}
