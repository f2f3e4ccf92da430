package unnamed;

import android.view.View;

/**
 * Click handling of a few list cells and snackbars, chosen by kind:
 * 0-5, cells that take a tap but have nothing to do (placeholder and disabled cells);
 * 3 with a palette holder, hands the tapped colour palette to the palette list's hub;
 * 23 and 24, the "Retry" action of the purchase screens' billing error snackbar, which runs
 * the failed billing query again.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;
    public final Object item;
    public final BillingErrorSource operation;
    public final ActionType source;

    public ColorClickListener(int kind) {
        this(null, -1, kind, null, null, null);
    }

    public ColorClickListener(Object owner, int kind, BillingErrorSource operation, ActionType source) {
        this(owner, -1, kind, null, operation, source);
    }

    public ColorClickListener(Object holder, int position, int kind, Object item) {
        this(holder, position, kind, item, null, null);
    }

    private ColorClickListener(Object owner, int position, int kind, Object item, BillingErrorSource operation, ActionType source) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
        this.item = item;
        this.operation = operation;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                // The list's hub (the brand frame sheet's) selects the palette and recolours the frames.
                if (owner instanceof ColorViewHolder4 && ((ColorViewHolder4) owner).adapter.context instanceof LoadCallback2) {
                    ((LoadCallback2) ((ColorViewHolder4) owner).adapter.context).onItemLoaded(position, (ColorPaletteItem) item);
                }
                return;
            case 23:
            case 24:
                retryBilling();
                return;
            default:
                // The cell takes the tap so it does not reach the list behind it.
        }
    }

    private void retryBilling() {
        BillingManager billing = BillingManager.getInstance();
        // The billing manager names the same reasons with ActionType.
        ActionType actionType = source != null ? ActionType.valueOf(source.name()) : ActionType.AUTO_SYNC;
        billing.resetRetryDelay();
        if (operation == BillingErrorSource.QUERY_PURCHASE) {
            billing.queryPurchasesAsync(false, actionType);
        } else {
            billing.queryProductDetails(true, actionType);
        }
    }
}
