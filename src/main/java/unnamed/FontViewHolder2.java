/*
 * A RecyclerView holder that adds nothing beyond the base class's reference to its row view.
 */
package unnamed;

import android.view.View;

public final class FontViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public FontViewHolder2(View myContextView) {
        super(myContextView);
    }
}
