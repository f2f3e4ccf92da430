package unnamed;

import android.content.DialogInterface;

/**
 * Answer to a confirmation dialog; kind picks the screen. Kind 7 is the post list's "delete this
 * post?": the positive button asks the server to delete the selected post, and the host screen
 * (HomeFragment) takes the result. Any other button only closes the dialog.
 */
public final class MultiDialogListener implements DialogClickListener {
    public final Object target;
    public final int kind;

    public MultiDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        switch (kind) {
            case 7: {
                SocialPostListFragment fragment = (SocialPostListFragment) target;
                if (which != DialogInterface.BUTTON_POSITIVE || !AppUtils2.isContextAlive(fragment.activity)
                        || !fragment.isAdded() || fragment.selectedPost == null) {
                    return;
                }
                ChannelPostRepository repository = ChannelPostRepository.getInstance();
                HomeFragment host = fragment.getPostHost();
                if (host != null) {
                    repository.setListener(host);
                }
                repository.removeScheduledPost(fragment.activity, fragment.selectedPost);
                return;
            }
            default:
                return;
        }
    }
}
