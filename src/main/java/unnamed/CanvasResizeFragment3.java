/*
 * Shows a bottom sheet where the user picks one or more target sizes for one page of a saved
 * design. It then either rebuilds the design with one page per size and opens the editor, or
 * starts a purchase flow for users without the ad-free purchase. onCreate reads the design id,
 * sample size, catalog id and page number from the arguments and loads the design; onViewCreated
 * loads the size catalogs from a JSON asset chosen by OS version and builds one tab fragment per
 * named catalog. onRatioItemSelected keeps the checked sizes in selectedItems and mirrors their
 * count into the static ApiConstants.selectedCount, which the teardown callbacks reset to zero.
 * Item number 0 opens a custom-size dialog whose unit, DPI and note controls are driven by the
 * static helpers at the end, which convert between px, cm, mm and inches at 96 px per inch. Button
 * clicks and opening that dialog share one 500 ms debounce, and button actions wait 300 ms when
 * the soft keyboard appears open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bg.socialcardmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for its own buttons and as the ItemCallback passed to its tab
 * adapter; size selection itself arrives through onRatioItemSelected.
 */
public class CanvasResizeFragment3 extends BaseBottomSheetFragment implements View.OnClickListener,
        ItemCallback {

    public static final int DEFAULT_SELECTION = 0;

    public Activity activity;

    public View rootView;
    public CoordinatorLayout rootLayout;

    public ImageView closeButton;
    public ImageView howToUseButton;
    public TextView applyButton;

    public LinearLayout clickView;

    public TabLayout tabLayout;
    public MyViewPager viewPager;
    public TabPagerAdapter pagerAdapter;


    /**
     * Reused by the custom-size dialog on wide screens: the display metrics are read into this
     * object and the window attributes copied into layoutParams before the width is changed.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public Display display;

    /**
     * Checked sizes in the order they were checked; the list allows duplicates and remove drops
     * only the first equal entry. The first entry supplies baseWidth and baseHeight, and each
     * entry becomes one page in applyCanvasResize.
     */
    public final ArrayList<CanvasResizeRatioItem> selectedItems = new ArrayList<>();
    /**
     * Filled from the asset in onViewCreated and set to null in onDestroy and onDetach.
     */
    public ArrayList<CustomRatioCatalog> ratioCatalogs = new ArrayList<>();
    /**
     * Collects the items of every catalog while the tabs are built; it is cleared before each
     * rebuild so items are not added twice.
     */
    public final ArrayList<CanvasResizeRatioItem> ratioItemList = new ArrayList<>();

    /**
     * Told through onCreateDialogDismissed whenever canDismiss allows the sheet to close.
     */
    public ActivityContext backPressListener;

    public EditText widthEditText;
    public EditText heightEditText;
    public RadioGroup dpiRadioGroup;
    public RadioButton dpi96Radio;
    public RadioButton dpi300Radio;
    public TextView selectedUnitText;
    public TextView noteText;
    public ImageView proLabelView;

    /**
     * Read from the arguments and passed unchanged to every tab fragment.
     */
    public float sampleWidth;
    public float sampleHeight;
    /**
     * Size of the page being resized, captured in applyCanvasResize and sent to the editor as
     * old_card_width and old_card_height.
     */
    public float oldCardWidth;
    public float oldCardHeight;
    /**
     * Width and height of the first selected size, written to AppLogger.lastCanvasSize when the
     * editor opens.
     */
    public float baseWidth;
    public float baseHeight;
    public float extraWidth = 0.0f;
    public float extraHeight = 0.0f;
    public float inputWidth = 0.0f;
    public float inputHeight = 0.0f;
    /**
     * Catalog id from the arguments; onCreate also copies it into EditorConstants.lastPosition.
     */
    public int customRatioId = 0;
    /**
     * Set by navigateWithBundle when the purchase flow starts; while true, canDismiss refuses to
     * close the sheet.
     */
    public boolean launchInProgress = false;
    /** Set while the instant offer is dismissed; cleared when the user retries. */
    public boolean offerDismissed = false;

    /**
     * New pages built in applyCanvasResize, one per selected size, at the same index as the size
     * in selectedItems.
     */
    public final ArrayList<SavedProject> resizedItems = new ArrayList<>();
    /**
     * Design loaded by re_edit_id; it stays null when the id is -1, and applyCanvasResize then
     * only shows the select-one-size message.
     */
    public MultiPageJsonList cardTemplate = null;
    /**
     * Scratch buffer for joining the selected item numbers; applyCanvasResize empties it on every
     * call.
     */
    public final StringBuilder selectedNumbersBuilder = new StringBuilder();
    /**
     * Sorted numbers of the selected items, sent to the purchase flow as extra_parameter_1.
     */
    public int[] selectedPageNos = new int[0];
    /**
     * Index into the design's page list of the page that is copied for each size.
     */
    public int currentPageNo;
    /**
     * -1 when the arguments hold no re_edit_id, in which case no design is loaded.
     */
    public int reEditId;

    /**
     * The arguments start empty, so unless keys are added, onCreate sees re_edit_id as -1, both
     * sample sizes as 0 and the catalog id and page number as 0.
     */
    public static CanvasResizeFragment3 newInstance() {
        CanvasResizeFragment3 fragment = new CanvasResizeFragment3();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    /**
     * Refuses dismissal while a purchase launch is running; otherwise it notifies
     * backPressListener first and then allows the close.
     */
    @Override
    public final boolean canDismiss() {
        if (launchInProgress) {
            return false;
        }

        if (backPressListener != null) {
            backPressListener.onCreateDialogDismissed();
        }
        return true;
    }

    /**
     * The ItemCallback overloads have empty bodies, so none of them changes selection;
     * selectedItems changes only in onRatioItemSelected.
     */
    @Override
    public final void onItemClick(int position, String name) {

    }

    @Override
    public final void onItemClick(int position, Bundle bundle) {

    }

    @Override
    public final void onItemClick(int position, Object object) {

    }

    @Override
    public final void onItemChecked(int position, Boolean isChecked) {

    }

    @Override
    public final void onItemClick(View view, int position) {

    }

    /**
     * Prefers the fragment's own activity and otherwise casts the context, which throws
     * ClassCastException if the context is not an Activity.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    /**
     * All setup is skipped unless the activity is valid and the fragment is added, which leaves
     * pagerAdapter and display null and disables the tabs and the dialog resize.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityUtils.isValidActivity(activity)
                && isAdded()) {
            if (getChildFragmentManager() != null) {
                pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
            }
            Bundle args = getArguments();
            if (args != null) {
                // The -1 default marks a missing id and prevents the database lookup below.
                reEditId = args.getInt("re_edit_id", -1);
                MultiPageJsonList designData = null;
                if (reEditId != -1) {
                    designData = ((DesignDataSource) AppContainer.getInstance().designDao).loadDesign(reEditId);
                }
                cardTemplate = designData;
                sampleWidth = args.getFloat("sample_width");
                sampleHeight = args.getFloat("sample_height");
                customRatioId = args.getInt("custom_ratio_id");
                currentPageNo = args.getInt("current_selected_page_no");
                // Shared static position, later overwritten with the number of each item the user
                // taps.
                EditorConstants.lastPosition = customRatioId;
            }

            // The display is kept for sizing the custom-size dialog; if it is null, that resize is
            // skipped.
            if (activity.getWindowManager() != null
                    && activity.getWindowManager().getDefaultDisplay() != null) {
                display = activity.getWindowManager().getDefaultDisplay();
            }
        }
    }

    /**
     * Only inflates the layout and looks up views; listeners and tabs are set up in onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.bsd_canvas_auto_resize, container, false);

        clickView = rootView.findViewById(R.id.linearClickView);

        rootLayout = rootView.findViewById(R.id.coordinatorBSDRoot);

        closeButton = rootView.findViewById(R.id.btnClose);
        howToUseButton = rootView.findViewById(R.id.btnHowtoUse);
        applyButton = rootView.findViewById(R.id.btnCanvasApply);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewpager);

        return rootView;
    }


    /**
     * Wires the button listeners, loads the catalogs, then fills the pager adapter with one tab
     * per named catalog and attaches it to the tab strip.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (clickView != null) {
            clickView.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (applyButton != null) {
            applyButton.setOnClickListener(this);
        }

        if (howToUseButton != null) {
            howToUseButton.setOnClickListener(this);
        }

        if (ActivityUtils.isValidActivity(activity)
                && isAdded()) {
            CanvasResizeConfig canvasResizeJson;
            // Devices newer than API 27 read canvas_resize_ratio.json and older ones read
            // canvas_resize_ratio_lower_os.json; both are parsed into the same config type.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                String jsonString = AssetReader.readAssetFile(activity, "canvas_resize_ratio.json");
                canvasResizeJson = Analytics3.getMainInstance().getPlainGson().fromJson(jsonString, CanvasResizeConfig.class);
            } else {
                String jsonString = AssetReader.readAssetFile(activity, "canvas_resize_ratio_lower_os.json");
                canvasResizeJson = Analytics3.getMainInstance().getPlainGson().fromJson(jsonString, CanvasResizeConfig.class);
            }
            // Cleared before adding so a second view creation does not duplicate the catalogs.
            ratioCatalogs.clear();
            ratioCatalogs.addAll(canvasResizeJson.getCanvasResizeRatio());
        }

        // Any failure while building tabs is printed and ends the setup, so tabs already added
        // stay and later catalogs are skipped.
        try {
            if (!ActivityUtils.isValidActivity(activity)
                    || !isAdded()) {
                return;
            }

            if (pagerAdapter != null) {
                pagerAdapter.resetTabs();
                ratioItemList.clear();
                if (ratioCatalogs != null && ratioCatalogs.size() > 0) {
                    for (int i = 0; i < ratioCatalogs.size(); i++) {
                        Fragment ratioFragment = new RatioItemFragment();
                        // This local shadows the field of the same name and falls back to 0 when
                        // the catalog or its id is null.
                        int customRatioId = 0;
                        if (ratioCatalogs.get(i) != null
                                && ratioCatalogs.get(i).getCustomRatioItemId() != null) {
                            customRatioId = ratioCatalogs.get(i).getCustomRatioItemId();
                        }

                        // The catalog id is used as a list index, not i: a catalog at position 2
                        // with id 5 adds the items of the catalog at position 5, and an id past
                        // the end throws IndexOutOfBoundsException into the catch below.
                        ratioItemList.addAll(ratioCatalogs.get(customRatioId).getItems());
                        // Each tab fragment learns its catalog id and the sample size only through
                        // this bundle.
                        Bundle bundle = new Bundle();
                        bundle.putInt("cr_catalog_id", customRatioId);
                        bundle.putFloat("sample_width", sampleWidth);
                        bundle.putFloat("sample_height", sampleHeight);
                        ratioFragment.setArguments(bundle);

                        // A catalog with a null or empty name gets no tab, although its items were
                        // already added to ratioItemList.
                        if (ratioCatalogs.get(i) != null
                                && ratioCatalogs.get(i).getCustomRatioName() != null
                                && !ratioCatalogs.get(i).getCustomRatioName().isEmpty()) {
                            String customRatioName = ratioCatalogs.get(i).getCustomRatioName();
                            // The adapter's fragments, titles and itemIds lists are appended
                            // together, so index k in each describes the same tab.
                            pagerAdapter.fragments.add(ratioFragment);
                            pagerAdapter.titles.add(customRatioName);
                            pagerAdapter.itemIds.add(Integer.valueOf(customRatioId));
                        }
                    }
                }
            }

            if (tabLayout != null
                    && viewPager != null) {
                if (pagerAdapter != null) {
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    viewPager.setOffscreenPageLimit(pagerAdapter.fragments.size());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * proLabelView is found only when the custom-size dialog is built, so before that this does
     * nothing; afterwards the label is hidden for ad-free buyers and shown otherwise.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (UserSession.getInstance().isPurchasedAdFree()) {
            if (proLabelView != null) {
                proLabelView.setVisibility(View.GONE);
            }
        } else {
            if (proLabelView != null) {
                proLabelView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the shared selection count while selectedItems itself is left as it is.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ApiConstants.selectedCount = 0;
    }

    /**
     * The catalog list is released here and in onDetach; the null check lets whichever runs second
     * skip the clear.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (ratioCatalogs != null) {
            ratioCatalogs.clear();
            ratioCatalogs = null;
        }

        ApiConstants.selectedCount = 0;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (ratioCatalogs != null) {
            ratioCatalogs.clear();
            ratioCatalogs = null;
        }

        ApiConstants.selectedCount = 0;
    }

    /**
     * Handles a click only when the fragment is attached and more than DELAY ms have passed since
     * the last accepted click. The timestamp is updated before any action, so a second tap inside
     * the window is dropped even if the first action is still pending.
     */
    @Override
    public final void onClick(View v) {
        if (isScreenReady()
                && (SystemClock.elapsedRealtime() - lastClickTime > DELAY)) {
            lastClickTime = SystemClock.elapsedRealtime();

            boolean isKeyboardShowing = false;
            if (rootView != null) {
                // Uses the dialog's decor view when there is one, since that spans the window, and
                // otherwise the sheet's own root view.
                View rootLayout = getDialog() != null && getDialog().getWindow() != null
                        ? getDialog().getWindow().getDecorView()
                        : rootView;

                if (rootLayout != null) {
                    int screenHeight = rootLayout.getHeight();
                    Rect rect = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(rect);
                    // The keyboard counts as open when more than 15% of the view's height lies
                    // below the visible frame: a 2000 px view with the visible frame ending at
                    // 1200 gives 800 > 300, so it is open.
                    int heightDiff = screenHeight - rect.bottom;
                    isKeyboardShowing = heightDiff > screenHeight * 0.15;
                }
            }

            // The keyboard is hidden before every action; when it was open, the chosen action is
            // posted 300 ms later instead of running at once.
            KeyboardUtils.hideKeyboardFrom(activity, heightEditText);
            KeyboardUtils.hideKeyboardFrom(activity, widthEditText);

            if (v.getId() == R.id.btnClose) {
                if (isKeyboardShowing
                        && rootView != null) {
                    rootView.postDelayed(this::dismissSafely, 300);
                } else {
                    dismissSafely();
                }
            } else if (v.getId() == R.id.btnHowtoUse) {
                if (isKeyboardShowing
                        && rootView != null) {
                    // The delayed tutorial checks again that the screen is ready, since the
                    // fragment may detach during the 300 ms wait.
                    rootView.postDelayed(() -> {
                        if (isScreenReady()) {
                            DialogHelper.getInstance().showTutorialDialog(getChildFragmentManager(), activity, 4,
                                    new CacheLock(8));
                        }
                    }, 300);
                } else if (isScreenReady()) {
                    DialogHelper.getInstance().showTutorialDialog(getChildFragmentManager(), activity, 4,
                            new CacheLock(8));
                }
            } else if (v.getId() == R.id.btnCanvasApply) {
                if (isKeyboardShowing
                        && rootView != null) {
                    rootView.postDelayed(this::applyCanvasResize, 300);
                } else {
                    applyCanvasResize();
                }
            }
        }
    }

    /**
     * Uses isActivityAlive, while most other guards here use isValidActivity.
     */
    public final boolean isScreenReady() {
        return ActivityUtils.isActivityAlive(activity) && isAdded();
    }

    /**
     * Called with the tapped item and its new checked state. An object that is not a
     * CanvasResizeRatioItem is ignored. Item number 0 opens the custom-size dialog instead of
     * being selected; any other number is added to or removed from selectedItems. Both paths then
     * store the item number in EditorConstants.lastPosition.
     */
    public final void onRatioItemSelected(int pos, Boolean isChecked, Object obj) {
        if (ActivityUtils.isValidActivity(activity)
                && isAdded()) {
            int previousSize = selectedItems.size();

            // if the clicked item is Custom 0
            if (obj instanceof CanvasResizeRatioItem) {
                CanvasResizeRatioItem item = (CanvasResizeRatioItem) obj;
                if (item != null
                        && item.getNo() == 0) {
                    // The dialog opens only while fewer than ApiConstants.maxSelections sizes are
                    // checked and outside the click debounce; at the limit, a snackbar is shown
                    // instead.
                    if (selectedItems.size() < ApiConstants.maxSelections) {
                        if (SystemClock.elapsedRealtime() - lastClickTime > DELAY) {
                            lastClickTime = SystemClock.elapsedRealtime();

                            try {
                                LayoutInflater inflater = LayoutInflater.from(activity);
                                View dialogView = inflater.inflate(R.layout.dialog_custom_ratio, null);

                                ImageView btnCloseDialog = dialogView.findViewById(R.id.btnCloseDialog);
                                widthEditText = dialogView.findViewById(R.id.edit_text_width);
                                heightEditText = dialogView.findViewById(R.id.edit_text_height);
                                CardView btnCreate = dialogView.findViewById(R.id.btn_create);
                                dpiRadioGroup = dialogView.findViewById(R.id.btn_radio_grp);
                                dpi96Radio = dialogView.findViewById(R.id.btn_dpi_96);
                                dpi300Radio = dialogView.findViewById(R.id.btn_dpi_300);
                                LinearLayout btnSelectUnit = dialogView.findViewById(R.id.btn_select_unit);
                                selectedUnitText = dialogView.findViewById(R.id.txt_selected_unit);
                                noteText = dialogView.findViewById(R.id.txt_note);
                                proLabelView = dialogView.findViewById(R.id.proLabel);

                                // The dialog always starts in pixels, with previousUnitMode
                                // matching, so the first unit change converts from px.
                                unitMode = R.id.txt_pixel;
                                previousUnitMode = R.id.txt_pixel;

                                // ✅ disable DPI buttons
                                if (dpi96Radio != null && dpi300Radio != null) {
                                    dpi96Radio.setEnabled(false);
                                    dpi300Radio.setEnabled(false);
                                }

                                // ✅ set default values directly
                                if (noteText != null && selectedUnitText != null) {
                                    noteText.setText(getString(R.string.ratio_dialog_note));
                                    selectedUnitText.setText(getString(R.string.px));
                                }

                                // ✅ PRO check
                                if (UserSession.getInstance().isPurchasedAdFree()) {
                                    if (proLabelView != null) {
                                        proLabelView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (proLabelView != null) {
                                        proLabelView.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Restores the 96 DPI factors and loads the unit notes; this needs
                                // the fragment attached, since getString throws otherwise.
                                loadUnitDefaults();
                                // The watchers receive 0 for the width field and 1 for the height
                                // field.
                                widthEditText.addTextChangedListener(new DimensionTextWatcher(this, 0));
                                heightEditText.addTextChangedListener(new DimensionTextWatcher(this, 1));

                                AlertDialogBuilder builder = new AlertDialogBuilder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                                builder.setView(dialogView);

                                AlertDialog2 dialog = builder.create();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }
                                // Only the close button or the create listener can end the dialog,
                                // since touches outside it are ignored.
                                dialog.setCanceledOnTouchOutside(false);

                                btnCloseDialog.setOnClickListener(v -> dialog.dismiss());

                                btnSelectUnit.setOnClickListener(new ClickDispatcher4(this, 7));

                                btnCreate.setOnClickListener(new ActionClickListener2(14, this, dialog));

                                if (ActivityUtils.isValidActivity(activity)
                                        && isAdded()) {
                                    dialog.show();
                                    // When fullWidth is set, the dialog is narrowed to 30% of the
                                    // display width in landscape and 50% in portrait, so a 1600 px
                                    // wide portrait display gives 800 px.
                                    if (fullWidth) {
                                        Window window = dialog.getWindow();
                                        if (display != null
                                                && displayMetrics != null
                                                && layoutParams != null
                                                && window != null
                                                && window.getAttributes() != null) {

                                            display.getMetrics(displayMetrics);
                                            layoutParams.copyFrom(window.getAttributes());

                                            float scaleFactor = ActivityUtils.isLandscape(activity) ? 0.3f : 0.5f;

                                            layoutParams.width = (int) (displayMetrics.widthPixels * scaleFactor);
                                            window.setAttributes(layoutParams);
                                        }
                                    }
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (ActivityUtils.isValidActivity(activity)
                                && isAdded()) {
                            // Reached when the custom item is tapped with maxSelections sizes
                            // already checked.
                            String message = activity.getResources().getString(R.string.max_selection_limit);
                            if (ActivityUtils.isActivityAlive(activity)) {
                                if (rootLayout != null) {
                                    ActivityUtils.showSnackbar(MessageType.DEFAULT, activity, rootLayout, null, message);
                                }
                            }
                        }
                    }
                } else {
                    // Repeated checks of the same item add it again, and an uncheck removes one
                    // equal entry.
                    if (isChecked) {
                        selectedItems.add(item);
                    } else {
                        selectedItems.remove(item);
                    }

                    // The shared count follows the list size after every toggle of a regular item.
                    ApiConstants.selectedCount = selectedItems.size();
                    int afterSize = selectedItems.size();
                }
                EditorConstants.lastPosition = item.getNo();
            }
        }
    }

    /**
     * Needs at least one checked size and a loaded design with an entry at currentPageNo;
     * otherwise it only shows the select-one-size snackbar. Buyers get a rebuilt design saved and
     * opened in the editor, and everyone else is sent to the purchase flow with the sorted size
     * numbers.
     */
    public final void applyCanvasResize() {
        if (isScreenReady()) {
            if (selectedItems != null
                    && selectedItems.size() > 0
                    && cardTemplate != null
                    && cardTemplate.getJsonListObjArrayList() != null && cardTemplate.getJsonListObjArrayList().size() > 0
                    && cardTemplate.getJsonListObjArrayList().get(currentPageNo) != null) {
                try {
                    selectedNumbersBuilder.setLength(0);
                    for (int i = 0; i < selectedItems.size(); i++) {
                        // Numbers are joined with commas, so items 3, 1 and 2 give "3,1,2", which
                        // is then parsed and sorted into [1, 2, 3]. The builder is a field and is
                        // emptied at the start of every call.
                        selectedNumbersBuilder.append(selectedItems.get(i).getNo());
                        if (i < selectedItems.size() - 1) {
                            selectedNumbersBuilder.append(",");
                        }
                    }

                    if (selectedNumbersBuilder != null) {
                        String[] pages = selectedNumbersBuilder.toString().trim().split(",");
                        selectedPageNos = new int[pages.length];
                        for (int i = 0; i < pages.length; i++) {
                            // A number that does not parse throws into the catch below, which
                            // leaves selectedPageNos only partly filled and unsorted.
                            selectedPageNos[i] = Integer.parseInt(pages[i]);
                        }
                        Arrays.sort(selectedPageNos);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The purchase check happens after the page numbers are built, so both paths see
                // the same selectedPageNos.
                boolean isPurchased = UserSession.getInstance().isPurchasedAdFree();
                if (isPurchased) {
                    if (ActivityUtils.isValidActivity(activity)) {
                        SavedProject previousTemplate = cardTemplate.getJsonListObjArrayList().get(currentPageNo);
                        if (previousTemplate != null) {
                            // The original page size is kept so the editor receives it through
                            // openEditorScreen.
                            oldCardWidth = previousTemplate.getWidth();
                            oldCardHeight = previousTemplate.getHeight();
                            // Each new page copies the sample image, every layer's JSON and the
                            // canvas fields from the current page; only width, height and the
                            // ratio item come from the selected size.
                            for (int j = 0; j < selectedItems.size(); j++) {
                                SavedProject templateItem = new SavedProject();
                                templateItem.setSampleImg(previousTemplate.getSampleImg());

                                templateItem.setPreviewOriginall(false);
                                if (selectedItems.get(j) != null) {
                                    // Base size always comes from the first selected size, so it
                                    // gets the same value on every pass.
                                    if (selectedItems.get(0).getWidth() != null) {
                                        baseWidth = selectedItems.get(0).getWidth();
                                    }
                                    if (selectedItems.get(0).getHeight() != null) {
                                        baseHeight = selectedItems.get(0).getHeight();
                                    }
                                    if (selectedItems.get(j).getWidth() != null) {
                                        templateItem.setWidth(selectedItems.get(j).getWidth());
                                    }
                                    if (selectedItems.get(j).getHeight() != null) {
                                        templateItem.setHeight(selectedItems.get(j).getHeight());
                                    }
                                    templateItem.setResizeRatioItem(selectedItems.get(j));
                                }
                                templateItem.setBackgroundJson(previousTemplate.getBackgroundJson());

                                templateItem.setFrameJson(previousTemplate.getFrameJson());
                                templateItem.setTextJson(previousTemplate.getTextJson());

                                templateItem.setFrameImageStickerJson(previousTemplate.getFrameImageStickerJson());
                                templateItem.setPictogramStickerJson(previousTemplate.getPictogramStickerJson());

                                templateItem.setImageStickerJson(previousTemplate.getImageStickerJson());
                                templateItem.setStickerJson(previousTemplate.getStickerJson());

                                templateItem.setCanvasWidth(previousTemplate.getCanvasWidth());
                                templateItem.setCanvasHeight(previousTemplate.getCanvasHeight());
                                templateItem.setCanvasDensity(previousTemplate.getCanvasDensity());
                                templateItem.setVersionCode(previousTemplate.getVersionCode());

                                resizedItems.add(j, templateItem);
                            }
                            if (cardTemplate != null
                                    && resizedItems != null
                                    && resizedItems.size() > 0) {
                                // The design's page list is replaced by the resized pages only, so
                                // for three checked sizes the saved design holds three pages, all
                                // copies of the page at currentPageNo.
                                cardTemplate.setJsonListObjArrayList(resizedItems);

                                try {
                                    MultiPageJsonList item = cardTemplate;
                                    // The design is serialized with the expose Gson and inserted;
                                    // the returned string is parsed as the new id, and a parse
                                    // failure is caught, so the editor does not open.
                                    int template_id = Integer.parseInt(((DesignDataSource) AppContainer.getInstance().designDao)
                                            .insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(item)));
                                    // An id of -1 skips the editor; the sheet is still dismissed
                                    // and the host activity finished below.
                                    if (template_id != -1) {
                                        openEditorScreen(template_id);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs whether or not saving succeeded, as long as the activity is still
                        // valid.
                        dismissSafely();
                        activity.finish();
                    }
                } else {
                    if (ActivityUtils.isValidActivity(activity)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "multi_resize");
                        navigateWithBundle(bundle);
                    }
                }
            } else {
                if (ActivityUtils.isValidActivity(activity)
                        && isAdded()) {
                    String message = activity.getResources().getString(R.string.select_one_size);
                    if (ActivityUtils.isActivityAlive(activity)) {
                        if (rootLayout != null) {
                            ActivityUtils.showSnackbar(MessageType.DEFAULT, activity, rootLayout, null, message);
                        }
                    }
                }
            }
        }
    }

    /**
     * The local activity shadows the field and is re-read from the fragment. The sorted page
     * numbers go in as text such as "[1, 2, 3]" from Arrays.toString. Setting launchInProgress
     * before the flow starts keeps canDismiss from closing the sheet meanwhile.
     */
    public final void navigateWithBundle(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (ActivityUtils.isValidActivity(activity)
                && isAdded()) {
            KeyboardUtils.hideKeyboard(activity);

            if (selectedPageNos != null && selectedPageNos.length > 0) {
                bundle.putString("extra_parameter_1", Arrays.toString(selectedPageNos));
            }

            bundle.putString("screen_name", "multi_resize_screen");
            launchInProgress = true;
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new Analytics3(this, 9, activity, bundle));
        }
    }


    /**
     * The canvas size is logged as float text, so a base of 1080 by 1920 gives "1080.0*1920.0".
     * The tablet editor is used when fullWidth is set. All extras are nested in one bundle under
     * the key "bundle", and setFlags replaces any flags with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public final void openEditorScreen(int reEditId) {
        AppLogger.lastCanvasSize = baseWidth + "*" + baseHeight;
        Intent intent = null;
        Bundle params = AssetReader.createEventBundle();
        Analytics3.getSharedInstance().sendAnalyticsEvent("open_editor_screen", params);
        if (fullWidth) {
            intent = new Intent(activity, EditorActivityTab.class);
        } else {
            intent = new Intent(activity, EditorActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_come_from_canvas_auto_resize", true);
        bundle.putInt("re_edit_id", reEditId);
        bundle.putFloat("old_card_width", oldCardWidth);
        bundle.putFloat("old_card_height", oldCardHeight);
        intent.putExtra("bundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // Unit modes
    public int unitMode = 0;
    /**
     * Both hold a unit view id such as R.id.txt_pixel, or 0 before the dialog opens;
     * previousUnitMode is the unit the text fields are currently written in and is the source unit
     * in convertInputs.
     */
    public int previousUnitMode = 0;

    // TextViews for units
    public TextView pixelLabel;
    public TextView centimeterLabel;
    public TextView millimeterLabel;
    public TextView inchLabel;

    // Define variables for constants and calculations
    public float pxPerCm = 37.795277f; // Number of pixels per centimeter
    /**
     * At 96 px per inch, pxPerCm is 96 / 2.54 and this is 96 / 25.4, so 10 mm is about 37.8 px.
     */
    public float pxPerMm = 3.779527f;  // Number of pixels per millimeter
    public float pxPerInch = 96f;  // Number of pixels per inch

    public float densityFactorA = 54.1867f;
    public float densityFactorB = 541.8668f;
    public float densityFactorC = 21.3333f;
    public float densityFactorD = 2.6458f;
    public float densityFactorE = 26.4583f;
    public float densityFactorF = 1.0417f;

    // Initialize note strings
    public String noteCm = "";
    /**
     * Filled by loadUnitDefaults and shown by updateUnitTexts; they stay empty until the dialog
     * has opened once.
     */
    public String noteMm = "";
    public String noteInch = "";

    /**
     * Matches digits with optional groups of a point plus digits, so "12" and "12.5" pass, "1.2.3"
     * also passes, and ".5" or "12." do not.
     */
    public final Pattern decimalPattern = Pattern.compile("^\\d+(\\.\\d+)*$");
    /** Size bounds of the custom-size dialog in the chosen unit; kept from the last create click. */
    public float maxWidthHeight;
    public float minWidthHeight;


    /**
     * Does nothing unless all four unit labels are set. It records the new unit and darkens its
     * label, giving pixels whole-number input and the other units decimal input. previousUnitMode
     * is left unchanged, so convertInputs still sees the old unit when it runs afterwards. An
     * unknown id still becomes unitMode but styles nothing.
     */
    public static void selectUnit(CanvasResizeFragment3 f, int id) {
        if (f.pixelLabel == null || f.centimeterLabel == null || f.millimeterLabel == null || f.inchLabel == null) return;

        f.unitMode = id;

        switch (id) {
            case R.id.txt_pixel:
                f.pixelLabel.setTextColor(Color.BLACK);
                // numeric-only
                if (f.widthEditText != null && f.heightEditText != null) {
                    f.widthEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    f.heightEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case R.id.txt_centimeters:
                f.centimeterLabel.setTextColor(Color.BLACK);
                f.setDecimalInput();
                break;
            case R.id.txt_millimeters:
                f.millimeterLabel.setTextColor(Color.BLACK);
                f.setDecimalInput();
                break;
            case R.id.txt_inches:
                f.inchLabel.setTextColor(Color.BLACK);
                f.setDecimalInput();
                break;
        }
    }

    /**
     * The pixel unit uses its note from resources, while cm, mm and inches use the strings loaded
     * by loadUnitDefaults; an unknown unit leaves both texts as they were.
     */
    public static void updateUnitTexts(CanvasResizeFragment3 f) {
        if (f.selectedUnitText == null || f.noteText == null) return;
        switch (f.unitMode) {
            case R.id.txt_pixel:
                f.selectedUnitText.setText(f.getString(R.string.px));
                f.noteText.setText(f.getString(R.string.ratio_dialog_note));
                break;
            case R.id.txt_centimeters:
                f.selectedUnitText.setText(f.getString(R.string.cm));
                f.noteText.setText(f.noteCm);
                break;
            case R.id.txt_millimeters:
                f.selectedUnitText.setText(f.getString(R.string.mm));
                f.noteText.setText(f.noteMm);
                break;
            case R.id.txt_inches:
                f.selectedUnitText.setText(f.getString(R.string.in));
                f.noteText.setText(f.noteInch);
                break;
        }
    }

    /**
     * Converts the typed width and height from previousUnitMode to unitMode through whole pixels:
     * 2 inches becomes 192 px, then 192 / 37.795277 ≈ 5.08 cm. From pixels the division is direct:
     * 189 px gives 5.000625 cm, which is shown as 5.0006. If either field is empty, only the unit
     * is recorded and nothing is converted.
     */
    public static void convertInputs(CanvasResizeFragment3 f) {
        // reads, converts and writes back (invalid text throws NumberFormatException)
        if (f.widthEditText == null || f.heightEditText == null) return;
        String heightInput = DateUtils2.getInputText(f.heightEditText);
        String widthInput = DateUtils2.getInputText(f.widthEditText);

        if (widthInput.isEmpty() || heightInput.isEmpty()) {
            f.previousUnitMode = f.unitMode;
            return;
        }

        float width = Float.parseFloat(widthInput);
        float height = Float.parseFloat(heightInput);

        // If the unit did not change, no branch converts, so cm stays cm but is still rounded to
        // four places, and px is still rounded through toPixels.
        switch (f.unitMode) {
            case R.id.txt_centimeters: {
                if (f.previousUnitMode == R.id.txt_pixel) {
                    width = width / f.pxPerCm;
                    height = height / f.pxPerCm;
                } else if (f.previousUnitMode == R.id.txt_millimeters || f.previousUnitMode == R.id.txt_inches) {
                    width = f.toPixels(width) / f.pxPerCm;
                    height = f.toPixelsFromUnit(height) / f.pxPerCm;
                }
                break;
            }
            case R.id.txt_millimeters: {
                if (f.previousUnitMode == R.id.txt_pixel) {
                    width = width / f.pxPerMm;
                    height = height / f.pxPerMm;
                } else if (f.previousUnitMode == R.id.txt_centimeters || f.previousUnitMode == R.id.txt_inches) {
                    width = f.toPixels(width) / f.pxPerMm;
                    height = f.toPixelsFromUnit(height) / f.pxPerMm;
                }
                break;
            }
            case R.id.txt_inches: {
                if (f.previousUnitMode == R.id.txt_pixel) {
                    width = width / f.pxPerInch;
                    height = height / f.pxPerInch;
                } else if (f.previousUnitMode == R.id.txt_centimeters || f.previousUnitMode == R.id.txt_millimeters) {
                    width = f.toPixels(width) / f.pxPerInch;
                    height = f.toPixelsFromUnit(height) / f.pxPerInch;
                }
                break;
            }
            case R.id.txt_pixel: {
                width = f.toPixels(width);
                height = f.toPixelsFromUnit(height);
                break;
            }
        }

        // write back
        f.widthEditText.setText("");
        f.heightEditText.setText("");
        // Pixels are written as whole numbers by truncation, so 94.9 becomes 94; other units keep
        // four decimal places.
        if (f.unitMode == R.id.txt_pixel) {
            f.widthEditText.setText(String.valueOf((int) width));
            f.heightEditText.setText(String.valueOf((int) height));
        } else {
            f.widthEditText.setText(String.valueOf(roundValue(width)));
            f.heightEditText.setText(String.valueOf(roundValue(height)));
        }
        f.widthEditText.setSelection(f.widthEditText.getText().length());
        f.heightEditText.setSelection(f.heightEditText.getText().length());

        // Only after the write-back does the current unit become the source unit for the next
        // conversion.
        f.previousUnitMode = f.unitMode;
    }

    /**
     * Checks 300 DPI when both sizes lie within the current unit's range and 96 DPI otherwise: in
     * cm, 10 by 5 keeps 300 DPI while a width of 20 switches to 96. In pixel mode both limits stay
     * 0, so any positive value selects 96. Empty or unparseable text leaves 300 DPI checked, and
     * the text and tint colors follow the choice.
     */
    public static void updateDpiRadios(CanvasResizeFragment3 f) {
        if (f.widthEditText == null || f.heightEditText == null || f.dpi300Radio == null || f.dpi96Radio == null) return;

        String heightInput = DateUtils2.getInputText(f.heightEditText);
        String widthInput = DateUtils2.getInputText(f.widthEditText);

        float minThreshold = 0f;
        float maxThreshold = 0f;

        switch (f.unitMode) {
            case R.id.txt_centimeters: // cm
                minThreshold = 0.8467f;
                maxThreshold = 17.3397f;
                break;
            case R.id.txt_inches: // inch
                minThreshold = 0.3333f;
                maxThreshold = 6.8267f;
                break;
            case R.id.txt_millimeters: { // mm
                minThreshold = 8.4667f;
                maxThreshold = 173.3974f;
                break;
            }
        }

        // 96 DPI is selected only when a parsed value lies outside the range
        boolean disable300 = false;
        try {
            if (!widthInput.isEmpty() && !heightInput.isEmpty()) {
                float width = Float.parseFloat(widthInput.trim());
                float height = Float.parseFloat(heightInput.trim());
                disable300 = width < minThreshold || width > maxThreshold
                        || height < minThreshold || height > maxThreshold;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (disable300) {
            f.dpi96Radio.setChecked(true);
            f.dpi96Radio.setTextColor(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_selected));
            f.dpi300Radio.setTextColor(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_btn));
            f.dpi300Radio.setButtonTintList(ColorStateList.valueOf(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_btn)));
            f.dpi96Radio.setButtonTintList(ColorStateList.valueOf(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_selected)));
        } else {
            f.dpi300Radio.setChecked(true);
            f.dpi300Radio.setTextColor(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_selected));
            f.dpi300Radio.setButtonTintList(ColorStateList.valueOf(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_selected)));
            f.dpi96Radio.setButtonTintList(ColorStateList.valueOf(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_btn)));
            f.dpi96Radio.setTextColor(DrawableUtils.getColor(f.activity, R.color.color_custom_cyo_radio_btn));
        }
    }

    /**
     * Rounds to four decimal places.
     */
    public static float roundValue(float value) {
        int tenPower = 10;
        for (int i = 1; i < 4; i++) {
            tenPower *= 10;
        }
        value *= tenPower;
        int c = (int) value;
        float dif = value - c;
        if (value >= 0.0f) {
            if (dif >= 0.5f) {
                c += 1;
            }
        } else if (!(dif >= -0.5f)) {
            c -= 1;
        }
        return c / (float) tenPower;
    }

    /**
     * Convert from previousUnitMode -> px
     */
    public final float toPixels(float value) {
        if (previousUnitMode == R.id.txt_centimeters) {
            value *= pxPerCm;
        } else if (previousUnitMode == R.id.txt_millimeters) {
            value *= pxPerMm;
        } else if (previousUnitMode == R.id.txt_inches) {
            value *= pxPerInch;
        }
        return Math.round(value);
    }

    /**
     * Convert a value in the previous unit into px
     */
    public final float toPixelsFromUnit(float value) {
        if (previousUnitMode == R.id.txt_centimeters) {
            value *= pxPerCm;
        } else if (previousUnitMode == R.id.txt_millimeters) {
            value *= pxPerMm;
        } else if (previousUnitMode == R.id.txt_inches) {
            value *= pxPerInch;
        }
        return Math.round(value);
    }

    /**
     * Resets conversion factors and notes to the 96 DPI defaults
     */
    public final void loadUnitDefaults() {
        pxPerCm = 37.795277f;
        pxPerMm = 3.779527f;
        pxPerInch = 96f;

        densityFactorA = 54.1867f;
        densityFactorB = 541.8668f;
        densityFactorC = 21.3333f;
        densityFactorD = 2.6458f;
        densityFactorE = 26.4583f;
        densityFactorF = 1.0417f;

        // Notes per selected unit + 96 DPI
        noteCm = getString(R.string.ratio_dialog_note_for_cm_96_dip);
        noteMm = getString(R.string.ratio_dialog_note_for_mm_96_dip);
        noteInch = getString(R.string.ratio_dialog_note_for_in_96_dip);
    }

    /**
     * Enable decimal input (for mm/cm/inch)
     */
    public final void setDecimalInput() {
        if (widthEditText != null && heightEditText != null) {
            widthEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            heightEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            widthEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));
            heightEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));
        }
    }

    /**
     * Shared by onClick and the custom-size opener: after an accepted click at 1000 ms, a click at
     * 1500 ms is dropped because the gap must exceed DELAY, and one at 1501 ms is accepted.
     */
    public long lastClickTime = 0;
    private static final long DELAY = 500L;
}
