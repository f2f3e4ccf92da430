package unnamed;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Posted by CanvasResizeFragment2 after a ratio is picked on one of its pages: the ratio at
 * position becomes the selected size, the width and height fields show it in the chosen unit, and
 * the fixed/custom radios follow. Nothing happens once the fragment is detached or when position
 * is outside the list.
 */
public final class RatioSelectTask implements Runnable {
    public final CanvasResizeFragment2 fragment;
    public final int position;
    public final ArrayList items;
    public final int kind;

    public RatioSelectTask(CanvasResizeFragment2 fragment, int position, ArrayList items, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        CanvasResizeFragment2 fragment = this.fragment;
        if (fragment == null || !fragment.isAdded() || items == null || position < 0 || position >= items.size()) {
            return;
        }
        Object picked = items.get(position);
        if (!(picked instanceof CanvasResizeRatioItem)) {
            return;
        }
        CanvasResizeRatioItem item = (CanvasResizeRatioItem) picked;
        fragment.selectedRatio = item;
        if (item.getNo() != null) {
            ViewDefaults.lastPosition = item.getNo();
        }
        if (item.getWidth() == null || item.getHeight() == null) {
            return;
        }
        fragment.sampleWidth = item.getWidth();
        fragment.sampleHeight = item.getHeight();
        fragment.widthValue = item.getWidth();
        fragment.heightValue = item.getHeight();
        fragment.autoResize = false;
        fragment.hasPendingChanges = true;
        if (fragment.widthEdit != null && fragment.heightEdit != null) {
            float perUnit = pixelsPerUnit(fragment);
            if (perUnit == 1.0F) {
                fragment.widthEdit.setText(String.valueOf(item.getWidth()));
                fragment.heightEdit.setText(String.valueOf(item.getHeight()));
            } else {
                fragment.widthEdit.setText(String.valueOf(CanvasResizeFragment2.roundToPrecision(item.getWidth() / perUnit)));
                fragment.heightEdit.setText(String.valueOf(CanvasResizeFragment2.roundToPrecision(item.getHeight() / perUnit)));
            }
            fragment.previousUnit = fragment.selectedUnit;
        }
        CanvasResizeFragment2.updateFixedRatioRadios(fragment);
    }

    /** Pixels in one unit of the fragment's chosen unit; 1 for pixels or no unit yet. */
    private static float pixelsPerUnit(CanvasResizeFragment2 fragment) {
        int unit = fragment.selectedUnit;
        if (unit == R.id.txt_centimeters) {
            return fragment.centimetersPerPixel;
        } else if (unit == R.id.txt_millimeters) {
            return fragment.millimetersPerPixel;
        } else if (unit == R.id.txt_inches) {
            return fragment.inchesPerPixel;
        }
        return 1.0F;
    }
}
