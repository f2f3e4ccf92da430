/*
 * Sizes every card once when it is created and refills it on each bind. Callers set scale,
 * itemWidth, itemHeight, isTablet, imageLoader and clickListener before the list is shown.
 * blogList is read both when a card is bound and when it is tapped, so the list must match the
 * changes the adapter was notified of.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * The settings screen's "learn more" strip: one card per blog post (picture and title), sized
 * itemWidth by itemHeight pixels; on phones the card takes scale of the screen width when scale
 * is set. A tap hands the post to clickListener.
 */
public final class LearnMoreAdapter extends RecyclerView.Adapter<LearnMoreAdapter.PostHolder> {
    public float scale;
    public int itemWidth;
    public int itemHeight;
    public ArrayList<BlogPost> blogList = new ArrayList<>();
    public ImageLoader3 imageLoader;
    public boolean isTablet;
    public BlogItemClickCallback clickListener;

    @Override
    public int getItemCount() {
        return blogList == null ? 0 : blogList.size();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learn_more_blog, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // When the inflated card has no layout params, or either size is 0 or less, the card keeps
        // the size given by its layout.
        if (params != null && itemWidth > 0 && itemHeight > 0) {
            int width = itemWidth;
            // Tablets always use itemWidth. Phones use the screen-width share only when scale is
            // positive.
            if (!isTablet && scale > 0f) {
                width = (int) (parent.getResources().getDisplayMetrics().widthPixels * scale);
            }
            params.width = width;
            // The height keeps the itemHeight:itemWidth ratio. The product is taken as a long so
            // it cannot overflow int. For example, itemWidth 300, itemHeight 200, scale 0.5 and a
            // 1080-pixel screen give width 540 and height 200 * 540 / 300 = 360.
            params.height = (int) ((long) itemHeight * width / itemWidth);
            view.setLayoutParams(params);
        }
        return new PostHolder(view);
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        BlogPost post = blogList.get(position);
        if (holder.title != null) {
            holder.title.setText(post.title);
        }
        if (holder.image != null && imageLoader != null && post.imageUrl != null && !post.imageUrl.isEmpty()) {
            imageLoader.load(holder.image, post.imageUrl, null, LoadPriority.NORMAL);
        } else if (holder.image != null) {
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than when the card was bound, so
            // rows inserted or removed since then still resolve to the right post. NO_POSITION,
            // which is reported while the card is being removed, is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                clickListener.onBlogClick(blogList.get(pos));
            }
        });
    }

    /** One post card. */
    public static final class PostHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public PostHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgBlog);
            title = itemView.findViewById(R.id.txtBlogTitle);
        }
    }
}
