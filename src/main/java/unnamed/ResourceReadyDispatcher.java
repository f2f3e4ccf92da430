/*
 * Glide target that routes a loaded image to one of many screens, with kind choosing how target is
 * cast and whether resource is a Bitmap or a Drawable. The pairing is fixed by whoever builds the
 * instance, and a mismatch fails with ClassCastException inside onResourceReady. Most branches
 * first check that the host is alive or that its views exist, so a load that completes after the
 * host is gone does nothing. They then show, print or save the image, or signal that loading
 * finished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.karumi.dexter.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.activity.ShareImgActivityTab;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ResourceReadyDispatcher extends SimpleTarget {
    /**
     * Selects the branch in onResourceReady; 14 and 15 share one, and any value without its own
     * case falls to the default.
     */
    public final int kind;
    /**
     * The object the result is delivered to, stored untyped and cast according to kind.
     */
    public final Object target;

    public ResourceReadyDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // SimpleTarget
    public final void onResourceReady(Object resource, Transition glideAnimation) {
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) resource;
                Object obj = this.target;
                ImageView mainImg = (ImageView) obj;
                if (mainImg != null) {
                    mainImg.setImageDrawable(drawable);
                    break;
                }
                break;
            case 1:
                Bitmap bitmap = (Bitmap) resource;
                BgRemoverShareImgActivity activity = (BgRemoverShareImgActivity) this.target;
                if (BgRemoverShareImgActivity.isAlive(activity)) {
                    // Printing builds a new MultiTypeHolder from the activity's activity field,
                    // sets size 1 and names the job from app_name plus "_Print", for example
                    // "MyApp_Print". Kinds 2, 7, 14 and 15 repeat this for their own hosts.
                    MultiTypeHolder mPhotoPrintHelper = new MultiTypeHolder(activity.activity);
                    mPhotoPrintHelper.size = 1;
                    mPhotoPrintHelper.printBitmap(activity.getString(R.string.app_name) + "_Print", bitmap);
                    break;
                }
                break;
            case 2:
                Bitmap bitmap2 = (Bitmap) resource;
                BgRemoverShareImgActivityTab activity2 = (BgRemoverShareImgActivityTab) this.target;
                if (BgRemoverShareImgActivityTab.isActivityAlive(activity2)) {
                    MultiTypeHolder mPhotoPrintHelper2 = new MultiTypeHolder(activity2.activity);
                    mPhotoPrintHelper2.size = 1;
                    mPhotoPrintHelper2.printBitmap(activity2.getString(R.string.app_name) + "_Print", bitmap2);
                    break;
                }
                break;
            case 3:
                Drawable drawable2 = (Drawable) resource;
                EditActivity activity3 = (EditActivity) this.target;
                if (EditActivity.isActivityAlive(activity3)) {
                    // Kinds 3 and 4 do not use the drawable. They only pass true to the edit
                    // screen's static hook, and only while that screen is alive.
                    EditActivity.setImageLoaded(activity3, true);
                    break;
                }
                break;
            case 4:
                Drawable drawable3 = (Drawable) resource;
                EditActivityTab activity4 = (EditActivityTab) this.target;
                if (EditActivityTab.isActivityAlive(activity4)) {
                    EditActivityTab.countLoadedImage(activity4, true);
                    break;
                }
                break;
            case 5:
                Bitmap bitmap3 = (Bitmap) resource;
                EraserFragment eraser = (EraserFragment) this.target;
                try {
                    // pendingLoad is set before anything else and cleared only after loadImage
                    // runs. If the fragment is not resumed, the new sourceBitmap waits with the
                    // flag still true.
                    eraser.pendingLoad = true;
                    eraser.dismissDialog();
                    // A recycled resource is not used, so sourceBitmap keeps its previous value.
                    if (!bitmap3.isRecycled()) {
                        eraser.sourceBitmap = null;
                        eraser.sourceBitmap = Bitmap.createBitmap(bitmap3);
                        if (eraser.resumed && eraser.pendingLoad) {
                            eraser.loadImage(true);
                            eraser.pendingLoad = false;
                        }
                    } else {
                        bitmap3.isRecycled();
                    }
                } catch (Throwable e) {
                    // Any error, including one from dismissDialog or loadImage, is printed and
                    // swallowed, which can leave pendingLoad true.
                    e.printStackTrace();
                }
                break;
            case 6:
                Drawable drawable4 = (Drawable) resource;
                // Kind 6 shows the drawable in the guide fragment's imgPostInfoImg and does
                // nothing when that view is null.
                ImageView imageView = ((InstagramGuideFragment) this.target).imgPostInfoImg;
                if (imageView != null) {
                    imageView.setImageDrawable(drawable4);
                    break;
                }
                break;
            case 7:
                Bitmap bitmap4 = (Bitmap) resource;
                MyDesignFragment myDesignFragment = (MyDesignFragment) this.target;
                if (AppUtils2.isContextAlive(myDesignFragment.hostActivity)) {
                    MultiTypeHolder mPhotoPrintHelper3 = new MultiTypeHolder(myDesignFragment.hostActivity);
                    mPhotoPrintHelper3.size = 1;
                    mPhotoPrintHelper3.printBitmap(myDesignFragment.getString(R.string.app_name) + "_Print", bitmap4);
                    break;
                }
                break;
            case 8:
                Bitmap resource2 = (Bitmap) resource;
                ObCShapeMainActivity activity5 = (ObCShapeMainActivity) this.target;
                // The drawable is stored even when backImage is missing; only the tiling and
                // background step is skipped. REPEAT on both axes fills backImage by tiling the
                // bitmap instead of stretching it.
                activity5.shapeDrawable = new BitmapDrawable(activity5.getResources(), resource2);
                if (activity5.backImage != null) {
                    activity5.shapeDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    activity5.shapeDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    activity5.backImage.setBackground(activity5.shapeDrawable);
                    break;
                }
                break;
            case 9:
                Bitmap resource22 = (Bitmap) resource;
                ObCShapeMainActivityTab activityTab = (ObCShapeMainActivityTab) this.target;
                activityTab.shapeDrawable = new BitmapDrawable(activityTab.getResources(), resource22);
                if (activityTab.backImage != null) {
                    activityTab.shapeDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    activityTab.shapeDrawable.setTileModeY(Shader.TileMode.REPEAT);
                    BitmapDrawable bitmapDrawable = activityTab.shapeDrawable;
                    // The tablet variant does not set the background itself. It posts a
                    // TaskRunnable carrying the drawable to frontHostLayout, so that step runs
                    // later on the UI thread, and nothing is posted when backImage or
                    // frontHostLayout is null.
                    View view = activityTab.frontHostLayout;
                    if (view != null) {
                        view.post(new TaskRunnable(activityTab, 2, bitmapDrawable, false));
                        break;
                    }
                }
                break;
            case 10:
                Bitmap bitmap5 = (Bitmap) resource;
                ZoomImageHolder holder = (ZoomImageHolder) this.target;
                // The zoom viewer is set up only when both views exist and the bitmap is not
                // recycled: zoom up to 5x, double tap to 2x, then the spinner is hidden. Kind 11
                // does the same for ZoomImageViewHolder.
                if (holder.imgScale != null && holder.progressBar != null && !bitmap5.isRecycled()) {
                    holder.imgScale.setZoomEnabled(true);
                    holder.imgScale.setMaxScale(5.0f);
                    holder.imgScale.setDoubleTapZoomScale(2.0f);
                    holder.imgScale.setImage(ImageSource.bitmap(bitmap5));
                    holder.progressBar.setVisibility(View.GONE);
                    break;
                }
                break;
            case 11:
                Bitmap bitmap6 = (Bitmap) resource;
                ZoomImageViewHolder zoomImageViewHolder = (ZoomImageViewHolder) this.target;
                if (zoomImageViewHolder.imgScale != null && zoomImageViewHolder.progressBar != null && !bitmap6.isRecycled()) {
                    zoomImageViewHolder.imgScale.setZoomEnabled(true);
                    zoomImageViewHolder.imgScale.setMaxScale(5.0f);
                    zoomImageViewHolder.imgScale.setDoubleTapZoomScale(2.0f);
                    zoomImageViewHolder.imgScale.setImage(ImageSource.bitmap(bitmap6));
                    zoomImageViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                }
                break;
            case 12:
                Drawable drawable5 = (Drawable) resource;
                BrandFrameFragment brandFrameFragment = (BrandFrameFragment) this.target;
                brandFrameFragment.brandFrameImage.setImageDrawable(drawable5);
                break;
            case 13:
                Bitmap bitmap7 = (Bitmap) resource;
                CardEditorFragment cardEditorFragment = (CardEditorFragment) this.target;
                // Export state is reset first. The save then runs on the IO scheduler, and
                // its result reaches BitmapSubscriber on the main thread.
                if (AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded()) {
                    cardEditorFragment.resetExportState();
                    ImageSaveTask task = new ImageSaveTask(1, cardEditorFragment, bitmap7);
                    CallableObservable observable = new CallableObservable(task);
                    observable.subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread()).subscribe(new BitmapSubscriber(cardEditorFragment));
                    break;
                }
                break;
            case 14:
            case 15:
                // The share screen's print: kind 14 loads a bitmap, kind 15 a drawable.
                Bitmap printBitmap = kind == 14 ? (Bitmap) resource : ((BitmapDrawable) resource).getBitmap();
                ShareImgActivityTab shareActivity = (ShareImgActivityTab) this.target;
                // Printing happens only while the share screen is alive. For kind 15 the resource
                // must be a BitmapDrawable, or the cast above fails.
                if (AppUtils2.isActivityAlive(shareActivity)) {
                    MultiTypeHolder printHelper = new MultiTypeHolder(shareActivity);
                    printHelper.size = 1;
                    printHelper.printBitmap(shareActivity.getString(R.string.app_name) + "_Print", printBitmap);
                }
                break;
            default:
                Drawable fadeInDrawable = (Drawable) resource;
                // Every other kind above 12, or below 0, lands here and must target a
                // TextEffectListFragment.
                TextEffectListFragment.onTextureDownloadResult((TextEffectListFragment) this.target, true);
                break;
        }
    }
}
