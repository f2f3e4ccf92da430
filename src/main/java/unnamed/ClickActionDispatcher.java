package unnamed;

import android.view.View;

/**
 * Click on a row of a tool list. Kind 20: a tool of the success screen's tools row
 * (LayerListAdapter in tool mode); the adapter's activity slot holds the screen's callback
 * (an ItemCallback, or the bg-remover share screen's TaggedHolder), which gets the tool id (4 resize, 0 and 1 tool screens, 3 background removal, ...).
 */
public final class ClickActionDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickActionDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 20: {
                LayerListAdapter adapter = (LayerListAdapter) target;
                Integer toolId = (Integer) payload;
                // A row without an id does nothing.
                if (toolId == null) {
                    return;
                }
                if (adapter.activity instanceof ItemCallback) {
                    ((ItemCallback) adapter.activity).onItemClick(view, toolId);
                } else if (adapter.activity instanceof TaggedHolder) {
                    ((TaggedHolder) adapter.activity).onItemClick(view, toolId);
                }
                return;
            }
            default:
                return;
        }
    }
}
