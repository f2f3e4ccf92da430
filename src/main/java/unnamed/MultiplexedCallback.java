/*
 * Routes callbacks from many screens through one class. Each method either switches on type or
 * ignores it, then casts target to the screen or helper it expects and calls into it. type is
 * fixed at construction, while target can be reassigned. Some methods pick among several screens
 * by type, some act for one type and do nothing otherwise, and the rest always cast target to a
 * single class. Credential results and credential errors both end at a SocialLoginHelper, whose
 * loginListener, when present, is told of success or failure.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.recyclerview.widget.RecyclerView;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * One object that serves many listener interfaces. type picks the branch inside the shared
 * methods, and target holds the object acted on. Each method casts target to the class it expects,
 * so a mismatched type and target throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class MultiplexedCallback implements ItemCallback2, InsetsListener, DialogClickListener, LoadingListener, FontCallback, ItemCallback, CheckListener, CredentialManagerCallback, OnSelectionListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * The branch selector. The shown methods test 0, 6, 8, 13, 19, 26 and 27, and every other
     * value takes each method's default branch.
     */
    public final int type;
    /**
     * The screen or helper that callbacks act on. It is not final, so it can be replaced after
     * construction.
     */
    public Object target;

    private final void setEnabled(boolean enabled) {
    }

    private final void setVisible(boolean visible) {
    }

    private final void release() {
    }

    private final void reset() {
    }

    public MultiplexedCallback(Object instance, int parameter) {
        this.type = parameter;
        this.target = instance;
    }

    /**
     * Sets only type, so target stays null until assigned. The boolean has no effect.
     */
    public MultiplexedCallback(int parameter, boolean ignored) {
        type = parameter;
    }

    /**
     * Type 26 shows the message on a SettingFragment, type 27 on a ShareImgActivity, and any other
     * type on a ShareImgActivityTab. An empty message shows nothing, and client must be non-null.
     */
    public void onSelected(String client) {
        switch (type) {
            case 26:
                if (!client.isEmpty()) {
                    ((SettingFragment) target).showSnackBar(client, MessageType.DEFAULT);
                }
                return;
            case 27:
                if (!client.isEmpty()) {
                    ((ShareImgActivity) target).showSnackbar(client, MessageType.DEFAULT);
                }
                return;
            default:
                if (!client.isEmpty()) {
                    ((ShareImgActivityTab) target).showSnackbar(client, MessageType.DEFAULT);
                }
                return;
        }
    }

    /**
     * Ignores type. Multiplying by 100 before the integer division keeps the whole percentage. For
     * example, 512 of 2048 bytes gives 51200/2048 = 25.
     */
    public void onDownloadProgress(DownloadProgress dataSource) {
        Logger2.debug(FontCatalogFragment.TAG, " PRDownloader onProgress " + dataSource);
        int progress = (int) ((dataSource.currentBytes * 100L) / dataSource.totalBytes);
        Logger2.info(FontCatalogFragment.TAG, "PRDownloader onProgress: per" + progress);
        ((FontCatalogFragment) target).updateProgress(progress);
    }

    /**
     * These callbacks are empty for every type.
     */
    public void onItemChecked(int index, Boolean itemData) {
    }

    public void onItemClick(int index, Object item) {
    }

    public void onItemClick(View brandImageId, int imagePath) {
    }

    public void onItemClick(int item, Bundle code) {
    }

    public void onResult(Object response) {
        // Type 13 receives a Boolean and refreshes its fragment's list only while its activity
        // is still valid. Any other type receives a credential result for a SocialLoginHelper.
        switch (this.type) {
            case 13:
                {
                    // A font family finished downloading: the search list is refreshed while the
                    // fragment is still attached.
                    FontSearchFragment fontSearchFragment = (FontSearchFragment) target;
                    if (ActivityUtils.isValidActivity(fontSearchFragment.baseActivity) && fontSearchFragment.isAdded()) {
                        fontSearchFragment.refreshFontSearch();
                    }
                    return;
                }
            default:
                {
                    // Every non-13 type treats the response as a credential result for target. Any
                    // other response class throws ClassCastException.
                    GetCredentialResponse sourceHolder = (GetCredentialResponse) response;
                    AppLog.log("SocialLoginHelper", "onResult:  --> ");
                    SocialLoginHelper socialLoginHelper = (SocialLoginHelper) target;
                    // A null response is reported as a failure, but only if a listener is
                    // attached; otherwise it is just logged.
                    if (sourceHolder == null) {
                        AppLog.log("SocialLoginHelper", "onResult: NULL --> ");
                        SocialSignInFragment fragmentListener = socialLoginHelper.loginListener;
                        if (fragmentListener != null) {
                            fragmentListener.onSignInFailed(new Throwable("GetCredentialResponse getting null."));
                        }
                        return;
                    }
                    AppLog.log("SocialLoginHelper", "onResult:  --> ");
                    AppLog.log("SocialLoginHelper", "handleSignIn:  --> ");
                    Credential credential = sourceHolder.getCredential();
                    // Only a CustomCredential whose type string names a Google ID token is
                    // accepted. Every other credential ends in onSignInFailed with its own
                    // message.
                    if (credential instanceof CustomCredential) {
                        if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(credential.getType())) {
                            try {
                                // createFrom can throw on malformed data. The catch below prints
                                // the error and forwards it to the listener.
                                socialLoginHelper.googleCredential = GoogleIdTokenCredential.createFrom(credential.getData());
                                // Success needs both a parsed credential and a listener. If either
                                // is missing, the code logs and reports a failure instead.
                                if (socialLoginHelper.googleCredential != null && socialLoginHelper.loginListener != null) {
                                    AppLog.log("SocialLoginHelper", "handleSignIn: googleIdTokenCredential getDisplayName --> " + socialLoginHelper.googleCredential.getDisplayName());
                                    AppLog.log("SocialLoginHelper", "handleSignIn: googleIdTokenCredential getGivenName --> " + socialLoginHelper.googleCredential.getGivenName());
                                    AppLog.log("SocialLoginHelper", "handleSignIn: googleIdTokenCredential getProfilePictureUri --> " + socialLoginHelper.googleCredential.getProfilePictureUri());
                                    AppLog.log("SocialLoginHelper", "handleSignIn: googleIdTokenCredential getId --> " + socialLoginHelper.googleCredential.getId());
                                    GoogleIdTokenCredential googleIdTokenCredential = socialLoginHelper.googleCredential;
                                    AppLog.log("SocialLoginHelper", " >>> setGoogleIdTokenCredential <<< :  -> ");
                                    socialLoginHelper.googleCredential = googleIdTokenCredential;
                                    // The parsed user is wrapped in a response with sign-in type 1
                                    // and saved as JSON in AuthPreferences. Only after that is the
                                    // listener told, so the stored response exists when it reacts.
                                    GoogleSignInData parseGoogleUser = socialLoginHelper.parseGoogleUser(googleIdTokenCredential);
                                    ObSocialLoginResponse response1 = new ObSocialLoginResponse();
                                    response1.setObSocialSignInGoogle(parseGoogleUser);
                                    response1.setSignInType(1);
                                    String json = socialLoginHelper.getGson().toJson(response1, ObSocialLoginResponse.class);
                                    AuthPreferences.getInstance().setSocialLoginResponse(json);
                                    socialLoginHelper.loginListener.processSignInResponse(response1, ShareTarget3.GOOGLE);
                                    return;
                                }
                                AppLog.log("SocialLoginHelper", " >>> onActivityResult <<< : googleIdTokenCredential = null && loginListener = null -> ");
                                SocialSignInFragment fragmentListener2 = socialLoginHelper.loginListener;
                                if (fragmentListener2 != null) {
                                    fragmentListener2.onSignInFailed(new Throwable("From GoogleDrive SignIn > onSuccess() callback googleSignInAccount object getting null."));
                                }
                                return;
                            } catch (Throwable th) {
                                th.printStackTrace();
                                SocialSignInFragment fragmentListener3 = socialLoginHelper.loginListener;
                                if (fragmentListener3 != null) {
                                    fragmentListener3.onSignInFailed(th);
                                }
                                return;
                            }
                        } else {
                            SocialSignInFragment fragmentListener4 = socialLoginHelper.loginListener;
                            if (fragmentListener4 != null) {
                                fragmentListener4.onSignInFailed(new Throwable("Credential instanceof CustomCredential not."));
                            }
                            return;
                        }
                    } else {
                        SocialSignInFragment fragmentListener5 = socialLoginHelper.loginListener;
                        if (fragmentListener5 != null) {
                            fragmentListener5.onSignInFailed(new Throwable("Credential getting null."));
                        }
                        return;
                    }
                }
        }
    }

    /**
     * Ignores type. Only option -1 clears the drawing; other values do nothing, as does a missing
     * drawing view.
     */
    public void onOptionSelected(int option) {
        if (option == -1) {
            DrawingView drawingView = ((DrawingFragment) target).drawingView;
            if (drawingView != null) {
                drawingView.clearDrawing(true);
            }
        }
    }

    /**
     * Each branch posts its work onto a view's message queue, so it runs after this callback
     * returns, on that view's thread. Type 6 posts UiTaskRunnable kind 19, type 19 posts kind 24,
     * and any other type posts a LayoutRunnable of kind 1. Each runnable gets this callback, so it
     * can reach target.
     */
    public void onIndexSelected(int id) {
        switch (type) {
            case 6:
                {
                    int screenId = ObCShapeListActivity.SCREEN_ID;
                    Logger3.dump();
                    View gridContainerView = ((ObCShapeListActivity) target).gridContainerView;
                    // A missing grid view drops the selection silently.
                    if (gridContainerView != null) {
                        gridContainerView.post(new UiTaskRunnable(id, 19, this));
                    }
                    return;
                }
            case 19:
                ((PostCalendarFragment) target).rvCalPost.post(new UiTaskRunnable(id, 24, this));
                return;
            default:
                int screenId = SearchResultActivity.SCREEN_ID;
                ((SearchResultActivity) target).searchedResultRecycler.post(new LayoutRunnable(id, 1, this));
                return;
        }
    }

    /**
     * Ignores type and always refreshes an ObCShapeMainActivity preview.
     */
    public void refreshContent() {
        int i = ObCShapeMainActivity.SCREEN_ID;
        ((ObCShapeMainActivity) target).refreshPreview();
    }

    /**
     * Ignores type and always closes a FreeTrialSinglePlanFragment.
     */
    public void clear() {
        ((FreeTrialSinglePlanFragment) target).closeScreen();
    }

    /**
     * Only type 6 reacts. Visibility is compared with 0 (VISIBLE) and 8 (GONE) first, so the view
     * is changed only when its state actually differs.
     */
    public void onLoadingChanged(boolean isLoading) {
        switch (type) {
            case 6:
                ObCShapeListActivity obCShapeListActivity = (ObCShapeListActivity) target;
                View view = obCShapeListActivity.loadingView;
                if (view != null) {
                    if (isLoading) {
                        if (view.getVisibility() != 0) {
                            obCShapeListActivity.loadingView.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    } else if (view.getVisibility() != 8) {
                        obCShapeListActivity.loadingView.setVisibility(View.GONE);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The third argument is ignored, and the click is handled exactly like onClick.
     */
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        onClick(dialog, which);
    }

    /**
     * which is -2 for the negative dialog button and -1 for the positive one, and any other value
     * does nothing. Type 8 handles an exit dialog: negative closes only the dialog, while positive
     * also finishes the activity. Both clear exitDialogShown so the dialog can be shown again. Any
     * other type treats target as the icon picker.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 8:
                ObCShapeMainActivityTab obCShapeMainActivityTab = (ObCShapeMainActivityTab) target;
                if (which == -2) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    obCShapeMainActivityTab.exitDialogShown = false;
                    return;
                } else if (which == -1) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    obCShapeMainActivityTab.finish();
                    obCShapeMainActivityTab.exitDialogShown = false;
                    return;
                } else {
                    return;
                }
            default:
                if (which == -2) {
                    int i = ObIconsPickerIconsActivityTab.SCREEN_ID;
                    Preconditions2.log("ObIconsPickerIconsActivityTab", "[onDialogClick] NO");
                    dialog.cancel();
                } else if (which == -1) {
                    int i2 = ObIconsPickerIconsActivityTab.SCREEN_ID;
                    Preconditions2.log("ObIconsPickerIconsActivityTab", "[onDialogClick] YES");
                    dialog.cancel();
                    ObIconsPickerIconsActivityTab iconsPickerIconsActivityTab = (ObIconsPickerIconsActivityTab) target;
                    iconsPickerIconsActivityTab.getClass();
                    try {
                        if (AppUtils2.isActivityAlive(iconsPickerIconsActivityTab)) {
                            // Opens this app's system details screen with request code 2302, and
                            // only while the activity is alive. A failure to launch is printed and
                            // dropped.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", iconsPickerIconsActivityTab.getPackageName(), null));
                            iconsPickerIconsActivityTab.startActivityForResult(intent, 2302);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /** The credential request failed: handled as onError2. */
    @Override
    public void onError(Object throwable) {
        onError2(throwable);
    }

    /**
     * The argument must be a GetCredentialException, or the cast throws. NoCredentialException and
     * any other error reach the listener as onSignInFailed, but a cancellation only hides the
     * progress bars. With no listener attached, every case is just logged.
     */
    public void onError2(Object throwable) {
        Throwable credentialException = (GetCredentialException) throwable;
        AppLog.log("SocialLoginHelper", "onError:  --> " + credentialException);
        SocialLoginHelper socialLoginHelper = (SocialLoginHelper) target;
        AppLog.log("SocialLoginHelper", "handleFailure:  --> ");
        credentialException.printStackTrace();
        if (credentialException instanceof NoCredentialException) {
            SocialSignInFragment fragmentListener = socialLoginHelper.loginListener;
            if (fragmentListener != null) {
                AppLog.log("SocialLoginHelper", "onFailure: socialSignInFacebookTrackCallbackInterface " + socialLoginHelper.loginListener);
                socialLoginHelper.loginListener.onSignInFailed(credentialException);
            } else {
                AppLog.log("SocialLoginHelper", " >>> onFailure <<< : Error msg -> ");
            }
        } else if (credentialException instanceof GetCredentialCancellationException) {
            if (socialLoginHelper.loginListener != null) {
                AppLog.log("SocialLoginHelper", "onFailure: socialSignInFacebookTrackCallbackInterface " + socialLoginHelper.loginListener);
                SocialSignInFragment fragmentListener2 = socialLoginHelper.loginListener;
                // A cancelled sign-in is no error: only the progress goes away.
                fragmentListener2.hideProgressBars();
            } else {
                AppLog.log("SocialLoginHelper", " >>> onFailure <<< : Error msg -> ");
            }
        } else {
            SocialSignInFragment fragmentListener3 = socialLoginHelper.loginListener;
            if (fragmentListener3 != null) {
                AppLog.log("SocialLoginHelper", "onFailure: socialSignInFacebookTrackCallbackInterface " + socialLoginHelper.loginListener);
                socialLoginHelper.loginListener.onSignInFailed(credentialException);
                return;
            }
            AppLog.log("SocialLoginHelper", " >>> onFailure <<< : Error msg -> ");
        }
    }

    /**
     * Only type 26 reacts, by updating the survey visibility of a SettingFragment.
     */
    public void onDismiss() {
        switch (type) {
            case 26:
                ((SettingFragment) target).updateSurveyVisibility();
                return;
            default:
                return;
        }
    }

    /**
     * Ignores type and always reloads a LearnDesignFragment.
     */
    public void onDismiss2() {
        ((LearnDesignFragment) target).reload();
    }

    /** Kind 24: a popular tag of the pattern search was tapped; it is searched for. */
    @Override
    public void onSelectionChanged(String name) {
        setSearchText(name);
    }

    public void setSearchText(String searchCoverPhotoApiItems) {
        StickerSearchFragment2 fragment3 = (StickerSearchFragment2) target;
        // A tapped tag becomes the search text, with the cursor at its end, and is searched at
        // once. Empty text only clears the field.
        fragment3.lastSearchText = searchCoverPhotoApiItems;
        // lastSearchText is set before this check, so it changes even when the input view is gone.
        EditText searchInput = fragment3.searchInput;
        if (searchInput == null) {
            return;
        }
        searchInput.setText(searchCoverPhotoApiItems);
        searchInput.setSelection(searchInput.getText().length());
        if (fragment3.clearButton != null) {
            fragment3.clearButton.setVisibility(searchCoverPhotoApiItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (!searchCoverPhotoApiItems.isEmpty()) {
            fragment3.performSearch(searchCoverPhotoApiItems);
        }
    }

    /**
     * Ignores the index. Color.parseColor throws IllegalArgumentException for a string it can't
     * parse, such as one without a leading #. The picked color goes back with an empty image path
     * and the default index.
     */
    public void onItemClick(int index, String colorHex) {
        int parseColor = Color.parseColor(colorHex);
        int intValue = AppConstants3.DEFAULT_INDEX;
        BrandImagePickFragment.returnSelectedImage((BrandImagePickFragment) target, "", parseColor, intValue);
    }

    /**
     * Ignores type. The top inset pads the toolbar and the bottom inset pads the root view; their
     * other sides are set to 0. For example, insets 63 and 42 give the toolbar top padding 63 and
     * the root bottom padding 42.
     */
    public void systemBarSpacing(int top, int bottom) {
        ObBgRemoverMainActivityTab activityTab = (ObBgRemoverMainActivityTab) target;
        View toolbarParentView = activityTab.toolbarParentView;
        if (toolbarParentView != null) {
            toolbarParentView.setPadding(0, top, 0, 0);
        }
        View rootParentView = activityTab.rootParentView;
        if (rootParentView != null) {
            rootParentView.setPadding(0, 0, 0, bottom);
        }
    }

    /**
     * Kind 0: a tab of ColorFragment2's strip was chosen. The strip scrolls to it, the adapter
     * marks it, and the tab's fragment is shown. Other kinds have no tab strip.
     */
    @Override
    public void onItemChosen(int position, TabItem item) {
        if (this.type != 0 || item == null) {
            return;
        }
        ColorFragment2 fragment = (ColorFragment2) this.target;
        if (!fragment.isReady()) {
            return;
        }
        // A negative position skips the scroll, but the tab is still marked and its fragment is
        // still shown.
        if (fragment.recyclerView != null && position >= 0) {
            fragment.recyclerView.smoothScrollToPosition(position);
        }
        if (fragment.adapter != null) {
            fragment.adapter.selectedId = item.getId();
            // The whole list is redrawn, so the row marked before loses its mark.
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.changeFragment(item.getFragment());
    }
}
