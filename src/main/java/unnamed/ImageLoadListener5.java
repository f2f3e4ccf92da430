/*
 * Routes Glide load callbacks for several screens through one class, with kind choosing the branch
 * and target and extra cast to whatever that branch needs. On failure, kinds 4 and 5 show a
 * load-failure message, kinds 6 and 7 close the progress dialog and reset the editor, kinds 0 to 3
 * do nothing, and any other kind hides a row's progress view and falls back to a default profile
 * image. On success, most kinds hide loaders or resize views to the drawable's intrinsic size,
 * while kinds 4, 5 and 7 take the bitmap over themselves. Every callback returns false except
 * success in kinds 4 and 5.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.view.MyCardViewNew;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

/**
 * Image load callbacks chosen by kind. target and extra are cast per kind, so callers must pass
 * matching types. Kinds 4 to 7 expect a String extra; the default kind expects a
 * ChannelListAdapter target and a ColorItemViewHolder2 extra.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ImageLoadListener5 implements RequestListener {
    /**
     * Selects the branch in both callbacks; a value with no case of its own in a callback falls to
     * that callback's default branch.
     */
    public final int kind;
    /**
     * Screen, dialog or adapter the branch acts on; it is cast only at use, so a value that does
     * not match kind throws ClassCastException when a callback fires, not at construction.
     */
    public final Object target;
    /**
     * Per-kind companion value: a loading view, a view holder or, for kinds 4 to 7, a String. Kind
     * 0 checks it for null, while the view-holder branches dereference it directly.
     */
    public final Object extra;

    /**
     * Stores the three values unchanged; nothing is checked until a callback runs.
     */
    public ImageLoadListener5(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Reacts to a failed load per kind and always returns false, so Glide goes on with its own
     * failure handling for the request's target.
     */
    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target loadTarget, boolean isFirstResource) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                return false;

            case 4:
                ObBgRemoverMainActivity activity = (ObBgRemoverMainActivity) target;
                // Both background-remover screens read the same failure text from their resources
                // and pass it to showError.
                String error = activity.getResources().getString(StringResources.obBgRemoverErrorFailedToLoadText);
                int i = ObBgRemoverMainActivity.DEFAULT_ZERO;
                activity.showError(error);
                return false;

            case 5:
                ObBgRemoverMainActivityTab tab = (ObBgRemoverMainActivityTab) target;
                String error2 = tab.getResources().getString(StringResources.obBgRemoverErrorFailedToLoadText);
                tab.showError(error2);
                return false;

            case 6:
                ObCShapeMainActivity cShapeMainActivity = (ObCShapeMainActivity) target;
                cShapeMainActivity.dismissProgressDialog();
                cShapeMainActivity.resetEditorState();
                return false;

            case 7:
                ObCShapeMainActivityTab tab2 = (ObCShapeMainActivityTab) target;
                tab2.dismissProgressDialog();
                tab2.resetEditorState();
                return false;

            default:
                // extra is cast through RecyclerView.ViewHolder to ColorItemViewHolder2; a null
                // extra passes the cast, but the field read below then throws.
                ColorItemViewHolder2 successChannelHolder = (ColorItemViewHolder2) (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.extra;
                View progressBar = successChannelHolder.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // The fallback image is loaded only when the row's preview view and the adapter's
                // imageLoader both exist; otherwise only the progress view is hidden.
                ImageView previewImage = successChannelHolder.previewImage;
                if (previewImage != null) {
                    ChannelListAdapter adapter = (ChannelListAdapter) target;
                    ImageLoader3 imageLoader = adapter.imageLoader;
                    if (imageLoader != null) {
                        AppUtils2.loadDefaultProfileImage(previewImage, imageLoader);
                    }
                }
                return false;
        }
    }

    /**
     * Applies the loaded resource per kind: kinds 0 to 3 and the default expect a Drawable, kinds
     * 4, 5 and 7 a Bitmap. Only kinds 4 and 5 return true, which stops Glide from setting the
     * resource on its target itself.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target loadTarget, DataSource dataSource, boolean isFirstResource) {
        Object target0 = this.target;
        Object extra = this.extra;
        switch (this.kind) {
            case 0:
                BrandFrameSuccessDialog dialog = (BrandFrameSuccessDialog) target0;
                Drawable drawable = (Drawable) resource;
                View loadingView = (ShimmerFrameLayout) extra;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                MyCardViewNew cardView = dialog.brandFrameCard;
                if (cardView != null) {
                    // The ratio is width over height as floats, e.g. a 1080 by 1350 drawable gives
                    // 0.8; the raw pixel sizes are passed along with it.
                    float width1 = (float) drawable.getIntrinsicWidth();
                    float height = (float) drawable.getIntrinsicHeight();
                    cardView.setAspectRatio(width1 / height, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                View recyclerView = dialog.editorPager;
                if (recyclerView != null) {
                    // Posting runs the task later from the view's message queue instead of inside
                    // this callback.
                    recyclerView.post(new TaskRunnable4(this, 7));
                }
                return false;

            case 1:
                ColorPickerAdapter colorPickerAdapter = (ColorPickerAdapter) target0;
                Drawable canvasDrawable = (Drawable) resource;
                EditorViewHolder pi1 = (EditorViewHolder) extra;
                {
                    View footer = pi1.footer;
                    if (footer != null) {
                        footer.setVisibility(View.GONE);
                    }
                    View rv = colorPickerAdapter.recyclerView;

                    if (rv != null) {
                        // Resizing happens only once the adapter's recyclerView has a positive
                        // layout height; the room left, res0, is that height minus 50 dp,
                        // converted using the adapter's data cast to Activity.
                        if (colorPickerAdapter.recyclerView.getLayoutParams().height > 0) {
                            float dpToPx = (float) 50;
                            int res0 = (int) (colorPickerAdapter.recyclerView.getLayoutParams().height - AppUtils.dpToPx((Activity) colorPickerAdapter.data, dpToPx));

                            int origWidth = canvasDrawable.getIntrinsicWidth();
                            int targetHeight = canvasDrawable.getIntrinsicHeight();
                            boolean heightBigger;
                            // Zero or negative sizes (an unmeasured view, or a drawable without
                            // intrinsic size, which reports -1) skip resizing, which also keeps
                            // the divisions below from dividing by zero.
                            if (targetHeight > 0 && origWidth > 0 && res0 > 0) {
                                // Only an image at least as tall as wide and taller than res0 is
                                // fitted by height; any other is scaled so its width equals res0.
                                // E.g. with res0 500, a 400 wide by 800 high drawable becomes 250
                                // by 500, and an 800 by 400 one becomes 500 by 250.
                                if (targetHeight < origWidth || targetHeight <= res0) {
                                    heightBigger = false;
                                } else {
                                    heightBigger = true;
                                }

                                int newWidth;
                                int newHeight;

                                if (heightBigger) {
                                    newWidth = (origWidth * res0) / targetHeight;
                                    newHeight = res0;
                                } else {
                                    newHeight = (targetHeight * res0) / origWidth;
                                    newWidth = res0;
                                }

                                // The same size goes to both row and leftIcon; requestLayout makes
                                // each view pick up its edited params.
                                if (newHeight > 0 && newWidth > 0) {
                                    pi1.row.getLayoutParams().height = newHeight;
                                    pi1.row.getLayoutParams().width = newWidth;
                                    pi1.row.requestLayout();

                                    pi1.leftIcon.getLayoutParams().height = newHeight;
                                    pi1.leftIcon.getLayoutParams().width = newWidth;
                                    pi1.leftIcon.requestLayout();

                                    if (pi1.panel != null) {
                                        // The panel's layout change is wrapped so that any failure
                                        // is only logged and the callback still returns false.
                                        try {
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                                            params.addRule(2, R.id.canvasNameLay);
                                            params.addRule(14);
                                            pi1.panel.setGravity(80);
                                            pi1.panel.setLayoutParams(params);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;

            case 2:
                CustomSizeAdapter customSizeAdapter = (CustomSizeAdapter) target0;
                Drawable sizeDrawable = (Drawable) resource;
                CustomSizeViewHolder viewHolder = (CustomSizeViewHolder) extra;
                {
                    View rv = customSizeAdapter.recyclerView;

                    if (rv != null) {
                        // Resizing needs both the recyclerView and showCustomTile; res is the
                        // list's current height less 20 px, so before the list is measured it is
                        // zero or negative and nothing changes.
                        if (customSizeAdapter.showCustomTile) {
                            int res;
                            res = rv.getHeight() - 20;
                            int origWidth = sizeDrawable.getIntrinsicWidth();
                            int targetHeight = sizeDrawable.getIntrinsicHeight();
                            boolean heightBigger;

                            if (targetHeight > 0 && origWidth > 0 && res > 0) {
                                // Same fit rule as kind 1 but against res: with res 300, a 600
                                // wide by 900 high drawable gives 900 >= 600 and 900 > 300, so
                                // width 600*300/900 = 200 and height 300.
                                if (targetHeight >= origWidth && targetHeight > res) {
                                    heightBigger = true;
                                } else {
                                    heightBigger = false;
                                }

                                int newWidth;
                                int newHeight;

                                if (heightBigger) {
                                    newWidth = (origWidth * res) / targetHeight;
                                    newHeight = res;
                                } else {
                                    newHeight = (targetHeight * res) / origWidth;
                                    newWidth = res;
                                }

                                if (newHeight > 0 && newWidth > 0) {
                                    // Only the holder's container is resized; requestLayout
                                    // applies the changed params.
                                    viewHolder.container.getLayoutParams().height = newHeight;
                                    viewHolder.container.getLayoutParams().width = newWidth;
                                    viewHolder.container.requestLayout();
                                }
                            }
                        }
                    }
                }
                return false;

            case 3:
                CustomSizeAdapter adapter = (CustomSizeAdapter) target0;
                Drawable tileDrawable = (Drawable) resource;
                CustomCreateViewHolder viewHolder2 = (CustomCreateViewHolder) extra;
                {
                    View rv = adapter.recyclerView;

                    if (rv != null) {
                        if (adapter.showCustomTile) {
                            // Kind 3 repeats kind 2's calculation but resizes the holder's
                            // ratioLayout instead of a container.
                            int res0 = rv.getHeight() - 20;

                            int origWidth = tileDrawable.getIntrinsicWidth();
                            int targetHeight = tileDrawable.getIntrinsicHeight();
                            boolean heightBigger;

                            if (targetHeight > 0 && origWidth > 0 && res0 > 0) {
                                if (targetHeight >= origWidth && targetHeight > res0) {
                                    heightBigger = true;
                                } else {
                                    heightBigger = false;
                                }
                                int newWidth;
                                int newHeight;

                                if (heightBigger) {
                                    newWidth = (origWidth * res0) / targetHeight;
                                    newHeight = res0;
                                } else {
                                    newHeight = (targetHeight * res0) / origWidth;
                                    newWidth = res0;
                                }

                                if (newHeight > 0 && newWidth > 0) {
                                    viewHolder2.ratioLayout.getLayoutParams().height = newHeight;
                                    viewHolder2.ratioLayout.getLayoutParams().width = newWidth;
                                    viewHolder2.ratioLayout.requestLayout();
                                }
                            }
                        }
                    }
                }
                return false;

            case 4:
                ObBgRemoverMainActivity activity2 = (ObBgRemoverMainActivity) target0;
                Bitmap resultBitmap = (Bitmap) resource;

                // resultBitmap is stored before the null check, so it is set even when the
                // activity has no outputImageView.
                activity2.resultBitmap = resultBitmap;
                ImageView outputImage = activity2.outputImageView;

                if (outputImage != null) {
                    outputImage.setImageBitmap(resultBitmap);
                    activity2.outputImageView.setVisibility(View.VISIBLE);
                }

                // extra, the String given at construction, becomes the description of the
                // BgRemoverConfig instance when getInstance returns one.
                if (BgRemoverConfig.getInstance() != null) {
                    BgRemoverConfig.getInstance().description = (String) extra;
                }

                // Returning true tells Glide the bitmap is handled, so the request's target does
                // not receive it.
                return true;

            case 5:
                ObBgRemoverMainActivityTab tab = (ObBgRemoverMainActivityTab) target0;
                Bitmap bitmap = (Bitmap) resource;
                tab.resultBitmap = bitmap;
                ImageView outputImageview = tab.outputImageView;
                if (outputImageview != null) {
                    outputImageview.setImageBitmap(bitmap);
                    tab.outputImageView.setVisibility(View.VISIBLE);
                }
                if (BgRemoverConfig.getInstance() != null) {
                    BgRemoverConfig.getInstance().description = (String) extra;
                }
                return true;

            case 7:
                Bitmap sourceBitmap = (Bitmap) resource;
                Logger3.prepare();
                // The loader's bitmap is copied off the main thread; the copy then becomes the
                // shape screen's sticker there, as a picked file does (CompositeHandler kind 15).
                final ObCShapeMainActivityTab shapeTab = (ObCShapeMainActivityTab) target0;
                final String url = (String) extra;
                new Thread(() -> {
                    // When getConfig returns null, as it can for some bitmap formats, ARGB_8888 is
                    // used instead; the copy is mutable.
                    Bitmap copy = sourceBitmap.copy(sourceBitmap.getConfig() != null ? sourceBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        CompositeHandler handler = new CompositeHandler(shapeTab, 15, url, false);
                        // A failed copy (null) goes to onBitmapFailed, so the shape screen is told
                        // of the failure on the main thread too.
                        if (copy != null) {
                            handler.onBitmapLoaded(copy);
                        } else {
                            handler.onBitmapFailed(null);
                        }
                    });
                }).start();
                // Returns false without waiting for the worker thread, so Glide also delivers the
                // original bitmap to its target.
                return false;

            // Any kind with no case above lands here; only the row's progress view is hidden, and
            // the drawable is left to Glide's own target handling since false is returned.
            default:
                Drawable loadedDrawable = (Drawable) resource;
                ColorItemViewHolder2 successChannelHolder = (ColorItemViewHolder2) (androidx.recyclerview.widget.RecyclerView.ViewHolder) extra;
                View progressBar = successChannelHolder.progressBar;

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                return false;
        }
    }
}
