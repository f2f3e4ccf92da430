/*
 * Shows the user's saved artwork as a grid, lets them pick new images, and sends a chosen image
 * path back to the activity that opened this screen as its result. onCreate resolves the storage
 * folders. onViewCreated lists files from the cache my_art folder and the internal my_art folder,
 * reverses them, puts a null placeholder in front, and binds them to a StickerAdapter whose column
 * count depends on tablet mode and orientation. Banner, interstitial, ad timers and the pro badge
 * are hidden or skipped once the ad-free purchase is recorded. onDestroyView detaches listeners
 * and views, while onDestroy and onDetach both drop loaders, items and the activity reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.karumi.dexter.Dexter;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;
import com.ui.fragment.my_art.MyArtActivity;
import com.ui.fragment.my_art.MyArtActivityTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyArtFragment extends BaseFragment3 implements View.OnClickListener, AdCloseListener2, InsetsListener {
    public View rootView;
    public RelativeLayout toolbarParentView;
    public LinearLayout anchorView;
    public View bottomAnchorView;
    public ImageView cancelButton;
    public RelativeLayout addLogoButton;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public Activity activity;
    public ImageLoader3 imageLoader;
    public ImageLoader2 imagePicker;
    public FileUtils2 storage;
    /**
     * Set in onCreate to a folder under the internal files path.
     */
    public String selectedFromMyArtPath;
    /**
     * Cache-side my_art folder; loadArtFiles lists it before myArtPath.
     */
    public String cacheDirPath;
    public String myArtPath;
    public StickerAdapter adapter;
    /**
     * Path handed to openEditor when an ad closes or the editor is requested. It starts empty, and
     * openEditor ignores blank paths, so nothing opens until it is filled.
     */
    public String imagePath;
    /**
     * Set in onAttach. It chooses 4 or 5 grid columns instead of 3, and EditorActivityTab instead
     * of EditorActivity.
     */
    public boolean tabletMode;
    public ProgressDialog2 progressDialog;
    public long lastTime;
    public FrameLayout bannerAdView;
    public ImageView proLabel;
    public ImageView proButton;
    /**
     * The adapter is given this same list instance, so clearing or refilling it changes what the
     * grid shows. When files exist, index 0 holds the null placeholder.
     */
    public final ArrayList items;

    /**
     * Paths start as empty strings rather than null until onCreate fills them from storage.
     */
    public MyArtFragment() {
        this.selectedFromMyArtPath = "";
        this.cacheDirPath = "";
        this.myArtPath = "";
        this.imagePath = "";
        this.tabletMode = false;
        this.lastTime = 0L;
        this.items = new ArrayList();
    }

    @Override
    public void showAdLoading() {
        if (AppUtils2.isActivityAlive(baseActivity) && isAdded()) {
            if (AppUtils2.isActivityAlive(baseActivity) && isAdded()) {
                // Posting through runOnUiThread makes the message task run on the main thread,
                // whichever thread calls this method.
                baseActivity.runOnUiThread(new UiTaskRunnable(R.string.loading_ad, 0x11, this));
            }
        }
    }

    @Override
    public final void hideAdProgress() {
        this.hideProgressBarDialog();
    }

    public final void hideProgressBarDialog() {
        // Any throwable raised while posting the dismiss task is printed and swallowed, so
        // onDestroyView and onActivityResult never see it.
        try {
            if (AppUtils2.isActivityAlive(baseActivity) && isAdded()) {
                baseActivity.runOnUiThread(new DeferredTask(this, 23));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        // After the interstitial closes, the pending imagePath is opened. openEditor drops it if
        // it is blank.
        openEditor(imagePath);
    }

    @Override
    public final void systemBarSpacing(int topInset, int bottomInset, int cutoutTop) {
        if (AppUtils2.isActivityAlive(baseActivity)) {
            if (isAdded()) {
                if (toolbarParentView != null) {
                    // The top inset pads the toolbar so it sits below the status bar.
                    toolbarParentView.setPadding(0, topInset, 0, 0);
                }
                // The bottom inset goes to the ad anchor row while ads are shown, and to the grid
                // itself when ad-free. Either way the lowest visible content clears the navigation
                // bar.
                if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                    if (anchorView != null) {
                        anchorView.setPadding(0, 0, 0, bottomInset);
                    }
                } else {
                    if (recyclerView != null) {
                        recyclerView.setPadding(0, 0, 0, bottomInset);
                    }
                }
                View bottomAnchorView = this.bottomAnchorView;
                if (bottomAnchorView != null) {
                    // The spacer's height is set equal to the bottom inset, so a 48-pixel inset
                    // gives a 48-pixel spacer. The params are set again because setLayoutParams
                    // requests a new layout.
                    ViewGroup.LayoutParams bottomAnchorParams = bottomAnchorView.getLayoutParams();
                    bottomAnchorParams.height = bottomInset;
                    bottomAnchorView.setLayoutParams(bottomAnchorParams);
                }
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // tabletMode and activity are fixed here because onAttach runs before onCreate, which
        // needs activity to build the image loader.
        this.tabletMode = AppUtils2.isTablet(context);
        this.activity = this.baseActivity;
    }

    @Override
    public void onClick(final View view) {
        if (AppUtils2.isActivityAlive(activity)) {
            if (isAdded()) {
                int id = view.getId();
                // Only the cancel and pro buttons use this listener. Cancel finishes the host
                // activity, and pro records the click and opens the purchase flow tagged
                // "toolbar".
                if (id != R.id.btnCancel) {
                    if (id == R.id.btnPro) {
                        if (this.getActivity() != null) {
                            AssetReader.trackProClick();
                            openFromMenu("toolbar");
                        }
                    }
                } else {
                    this.activity.finish();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isActivityAlive(this.activity)) {
            if (isAdded()) {
                // The grid is re-laid out only in tablet mode; phones keep the 3 columns set in
                // onViewCreated.
                if (this.tabletMode) {
                    if (this.recyclerView != null) {
                        if (this.recyclerView.getLayoutManager() != null) {
                            if (AppUtils2.isActivityAlive(this.activity)) {
                                if (isAdded()) {
                                    if (this.recyclerView != null) {
                                        if (this.adapter != null) {
                                            if (this.recyclerView.getLayoutManager() != null) {
                                                if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                                                    GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
                                                    if (layoutManager != null) {
                                                        if (!this.tabletMode) {
                                                            layoutManager.setSpanCount(3);
                                                        } else {
                                                            // Orientation 2 is
                                                            // Configuration.ORIENTATION_LANDSCAPE, which gives 5
                                                            // columns; any other orientation gives 4.
                                                            if (this.activity.getResources().getConfiguration().orientation == 2) {
                                                                ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(5);
                                                            } else {
                                                                ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(4);
                                                            }
                                                        }
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After the column change the adapter recomputes its cell size from the
                    // activity, and every cell is then rebound.
                    if (adapter != null) {
                        adapter.updateItemSize(baseActivity);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called first so that the three path lookups below share one lazily created FileUtils2.
        getStorage();
        this.imageLoader = new ImageLoader3(this.activity, ResourceCompat.getDrawable(this.activity, R.drawable.ob_glide_app_img_loader_trans));
        // Each path is built from a storage folder plus a suffix. For example, if the internal
        // files folder is F, then myArtPath is F + "/my_art" and cacheDirPath is the cache folder
        // + "/my_art".
        this.selectedFromMyArtPath = this.getStorage().getInternalFilesPath() + "/selected_from_my_art";
        this.cacheDirPath = this.getStorage().context.getCacheDir().getAbsolutePath() + "/my_art";
        this.myArtPath = this.getStorage().getInternalFilesPath() + "/my_art";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_my_art, container, false);
        this.rootView = inflate.findViewById(R.id.rootParentView);
        this.toolbarParentView = (RelativeLayout) inflate.findViewById(R.id.toolbarParentView);
        this.anchorView = (LinearLayout) inflate.findViewById(R.id.anchorView);
        this.bottomAnchorView = inflate.findViewById(R.id.bottomAnchorView);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllMyArt);
        this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        this.addLogoButton = (RelativeLayout) inflate.findViewById(R.id.btnAddLogo);
        this.emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.bannerAdView = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        this.proLabel = (ImageView) inflate.findViewById(R.id.proLable);
        this.proButton = (ImageView) inflate.findViewById(R.id.btnPro);
        // When hosted by either My Art activity, insets are listened for on the activity's
        // fragment container; otherwise they are listened for on this fragment's own root. In both
        // cases systemBarSpacing receives the bar sizes.
        View rootView;
        final Activity baseActivity = this.baseActivity;
        if (baseActivity instanceof MyArtActivity) {
            rootView = ((MyArtActivity) baseActivity).findViewById(R.id.layoutFHostFragment);
        } else if (baseActivity instanceof MyArtActivityTab) {
            rootView = ((MyArtActivityTab) baseActivity).findViewById(R.id.layoutFHostFragment);
        } else {
            rootView = this.rootView;
        }
        AppCallbacks.getInstance().getClass();
        AppCallbacks.setLayoutInsetsListener(rootView, this);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources runs from both onDestroy and onDetach, so it runs twice. Each of its
        // steps null-checks a field or just clears the list.
        this.releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The adapter is detached from the grid first, so the grid no longer holds cells bound
            // to this fragment.
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (progressDialog != null) {
            // The dialog is dismissed through a posted UI task before the field is dropped.
            this.hideProgressBarDialog();
            progressDialog = null;
        }
        final StickerAdapter adapter = this.adapter;
        if (adapter != null) {
            // Clearing the listener breaks the adapter's link back to this fragment.
            adapter.listener = null;
            this.adapter = null;
        }
        final ImageView cancelButton = this.cancelButton;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        final RelativeLayout addLogoButton = this.addLogoButton;
        if (addLogoButton != null) {
            addLogoButton.setOnClickListener(null);
            this.addLogoButton = null;
        }
        final RelativeLayout emptyView = this.emptyView;
        if (emptyView != null) {
            emptyView.setOnClickListener(null);
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        final ImageView proButton = this.proButton;
        if (proButton != null) {
            proButton.setOnClickListener(null);
            this.proButton = null;
        }
        final RelativeLayout toolbarParentView = this.toolbarParentView;
        if (toolbarParentView != null) {
            toolbarParentView.removeAllViews();
            this.toolbarParentView = null;
        }
        // Nulling each view field keeps the fragment from holding the destroyed view tree until
        // its view is created again.
        final View rootView = this.rootView;
        if (rootView != null) {
            this.rootView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            // The ad timer is paused and resumed with the fragment's visibility, and onDestroy or
            // onDetach cancels it.
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils2.setAdVisibility(proButton);
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Ad-free users lose the banner and the
        // pro badge; other users see the badge again.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(8);
            }
            if (proLabel != null) {
                proLabel.setVisibility(8);
            }
        } else {
            if (proLabel != null) {
                proLabel.setVisibility(0);
            }
        }
        final StickerAdapter adapter = this.adapter;
        if (adapter != null) {
            // Rebinds position 0, which holds the leading null slot whenever files were loaded.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Users without the purchase get a top adaptive banner and a preloaded interstitial.
        // Purchasers get the banner hidden.
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            if (this.bannerAdView != null && AppUtils2.isActivityAlive(this.activity)) {
                AdManager.getInstance().loadAdaptiveBannerAd(this.bannerAdView, this.activity, BannerPosition.TOP);
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
            }
        } else {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(8);
            }
        }
        final ImageView cancelButton = this.cancelButton;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        final ImageView proButton = this.proButton;
        if (proButton != null) {
            proButton.setOnClickListener(this);
        }
        // emptyView and addLogoButton are used without null checks, so the inflated layout must
        // contain both ids.
        this.emptyView.setOnClickListener(new ClickListener2(this, 0));
        this.addLogoButton.setOnClickListener(new ClickListener2(this, 1));
        if (AppUtils2.isActivityAlive(this.activity)) {
            if (isAdded()) {
                if (this.recyclerView != null) {
                    // Files arrive in listing order, cache folder first and then my_art. Reversing
                    // puts the last listed first: listing [a, b, c] gives items [null, c, b, a].
                    // If nothing is found, items keeps its earlier contents, which are empty on
                    // first creation.
                    final ArrayList artFiles = this.loadArtFiles();
                    if (artFiles.size() > 0) {
                        Collections.reverse(artFiles);
                        this.items.clear();
                        // the first cell is left for the "add" item
                        this.items.add(null);
                        this.items.addAll(artFiles);
                    }
                    if (AppUtils2.isActivityAlive(this.activity)) {
                        if (isAdded()) {
                            if (this.recyclerView != null) {
                                new GridLayoutManager(activity, 3);
                                GridLayoutManager layoutManager;
                                // Tablets use 5 columns in landscape and 4 in portrait; phones use
                                // 3.
                                if (this.tabletMode) {
                                    if (this.getResources().getConfiguration().orientation == 2) {
                                        layoutManager = new GridLayoutManager(activity, 5);
                                    } else {
                                        layoutManager = new GridLayoutManager(activity, 4);
                                    }
                                } else {
                                    layoutManager = new GridLayoutManager(activity, 3);
                                }
                                this.recyclerView.setLayoutManager(layoutManager);
                            }
                        }
                    }
                    final Activity activity = this.activity;
                    final ImageLoader3 imageLoader = this.imageLoader;
                    final boolean tabletMode = this.tabletMode;
                    // The adapter's fields are set directly. Sizes start at zero, padding and
                    // margin get 32 and 48, and the freshly created list is then replaced by this
                    // fragment's own items before updateItemSize computes the sizes from the
                    // activity.
                    final StickerAdapter adapter = new StickerAdapter();
                    final ArrayList adapterItems = adapter.items = new ArrayList();
                    adapter.previewWidth = 0.0F;
                    adapter.previewHeight = 0.0F;
                    adapter.width = 0.0F;
                    adapter.height = 0.0F;
                    adapter.padding = 32.0F;
                    adapter.margin = 48.0F;
                    adapter.isTablet = false;
                    adapter.imageLoader = imageLoader;
                    adapterItems.clear();
                    adapter.items = this.items;
                    adapter.isTablet = tabletMode;
                    adapter.updateItemSize(activity);
                    this.adapter = adapter;
                    // Item events from the grid come back through this delegating listener, which
                    // onDestroyView clears.
                    adapter.listener = new DelegatingCallbacks(this, 4);
                    this.recyclerView.setAdapter(adapter);
                    final View recyclerView = this.recyclerView;
                    if (recyclerView != null) {
                        // Schedules a bottom-up layout animation so the cells animate in on their
                        // next layout.
                        final LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.anim_layout_from_bottom);
                        this.recyclerView.setLayoutAnimation(loadLayoutAnimation);
                        this.recyclerView.scheduleLayoutAnimation();
                    }
                    // The empty view shows only when items is empty. After a non-empty load, items
                    // holds the placeholder plus at least one file, so the empty view is hidden.
                    this.updateEmptyView();
                }
            }
        }
    }

    public final void onEditorRequested() {
        this.openEditor(this.imagePath);
    }

    @Override
    public final void onAdStarted() {
    }

    /**
     * Does not start the editor itself. It builds an intent naming the tablet or phone editor
     * class, adds the path and orientation 1 as extras, and sets that intent as the result with
     * code -1 (RESULT_OK) before finishing. The caller receives the result; null or
     * whitespace-only paths do nothing.
     */
    public final void openEditor(final String s) {
        if (AppUtils2.isActivityAlive(this.activity)) {
            if (s != null) {
                if (!s.trim().isEmpty()) {
                    Intent intent;
                    if (this.tabletMode) {
                        intent = new Intent(this.baseActivity, EditorActivityTab.class);
                    } else {
                        intent = new Intent(this.baseActivity, EditorActivity.class);
                    }
                    intent.putExtra("img_path", s);
                    intent.putExtra("orientation", 1);
                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                }
            }
        }
    }

    /**
     * Shows a please-wait message, then creates a new picker wired to pickerListener, with
     * multiple selection, thumbnails and metadata enabled, and starts it. onActivityResult passes
     * results for request 3111 back to the picker.
     */
    public final void launchImagePicker() {
        if (AppUtils2.isActivityAlive(this.baseActivity)) {
            if (isAdded()) {
                baseActivity.runOnUiThread(new UiTaskRunnable(R.string.please_wait, 0x11, this));
            }
        }
        if (AppUtils2.isActivityAlive(this.activity)) {
            (this.imagePicker = new ImageLoader2(this.activity)).callback = this.pickerListener;
            final ImageLoader2 imagePicker = this.imagePicker;
            imagePicker.allowMultiple = true;
            imagePicker.generateThumbnails = true;
            imagePicker.generateMetadata = true;
            imagePicker.pickImage();
        }
    }

    /**
     * Returns cache files followed by my_art files; for example, cache [x] and my_art [y, z] give
     * [x, y, z]. When the cache listing is null or empty, only my_art is listed. If both listings
     * are null or empty, the result is an empty list rather than null.
     */
    public final ArrayList loadArtFiles() {
        final ArrayList list = new ArrayList();
        final List listChildFiles = this.getStorage().listChildFiles(this.cacheDirPath);
        if (listChildFiles != null && listChildFiles.size() > 0) {
            list.addAll(listChildFiles);
            if (list.size() > 0) {
                final ArrayList list2 = new ArrayList();
                final List listChildFiles2 = this.getStorage().listChildFiles(this.myArtPath);
                if (listChildFiles2 != null && listChildFiles2.size() > 0) {
                    list2.addAll(listChildFiles2);
                    list.addAll(list2);
                }
            }
            return list;
        }
        final ArrayList list3 = new ArrayList();
        final List listChildFiles3 = this.getStorage().listChildFiles(this.myArtPath);
        if (listChildFiles3 != null && listChildFiles3.size() > 0) {
            list3.addAll(listChildFiles3);
            list.addAll(list3);
        }
        return list;
    }

    /**
     * Cancels the ad timer and drops storage, the loaders, the items and activity. getStorage
     * rebuilds storage lazily, but activity is set again only in onAttach.
     */
    public final void releaseResources() {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        if (storage != null) {
            storage = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (imagePicker != null) {
            imagePicker = null;
        }
        if (items != null) {
            items.clear();
        }
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * On API level 33 and above, the picker opens without a storage permission request. Below
     * that, read access is requested, plus write access below API level 29, and the callback
     * object receives the outcome.
     */
    public static void checkStoragePermission(final MyArtFragment fragment) {
        if (AppUtils2.isActivityAlive(fragment.activity)) {
            if (Build.VERSION.SDK_INT >= 33) {
                fragment.launchImagePicker();
            } else {
                final ArrayList permissions = LayoutUtils.newArrayList("android.permission.READ_EXTERNAL_STORAGE");
                if (Build.VERSION.SDK_INT < 29) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                Dexter.withContext(fragment.activity).withPermissions(permissions).withListener(new PermissionCheckCallback(fragment, 4)).withErrorListener(new MultiListener(9)).onSameThread().check();
            }
        }
    }

    /**
     * Hides the empty view when items has entries, and shows it when items is empty.
     */
    public final void updateEmptyView() {
        if (emptyView != null) {
            if (items != null) {
                if (items.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                    return;
                }
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard, then opens the purchase placement flow with a bundle holding the source
     * (for example "toolbar") and fixed my-arts screen tags.
     */
    public final void openFromMenu(final String s) {
        final FragmentActivity activity = this.getActivity();
        if (AppUtils2.isActivityAlive(activity)) {
            KeyboardUtils.hideKeyboard(activity);
            final Bundle bundle = new Bundle();
            bundle.putString("come_from", s);
            bundle.putString("extra_parameter_2", "menu_my_arts");
            bundle.putString("screen_name", "my_arts_screen");
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new AdLoadCallback(activity, bundle, 1));
        }
    }

    /**
     * Anchors the message above the bottom spacer when ad-free, and otherwise above the ad row.
     * This matches where systemBarSpacing placed the bottom inset.
     */
    public final void showSnackBarWithAnchorView(final String s) {
        final AppStateStore instance = AppStateStore.getInstance();
        final Activity baseActivity = this.baseActivity;
        final ImageView cancelButton = this.cancelButton;
        View anchorView;
        if (instance.isPurchasedAdFree()) {
            anchorView = this.bottomAnchorView;
        } else {
            anchorView = this.anchorView;
        }
        AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, cancelButton, anchorView, s);
    }

    /**
     * Creates storage lazily from baseActivity. releaseResources nulls it, so a later call builds
     * a new instance.
     */
    public final FileUtils2 getStorage() {
        if (this.storage == null) {
            this.storage = new FileUtils2(this.baseActivity);
        }
        return this.storage;
    }

    /**
     * One callback instance shared by every picker, whether created in launchImagePicker or in
     * onActivityResult. It is set as a field initializer, so it exists before any picker does.
     */
    public final CallbackAdapter pickerListener = new CallbackAdapter(this, 7);

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // result of the image picker
        if (requestCode == 3111) {
            if (resultCode == -1 && intent != null) {
                // If the earlier picker reference was nulled, a new picker is built so the
                // returned images can still be processed.
                if (this.imagePicker == null && AppUtils2.isActivityAlive(this.activity)) {
                    (this.imagePicker = new ImageLoader2(this.activity)).callback = this.pickerListener;
                }
                final ImageLoader2 imagePicker = this.imagePicker;
                if (imagePicker != null) {
                    imagePicker.handleActivityResult(intent);
                }
            } else {
                // A cancelled result or a missing intent only dismisses the please-wait dialog.
                this.hideProgressBarDialog();
            }
        }
    }
}
