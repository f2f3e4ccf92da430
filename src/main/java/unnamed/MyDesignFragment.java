/*
 * Shows the user's saved multi-page designs in a staggered grid and turns taps on them into
 * editing, saving, sharing, scheduling or canvas-resize flows that the host home activity helps
 * start. onAttach must run first, because it sets hostActivity and the tablet flag. onCreate then
 * builds the image loader, and onViewCreated builds the adapter over designList before loadDesigns
 * reads the designs on a single background thread. A tap sets designInfo, and sometimes mode, and
 * the host then calls back into onMenuAction, which branches on mode. canNavigate, lastClickTime
 * and lastNavigateTime keep repeated taps from starting flows twice.
 */
package unnamed;

import androidx.core.app.ActivityOptionsCompat;
import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.transition.TransitionInflater;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.socialcardmaker.R;
import com.google.android.material.navigation.NavigationBarView;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.canvas_resize.activity.CanvasAutoPostActivity;
import com.ui.canvas_resize.activity.CanvasAutoPostActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.view.MyCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements ListenerCallbacks so the adapter can report item taps (onItemChanged) and index
 * selection (onIndexSelected), and OnClickListener for the start-creating button.
 */
public class MyDesignFragment extends BaseFragment3 implements ListenerCallbacks, View.OnClickListener {

    public static final int MODE_NONE = 0;
    /**
     * onItemChanged drops a tap that comes 500 ms or less after the last accepted one. With the
     * last tap at 1000 ms, a tap at 1500 is dropped and one at 1501 is accepted.
     */
    private static final long CLICK_GUARD_MS = 500L;
    /**
     * openEditor puts off its launch by this delay when it runs within this time of the
     * lastNavigateTime that onCardSelected stored.
     */
    private static final long NAV_GUARD_MS = 300L;

    /**
     * Copied from baseActivity in onAttach and set to null in onDestroy and onDetach, which is why
     * almost every entry point first checks it with AppUtils2.isContextAlive.
     */
    public Activity hostActivity;
    public ImageLoader3 imageLoader;

    public RecyclerView recyclerView;
    public DesignAdapter adapter;
    public TextView loadingView;
    public RelativeLayout emptyView;
    public RelativeLayout startCreatingView;

    /**
     * The adapter gets this same list object in onViewCreated, so the list and the adapter must
     * change together. removeLoadingItem treats a trailing null entry as a placeholder, and
     * onDestroyView clears the list.
     */
    public final ArrayList<MultiPageJsonList> designList = new ArrayList<>();
    /**
     * Scratch list that shareDesign refills from the selected design's pages before reading the
     * first one.
     */
    public final ArrayList<SavedProject> tempList = new ArrayList<>();
    /**
     * The design the user is acting on. onItemChanged stores a clone of the list entry, while
     * onCardSelected stores the tapped item itself. editDesign, saveDesign, shareDesign,
     * scheduleSocialPost and onMenuAction all read it.
     */
    public MultiPageJsonList designInfo;
    /**
     * Adapter index of the last item opened through the options path of onItemChanged.
     */
    public int selectedPosition;

    /**
     * Output of computeCanvasSize, which callers read straight after the call and copy into a
     * page. When that method returns early, the values from the previous call (or 0) are what get
     * copied.
     */
    public float canvasWidth = 0F, canvasHeight = 0F;
    // 1 and 4 open the editor (4 for canvas resize), 3 schedules a post, 5 opens canvas auto post
    public int mode = 0;

    /**
     * Time of the last accepted tap in onItemChanged, from SystemClock.elapsedRealtime so that
     * changes to the wall clock have no effect.
     */
    public long lastClickTime = 0L;
    /**
     * onCardSelected clears this and ignores every tap while it is false. openEditor sets it back
     * to true only on its startActivity fallback paths.
     */
    public boolean canNavigate = true;
    /**
     * Set by onCardSelected; openEditor compares it with NAV_GUARD_MS.
     */
    public long lastNavigateTime = 0L;

    /**
     * Registered in onViewCreated. When it is non-null, openEditor launches the editor through it
     * instead of calling startActivity.
     */
    public ActivityResultLauncher resultLauncher;
    /**
     * Card view from the last onCardSelected, used as the shared element for the editor transition
     * when it has a transition name.
     */
    public MyCardView sharedCardView;

    /**
     * Set once in onAttach from AppUtils2.isTablet. It chooses the Tab variant of every activity
     * started here and the grid span counts.
     */
    public boolean useTabActivity = false;

