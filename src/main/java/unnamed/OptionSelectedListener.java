package unnamed;

/**
 * Callback taking the int id of a selected option.
 */
public interface OptionSelectedListener {
    void onOptionSelected(int optionId);
}
