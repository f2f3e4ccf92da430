package unnamed;

/**
 * Which page alignment the selected sticker was last given in the editor. The flags come in two
 * groups, vertical (top, middle, bottom) and horizontal (left, center, right); setting one clears
 * the others of its group only.
 */
public final class AlignmentState {
    public static boolean isTopAligned;
    public static boolean isMiddleAligned;
    public static boolean isBottomAligned;
    public static boolean isLeftAligned;
    public static boolean isCenterAligned;
    public static boolean isRightAligned;

    private AlignmentState() {
    }
}
