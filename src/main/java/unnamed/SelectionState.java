/*
 * The static fields hold one selected position and tag shared by all code; each instance keeps its
 * own index and selected flag.
 */
package unnamed;

public final class SelectionState {
    public static int selectedPosition;
    public static String selectedTag;

    public int selectionIndex;
    public boolean isSelected;
}
