package unnamed;

/**
 * Plain mutable holder. A new instance has index 0 and is not selected.
 */
public final class SelectionState {
    public int selectionIndex;
    public boolean isSelected;
}
