package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.CustomImageView;

/**
 * Glide listener for two image loads, picked by kind.
 * 0: BrandFrameBottomSheet's background image (owner the sheet, view the loading shimmer, extra
 * the frame card): the shimmer goes away once the load ends and the card shows in the image's
 * shape, then the frame pages are sized to it (TaskRunnable4 kind 9); Glide puts the image in the view.
 * 2: a cropped image for the selected frame image of the editor (owner the CardEditorFragment,
 * view its CustomImageView, extra the image path): the bitmap replaces the frame's image, which
 * keeps the path, and the editor records the change.
 */
public final class BindingHolder implements RequestListener {
    public final int kind;
    public final Object owner;
    public final Object view;
    public final Object extra;

    public BindingHolder(Object owner, Object view, Object extra, int kind) {
        this.owner = owner;
        this.view = view;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (kind == 0) {
            hideShimmer();
        }
        // Glide goes on with its own failure handling (error drawable).
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0:
                hideShimmer();
                if (extra instanceof MyCardViewNew) {
                    ((MyCardViewNew) extra).setVisibility(View.VISIBLE);
                    // The card takes the image's shape; once laid out, each frame page takes its size.
                    if (resource instanceof Drawable) {
                        Drawable image = (Drawable) resource;
                        ((MyCardViewNew) extra).setAspectRatio(image.getIntrinsicWidth() / (float) image.getIntrinsicHeight(), image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    }
                    ((MyCardViewNew) extra).post(new TaskRunnable4(this, 9));
                }
                return false;
            case 2: {
                CardEditorFragment editor = (CardEditorFragment) owner;
                CustomImageView frameImage = (CustomImageView) view;
                Bitmap bitmap = null;
                if (resource instanceof Bitmap) {
                    bitmap = (Bitmap) resource;
                } else if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                if (bitmap != null && frameImage != null) {
                    frameImage.setImage(bitmap);
                    frameImage.setUrl((String) extra);
                    frameImage.setLoaded(true);
                    frameImage.invalidate();
                    editor.stickerChanged = true;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void hideShimmer() {
        if (view instanceof ShimmerFrameLayout) {
            ((ShimmerFrameLayout) view).setVisibility(View.GONE);
        }
    }
}
