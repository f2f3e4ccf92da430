/*
 * Handles the result of a multi-permission request for one of two create-post screens, chosen by
 * mode: 0 means target is a CreatePostActivity, and any other value means a CreatePostActivityTab.
 * When every permission is granted it starts the screen's image step, choosing which step from
 * resumeFlow and the screen's maxImageCount. When any permission is permanently denied it shows
 * one confirm dialog that offers the app settings page. Both branches check that the activity is
 * still alive before using it, and they keep the dialog on the activity so that a visible dialog
 * is not shown a second time.
 */
package unnamed;

import android.app.Dialog;

import com.bg.socialcardmaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.List;

public final class PermissionCheckListener implements MultiplePermissionsListener {
    /**
     * Selects the cast in onPermissionsChecked; target must really be of the matching screen
     * class, or the cast throws a ClassCastException.
     */
    public final int mode;
    public final BaseActivity target;
    /**
     * When true, a full grant always goes to startImageLoading, whatever maxImageCount holds.
     */
    public final boolean resumeFlow;

    public PermissionCheckListener(BaseActivity baseActivity, boolean resumeFlow, int mode) {
        this.mode = mode;
        this.target = baseActivity;
        this.resumeFlow = resumeFlow;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Both modes go straight on with the permission request and show no rationale screen of
        // their own.
        switch (this.mode) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.mode) {
            case 0:
                CreatePostActivity createPostActivity = (CreatePostActivity) this.target;
                if (AppUtils2.isActivityAlive(createPostActivity)) {
                    // The grant handling and the permanent-denial check below are separate ifs,
                    // not if/else, so each condition of the report is tested on its own.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        boolean resume = this.resumeFlow;
                        if (resume) {
                            createPostActivity.startImageLoading();
                        } else {
                            // With resumeFlow false the action depends on maxImageCount: 1 starts
                            // image loading, 2 adds a single image, 3 adds the selected images,
                            // and any other value does nothing. For example, maxImageCount 2 fails
                            // the != 2 test and reaches addSingleImage in the else branch.
                            int imageCount = createPostActivity.maxImageCount;
                            if (imageCount == 1) {
                                createPostActivity.startImageLoading();
                            } else if (imageCount != 2) {
                                if (imageCount == 3) {
                                    createPostActivity.addSelectedImages();
                                }
                            } else {
                                createPostActivity.addSingleImage();
                            }
                        }
                    }
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        try {
                            androidx.fragment.app.Fragment currentDialog = createPostActivity.alertDialog;
                            // No new dialog is built while the stored one is visible, so repeated
                            // callbacks do not stack dialogs; a stored dialog that is not visible
                            // gets replaced.
                            if (currentDialog == null || !currentDialog.isVisible()) {
                                if (AppUtils2.isActivityAlive(createPostActivity)) {
                                    MessageDialogFragment messageDialog = MessageDialogFragment.newConfirm(createPostActivity.activity.getResources().getString(R.string.txt_req_permission_title), createPostActivity.activity.getResources().getString(R.string.txt_req_permission_desc), createPostActivity.activity.getResources().getString(R.string.txt_req_permission_positive), createPostActivity.activity.getResources().getString(R.string.txt_req_permission_negative));
                                    // Kept on the activity so that the visibility check above can
                                    // find it on later callbacks.
                                    createPostActivity.alertDialog = messageDialog;
                                    messageDialog.listener = (dialog, which, fromAlertDialog) -> {
                                        // Positive opens this app's settings page, where the
                                        // permission can be granted; any button closes the dialog.
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                        if (which == android.content.DialogInterface.BUTTON_POSITIVE && AppUtils2.isActivityAlive(createPostActivity)) {
                                            android.content.Intent intent = new android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            // Uri.fromParts builds a package: URI naming this app,
                                            // which the application-details settings action uses
                                            // to open this app's entry.
                                            intent.setData(android.net.Uri.fromParts("package", createPostActivity.getPackageName(), null));
                                            createPostActivity.startActivity(intent);
                                        }
                                    };
                                    // createDialog may return null, and then nothing is shown and
                                    // no error is raised.
                                    Dialog createDialog = messageDialog.createDialog(createPostActivity.activity);
                                    if (createDialog != null) {
                                        createDialog.show();
                                    }
                                }
                            }
                            return;
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // Same flow as mode 0, for the tablet screen.
                CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) this.target;
                if (CreatePostActivityTab.isActivityAlive(createPostActivityTab)) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        boolean resumeTab = this.resumeFlow;
                        if (resumeTab) {
                            createPostActivityTab.startImageLoading();
                        } else {
                            // The counts map to the same actions as in mode 0: 1 starts loading, 2
                            // adds one image, 3 adds the selected images, and any other value does
                            // nothing.
                            int mediaCount = createPostActivityTab.maxImageCount;
                            if (mediaCount == 1) {
                                createPostActivityTab.startImageLoading();
                            } else if (mediaCount != 2) {
                                if (mediaCount == 3) {
                                    createPostActivityTab.addSelectedImages();
                                }
                            } else {
                                createPostActivityTab.addSingleImage();
                            }
                        }
                    }
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        try {
                            androidx.fragment.app.Fragment currentTabDialog = createPostActivityTab.alertDialog;
                            // The same guard as in mode 0: a visible dialog prevents a second one.
                            if (currentTabDialog == null || !currentTabDialog.isVisible()) {
                                if (AppUtils2.isActivityAlive(createPostActivityTab)) {
                                    MessageDialogFragment tabMessageDialog = MessageDialogFragment.newConfirm(createPostActivityTab.activity.getResources().getString(R.string.txt_req_permission_title), createPostActivityTab.activity.getResources().getString(R.string.txt_req_permission_desc), createPostActivityTab.activity.getResources().getString(R.string.txt_req_permission_positive), createPostActivityTab.activity.getResources().getString(R.string.txt_req_permission_negative));
                                    createPostActivityTab.alertDialog = tabMessageDialog;
                                    tabMessageDialog.listener = (dialog, which, fromAlertDialog) -> {
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                        if (which == android.content.DialogInterface.BUTTON_POSITIVE && AppUtils2.isActivityAlive(createPostActivityTab)) {
                                            android.content.Intent intent = new android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData(android.net.Uri.fromParts("package", createPostActivityTab.getPackageName(), null));
                                            createPostActivityTab.startActivity(intent);
                                        }
                                    };
                                    Dialog createDialog2 = tabMessageDialog.createDialog(createPostActivityTab.activity);
                                    if (createDialog2 != null) {
                                        createDialog2.show();
                                    }
                                }
                            }
                            return;
                        } catch (Throwable throwable2) {
                            throwable2.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
