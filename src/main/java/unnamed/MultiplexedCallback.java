package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import androidx.media3.common.util.ParsableByteArray;

/**
 * One object that serves many listener interfaces. type picks the branch inside the shared
 * methods, and target holds the object acted on. Each method casts target to the class it expects,
 * so a mismatched type and target throws ClassCastException.
 */
public final class MultiplexedCallback implements SubtitleParser, TextResultListener, InsetsListener, DownloadProgressListener, ItemClickListener, DialogClickListener, LoadingListener, SearchTextListener, ColorResultListener, DrawingOptionListener, TabChooseListener, PageIndexListener, CredentialCallback, RefreshListener, DismissListener, CompletionListener, CloseListener, ItemCheckListener,
        ResultCallback, CheckListener, FontCallback {
    public static final int DEFAULT_MODE = 0;
    public final int type;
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
     * Leaves target null, so only methods that never read target can be used.
     */
    public MultiplexedCallback(int parameter, boolean ignored) {
        type = parameter;
    }

    public MultiplexedCallback(int parameter) {
        type = parameter;
        // Type 3 needs a ParsableByteArray for decodeSubtitles. Every other type gets an empty
        // HashSet.
        switch (parameter) {
            case 3:
                target = new ParsableByteArray();
                return;
            default:
                target = new HashSet<>();
                return;
        }
    }

    public MultiplexedCallback(CallbackDispatcher callbackDispatcher) {
        type = 22;
        target = (zzco) callbackDispatcher.target;
    }

    public void addChildViewAt(int index) {
        // target must be a RecyclerView. The child is told it is detached and its animation is
        // cleared before the view is removed. A null child still goes to removeViewAt.
        RecyclerView recyclerView = (RecyclerView) target;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            recyclerView.dispatchChildDetached(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public void onSelected(String client) {
        // Type 26 updates the SettingFragment account name, 27 shows a snackbar on
        // ShareImgActivity, and any other type shows one on ShareImgActivityTab. An empty string
        // is ignored in every case.
        switch (type) {
            case 26:
                if (!client.isEmpty()) {
                    SettingFragment.updateAccountName((SettingFragment) target, client);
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

    @Override
    public void onDownloadProgress(DownloadProgress dataSource) {
        Logger2.debug(FontCatalogFragment.TAG, " PRDownloader onProgress " + dataSource);
        // Multiplying before dividing keeps integer precision. For example, 512 of 2048 bytes
        // gives 25. totalBytes must be non-zero, because long division by zero throws
        // ArithmeticException.
        int progress = (int) ((dataSource.currentBytes * 100L) / dataSource.totalBytes);
        Logger2.info(FontCatalogFragment.TAG, "PRDownloader onProgress: per" + progress);
        ((FontCatalogFragment) target).updateProgress(progress);
    }

    @Override
    public void decodeSubtitles(byte[] source, int targetPartIndex, int itemIndex, SubtitleOutputOptions options, SubtitleFormat canonical) {
        ParsableByteArray packet = (ParsableByteArray) target;
        // The limit is set to targetPartIndex + itemIndex before the position moves to
        // targetPartIndex, so reads cover only that range of source.
        packet.reset(targetPartIndex + itemIndex, source);
        packet.setPosition(targetPartIndex);
        ArrayList arrayList = new ArrayList<>();
        while (packet.bytesLeft() > 0) {
            // Every box header is 8 bytes, a size and then a type. The size includes the header,
            // so the payload is size - 8.
            My2.checkArgument(packet.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int boxSize = packet.readInt();
            // Only top-level boxes of this type are parsed as cues. Any other box is skipped
            // whole.
            if (packet.readInt() == 1987343459) {
                int remainingCuePayloadLength = boxSize - 8;
                CharSequence preBox = null;
                CueBuilder pageCard = null;
                while (remainingCuePayloadLength > 0) {
                    My2.checkArgument(remainingCuePayloadLength >= 8, "Incomplete vtt cue box header found.");
                    int thumbCount = packet.readInt();
                    int atomType = packet.readInt();
                    remainingCuePayloadLength -= 8;
                    int boxPayloadSize = thumbCount - 8;
                    byte[] data = packet.getData();
                    int position = packet.getPosition();
                    String deviceInfo = ArrayUtils.DEVICE_INFO;
                    String content = new String(data, position, boxPayloadSize, StandardCharsets.UTF_8);
                    packet.skipBytes(boxPayloadSize);
                    remainingCuePayloadLength -= boxPayloadSize;
                    // This box's payload is parsed as cue settings and replaces any earlier
                    // settings box in the same cue.
                    if (atomType == 1937011815) {
                        CueInfoBuilder cueInfoBuilder = new CueInfoBuilder();
                        WebvttCueParser.parseSettings(content, cueInfoBuilder);
                        pageCard = cueInfoBuilder.toCueBuilder();
                        continue;
                    }
                    // This box's trimmed payload becomes the cue text.
                    if (atomType == 1885436268) {
                        preBox = WebvttCueParser.parseText(null, content.trim(), Collections.emptyList());
                    }
                }
                // A cue without a text box gets empty text instead of null.
                if (preBox == null) {
                    preBox = "";
                }
                CueItemData cueItemData;
                if (pageCard != null) {
                    pageCard.text = preBox;
                    pageCard.line = null;
                    cueItemData = pageCard.build();
                } else {
                    Pattern cuePattern = WebvttCueParser.CUE_PATTERN;
                    CueInfoBuilder makeDefaultCue = new CueInfoBuilder();
                    makeDefaultCue.text = preBox;
                    cueItemData = makeDefaultCue.toCueBuilder().build();
                }
                arrayList.add(cueItemData);
                continue;
            }
            packet.skipBytes(boxSize - 8);
        }
        canonical.accept(new TimedSegments(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public void onItemChecked(int index, Boolean itemData) {
    }

    @Override
    public void onItemClick(int index, Object item) {
    }

    @Override
    public void onItemClick(View brandImageId, int imagePath) {
    }

    @Override
    public void onItemClick(int item, Bundle code) {
    }

    @Override
    public void onResult(Object response) {
        // Type 11 and type 13 receive a Boolean and refresh their fragment's list only while its
        // activity is still valid. Any other type receives a credential result for a
        // SocialLoginHelper.
        switch (this.type) {
            case 11:
                {
                    Boolean success = (Boolean) response;
                    Logger2.info(BgImageListFragment.TAG, "Result was: " + success);
                    BgImageListFragment bgImageListFragment = (BgImageListFragment) target;
                    if (ActivityUtils.isActivityValid(bgImageListFragment.activity)) {
                        bgImageListFragment.refreshList(false);
                    }
                    return;
                }
            case 13:
                {
                    Boolean success = (Boolean) response;
                    Logger2.info(ImageCatalogFragment.access$1800(), "Result was: " + success);
                    ImageCatalogFragment imageCatalogFragment = (ImageCatalogFragment) target;
                    if (ActivityUtils.isActivityValid(imageCatalogFragment.activity)) {
                        imageCatalogFragment.refreshList(false);
                    }
                    return;
                }
            default:
                {
                    SourceHolder sourceHolder = (SourceHolder) response;
                    AppLog.log("Yd0", "onResult:  --> ");
                    SocialLoginHelper socialLoginHelper = (SocialLoginHelper) target;
                    // In every failure branch below, the error is dropped silently when no
                    // listener is set.
                    if (sourceHolder == null) {
                        AppLog.log("Yd0", "onResult: NULL --> ");
                        SocialSignInFragment fragmentListener = socialLoginHelper.addSocialSignInListener;
                        if (fragmentListener != null) {
                            fragmentListener.handleError(new Throwable("GetCredentialResponse getting null."));
                        }
                        return;
                    }
                    AppLog.log("Yd0", "onResult:  --> ");
                    AppLog.log("Yd0", "handleSignIn:  --> ");
                    CredentialData credential = sourceHolder.source;
                    if (credential instanceof CustomCredentialData) {
                        // Only custom credentials of the Google ID token type are accepted.
                        // Anything else is reported to the listener as an error.
                        if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(credential.getType())) {
                            try {
                                // createFrom may throw. The catch hands any Throwable to the
                                // listener instead of rethrowing it.
                                socialLoginHelper.googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());
                                if (socialLoginHelper.googleIdTokenCredential != null && socialLoginHelper.addSocialSignInListener != null) {
                                    AppLog.log("Yd0", "handleSignIn: googleIdTokenCredential getDisplayName --> " + socialLoginHelper.googleIdTokenCredential.getDisplayName());
                                    AppLog.log("Yd0", "handleSignIn: googleIdTokenCredential getGivenName --> " + socialLoginHelper.googleIdTokenCredential.getGivenName());
                                    AppLog.log("Yd0", "handleSignIn: googleIdTokenCredential getProfilePictureUri --> " + socialLoginHelper.googleIdTokenCredential.getProfilePictureUri());
                                    AppLog.log("Yd0", "handleSignIn: googleIdTokenCredential getId --> " + socialLoginHelper.googleIdTokenCredential.getId());
                                    GoogleIdTokenCredential googleIdTokenCredential = socialLoginHelper.googleIdTokenCredential;
                                    AppLog.log("Yd0", " >>> setGoogleIdTokenCredential <<< :  -> ");
                                    socialLoginHelper.googleIdTokenCredential = googleIdTokenCredential;
                                    GoogleSignInData parseGoogleUser = socialLoginHelper.parseGoogleUser(googleIdTokenCredential);
                                    ObSocialLoginResponse response1 = new ObSocialLoginResponse();
                                    response1.setObSocialSignInGoogle(parseGoogleUser);
                                    response1.setSignInType(1);
                                    // The response is stored as JSON before the listener hears of
                                    // the success.
                                    String json = socialLoginHelper.getGson().toJson(response1, ObSocialLoginResponse.class);
                                    Advertising.getInstance().setSocialSignInInfo(json);
                                    socialLoginHelper.addSocialSignInListener.onSignInSuccess(response1, SignInProvider.GOOGLE);
                                    return;
                                }
                                AppLog.log("Yd0", " >>> onActivityResult <<< : googleIdTokenCredential = null && addSocialSignInListener = null -> ");
                                SocialSignInFragment fragmentListener2 = socialLoginHelper.addSocialSignInListener;
                                if (fragmentListener2 != null) {
                                    fragmentListener2.handleError(new Throwable("From GoogleDrive SignIn > onSuccess() callback googleSignInAccount object getting null."));
                                }
                                return;
                            } catch (Throwable th) {
                                th.printStackTrace();
                                SocialSignInFragment fragmentListener3 = socialLoginHelper.addSocialSignInListener;
                                if (fragmentListener3 != null) {
                                    fragmentListener3.handleError(th);
                                }
                                return;
                            }
                        } else {
                            SocialSignInFragment fragmentListener4 = socialLoginHelper.addSocialSignInListener;
                            if (fragmentListener4 != null) {
                                fragmentListener4.handleError(new Throwable("Credential instanceof CustomCredential not."));
                            }
                            return;
                        }
                    } else {
                        SocialSignInFragment fragmentListener5 = socialLoginHelper.addSocialSignInListener;
                        if (fragmentListener5 != null) {
                            fragmentListener5.handleError(new Throwable("Credential getting null."));
                        }
                        return;
                    }
                }
        }
    }

    @Override
    public void onOptionSelected(int option) {
        // Only -1 clears the drawing; every other option is ignored.
        if (option == -1) {
            DrawingView drawingView = ((DrawingFragment) target).drawingView;
            if (drawingView != null) {
                drawingView.clearDrawing(true);
            }
        }
    }

    @Override
    public void onIndexSelected(int id) {
        // Type 6 targets ObCShapeListActivity, type 19 targets PostCalendarFragment, and any other
        // type targets SearchResultActivity. The index is posted to the view's queue, not handled
        // inside this callback. Only type 6 checks the view for null.
        switch (type) {
            case 6:
                {
                    int screenId = ObCShapeListActivity.SCREEN_ID;
                    Logger3.dump();
                    View gridContainerView = ((ObCShapeListActivity) target).gridContainerView;
                    if (gridContainerView != null) {
                        gridContainerView.post(new UiTaskRunnable(id, 19, this));
                    }
                    return;
                }
            case 19:
                ((PostCalendarFragment) target).postRecycler.post(new UiTaskRunnable(id, 24, this));
                return;
            default:
                int screenId = SearchResultActivity.SCREEN_ID;
                ((SearchResultActivity) target).resultListView.post(new LayoutRunnable(id, 1, this));
                return;
        }
    }

    @Override
    public void refreshContent() {
        int i = ObCShapeMainActivity.SCREEN_ID;
        ((ObCShapeMainActivity) target).refreshPreview();
    }

    @Override
    public void clear() {
        ((FreeTrialSinglePlanFragment) target).getSubsListMap();
    }

    @Override
    public void onLoadingChanged(boolean z) {
        // Only type 6 reacts. 0 is View.VISIBLE and 8 is View.GONE, and the visibility is changed
        // only when it differs.
        switch (type) {
            case 6:
                ObCShapeListActivity obCShapeListActivity = (ObCShapeListActivity) target;
                View view = obCShapeListActivity.loadingView;
                if (view != null) {
                    if (z) {
                        if (view.getVisibility() != 0) {
                            obCShapeListActivity.loadingView.setVisibility(0);
                            return;
                        }
                        return;
                    } else if (view.getVisibility() != 8) {
                        obCShapeListActivity.loadingView.setVisibility(8);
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

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. For type 8 both buttons clear
        // exitDialogShown, and only positive finishes the activity. Other button values do
        // nothing.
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
                // In this branch dialog must be non-null, because cancel is called without a
                // check.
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
                            // Positive opens this app's system settings page with request code
                            // 2302. Any failure is printed and not rethrown.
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

    @Override
    public void onError2(Object throwable) {
        // throwable must be a CredentialException, or the cast throws.
        Throwable credentialException = (CredentialException) throwable;
        AppLog.log("Yd0", "onError:  --> " + credentialException);
        SocialLoginHelper socialLoginHelper = (SocialLoginHelper) target;
        AppLog.log("Yd0", "handleFailure:  --> ");
        credentialException.printStackTrace();
        if (credentialException instanceof NoCredentialException) {
            SocialSignInFragment fragmentListener = socialLoginHelper.addSocialSignInListener;
            if (fragmentListener != null) {
                AppLog.log("Yd0", "onFailure: socialSignInFacebookTrackCallbackInterface " + socialLoginHelper.addSocialSignInListener);
                socialLoginHelper.addSocialSignInListener.handleError(credentialException);
            } else {
                AppLog.log("Yd0", " >>> onFailure <<< : Error msg -> ");
            }
        } else if (credentialException instanceof GetCredentialCancellationException) {
            if (socialLoginHelper.addSocialSignInListener != null) {
                AppLog.log("Yd0", "onFailure: socialSignInFacebookTrackCallbackInterface " + socialLoginHelper.addSocialSignInListener);
                SocialSignInFragment fragmentListener2 = socialLoginHelper.addSocialSignInListener;
                fragmentListener2.onSignInCancel();
                fragmentListener2.dismissProgress();
            } else {
                AppLog.log("Yd0", " >>> onFailure <<< : Error msg -> ");
            }
        } else {
            SocialSignInFragment fragmentListener3 = socialLoginHelper.addSocialSignInListener;
            if (fragmentListener3 != null) {
                AppLog.log("Yd0", "onFailure: socialSignInFacebookTrackCallbackInterface " + socialLoginHelper.addSocialSignInListener);
                socialLoginHelper.addSocialSignInListener.handleError(credentialException);
                return;
            }
            AppLog.log("Yd0", " >>> onFailure <<< : Error msg -> ");
        }
    }

    @Override
    public void onDismiss() {
        // Only type 26 acts on dismiss.
        switch (type) {
            case 26:
                ((SettingFragment) target).transferAnswers();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDismiss2() {
        ((LearnDesignFragment) target).getDate1();
    }

    @Override
    public void onItemChosen(int index, TabItem selTabItem) {
        RecyclerView recyclerView3 = ((ColorFragment2) target).recyclerView;
        // An index of -1 means there is nothing to scroll to.
        if (!(recyclerView3 == null || index == -1)) {
            recyclerView3.smoothScrollToPosition(index);
        }
        EditorFragment editorFragment3 = ((ColorFragment2) target).editorFragment;
        // The editor is notified whether or not the tab has a fragment to switch to.
        if (editorFragment3 != null) {
            editorFragment3.notifyBackground();
        }
        if (selTabItem.getFragment() != null) {
            ((ColorFragment2) target).changeFragment(selTabItem.getFragment());
        }
    }

    @Override
    public void setSearchText(String searchCoverPhotoApiItems) {
        StickerSearchFragment2 fragment3 = (StickerSearchFragment2) target;
        // The field is cleared on every call, including those with empty text.
        fragment3.searchContainer.setText("");
        fragment3.mSearchText = searchCoverPhotoApiItems;
        // The search runs only for non-empty text and only while freeFragmentSearch is false. The
        // flag is set before the field is filled, so later calls skip this branch until something
        // clears it.
        if (!searchCoverPhotoApiItems.isEmpty() && !fragment3.freeFragmentSearch) {
            TextView searchInput = fragment3.searchContainer;
            if (searchInput != null) {
                fragment3.freeFragmentSearch = Boolean.TRUE;
                searchInput.setText(fragment3.mSearchText);
                EditText searchField = fragment3.searchContainer;
                // Puts the cursor at the end of the inserted text.
                searchField.setSelection(searchField.getText().length());
                StickerSearchFragment2.updateClearButtonState(fragment3);
                fragment3.performSearch(fragment3.mSearchText);
            }
        }
    }

    @Override
    public void onItemClick(int index, String colorHex) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. An empty
        // string is passed in place of an image path.
        int parseColor = Color.parseColor(colorHex);
        int intValue = AppConstants3.DEFAULT_INDEX;
        BrandImagePickFragment.returnSelectedImage((BrandImagePickFragment) target, "", parseColor, intValue);
    }

    @Override
    public void systemBarSpacing(int top, int bottom) {
        // The top inset pads the toolbar and the bottom inset pads the root. All other sides of
        // both views are set to 0.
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
}
