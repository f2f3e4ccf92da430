package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The card at the end of the post list (the end-of-list marker) that starts a new post. */
public class PostActionHolder extends RecyclerView.ViewHolder {
    public PostActionHolder(View itemView) {
        super(itemView);
    }
}
