package unnamed;

/**
 * A screen that shows a channel list (ChannelListAdapter) and is told which channel row was
 * tapped; the adapter's click dispatcher passes the row's adapter position.
 */
public interface ChannelClickHandler {
    void onChannelClick(int position);
}
