package unnamed;

/**
 * One tab of the canvas auto-resize sheet (CanvasResizeFragment3): the ratios of one catalog,
 * listed as CanvasResizeFragment lists them. A tap checks or unchecks a ratio and hands it to the
 * sheet, which collects the sizes to build; the custom-size entry (no 0) is never checked, the
 * sheet opens its size dialog instead.
 */
public class RatioItemFragment extends CanvasResizeFragment {

    @Override
    public void onItemClick(int position, Object item) {
        if (!(getParentFragment() instanceof CanvasResizeFragment3) || !(item instanceof CanvasResizeRatioItem)) {
            return;
        }
        CanvasResizeRatioItem ratio = (CanvasResizeRatioItem) item;
        if (ratio.getNo() != null && ratio.getNo() != 0) {
            ratio.setSelected(!ratio.isSelected());
        }
        ((CanvasResizeFragment3) getParentFragment()).onRatioItemSelected(position, ratio.isSelected(), ratio);
    }
}
