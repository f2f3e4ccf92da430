package unnamed;

/**
 * Represents the <code>:first-of-type</code> pseudo-class, used to select the first element of a specific type.
 */
public final class FirstOfTypeSelector extends PseudoClassSelector {

    /**
     * Constructs a new <code>:first-of-type</code> pseudo-class selector.
     */
    public FirstOfTypeSelector(final int specificity, final int specificity2, final int specificity3) {
        // The three values go unchanged to PseudoClassSelector.
        super(specificity, specificity2, specificity3);
    }

    /**
     * Converts the selector to its string representation.
     *
     * @return the string representation of the selector, i.e., <code>":first-of-type"</code>
     */
    @Override
    public final String toString() {
        // The text is fixed and does not depend on the values given to the constructor.
        return ":first-of-type";
    }
}
