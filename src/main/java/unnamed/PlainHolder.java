/*
 * RecyclerView holder that adds nothing to the view it wraps.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainHolder extends RecyclerView.ViewHolder {
    public PlainHolder(View view) {
        super(view);
    }
}
