package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder whose container and label fields the constructor leaves null; the code that creates
 * it must assign them.
 */
public final class ItemHolder2 extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView label;

    public ItemHolder2(View itemView) {
        super(itemView);
    }
}
