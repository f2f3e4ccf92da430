/*
 * Builds each intro page in code instead of from a layout: a full-size FrameLayout holding the
 * background ImageView, with the title ImageView pinned to the top centre. The title draws above
 * the background because it is added later. The two lists are public and filled by the caller. The
 * page count follows titleList alone, so a page with no background id is shown blank rather than
 * dropped.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Pages of the startup intro: each page shows its background picture (imageList) with its title
 * picture (titleList) over it, both drawable ids. There are as many pages as titles.
 */
public final class IntroPagerAdapter extends RecyclerView.Adapter<IntroPagerAdapter.PageHolder> {
    public ArrayList<Integer> titleList = new ArrayList<>();
    public ArrayList<Integer> imageList = new ArrayList<>();

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView title = new ImageView(parent.getContext());
        title.setAdjustViewBounds(true);
        // The title fills the width, and adjustViewBounds lets its WRAP_CONTENT height follow the
        // drawable's aspect ratio.
        page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        return new PageHolder(page, image, title);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // Both views are set on every bind, with a blank when there is no id, because a recycled
        // holder would otherwise keep the previous page's picture. For example, with 3 titles and
        // 2 images, page 2 shows its title over an empty background.
        if (imageList != null && position < imageList.size() && imageList.get(position) != null) {
            holder.image.setImageResource(imageList.get(position));
        } else {
            holder.image.setImageDrawable(null);
        }
        if (titleList != null && position < titleList.size() && titleList.get(position) != null) {
            holder.title.setImageResource(titleList.get(position));
        } else {
            holder.title.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null title list gives zero pages.
        return titleList != null ? titleList.size() : 0;
    }

    /** One intro page. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView title;

        public PageHolder(FrameLayout page, ImageView image, ImageView title) {
            super(page);
            this.image = image;
            this.title = title;
        }
    }
}
