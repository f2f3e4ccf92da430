package unnamed;

/**
 * Screen that reacts to long presses on its two share/result buttons ({@link LongClickListener}:
 * mode 0 is the primary button, any other mode the secondary one).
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
