package unnamed;

/**
 * Told when an item of an option list is checked or clicked.
 */
public interface VectorUtils {
    void onItemChecked(int position, Boolean checked);

    void onItemClick(int position, String value);
}
