package unnamed;

/**
 * Told when the check box of a channel row in a channel list (MixedItemAdapter) changes.
 */
public interface ChannelRowListener {
    void onChannelChecked(int position, Object channel, boolean checked);
}
