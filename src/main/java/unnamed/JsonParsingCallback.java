package unnamed;

import android.view.View;

/**
 * A tap on the refresh row of the design-learning list ({@link ItemAdapter}, kind 19): the page
 * that failed is asked for again.
 */
public final class JsonParsingCallback implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int kind;

    public JsonParsingCallback(ItemAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LearnDesignFragment listener = adapter.itemClickListener;
        if (listener == null) {
            return;
        }
        int page = adapter.lastPosition != null && adapter.lastPosition > 0 ? adapter.lastPosition : 1;
        listener.onLoadMore(page, Boolean.TRUE);
    }
}
