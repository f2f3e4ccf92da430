package unnamed;

/**
 * Screen that reacts to long presses on its two share/result buttons ({@link LongClickListener}:
 * mode 0 is the primary button, any other mode the secondary one).
 */
public interface ApiResultListener {

    void onPrimaryLongClick();

    void onSecondaryLongClick();
}
