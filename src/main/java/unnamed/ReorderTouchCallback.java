/*
 * Drag-and-drop and swipe behavior for RecyclerView lists, with the constructor's type choosing
 * which list it serves. Types 0 and 1 forward moves, swipes and drag ends to a Listener target,
 * and type 1 also refuses any drop at or past AppConstants3.reorderLimit. Any other type edits a
 * FontListAdapter's items in place. When a drag ends, that type saves the reordered downloaded
 * families as JSON through the font session manager. Each branch casts the target, so its class
 * must match the type.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class ReorderTouchCallback extends TouchHelperCallback {
    public final int type;
    public final Object target;

    public ReorderTouchCallback(Object target, int type) {
        super(0, (byte) 0);
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemReleased(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.type) {
            case 0:
                // The base release handling runs first on every branch, before any listener or
                // fragment work.
                super.onItemReleased(recyclerView, viewHolder);
                ((Listener) this.target).onDragFinished();
                return;
            case 1:
                super.onItemReleased(recyclerView, viewHolder);
                ((Listener) this.target).onDragFinished();
                return;
            default:
                super.onItemReleased(recyclerView, viewHolder);
                ViewDataWrapper viewDataWrapper = ((FontListAdapter) this.target).dragListener;
                if (viewDataWrapper != null) {
                    Logger2.w(FontDownloadFragment.TAG, "onDragFinish: ");
                    FontDownloadFragment fontDownloadFragment = viewDataWrapper.fragment;
                    ArrayList filteredFamilies = fontDownloadFragment.downloadedFontItems;
                    if (filteredFamilies != null) {
                        ArrayList downloadedFamilies = fontDownloadFragment.downloadedFamilies;
                        // Saves only when both lists exist, downloadedFamilies has entries, both
                        // response objects are set and the two lists differ, so an order that did
                        // not change is not written.
                        if (downloadedFamilies == null || downloadedFamilies.size() <= 0 || fontDownloadFragment.fontDataResponse == null || fontDownloadFragment.fontResponse == null || fontDownloadFragment.downloadedFamilies.equals(fontDownloadFragment.downloadedFontItems)) {
                            return;
                        }
                        Logger2.w(FontDownloadFragment.TAG, "onDragFinish: 11 ");
                        fontDownloadFragment.fontDataResponse.setFontFamily(fontDownloadFragment.downloadedFamilies);
                        fontDownloadFragment.fontResponse.setData(fontDownloadFragment.fontDataResponse);
                        // The whole fontResponse, now carrying the new family order, is serialized
                        // with the shared Gson and stored in the secondary session instance.
                        ObFontSessionManager.getSecondaryInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson(fontDownloadFragment.fontResponse));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final int getMovementFlags() {
        switch (this.type) {
            case 0:
                return TouchHelperCallback.makeFlag(15);
            case 1:
                return TouchHelperCallback.makeFlag(15);
            default:
                return TouchHelperCallback.makeFlag(3);
        }
    }

    @Override
    public final boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetHolder) {
        switch (this.type) {
            case 0:
                Listener listener = (Listener) this.target;
                if (listener != null) {
                    listener.onItemMoved(viewHolder.getBindingAdapterPosition(), targetHolder.getBindingAdapterPosition());
                }
                return true;
            case 1:
                Listener moveListener = (Listener) this.target;
                int bindingAdapterPosition = targetHolder.getBindingAdapterPosition();
                int limit = AppConstants3.reorderLimit;
                // A drop is accepted only when the target position is below the limit. With a
                // limit of 5, moving onto position 4 is accepted, while moving onto 5 is refused
                // and the listener is not called.
                boolean accepted = bindingAdapterPosition < limit;
                if (accepted && moveListener != null) {
                    moveListener.onItemMoved(viewHolder.getBindingAdapterPosition(), targetHolder.getBindingAdapterPosition());
                }
                return accepted;
            default:
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = targetHolder.getBindingAdapterPosition();
                FontListAdapter fontListAdapter = (FontListAdapter) this.target;
                // getBindingAdapterPosition returns -1 (NO_POSITION) for a holder that is no
                // longer bound, so such moves are skipped but still reported as handled.
                if (fromPosition >= 0 && toPosition >= 0) {
                    ArrayList items = fontListAdapter.items;
                    // Adjacent swaps shift every item in between by one place. Moving 1 to 3 in A
                    // B C D swaps 1 with 2 and then 2 with 3, giving A C D B.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(items, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(items, i, i - 1);
                        }
                    }
                    // A single move notification covers the whole rotation done above.
                    fontListAdapter.notifyItemMoved(fromPosition, toPosition);
                    if (fontListAdapter.dragListener != null) {
                        Logger2.w(FontDownloadFragment.TAG, "onItemMoved:  fromPosition : " + fromPosition + " toPosition : " + toPosition);
                    }
                }
                return true;
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder) {
        switch (this.type) {
            case 0:
                ((Listener) this.target).onItemSwiped(viewHolder.getBindingAdapterPosition());
                return;
            case 1:
                ((Listener) this.target).onItemSwiped(viewHolder.getBindingAdapterPosition());
                return;
            default:
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                FontListAdapter fontListAdapter = (FontListAdapter) this.target;
                // The data is removed before notifyItemRemoved, so the adapter's count already
                // reflects the removal when RecyclerView updates.
                fontListAdapter.items.remove(bindingAdapterPosition);
                fontListAdapter.notifyItemRemoved(bindingAdapterPosition);
                return;
        }
    }
}
