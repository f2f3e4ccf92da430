package unnamed;

/**
 * Told when a search tag or recent keyword is tapped, and when a recent keyword is to be deleted.
 */
public interface TagEventListener {
    void onTagItemClick(int position, String tag);

    void onDeleteRecentKeyword(String tag);
}
