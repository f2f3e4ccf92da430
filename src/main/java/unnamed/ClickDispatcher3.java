package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.facebook.FacebookButtonBase;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;

import java.util.Objects;

/**
 * One listener shared by many unrelated views. kind picks the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException.
 */
public final class ClickDispatcher3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Overload resolution picks this constructor for any OptionAdapter argument, so such a target
     * always gets kind 8 whatever i is passed.
     */
    public ClickDispatcher3(OptionAdapter target, int i) {
        kind = 8;
        this.target = target;
    }

    /**
     * kind is stored as given. Any value outside 0–18 reaches the default branch, which needs a
     * CompositionFragment.
     */
    public ClickDispatcher3(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BrandFrameBottomSheet brandFrameBottomSheet = (BrandFrameBottomSheet) target;
                BrandFrameBottomSheet.hideView(brandFrameBottomSheet.guideContainer);
                BrandFrameBottomSheet.hideView(brandFrameBottomSheet.handContainer);
                BrandFrameBottomSheet.hideView(brandFrameBottomSheet.descriptionText);
                break;

            case 1:
                // Every step is skipped when the wrapper holds no callback or the fragment has no
                // sticker editor. When an editor exists, the sheet is dismissed even if it has no
                // current editor.
                HolderWrapper holderWrapper = (HolderWrapper) target;
                CallbackHolder callbackHolder = holderWrapper.target;
                if (callbackHolder != null) {
                    BottomSheetLinkFragment fragment = (BottomSheetLinkFragment) callbackHolder.target;
                    EditorFragment stickerEditor = fragment.stickerEditor;
                    if (stickerEditor != null) {
                        if (stickerEditor.hasCurrentEditor()) {
                            CardEditorFragment cardEditor = (CardEditorFragment) stickerEditor.getCurrentEditor();
                            cardEditor.isLinkMode = true;
                            cardEditor.currentMode2 = 2;
                            cardEditor.imageMode = 6;
                            cardEditor.isLinkMode = false;
                            cardEditor.requestStoragePermission();
                        }
                        fragment.dismissSheet();
                    }
                }
                break;

            case 2:
                DeviceAuthDialog.o0((DeviceAuthDialog) target, view);
                break;

            case 3:
                // clickEnabled is restored here on every click. In case 4 it is restored only when
                // the overlay views exist.
                EditActivity activity = (EditActivity) target;
                activity.cancelRequested = true;
                activity.clickEnabled = true;
                View loadingLayout = activity.loadingLayout;
                // The overlay is hidden only when loadingLayout, disableView and editCard are all
                // non-null. 8 is View.GONE.
                if (loadingLayout != null && activity.disableView != null && activity.editCard != null) {
                    loadingLayout.setVisibility(8);
                    activity.disableView.setVisibility(8);
                }
                Dialog dialog = activity.downloadDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Request request = activity.fetchRequest;
                if (request != null) {
                    request.cancel();
                }
                // The download id is cancelled even when no dialog or fetch request is held.
                Debug.cancelRequest(activity.downloadRequestId);
                break;

            case 4:
                EditActivityTab activityTab = (EditActivityTab) target;
                activityTab.isCancelled = true;
                View loadingLayoutTab = activityTab.loadingLayout;
                if (loadingLayoutTab != null && activityTab.disableView != null && activityTab.editCard != null) {
                    loadingLayoutTab.setVisibility(8);
                    activityTab.disableView.setVisibility(8);
                    activityTab.clickEnabled = true;
                }
                Dialog downloadDialog = activityTab.downloadDialog;
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                Request fetchRequest = activityTab.fetchRequest;
                if (fetchRequest != null) {
                    fetchRequest.cancel();
                }
                Debug.cancelRequest(activityTab.downloadRequestId);
                break;

            case 5:
                FacebookButtonBase.a((FacebookButtonBase) target, view);
                break;

            case 6:
                MaterialDatePicker.l0((MaterialDatePicker) target, view);
                break;

            case 7:
                // No update is completed when no manager is held.
                AppUpdateManager appUpdateManager = ((UpdateHolder) target).manager;
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
                break;

            case 8:
                // context must implement LoadCallback2, or this throws ClassCastException. A null
                // context is skipped.
                LoadCallback2 loadCallback2 = (LoadCallback2) ((OptionAdapter) target).context;
                if (loadCallback2 != null) {
                    loadCallback2.onLoadFinished();
                }
                break;

            case 9:
                ControllerHandle controllerHandle = (ControllerHandle) target;
                // Each click flips the current visibility.
                controllerHandle.setControllerVisible(!controllerHandle.controllerVisible);
                break;

            case 10:
                ControllerHandle handle10 = ((HandleHolder) target).handle;
                cj0 player10 = handle10.player;
                // Runs only when a player is set and passes n(29). The current parameters are
                // copied into a builder, changed, and applied back. After that, the label at index
                // 1 is reset to the auto string, so names must hold at least two entries.
                if (player10 != null && ((f0) player10).n(29)) {
                    YQ0 parameters10 = ((TD) handle10.player).P();
                    cj0 player10ToSet = handle10.player;
                    hx currentParameters10 = (hx) parameters10;
                    gx builder = new gx(currentParameters10);
                    builder.b(1);
                    builder.i(1, false);
                    YQ0 newParameters10 = builder.a();
                    ((TD) player10ToSet).d0(newParameters10);
                    ((String[]) handle10.trackAdapter.names)[1] = handle10.getResources().getString(qq0.exo_track_selection_auto);
                    handle10.dialog.dismiss();
                }
                break;

            case 11:
                OptionViewHolder optionViewHolder = (OptionViewHolder) target;
                // Positions 0 and 1 pick an option. Any other position only dismisses the dialog,
                // including -1 when the holder is no longer bound.
                int adapterPosition = optionViewHolder.getBindingAdapterPosition();
                ControllerHandle handle11 = optionViewHolder.handle;
                View anchor11 = handle11.anchorView;
                if (adapterPosition == 0) {
                    // A null anchorView throws NullPointerException here, before any option is
                    // selected.
                    Objects.requireNonNull(anchor11);
                    handle11.selectOption(handle11.firstOption, anchor11);
                } else if (adapterPosition == 1) {
                    Objects.requireNonNull(anchor11);
                    handle11.selectOption(handle11.secondOption, anchor11);
                } else {
                    handle11.dialog.dismiss();
                }
                break;

            case 12:
                ControllerHandle handle12 = ((HandleHolder) target).handle;
                cj0 player12 = handle12.player;
                // Same guard as case 10. The dialog stays open when there is no player or the
                // check fails.
                if (player12 != null && ((f0) player12).n(29)) {
                    YQ0 parameters12 = ((TD) handle12.player).P();
                    cj0 player12ToSet12 = handle12.player;
                    hx currentParameters12 = (hx) parameters12;
                    gx builder12 = new gx(currentParameters12);
                    builder12.b(3);
                    builder12.d();
                    builder12.f();
                    builder12.h();
                    YQ0 newParameters12 = builder12.a();
                    ((TD) player12ToSet12).d0(newParameters12);
                    handle12.dialog.dismiss();
                }
                break;

            case 13:
                FadeTarget fadeTarget = (FadeTarget) target;
                // The fade is reset on every click. An animator starts only for the two overflow
                // ids.
                fadeTarget.resetFade();
                if (view.getId() == Up0.exo_overflow_show) {
                    fadeTarget.showAnimator.start();
                } else if (view.getId() == Up0.exo_overflow_hide) {
                    fadeTarget.hideAnimator.start();
                }
                break;

            case 14:
                PostCalendarAdapter calendarAdapter = (PostCalendarAdapter) target;
                MultiplexedCallback multiplexedCallback = calendarAdapter.headerItem;
                if (multiplexedCallback != null) {
                    multiplexedCallback.onIndexSelected2(calendarAdapter.errorCode);
                }
                break;

            case 15:
                MaterialCheckBox checkBox15 = ((CheckBoxHolder) target).checkBox;
                // A click with no checkbox does nothing. Otherwise it toggles the current state.
                if (checkBox15 != null) {
                    checkBox15.setChecked(!checkBox15.isChecked());
                }
                break;

            case 16:
                PostAdapter postAdapter = (PostAdapter) target;
                SocialPostListFragment socialPostListFragment = postAdapter.fragment;
                if (socialPostListFragment != null) {
                    socialPostListFragment.onItemInserted(postAdapter.selectedPost);
                }
                break;

            case 17:
                ToolTipPopup.b((ToolTipPopup) target, view);
                break;

            case 18:
                WebDialog.c((WebDialog) target, view);
                break;

            default:
                CompositionFragment compositionFragment = (CompositionFragment) target;
                androidx.fragment.app.FragmentActivity activity19 = compositionFragment.getActivity();
                // Liveness and attachment are checked again just before the purchase flow starts.
                // The same activity and bundle go to both the flow and the kind-3
                // FragmentRunnable.
                if (AppUtils2.isContextAlive(activity19) && compositionFragment.isAdded()) {
                    KeyboardUtils.hideKeyboard(activity19);
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "toolbar");
                    bundle.putString("extra_parameter_2", "setting_opt_why_post_calender");
                    bundle.putString("screen_name", "setting_screen");
                    if (AppUtils2.isContextAlive(activity19) && compositionFragment.isAdded()) {
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity19, bundle, new FragmentRunnable(compositionFragment, activity19, bundle, 3));
                    }
                }
                break;
        }
    }
}
