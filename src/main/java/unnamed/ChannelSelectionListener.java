package unnamed;

/**
 * Told the day a post is scheduled for, once the user has picked it. month is 0-based, as in
 * Calendar.
 */
public interface ChannelSelectionListener {
    void onDateSet(int year, int month, int day);
}
