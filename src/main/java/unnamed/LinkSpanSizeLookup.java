package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the link-sticker grid: the header row (null entry) fills the whole row, which is
 * the adapter's spanCount on tablets and 4 columns on phones; each link cell takes one span.
 */
public final class LinkSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public static final int PHONE_COLUMNS = 4;

    public final LinkAdapter adapter;
    public final boolean isTablet;

    public LinkSpanSizeLookup(LinkAdapter adapter, boolean isTablet) {
        this.adapter = adapter;
        this.isTablet = isTablet;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.getItemViewType(position) == LinkAdapter.VIEW_TYPE_HEADER) {
            return isTablet ? adapter.spanCount : PHONE_COLUMNS;
        }
        return 1;
    }
}
