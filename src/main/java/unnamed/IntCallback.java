package unnamed;

/**
 * Told which int value was picked (a colour, a position).
 */
public interface IntCallback {
    void onItemSelected(int value);
}
