package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a list row that only shows its layout (the loading / divider row of many adapters);
 * it binds no data.
 */
public class DividerHolder extends RecyclerView.ViewHolder {
    public DividerHolder(View view) {
        super(view);
    }
}
