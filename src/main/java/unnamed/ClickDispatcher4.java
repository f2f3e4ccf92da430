/*
 * A single View.OnClickListener serves many screens. The mode fixed at construction picks one
 * branch of onClick, and that branch casts target to the type it expects and acts on it. Most
 * branches read a listener or dialog stored on the target and do nothing when it is null.
 * Otherwise they dismiss it or pass one of the target's own fields to it. Modes 7 and 10 instead
 * build a unit-choice popup and attach new listeners that receive this dispatcher, so those
 * listeners reach the same target. A target of the wrong type for its mode fails with
 * ClassCastException only when clicked.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.skydoves.balloon.Balloon;
import com.ui.view.fab.FloatingActionButton;
import com.ui.view.fab.FloatingActionMenu;


/**
 * Shared click listener; mode selects which action runs on the target object.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ClickDispatcher4 implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values without their own case, such as 1, 2, 3, 8, 11, 15, 16 or
     * 26, also reach the default TagListAdapter branch.
     */
    public final int mode;
    /**
     * Object acted on by the chosen branch. It is cast only at click time, so the constructor
     * accepts a target of the wrong type without complaint.
     */
    public final Object target;

    /**
     * target must be of the type that mode casts it to. Any mode other than 0 to 28 falls into the
     * TagListAdapter branch.
     */
    public ClickDispatcher4(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AboutUsFragment aboutUsFragment = (AboutUsFragment) this.target;
                // Dismisses the fragment's dialog only when one exists; a null dialog makes the
                // click a no-op.
                Dialog dialog = aboutUsFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 4:
                // Here the target is the Balloon itself, and a null target is tolerated.
                Balloon balloon = (Balloon) this.target;
                if (balloon != null) {
                    balloon.dismiss();
                    return;
                }
                return;
            case 5:
                StickerCardAdapter loadMoreAdapter = (StickerCardAdapter) this.target;
                // stickerHelper is cast to CallbackHolder, so any other non-null type throws. The
                // adapter's lastCount is handed to postRunnable.
                CallbackHolder callbackHolder = (CallbackHolder) loadMoreAdapter.stickerHelper;
                if (callbackHolder != null) {
                    callbackHolder.postRunnable(loadMoreAdapter.lastCount);
                    return;
                }
                return;
            case 6:
                Object context = ((MixedItemAdapter) this.target).context;
                return;
            case 7:
                CanvasResizeFragment3 canvasResizeFragment3 = (CanvasResizeFragment3) this.target;
                Activity activity = canvasResizeFragment3.activity;
                // Nothing happens if the activity is missing or no longer alive, or if the unit
                // label is null, because that label anchors and positions the popup.
                if (activity != null && AppUtils2.isContextAlive(activity) && canvasResizeFragment3.selectedUnitText != null) {
                    // Hides the keyboard tied to widthEditText before the popup opens.
                    KeyboardUtils.hideKeyboard(canvasResizeFragment3.activity, canvasResizeFragment3.widthEditText);
                    View inflate = ((LayoutInflater) canvasResizeFragment3.activity.getSystemService("layout_inflater")).inflate(R.layout.popup_unit_window, null);
                    ((CardView) inflate.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                    // The four unit labels are stored on the fragment, replacing any from an
                    // earlier popup, so selectUnit and the listeners below work on the new views.
                    canvasResizeFragment3.pixelLabel = (TextView) inflate.findViewById(R.id.txt_pixel);
                    canvasResizeFragment3.centimeterLabel = (TextView) inflate.findViewById(R.id.txt_centimeters);
                    canvasResizeFragment3.millimeterLabel = (TextView) inflate.findViewById(R.id.txt_millimeters);
                    canvasResizeFragment3.inchLabel = (TextView) inflate.findViewById(R.id.txt_inches);
                    // Applies the current unitMode to the freshly inflated labels before the popup
                    // is shown.
                    CanvasResizeFragment3.selectUnit(canvasResizeFragment3, canvasResizeFragment3.unitMode);
                    // -2 is WRAP_CONTENT for both width and height; true makes the popup
                    // focusable.
                    PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
                    // A failure while setting elevation is only printed, and the popup is still
                    // shown.
                    try {
                        popupWindow.setElevation(20.0f);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    int[] iArr = new int[2];
                    canvasResizeFragment3.selectedUnitText.getLocationInWindow(iArr);
                    int x = iArr[0];
                    int y = iArr[1];
                    // Places the popup 105 dp left of and 40 dp below the label's window position.
                    // For example, with the label at (400, 600) and dpToPx giving 315 and 120, the
                    // popup opens at (85, 720).
                    int dpToPx = (int) (x - AppUtils.dpToPx(canvasResizeFragment3.activity, 105.0f));
                    int dpToPx2 = (int) (AppUtils.dpToPx(canvasResizeFragment3.activity, 40.0f) + y);
                    // Gravity 0 means the offsets are taken as window coordinates.
                    popupWindow.showAtLocation(canvasResizeFragment3.selectedUnitText, 0, dpToPx, dpToPx2);
                    // Indices 0 to 3 match pixels, centimeters, millimeters and inches in that
                    // order. Each listener gets this dispatcher and the popup, so it can reach the
                    // fragment through target.
                    canvasResizeFragment3.pixelLabel.setOnClickListener(new UnitSelectListener(this, popupWindow, 0));
                    canvasResizeFragment3.centimeterLabel.setOnClickListener(new UnitSelectListener(this, popupWindow, 1));
                    canvasResizeFragment3.millimeterLabel.setOnClickListener(new UnitSelectListener(this, popupWindow, 2));
                    canvasResizeFragment3.inchLabel.setOnClickListener(new UnitSelectListener(this, popupWindow, 3));
                    return;
                }
                return;
            case 9:
                TemplateListAdapter templateListAdapter = (TemplateListAdapter) this.target;
                // extraBinding is cast to DataHolder and given the adapter's layoutType. Mode 18
                // reads the same field as an ErrorCallback and calls onItemClick instead.
                DataHolder dataHolder = (DataHolder) templateListAdapter.extraBinding;
                if (dataHolder != null) {
                    dataHolder.onLoadMore(templateListAdapter.layoutType);
                    return;
                }
                return;
            case 10:
                CustomRatioFragment customRatioFragment = (CustomRatioFragment) this.target;
                // Same guard as mode 7, but unit defaults are reset instead of the keyboard being
                // hidden.
                if (customRatioFragment.activity != null && AppUtils2.isContextAlive(customRatioFragment.activity) && customRatioFragment.txtSelectedUnit != null) {
                    customRatioFragment.resetUnitDefaults();
                    View inflate3 = ((LayoutInflater) customRatioFragment.activity.getSystemService("layout_inflater")).inflate(R.layout.popup_unit_window, null);
                    ((CardView) inflate3.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                    customRatioFragment.txtPixel = (TextView) inflate3.findViewById(R.id.txt_pixel);
                    customRatioFragment.txtCentimeters = (TextView) inflate3.findViewById(R.id.txt_centimeters);
                    customRatioFragment.txtMillimeters = (TextView) inflate3.findViewById(R.id.txt_millimeters);
                    customRatioFragment.txtInches = (TextView) inflate3.findViewById(R.id.txt_inches);
                    // Applies SELECTED_CYO_TYPE to the new labels before the popup shows.
                    CustomRatioFragment.changeSelectedUnit(customRatioFragment, customRatioFragment.SELECTED_CYO_TYPE);
                    PopupWindow popupWindow3 = new PopupWindow(inflate3, -2, -2, true);
                    try {
                        popupWindow3.setElevation(20.0f);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    int[] iArr3 = new int[2];
                    customRatioFragment.txtSelectedUnit.getLocationInWindow(iArr3);
                    int x = iArr3[0];
                    int y = iArr3[1];
                    // Unlike mode 7, the offset here is 150 raw pixels with no vertical shift. A
                    // label at (400, 600) opens the popup at (250, 600).
                    popupWindow3.showAtLocation(customRatioFragment.txtSelectedUnit, 0, x - 150, y);
                    // Uses the same 0 to 3 unit order as mode 7, but with UnitClickListener.
                    customRatioFragment.txtPixel.setOnClickListener(new UnitClickListener(this, popupWindow3, 0));
                    customRatioFragment.txtCentimeters.setOnClickListener(new UnitClickListener(this, popupWindow3, 1));
                    customRatioFragment.txtMillimeters.setOnClickListener(new UnitClickListener(this, popupWindow3, 2));
                    customRatioFragment.txtInches.setOnClickListener(new UnitClickListener(this, popupWindow3, 3));
                    return;
                }
                return;
            case 12:
                ((ApplyGradientFunction) this.target).invoke(view);
                return;
            case 13:
                FilterAdapter filterAdapter = (FilterAdapter) this.target;
                // Forwards only when a callback exists, a filter name is pending and the view is
                // still bound to an adapter position; -1 means it has none.
                if (filterAdapter.itemCallback != null) {
                    String filterName = filterAdapter.selectedFilter;
                    int nonePosition = filterAdapter.recyclerView.getChildAdapterPosition(view);
                    if (filterName != null && !filterName.isEmpty() && nonePosition != -1) {
                        filterAdapter.itemCallback.onItemClick(view, nonePosition);
                        // After forwarding, all rows are rebound and selectedFilter is cleared. A
                        // repeat click then does nothing until a new name is set.
                        filterAdapter.notifyDataSetChanged();
                        filterAdapter.selectedFilter = "";
                        return;
                    }
                    return;
                }
                return;
            case 14:
                FloatingActionButton floatingActionButton = (FloatingActionButton) this.target;
                View.OnClickListener onClickListener = floatingActionButton.clickListener;
                if (onClickListener != null) {
                    // The stored listener receives the button itself rather than the clicked view.
                    onClickListener.onClick(floatingActionButton);
                    return;
                }
                return;
            case 17:
                PopularTagAdapter tagSelectionAdapter = (PopularTagAdapter) this.target;
                // Passes the adapter's selectedTag to onPositionSelected when a listener is set.
                CallbackDispatcher callbackDispatcher = tagSelectionAdapter.loadMoreListener;
                if (callbackDispatcher != null) {
                    callbackDispatcher.onPositionSelected(tagSelectionAdapter.selectedTag);
                    return;
                }
                return;
            case 18:
                TemplateListAdapter templateListAdapter2 = (TemplateListAdapter) this.target;
                ErrorCallback footerCallback = templateListAdapter2.extraBinding;
                if (footerCallback != null) {
                    footerCallback.onItemClick(templateListAdapter2.layoutType);
                    return;
                }
                return;
            case 19:
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                CallbackAdapter callbackAdapter = itemAdapter.viewCache;
                if (callbackAdapter != null) {
                    // Hands the adapter's lastPosition to viewCache's onDelayedStep.
                    callbackAdapter.onDelayedStep(itemAdapter.lastPosition);
                    return;
                }
                return;
            case 20:
                // Refresh row of the tools list: reload the current page.
                ReelSearchFilter reelSearchFilter = (ReelSearchFilter) this.target;
                LoadingListener loadingListener = reelSearchFilter.loadingListener;
                if (loadingListener != null) {
                    // The flag true travels with currentPage to onLoadMore.
                    loadingListener.onLoadMore(reelSearchFilter.currentPage, true);
                    return;
                }
                return;
            case 21:
                // Here the target is the Dialog itself, null-checked before dismissing.
                Dialog dialog2 = (Dialog) this.target;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 22:
                BaseActivity baseActivity = ((GradientAdapter) this.target).listener;
                if (baseActivity != null) {
                    ((ShapeFooter) baseActivity).setFooterState(3);
                    return;
                }
                return;
            case 23:
                ShapeListAdapter shapeListAdapter = (ShapeListAdapter) this.target;
                MultiActionListener multiActionListener2 = shapeListAdapter.clickListener;
                // With no listener, only a stack trace is logged and no selection is made.
                if (multiActionListener2 != null) {
                    multiActionListener2.onIndexSelected(shapeListAdapter.loadingType);
                    return;
                } else {
                    AppLog.logStackTrace();
                    return;
                }
            case 24:
                TemplateGridAdapter templateGridAdapter = (TemplateGridAdapter) this.target;
                // holderFactory receives columnCount through onIndexSelected2; a null factory only
                // logs a stack trace.
                FlagSelectionListener flagSelectionListener = templateGridAdapter.holderFactory;
                if (flagSelectionListener != null) {
                    flagSelectionListener.onIndexSelected2(templateGridAdapter.columnCount);
                    return;
                } else {
                    AppLog.logStackTrace();
                    return;
                }
            case 25:
                ((MenuItemViewHolder) this.target).itemView.performClick();
                return;
            case 27:
                FontCatalogFragment fontCatalogFragment = (FontCatalogFragment) this.target;
                // The content view is made visible before updateState runs.
                fontCatalogFragment.contentView.setVisibility(View.VISIBLE);
                fontCatalogFragment.updateState();
                return;
            case 28:
                FontFamilySearchAdapter fontFamilySearchAdapter = (FontFamilySearchAdapter) this.target;
                MultiActionListener multiActionListener3 = fontFamilySearchAdapter.actionListener;
                if (multiActionListener3 != null) {
                    // Hands currentPage to the listener; a null listener only logs a warning.
                    multiActionListener3.onIndexSelected(fontFamilySearchAdapter.currentPage);
                    return;
                } else {
                    LogUtil.w("ObFontSearchFamilyAdapter", "pageAppendListener getting null.");
                    return;
                }
            default:
                TagListAdapter tagListAdapter = (TagListAdapter) this.target;
                DownloadProgressListener downloadProgressListener = tagListAdapter.loadMoreListener;
                if (downloadProgressListener != null) {
                    // The work is posted to tagRecyclerView's message queue instead of running
                    // inside this click. It carries currentPage, the code 22 and the listener.
                    downloadProgressListener.downloader.tagRecyclerView.post(new UiTaskRunnable(tagListAdapter.currentPage, 22, downloadProgressListener));
                    return;
                }
                return;
        }
    }
}
