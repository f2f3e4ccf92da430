package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "add" tile at the end of the list of brand images in the editor picker (MultiTypeAdapter mode 1); the adapter sets its click listener.
 */
public final class AddImageEditorViewHolder extends RecyclerView.ViewHolder {
    public AddImageEditorViewHolder(View itemView) {
        super(itemView);
    }
}
