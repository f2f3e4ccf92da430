package unnamed;

public final class IndexSelector extends BaseVisitor {

    public final int index;
    /**
     * 0 selects elements at the index, 1 selects elements after it, any other value selects elements before it
     */
    public final int comparison;

    /**
     * Constructor. Create a matcher that matches elements by their position relative to the given index.
     *
     * @param index Element sibling index
     * @param comparison      0 = Equals, 1 = Greater than, other = Less than
     */
    public IndexSelector(final int index, final int comparison) {
        this.comparison = comparison;
        this.index = index;
    }

    @Override
    public final boolean matches(final Element root, final Element element) {
        switch (comparison){
            case 0:
                return element.elementSiblingIndex() == index;
            case 1:
                return element.elementSiblingIndex() > index;
            default:
                return element != root && element.elementSiblingIndex() < index;
        }
    }

    @Override
    public final String toString() {
        switch (comparison){
            case 0:
                return String.format(":eq(%d)", index);
            case 1:
                return String.format(":gt(%d)", index);
            default:
                return String.format(":lt(%d)", index);
        }
    }
}
