package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch on a row of the purchase banner list (kind 1): handed on to the adapter's listener (the
 * purchase screen), which stops the automatic scrolling. Never consumes the touch.
 */
public final class PurchaseTouchListener implements View.OnTouchListener {
    public final PurchaseAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public PurchaseTouchListener(PurchaseAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 1 && adapter.helper != null) {
            adapter.helper.onTouch(view, event);
        }
        return false;
    }
}
