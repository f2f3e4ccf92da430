package unnamed;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Posted to a ratio page after the resize sheet switched to it: selects the ratio numbered
 * selectedNo in the page's list. When that is the "current size" entry (noColorIndex) on the
 * first catalog, slot 1 is rebuilt as "current\nW x H" from the canvas size.
 */
public final class PreviewRatioRunnable implements Runnable {
    public final CanvasResizeFragment fragment;
    public final float width;
    public final float height;
    public final Integer selectedNo;

    public PreviewRatioRunnable(CanvasResizeFragment fragment, float width, float height, Integer selectedNo) {
        this.fragment = fragment;
        this.width = width;
        this.height = height;
        this.selectedNo = selectedNo;
    }

    @Override
    public void run() {
        if (selectedNo == null || !AppUtils2.isContextAlive(fragment.getActivity()) || !fragment.isAdded()) {
            return;
        }
        try {
            fragment.applySelectedId(selectedNo);
            ArrayList<CanvasResizeRatioItem> items = fragment.ratioItems;
            // get(1) needs two items; fewer end in the catch.
            if (fragment.catalogId == 0 && selectedNo.equals(ViewDefaults.noColorIndex) && items.get(1) != null) {
                if (ViewDefaults.noColorIndex.equals(items.get(1).getNo())) {
                    items.remove(1);
                }
                CanvasResizeRatioItem current = new CanvasResizeRatioItem();
                current.setNo(ViewDefaults.noColorIndex);
                current.setWidth((int) width);
                current.setHeight((int) height);
                current.setName(fragment.getActivity().getString(R.string.current) + "\n" + (int) width + " x " + (int) height);
                current.setImage("");
                items.add(1, current);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
