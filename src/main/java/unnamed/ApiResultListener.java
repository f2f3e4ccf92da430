package unnamed;

/**
 * Screen or list host that reacts to its channel list: taps on channel rows and the add row,
 * paging, and long presses on rows ({@link LongClickListener}: mode 0 the primary kind, any other
 * mode the secondary one). Every callback is optional.
 */
public interface ApiResultListener {
    /** A channel row of a channel list was tapped. */
    default void onChannelClick(int position) {
    }

    /** The "add channel" row was tapped. */
    default void onAddChannelClick() {
    }

    /** The list started or stopped loading its next page. */
    default void onLoadMoreStateChanged(boolean isLoading) {
    }

    /** The list moved to another page of channels. */
    default void onPageChanged(int pageNumber) {
    }

    /** Long press on a channel row of the first kind (ChannelListAdapter mode 0). */
    default void onPrimaryLongClick() {
    }

    /** Long press on a channel row of the second kind. */
    default void onSecondaryLongClick() {
    }
}
