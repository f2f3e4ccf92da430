/*
 * Supplies RecyclerView grid span sizes for one of several adapters. adapterType, fixed at
 * construction, picks the class the stored adapter is cast to and the view-type rule that applies.
 * Each call looks up the view type at the position and returns either a single span or the layout
 * manager's full span count. The adapter must be of the class its adapterType expects, or the cast
 * throws ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

// Gives header/ad view types the full row width and other items a single span, per adapter type.
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final GridLayoutManager layoutManager;
    /**
     * Selects the switch branch: 0 through 9 have their own cases, and any other value uses the
     * default, which expects a SampleCardAdapter.
     */
    public final int adapterType;

    /**
     * Stores the three values as given; nothing is checked until getSpanSize casts the adapter.
     */
    public GridSpanSizeLookup(androidx.recyclerview.widget.RecyclerView.Adapter adapter, GridLayoutManager layoutManager, int adapterType) {
        this.adapterType = adapterType;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    /**
     * Every branch returns either 1 or layoutManager.getSpanCount(). The variable item is never reassigned, so
     * it always stands for 1.
     */
    @Override
    public final int getSpanSize(int position) {
        int item = 1;
        // The span count is read from the layout manager on each call, so a change to it takes
        // effect without rebuilding this lookup.
        switch (adapterType) {
            // Cases 0 and 7 invert the usual rule: only view type -26 gets 1, and every other type
            // gets layoutManager.getSpanCount().
            case 0: {
                TemplateListAdapter sampleImageAdapter = (TemplateListAdapter) this.adapter;
                // For example, with a span count of 3, a -26 item takes one cell and any other
                // item fills the row.
                if (sampleImageAdapter.getItemViewType(position) == -26) {
                    return 1;
                }
                return this.layoutManager.getSpanCount();
            }
            // Only view type -7 fills the row here; every other type takes a single span.
            case 1: {
                CatalogAdapter catalogAdapter = (CatalogAdapter) this.adapter;
                if (catalogAdapter.getItemViewType(position) == -7) {
                    return this.layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
            // Cases 2, 3, 6, 8, 9 and the default share one rule: view types -66 and -63 get
            // layoutManager.getSpanCount(), and all others get 1.
            case 2: {
                PopularTagAdapter popularTagAdapter = (PopularTagAdapter) this.adapter;
                int itemViewType = popularTagAdapter.getItemViewType(position);
                GridLayoutManager layoutManager = this.layoutManager;
                // With a span count of 4, types -66 and -63 return 4, while for example type 0
                // returns 1.
                if (itemViewType == -66) {
                    return layoutManager.getSpanCount();
                }
                if (itemViewType != -63) {
                    return item;
                }
                return layoutManager.getSpanCount();
            }
            case 3: {
                // ItemAdapter gets the same -66 and -63 rule as case 2.
                ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                int itemViewType = itemAdapter.getItemViewType(position);
                if (itemViewType == -66) {
                    return this.layoutManager.getSpanCount();
                }
                return (itemViewType != -63) ? item : this.layoutManager.getSpanCount();
            }
            // Cases 4 and 5 give layoutManager.getSpanCount() to view types 1 and 2, and 1 to everything else.
            case 4: {
                TemplateGridAdapter templateRecentGridAdapter = (TemplateGridAdapter) this.adapter;
                int itemViewType = templateRecentGridAdapter.getItemViewType(position);
                GridLayoutManager layoutManager = this.layoutManager;
                // With a span count of 2, types 1 and 2 each return 2, while type 0 returns 1.
                if (itemViewType == 1) {
                    return layoutManager.getSpanCount();
                }
                if (itemViewType == 2) {
                    return layoutManager.getSpanCount();
                }
                return item;
            }
            case 5: {
                FontFamilySearchAdapter fontFamilySearchAdapter = (FontFamilySearchAdapter) this.adapter;
                int itemViewType = fontFamilySearchAdapter.getItemViewType(position);
                GridLayoutManager layoutManager = this.layoutManager;
                if (itemViewType == 1) {
                    return layoutManager.getSpanCount();
                }
                if (itemViewType == 2) {
                    return layoutManager.getSpanCount();
                }
                return item;
            }
            case 6: {
                // Cases 6 and 9 both cast to StickerCardAdapter and apply the same rule.
                StickerCardAdapter cardStickerAdapter3 = (StickerCardAdapter) this.adapter;
                int itemViewType = cardStickerAdapter3.getItemViewType(position);
                if (itemViewType == -66) {
                    return this.layoutManager.getSpanCount();
                }
                return (itemViewType != -63) ? item : this.layoutManager.getSpanCount();
            }
            case 7: {
                // Same rule as case 0, applied to a PostCalendarAdapter.
                PostCalendarAdapter postCalendarAdapter = (PostCalendarAdapter) this.adapter;
                if (postCalendarAdapter.getItemViewType(position) == -26) {
                    return 1;
                }
                return this.layoutManager.getSpanCount();
            }
            case 8: {
                // CardStickerAdapter2 follows the -66 and -63 rule as well.
                CardStickerAdapter2 cardStickerAdapter2 = (CardStickerAdapter2) this.adapter;
                int itemViewType = cardStickerAdapter2.getItemViewType(position);
                if (itemViewType == -66) {
                    return this.layoutManager.getSpanCount();
                }
                return (itemViewType != -63) ? item : this.layoutManager.getSpanCount();
            }
            case 9: {
                StickerCardAdapter stickerCardAdapter = (StickerCardAdapter) this.adapter;
                int itemViewType = stickerCardAdapter.getItemViewType(position);
                if (itemViewType == -66) {
                    return this.layoutManager.getSpanCount();
                }
                if (itemViewType != -63) {
                    return item;
                }
                return this.layoutManager.getSpanCount();
            }
            // Reached for any adapterType outside 0 to 9, so such instances need a
            // SampleCardAdapter.
            default: {
                SampleCardAdapter sampleCardAdapter = (SampleCardAdapter) this.adapter;
                int itemViewType = sampleCardAdapter.getItemViewType(position);
                if (itemViewType == -66) {
                    return this.layoutManager.getSpanCount();
                }
                if (itemViewType != -63) {
                    return item;
                }
                return this.layoutManager.getSpanCount();
            }
        }
    }
}
