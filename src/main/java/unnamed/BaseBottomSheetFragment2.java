package unnamed;

/**
 * The base of the purchase and offer sheets (and the link sheet): the app's bottom sheet,
 * BaseBottomSheetFragment, whose back key and dismiss handling they share.
 */
public class BaseBottomSheetFragment2 extends BaseBottomSheetFragment {
}
