/*
 * Forwards a click on an adapter row to the adapter's context as an ItemCallback. Mode 0 reports
 * an item click with an empty string and resets the adapter's selected gradient to the default;
 * any other mode reports the row as checked.
 */
package unnamed;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {

    public final int mode;
    public final MixedItemAdapter adapter;
    public final int position;

    public SelectionClickListener(MixedItemAdapter owner, int position, int inMode) {
        this.mode = inMode;
        this.adapter = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode){
            case 0:
                // The adapter's context must implement ItemCallback, or the cast throws. A null
                // context does nothing.
                ItemCallback clickCallback = (ItemCallback) this.adapter.context;
                if (clickCallback != null) {
                    clickCallback.onItemClick(this.position,"");
                    // After the default gradient becomes the selection, every row is rebound so
                    // the change appears across the list.
                    this.adapter.setSelectedGradient(new GradientColor(AppConstants2.defaultGradient));
                    this.adapter.notifyDataSetChanged();
                }
                break;

            default:
                ItemCallback checkCallback = (ItemCallback) this.adapter.context;
                if (checkCallback != null) {
                    checkCallback.onItemChecked(this.position,true);
                }
                return;
        }
    }
}
