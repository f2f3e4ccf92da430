/*
 * Routes many unrelated callbacks to the screen or manager objects held in primary and secondary.
 * These include deferred UI steps, billing purchase results, remote-config fetch completion, font
 * list downloads, sticker events, paywall dismissals, window insets and decoded image sizes. The
 * kind field, fixed at construction, picks the branch in run, onDismiss and onApplyWindowInsets;
 * every other method ignores it and depends only on what the two fields hold. Neither constructor
 * checks types, so whoever builds an instance must pair the kind and the objects with the method
 * that will later be called. primary and secondary are public and mutable, and each call reads
 * them afresh.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.bg.socialcardmaker.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.BusinessCardApplication;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.EditActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * One object serves many unrelated roles chosen by kind. Each method casts primary and secondary
 * to the types its role needs, so calling a method that belongs to another role throws
 * ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ActionRunnable
        implements Runnable,
        BillingListener,
        FontCallback2,
        ChoiceListener,
        OnCompleteListener,
        SelectionListener {
    /**
     * Selects the branch in run, onDismiss and onApplyWindowInsets; final, so one instance always
     * takes the same branch.
     */
    public final int kind;
    /**
     * The object acted on, such as a screen or sheet in run, the extras Bundle in onDismiss, the
     * top view for insets, SharedPreferences, a font callback or an image path.
     */
    public Object primary;
    /**
     * The owner or helper, such as a BillingManager, StickerView, SharedPreferences.Editor,
     * FontDownloadFragment, activity, bottom view or RemoteConfigManager; null when the
     * two-argument constructor is used.
     */
    public Object secondary;

    /**
     * A delayed step of a screen: on ObCShapeMainActivityTab kind 0 re-arms the save button and
     * kind 1 redraws the sticker after a rotation; on StickerLinkSheet kinds 0-4 run the action
     * its click deferred until the keyboard had closed.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.primary = target;
    }

    /**
     * Takes secondary before primary, the reverse of the field order, so swapping the arguments
     * causes the later casts to fail.
     */
    public ActionRunnable(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public void run() {
        // Only ObCShapeMainActivityTab is recognised here; any other object is cast to
        // StickerLinkSheet, so a third type throws ClassCastException.
        if (this.primary instanceof ObCShapeMainActivityTab) {
            ObCShapeMainActivityTab activity = (ObCShapeMainActivityTab) this.primary;
            switch (this.kind) {
                case 0:
                    activity.saveRequested = false;
                    return;
                // Every kind other than 0 lands here, not only 1.
                default:
                    if (activity.stickerView != null) {
                        // Layout is requested before invalidating so the sticker is measured again
                        // and then redrawn; both calls are skipped while stickerView is null.
                        activity.stickerView.requestLayout();
                        activity.stickerView.invalidate();
                    }
                    return;
            }
        }
        StickerLinkSheet sheet = (StickerLinkSheet) this.primary;
        switch (this.kind) {
            case 0:
                sheet.showLinkPopup();
                return;
            case 1:
                sheet.applyLink();
                return;
            case 2:
                // The popup window is closed first, then the sheet itself is dismissed.
                StickerLinkSheet.dismissPopup(sheet.popupWindow);
                sheet.dismissSafely();
                return;
            case 3:
                sheet.openLinkInBrowser();
                return;
            // Kind 4 and any higher kind reach this branch; the dialog is shown only when
            // isContextReady returns true.
            default:
                if (sheet.isContextReady()) {
                    DialogManager.getInstance().showDialog(sheet.getChildFragmentManager(), sheet.activity, 1, new CacheLock(8));
                }
                return;
        }
    }

    /**
     * On response code 0 with a non-null list, ends any active purchase flow, mirrors the list
     * into purchasesList and queries purchases again; any other result is reported as a failure.
     */
    public void onPurchaseResult(BillingResult result, List purchases) {
        int responseCode = result.getResponseCode();
        // A code 0 with a null list goes to the failure branch; because the code is not 1, it is
        // reported through onQueryPurchasesFailed with code 0.
        if (responseCode == 0 && purchases != null) {
            BillingManager manager = (BillingManager) this.secondary;
            // The loading indicator is shown only when a purchase flow was active, and
            // isFreeTrialChecked is set at the same time.
            if (manager.purchaseFlowActive) {
                manager.purchaseFlowActive = false;
                manager.isFreeTrialChecked = true;
                manager.showLoading();
            }

            manager = (BillingManager) this.secondary;
            // The list is created lazily as a synchronized list, so the block below has a shared
            // lock object to hold.
            if (manager.purchasesList == null) {
                manager.purchasesList = Collections.synchronizedList(new ArrayList<>());
            }

            List currentList = ((BillingManager) this.secondary).purchasesList;
            if (currentList != null) {
                // clear and addAll run under the list's own lock, so a reader synchronizing on the
                // same list never sees it emptied between the two steps.
                synchronized (currentList) {
                    BillingManager lockedManager = (BillingManager) this.secondary;
                    lockedManager.purchasesList.clear();
                    lockedManager = (BillingManager) this.secondary;
                    lockedManager.purchasesList.addAll(purchases);
                }
            }

            BillingManager queryManager = (BillingManager) this.secondary;
            // Passes lastActionType on, so the follow-up query is tagged with the action that
            // started it.
            queryManager.queryPurchasesInternal(queryManager.lastActionType);
        } else {
            // Both flow flags are cleared, and lastActionType is reset to AUTO_SYNC_BY_PLAYSTORE
            // once the callback has run.
            BillingManager manager = (BillingManager) this.secondary;
            manager.flowInProgress = false;
            // The flag is captured before it is cleared, because the choice of callback below
            // depends on it.
            boolean wasFlowActive = manager.purchaseFlowActive;
            manager.purchaseFlowActive = false;
            // Example: with a flow active and code 1, onPurchaseFlowLaunchingFailed receives an
            // empty message and the ActionType held in primary. With no active flow, or any other
            // code, onQueryPurchasesFailed receives the code and its message.
            if (wasFlowActive && responseCode == 1) {
                BillingCallback callback = manager.billingCallback;
                if (callback != null) {
                    callback.onPurchaseFlowLaunchingFailed("", (ActionType) this.primary);
                }
            } else {
                BillingCallback callback = manager.billingCallback;
                if (callback != null) {
                    callback.onQueryPurchasesFailed(responseCode, BillingManager.getBillingErrorMessage(responseCode), 0, ((BillingManager) this.secondary).lastActionType);
                }
            }

            ((BillingManager) this.secondary).lastActionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
        }

    }

    /**
     * Returns an empty string when the key was never stored; primary must be a SharedPreferences.
     */
    public String getLinkedinLoginInfo() {
        DebugLog.debug("SocialLoginPrefs", "getKeyLinkedinLoginInfo:  --> ");
        return ((SharedPreferences) this.primary).getString("obsociallogin_linkedin_login_info", "");
    }

    /**
     * Reports a lock change with true to the listener of the StickerView held in secondary; does
     * nothing when no listener is set.
     */
    public void onStickerSelected() {
        StickerListener listener = ((StickerView) this.secondary).stickerListener;
        if (listener != null) {
            listener.onLockChanged(true);
        }
    }

    /**
     * Hands the CustomImageView in primary to the StickerView listener, if one is set.
     */
    public void onStickerDeleted() {
        StickerListener listener = ((StickerView) this.secondary).stickerListener;
        if (listener != null) {
            listener.onImageDeleted((CustomImageView) this.primary);
        }
    }

    /**
     * This setter and the two below write one string key through the Editor in secondary. commit
     * writes synchronously, so the value is stored before the method returns.
     */
    public void setFacebookLoginInfo(String value) {
        DebugLog.debug("SocialLoginPrefs", "setKeyFacebookLoginInfo");
        ((SharedPreferences.Editor) this.secondary).putString("obsociallogin_facebook_login_info", value);
        ((SharedPreferences.Editor) this.secondary).commit();
    }

    public void setSocialSignInInfo(String value) {
        DebugLog.debug("SocialLoginPrefs", "setKeySocialSignInInfo");
        ((SharedPreferences.Editor) this.secondary).putString("obsociallogin_social_sign_in_info", value);
        ((SharedPreferences.Editor) this.secondary).commit();
    }

    public void setTwitterLoginInfo(String value) {
        DebugLog.debug("SocialLoginPrefs", "setKeyTwitterLoginInfo");
        ((SharedPreferences.Editor) this.secondary).putString("obsociallogin_twitter_login_info", value);
        ((SharedPreferences.Editor) this.secondary).commit();
    }

    /**
     * Parses the JSON into font families, drops those filterUndownloadedFamilies excludes, and
     * passes the rest to the callback in primary.
     */
    @Override
    public void onSuccess(String json) {
        FontDownloadFragment fragment = (FontDownloadFragment) this.secondary;
        ArrayList families = fragment.filterUndownloadedFamilies(fragment.parseFontJson(json));
        ((FontListCallback) this.primary).filterFonts(families);
    }

    /**
     * Kinds 9, 5, 4, 1, 10 (EditActivityTab) and 25 (ToolsShareImgActivity) are handled
     * explicitly; every other kind treats secondary as a ToolsShareImgActivityTab.
     */
    @Override
    public void onDismiss() {
        switch (this.kind) {
            case 28: {
                // Custom-size (CYO) paywall closed: the instant offer follows on the screen's
                // own activity.
                FragmentActivity activity = (FragmentActivity) this.secondary;
                if (AppUtils2.isActivityAlive(activity)) {
                    PurchaseScreenManager.showInstantOffer(activity, (Bundle) this.primary);
                }
                break;
            }
            // Kind 9 checks liveness through EditActivity's own isActivityValid rather than
            // AppUtils2.
            case 9: {
                EditActivity activity = (EditActivity) this.secondary;
                if (EditActivity.isActivityValid(activity)) {
                    PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                    Bundle extras = (Bundle) this.primary;
                    manager.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, extras);
                }
                break;
            }
            case 5: {
                // Before the offer, clears clickInProgress on the current
                // CategoryImageListFragment page. This happens only when the home template tab is
                // selected and every link in the chain is non-null; the offer itself still shows
                // whenever the activity is alive.
                BusinessCardMainActivityTab activity = (BusinessCardMainActivityTab) this.secondary;
                if (AppUtils2.isActivityAlive(activity)) {
                    NavigationBarView navigation = activity.bottomNavigation;
                    if (navigation != null) {
                        FragmentManager fragmentManager = activity.fragmentManager;
                        if (fragmentManager != null && navigation.getSelectedItemId() == R.id.home_template) {
                            FeaturedHomeFragment homeFragment = (FeaturedHomeFragment) fragmentManager.findFragmentByTag(FeaturedHomeFragment.class.getName());
                            if (homeFragment != null) {
                                SwitchablePagerAdapter adapter = homeFragment.pagerAdapter;
                                if (adapter != null) {
                                    Fragment current = adapter.currentPrimaryItem;
                                    if (current != null && current instanceof CategoryImageListFragment) {
                                        ((CategoryImageListFragment) current).clickInProgress = false;
                                    }
                                }
                            }
                        }
                    }

                    PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                    Bundle extras = (Bundle) this.primary;
                    manager.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, extras);
                }
                break;
            }
            // Kinds 4 and 1 show the offer with no liveness check on the activity.
            case 4: {
                PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                Bundle extras = (Bundle) this.primary;
                manager.getClass();
                PurchaseScreenManager.showInstantOffer((BrandProfileActivity) this.secondary, extras);
                break;
            }
            case 1: {
                PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                // Kind 1 takes the activity from the dialog fragment's activity field rather than
                // using secondary directly.
                FragmentActivity activity = ((AddPageDialogFragment) this.secondary).activity;
                Bundle extras = (Bundle) this.primary;
                manager.getClass();
                PurchaseScreenManager.showInstantOffer(activity, extras);
                break;
            }
            case 10: {
                EditActivityTab activity = (EditActivityTab) this.secondary;
                if (EditActivityTab.isActivityAlive(activity)) {
                    PurchaseScreenManager.showInstantOffer(activity, (Bundle) this.primary);
                }
                break;
            }
            case 25: {
                ToolsShareImgActivity activity = (ToolsShareImgActivity) this.secondary;
                if (AppUtils2.isActivityAlive(activity)) {
                    PurchaseScreenManager.showInstantOffer(activity, (Bundle) this.primary);
                }
                break;
            }
            default: {
                ToolsShareImgActivityTab activity = (ToolsShareImgActivityTab) this.secondary;
                if (ToolsShareImgActivityTab.isActivityAlive(activity)) {
                    PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                    Bundle extras = (Bundle) this.primary;
                    manager.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, extras);
                }
            }
        }

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kind 17 turns the top inset into the top view's margin and the bottom inset into the
        // bottom view's padding, with negatives clamped to 0; other kinds pass the insets on.
        switch (this.kind) {
            case 17: {
                // Example: a bottom inset of 34 yields 34 pixels of bottom padding, and a top
                // inset of 48 yields a topMargin of 48.
                Insets bottomInsets = insets.getInsets(138);
                Insets topInsets = insets.getInsets(129);
                int bottomPadding = Math.max(bottomInsets.bottom, 0);
                View topView = (View) this.primary;
                if (topView != null) {
                    // The cast requires the top view's parent to supply margin-capable layout
                    // params; setLayoutParams is called again so the new margin takes effect.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
                    layoutParams.topMargin = Math.max(topInsets.top, 0);
                    topView.setLayoutParams(layoutParams);
                }

                View bottomView = (View) this.secondary;
                if (bottomView != null) {
                    // Left, top and right padding are reset to 0, not kept.
                    bottomView.setPadding(0, 0, 0, bottomPadding);
                }

                // Returning CONSUMED keeps these insets from being dispatched on to child views.
                return WindowInsetsCompat.CONSUMED;
            }
            default:
                return insets;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Fetched values are activated only on success, but initialization runs either way, so
        // startup continues after a failed fetch with whatever values are already active.
        if (task.isSuccessful()) {
            ((RemoteConfigManager) this.secondary).remoteConfig.activate();
        }

        BusinessCardApplication.initOnRemoteConfigFetch((Context) this.primary);
    }

    /**
     * Forwards an image load failure to the ObCShapeMainActivity held in secondary.
     */
    public void onError() {
        int sessionCount = ObCShapeMainActivity.sessionCount;
        Logger3.trace();
        ((ObCShapeMainActivity) this.secondary).onImageLoadFailed();
    }

    /**
     * The exception is not examined; the font callback in primary only learns that loading failed.
     */
    @Override
    public void onError(Exception error) {
        ((FontListCallback) this.primary).onFailure();
    }

    /**
     * Records an undo snapshot after a frame image sticker edit. It clears redo, seeds history
     * with the current background if empty, and clones the template. It then applies the matching
     * frame sticker's new JSON, pushes the clone, and finally posts TaskRunnable3 kind 17 to the
     * UI thread.
     */
    public void applyFrameStickerChanges() {
        CustomImageView imageView = (CustomImageView) this.primary;
        CardEditorFragment fragment = (CardEditorFragment) this.secondary;
        try {
            // Nothing is recorded without background info or a live activity.
            if (fragment.backgroundInfo == null || !AppUtils2.isActivityAlive(fragment.activity)) {
                return;
            }

            ArrayList redoStack = fragment.redoStack;
            // A new edit makes any redo entries unreachable, so they are dropped.
            if (redoStack != null && redoStack.size() > 0) {
                fragment.redoStack.clear();
            }
        } catch (Throwable error) {
            error.printStackTrace();
            return;
        }

        ArrayList historyStack = fragment.historyStack;
        try {
            // The first edit pushes the unedited background as a baseline, so history then holds
            // two entries.
            if (historyStack.size() == 0) {
                historyStack.add(fragment.backgroundInfo);
            }

            if (fragment.customRatioPending) {
                fragment.customRatioPending = false;
            }

            SavedProject template = CardEditorFragment.cloneTemplate(fragment.backgroundInfo);
            // A null clone ends the method without pushing anything or posting the UI step.
            if (template == null) {
                return;
            }

            if (template.getFrameImageStickerJson() != null) {
                for (FrameImageSticker sticker : template.getFrameImageStickerJson()) {
                    // The boxed id is compared with getImgId by int value; break means only the
                    // first matching sticker is applied.
                    if (sticker != null && sticker.getId() != null && sticker.getId().intValue() == imageView.getImgId()) {
                        FrameImageSticker changed = fragment.frameStickerView.buildFrameStickerJson(imageView);
                        changed.setStatus(2);
                        changed.toString();
                        template.setChangedFrameStickerJson(changed);
                        ((CardEditorFragment) this.secondary).applyStickerData(null, null, null, false, null, changed);
                        fragment.applyJsonChange(19, template);
                        break;
                    }
                }
            }

            // Clears the other change fields, so the pushed entry carries only the frame sticker
            // change, if any.
            template.setChangedStickerJson(null);
            template.setChangedImageStickerJson(null);
            template.setChangedTextJson(null);
            template.setChangedBackgroundJson(null);
            template.setChangedLayerJson(null);
            // The entry is pushed even when no sticker matched.
            historyStack.add(template);
            historyStack.size();
            historyStack.toString();
        } catch (Throwable error) {
            error.printStackTrace();
            return;
        }

        try {
            // The follow-up runs only while the activity is alive and the fragment is added;
            // anything it throws is swallowed.
            if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                fragment.activity.runOnUiThread(new TaskRunnable3(this, 17));
            }
        } catch (Throwable ignored) {
        }

    }

    public void onSizeKnown(ImageResultData result) {
        int sessionCount = ObCShapeMainActivity.sessionCount;
        Logger3.trace();
        // Example: a 2400 by 0 image becomes 1920 by 1920; 1080 by 1350, or exactly 1920, passes
        // unchanged.
        int width = result.getWidth();
        int height = result.getHeight();
        // Zero or oversized dimensions are clamped to 1920.
        int targetWidth = width > 1920 || width == 0 ? 1920 : width;
        int targetHeight = height > 1920 || height == 0 ? 1920 : height;
        // primary holds the image path and secondary the activity that opens the crop screen.
        String path = (String) this.primary;
        ((ObCShapeMainActivity) this.secondary).openCropScreen(targetWidth, targetHeight, path);
    }

}
