/*
 * Shows a row of eight image-adjustment options (brightness, contrast, exposure, saturation,
 * warmth, sharpness, highlights, vignette) and the child fragment for the chosen one.
 * onViewCreated builds the children, gives each the shared EditorFragment listener, and lists them
 * as TabItems with ids 21 to 28 in that order. showFragment puts a child into layoutMain tagged
 * with its class name, and refreshChildFragments finds children by those tags to resync their
 * controls. Most work is guarded by isUiReady and wrapped in catch-all handlers that only print
 * the stack trace. The back button tells the listener the menu closed and asks the parent fragment
 * to hide this panel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SubOptionsFragment extends BaseFragment3
        implements View.OnClickListener {
    /**
     * The eight child fragments created in onViewCreated; each is replaced with a new instance
     * whenever the view is created again.
     */
    public ControlSeekBarFragment saturationFragment;
    public WarmthFragment warmthFragment;
    public VignetteFragment vignetteFragment;
    public BrightnessFragment brightnessFragment;

    public RecyclerView optionsRecycler;

    public ImageView backButton;
    public SubOptAdapter adapter;

    public ContrastFragment contrastFragment;
    public EditorControlsFragment5 highlightsFragment;

    public ExposureFragment exposureFragment;
    public SharpnessControlFragment sharpnessFragment;

    /**
     * Must be set before onViewCreated: each child copies this reference there, so a later change
     * does not reach them.
     */
    public EditorFragment listener;

    /**
     * Asks each adjustment fragment attached under its class-name tag to resync its control with
     * the current values. Children that are not attached are found as null and skipped.
     */
    public final void refreshChildFragments() {

        try {

            if (this.isUiReady()) {
                FragmentManager fragmentManager = this.getChildFragmentManager();
                BrightnessFragment brightness = (BrightnessFragment) fragmentManager.findFragmentByTag(
                        BrightnessFragment.class.getName());
                if (brightness != null) {
                    brightness.refreshProgress();
                }

                ContrastFragment contrast = (ContrastFragment) fragmentManager.findFragmentByTag(
                        ContrastFragment.class.getName());
                if (contrast != null) {
                    contrast.syncProgress();
                }

                ExposureFragment exposure = (ExposureFragment) fragmentManager.findFragmentByTag(
                        ExposureFragment.class.getName());
                if (exposure != null) {
                    exposure.refresh();
                }

                // The saturation tab uses ControlSeekBarFragment, so it is looked up under that
                // class name.
                ControlSeekBarFragment saturation = (ControlSeekBarFragment) fragmentManager.findFragmentByTag(
                        ControlSeekBarFragment.class.getName());
                if (saturation != null) {
                    saturation.syncProgress();
                }

                WarmthFragment warmth = (WarmthFragment) fragmentManager.findFragmentByTag(
                        WarmthFragment.class.getName());
                if (warmth != null) {
                    warmth.setUiParams();
                }

                SharpnessControlFragment sharpness = (SharpnessControlFragment) fragmentManager.findFragmentByTag(
                        SharpnessControlFragment.class.getName());
                if (sharpness != null) {
                    sharpness.syncSeekBarProgress();
                }

                EditorControlsFragment5 highlights = (EditorControlsFragment5) fragmentManager.findFragmentByTag(
                        EditorControlsFragment5.class.getName());
                if (highlights != null) {
                    highlights.updateProgressText();
                }

                VignetteFragment vignette = (VignetteFragment) fragmentManager.findFragmentByTag(
                        VignetteFragment.class.getName());
                if (vignette != null) {
                    vignette.refresh();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onAttach, which runs before onCreateView reads it to pick the layout.
     */
    public boolean isTablet = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (this.isTablet) {
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt, container, false);
        }
        // Later code checks both views for null before use.
        this.optionsRecycler = view.findViewById(R.id.recycleSubOpt);
        this.backButton = view.findViewById(R.id.btnBack);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // removeFragments runs here and again in onDestroy. tabs is not cleared, so each call
        // issues remove transactions for every tab that has a fragment.
        removeFragments();
    }

    /**
     * Removes each tab's fragment from the child fragment manager, one transaction per tab.
     * commitAllowingStateLoss lets this run even after the state has been saved, as can happen in
     * onDetach and onDestroy.
     */
    public final void removeFragments() {
        if (this.tabs != null && this.tabs.size() > 0) {
            Iterator iterator = this.tabs.iterator();

            while (iterator.hasNext()) {
                TabItem tab = (TabItem) iterator.next();

                if (tab.getFragment() != null) {
                    FragmentManager supportFragmentManager;
                    FragmentTransaction fragmentTransaction = ListUtils.beginTransaction(supportFragmentManager = this.getChildFragmentManager(), supportFragmentManager);

                    fragmentTransaction.remove(tab.getFragment());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets react to a configuration change. The children are resynced, and a
        // TaskRunnable3 is posted on the recycler so it runs on the UI thread after the current
        // work.
        if (this.isUiReady() &&
                this.isTablet) {
            this.refreshChildFragments();
            if (this.optionsRecycler != null) {
                this.optionsRecycler.post(new TaskRunnable3(this, 9));
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resyncs the children each time this fragment becomes visible to the user.
        if (isVisibleToUser) {
            this.refreshChildFragments();
        }
    }

    public final void scrollToSelectedItem() {

        try {

            if (this.isUiReady() && this.optionsRecycler != null && this.adapter != null) {
                SubOptAdapter subOptAdapter = this.adapter;
                int position;
                // Positions follow the tab order built in onViewCreated: ids 21 to 28 sit at
                // indexes 0 to 7. For example, selectedId 24 (saturation) scrolls to position 3,
                // while 21 and any unknown id scroll to 0.
                switch (subOptAdapter.selectedId) {
                    case 22:
                        position = 1;
                        break;
                    case 23:
                        position = 2;
                        break;
                    case 24:
                        position = 3;
                        break;
                    case 25:
                        position = 4;
                        break;
                    case 26:
                        position = 5;
                        break;
                    case 27:
                        position = 6;
                        break;
                    case 28:
                        position = 7;
                        break;
                    default:
                        position = 0;
                }

                this.optionsRecycler.scrollToPosition(position);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showFragment(Fragment frag) {

        try {

            if (this.isUiReady()) {
                FragmentManager fragMgr = this.getChildFragmentManager();

                if (fragMgr != null) {
                    FragmentTransaction fragmentTransaction = fragMgr.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    // The class-name tag is what refreshChildFragments searches for, and replace
                    // removes whatever child layoutMain showed before. Committing with state loss
                    // avoids an exception once the state is saved, though the change may then be
                    // lost.
                    fragmentTransaction.replace(R.id.layoutMain, frag, frag.getClass().getName());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.isUiReady()) {
            if (this.backButton != null) {
                this.backButton.setOnClickListener(this);
            }

            // Only brightness gets an arguments Bundle, and it is empty. Contrast stores the
            // listener in a field named editor; the rest use listener.
            BrightnessFragment brightness = new BrightnessFragment();
            brightness.setArguments(new Bundle());
            brightness.listener = this.listener;
            this.brightnessFragment = brightness;

            ContrastFragment contrast = new ContrastFragment();
            contrast.editor = this.listener;
            this.contrastFragment = contrast;

            ExposureFragment exposure = new ExposureFragment();
            exposure.listener = this.listener;
            this.exposureFragment = exposure;

            ControlSeekBarFragment saturation = new ControlSeekBarFragment();
            saturation.listener = this.listener;
            this.saturationFragment = saturation;

            WarmthFragment warmth = new WarmthFragment();
            warmth.listener = this.listener;
            this.warmthFragment = warmth;

            SharpnessControlFragment sharpness = new SharpnessControlFragment();
            sharpness.listener = this.listener;
            this.sharpnessFragment = sharpness;

            EditorControlsFragment5 highlights = new EditorControlsFragment5();
            highlights.listener = this.listener;
            this.highlightsFragment = highlights;

            VignetteFragment vignette = new VignetteFragment();
            vignette.listener = this.listener;
            this.vignetteFragment = vignette;

            boolean uiReady = this.isUiReady();
            ArrayList<TabItem> tabs = this.tabs;
            if (uiReady) {
                // tabs outlives the view, so it is cleared before being rebuilt when the view is
                // created again; otherwise entries would be duplicated.
                if (tabs.size() > 0) {
                    tabs.clear();
                }

                // These ids must match the cases in scrollToSelectedItem and the default selection
                // set below.
                tabs.add(new TabItem(21, this.activity.getResources().getString(R.string.sticker_brightness), this.brightnessFragment));
                tabs.add(new TabItem(22, this.activity.getResources().getString(R.string.sticker_contrast), this.contrastFragment));
                tabs.add(new TabItem(23, this.activity.getResources().getString(R.string.sticker_exposure), this.exposureFragment));
                tabs.add(new TabItem(24, this.activity.getResources().getString(R.string.sticker_saturation), this.saturationFragment));
                tabs.add(new TabItem(25, this.activity.getResources().getString(R.string.sticker_warmth), this.warmthFragment));
                tabs.add(new TabItem(26, this.activity.getResources().getString(R.string.sticker_sharpness), this.sharpnessFragment));
                tabs.add(new TabItem(27, this.activity.getResources().getString(R.string.sticker_highlights), this.highlightsFragment));
                tabs.add(new TabItem(28, this.activity.getResources().getString(R.string.sticker_vignette), this.vignetteFragment));
            }

            if (this.isUiReady()) {
                this.adapter = new SubOptAdapter(this.activity, tabs);

                // 21 is the brightness tab.
                this.adapter.selectedId = 21; // default selection

                LinearLayoutManager linearLayoutManager = LayoutManagerFactory.createLinear(0);
                if (this.optionsRecycler != null && this.adapter != null) {
                    this.optionsRecycler.setLayoutManager(linearLayoutManager);
                    this.optionsRecycler.setAdapter(this.adapter);
                    this.adapter.callback = new AdapterCallback(this, 8);
                }

                // Shows the brightness fragment as the first child; return ends the method after
                // the first match.
                if (tabs != null && tabs.size() > 0) {
                    Iterator iterator = tabs.iterator();

                    while (iterator.hasNext()) {
                        TabItem tab = (TabItem) iterator.next();
                        if (tab.getId() == 21) {
                            this.showFragment(tab.getFragment());
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * True only while the activity context is alive and the fragment is added; guarded methods do
     * nothing otherwise.
     */
    public final boolean isUiReady() {
        if (!AppUtils2.isContextAlive(this.activity)) {
            return false;
        }

        if (!this.isAdded()) {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(View clickedView) {

        if (clickedView.getId() == R.id.btnBack) {
            EditorFragment editorFragment;
            if ((editorFragment = this.listener) != null) {
                // The listener is told the menu closed before the parent hides the panel.
                editorFragment.onMenuClosed();
            }

            // The parent's type decides which hide method runs; under any other parent only the
            // listener is notified.
            if (this.getParentFragment() != null && this.getParentFragment() instanceof StickerEditFragment2) {
                StickerEditFragment2 stickerEditFragment = (StickerEditFragment2) this.getParentFragment();

                if (stickerEditFragment != null) {
                    stickerEditFragment.hideSubPanel();
                }
            } else if (this.getParentFragment() != null && this.getParentFragment() instanceof EditorMainFragment) {
                EditorMainFragment editorMainFragment = (EditorMainFragment) this.getParentFragment();

                if (editorMainFragment != null) {
                    editorMainFragment.hideSubOptionPanel();
                }
            }
        }
    }

    /**
     * Created with the fragment, not the view, so removeFragments can still reach the children
     * after the view is gone.
     */
    public final ArrayList<TabItem> tabs = new ArrayList<>();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the click listener and the view reference so the destroyed view is not kept.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeFragments();
    }
}
