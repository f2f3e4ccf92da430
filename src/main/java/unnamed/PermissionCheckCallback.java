/*
 * Turns the report from a Dexter multi-permission check into the follow-up of whichever screen
 * asked. The rationale callback always lets the request continue. onPermissionsChecked casts
 * target by kind and runs that screen's action when the report says every permission was granted.
 * When any permission was permanently denied, it shows a confirm dialog built with
 * MessageDialogFragment. Most branches attach settingsOpener so the dialog's positive button opens
 * the app's system settings page; kinds 1 and 2 use their screen's own listener, and kind 11
 * delegates to its activity. The grant and denial checks are separate ifs, each decided on its
 * own.
 */
package unnamed;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

import java.util.List;

/**
 * A single Dexter multi-permission listener shared by several screens. kind picks the screen and
 * the follow-up action. target must be the object that kind's branch casts to; a mismatch throws
 * ClassCastException when the result arrives. Kinds 0 to 14 each have their own branch, and any
 * other value treats target as a CardEditorFragment.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class PermissionCheckCallback implements MultiplePermissionsListener {
    /**
     * Chooses the branch in onPermissionsChecked. 6 has no case there, so kind 6, like any
     * negative value or any value above 14, takes the default CardEditorFragment branch. The
     * rationale callback treats every value alike.
     */
    public final int kind;
    public final Object target;

    /**
     * Parameter order is target then kind, the reverse of the field order.
     */
    public PermissionCheckCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Every kind, listed or not, continues the request, which lets Dexter go on to the system
        // permission prompt; no custom rationale is shown. Both branches do the same thing.
        switch (this.kind){
            case 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,14:
                token.continuePermissionRequest();
                return;
            default:
                token.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport requestData) {
        Object target = this.target;
        // Exactly one branch runs per report, and each case returns so none falls into the next.
        switch (this.kind) {
            // Background screen: a full grant opens the image picker. A permanent denial shows the
            // settings dialog only while isUiReady reports the fragment usable. The try/catch
            // prints anything thrown while reading resources or building the dialog, so this
            // branch never throws out of the callback.
            case 0: {
                BackgroundMainFragment fragment = (BackgroundMainFragment) target;
                if (requestData.areAllPermissionsGranted()) {
                    fragment.startImagePicker();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (fragment.isUiReady()) {
                            // newConfirm takes the title, message, positive label and negative
                            // label in that order, here all read from baseActivity's resources.
                            // createDialog may return null, and then nothing is shown.
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            // settingsOpener looks up the activity from this fragment when a
                            // button is pressed, not now.
                            alertDialog.listener = settingsOpener(fragment);
                            Dialog dialog = alertDialog.createDialog(fragment.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                // Brand profile: same shape as case 0, but liveness is checked on baseActivity and
                // the dialog buttons go to BrandProfileCallback instead of settingsOpener, so that
                // class decides what the positive button does.
                BrandProfileActivity activity = (BrandProfileActivity) target;
                if (requestData.areAllPermissionsGranted()) {
                    activity.showImagePicker();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityAlive(activity.baseActivity)) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = new BrandProfileCallback(activity);
                            Dialog dialog = alertDialog.createDialog(activity.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 2: {
                // Same flow as case 1 for BrandProfileActivityTab, with
                // BrandProfileTabDialogListener handling the buttons.
                BrandProfileActivityTab activity = (BrandProfileActivityTab) target;
                if (requestData.areAllPermissionsGranted()) {
                    activity.showImagePicker();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityAlive(activity.baseActivity)) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    activity.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = new BrandProfileTabDialogListener(activity);
                            Dialog dialog = alertDialog.createDialog(activity.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 3: {
                // Design screen: a grant saves the design. The dialog also requires isAdded, so a
                // fragment detached from its activity shows nothing even while the activity is
                // still alive.
                MyDesignFragment fragment = (MyDesignFragment) target;
                if (requestData.areAllPermissionsGranted()) {
                    fragment.saveDesign();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded()) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = settingsOpener(fragment);
                            Dialog dialog = alertDialog.createDialog(fragment.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 4: {
                // Same flow as case 3, with launchImagePicker as the action on a full grant.
                MyArtFragment fragment = (MyArtFragment) target;
                if (requestData.areAllPermissionsGranted()) {
                    fragment.launchImagePicker();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded()) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = settingsOpener(fragment);
                            Dialog dialog = alertDialog.createDialog(fragment.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 5: {
                // Same flow as case 3; a full grant opens showLinkDialog.
                EditorFragment fragment = (EditorFragment) target;
                if (requestData.areAllPermissionsGranted()) {
                    fragment.showLinkDialog();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded()) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = settingsOpener(fragment);
                            Dialog dialog = alertDialog.createDialog(fragment.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Shape-crop screen: a grant re-runs handleSaveAction with whatever pendingAction
            // holds when the result arrives. The dialog text is fixed English rather than
            // resources, the listener is attached before liveness is tested, and there is no
            // try/catch, so anything thrown here leaves the callback.
            case 7: {
                Logger3.logError();
                ObCShapeMainActivityTab activity = (ObCShapeMainActivityTab) target;
                if (requestData.areAllPermissionsGranted()) {
                    activity.handleSaveAction(activity.pendingAction);
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm("Need Permissions",
                            "This app needs permission to use this feature. You can grant them in app settings.",
                            "GOTO SETTINGS", "Cancel");
                    alertDialog.listener = settingsOpener(activity);
                    if (AppUtils2.isActivityAlive(activity)) {
                        Dialog dialog = alertDialog.createDialog(activity);
                        if (dialog != null) {
                            dialog.show();
                        } else {
                            // A null dialog is only logged.
                            Logger3.logError();
                        }
                    }
                }
                return;
            }
            case 8: {
                Logger2.w(ObFontMainActivity.TAG, "onPermissionsChecked: ");
                // Font screen: the loading view acts as the gate. On a full grant it is hidden and
                // the list loads for pendingFontType; otherwise it is left visible. When
                // loadingView is null neither happens, so fonts are not loaded even on a full
                // grant.
                ObFontMainActivity activity = (ObFontMainActivity) target;
                if (activity.loadingView != null) {
                    if (requestData.areAllPermissionsGranted()) {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFontList(activity.pendingFontType);
                    } else {
                        activity.loadingView.setVisibility(View.VISIBLE);
                    }
                }

                // Liveness is tested before building the dialog and again just before showing it.
                // The dialog uses FontStrings texts and is shown through
                // MessageDialogFragment.show instead of createDialog.
                if (requestData.isAnyPermissionPermanentlyDenied() && AppUtils2.isActivityAlive(activity)) {
                    MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                            activity.getString(FontStrings.ob_font_need_permission),
                            activity.getString(FontStrings.ob_font_permission_mgs),
                            activity.getString(FontStrings.ob_font_go_to_setting),
                            activity.getString(FontStrings.ob_font_cancel));
                    alertDialog.listener = settingsOpener(activity);
                    if (AppUtils2.isActivityAlive(activity)) {
                        MessageDialogFragment.show(alertDialog, activity);
                    }
                }
                return;
            }
            case 9: {
                Logger2.w(ObFontMainActivityTab.TAG, "onPermissionsChecked: ");
                // Same flow as case 8 for ObFontMainActivityTab, including a null loadingView
                // skipping the font load.
                ObFontMainActivityTab activity = (ObFontMainActivityTab) target;
                if (activity.loadingView != null) {
                    if (requestData.areAllPermissionsGranted()) {
                        activity.loadingView.setVisibility(View.GONE);
                        activity.loadFontList(activity.pendingFontType);
                    } else {
                        activity.loadingView.setVisibility(View.VISIBLE);
                    }
                }

                if (requestData.isAnyPermissionPermanentlyDenied() && AppUtils2.isActivityAlive(activity)) {
                    MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                            activity.getString(FontStrings.ob_font_need_permission),
                            activity.getString(FontStrings.ob_font_permission_mgs),
                            activity.getString(FontStrings.ob_font_go_to_setting),
                            activity.getString(FontStrings.ob_font_cancel));
                    alertDialog.listener = settingsOpener(activity);
                    if (AppUtils2.isActivityAlive(activity)) {
                        MessageDialogFragment.show(alertDialog, activity);
                    }
                }
                return;
            }
            case 10: {
                // Icon picker: a full grant loads the icons. Liveness is tested with
                // BitmapUtils2.isAlive, a null dialog is logged through DebugLog, and there is no
                // try/catch around this branch.
                ObIconsPickerIconsActivity activity = (ObIconsPickerIconsActivity) target;
                if (requestData.areAllPermissionsGranted()) {
                    activity.loadIcons();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    if (BitmapUtils2.isAlive(activity)) {
                        MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                activity.getString(IconPickerStrings.obIconsPicker_need_permission),
                                activity.getString(IconPickerStrings.obIconsPicker_need_permission_message),
                                activity.getString(IconPickerStrings.obIconsPicker_goto_setting),
                                activity.getString(IconPickerStrings.obIconsPicker_text_cancel));
                        alertDialog.listener = settingsOpener(activity);
                        Dialog dialog = alertDialog.createDialog(activity);
                        if (dialog != null) {
                            dialog.show();
                        } else {
                            DebugLog.logError("PermissionCheckCallback", "show: dialog getting null.");
                        }
                    }
                }
                return;
            }
            case 11:
                // On API 33 only the media images permission decides whether icons can be loaded
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                    DebugLog.logDebug("ObIconsPickerIconsActivityTab", "onPermissionsChecked: if ");
                    // The version test is ==, so API levels above 33 take the report-based path
                    // below like older ones. On 33 the activity must be alive for either outcome,
                    // and the settings dialog is offered only when READ_MEDIA_IMAGES is still not
                    // granted and the report shows a permanent denial.
                    if (BitmapUtils2.isAlive((ObIconsPickerIconsActivityTab) target)) {
                        if (ResourceCompat.checkSelfPermission((ObIconsPickerIconsActivityTab) target,
                                "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                            ((ObIconsPickerIconsActivityTab) target).loadIcons();
                        } else if (requestData.isAnyPermissionPermanentlyDenied()) {
                            ObIconsPickerIconsActivityTab.showGoToSettingsDialog((ObIconsPickerIconsActivityTab) target);
                        }
                    }
                } else {
                    // Off API 33 the report alone decides, with no liveness test before loadIcons
                    // or before the activity's own settings dialog.
                    if (requestData.areAllPermissionsGranted()) {
                        ((ObIconsPickerIconsActivityTab) target).loadIcons();
                    }

                    if (requestData.isAnyPermissionPermanentlyDenied()
                    ) {
                        ObIconsPickerIconsActivityTab.showGoToSettingsDialog((ObIconsPickerIconsActivityTab) target);
                    }
                }
                return;
            case 12: {
                // Share screen: on a grant, refreshRequired picks between saving the images
                // straight to the gallery and preparing the export first. The dialog is gated by
                // isActivityValid on the activity, but its texts come from activityRef's resources
                // and it is built against activityRef.
                ShareImgActivity activity = (ShareImgActivity) target;
                if (requestData.areAllPermissionsGranted()) {
                    if (activity.refreshRequired) {
                        activity.saveImagesToGallery();
                    } else {
                        activity.prepareExport();
                    }
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityValid(activity)) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_title),
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_desc),
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_positive),
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = settingsOpener(activity);
                            Dialog dialog = alertDialog.createDialog(activity.activityRef);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 13: {
                // Same flow as case 12 for ShareImgActivityTab.
                ShareImgActivityTab activity = (ShareImgActivityTab) target;
                if (requestData.areAllPermissionsGranted()) {
                    if (activity.refreshRequired) {
                        activity.saveImagesToGallery();
                    } else {
                        activity.prepareExport();
                    }
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityValid(activity)) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_title),
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_desc),
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_positive),
                                    activity.activityRef.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = settingsOpener(activity);
                            Dialog dialog = alertDialog.createDialog(activity.activityRef);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 14: {
                // Sticker screen: same flow as case 3, with startUpload as the action on a full
                // grant.
                StickerMainFragment fragment = (StickerMainFragment) target;
                if (requestData.areAllPermissionsGranted()) {
                    fragment.startUpload();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded()) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = settingsOpener(fragment);
                            Dialog dialog = alertDialog.createDialog(fragment.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Every kind without its own case lands here and must pass a CardEditorFragment. A
                // full grant calls applyCurrentMode, and the denial dialog is gated like case 3,
                // by a live baseActivity and isAdded.
                CardEditorFragment fragment = (CardEditorFragment) target;
                if (requestData.areAllPermissionsGranted()) {
                    fragment.applyCurrentMode();
                }

                if (requestData.isAnyPermissionPermanentlyDenied()) {
                    try {
                        if (ActivityUtils.isActivityAlive(fragment.baseActivity) && fragment.isAdded()) {
                            MessageDialogFragment alertDialog = MessageDialogFragment.newConfirm(
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_title),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_desc),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_positive),
                                    fragment.baseActivity.getResources().getString(R.string.txt_req_permission_negative));
                            alertDialog.listener = settingsOpener(fragment);
                            Dialog dialog = alertDialog.createDialog(fragment.baseActivity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Buttons of the "permission needed" dialog shown after a permanent denial: positive opens
     * this app's settings page of the host's activity; any button closes the dialog.
     */
    static DialogClickListener settingsOpener(Object host) {
        // The lambda receives the dialog, the pressed button and a flag it ignores. It cancels the
        // dialog first whatever was pressed, then resolves the activity at click time: an Activity
        // host is used as is, a Fragment host gives getActivity(), which is null once the fragment
        // is detached, and any other host gives null.
        return (dialog, which, fromAlertDialog) -> {
            if (dialog != null) {
                dialog.cancel();
            }
            android.app.Activity activity = host instanceof android.app.Activity ? (android.app.Activity) host
                    : host instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) host).getActivity() : null;
            // Only BUTTON_POSITIVE opens settings, and negative or neutral presses just close the
            // dialog. The activity must pass AppUtils2.isActivityAlive before getPackageName is
            // called on it.
            if (which == android.content.DialogInterface.BUTTON_POSITIVE && AppUtils2.isActivityAlive(activity)) {
                try {
                    // APPLICATION_DETAILS_SETTINGS with a URI of the form package: followed by
                    // this app's package name opens the app's own page in system settings. The
                    // try/catch prints the error if starting that activity fails.
                    android.content.Intent intent = new android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
