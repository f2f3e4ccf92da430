package unnamed;

/**
 * Told when a value of an option list (a size or a colour) is checked.
 */
public interface SizeChange2 {
    void onItemChecked(int position, Boolean checked);

    void onColorSelected(Integer color);
}