    /**
     * A single thread runs the load tasks one after another. onDestroy shuts it down, and any
     * execute call after that is rejected.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Both fields have to be ready before onCreate builds the image loader with hostActivity.
     */
    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        useTabActivity = AppUtils2.isTablet(context);
        hostActivity = baseActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader3(hostActivity, ResourceCompat.getDrawable(hostActivity, R.drawable.ob_glide_app_img_loader_trans));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // The views are kept so later methods can update them; each one is checked for null before
        // use, because onDestroyView sets them to null.
        View v = inflater.inflate(R.layout.fragment_home_mydesign, container, false);
        loadingView = v.findViewById(R.id.tvLoading);
        recyclerView = v.findViewById(R.id.listBgImgForMyDesign);
        emptyView = v.findViewById(R.id.emptyView);
        startCreatingView = v.findViewById(R.id.btnStartCreating);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Span count is 4 on a tablet in landscape, 3 on a tablet in portrait and 1 on a phone.
        // onConfigurationChanged redoes the tablet choice on rotation.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded() && recyclerView != null) {
            final StaggeredGridLayoutManager lm = useTabActivity ?
                    (hostActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? AppUtils2.createStaggeredGridLayoutManager(hostActivity, 4) : AppUtils2.createStaggeredGridLayoutManager(hostActivity, 3)) : AppUtils2.createStaggeredGridLayoutManager(hostActivity, 1);
            recyclerView.setLayoutManager(lm);
        }
        // The adapter is built even if the check above failed. It holds designList itself, so
        // later changes to the list show up through it.
        adapter = new DesignAdapter(imageLoader, hostActivity, recyclerView, designList, useTabActivity);
        recyclerView.setAdapter(adapter);
        // This back-reference is set to null in onDestroyView so the adapter does not keep the
        // fragment alive.
        adapter.designFragment = this;
        adapter.clickListener = this;

        if (startCreatingView != null) startCreatingView.setOnClickListener(this);

        // Has to come after the adapter is created, because loadDesigns returns at once when
        // adapter is null.
        loadDesigns();

        // openEditor checks this launcher before falling back to startActivity.
        resultLauncher =
                registerForActivityResult(new ResultContract(1), new DispatchListener(this, 5));
    }

    /**
     * Only tablets change their layout: the span count follows the new orientation (4 for
     * landscape, 3 otherwise), and notifyDataSetChanged lays the cards out again.
     */
    @Override public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useTabActivity && AppUtils2.isContextAlive(hostActivity) && isAdded() && recyclerView != null && recyclerView.getLayoutManager() != null) {
            final StaggeredGridLayoutManager lm = AppUtils2.isContextAlive(hostActivity) && isAdded() ? recyclerView != null && adapter != null && recyclerView.getLayoutManager() != null ?
                    recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager ?
                            (StaggeredGridLayoutManager) recyclerView.getLayoutManager() : null : null : null;
            if (lm != null && adapter != null) {
                if (useTabActivity) {
                    final int orientation = hostActivity.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) lm.setSpanCount(4);
                    else lm.setSpanCount(3);
                } else {
                    lm.setSpanCount(1);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // Reloads only when the shared AppConstants3.refreshMyDesignList flag is set, and
            // loadDesigns clears that flag. Any error here is printed and swallowed.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && AppConstants3.refreshMyDesignList) loadDesigns();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override public final void onClick(View view) {
        // Sends the host to its template screen. The tablet host is tested first, and the phone
        // host is used otherwise.
        if (view.getId() == R.id.btnStartCreating && (AppUtils2.isContextAlive(hostActivity) && isAdded())) {
            if (useTabActivity && hostActivity instanceof BusinessCardMainActivityTab) {
                ((BusinessCardMainActivityTab) hostActivity).showTemplateFragment(-10, false);
            } else if (hostActivity instanceof BusinessCardMainActivity) {
                ((BusinessCardMainActivity) hostActivity).showTemplateFragment(-10, false);
            }
        }
    }

    /**
     * Clears the refresh flag first, so the flag is used up even when the load below is skipped.
     * adapter.isLoading stops overlapping loads; this method only sets it. The loading text is
     * shown before LoadDesignsRunnable is queued on the single-thread executor.
     */
    public final void loadDesigns() {
        AppConstants3.refreshMyDesignList = false;
        if (adapter == null || adapter.isLoading) return;
        adapter.isLoading = true;
        setLoadingVisible(true);
        if (executor != null) executor.execute(new LoadDesignsRunnable(this, 0));
        else setLoadingVisible(false);
    }

    /**
     * Unhooks the adapter from the RecyclerView and drops every view reference. designList is
     * emptied, so a recreated view starts from an empty list until loadDesigns fills it again.
     */
    @Override public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if (adapter != null) {
            adapter.designFragment = null;
            adapter = null;
        }
        if (designList != null) designList.clear();
        if (designInfo != null) designInfo = null;
        if (startCreatingView != null) {
            startCreatingView.removeAllViews();
            startCreatingView = null;
        }
        if (loadingView != null) loadingView = null;
    }

    /**
     * shutdown lets tasks already queued finish but accepts no new ones, so loadDesigns must not
     * run after this.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        executor.shutdown();
        if (hostActivity != null) hostActivity = null;
        if (imageLoader != null) imageLoader = null;
        if (designInfo != null) designInfo = null;
    }

    /**
     * Drops the activity and loader references again, because onDetach can run without onDestroy
     * running after it.
     */
    @Override public final void onDetach() {
        super.onDetach();
        if (hostActivity != null) hostActivity = null;
        if (imageLoader != null) imageLoader = null;
        if (designInfo != null) designInfo = null;
    }

    /**
     * After the tap guard, a click (isClicked) copies the item at index into designInfo, fills in
     * any missing canvas sizes and shows the options sheet. Any other event goes to
     * onCardSelected. If index is NO_POSITION, the earlier designInfo is kept and used.
     */
    @Override public final void onItemChanged(int index, Object item, boolean isClicked, final View sharedView) {
        if (!(AppUtils2.isContextAlive(hostActivity) && isAdded()) || (SystemClock.elapsedRealtime() - lastClickTime <= CLICK_GUARD_MS)) return;
        lastClickTime = SystemClock.elapsedRealtime();
        if (isClicked) {
            if (index != RecyclerView.NO_POSITION) {
                try {
                    if (designList != null && designList.size() > 0) {
                        selectedPosition = index;
                        // A clone is stored rather than the list entry, so this path works on its
                        // own copy of the design.
                        if (designList.get(index) != null) designInfo = designList.get(index).clone();
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
            if (designInfo != null && designInfo.getJsonListObjArrayList() != null && designInfo.getJsonListObjArrayList().size() > 0) {
                for (SavedProject json : designInfo.getJsonListObjArrayList()) {
                    // A page with a zero canvas height or width gets one computed from its own
                    // height and width. Note that computeCanvasSize takes the height before the
                    // width.
                    if (json != null && (json.getCanvasHeight() == 0F || json.getCanvasWidth() == 0F)) {
                        computeCanvasSize(hostActivity, json.getHeight(), json.getWidth());
                        json.setCanvasWidth(canvasWidth);
                        json.setCanvasHeight(canvasHeight);
                    }
                }
            }

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                AppTracker.ensureInitialized();
                DialogManager.getInstance();
                FragmentManager childFragmentManager = getChildFragmentManager();
                Activity activity = baseActivity;
                MultiPageJsonList selectedDesign = designInfo;
                TypedHolder optionsCallback = new TypedHolder(this, 25, sharedView, item);
                if (AppUtils2.isActivityAlive(activity) && childFragmentManager != null) {
                    // Show the options sheet only when it is not already shown
                    Fragment existing = childFragmentManager.findFragmentByTag(MyDesignOptionsSheet.class.getName());
                    if (existing == null || !existing.isAdded()) {
                        Bundle bundle = new Bundle();
                        MyDesignOptionsSheet sheet = new MyDesignOptionsSheet();
                        sheet.setArguments(bundle);
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        synchronized (sheet) {
                            // designData and dismissListener are set before the commit, so the
                            // sheet has both when it is created.
                            sheet.designData = selectedDesign;
                        }
                        sheet.dismissListener = optionsCallback;
                        transaction.add(0, sheet, MyDesignOptionsSheet.class.getName());
                        // commitAllowingStateLoss does not throw after the state has been saved,
                        // but the sheet may then be lost if the activity is recreated.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } else {
            onCardSelected(sharedView, item);
        }
    }

    /**
     * Switches the host's bottom navigation to the create tab. It hides the current fragment and
     * shows the inspiration fragment, creating it and adding it to fragmentMainContainer on first
     * use. The tablet and phone hosts run the same steps on their own fields.
     */
    @Override public final void onIndexSelected(int index) {
        if (!(AppUtils2.isContextAlive(hostActivity) && isAdded())) return;
        if (useTabActivity && hostActivity instanceof BusinessCardMainActivityTab) {
            BusinessCardMainActivityTab tab = (BusinessCardMainActivityTab) hostActivity;
            if (AppUtils2.isContextAlive(tab)) {
                FragmentManager fragmentManager = tab.fragmentManager;
                if (fragmentManager != null && tab.currentFragment != null) {
                    NavigationBarView navigationView = tab.bottomNavigation;
                    if (navigationView != null && navigationView.getMenu() != null) {
                        tab.selectNavItem(R.id.home_create);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        AppTracker.ensureInitialized();
                        if (tab.inspirationFragment != null) {
                            transaction.hide(tab.currentFragment);
                            transaction.show(tab.inspirationFragment);
                            // currentFragment is updated so the host's next switch hides the right
                            // fragment.
                            tab.currentFragment = tab.inspirationFragment;
                            transaction.commitAllowingStateLoss();
                        } else {
                            tab.inspirationFragment = new HomeCreateFragment();
                            transaction.hide(tab.currentFragment);
                            transaction.add(R.id.fragmentMainContainer, tab.inspirationFragment, HomeCreateFragment.class.getName());
                            tab.currentFragment = tab.inspirationFragment;
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        } else if (hostActivity instanceof BusinessCardMainActivity) {
            BusinessCardMainActivity main = (BusinessCardMainActivity) hostActivity;
            if (AppUtils2.isContextAlive(main)) {
                FragmentManager fragmentManager = main.fragmentManager;
                if (fragmentManager != null && main.currentFragment != null) {
                    NavigationBarView navigationView = main.bottomNavigation;
                    if (navigationView != null && navigationView.getMenu() != null) {
                        main.selectNavItem(R.id.home_create);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        AppTracker.ensureInitialized();
                        if (main.inspirationFragment != null) {
                            transaction.hide(main.currentFragment);
                            transaction.show(main.inspirationFragment);
                            main.currentFragment = main.inspirationFragment;
                            transaction.commitAllowingStateLoss();
                        } else {
                            main.inspirationFragment = new HomeCreateFragment();
                            transaction.hide(main.currentFragment);
                            transaction.add(R.id.fragmentMainContainer, main.inspirationFragment, HomeCreateFragment.class.getName());
                            main.currentFragment = main.inspirationFragment;
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands tag and action to whichever host activity type is present. With any other host it does
     * nothing.
     */
    public final void dispatchToHost(String tag, HostAction action) {
        if (!(AppUtils2.isContextAlive(hostActivity) && isAdded())) return;
        if (useTabActivity && hostActivity instanceof BusinessCardMainActivityTab) {
            ((BusinessCardMainActivityTab) hostActivity).runHostAction(tag, action);
        } else if (hostActivity instanceof BusinessCardMainActivity) {
            ((BusinessCardMainActivity) hostActivity).runHostAction(tag, action);
        }
    }

    // ===== Core helpers =====
    public final void computeCanvasSize(Activity activity, float bgHeight, float bgWidth) {
        // When the activity is dead or a size is not positive, the method returns without touching
        // canvasWidth and canvasHeight.
        if (!AppUtils2.isContextAlive(activity) || !(bgHeight > 0 && bgWidth > 0)) return;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenW = dm.widthPixels;
        final int screenH = dm.heightPixels;
        final float density = dm.density;
        // Protects the divisions below from a display that reports zero size or density.
        if (screenW <= 0 || screenH <= 0 || !(density > 0)) return;
        final float bgRatio = bgWidth / bgHeight;
        if (bgHeight > bgWidth) {
            canvasHeight = screenH - Math.round(166F * density);
            canvasWidth = (canvasHeight * bgWidth) / bgHeight;
        } else if (bgHeight == bgWidth) {
            canvasWidth = canvasHeight = screenW - Math.round(10F * density);
        } else {
            float max = screenW > screenH ? screenW : screenH;
            float min = screenW > screenH ? screenH : screenW;
            float maxMinRatio = max / min;
            float sizeRatio = bgRatio;
            if (sizeRatio > 0 && maxMinRatio > 0) {
                // Pages wider than the screen's long-to-short ratio are sized from the width;
                // other landscape pages are sized from the height.
                if (sizeRatio >= maxMinRatio) {
                    canvasWidth = screenH - Math.round(110F * density);
                    canvasHeight = (canvasWidth * bgHeight) / bgWidth;
                } else {
                    canvasHeight = screenW - Math.round(58F * density);
                    canvasWidth = (canvasHeight * bgWidth) / bgHeight;
                }
            }
        }
    }

    /**
     * Allows one navigation at a time: canNavigate is cleared and the time is recorded before
     * anything else. The tapped item itself becomes designInfo and mode becomes 1, missing canvas
     * sizes are filled in, and the host's onCardClick carries the flow on. If an exception is
     * swallowed here, canNavigate stays false.
     */
    public final void onCardSelected(View view, Object item) {
        if (!(AppUtils2.isContextAlive(hostActivity) && isAdded()) || !canNavigate) return;
        canNavigate = false;
        lastNavigateTime = SystemClock.elapsedRealtime();
        try {
            if (view != null && view instanceof MyCardView) sharedCardView = (MyCardView) view;
            if (item instanceof MultiPageJsonList) {
                designInfo = (MultiPageJsonList) item;
                mode = 1;
                if (designInfo.getJsonListObjArrayList() != null && designInfo.getJsonListObjArrayList().size() > 0) {
                    for (SavedProject json : designInfo.getJsonListObjArrayList()) {
                        if (json != null) {
                            if (json.getCanvasHeight() == 0F || json.getCanvasWidth() == 0F) {
                                computeCanvasSize(hostActivity, json.getHeight(), json.getWidth());
                                json.setCanvasWidth(canvasWidth);
                                json.setCanvasHeight(canvasHeight);
                            }
                        }
                    }
                }
                if (useTabActivity && hostActivity instanceof BusinessCardMainActivityTab) {
                    ((BusinessCardMainActivityTab) hostActivity).onCardClick();
                } else if (hostActivity instanceof BusinessCardMainActivity) {
                    ((BusinessCardMainActivity) hostActivity).onCardClick();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the editor inputs from designInfo. isFreeItem ends as the last non-null page flag,
     * but the scan stops at the first 0: pages [1,0,1] give 0, [1,1] give 1, and all-null flags
     * give -1. Offline designs open with offline=1 and their re-edit id (or -1). Other designs use
     * their re-edit id if it is not -1, and -1 otherwise.
     */
    public final void editDesign() {
        if (designInfo == null) return;
        int isFreeItem = -1;
        if (designInfo.getJsonListObjArrayList() != null && !designInfo.getJsonListObjArrayList().isEmpty()) {
            for (SavedProject data : designInfo.getJsonListObjArrayList()) {
                if (data != null && data.getIsFree() != null) {
                    isFreeItem = data.getIsFree();
                    if (isFreeItem == 0) break;
                }
            }
        }
        if (designInfo.getIsOffline() == 1) {
            trackTemplateTap();
            openEditor(1, designInfo.getReEdit_Id() != null ? designInfo.getReEdit_Id() : -1, isFreeItem);
        } else if (designInfo.getReEdit_Id() != null && designInfo.getReEdit_Id() != -1) {
            trackTemplateTap();
            openEditor(0, designInfo.getReEdit_Id(), isFreeItem);
        } else {
            trackTemplateTap();
            openEditor(0, -1, isFreeItem);
        }
    }

    public final void saveDesign() {
        long start = System.currentTimeMillis();
        try {
            if (designInfo != null && designInfo.getJsonListObjArrayList() != null) {
                if (designInfo.getJsonListObjArrayList().isEmpty()) return;
                int pageIndex = 0;
                String savePath = "";
                for (SavedProject data : designInfo.getJsonListObjArrayList()) {
                    savePath = data.getSampleImg() != null && data.getSampleImg().length() > 0 ? data.getSampleImg() : "";
                    if (!savePath.isEmpty() && (AppUtils2.isContextAlive(hostActivity) && isAdded())) {
                        String filePath = savePath.startsWith("content://") ? FileUtils.getRealPathFromUri(hostActivity, Uri.parse(savePath)) : savePath;
                        FileUtils.exportFile(hostActivity, FileUtils.toFile(filePath));
                        if (pageIndex == 0) showSavedToGalleryDialog();
                    } else if (pageIndex == 0) {
                        showMessageDialog(getString(R.string.save_unavailable), getString(R.string.save_unavailable_msg));
                    }
                    pageIndex++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so it reads every value through the fragment it is given. It logs the share event
     * first. Export type 1 is treated as a PDF: the first page's saved file path goes to
     * AppUtils2.sharePdf, or, when that is empty, the first page's sample image goes to
     * shareSavedFile. Otherwise every non-empty sample image is shared, a single one through
     * shareImage and several through shareImages.
     */
    public static void shareDesign(MyDesignFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "BottomSheetDialog");
        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnShare", bundle);

        boolean isTypePdf = fragment.designInfo != null && fragment.designInfo.getExportType() != null && fragment.designInfo.getExportType() == 1;
        if (isTypePdf) {
            ArrayList<SavedProject> list = fragment.designInfo.getJsonListObjArrayList();
            // Yields the first page's save path, or null when the list is empty or the first page
            // or its path is missing or empty.
            String pdfPath = list != null && fragment.designInfo.getJsonListObjArrayList().size() > 0 && fragment.designInfo.getJsonListObjArrayList().get(0) != null && fragment.designInfo.getJsonListObjArrayList().get(0).getSaveFilePath() != null && !fragment.designInfo.getJsonListObjArrayList().get(0).getSaveFilePath().isEmpty() ? fragment.designInfo.getJsonListObjArrayList().get(0).getSaveFilePath() : null;
            if (pdfPath == null || pdfPath.isEmpty()) {
                ArrayList<SavedProject> tempList = fragment.tempList;
                if (tempList != null) {
                    tempList.clear();
                    if (fragment.designInfo != null && fragment.designInfo.getJsonListObjArrayList() != null) {
                        tempList.addAll(fragment.designInfo.getJsonListObjArrayList());
                        if (tempList.size() > 0 && tempList.get(0) != null) {
                            String saveFilePath = tempList.get(0).getSampleImg();
                            if (saveFilePath != null && !saveFilePath.isEmpty()) {
                                shareSavedFile(fragment.hostActivity, saveFilePath);
                            } else {
                                fragment.showMessageDialog(fragment.getString(R.string.share_unavailable), fragment.getString(R.string.design_preview));
                            }
                        }
                    }
                }
            } else {
                AppUtils2.sharePdf(fragment.baseActivity, pdfPath, "");
            }
        } else if (fragment.designInfo != null && fragment.designInfo.getJsonListObjArrayList() != null && fragment.designInfo.getJsonListObjArrayList().size() > 0) {
            ArrayList<String> imgPaths = new ArrayList<String>();
            for (SavedProject data : fragment.designInfo.getJsonListObjArrayList()) {
                if (data != null && data.getSampleImg() != null && !data.getSampleImg().isEmpty()) {
                    imgPaths.add(data.getSampleImg());
                }
            }
            if (imgPaths.size() > 0) {
                if (imgPaths.size() == 1) {
                    AppUtils2.shareImage(fragment.hostActivity, imgPaths.get(0), "");
                } else {
                    AppUtils2.shareImages(fragment.hostActivity, imgPaths, "");
                }
            } else {
                fragment.showMessageDialog(fragment.getString(R.string.share_unavailable), fragment.getString(R.string.design_preview));
            }
        } else {
            fragment.showMessageDialog(fragment.getString(R.string.share_unavailable), fragment.getString(R.string.design_preview));
        }
    }

    // Shares a saved image given either as a content uri or as a file path
    private static void shareSavedFile(Activity activity, String saveFilePath) {
        if (saveFilePath.startsWith("content://")) {
            Uri uri = Uri.parse(saveFilePath);
            // A content uri whose target is missing shows the no-image toast, and no intent is
            // sent.
            if (!FileUtils.uriExists(activity, uri)) {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    if (activity.getPackageName() != null && !activity.getPackageName().isEmpty()) {
                        intent.putExtra(Intent.EXTRA_TEXT,
                                String.format(activity.getString(R.string.share_email_body),
                                        activity.getString(com.karumi.dexter.R.string.app_name))
                                        + " http://play.google.com/store/apps/details?id="
                                        + activity.getPackageName());
                    }
                    ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());
                    if (info != null && info.exported) {
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            String filePath = FileUtils.toValidUri(saveFilePath);
            if (filePath != null && FileUtils.fileExists(filePath)) {
                try {
                    Uri uri = FileProvider.getUriForFile(activity, "com.bg.socialcardmaker.provider",
                            new File(filePath.replace("file://", "").trim()));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT,
                            String.format(activity.getString(R.string.share_email_body),
                                    activity.getString(com.karumi.dexter.R.string.app_name))
                                    + " http://play.google.com/store/apps/details?id="
                                    + activity.getPackageName());
                    ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());
                    if (info != null && info.exported) {
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(activity, R.string.err_no_img, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Collects the non-empty sample images of designInfo in page order, reverses them (pages a,b,c
     * become c,b,a) and passes them under social_post_image to the post-creation activity, started
     * for a result with request code 2699. With no image it shows a dialog instead.
     */
    public final void scheduleSocialPost() {
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
        ArrayList<String> imgPaths = new ArrayList<String>();
        if (designInfo != null && designInfo.getJsonListObjArrayList() != null && designInfo.getJsonListObjArrayList().size() > 0) {
            for (SavedProject data : designInfo.getJsonListObjArrayList()) {
                if (data != null && data.getSampleImg() != null && !data.getSampleImg().isEmpty()) {
                    imgPaths.add(data.getSampleImg());
                }
            }
        }
        if ((imgPaths = imgPaths.size() > 0 ? imgPaths : null) != null) {
            Bundle bundle = new Bundle();
            try {
                ArrayList<String> temp = new ArrayList<String>(imgPaths);
                if (temp != null) {
                    Collections.reverse(temp);
                    bundle.putStringArrayList("social_post_image", temp);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                // If the reversed copy fails, the list goes out in page order.
                bundle.putStringArrayList("social_post_image", imgPaths);
            }
            Intent intent;
            if (useTabActivity) intent = new Intent(hostActivity, CreatePostActivityTab.class);
            else intent = new Intent(hostActivity, CreatePostActivity.class);
            intent.putExtras(bundle);
            hostActivity.startActivityForResult(intent, 2699);
        } else {
            showMessageDialog("Schedule unavailable!", "Design preview was not generated so you can't schedule it.\nPlease save again to generate a new preview.");
        }
    }

    /**
     * Carries out the action that mode stands for on designInfo. Modes 1 and 4 go to editDesign.
     * Mode 5 opens canvas auto post for a design that has a re-edit id. Mode 3 schedules right
     * away when the user is logged in, and otherwise asks the host for a login dialog;
     * resumeAfterLogin finishes the schedule after a successful login.
     */
    public final void onMenuAction() {
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
        switch (mode) {
            case 1:
            case 4:
                editDesign();
                break;
            case 5:
                if (designInfo != null && designInfo.getReEdit_Id() != -1 && designInfo.getJsonListObjArrayList() != null && designInfo.getJsonListObjArrayList().size() > 0) {
                    boolean isValidData = true;
                    int validCount = 0;
                    for (int i = 0; i < designInfo.getJsonListObjArrayList().size(); i++) {
                        if (designInfo.getJsonListObjArrayList().get(i) != null && designInfo.getJsonListObjArrayList().get(i).getResizeRatioItem() != null && designInfo.getJsonListObjArrayList().get(i).getResizeRatioItem().getNo() != null) {
                            validCount++;
                        }
                    }
                    // isValidData is true only when every page has a resize ratio item with a
                    // number. Three pages with two valid ones give false.
                    if (validCount != designInfo.getJsonListObjArrayList().size()) isValidData = false;
                    // This shared static field records where the canvas auto post flow came from;
                    // trackTemplateTap also writes it.
                    CommonUtils.SOURCE_FROM_WHERE_CANVAS_AUTO_POST = "home_menu_my_design";
                    Bundle bundle = new Bundle();
                    bundle.putInt("re_edit_id", designInfo.getReEdit_Id());
                    bundle.putBoolean("is_available_canvas_resize_data", isValidData);
                    Intent intent;
                    if (useTabActivity) intent = new Intent(hostActivity, CanvasAutoPostActivityTab.class);
                    else intent = new Intent(hostActivity, CanvasAutoPostActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 3: {
                TypedHolder.getSharedInstance().logEventWithParams(
                        "my_design_menu_schedule", "home_menu_my_design", null, null);
                if (AppStateStore.getInstance().isLoggedIn()) {
                    scheduleSocialPost();
                } else {
                    if (useTabActivity && hostActivity instanceof BusinessCardMainActivityTab) {
                        ((BusinessCardMainActivityTab) hostActivity).showLoginDialog(DialogSource.MY_DESIGN_CARD_CLICK);
                    } else if (hostActivity instanceof BusinessCardMainActivity) {
                        ((BusinessCardMainActivity) hostActivity).showLoginDialog(DialogSource.MY_DESIGN_CARD_CLICK);
                    }
                }
            }
            break;
        }
    }

    /** After the sign-in asked for by scheduling (mode 3), the schedule goes on. */
    public final void resumeAfterLogin() {
        // mode is set again because scheduleSocialPost can run from here without onMenuAction.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded() && AppStateStore.getInstance().isLoggedIn()) {
            mode = 3;
            scheduleSocialPost();
        }
    }

    /** Same as {@link #resumeAfterLogin()}, for the other home screen. */
    public final void onLoginSuccess() {
        resumeAfterLogin();
    }

    /** The tab was selected again: the designs are read again. */
    public final void refreshDesigns() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) loadDesigns();
    }

    /**
     * Removes a trailing null placeholder and reports the removal at the old last index. A list of
     * 5 whose entry 4 is null shrinks to 4, and notifyItemRemoved(4) is called.
     */
    public final void removeLoadingItem() {
        if (recyclerView == null || designList == null || adapter == null) return;
        try {
            if (!designList.isEmpty() && designList.get(designList.size() - 1) == null) {
                try {
                    designList.remove(designList.size() - 1);
                    adapter.notifyItemRemoved(designList.size());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A list holding exactly one entry shows emptyView in place of the grid. An empty list or a
     * longer list shows the grid.
     */
    public final void updateEmptyState() {
        if (!(AppUtils2.isActivityAlive(hostActivity) && isAdded()) || emptyView == null || recyclerView == null) return;
        if (designList == null || designList.size() == 1) {
            if (recyclerView != null) recyclerView.setVisibility(View.GONE);
            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null) emptyView.setVisibility(View.GONE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        } else {
            if (loadingView != null) loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing in mode 4. Otherwise it sets the shared source and template-type fields in
     * CommonUtils, which later screens read, and logs a template_tap event with its source and
     * type.
     */
    public final void trackTemplateTap() {
        if (mode == 4) return;
        AppTracker.ensureInitialized();
        Bundle bundle = new Bundle();
        CommonUtils.SOURCE_FROM_WHERE_CANVAS_AUTO_POST = "home_menu_my_design";
        bundle.putString("template_tap_from", "home_menu_my_design");
        CommonUtils.TEMPLATE_TYPE_EVENT = "my_design_template";
        AnalyticsHelper.putStringAndLog(bundle, "template_type", "my_design_template", "template_tap", bundle);
    }

    /**
     * If called within 300 ms of onCardSelected, it posts OpenEditorTask to run after 300 ms.
     * Tapped at 1000 ms and called at 1150, it runs again near 1450 and launches then. The intent
     * carries the offline flag, re-edit id and free flag, plus a canvas resize flag in mode 4.
     */
    public final void openEditor(int isOfflineFile, int reEditId, int isFreeTemplate) {
        if (lastNavigateTime + NAV_GUARD_MS > SystemClock.elapsedRealtime()) {
            new Handler(Looper.getMainLooper()).postDelayed(new OpenEditorTask(this, isOfflineFile, isFreeTemplate, reEditId, 0), NAV_GUARD_MS);
        } else {
            // Checked only on the launch path, because a deferred call comes back through here.
            if (!(AppUtils2.isContextAlive(hostActivity) && isAdded())) return;
            Intent intent;
            if (useTabActivity) intent = new Intent(hostActivity, EditActivityTab.class);
            else intent = new Intent(hostActivity, EditActivity.class);
            intent.putExtra("is_come_from_my_design", true);
            intent.putExtra("is_offline", isOfflineFile);
            intent.putExtra("re_edit_id", reEditId);
            intent.putExtra("is_free_template", isFreeTemplate);
            if (mode == 4) intent.putExtra("is_come_from_my_design_canvas_resize", true);
            // Shared element transition from the tapped card, if it has a transition name
            ActivityOptionsCompat options = null;
            if (sharedCardView != null && ViewUtils2.getTransitionName(sharedCardView) != null) {
                // The image-transform transition is set on the host window before the scene
                // animation options are built from the card and its transition name.
                hostActivity.getWindow().setSharedElementEnterTransition(TransitionInflater.from(hostActivity).inflateTransition(R.transition.change_image_transform));
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(hostActivity, sharedCardView, ViewUtils2.getTransitionName(sharedCardView));
            }
            if (options != null) {
                ActivityOptionsCompat activityOptions = options;
                if (activityOptions.toBundle() != null) {
                    if (resultLauncher != null) {
                        // The launcher path returns without resetting canNavigate.
                        resultLauncher.launch(intent, options);
                        return;
                    }
                    // Without a launcher, startActivity is used and canNavigate is reset here so
                    // cards can be tapped again.
                    canNavigate = true;
                    startActivity(intent, activityOptions.toBundle());
                    return;
                }
            }
            if (resultLauncher != null) {
                resultLauncher.launch(intent, null);
            } else {
                canNavigate = true;
                startActivity(intent);
            }
        }
    }

    public final void showSavedToGalleryDialog() {
        if (!AppUtils2.isContextAlive(hostActivity)) return;
        // The dialog is built with createDialog and shown directly, without going through a
        // FragmentManager.
        MessageDialogFragment dialogFragment = MessageDialogFragment.newConfirm("", hostActivity.getString(R.string.save_design_to_gallery), hostActivity.getString(R.string.done), "");
        dialogFragment.listener = new ActionHandler(24);
        if (AppUtils2.isContextAlive(hostActivity)) {
            Dialog dialog = dialogFragment.createDialog(hostActivity);
            if (dialog != null) dialog.show();
        }
    }

    /**
     * Builds an alert with an Ok button. It shows nothing when the fragment is no longer added,
     * and any error is printed and swallowed.
     */
    public final void showMessageDialog(String title, String msg) {
        try {
            MessageDialogFragment dialogFragment = MessageDialogFragment.newAlert(title, msg, "Ok");
            dialogFragment.listener = new ActionHandler(26);
            if (!(AppUtils2.isContextAlive(hostActivity) && isAdded())) return;
            Dialog dialog = dialogFragment.createDialog(hostActivity);
            if (dialog != null) dialog.show();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /** Shows msg through the home screen's status message (phone and tablet share it). */
    public final void forwardToMainActivity(String msg, MessageType type) {
        if (AppUtils2.isContextAlive(hostActivity) && hostActivity instanceof BusinessCardMainActivityTab) {
            ((BusinessCardMainActivityTab) hostActivity).showStatusMessage(msg, type);
        }
    }

}
