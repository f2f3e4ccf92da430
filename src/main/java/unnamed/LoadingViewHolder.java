package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Holder of the loading row (view_loading_item) at the end of paged lists. view is its progress
 * indicator (the row itself when the layout has none), hidden once loading has finished.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        View progress = itemView.findViewById(R.id.loadMore);
        this.view = progress != null ? progress : itemView;
    }
}
