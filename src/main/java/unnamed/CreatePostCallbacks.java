package unnamed;

import android.content.DialogInterface;

import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

/**
 * Callback adapter bridging the image list and dialog events into the host
 * activity.
 *
 * A positive dialog answer removes the currently selected image from the
 * list and notifies the adapter; the dialog is dismissed in every case.
 * attachTouchHelper forwards the given object to the activity's helper.
 */
public final class CreatePostCallbacks implements ImageEventListener, DialogClickListener {

    public final CreatePostActivityTab tab;

    public CreatePostCallbacks(CreatePostActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void attachTouchHelper(androidx.recyclerview.widget.RecyclerView.ViewHolder touchHelper) {
        // This only forwards; the helper receives the same object that was passed in.
        tab.imageTouchHelper.attach(touchHelper);
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer layout) {
        // Any other button, or a missing adapter, leaves the list untouched.
        if (which == DialogInterface.BUTTON_POSITIVE && tab.imageAdapter != null) {
            ArrayList items = tab.mediaItems;
            // The bound check stops a stale selectedIndex past the end from reaching remove.
            if (items != null && tab.selectedIndex < items.size()) {
                // The item is removed before notifying, so the adapter sees the shortened list.
                // The placeholder is added only after that.
                tab.mediaItems.remove(tab.selectedIndex);
                tab.imageAdapter.notifyItemRemoved(tab.selectedIndex);
                tab.addPlaceholder();
            }
        }
        dialog.dismiss();
    }
}
