package unnamed;

/**
 * One industry in the post-calendar industry lists (from the server), or a marker row that the
 * lists add themselves: type -11 is the refresh row and -86 the row ending a page. The record is
 * {@link IndustryItem}; this name carries the marker-type getters the lists read.
 */
public class FeedItem extends IndustryItem {

    public FeedItem() {
        super();
    }

    /** A marker row of the given type. */
    public FeedItem(Integer type) {
        super(type);
    }

    public Integer getType() {
        return getViewType();
    }

    /** The row's marker type, as the list adapters read it. */
    public Integer getItemType() {
        return getViewType();
    }

    public Integer getItemId() {
        return getViewType();
    }
}
