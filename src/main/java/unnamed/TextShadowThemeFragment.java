/*
 * Lists text shadow themes from the text_shadow_theme/text_shadow_theme.json asset in a staggered
 * grid and hands a TextJson back to the calling activity. onAttach sets tablet mode, which decides
 * the grid's column count and which editor class launchEditor names. When the app is not ad-free,
 * the fragment loads a banner and requests an interstitial, and the ad callbacks onAdClosed and
 * onNotLoadedYet both end in launchEditor, which sets the result and finishes. System bar insets
 * arrive through systemBarSpacing, and the destroy callbacks release listeners and view
 * references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;
import com.ui.fragment.text.text_options.shadow.shadow_theme.TextShadowThemeActivity;
import com.ui.fragment.text.text_options.shadow.shadow_theme.TextShadowThemeActivityTab;

import java.util.ArrayList;

public class TextShadowThemeFragment extends BaseFragment3 implements View.OnClickListener, AdCloseListener2, InsetsListener {
    public static final int NONE = 0;

    public ImageView btnCancel, btnPro;
    public TextView txtProgressIndicator, txtAppTitle;
    public LinearLayout anchorView;
    public FrameLayout bannerAdView;
    public RelativeLayout errorView, emptyView;
    public RelativeLayout rootView, toolbarParentView;
    public RecyclerView listAllOption;
    public View bottomAnchorView;
    public StickerAdapter shadowAdapter;
    /**
     * The adapter receives this list by reference, so changes made here show after a notify.
     */
    public final ArrayList shadowThemes = new ArrayList();
    /**
     * Set in onAttach from the device type; it picks the grid width and the editor activity class.
     */
    public boolean isTabEditor = false;
    public ImageLoader3 imageLoader;
    /**
     * launchEditor sends this value as it is, including null.
     */
    public TextJson selectedFilter;
    /**
     * Holds the same object as activity until onDestroy or onDetach clears it; most liveness
     * checks below test this reference.
     */
    public Activity parentActivity;
    public ProgressDialog2 presenter;
    public ProgressBar errorProgressBar;

    @Override
    public final void systemBarSpacing(int val, int val2, int space) {
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (toolbarParentView != null) {
                toolbarParentView.setPadding(0, val, 0, 0);
            }
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                if (listAllOption != null) {
                    listAllOption.setPadding(0, 0, 0, val2);
                }
            } else if (anchorView != null) {
                anchorView.setPadding(0, 0, 0, val2);
            }
            if (bottomAnchorView != null) {
                ViewGroup.LayoutParams layoutParams = bottomAnchorView.getLayoutParams();
                layoutParams.height = val2;
                bottomAnchorView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void onNotLoadedYet() {
        launchEditor();
    }

    @Override
    public final void hideAdProgress() {
        hideProgressBarDialog();
    }

    public final void hideProgressBarDialog() {
        try {
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                // The progress change is posted to the UI thread, so this method may be called
                // from any thread.
                this.activity.runOnUiThread(new ProgressBarRunnable(this, 1));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void showProgress() {
        if (AppUtils2.isContextAlive(this.activity) && AppUtils2.isContextAlive(this.activity) && isAdded()) {
            // The runnable built with 0 is the one used for showing, and the one built with 1 for
            // hiding.
            this.activity.runOnUiThread(new ProgressBarRunnable(this, 0));
        }
    }

    @Override
    public final void onAdStarted() {}

    @Override
    public final void onAdClosed() {
        launchEditor();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.parentActivity = this.activity;
        // Recomputed on each attach; onConfigurationChanged and launchEditor read it.
        this.isTabEditor = AppUtils2.isTablet(context);
        // The loader gets the ob_glide_app_img_loader_trans drawable and is passed to the adapter
        // in onViewCreated.
        this.imageLoader = new ImageLoader3(context, ResourceCompat.getDrawable(context, R.drawable.ob_glide_app_img_loader_trans));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Cancel finishes without calling setResult, so the caller receives no theme.
        if (id == R.id.btnCancel) {
            if (AppUtils2.isContextAlive(this.parentActivity)) {
                this.parentActivity.finish();
            }
        } else if (id == R.id.btnPro) {
            FragmentActivity activity = getActivity();
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                KeyboardUtils.hideKeyboard(activity);
                Bundle bundle = new Bundle();
                // These extras name where the purchase flow was opened from; a FragmentRunnable
                // built with mode 2 is the callback given to the flow.
                bundle.putString("come_from", "toolbar");
                bundle.putString("extra_parameter_2", "sub_menu_text_shadow_theme");
                bundle.putString("screen_name", "text_shadow_screen");
                AssetReader.prepare();
                PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new FragmentRunnable(this, activity, bundle, 2));
            }
        } else if (id == R.id.errorView) {
            // Tapping the error view only shows its progress bar; no reload starts here.
            View view2 = this.errorProgressBar;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only in tablet mode does the layout change on a configuration change.
        if (AppUtils2.isContextAlive(this.parentActivity) && isAdded() && this.isTabEditor) {
            if (!(this.listAllOption == null || this.listAllOption.getLayoutManager() == null)) {
                if (!(!AppUtils2.isContextAlive(this.parentActivity) || !isAdded() || this.listAllOption == null || this.shadowAdapter == null || this.listAllOption.getLayoutManager() == null || !(this.listAllOption.getLayoutManager() instanceof StaggeredGridLayoutManager) || ((StaggeredGridLayoutManager) this.listAllOption.getLayoutManager()) == null)) {
                    if (this.isTabEditor) {
                        // Landscape gives 5 columns and portrait gives 4.
                        if (this.parentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            ((StaggeredGridLayoutManager) this.listAllOption.getLayoutManager()).setSpanCount(5);
                        } else {
                            ((StaggeredGridLayoutManager) this.listAllOption.getLayoutManager()).setSpanCount(4);
                        }
                    } else {
                        ((StaggeredGridLayoutManager) this.listAllOption.getLayoutManager()).setSpanCount(3);
                    }
                    this.shadowAdapter.notifyDataSetChanged();
                }
            }
            if (this.shadowAdapter != null) {
                // Item sizes are recomputed for the new width, then the grid is redrawn.
                this.shadowAdapter.updateItemSize(this.activity);
                this.shadowAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.shadow_theme_fragment, viewGroup, false);
        this.rootView = (RelativeLayout) inflate.findViewById(R.id.rootRelativeParentView);
        this.toolbarParentView = (RelativeLayout) inflate.findViewById(R.id.toolbarParentView);
        this.txtProgressIndicator = (TextView) inflate.findViewById(R.id.txtProgressIndicator);
        this.txtAppTitle = (TextView) inflate.findViewById(R.id.txtAppTitle);
        this.btnCancel = (ImageView) inflate.findViewById(R.id.btnCancel);
        this.btnPro = (ImageView) inflate.findViewById(R.id.btnPro);
        this.listAllOption = (RecyclerView) inflate.findViewById(R.id.listAllOption);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.errorView);
        this.emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.errorProgressBar = (ProgressBar) inflate.findViewById(R.id.errorProgressBar);
        ((TextView) inflate.findViewById(R.id.labelError)).setText(String.format(getString(R.string.err_error_list), new Object[]{getString(com.karumi.dexter.R.string.app_name)}));
        this.bannerAdView = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        this.anchorView = (LinearLayout) inflate.findViewById(R.id.anchorView);
        this.bottomAnchorView = inflate.findViewById(R.id.bottomAnchorView);
        this.txtAppTitle.setText("Shadow Theme");
        // Insets are watched on the host activity's layoutFHostFragment when the activity is one
        // of the two theme screens, and on this fragment's root otherwise.
        View hostView = this.activity instanceof TextShadowThemeActivity ? ((TextShadowThemeActivity) this.activity).findViewById(R.id.layoutFHostFragment) : this.activity instanceof TextShadowThemeActivityTab ? ((TextShadowThemeActivityTab) this.activity).findViewById(R.id.layoutFHostFragment) : this.rootView;
        AppCallbacks.getInstance().getClass();
        // Registers this fragment so systemBarSpacing receives the inset values.
        AppCallbacks.setLayoutInsetsListener(hostView, this);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.parentActivity != null) {
            this.parentActivity = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Progress is hidden before the presenter reference is dropped.
        if (this.presenter != null) {
            hideProgressBarDialog();
            this.presenter = null;
        }
        if (AdManager.getInstance() != null) {
            // Cancels the ad timer so it stops along with the view.
            AdManager.getInstance().cancelTimer();
        }
        // Listeners are cleared before the references are nulled, so the views no longer hold this
        // fragment.
        if (this.btnCancel != null) {
            this.btnCancel.setOnClickListener(null);
            this.btnCancel = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.btnPro != null) {
            this.btnPro = null;
        }
        if (this.txtProgressIndicator != null) {
            this.txtProgressIndicator = null;
        }
        if (this.toolbarParentView != null) {
            this.toolbarParentView.removeAllViews();
            this.toolbarParentView = null;
        }
        if (this.rootView != null) {
            this.rootView.removeAllViews();
            this.rootView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.parentActivity != null) {
            this.parentActivity = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The ad timer pauses here and resumes in onResume.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        try {
            // If the app is ad-free at this point, the banner is hidden.
            if (AppStateStore.getInstance().isPurchasedAdFree() && this.bannerAdView != null) {
                this.bannerAdView.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils2.setAdVisibility(this.btnPro);
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        try {
            if (AppStateStore.getInstance().isPurchasedAdFree() && this.bannerAdView != null) {
                this.bannerAdView.setVisibility(View.GONE);
            }
            if (this.shadowAdapter != null) {
                // Redraws the items so they reflect the purchase state on return.
                this.shadowAdapter.notifyDataSetChanged();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Ads load only when the app is not ad-free.
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            if (AppUtils2.isContextAlive(this.parentActivity)) {
                AdManager.getInstance().loadAdaptiveBannerAd(this.bannerAdView, this.parentActivity, BannerPosition.TOP);
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
            }
        }
        if (this.btnCancel != null) {
            this.btnCancel.setOnClickListener(this);
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(this);
        }
        if (this.btnPro != null) {
            this.btnPro.setOnClickListener(this);
        }
        try {
            this.shadowThemes.clear();
            // Gson maps the asset onto TextShadowThemeList; since the list was cleared first, any
            // read or parse failure is printed and leaves it empty.
            TextShadowThemeList filterRes = TypedHolder.getMainInstance().getPlainGson().fromJson(AssetReader.loadJsonFromAsset(this.parentActivity, "text_shadow_theme/text_shadow_theme.json"), TextShadowThemeList.class);
            if (!(filterRes == null || filterRes.getShadowThemes() == null)) {
                this.shadowThemes.addAll(filterRes.getShadowThemes());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The grid and adapter are built only with a live activity and an attached fragment;
        // otherwise the list is left without an adapter.
        if (this.listAllOption != null && AppUtils2.isContextAlive(this.parentActivity) && isAdded()) {
            StaggeredGridLayoutManager firstGridLayoutManager = null;
            if (AppUtils2.isContextAlive(this.parentActivity) && isAdded() && this.listAllOption != null) {
                // A tablet in landscape gets 5 columns, a tablet in portrait 4, and a phone 3.
                if (this.isTabEditor) {
                    if (this.parentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        firstGridLayoutManager = AppUtils2.createStaggeredGridLayoutManager(this.parentActivity, 5);
                    } else {
                        firstGridLayoutManager = AppUtils2.createStaggeredGridLayoutManager(this.parentActivity, 4);
                    }
                } else {
                    firstGridLayoutManager = AppUtils2.createStaggeredGridLayoutManager(this.parentActivity, 3);
                }
                this.listAllOption.setLayoutManager(firstGridLayoutManager);
            }
            ActionDispatcher listener = new ActionDispatcher(this, 17);
            StickerAdapter adapter = new StickerAdapter();
            new ArrayList();
            // Sizes start at 0 and are filled in by updateItemSize, which runs after padding 32,
            // margin 48 and the other fields are set.
            adapter.width = 0.0F;
            adapter.height = 0.0F;
            adapter.previewWidth = 0.0F;
            adapter.previewHeight = 0.0F;
            adapter.padding = 32.0F;
            adapter.margin = 48.0F;
            adapter.listener = listener;
            adapter.imageLoader = this.imageLoader;
            // The adapter shares shadowThemes with the fragment rather than copying it.
            adapter.items = this.shadowThemes;
            adapter.isTablet = this.isTabEditor;
            adapter.updateItemSize(this.parentActivity);
            this.shadowAdapter = adapter;
            this.listAllOption.setAdapter(adapter);
        }
    }

    public final void launchEditor() {
        // If the fragment is detached or the activity is gone, nothing is sent and the activity
        // stays open.
        TextJson textJson = this.selectedFilter;
        if (AppUtils2.isContextAlive(this.parentActivity) && isAdded()) {
            // The intent is not started. It carries the TextJson and orientation 1 back through
            // setResult, and its target class depends only on tablet mode.
            Intent intent = this.isTabEditor ? new Intent(this.activity, EditorActivityTab.class) : new Intent(this.activity, EditorActivity.class);
            intent.putExtra("text_json", textJson);
            intent.putExtra("orientation", 1);
            this.parentActivity.setResult(Activity.RESULT_OK, intent);
            this.parentActivity.finish();
        }
    }
}
