package unnamed;

import android.content.DialogInterface;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Answer to the composer's "delete this image?" confirmation. The positive button takes the
 * selected image out of the post's image list (the add placeholder stays) and clears the
 * selection; any other button only closes the dialog.
 */
public final class DeletePostListener implements DialogClickListener {

    public final CreatePostActivity activity;

    public DeletePostListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (which != DialogInterface.BUTTON_POSITIVE || !AppUtils2.isActivityAlive(activity)) {
            return;
        }
        int index = activity.selectedIndex;
        if (activity.selectedImages != null && index > -1 && index < activity.selectedImages.size()
                && activity.selectedImages.get(index) != null) {
            activity.selectedImages.remove(index);
            if (activity.imageAdapter != null) {
                activity.imageAdapter.notifyItemRemoved(index);
                activity.imageAdapter.notifyItemRangeChanged(index, activity.selectedImages.size() - index);
            }
        }
        activity.selectImage(-1);
    }
}
