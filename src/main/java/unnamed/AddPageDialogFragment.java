/*
 * Shows the pages of a saved multi-page design as a grid where the user can select, add, duplicate
 * and delete pages for the editor. onCreate loads the design by its re-edit id and appends a
 * trailing entry, so real pages sit at indices 0 to size-2 and the bound checks treat the last
 * slot as out of range. The adapter reports taps back through the ItemCallback methods, which set
 * currentPosition and currentPage, and the button handlers in onClick act on that selection. Page
 * removal and duplication also edit HistoryHolder's bitmap list at the same index, and the
 * selection is mirrored in AppConstants3's static page indices.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class AddPageDialogFragment extends DialogFragment implements View.OnClickListener, ItemCallback {
    public Context context;
    public FragmentActivity activity;
    public RelativeLayout rootView;
    public RelativeLayout toolbarView;
    public RelativeLayout mainPanel;
    public ImageView closeButton;
    public RecyclerView pagesRecycler;
    public LinearLayoutCompat addPageButton;
    public LinearLayoutCompat deletePageButton;
    public LinearLayoutCompat duplicatePageButton;
    public ImageView addProTagView;
    public ImageView duplicateProTagView;
    public FrameLayout bannerAdView;
    /**
     * Pages handed to the adapter; the last element is the trailing entry added in onCreate, not a
     * real page.
     */
    public final ArrayList<SavedProject> pages = new ArrayList<>();
    public ChannelCollection pageAdapter;
    public MultiPageJsonList pageTemplate;
    /**
     * Read by scrollToPage to move the editor's pager; onCreate checks it, so it has to be
     * assigned on the instance before the fragment is created.
     */
    public EditorFragment editorFragment;
    /**
     * Index of the selected page, -1 when none; add, duplicate and delete act on it only while it
     * is below pages.size() - 1.
     */
    public int currentPosition = -1;
    public SavedProject currentPage = null;
    public int reEditId;
    public boolean canvasResizeAvailable;
    public AlertDialog deleteDialog = null;
    /**
     * Elapsed-realtime stamp of the last accepted add, duplicate or delete tap, giving the three
     * buttons one shared 500 ms debounce.
     */
    public long lastClickTime = 0L;
    public ImageView proButton;
    /**
     * Copied into the isFree flag of every blank page that addBlankPage builds.
     */
    public int isFreeTemplate = -1;
    public boolean isTablet = false;
    public SwipeTouchHelper itemTouchHelper;

    @Override
    public final void onItemClick(int position, String value) {
        // pages.size() - 1 counts real pages because of the trailing entry, so the same cap as the
        // add button applies here.
        if (pages == null || pages.size() - 1 >= AppConstants3.maxPageCount) {
            ActivityUtils.showSnackbar(MessageType.DEFAULT, activity, pagesRecycler, mainPanel, getString(R.string.max_add_page_error));
        } else {
            addBlankPage();
        }
    }

    @Override
    public final void onItemClick(View view, int position) {

    }

    @Override
    public final void onItemClick(int position, Bundle extras) {
    }

    @Override
    public final void onItemChecked(int position, Boolean checked) {
        // Going through the close button runs onClick's close branch, so the list and the shared
        // indices are reset exactly as for a direct tap.
        if (closeButton != null) {
            closeButton.performClick();
        }
    }


    @Override
    public final void onItemClick(int position, Object item) {
        // A negative position or an item that is not a page falls back to index 0 but leaves
        // currentPage unchanged.
        if (position < 0 || item == null || !(item instanceof SavedProject)) {
            currentPosition = 0;
        } else {
            currentPosition = position;
            currentPage = (SavedProject) item;
            // Keeps the editor's pager in step with the grid selection.
            scrollToPage(position);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the page index the editor last stored and marks the same index as pending in
        // the shared store.
        currentPosition = AppConstants3.currentPageIndex;
        AppConstants3.pendingPageIndex = currentPosition;
        isTablet = AppUtils2.isTablet(this.context);

        // Get Arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            reEditId = arguments.getInt("re_edit_id", -1);
            canvasResizeAvailable = arguments.getBoolean("is_available_canvas_resize_data");
            isFreeTemplate = arguments.getInt("is_free_template");
            // A re-edit id of -1 means no design is loaded, so pageTemplate stays null and pages
            // stays empty with no trailing entry.
            pageTemplate = reEditId == -1 ? null : ((DesignDataSource) ServiceLocator.getInstance().designSource).loadDesign(reEditId);
        }
        MultiPageJsonList multiPageJsonList = pageTemplate;
        if (multiPageJsonList != null) {
            pages.addAll(multiPageJsonList.getJsonListObjArrayList());
            // Drop the first entry with json id 1, then append a new one at the end of the list
            if (!pages.isEmpty()) {
                int i = 0;
                while (true) {
                    if (i >= pages.size()) {
                        break;
                    } else if (pages.get(i) != null && pages.get(i).getJsonId() != null && pages.get(i).getJsonId() == 1) {
                        pages.remove(i);
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // Trailing entry: the delete, duplicate and add paths all refuse a selection at this
            // last index.
            pages.add(new SavedProject(1));
        }
        EditorFragment editorFragment2 = this.editorFragment;
        if (editorFragment2 == null) {
            // Without an editor the fragment dismisses itself right after creation.
            dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references at destruction.
        if (bannerAdView != null) {
            bannerAdView = null;
        }
        if (proButton != null) {
            proButton = null;
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Slides in from the bottom; -1 as an ARGB colour int is opaque white for both system
            // bars.
            window.getAttributes().windowAnimations = R.style.BottomToTopAnimation;
            window.setStatusBarColor(-1);
            window.setNavigationBarColor(-1);
            if (window.getDecorView() != null) {
                View decorView = window.getDecorView();
                ActionDispatcher actionDispatcher = new ActionDispatcher(decorView);
                ImageTypeReader controller;
                // The bar-appearance controller is chosen by SDK level (35 and up, 30 to 34, and
                // older), and each then gets both light-bar flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    controller = new Api35WindowController(window, actionDispatcher);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    controller = new Api30WindowController(window, actionDispatcher);
                } else {
                    controller = new SystemBarsController(window, actionDispatcher);
                }
                controller.setLightStatusBars(true);
                controller.setLightNavigationBars(true);
            }
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_add_new_page, container, false);

        // Find View By Id
        rootView = (RelativeLayout) inflate.findViewById(R.id.rootRelativeParentView);
        toolbarView = (RelativeLayout) inflate.findViewById(R.id.toolbarParentView);
        closeButton = (ImageView) inflate.findViewById(R.id.btnClose);
        mainPanel = (RelativeLayout) inflate.findViewById(R.id.layMainPanel);
        pagesRecycler = (RecyclerView) inflate.findViewById(R.id.recyclerPages);
        addPageButton = (LinearLayoutCompat) inflate.findViewById(R.id.btnAddPage);
        deletePageButton = (LinearLayoutCompat) inflate.findViewById(R.id.btnPageDelete);
        duplicatePageButton = (LinearLayoutCompat) inflate.findViewById(R.id.btnDuplicatePage);
        addProTagView = (ImageView) inflate.findViewById(R.id.addProTag);
        duplicateProTagView = (ImageView) inflate.findViewById(R.id.duplicateProTag);
        bannerAdView = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        proButton = (ImageView) inflate.findViewById(R.id.btnPro);
        return inflate;
    }

    @Override
    public final void show(final FragmentManager fragmentManager, final String tag) {
        try {
            // getClass() throws on a null manager, and the catch below turns that into a recorded
            // report instead of a crash.
            fragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        } catch (Throwable exception) {
            // The recorded throwable carries this fixed message, not the caught exception.
            Throwable throwable = new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve");
            SimpleDateFormat dateFormat = AppUtils2.dateFormat;
            if (FirebaseCrashlytics.getInstance() != null) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inset handling is installed only while the activity is alive and the fragment is
        // attached.
        if (AppUtils2.isActivityAlive(this.activity) && isAdded()) {
            if (rootView != null) {
                TaggedHolder2 listener = new TaggedHolder2(this, 3);
                WeakHashMap viewMap = ViewTags.viewMap;
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
            }
        }
        // The banner is loaded only without an ad-free purchase; onResume hides it once one
        // exists.
        if (!AppStateStore.getInstance().isPurchasedAdFree() && AppUtils2.isActivityAlive(this.activity) && isAdded()) {
            AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, activity, BannerPosition.BOTH);
        }
        clickEvents();
        GestureBlocker touchListener = new GestureBlocker(0);
        if (pagesRecycler != null) {
            pagesRecycler.addOnItemTouchListener(touchListener);
        }
        if (pagesRecycler != null && pages != null && AppUtils2.isActivityAlive(this.activity)) {
            if (AppUtils2.isActivityAlive(this.activity) && isAdded() && pagesRecycler != null) {
                GridLayoutManager gridLayoutManager2;
                new GridLayoutManager(activity, 3);
                // Columns: 4 on a tablet in landscape, 3 on a tablet in portrait, 2 on a phone.
                if (isTablet) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        gridLayoutManager2 = new GridLayoutManager(activity, 4);
                    } else {
                        gridLayoutManager2 = new GridLayoutManager(activity, 3);
                    }
                } else {
                    gridLayoutManager2 = new GridLayoutManager(activity, 2);
                }
                pagesRecycler.setLayoutManager(gridLayoutManager2);
            }
            // Setting itemCallback to this sends the adapter's tap events to the onItemClick
            // overloads and to onItemChecked above.
            pageAdapter = new ChannelCollection(activity, new ImageLoader3(activity), pages, canvasResizeAvailable, false);
            pageAdapter.itemCallback = this;
            pageAdapter.holder = new DataHolder(this, 5);
            pagesRecycler.setAdapter(pageAdapter);
            // The touch helper is attached over the same adapter that holds the pages list.
            ReorderTouchCallback itemTouchHelperCallback = new ReorderTouchCallback(pageAdapter, 1);
            itemTouchHelper = new SwipeTouchHelper(itemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(pagesRecycler);
        }
        updateProTags();
        // Restores the starting selection only for a real page: with 3 pages plus the trailing
        // entry (size 4), indices 0 to 2 are restored and 3 is skipped.
        if (currentPosition != -1 && pages != null && pages.size() > 0 && currentPosition < pages.size() - 1) {
            currentPage = pages.get(currentPosition);
            if (pagesRecycler != null) {
                pagesRecycler.scrollToPosition(currentPosition);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils2.setAdVisibility(proButton);
        // After an ad-free purchase, hides the banner and pro tags and rebinds every tile.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
            updateProTags();
            if (pageAdapter != null) {
                pageAdapter.notifyItemRangeChanged(0, pages.size());
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change columns on rotation, with the same 4 or 3 mapping as onViewCreated;
        // phones keep the 2 set there.
        if (AppUtils2.isActivityAlive(getActivity()) && isTablet && AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (pagesRecycler != null && pageAdapter != null && pagesRecycler.getLayoutManager() != null && pagesRecycler.getLayoutManager() instanceof GridLayoutManager && ((GridLayoutManager) pagesRecycler.getLayoutManager()) != null) {
                if (isTablet) {
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ((GridLayoutManager) pagesRecycler.getLayoutManager()).setSpanCount(4);
                    } else {
                        ((GridLayoutManager) pagesRecycler.getLayoutManager()).setSpanCount(3);
                    }
                } else {
                    ((GridLayoutManager) pagesRecycler.getLayoutManager()).setSpanCount(2);
                }
                // Full rebind so the tiles are laid out again for the new column count.
                pageAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Sends every button to onClick; a button missing from the layout is skipped.
     */
    private void clickEvents() {
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (addPageButton != null) {
            addPageButton.setOnClickListener(this);
        }
        if (deletePageButton != null) {
            deletePageButton.setOnClickListener(this);
        }
        if (duplicatePageButton != null) {
            duplicatePageButton.setOnClickListener(this);
        }
        if (proButton != null) {
            proButton.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnAddPage:
                // Debounce example: an accepted tap at 1000 ms elapsed makes a tap at 1300 ms fail
                // (300 is not above 500), while one at 1501 ms passes.
                if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (pages == null || pages.size() - 1 >= AppConstants3.maxPageCount) {
                        ActivityUtils.showSnackbar(MessageType.DEFAULT, activity, pagesRecycler, mainPanel, getString(R.string.max_add_page_error));
                    } else {
                        addBlankPage();
                    }
                }
                break;
            // Empties the list and clears both the local and the shared selection before closing.
            case R.id.btnClose:
                try {
                    if (pages != null) {
                        pages.clear();
                    }
                    currentPage = null;
                    currentPosition = -1;
                    AppConstants3.currentPageIndex = currentPosition;
                    // The pending index gets -2 while the current index gets -1, so after a close
                    // the two stores hold different values.
                    AppConstants3.pendingPageIndex = -2;
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            case R.id.btnDuplicatePage:
                if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (pages == null || pages.size() - 1 >= AppConstants3.maxPageCount) {
                        ActivityUtils.showSnackbar(MessageType.DEFAULT, activity, pagesRecycler, mainPanel, getString(R.string.max_duplicate_page_error));
                    } else {
                        duplicateCurrentPage();
                    }
                }
                break;
            case R.id.btnPageDelete:
                if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Deleting needs a selection; with exactly 2 entries only one real page is
                    // left, and that page may not be removed.
                    if (this.currentPosition != -1) {
                        if (this.pages != null && this.pages.size() == 2) {
                            ActivityUtils.showSnackbar(MessageType.DEFAULT, activity, pagesRecycler, mainPanel, getString(R.string.all_page_delete_error));
                            break;
                        } else {

                            // The preference defaults to true, so a confirmation is shown until
                            // the user turns it off.
                            if (((SharedPreferences) AppStateStore.getInstance().backing).getBoolean("is_remove_page_dialog_show", true)) {
                                // A further tap while the confirmation is open does nothing.
                                if (deleteDialog == null || !deleteDialog.isShowing()) {
                                    View inflate = LayoutInflater.from(context).inflate(R.layout.confirm_page_delete_dialog, null);
                                    TextView okButton = inflate.findViewById(R.id.txtViewRE_Yes);
                                    TextView cancelButton = inflate.findViewById(R.id.txtViewRE_No);
                                    ImageView closeDialogButton = inflate.findViewById(R.id.btnCloseDialog);
                                    CheckBox checkbox = inflate.findViewById(R.id.checkboxRE);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                                    builder.setView(inflate);
                                    deleteDialog = builder.create();
                                    if (deleteDialog.getWindow() != null) {
                                        AnalyticsLogger.applyWindowBackground(0, deleteDialog.getWindow());
                                    }
                                    Window window = deleteDialog.getWindow();
                                    if (window != null) {
                                        // 0 makes both bars of the confirmation window fully
                                        // transparent.
                                        window.setStatusBarColor(0);
                                        window.setNavigationBarColor(0);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            SdkCompat.disableFitsSystemWindows(window);
                                        }
                                        if (window.getDecorView() != null) {
                                            View decorView = window.getDecorView();
                                            final ActionDispatcher finalController = new ActionDispatcher(decorView);
                                            ImageTypeReader controller;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                                controller = new Api35WindowController(window, finalController);
                                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                controller = new Api30WindowController(window, finalController);
                                            } else {
                                                controller = new SystemBarsController(window, finalController);
                                            }
                                            controller.setLightStatusBars(true);
                                            controller.setLightNavigationBars(true);
                                        }
                                    }
                                    if (deleteDialog != null) {
                                        deleteDialog.setCanceledOnTouchOutside(false);
                                    }
                                    // The preference stores the inverse of the box, so a ticked
                                    // box turns the prompt off for later deletes.
                                    checkbox.setOnClickListener(view2 -> {
                                        ((SharedPreferences) AppStateStore.getInstance().backing).edit().putBoolean("is_remove_page_dialog_show", !checkbox.isChecked()).apply();

                                    });

                                    cancelButton.setOnClickListener(view2 -> deleteDialog.dismiss());
                                    closeDialogButton.setOnClickListener(view2 -> deleteDialog.dismiss());
                                    // The confirmation is dismissed before deleting, and
                                    // deleteCurrentPage checks its own guards.
                                    okButton.setOnClickListener(view2 -> {
                                        deleteDialog.dismiss();
                                        deleteCurrentPage();
                                    });
                                    deleteDialog.show();
                                    // Scales the confirmation window with both factors set to 0.5.
                                    AppUtils2.resizeDialog(activity, deleteDialog, 0.5f, 0.5f);
                                    break;
                                } else {
                                    return;
                                }
                            } else {
                                // With the prompt turned off, the page is deleted at once.
                                deleteCurrentPage();
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case R.id.btnPro:
                // Opens the purchase flow with placement extras naming the editor toolbar; it runs
                // only while the activity is alive.
                if (AppUtils2.isActivityAlive(activity)) {
                    KeyboardUtils.hideKeyboard(activity);
                    AssetReader.prepare();
                    Bundle getPurchaseBundle = new Bundle();
                    getPurchaseBundle.putString("come_from", "toolbar");
                    getPurchaseBundle.putString("extra_parameter_2", "editor_screen");
                    getPurchaseBundle.putString("screen_name", "editor_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, getPurchaseBundle, new ActionHelper(1, AddPageDialogFragment.this, getPurchaseBundle));
                }
        }
    }

    /**
     * Removes the selected real page and its preview bitmap; it does nothing without an adapter,
     * with a selection outside the real pages, or while the grid is laying out or scrolling
     * (scroll state 0 is idle).
     */
    public final void deleteCurrentPage() {
        if (this.currentPosition < 0 || this.pages == null || this.pages.size() <= 0 || this.currentPosition >= this.pages.size() - 1 || this.pageAdapter == null) {
            return;
        }
        if (this.pagesRecycler == null || this.pagesRecycler.isComputingLayout() || this.pagesRecycler.getScrollState() != 0) {
            return;
        }
        // The shared index is cleared before the removal.
        AppConstants3.currentPageIndex = -1;
        this.pages.remove(this.currentPosition);
        int index = this.currentPosition;
        // The bitmap list is edited at the same index as pages, and its entry is recycled before
        // removal; an index past the list's end leaves it untouched.
        ArrayList bitmaps = HistoryHolder.instance.bitmaps;
        if (bitmaps != null && bitmaps.size() > 0 && index < bitmaps.size()) {
            Bitmap bitmap = (Bitmap) bitmaps.get(index);
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmaps.remove(index);
        }
        // A removal notice followed by a full rebind, then a follow-up task is posted to this
        // thread's queue to run after the method returns.
        this.pageAdapter.notifyItemRemoved(this.currentPosition);
        this.pageAdapter.notifyDataSetChanged();
        new Handler().post(new TaskRunnable4(this, 10));
        updateProTags();
    }

    /**
     * Inserts a clone of the selected page directly after it, with the same guards as
     * deleteCurrentPage plus a non-null currentPage; selecting index 2 puts the clone at 3 and
     * shifts later pages by one.
     */
    private void duplicateCurrentPage() {
        new SavedProject();
        if (this.currentPosition < 0 || this.currentPage == null || this.pages == null || this.pages.size() <= 0 || this.currentPosition >= this.pages.size() - 1 || this.pageAdapter == null) {
            return;
        }
        if (this.pagesRecycler == null || this.pagesRecycler.isComputingLayout() || this.pagesRecycler.getScrollState() != 0) {
            return;
        }
        try {
            SavedProject duplicate = this.currentPage.clone();
            int sourceIndex = this.currentPosition;
            int targetIndex = sourceIndex + 1;
            ArrayList bitmaps = HistoryHolder.instance.bitmaps;
            // The preview is copied into the bitmap list at the clone's index; a null preview gets
            // a null placeholder there.
            if (bitmaps != null && bitmaps.size() > 0 && sourceIndex < bitmaps.size()) {
                Bitmap bitmap = (Bitmap) bitmaps.get(sourceIndex);
                if (bitmap != null) {
                    Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    if (bitmapCopy != null) {
                        bitmaps.add(targetIndex, bitmapCopy);
                    }
                } else {
                    bitmaps.add(targetIndex, null);
                }
            }
            this.pages.add(this.currentPosition + 1, duplicate);
            this.pageAdapter.notifyItemInserted(this.currentPosition + 1);
            new Handler().post(new PageInsertRunnable(this, duplicate, 1));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void addBlankPage() {
        // With no selection the last real page is picked: 3 pages plus the trailing entry (size 4)
        // gives index 2, which is also written to the shared index.
        if (this.currentPosition == -1 && this.pages != null && this.pages.size() > 0) {
            this.currentPosition = this.pages.size() - 2;
            AppConstants3.currentPageIndex = this.currentPosition;
            if (this.currentPosition < this.pages.size() - 1) {
                this.currentPage = this.pages.get(this.currentPosition);
            }
        }
        if (this.currentPosition < 0 || this.currentPage == null || this.pages == null || this.pages.size() <= 0 || this.currentPosition >= this.pages.size() - 1 || this.pageAdapter == null) {
            return;
        }
        // The blank page copies width, height and resize ratio from the selected page and starts
        // with a transparent background and empty layer lists.
        SavedProject bt = new SavedProject();
        bt.setWidth(this.currentPage.getWidth());
        bt.setHeight(this.currentPage.getHeight());
        bt.setPreviewOriginall(false);
        bt.setShowLastEditDialog(true);
        bt.setIsOffline(1);
        bt.setIsFree(1);
        // isFree ends up as the template flag read from the arguments.
        bt.setIsFree(this.isFreeTemplate);
        BackgroundJson ga = new BackgroundJson();
        ga.setBackgroundColor("#00000000");
        ga.setBackgroundFilterName("");
        ga.setBackgroundBlendName("");
        bt.setBackgroundJson(ga);
        bt.setFrameJson(new FrameJson());
        bt.setTextJson(new ArrayList<>());
        bt.setImageStickerJson(new ArrayList<>());
        bt.setStickerJson(new ArrayList<>());
        bt.setPictogramStickerJson(new ArrayList<>());
        bt.setFrameImageStickerJson(new ArrayList<>());
        bt.setResizeRatioItem(this.currentPage.getResizeRatioItem());
        // The recycler must be idle; if it is busy, the page built above is dropped and nothing
        // changes.
        if (this.pagesRecycler == null || this.pagesRecycler.isComputingLayout() || this.pagesRecycler.getScrollState() != 0) {
            return;
        }
        // The new page goes right after the selection, ahead of the trailing entry.
        this.pages.add(this.currentPosition + 1, bt);
        this.pageAdapter.notifyItemInserted(this.currentPosition + 1);
        // The same posted follow-up as in duplicateCurrentPage, with 0 instead of 1 as its last
        // argument.
        new Handler().post(new PageInsertRunnable(this, bt, 0));
    }

    /**
     * Shows the pro tags on add and duplicate only when there is no ad-free purchase, an adapter
     * exists and it holds more than freePageLimit items; both tag views must be present for any
     * change, so with a limit of 3, 4 items show the tags and 3 hide them.
     */
    public final void updateProTags() {
        if (AppStateStore.getInstance().isPurchasedAdFree() || this.pageAdapter == null || this.pageAdapter.items.size() <= AppConstants3.freePageLimit) {
            if (this.addProTagView != null && this.duplicateProTagView != null) {
                this.addProTagView.setVisibility(View.GONE);
                this.duplicateProTagView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.addProTagView == null || this.duplicateProTagView == null) {
            return;
        }
        this.addProTagView.setVisibility(View.VISIBLE);
        this.duplicateProTagView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the editor to show the page, but only when page is within range of the editor's pager
     * adapter. Posting defers the change to the pager's message queue.
     */
    public final void scrollToPage(int page) {
        if (editorFragment != null && page >= 0 && editorFragment.pageViewPager != null && page >= 0) {
            EditorPagerAdapter updateViewPager = editorFragment.pagerAdapter;
            if (updateViewPager != null && page < updateViewPager.fragments.size()) {
                editorFragment.pageViewPager.post(new PagerUpdateRunnable(editorFragment, page, 6));
            }
        }
    }
}
