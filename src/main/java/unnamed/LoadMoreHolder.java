package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "load more" row at the end of the popular tag list; its adapter sets the click.
 */
public final class LoadMoreHolder extends RecyclerView.ViewHolder {
    public LoadMoreHolder(View itemView) {
        super(itemView);
    }
}
