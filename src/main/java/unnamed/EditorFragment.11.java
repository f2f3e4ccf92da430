package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bg.socialcardmaker.R;
import com.talrono.obdrawing.ui.activity.ObDrawingRoot;
import com.talrono.obdrawing.ui.activity.ObDrawingRootTab;
import com.ui.BusinessCardApplication;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor screen fragment that turns toolbar, panel and page taps into calls on the
 * CardEditorFragment from getEditorFragment(). Every such call is guarded by isEditorAttached(),
 * so a tap made while no editor is attached only changes this fragment's own panels.
 */
public class EditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, AdCloseListener2, View.OnTouchListener, EditorListener {
    // 1 = undo, 2 = redo; the panels are closed only when the history direction changes
    public static int lastHistoryAction = 3;
    public ImageView imgHeaderIcon;
    public LinearLayout layoutCanvasResize;
    public ImageView undoButton;
    public RelativeLayout guideStepPanel;
    public ImageView imgMenuIcon;
    public ImageView imgOptionIcon;
    public StickerPageFragment stickerPageFragment;
    public RelativeLayout nextLayout;
    public Handler uiHandler;
    public RelativeLayout bottomPanel;
    public ImageView imgActionIcon;
    public ImageView imgToolIcon;
    public int selectedTabIndex;
    public ImageView redoButton;
    public ImageView imgControlIcon;
    public ImageView imgBadgeIcon;
    public FilterCallback pageRunnable;
    public ImageView imgArrowIcon;
    public ImageView imgCheckIcon;
    public ImageView imgHintIcon;
    public LayerListAdapter editorView;
    public ViewPager2 pageViewPager;
    public ImagePanelFragment imagePanel;
    public ImageView imgEditIcon;
    public RelativeLayout containerLayout;
    public ImageView imgPreviewIcon;
    public ImageView imgThumbIcon;
    public TextPanelFragment textPanel;
    public ToolPanelFragment shapeToolPanel;
    public ImageView imgMarkerIcon;
    public ColorPanelFragment colorPanel;
    public LayerPanelFragment layerPanel;
    public ToolPanelFragment stickerToolPanel;
    public FrameLayout fragmentContainer;
    public EffectPanelFragment textEffectPanel;
    public RecyclerView recyclerView;
    public ImagePanelFragment stickerImagePanel;
    public ToolPanelFragment graphicToolPanel;
    public EffectPanelFragment stickerEffectPanel;
    public LinearLayoutCompat layoutTopToolbar;
    public Activity hostActivity;
    public LinearLayoutCompat layoutBottomToolbar;
    public EffectPanelFragment imageEffectPanel;
    public TemplateManager templateManager;
    public LinearLayoutCompat layoutOptions;
    public AsyncTaskRunner taskRunner;
    public FontPanelFragment fontPanel;
    public EditorHelper editorHelper;
    public CustomBorderImageView borderImageView;
    public LinearLayoutCompat layoutActions;
    public ImageView imgToggleIcon;
    public LinearLayoutCompat layoutMenu;
    public LinearLayoutCompat layoutPages;
    public ImageView imgHandleIcon;
    public ToolPanelFragment textToolPanel;
    public View rootView;
    public ImageView imgPointerIcon;
    public ShadowPanelFragment shadowPanel;
    public LinearLayout layoutContainer;
    public OpacityPanelFragment opacityPanel;
    public ImageView imgSymbolIcon;
    public LinearLayoutCompat layoutControls;
    public SpacingPanelFragment spacingPanel;
    public ImageView imgTabIcon;
    public ToolPanelFragment imageToolPanel;
    public RotatePanelFragment rotatePanel;
    public LayerPanelFragment stickerLayerPanel;
    public ImageView imgKeyIcon;
    public BorderPanelFragment borderPanel;
    public ImageView imgTipIcon;
    public ImageView imgShapeIcon;
    public Handler delayHandler;
    public FilterCallback firstPageView;
    public ImageView imgFrameIcon;
    public ImageView imgLabelIcon;
    public FilterCallback secondPageView;
    public RelativeLayout bannerLayout;
    public ImageView imgStatusIcon;
    public boolean isCopyEnabled = false;
    public int currentMode = 1;
    public int editorMode = -1;
    public boolean animationEnabled = false;
    public final ArrayList pagesList = new ArrayList<>();
    public boolean hasChanges = false;
    public TemplateData templateData = null;
    public final ArrayList selectedItems = new ArrayList<>();
    public int pageMode = 1;
    public Bitmap previewBitmap = null;
    public boolean isFirstLoad = true;
    public boolean isStopEditingMode = false;
    public boolean isPageChanged = false;
    public boolean isToolbarEnabled = true;
    public int columnIndex = -1;
    public int lastSubTabIndex = -1;
    public String selectedPath = "";
    public boolean isComeFromCanvasResize = false;
    public boolean applyChangesOnAllPages = false;
    public boolean isComeFromCanvasAutoResize = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    public int proTemplateFlag = -1;
    /**
     * One debounce timestamp is shared by every debounced button, so a tap on one button also
     * blocks a different button for the next second. For example, a tap at 5000 ms blocks any tap
     * at 5800 ms and lets one through at 6001 ms. The test is a strict "> 1000", so a tap exactly
     * 1000 ms later is still ignored.
     */
    public long lastClickTime = 0L;

