package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.view.MaxHeightLinearLayout;
import com.ui.view.MyCardView;

/**
 * One page tile of a multi-page design list ({@link ChannelCollection}): the page preview inside a
 * card keeping the page's aspect ratio, its number, an icon, pro/free tags and the selection frame.
 * The tile can load a preview image (showing the loading view until it is there) or show the
 * transparent-background pattern.
 */
public final class PageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ChannelCollection adapter;
    public final MaxHeightLinearLayout sizer;
    public final MyCardView ratioHelper;
    public final CardView cardView;
    public final ImageView imageView;
    public final View loadingView;
    public final TextView labelView;
    public final ImageView iconView;
    public final ImageView proTagView;
    public final ImageView freeTagView;
    public final View selectionView;

    public PageViewHolder(ChannelCollection adapter, View view) {
        super(view);
        this.adapter = adapter;
        sizer = view.findViewById(R.id.clickViewPage);
        ratioHelper = view.findViewById(R.id.layoutPage);
        cardView = view.findViewById(R.id.cardViewPage);
        imageView = view.findViewById(R.id.imgPage);
        loadingView = view.findViewById(R.id.progressBar);
        labelView = view.findViewById(R.id.txtPageNo);
        iconView = view.findViewById(R.id.imgPageIcon);
        proTagView = view.findViewById(R.id.proLabel);
        freeTagView = view.findViewById(R.id.freeLabel);
        selectionView = view.findViewById(R.id.viewSelection);
    }

    /** Loads the preview from the path or URL; the loading view shows until it is in or failed. */
    public void loadImage(String path) {
        if (imageView == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        imageView.setBackground(null);
        adapter.imageLoader.load(imageView, path, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideLoading();
                return false;
            }
        }, LoadPriority.IMMEDIATE);
    }

    /** Shows the see-through pattern of a page whose background is fully transparent. */
    public void showTransparentBackground() {
        hideLoading();
        if (imageView != null) {
            imageView.setImageBitmap(null);
            imageView.setBackgroundResource(R.drawable.bg_app_trans_image);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
