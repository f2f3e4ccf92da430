package unnamed;

/**
 * Told when the user picks a tag (or colour) in a list, by its name.
 */
public interface OnSelectionListener {
    void onSelectionChanged(String name);
}
