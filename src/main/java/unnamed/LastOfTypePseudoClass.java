package unnamed;

/**
 * Selector for the :last-of-type pseudo-class; the three ints pass straight to
 * PseudoClassSelector.
 */
public final class LastOfTypePseudoClass extends PseudoClassSelector {
    public LastOfTypePseudoClass(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final String toString() {
        return ":last-of-type";
    }
}
