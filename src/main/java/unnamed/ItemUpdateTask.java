/*
 * A Runnable that first passes the chosen position to the resize fragment, then either rebuilds or
 * drops the ratio entry at index 1 of that fragment's list, and forwards a list to the
 * CanvasResizeFragment2 registered under its class name. The entry is rebuilt only when catalogId
 * is 0 and the static ViewDefaults.lastPosition and lastIndex both equal noColorIndex. Any error
 * is printed and swallowed.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

// Updates the "current size" entry of the ratio list and passes the list to the ratio fragment.
public final class ItemUpdateTask implements Runnable {
    public final CanvasResizeFragment fragment;
    /**
     * Holds the checkedId given to the constructor; it is used both for applySelectedId and, in
     * the else branch, as the position posted to the image fragment.
     */
    public final Integer position;
    public final float width;
    public final float height;
    public final ArrayList items;

    public ItemUpdateTask(CanvasResizeFragment fragment, Integer checkedId,
                          float width, float height, ArrayList items) {
        this.fragment = fragment;
        this.position = checkedId;
        this.width = width;
        this.height = height;
        this.items = items;
    }

    @Override
    public void run() {
        try {
            // Runs before either branch, so the selection is applied even if the list handling
            // below throws.
            fragment.applySelectedId(position);
            if (fragment.catalogId == 0 &&
                    ViewDefaults.lastPosition != null &&
                    ViewDefaults.lastIndex != null &&
                    ViewDefaults.lastPosition.equals(ViewDefaults.noColorIndex) &&
                    ViewDefaults.lastIndex.equals(ViewDefaults.noColorIndex)) {
                // get(1) on a list with fewer than two items throws; the outer catch swallows it
                // and nothing is posted.
                if (fragment.ratioItems != null &&
                        fragment.ratioItems.get(1) != null &&
                        fragment.ratioItems.get(1).getNo() != null) {
                    // Removing any existing noColorIndex entry before inserting keeps at most one
                    // such entry at index 1 across repeated runs.
                    if (fragment.ratioItems.get(1).getNo().equals(ViewDefaults.noColorIndex)) {
                        fragment.ratioItems.remove(1);
                    }
                    CanvasResizeRatioItem item = new CanvasResizeRatioItem();
                    item.setNo(ViewDefaults.noColorIndex);
                    // The casts truncate, so a width of 1080.7 becomes 1080.
                    item.setWidth((int) width);
                    item.setHeight((int) height);
                    // The label is the R.string.current text, a newline, then the size, such as
                    // "1080 x 1920".
                    item.setName(fragment.activity.getString(R.string.current) + "\n" + (int) width + " x " + (int) height);
                    item.setImage("");
                    fragment.ratioItems.add(1, item);
                    fragment.adapter.notifyDataSetChanged();
                    // The fragment manager is reached only while the activity is alive and this
                    // fragment is attached.
                    if (AppUtils2.isContextAlive(fragment.getActivity()) &&
                            fragment.isAdded()) {
                        Fragment fragment2 = fragment.getActivity().getSupportFragmentManager().findFragmentByTag(CanvasResizeFragment2.class.getName());
                        if (fragment2 != null && fragment2 instanceof CanvasResizeFragment2) {
                            CanvasResizeFragment2 fragment_image = (CanvasResizeFragment2) fragment2;
                            // Posts position 1 with the fragment's own list, not the position and
                            // list given to the constructor.
                            fragment_image.postRatioUpdate(1, fragment.ratioItems);
                        }
                    }
                }
            } else {
                // Outside the matching state, a leftover noColorIndex entry at index 1 is dropped.
                if (fragment.ratioItems != null &&
                        fragment.ratioItems.get(1) != null &&
                        fragment.ratioItems.get(1).getNo() != null &&
                        fragment.ratioItems.get(1).getNo().equals(ViewDefaults.noColorIndex)) {
                    fragment.ratioItems.remove(1);
                }
                if (AppUtils2.isContextAlive(fragment.getActivity()) &&
                        fragment.isAdded()) {
                    Fragment fragment2 = fragment.getActivity().getSupportFragmentManager().findFragmentByTag(CanvasResizeFragment2.class.getName());
                    if (fragment2 != null && fragment2 instanceof CanvasResizeFragment2) {
                        CanvasResizeFragment2 fragment_image = (CanvasResizeFragment2) fragment2;
                        // Posts the constructor's position and list, which may differ from
                        // fragment.ratioItems.
                        fragment_image.postRatioUpdate(position, items);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
