package unnamed;

/**
 * Whether the purchase offer bottom sheet is on screen, so a second one is not stacked on it.
 */
public final class OfferDialogState {
    public static boolean isBottomSheetShown = false;

    private OfferDialogState() {
    }
}
