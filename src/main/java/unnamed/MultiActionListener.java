/*
 * Routes callbacks from dialogs, retry rows, swipe-to-refresh, paywalls, colour and gradient
 * pickers, Facebook login, image pickers, video touches and tab bars to one screen object held in
 * target. Methods that serve several screens switch on kind and cast target to that kind's class.
 * The other methods cast target to a single class whatever kind is. Handlers work by reading and
 * writing the target's own fields (lists, views, handlers, flags) and calling its methods, so they
 * share and change that screen's state directly.
 */
package unnamed;

import android.app.Activity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.bg.socialcardmaker.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.FormError;
import com.google.gson.GsonBuilder;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverInfoActivityTab;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.util.ArrayList;
import java.util.Random;

/**
 * One class serves many callback interfaces. The kind value decides which behaviour a callback
 * takes and what type target is cast to, so a mismatched kind/target pair throws
 * ClassCastException only when the callback fires.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class MultiActionListener
        implements DialogClickListener,
        ErrorCallback, FlagSelectionListener,
        PageRenderListener, StatusListener,
        DialogClickCallback,
        FacebookCallback,
        ItemCallback2, ListenerCallbacks, PaywallCallback,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, ResultCallback8 {
    /**
     * Screen object that the callbacks act on. Its required class depends on the method called
     * and, in switching methods, on kind.
     */
    public final Object target;
    /**
     * Chooses the branch in the methods that switch on it. Values with their own case are 0, 1, 6,
     * 8, 12, 16 and 17. Every other value goes to that switch's default branch.
     */
    public final int kind;

    public MultiActionListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }


    private void ignoreFlag(final boolean flag) {
    }

    private void ignoreState(final boolean state) {
    }

    /**
     * which is the dialog button, positive or negative. Other values do nothing. Kind 16 drives
     * ObFontMainActivity, and every other kind treats target as ObIconsPickerIconsActivity.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        final Object target = this.target;
        switch (this.kind) {
            // Default branch, for ObIconsPickerIconsActivity: NEGATIVE logs NO and cancels the
            // dialog. POSITIVE logs YES, cancels the dialog and may open this app's system
            // settings details page. Any other button value does nothing.
            default: {
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        final int defaultState = ObIconsPickerIconsActivity.DEFAULT_STATE;
                        Preconditions2.log("ObIconsPickerIconsActivity", "[onDialogClick] YES");
                        dialogInterface.cancel();
                        final ObIconsPickerIconsActivity dialogClickListener = (ObIconsPickerIconsActivity) target;
                        // getClass() throws NullPointerException here if target is null, before
                        // the try block is entered.
                        dialogClickListener.getClass();
                        try {
                            // The settings intent is sent only when isActivityValid accepts the
                            // activity. Its result comes back to that activity's onActivityResult
                            // with request code 2302.
                            if (BitmapUtils2.isActivityValid(dialogClickListener)) {
                                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", dialogClickListener.getPackageName(), null));
                                dialogClickListener.startActivityForResult(intent, 2302);
                            }
                            return;
                        } catch (final Throwable t) {
                            t.printStackTrace();
                            return;
                        }
                    }
                } else {
                    final int defaultState = ObIconsPickerIconsActivity.DEFAULT_STATE;
                    Preconditions2.log("ObIconsPickerIconsActivity", "[onDialogClick] NO");
                    dialogInterface.cancel();
                }
                return;
            }
            // Kind 16, for ObFontMainActivity: same shape as the default branch, but it checks
            // dialogInterface for null, logs nothing and uses request code 101.
            case 16: {
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        final String tag = ObFontMainActivity.TAG;
                        final ObFontMainActivity dialogClickListener2 = (ObFontMainActivity) target;
                        dialogClickListener2.getClass();
                        try {
                            // shouldOpenSettings decides whether the settings intent is sent. When
                            // it refuses, the dialog is only cancelled.
                            if (ActivityUtils.shouldOpenSettings(dialogClickListener2)) {
                                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", dialogClickListener2.getPackageName(), null));
                                dialogClickListener2.startActivityForResult(intent, 101);
                            }
                            return;
                        } catch (final Throwable t) {
                            t.printStackTrace();
                            return;
                        }
                    }
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onFlagChanged(final boolean b) {
        final int kind = this.kind;
    }

    /**
     * Kind 28 wraps a placement's OfferCallback for the free-trial paywalls: onDismiss and
     * onDialogShown (the paywall closed either way) both forward to the target's onDismiss.
     */
    @Override
    public void onDismiss() {
        ((OfferCallback) this.target).onDismiss();
    }

    /**
     * Second entry point, which passes n unchanged to onIndexSelected.
     */
    @Override
    public void onIndexSelected2(final int n) {
        onIndexSelected(n);
    }

    @Override
    public void onIndexSelected(final int n) {
        final Object target = this.target;
        switch (this.kind) {
            // Kind 12 treats target as SessionFragment. Every other kind treats it as
            // FontSearchFragment.
            case 12: {
                Logger3.trace();
                // The retry row asks for page n again, after the current click returns.
                final SessionFragment sessionFragment = (SessionFragment) target;
                // Posting puts the load on the content view's message queue instead of running it
                // inside this callback.
                sessionFragment.contentView.post(() -> sessionFragment.loadPage(n));
                break;
            }
            default: {
                final FontSearchFragment fontSearchFragment = (FontSearchFragment) target;
                // If the font list view is null, no retry is posted and the request for page n is
                // dropped.
                if (fontSearchFragment.listAllFont != null) {
                    // Retries page n of the font search (onLoadMore with error = true).
                    fontSearchFragment.listAllFont.post(() -> fontSearchFragment.onLoadMore(n, Boolean.TRUE));
                }
                break;
            }
        }
    }

    public void onReady() {
    }

    /**
     * Consent-gathering result for an AdManager target. Any form error's code and message are
     * logged, then the consent singleton is fetched with the manager's context. Whether
     * canRequestAds is true or false, the result is only logged: no ad request or other action
     * follows from here.
     */
    public void onConsentGatheringComplete(final FormError formError) {
        if (formError != null) {
            Logger4.log("ObAdMobConfigManager", " ** consentGatheringComplete: Getting Error  --> ");
            Logger4.log("ObAdMobConfigManager", formError.getErrorCode() + ": " + formError.getMessage());
        }
        final ConsentManager instance = ConsentManager.getInstance(((AdManager) this.target).context);
        instance.getClass();
        Logger4.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (instance.consentInformation.canRequestAds()) {
            Logger4.log("ObAdMobConfigManager", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            Logger4.log("ObAdMobConfigManager", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    /**
     * The paywall flow is over: the target's onRetry follows.
     */
    @Override
    public void onFlowComplete(final androidx.fragment.app.FragmentActivity host) {
        ((OfferCallback) this.target).onRetry();
    }

    /**
     * Emits a trace and does nothing more.
     */
    public void onRetry() {
        final int default_TOOL = ObCShapeMainActivityTab.DEFAULT_TOOL;
        Logger3.trace();
    }

    @Override
    public void onStarted() {
    }

    /**
     * Hides the shimmer and shows the profile image, skipping views that are null.
     */
    public void onLoadingStateChanged() {
        final InstagramProfileBottomSheet profileFragment = (InstagramProfileBottomSheet) this.target;
        profileFragment.getClass();
        final View shimmerContainer = profileFragment.shimmerContainer;
        if (shimmerContainer != null) {
            shimmerContainer.setVisibility(View.GONE);
        }
        final View profileImage = profileFragment.profileImage;
        if (profileImage != null) {
            profileImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The invalid-image warning appears only while the sheet's activity is alive and the fragment
     * is added. The string argument is not shown.
     */
    public void onInvalidImage(final String s) {
        final InstagramProfileBottomSheet profileFragment = (InstagramProfileBottomSheet) this.target;
        if (AppUtils2.isContextAlive(profileFragment.activity) && profileFragment.isAdded()) {
            profileFragment.showMessage(profileFragment.activity.getResources().getString(R.string.err_invalid_image), MessageType.WARNING);
        }
    }

    @Override
    public void onDialogClick(final DialogInterface dialogInterface, final int which, final Integer fromAlertDialog) {
        final Object target = this.target;
        switch (this.kind) {
            // Default branch, for EditorFragment: the dialog is cancelled for any button. POSITIVE
            // then opens this app's settings details page with request code 6339. The intent
            // starts from the fragment, so the result comes back to the fragment.
            default: {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    final EditorFragment dialogClickListener = (EditorFragment) target;
                    dialogClickListener.getClass();
                    try {
                        if (AppUtils2.isContextAlive(dialogClickListener.activity)) {
                            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", dialogClickListener.activity.getPackageName(), null));
                            dialogClickListener.startActivityForResult(intent, 6339);
                        }
                        return;
                    } catch (final Throwable t) {
                        t.printStackTrace();
                        return;
                    }
                }
                break;
            }
            // Kind 0, for MyDesignFragment: POSITIVE deletes the design picked through designInfo.
            // This branch does not cancel the dialog.
            case 0: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    final DesignDataSource designRepository = (DesignDataSource) ServiceLocator.getInstance().dataSource;
                    final MyDesignFragment myDesignFragment = (MyDesignFragment) target;
                    // A result above 0 counts as success. Only then is the entry at
                    // selectedPosition removed from designList, the adapter notified with the same
                    // index, and the empty state refreshed. When the adapter or list is null, the
                    // stored delete still happens but the screen is not updated. A result of 0 or
                    // less shows the failure message instead.
                    if (designRepository.deleteDesign(myDesignFragment.designInfo.getReEdit_Id()) > 0) {
                        if (myDesignFragment.adapter != null && myDesignFragment.designList != null) {
                            myDesignFragment.designList.remove(myDesignFragment.selectedPosition);
                            myDesignFragment.adapter.notifyItemRemoved(myDesignFragment.selectedPosition);
                            myDesignFragment.updateEmptyState();
                        }
                    } else {
                        myDesignFragment.forwardToMainActivity("Failed to delete this template. please try Again Later.", MessageType.DEFAULT);
                    }
                }
                break;
            }
            // Kind 8, for MyArtFragment: same as the default branch, except the intent starts from
            // the fragment's activity. The request code 123 result therefore comes back to the
            // activity, not to the fragment.
            case 8: {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    final MyArtFragment dialogClickListener2 = (MyArtFragment) target;
                    dialogClickListener2.getClass();
                    try {
                        if (AppUtils2.isContextAlive(dialogClickListener2.activity)) {
                            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", dialogClickListener2.activity.getPackageName(), null));
                            dialogClickListener2.activity.startActivityForResult(intent, 123);
                        }
                        return;
                    } catch (final Throwable t) {
                        t.printStackTrace();
                        return;
                    }
                }
                break;
            }
            // Kind 6, for FooterMenuFragment: POSITIVE resets the eraser host to its pattern
            // bitmap. Nothing happens when the host is null or the pattern is null or recycled.
            case 6: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    final EraserFragment eraser = ((FooterMenuFragment) target).host;
                    if (eraser != null) {
                        final Bitmap patternBitmap = eraser.patternBitmap;
                        if (patternBitmap != null && !patternBitmap.isRecycled()) {
                            try {
                                // Order matters: clear, draw the pattern onto the canvas, then
                                // swap baseBitmap for a fresh mutable copy of the pattern. The
                                // copy is separate from patternBitmap, so drawing on the new base
                                // leaves the pattern as it is.
                                eraser.clearAll();
                                eraser.canvas.drawBitmap(eraser.patternBitmap, 0.0f, 0.0f, null);
                                final Bitmap baseBitmap = eraser.baseBitmap;
                                // The old base is recycled and the field set to null before
                                // copying. If copy throws, the field holds null rather than a
                                // recycled bitmap.
                                if (baseBitmap != null) {
                                    baseBitmap.recycle();
                                    eraser.baseBitmap = null;
                                }
                                final Bitmap patternBitmap2 = eraser.patternBitmap;
                                eraser.baseBitmap = patternBitmap2.copy(patternBitmap2.getConfig(), true);
                                eraser.touchImageView.invalidate();
                                // pickPending is cleared only after every step succeeds. If any
                                // step throws, the catch leaves it unchanged.
                                eraser.pickPending = false;
                            } catch (final Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * Saves the gradient in the static StreamUtils.lastGradient for later reads. The shape
     * activity then gets it through onGradientSelected with null and -11 as the other arguments,
     * its background fragment is refreshed and an analytics event is logged. The index n is
     * ignored.
     */
    @Override
    public void onGradientChanged(final GradientModel gradientModel, final int n) {
        StreamUtils.lastGradient = gradientModel;
        final ObCShapeMainActivityTab shapeActivity = (ObCShapeMainActivityTab) this.target;
        shapeActivity.onGradientSelected(null, -11, gradientModel);
        ObCShapeMainActivityTab.refreshBackgroundFragment(shapeActivity);
        ActivityUtils.logEvent("gradient_color_click", "cropshape_menu_background_gradient", AppConfig.getInstance().listener);
    }

    @Override
    public void onDialogShown() {
        ((OfferCallback) this.target).onDismiss();
    }

    /**
     * Only the first list entry is used, and only when the list is non-empty and that PostImage
     * has a non-empty originalImg. For example, a list of three images sets the profile from the
     * first one. A null or empty list changes nothing. The chosen path is converted by toValidUri
     * and stored as imageUrl, then deleteProfileImage is cleared and the image refreshed.
     */
    public void onResult(final int n, final String s, final ArrayList list) {
        if (list != null && !list.isEmpty() && list.get(0) != null && ((PostImage) list.get(0)).originalImg != null && !((PostImage) list.get(0)).originalImg.isEmpty()) {
            final String validUri = FileUtils.toValidUri(((PostImage) list.get(0)).originalImg);
            final InstagramProfileBottomSheet profileFragment = (InstagramProfileBottomSheet) this.target;
            profileFragment.imageUrl = validUri;
            profileFragment.deleteProfileImage = false;
            profileFragment.refreshProfileImage();
        }
    }

    /** ImageUploader (kind 2, the Instagram profile sheet) ended its run: the sheet keeps no progress view. */
    @Override
    public void onCancel2() {
    }

    /** ImageUploader (kind 2) could not re-encode the picked image: the sheet shows why. */
    @Override
    public void onError3(final String message) {
        final InstagramProfileBottomSheet sheet = (InstagramProfileBottomSheet) this.target;
        // Null or empty messages show nothing, and so does a sheet whose activity is not alive or
        // that is not added.
        if (message != null && !message.isEmpty() && AppUtils2.isContextAlive(sheet.activity) && sheet.isAdded()) {
            sheet.showMessage(message, MessageType.ERROR);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
        // Logs the cancelled Facebook login.
        AppLog.info("FacebookLoginHelper", "onCancel:  --> ");
        final Object loginListener = ((FacebookLoginHelper) this.target).errorListener;
    }

    @Override
    public void onError() {
        throw null;
    }

    @Override
    public void onError(final FacebookException ex) {
        // Logs the error, then passes it to the helper's errorListener, cast to
        // ConnectionListener2. With a null listener the error goes no further than the log.
        AppLog.info("FacebookLoginHelper", "onError:  --> ");
        final Object loginListener = ((FacebookLoginHelper) this.target).errorListener;
        if (loginListener != null) {
            ((ConnectionListener2) loginListener).onError(ex);
        }
    }

    @Override
    public void onSuccess(final Object o) {
        // A login counts only when the result and its access token are both non-null. The token
        // and its user id go into a FacebookLoginInfo, which is saved as JSON through ActionHelper
        // before the listener's onSuccess is called. Otherwise the listener gets onError with a
        // new Throwable.
        final LoginResult loginResult = (LoginResult) o;
        AppLog.info("FacebookLoginHelper", "onSucce\u0100ss: loginResult --> ");
        final FacebookLoginHelper loginHelper = (FacebookLoginHelper) this.target;
        if (loginResult != null && loginResult.getAccessToken() != null) {
            AppLog.info("FacebookLoginHelper", "onSucce\u0100ss: loginResult --> " + loginResult.toString());
            final FacebookLoginInfo socialSignInResponse = new FacebookLoginInfo();
            socialSignInResponse.setAccessToken(loginResult.getAccessToken());
            socialSignInResponse.setUserId(loginResult.getAccessToken().getUserId());
            AppLog.info("FacebookLoginHelper", "onSuccess: socialSignInResponse --> " + socialSignInResponse.toString());
            // Gson is created on first use and kept on the helper, so later logins reuse that
            // instance.
            if (loginHelper.gson == null) {
                loginHelper.gson = new GsonBuilder().create();
            }
            final String json = loginHelper.gson.toJson(socialSignInResponse, FacebookLoginInfo.class);
            ActionHelper.getInstance().setFacebookLoginInfo(json);
            final Object loginListener = loginHelper.errorListener;
            if (loginListener != null) {
                ((ConnectionListener2) loginListener).onSuccess(socialSignInResponse);
            }
        } else {
            AppLog.info("FacebookLoginHelper", "onSuccess: loginResult null --> ");
            final Object loginListener2 = loginHelper.errorListener;
            if (loginListener2 != null) {
                ((ConnectionListener2) loginListener2).onError(new Throwable("loginResult getting null."));
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Touch handler for a video in PurchaseFragment. Touches set lockFlag[0] and stop the posted
     * scrollRunnable, a quick tap opens the video dialog, and releasing without a tap reposts the
     * runnable. A null event is ignored, and every other event goes to the gesture detector before
     * the switch.
     */
    public void onVideoTouch(final String s, final MotionEvent motionEvent) {
        if (motionEvent != null) {
            final PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;
            final GestureDetector gestureDetector = purchaseFragment.gestureDetector;
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(motionEvent);
            }
            // Action values are the MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. Any
            // other action only reaches the gesture detector.
            switch (motionEvent.getAction()) {
                // DOWN records the current elapsed time for the tap test, locks the flag and
                // removes any pending scrollRunnable.
                case 0: {
                    purchaseFragment.lastAutoSyncTime = SystemClock.elapsedRealtime();
                    purchaseFragment.lockFlag[0] = true;
                    final Handler handler = purchaseFragment.handler;
                    if (handler != null) {
                        handler.removeCallbacks(purchaseFragment.scrollRunnable);
                        break;
                    }
                    break;
                }
                case 1: {
                    // A tap is an UP within 800 ms of the last DOWN with a non-empty s. Example:
                    // DOWN at 10000 ms and UP at 10500 ms give 500, below 800, so the dialog
                    // opens. An UP at 10900 ms gives 900, so scrolling resumes instead. A quick
                    // tap while the fragment is detached does neither: the flag stays locked and
                    // nothing is reposted.
                    if (s != null && !s.isEmpty() && SystemClock.elapsedRealtime() - purchaseFragment.lastAutoSyncTime < 800L) {
                        if (AppUtils2.isContextAlive(purchaseFragment.activity) && purchaseFragment.isAdded() && !s.isEmpty()) {
                            final DialogManager instance = DialogManager.getInstance();
                            final FragmentManager childFragmentManager = purchaseFragment.getChildFragmentManager();
                            final Activity activity = purchaseFragment.activity;
                            final TextView purchaseButtonText = purchaseFragment.purchaseButtonText;
                            String string;
                            // The dialog shows the purchase button's current label, or an empty
                            // string when that view or its text is null.
                            if (purchaseButtonText != null && purchaseButtonText.getText() != null) {
                                string = purchaseFragment.purchaseButtonText.getText().toString();
                            } else {
                                string = "";
                            }
                            final DialogCallback3 callback = new DialogCallback3(purchaseFragment, 2);
                            instance.getClass();
                            DialogManager.showVideoDialog(childFragmentManager, activity, s, string, callback);
                            TypedHolder.getSharedInstance().logEventFrom("tm_video_dialog_open", "");
                            // After the dialog opens, suppressResume is set, the flag stays locked
                            // and the pending scrollRunnable is removed.
                            purchaseFragment.suppressResume = true;
                            purchaseFragment.lockFlag[0] = true;
                            final Handler handler2 = purchaseFragment.handler;
                            if (handler2 != null) {
                                handler2.removeCallbacks(purchaseFragment.scrollRunnable);
                                return;
                            }
                            break;
                        }
                        break;
                    }
                    else {
                        // Slow UP, or an empty or null s: unlocks and reposts scrollRunnable to
                        // run after 8000 ms.
                        purchaseFragment.lockFlag[0] = false;
                        final Handler handler3 = purchaseFragment.handler;
                        if (handler3 != null) {
                            handler3.postDelayed(purchaseFragment.scrollRunnable, 8000L);
                        }
                        break;
                    }
                }
                // MOVE locks and removes the pending runnable like DOWN, but it leaves
                // lastAutoSyncTime alone. The 800 ms window therefore still counts from the DOWN.
                case 2: {
                    purchaseFragment.lockFlag[0] = true;
                    final Handler handler4 = purchaseFragment.handler;
                    if (handler4 != null) {
                        handler4.removeCallbacks(purchaseFragment.scrollRunnable);
                        break;
                    }
                    break;
                }
                // CANCEL unlocks and reposts scrollRunnable after 8000 ms, just like a slow UP.
                case 3: {
                    purchaseFragment.lockFlag[0] = false;
                    final Handler handler5 = purchaseFragment.handler;
                    if (handler5 != null) {
                        handler5.postDelayed(purchaseFragment.scrollRunnable, 8000L);
                        break;
                    }
                    break;
                }
            }
        }
    }

    /** StatusListener: the colour picker's pick is a colour selection. */
    @Override
    public void onStatus(final int n, final String s) {
        onColorSelected(n, s);
    }

    /**
     * Stores n as pendingBrushColor and logs a click when a result handler exists. With a drawing
     * view present, and when both a colour picker and the editor layout exist, the pending colour
     * is applied to the view and to the colour fragment and then cleared. In every case with a
     * view, the brush ends as n. Without a drawing view, pendingBrushColor simply stays n. The
     * string s is ignored.
     */
    public void onColorSelected(final int n, final String s) {
        final DrawingFragment drawingFragment = (DrawingFragment) this.target;
        drawingFragment.pendingBrushColor = n;
        final BitmapSubscriber editorResultHandler = drawingFragment.editorResultHandler;
        if (editorResultHandler != null) {
            ActivityStateUtils.logEvent("color_click", editorResultHandler);
        }
        if (drawingFragment.drawingView != null) {
            if (drawingFragment.pendingColorPicker != null && drawingFragment.mainEditorLayout != null) {
                final Integer pendingBrushColor = drawingFragment.pendingBrushColor;
                if (pendingBrushColor != null) {
                    drawingFragment.brushColor = pendingBrushColor;
                    drawingFragment.drawingView.setCurrentBrushColor(drawingFragment.pendingBrushColor);
                    final ColorFragment colorFragment = drawingFragment.colorFragment;
                    if (colorFragment != null) {
                        colorFragment.selectedColor = drawingFragment.pendingBrushColor;
                        colorFragment.refresh();
                    }
                    drawingFragment.pendingBrushColor = null;
                }
            }
            drawingFragment.brushColor = n;
            drawingFragment.drawingView.setCurrentBrushColor(n);
        }
    }

    /**
     * top becomes the top view's top padding and bottom the bottom view's bottom padding. Their other
     * paddings are set to 0.
     */
    public void systemBarSpacing(final int top, final int bottom) {
        final ObBgRemoverInfoActivityTab infoActivity = (ObBgRemoverInfoActivityTab) this.target;
        final View topView = infoActivity.topView;
        if (topView != null) {
            topView.setPadding(0, top, 0, 0);
        }
        final View bottomView = infoActivity.bottomView;
        if (bottomView != null) {
            bottomView.setPadding(0, 0, 0, bottom);
        }
    }

    /**
     * Swipe-to-refresh: kind 1 reloads the industry preferences, 17 the font catalogue, and every other kind the
     * post calendar.
     */
    @Override
    public void onRefresh() {
        final Object target = this.target;
        switch (this.kind) {
            case 1: {
                ((IndustryPreferenceActivityTab) target).reloadFirstPage();
                break;
            }
            case 17: {
                ((FontCatalogFragment) target).reload();
                break;
            }
            default: {
                ((PostCalendarFragment) target).reloadPosts();
                break;
            }
        }
    }

    /**
     * Tab chosen in PictogramOptionsFragment: closes the editor's active panel if there is an
     * editor listener, scrolls the tab list to n, and shows the tab's fragment when it has one.
     */
    @Override
    public void onItemChosen(final int n, final TabItem tab) {
        final PictogramOptionsFragment optionsFragment = (PictogramOptionsFragment) this.target;
        // The editor's open popup closes, not the panel itself (as the frame panel's tabs do).
        if (optionsFragment.editorListener != null) {
            optionsFragment.editorListener.closeActivePanel();
        }
        // An index of -1 skips the scroll.
        if (optionsFragment.recyclerView != null && n != -1) {
            optionsFragment.recyclerView.smoothScrollToPosition(n);
        }
        if (tab.getFragment() != null) {
            optionsFragment.showFragment(tab.getFragment());
        }
        final int id = tab.getId();
        // Tabs with id 6 or 7 qualify only when the API level is strictly above 26, showTabs is
        // true and high-contrast text is on. For example, API 26 itself fails this test. Because
        // showTabs is cleared below, later picks skip the block while it stays false.
        if ((id == 6 || id == 7) && Build.VERSION.SDK_INT > 26 && optionsFragment.showTabs && AppUtils2.isHighContrastText(optionsFragment.context)) {
            // When fragments cannot be shown, no dialog appears, but showTabs and exportEnabled
            // are still cleared.
            if (optionsFragment.canShowFragments()) {
                final View inflate = LayoutInflater.from(optionsFragment.context).inflate(R.layout.high_contrast_dialog, null);
                final TextView textView = (TextView) inflate.findViewById(R.id.btn_cancel);
                final TextView textView2 = (TextView) inflate.findViewById(R.id.btn_open_setting);
                final MaterialAlertDialogBuilder setting = new MaterialAlertDialogBuilder(optionsFragment.context, R.style.ThemeOverlay_App_MaterialAlertDialog);
                setting.setView(inflate);
                // Not cancelable, so the only exits are the two buttons. Cancel is handled by
                // MyDesignAdapter with kind 6, and open-settings by CardioAdapterHelper with this
                // fragment.
                setting.setCancelable(false);
                setting.create();
                final androidx.appcompat.app.AlertDialog show = setting.show();
                textView.setOnClickListener(new MyDesignAdapter(show, 6));
                textView2.setOnClickListener(new CardioAdapterHelper(1, optionsFragment, show));
            }
            optionsFragment.showTabs = false;
            if (optionsFragment.editorListener != null) {
                optionsFragment.editorListener.exportEnabled = false;
            }
        }
    }
}
