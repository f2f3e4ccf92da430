package unnamed;

/**
 * Dismiss handler of the tooltip shown over a layer row. The tooltip is a one-off hint that keeps
 * no state, so closing it has nothing to undo.
 */
public final class LayerTooltipStyle implements PopupDismissListener {

    @Override
    public void onDismiss() {
        // nothing held: the popup itself is gone
    }
}