    /**
     * Back handling works as a chain, and the first state that matches takes the press. Resize
     * mode or a visible resize layout closes the resize panel. Then an open layer panel is closed,
     * then a visible tool fragment is hidden. Only when none of these apply is the exit
     * confirmation shown.
     */
    public final void onBackPress() {
        // Editor mode 12 goes straight to closeResizePanel() whatever the resize layout's
        // visibility.
        if (editorMode != 12) {
            View resizeView = layoutCanvasResize;
            if (resizeView == null || resizeView.getVisibility() != View.VISIBLE) {
                if (isEditorAttached()) {
                    ((CardEditorFragment) getEditorFragment()).resetZoom();
                }
                // Cleared before any branch, so even the early layer-panel and tool-panel exits
                // drop the selected sticker index.
                ViewDefaults.selectedStickerIndex = -1;
                if (animationEnabled) {
                    closeActivePanel();
                    restoreToolbar();
                    finishLayerGuide();
                    closeLayerPanel();
                    return;
                }
                View containerView = fragmentContainer;
                if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
                    // The shared tool name and the selected tool index are both cleared, so the
                    // tool row closes with nothing marked.
                    EditorSession.selectedToolName = "";
                    setSelectedTool(-1);
                    hideToolFragment();
                    restoreToolbar();
                    updateNavigationState();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).restoreCanvas();
                    }
                    return;
                }
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Stop-editing mode asks a plain yes/no question. Otherwise a three-button
                    // draft dialog offers save as draft, discard or cancel.
                    if (isStopEditingMode) {
                        try {
                            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.dialog_confirm),
                                    getString(R.string.stop_editing_dialog),
                                    getString(R.string.yes),
                                    getString(R.string.no));
                            confirmDialog.listener = new EditorDialogListener(this, 1);
                            // If the activity is gone or the fragment is detached, no dialog
                            // appears. The debounce time has already been updated, so a second
                            // back press within a second is ignored as well.
                            if (ContextUtils.isValidActivity(hostActivity) && isAdded()) {
                                Dialog dialog = confirmDialog.createDialog(hostActivity);
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithNeutral(getString(R.string.dialog_confirm),
                                    getString(R.string.drafting_dialog_msg),
                                    getString(R.string.save_as_draft),
                                    getString(R.string.discard),
                                    getString(R.string.btn_cancel));
                            confirmDialog.listener = new DraftDialogListener(this);
                            if (ContextUtils.isValidActivity(hostActivity) && isAdded()) {
                                Dialog dialog = confirmDialog.createDialog(hostActivity);
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returns whether or not a dialog was shown, so the resize close below is reached
                // only through the two outer conditions.
                return;
            }
        }
        closeResizePanel();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {


            // Not debounced: closing is allowed on every tap.
            case R.id.btnCloseLayer: {
                closeActivePanel();
                if (isEditorAttached()) {
                    ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                }
                if (animationEnabled) {
                    closeLayerPanel();
                }
                break;
            }

            case R.id.btnMyArt: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Text art, shapes and graphics all send host code 4 and differ only in this
                    // zoom level, so the assignment has to stay before notifyHost(). My Art uses 6
                    // with host code 8.
                    ViewDefaults.zoomLevel = 6;
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        // Selection source is set on the editor before the host is notified.
                        editor.selectionSource = 2;
                        editor.notifyHost(8, null);
                    }
                }
                break;
            }

            case R.id.btnTextArt: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    ViewDefaults.zoomLevel = 3;

                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        editor.selectionSource = 2;
                        editor.notifyHost(4, null);
                    }
                }
                break;
            }

            case R.id.btnShapes: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    ViewDefaults.zoomLevel = 2;

                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        editor.selectionSource = 2;
                        editor.notifyHost(4, null);
                    }
                }
                break;
            }

            case R.id.btnGraphics: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    ViewDefaults.zoomLevel = 1;
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        editor.selectionSource = 2;
                        editor.notifyHost(4, null);
                    }
                }
                break;
            }

            // Without an attached editor, this only closes the active panel.
            case R.id.btnClose: {
                closeActivePanel();
                if (isEditorAttached()) {
                    // check if text sticker is selected
                    if (((CardEditorFragment) getEditorFragment()).isTextStickerSelected()) {
                        // While a text sticker is selected, closing ends the menu instead of
                        // leaving the editor.
                        onMenuClosed();
                    } else {
                        if (isEditorAttached()) {
                            ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                            ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                        }
                        // This goes through the full back-press chain, so it may open the exit or
                        // draft dialog.
                        onBackPress();
                    }
                }
                break;
            }
            case R.id.btnUndo: {
                // Panels are closed only on the first undo after a redo, or on the very first
                // history action, since the start value 3 matches neither direction. A run of
                // undos keeps the panels open.
                if (lastHistoryAction != 1) {
                    lastHistoryAction = 1;
                    closeActivePanel();
                }
                if (isEditorAttached()) {
                    CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                    ViewDefaults.selectedStickerIndex = -1;
                    EditorListener listener = editor.editorListener;
                    if (listener != null) {
                        ((EditorFragment) listener).refreshControls(false, false);
                    }
                    ArrayList undoList = editor.undoList;
                    if (undoList != null) {
                        try {
                            // The bottom entry is never undone. A list of one state is left alone,
                            // so at least one state always stays in the undo list.
                            if (undoList.size() > 1) {
                                editor.isRecordingHistory = false;
                                // The top state is applied through a background HistoryTask, while
                                // the list bookkeeping below runs at once on this thread.
                                HistoryState state = (HistoryState) undoList.get(undoList.size() - 1);
                                if (state != null) {
                                    HistoryTask task = new HistoryTask(state, 12);
                                    HistoryCallback callback = new HistoryCallback(editor, 22, state, false);
                                    AsyncTaskRunner runner = new AsyncTaskRunner();
                                    runner.task = task;
                                    runner.callback = callback;
                                    runner.execute();
                                }
                                // The top entry moves to the redo list even when it is null; a
                                // null only skips the task. For example, undo [A,B,C] with redo []
                                // becomes undo [A,B] with redo [C].
                                editor.redoList.add((HistoryState) undoList.get(undoList.size() - 1));
                                // remove(Object) drops the first equal entry. With no repeated
                                // state objects in the list, that is the top one.
                                undoList.remove(undoList.get(undoList.size() - 1));
                                editor.updateUndoRedoButtons();
                                undoList.size();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                    ((CardEditorFragment) getEditorFragment()).resetEditor2();
                }
                // Re-enabled by the delayed callback
                if (undoButton != null) {
                    undoButton.setEnabled(false);
                }

                if (delayHandler == null) {
                    delayHandler = new Handler();
                }
                // The handler and the runnable are created once and reused. Earlier posts are
                // never removed, so quick taps queue several runs of the same runnable.
                if (firstPageView == null) {
                    firstPageView = new FilterCallback(this, 7);
                }
                // Execute the action after the specified delay
                delayHandler.postDelayed(firstPageView, 150);
                break;
            }
            case R.id.btnRedo: {
                if (lastHistoryAction != 2) {
                    lastHistoryAction = 2;
                    closeActivePanel();
                }
                if (isEditorAttached()) {
                    CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                    ViewDefaults.selectedStickerIndex = -1;
                    EditorListener listener = editor.editorListener;
                    if (listener != null) {
                        ((EditorFragment) listener).refreshControls(false, false);
                    }
                    try {
                        ArrayList redoList = editor.redoList;
                        // Unlike undo there is no floor here: a single redo entry can be redone,
                        // and an empty list does nothing.
                        if (redoList != null && redoList.size() > 0) {
                            editor.isRecordingHistory = false;
                            ArrayList pendingRedo = editor.redoList;
                            // Redo applies the state synchronously, unlike undo, which uses the
                            // async runner. For example, redo [C] with undo [A,B] becomes undo
                            // [A,B,C] with redo [].
                            editor.applyHistoryState((HistoryState) pendingRedo.get(pendingRedo.size() - 1));
                            ArrayList undoList = editor.undoList;
                            ArrayList redoSource = editor.redoList;
                            undoList.add((HistoryState) redoSource.get(redoSource.size() - 1));
                            ArrayList redoTarget = editor.redoList;
                            redoTarget.remove(redoTarget.get(redoTarget.size() - 1));
                            editor.updateUndoRedoButtons();
                            editor.redoList.size();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                    ((CardEditorFragment) getEditorFragment()).resetEditor2();
                }
                // Re-enabled by the delayed callback
                if (redoButton != null) {
                    redoButton.setEnabled(false);
                }

                if (delayHandler == null) {
                    delayHandler = new Handler();
                }
                if (secondPageView == null) {
                    secondPageView = new FilterCallback(this, 8);
                }
                // Execute the action after the specified delay
                delayHandler.postDelayed(secondPageView, 150);
                break;
            }

            case R.id.btnSave: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    // Pro template without purchase: show the paywall instead of saving
                    if (proTemplateFlag == 0 && !AppStateStore.getInstance().isPurchased2()) {
                        // The paywall needs a valid activity and an attached fragment. The same
                        // check is repeated before each step because showing a screen can change
                        // either.
                        FragmentActivity activity = getActivity();
                        if (ContextUtils.isValidActivity(activity) && isAdded()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "pro_template_save");
                            bundle.putString("purchase_config_from", "template_save_flow");
                            bundle.putString("click_from", "pro_template_save");
                            bundle.putString("screen_name", "editor_screen");
                            bundle.putBoolean("is_from_onboarding", false);
                            if (ContextUtils.isValidActivity(activity) && isAdded()) {
                                PaywallManager paywallManager = PaywallManager.getInstance();
                                PaywallCallback callback = new PaywallCallback(this, bundle);
                                boolean isPaywallShown = false;
                                if (ContextUtils.isValidActivity(activity)) {
                                    PaywallConfig config = PaywallConfigStore.getInstance().getConfig();
                                    if (config != null && config.getEnabledFlag() != null && !config.getEnabledFlag().isEmpty()
                                            && config.getEnabledFlag().equalsIgnoreCase("1")) {
                                        if (config.getFreeTrialConfig() == null) {
                                            isPaywallShown = paywallManager.showPaywall(activity, bundle, config.getDefaultPaywall(), callback, "outer_default_paywall_menusave");
                                        } else {
                                            String version = null;
                                            if (RemoteConfigManager.getInstance().isFreeTrialEnabled() && config.getFreeTrialConfig().getVersion() != null
                                                    && !config.getFreeTrialConfig().getVersion().isEmpty()) {
                                                version = config.getFreeTrialConfig().getVersion();
                                            }
                                            // Paywall choice when the free-trial config exists.
                                            // The switch version with a switch paywall shows the
                                            // switch trial. The single-plan version with a
                                            // single-plan paywall shows the single-plan trial. Any
                                            // other case shows the inner paywall, or the default
                                            // one when no inner paywall is set. A version counts
                                            // only when remote free trial is on and the value is
                                            // non-empty.
                                            if (version != null && version.equalsIgnoreCase("free_trial_paywall_switch_version")
                                                    && config.getFreeTrialConfig().getSwitchPaywall() != null) {
                                                paywallManager.showSwitchTrialPaywall(activity, bundle, callback);
                                                isPaywallShown = true;
                                            } else if (version == null
                                                    || !version.equalsIgnoreCase("free_trial_paywall_single_plan_version")
                                                    || config.getFreeTrialConfig().getSinglePlanPaywall() == null) {
                                                // This branch also covers a null version, which
                                                // happens when free trial is off remotely.
                                                PaywallConfig.Paywall innerPaywall = config.getFreeTrialConfig().getInnerPaywall();
                                                isPaywallShown = innerPaywall != null
                                                        ? paywallManager.showPaywall(activity, bundle, innerPaywall, callback,
                                                        "inner_default_paywall_menusave")
                                                        : paywallManager.showPaywall(activity, bundle, config.getDefaultPaywall(), callback,
                                                        "outer_default_paywall_menusave");
                                            } else {
                                                paywallManager.showSinglePlanTrialPaywall(activity, bundle, callback);
                                                isPaywallShown = true;
                                            }
                                        }
                                    }
                                }
                                // If the config flag is missing, not "1", or the manager did not
                                // show a paywall, the plain purchase screen is opened with the
                                // same bundle.
                                if (!isPaywallShown && ContextUtils.isValidActivity(activity) && isAdded()) {
                                    openPurchaseScreen(bundle);
                                }
                            }
                        }
                        // Leaves the save path completely, so the watermark folder, the tip flags
                        // and the permission request below are all skipped.
                        break;
                    }

                    // Non-purchased flow: recreate the watermark folder
                    if (!AppStateStore.getInstance().isPurchased2()) {
                        // Deleting before creating means every save by a non-purchaser starts with
                        // an empty watermark folder.
                        String targetPath = getFileStorage().getInternalFilesPath() + File.separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                        boolean exists = getFileStorage().fileExists(targetPath);
                        if (exists) {
                            getFileStorage().deleteDirectory(targetPath);
                        }
                        getFileStorage().createDirectory(targetPath);
                    }
                    closeActivePanel();
                    restoreToolbar();
                    if (animationEnabled) {
                        closeLayerPanel();
                    }
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).resetZoom();
                        ((CardEditorFragment) getEditorFragment()).restoreCanvas();
                        // A tap during text editing only finishes the edit; saving needs another
                        // tap more than a second later.
                        if (((CardEditorFragment) getEditorFragment()).isTextStickerSelected()) {
                            ((CardEditorFragment) getEditorFragment()).finishTextEditing();
                            return;
                        }
                    }
                    // Both tips are marked as shown once a save goes ahead. apply() writes to disk
                    // asynchronously.
                    AppStateStore fontTipPreferences = AppStateStore.getInstance();
                    ((SharedPreferences.Editor) fontTipPreferences.editor).putBoolean("is_font_tip_show", true);
                    ((SharedPreferences.Editor) fontTipPreferences.editor).apply();
                    AppStateStore pictogramTipPreferences = AppStateStore.getInstance();
                    ((SharedPreferences.Editor) pictogramTipPreferences.editor).putBoolean("is_pictogram_tip_show", true);
                    ((SharedPreferences.Editor) pictogramTipPreferences.editor).apply();
                    currentMode = 1;
                    // Android 13 (TIRAMISU) and later get the media permission request; older
                    // versions get the storage permission request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestMediaPermission();
                    } else {
                        requestStoragePermission();
                    }
                    updateNavigationState();
                }
                break;
            }

            case R.id.btnHowToUse: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isLinkOptionsVisible()) { // check if link option is expanded
                        onMenuClosed();
                    } else {
                        if (isEditorAttached()) {
                            ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        }
                        showEditorOptions();
                    }
                }
                break;
            }

            case R.id.btnHowtoUseResize: {
                // Validity is checked before the debounce, so a tap while the activity is invalid
                // does not use up the one-second window.
                if (ContextUtils.isValidActivity(baseActivity) && isAdded() && SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    DialogManager.getInstance().showTutorialDialog(childFragmentManager, baseActivity,
                            3, new MultiListener(11));
                }
                break;
            }
            case R.id.btnAddLink: {

                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Swipe between pages is turned off here and is not turned back on in this
                    // handler.
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    closeActivePanel();

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                    }

                    showOrientationSheet();
                }
                break;
            }

            case R.id.btnBackgroundImage:
            case R.id.btnBackgroundImageLayer: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                    }
                    // Tool panel codes used in this handler are 7 for background, 9 for brand kit,
                    // 3 for text and 4 for stickers.
                    switchToolPanel(7, null);
                }
                break;
            }

            case R.id.btnBrandKit: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false);

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                    }
                    switchToolPanel(9, null);
                }
                break;
            }
            case R.id.btnPictogram: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    closeActivePanel();

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null) {
                            // A selected pictogram is sent for editing only when its handles are
                            // visible. Otherwise the pictogram panel opens with no bundle.
                            Sticker currentSticker = stickerView.getCurrentSticker();
                            // Edit the selected pictogram, or open the panel empty
                            if (currentSticker != null && editor.stickerView.isHandlingVisible
                                    && currentSticker instanceof PictogramSticker) {
                                Bundle bundle = new Bundle();
                                // If the editor activity is invalid, an empty but non-null bundle
                                // is still sent.
                                if (ContextUtils.isValidActivity(editor.activity)) {
                                    bundle.putSerializable("pictogram_sticker",
                                            editor.stickerView.getStickerJson(currentSticker));
                                }
                                editor.notifyHost(10, bundle);
                            } else {
                                editor.notifyHost(10, null);
                            }
                        } else {
                            editor.notifyHost(10, null);
                        }
                    }
                }
                break;
            }

            case R.id.btnText: {
                if (isEditorAttached()) {
                    ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                    ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                }
                switchToolPanel(3, null);
                break;
            }

            case R.id.btnSticker: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                    }
                    switchToolPanel(4, null);
                }
                break;
            }

            case R.id.btnLock: {
                closeActivePanel();
                if (isLinkOptionsVisible()) {
                    onMenuClosed();
                } else {
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        editor.isLocked = true;
                        StickerView imageStickerView = editor.imageStickerView;
                        // Both sticker views get the all-locked flag, but only the main sticker
                        // view's stickers are locked one by one below.
                        imageStickerView.isAllLocked = true;
                        imageStickerView.invalidate();
                        StickerView stickerView = editor.stickerView;
                        stickerView.isAllLocked = true;
                        stickerView.invalidate();
                        StickerView lockedStickerView = editor.stickerView;
                        if (lockedStickerView != null) {
                            // Drawing stickers keep their own lock state
                            for (Sticker sticker : lockedStickerView.getAllSticker()) {
                                if (!sticker.isDrawingSticker()) {
                                    sticker.setStickerLock(true);
                                }
                            }
                        }
                        editor.updateLockState();
                    }
                }
                break;
            }

            case R.id.btnCopy: {
                closeActivePanel();
                if (isLinkOptionsVisible()) { // check if link option is expanded
                    onMenuClosed();
                } else {
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                    }

                    // Copy runs only while copying is enabled; otherwise the tap just clears the
                    // overlay and the selection.
                    if (isCopyEnabled) {
                        applyStickerEdits();
                    }
                }
                break;
            }

            case R.id.btnAIRemover: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        // Picker type 6 is used by the AI remover and 2 by add image; the editor
                        // reads it when the picker opens.
                        editor.pickerType = 6;
                        editor.openImagePicker();
                    }
                }
                break;
            }
            case R.id.btnAddDrawing: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    // Panels close and the toolbar is restored before the link-options check, so
                    // this happens even when that check only closes the menu.
                    restoreToolbar();
                    updateNavigationState();
                    if (isLinkOptionsVisible()) { // check if link option is expanded
                        onMenuClosed();
                    } else if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        if (editor.isZoomed()) {
                            editor.resetZoom();
                        }
                        if (editor.stickerView != null && editor.imageStickerView != null && editor.canvasContainer != null
                                && ContextUtils.isValidContext(editor.activity)) {
                            // All three sticker layers are frozen and both toolbars hidden before
                            // the drawing screen opens over the editor.
                            StickerView stickerView = editor.stickerView;
                            if (stickerView != null) {
                                stickerView.setFreeze(true);
                            }
                            StickerView imageStickerView = editor.imageStickerView;
                            if (imageStickerView != null) {
                                imageStickerView.setFreeze(true);
                            }
                            StickerView overlayStickerView = editor.overlayStickerView;
                            if (overlayStickerView != null) {
                                overlayStickerView.setFreeze(true);
                            }
                            editor.clearSelectionLoop();
                            editor.hideStickerControls();
                            View topToolbar = editor.topToolbar;
                            if (topToolbar != null) {
                                topToolbar.setVisibility(View.GONE);
                            }
                            View bottomToolbar = editor.bottomToolbar;
                            if (bottomToolbar != null) {
                                bottomToolbar.setVisibility(View.GONE);
                            }
                            editor.hideAllPanels();
                            // Configure and open the drawing screen
                            DrawingConfig drawingConfig = DrawingConfig.getInstance();
                            // The drawing config is a shared singleton, and its listeners hold
                            // this editor so results come back to it.
                            drawingConfig.source = editor.drawingSource;
                            drawingConfig.isFromEditor = true;
                            drawingConfig.openFrom = "menu_draw";
                            drawingConfig.isPurchased = AppStateStore.getInstance().isPurchased2();
                            drawingConfig.saveListener = new DrawingSaveListener(editor);
                            drawingConfig.closeListener = new DrawingCloseListener(editor);
                            Activity editorActivity = editor.activity;
                            // The drawing screen starts only when a source is set; tablets get the
                            // tab variant.
                            if (DeviceUtils.isValidActivity(editorActivity) && drawingConfig.source != null) {
                                editorActivity.startActivity(new Intent(editorActivity,
                                        DeviceUtils.isTablet(editorActivity) ? ObDrawingRootTab.class : ObDrawingRoot.class));
                            }
                        }
                    }
                }
                break;
            }
            case R.id.btnWaterMark: {
                closeActivePanel();
                Bundle watermarkPayload = new Bundle();
                watermarkPayload.putString("come_from", "water_mark");
                openPurchaseScreen(watermarkPayload);

                break;
            }
            case R.id.btnAddText: {
                if (isEditorAttached()) {
                    ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                    ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                }
                if (ContextUtils.isValidActivity(getActivity()) && isAdded()) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (fm == null) break;

                    // Opens the text dialog with empty text for a new sticker, with this fragment
                    // receiving the result.
                    EditTextDialogFragment dialog = EditTextDialogFragment.newInstance("", null, false);
                    dialog.setStyle(0, R.style.FullScreenDialog);
                    dialog.listener = this;
                    dialog.show(fm, EditTextDialogFragment.class.getName());
                }
                break;
            }
            case R.id.btnAddImage: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getEditorFragment();
                        editor.pickerType = 2;
                        // A pending replace request is used up by one pick, so the next add-image
                        // tap goes back to mode 1.
                        if (editor.isReplaceRequested) {
                            editor.imagePickMode = 6;
                            editor.isReplaceRequested = false;
                        } else {
                            editor.imagePickMode = 1;
                        }
                        editor.openImagePicker();
                    }
                }
                break;
            }
            case R.id.btnAddPage: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    // While a text sticker is being edited, the tap only finishes the edit and no
                    // page is added.
                    if (isEditorAttached() && ((CardEditorFragment) getEditorFragment()).isTextStickerSelected()) {
                        ((CardEditorFragment) getEditorFragment()).finishTextEditing();
                        return;
                    }

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).resetEditor2();
                        ((CardEditorFragment) getEditorFragment()).resetZoom();
                    }

                    // All four resize and apply-to-all flags are cleared first, so none left from
                    // an earlier resize flow is still set when pages are applied.
                    isComeFromCanvasResize = false;
                    isComeFromMyDesignCanvasResize = false;
                    isComeFromCanvasAutoResize = false;
                    applyChangesOnAllPages = false;
                    applyPagesSequentially();
                }
                break;
            }
            case R.id.btnCanvasResize: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    refreshControls(false, false);

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).removeOverlayView();
                        ((CardEditorFragment) getEditorFragment()).resetEditor2();
                        // open the custom ratio fragment on the new layout.
                        ((CardEditorFragment) getEditorFragment()).openCustomRatio();
                        ((CardEditorFragment) getEditorFragment()).resetZoom();
                        // Remembers the page index that was current when the custom ratio screen
                        // opened.
                        lastSubTabIndex = columnIndex;
                    }

                }
                // Runs outside the debounce. Because animationEnabled is true here, the value
                // passed is always false.
                if (animationEnabled && getEditorFragment() != null && getEditorFragment() instanceof CardEditorFragment) {
                    ((CardEditorFragment) getEditorFragment()).setLoading(!animationEnabled);
                }
                break;
            }

            case R.id.btnLayer: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    if (isEditorAttached()) {
                        if (((CardEditorFragment) getEditorFragment()).isTextStickerSelected()) {
                            onMenuClosed();
                        } else {
                            ((CardEditorFragment) getEditorFragment()).setLoading(!animationEnabled);
                        }
                    }
                }
                break;
            }

            case R.id.btn_layer_guide: {
                // The guide starts only with a non-empty layer list and all three guide views
                // present.
                if (animationEnabled && bannerLayout != null) {
                    LayerListAdapter adapter = editorView;
                    if (adapter != null && adapter.getItemCount() > 0
                            && nextLayout != null && bottomPanel != null
                            && guideStepPanel != null) {
                        RecyclerView layerList = recyclerView;
                        if (layerList != null && layerList.getLayoutManager() != null) {
                            LayerListAdapter layerAdapter = editorView;
                            if (layerAdapter != null && layerAdapter.getItemCount() > 0) {
                                // Scrolls to the top so step 1 points at the first layer row.
                                recyclerView.getLayoutManager().scrollToPosition(0);
                            }
                        }
                        bannerLayout.setVisibility(View.VISIBLE);
                        nextLayout.setVisibility(View.VISIBLE);
                        guideStepPanel.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.GONE);
                        LayerListAdapter guideAdapter = editorView;
                        guideAdapter.guideShown = true;
                        // The tooltip step is static, so it is shared by every adapter instance.
                        LayerListAdapter.tooltipStep = 1;
                        guideAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }

            case R.id.btn_skip: {
                finishLayerGuide();
                break;
            }

            case R.id.btn_next: {
                if (editorView != null) {
                    // Steps go 1, 2, 3, then 4. At 4 the guide views give way to the bottom panel.
                    // This handler puts no upper limit on the step.
                    int newTooltipStep = LayerListAdapter.tooltipStep + 1;

                    // Since last step, change layout
                    if (newTooltipStep == 4) {
                        if (nextLayout != null && bottomPanel != null && guideStepPanel != null) {
                            nextLayout.setVisibility(View.GONE);
                            guideStepPanel.setVisibility(View.GONE);
                            bottomPanel.setVisibility(View.VISIBLE);
                        }
                    }
                    editorView.guideShown = true;
                    LayerListAdapter.tooltipStep = newTooltipStep;
                    editorView.notifyDataSetChanged();
                }
                break;
            }

            case R.id.btn_done: {
                finishLayerGuide();
                break;
            }


            case R.id.btnResizeApply: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (stickerPageFragment != null) {
                        stickerPageFragment.onApplyClicked();
                    }
                }
                break;
            }

            case R.id.btnPageNext: {
                // Page navigation is blocked until the delayed callback clears hasChanges
                if (!hasChanges) {

                    // hasChanges works as a 100 ms lock: it is set below and cleared by the
                    // delayed callback, so taps inside that window are dropped.
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).resetZoom();
                    }
                    int position = columnIndex;
                    ViewPager2 pager = pageViewPager;
                    // A negative page index means no current page, so nothing is posted. The move
                    // is posted to run after this click returns.
                    if (pager != null && position >= 0) {
                        pager.post(new FilterCallback(this, 0));
                    }

                    this.hasChanges = true;
                    new Handler().postDelayed(new FilterCallback(this, 5), 100);
                }
                break;
            }
            case R.id.btnPagePrevious: {
                if (!this.hasChanges) {
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getEditorFragment()).resetZoom();
                    }
                    ViewPager2 pager = pageViewPager;
                    if (pager != null && columnIndex >= 0) {
                        pager.post(new FilterCallback(this, 1));
                    }

                    // Same 100 ms lock as next page; the two directions share one flag, so a
                    // previous tap is also blocked right after a next tap.
                    this.hasChanges = true;
                    new Handler().postDelayed(new FilterCallback(this, 6), 100);
                }
                break;
            }

            case R.id.btnCloseResize: {
                closeResizePanel();
                restoreToolbar();
                break;
            }

            // Each bullet button applies its marker and marks the same marker in the toolbar; the
            // two calls must get the same string.
            case R.id.btnBullet1:
                applyBulletStyle("1.");
                updateToolbarSelection("1.");
                break;
            case R.id.btnBullet2:
                applyBulletStyle("1)");
                updateToolbarSelection("1)");
                break;
            case R.id.btnBullet3:
                applyBulletStyle("A.");
                updateToolbarSelection("A.");
                break;
            case R.id.btnBullet4:
                applyBulletStyle("A)");
                updateToolbarSelection("A)");
                break;
            case R.id.btnBullet5:
                applyBulletStyle("a.");
                updateToolbarSelection("a.");
                break;
            case R.id.btnBullet6:
                applyBulletStyle("a)");
                updateToolbarSelection("a)");
                break;
            case R.id.btnBullet7:
                applyBulletStyle("I.");
                updateToolbarSelection("I.");
                break;
            case R.id.btnBullet8:
                applyBulletStyle("I)");
                updateToolbarSelection("I)");
                break;
            case R.id.btnBullet9:
                applyBulletStyle("i.");
                updateToolbarSelection("i.");
                break;
            case R.id.btnBullet10:
                applyBulletStyle("i)");
                updateToolbarSelection("i)");
                break;
            case R.id.btnBullet11:
                applyBulletStyle("\u2022");
                updateToolbarSelection("\u2022");
                break;
            case R.id.btnBullet12:
                applyBulletStyle("\u25E6");
                updateToolbarSelection("\u25E6");
                break;
            case R.id.btnBullet13:
                applyBulletStyle("\u2756");
                updateToolbarSelection("\u2756");
                break;
            case R.id.btnBullet14:
                applyBulletStyle("\u25AA");
                updateToolbarSelection("\u25AA");
                break;
            case R.id.btnBullet15:
                applyBulletStyle("*");
                updateToolbarSelection("*");
                break;
            case R.id.btnBullet16:
                applyBulletStyle("\u274F");
                updateToolbarSelection("\u274F");
                break;
            case R.id.btnBullet17:
                applyBulletStyle("\u27A0");
                updateToolbarSelection("\u27A0");
                break;
            case R.id.btnBullet18:
                applyBulletStyle("\u00BB");
                updateToolbarSelection("\u00BB");
                break;
            case R.id.btnBullet19:
                applyBulletStyle("-");
                updateToolbarSelection("-");
                break;
            case R.id.btnBullet20:
                applyBulletStyle("\u27A3");
                updateToolbarSelection("\u27A3");
                break;
            case R.id.btnBullet21:
                applyBulletStyle("\u2713");
                updateToolbarSelection("\u2713");
                break;
            case R.id.btnBullet22:
                applyBulletStyle("\u2726");
                updateToolbarSelection("\u2726");
                break;
            case R.id.btnBullet23:
                applyBulletStyle("\u279D");
                updateToolbarSelection("\u279D");
                break;
            // An empty marker removes bullets.
            case R.id.btnBulletNone:
                applyBulletStyle("");
                updateToolbarSelection("");
                break;

            case R.id.btnBulletClose:
                closeActivePanel();
                break;

            case R.id.imgProTemplateLabel: {
                // Purchased users get an undo-visibility refresh here instead of the purchase
                // screen.
                if (!AppStateStore.getInstance().isPurchased2()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "editor_premium_button");
                    openPurchaseScreen(bundle);
                } else {
                    updateUndoVisibility();
                }
                break;
            }
        }
    }

}
