/*
 * Hosts the frame-sticker option bar: a tab strip (tabRecycle with SubOptAdapter) whose tabs each
 * point at a child fragment shown in layoutMain, plus a second panel (layoutSubFragment1) that
 * slides in over it. onViewCreated first pushes the sticker's values into the static ViewDefaults,
 * then builds the option fragments wired to editorCallback, fills the tab list and opens the
 * btnEdit tab. Child fragments are tagged with their class name, so refreshOptions can find
 * whichever one is attached and make it redraw after the sticker changes. Both fragment-swapping
 * methods check isContextAlive first and swallow any exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class EditorMainFragment extends BaseFragment3 implements View.OnClickListener {
    public FilterFragment filterFragment;
    public SubOptionsFragment adjustFragment;
    public BlurSliderFragment blurFragment;
    public BlendModeFragment blendFragment;
    /**
     * Last fragment passed to showSubOption, recorded even if the transaction then doesn't run;
     * refreshOptions closes the panel when it is a FilterDetailFragment.
     */
    public androidx.fragment.app.Fragment subFragment;
    public FrameImageSticker frameSticker;
    /**
     * Read from the refresh bundle; when true, refreshOptions hides the sub panel before
     * rebuilding tabs after a zoom change.
     */
    public boolean needToHideSubOptionPanel;
    /**
     * Ad-free purchase state seen in onCreate; onResume compares it with the current state to
     * decide whether the tabs need a redraw.
     */
    public boolean cachedSetting;
    /**
     * Copied into each option fragment in onViewCreated, so a value assigned after that does not
     * reach fragments already built.
     */
    public EditorFragment editorCallback;
    public RecyclerView tabRecycle;
    public SubOptAdapter tabAdapter;
    public ImageView cancelButton;
    public FrameLayout subFragmentContainer;
    public StickerEditFragment editFragment;
    public RulerFragment rotationFragment;
    public RulerControlsFragment sizeFragment;
    public StickerCropFragment cropFragment;
    public StickerHueFragment hueFragment;
    public BlurButtonFragment opacityFragment;
    /**
     * Tabs in display order, shared with tabAdapter, so rebuildTabs clears and refills this same
     * list instead of replacing it.
     */
    public final ArrayList<TabItem> tabItems;
    /**
     * Position the tab strip scrolls back to when the sub panel hides; -1 skips the scroll.
     */
    public int scrollPosition;
    /**
     * Snapshot of ViewDefaults.zoomLevel; refreshOptions rebuilds the tabs only when the global
     * value no longer matches it.
     */
    public int zoomLevel;
    /**
     * Set in onAttach; chooses the tablet layout in onCreateView and enables the re-scroll in
     * onConfigurationChanged.
     */
    public boolean useTabletLayout;

    public EditorMainFragment() {
        this.tabItems = new ArrayList<>();
        this.scrollPosition = 0;
        this.zoomLevel = ViewDefaults.zoomLevel;
        this.useTabletLayout = false;
    }

    /**
     * Replaces the content of layoutMain with a bottom-to-top slide. The class-name tag is what
     * refreshOptions and refreshHue look up later. commitAllowingStateLoss lets the swap run even
     * after state has been saved, but then it is not restored with that state.
     */
    public final void showMainFragment(final androidx.fragment.app.Fragment o) {
        try {
            if (this.isContextAlive()) {
                final androidx.fragment.app.FragmentManager childFragmentManager = this.getChildFragmentManager();
                if (childFragmentManager != null) {
                    final androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    transaction.replace(R.id.layoutMain, o, o.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Scrolls the tab strip back to scrollPosition and slides the sub panel out. The visibility
     * check stops an already hidden panel from replaying the exit animation, and setting GONE is
     * what lets showSubOption open the panel again.
     */
    public final void hideSubOptionPanel() {
        try {
            if (this.isContextAlive()) {
                if (this.tabRecycle != null && this.scrollPosition != -1) {
                    this.tabRecycle.smoothScrollToPosition(this.scrollPosition);
                }
                if (this.subFragmentContainer != null && this.subFragmentContainer.getVisibility() == View.VISIBLE) {
                    final Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.anim_top_to_bottom_exit);
                    this.subFragmentContainer.startAnimation(animation);
                    this.subFragmentContainer.setVisibility(View.GONE);
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * True only while the activity is alive and this fragment is added; guards most of the UI work
     * in this class.
     */
    public final boolean isContextAlive() {
        return AppUtils2.isContextAlive(this.activity) && this.isAdded();
    }

    /**
     * Opens the sub panel with the given fragment. If the panel is already visible the call does
     * nothing, so hideSubOptionPanel must run before another option can open there.
     */
    public final void showSubOption(final androidx.fragment.app.Fragment subFragment) {
        try {
            if (this.subFragmentContainer.getVisibility() == View.VISIBLE) {
                return;
            }
            this.subFragment = subFragment;
            if (this.isContextAlive()) {
                final androidx.fragment.app.FragmentManager childFragmentManager = this.getChildFragmentManager();
                if (childFragmentManager != null) {
                    final androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.replace(R.id.layoutSubFragment1, subFragment, subFragment.getClass().getName());
                    transaction.commitAllowingStateLoss();
                    final Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.anim_bottom_to_top_enter);
                    if (this.subFragmentContainer != null) {
                        this.subFragmentContainer.setVisibility(View.VISIBLE);
                        this.subFragmentContainer.startAnimation(animation);
                    }
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Worked out here because onAttach runs before onCreateView, which picks the layout from
        // this flag.
        this.useTabletLayout = AppUtils2.isTablet(context);
    }
    
    @Override
    public final void onClick(final View view) {
        // The cancel button first discards the edit and then closes the editor.
        if (this.isContextAlive() && view.getId() == R.id.btnCancel && this.editorCallback != null) {
            this.editorCallback.cancelEditing();
            this.editorCallback.closeEditor();
        }
    }
    
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // On tablets, finds the list position of the selected tab id and posts a UiTaskRunnable
        // with it. Ids are not positions: with selected id 6 the loop stops at index 4, because no
        // tab has id 5.
        if (this.isContextAlive() && this.useTabletLayout) {
            int selectedIndex = -1;
            if (this.tabAdapter != null && this.tabItems != null && !this.tabItems.isEmpty()) {
                final int selectedId = this.tabAdapter.selectedId;
                int n = 0;
                while (true) {
                    if (n >= this.tabItems.size()) {
                        break;
                    }
                    if (this.tabItems.get(n).getId() == selectedId) {
                        selectedIndex = n;
                        break;
                    }
                    ++n;
                }
            }
            // Nothing is posted when no tab carries the selected id.
            if (this.tabRecycle != null && this.tabAdapter != null && selectedIndex != -1) {
                this.tabRecycle.post(new UiTaskRunnable(selectedIndex, 10, this));
            }
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.cachedSetting = AppStateStore.getInstance().isPurchasedAdFree();
        // The sticker being edited arrives under frame_sticker; without arguments frameSticker
        // stays null and applyStickerSettings falls back to defaults.
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.frameSticker = (FrameImageSticker)arguments.getSerializable("frame_sticker");
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        View view;
        if (this.useTabletLayout) {
            view = layoutInflater.inflate(R.layout.fragment_editor_main_opt_tab, viewGroup, false);
        }
        else {
            view = layoutInflater.inflate(R.layout.fragment_editor_main_opt, viewGroup, false);
        }
        this.cancelButton = (ImageView)view.findViewById(R.id.btnCancel);
        this.tabRecycle = (RecyclerView)view.findViewById(R.id.recycleTabText);
        this.subFragmentContainer = (FrameLayout)view.findViewById(R.id.layoutSubFragment1);
        // The panel starts hidden so that the first showSubOption call gets past its visibility
        // check.
        if (this.subFragmentContainer != null) {
            this.subFragmentContainer.setVisibility(View.GONE);
        }
        return view;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.frameSticker != null) {
            this.frameSticker = null;
        }
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the click listener and drops the view references before the view is destroyed.
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.subFragmentContainer != null) {
            this.subFragmentContainer.removeAllViews();
            this.subFragmentContainer = null;
        }
    }
    
    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.frameSticker != null) {
            this.frameSticker = null;
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        final boolean purchasedAdFree = AppStateStore.getInstance().isPurchasedAdFree();
        // When the ad-free state differs from the cached one, the tab adapter is told to redraw.
        if (this.cachedSetting != purchasedAdFree) {
            this.cachedSetting = true;
            if (this.tabAdapter != null) {
                this.tabAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }
        // Fills ViewDefaults from the sticker before any option fragment is built or shown.
        this.applyStickerSettings();

        // Each option fragment gets editorCallback as its listener and an
        // analytic_event_param_name argument naming its sub-menu.
        final StickerEditFragment editFragment = new StickerEditFragment();
        editFragment.editor = this.editorCallback;
        final Bundle editArgs = new Bundle();
        editArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_edit");
        editFragment.setArguments(editArgs);
        this.editFragment = editFragment;

        final RulerControlsFragment sizeFragment = new RulerControlsFragment();
        sizeFragment.listener = this.editorCallback;
        final Bundle sizeArgs = new Bundle();
        sizeArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_size");
        sizeFragment.setArguments(sizeArgs);
        this.sizeFragment = sizeFragment;

        final StickerCropFragment cropFragment = new StickerCropFragment();
        cropFragment.editor = this.editorCallback;
        final Bundle cropArgs = new Bundle();
        cropArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_crop");
        cropFragment.setArguments(cropArgs);
        this.cropFragment = cropFragment;

        final StickerHueFragment hueFragment = new StickerHueFragment();
        final Bundle hueArgs = BundleUtils.stringBundle("analytic_event_param_name", "sub_menu_frame_sticker_hue");
        hueFragment.listener = this.editorCallback;
        hueFragment.setArguments(hueArgs);
        this.hueFragment = hueFragment;

        final BlurButtonFragment opacityFragment = new BlurButtonFragment();
        opacityFragment.listener = this.editorCallback;
        final Bundle opacityArgs = new Bundle();
        opacityArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_opacity");
        opacityFragment.setArguments(opacityArgs);
        this.opacityFragment = opacityFragment;

        // The filter and adjust fragments are built only when isSupportedOpenElgs is true,
        // otherwise their fields stay null; rebuildTabs adds the filter and adjust tabs under the
        // same check.
        if (AppStateStore.getInstance().isSupportedOpenElgs()) {
            final FilterFragment filterFragment = new FilterFragment();
            filterFragment.editor = this.editorCallback;
            final Bundle filterArgs = new Bundle();
            filterArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_filter");
            filterFragment.setArguments(filterArgs);
            this.filterFragment = filterFragment;

            final SubOptionsFragment adjustFragment = new SubOptionsFragment();
            adjustFragment.listener = this.editorCallback;
            final Bundle adjustArgs = new Bundle();
            adjustArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_adjust");
            adjustFragment.setArguments(adjustArgs);
            this.adjustFragment = adjustFragment;
        }

        final BlurSliderFragment blurFragment = new BlurSliderFragment();
        blurFragment.listener = this.editorCallback;
        final Bundle blurArgs = new Bundle();
        blurArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_blur");
        blurFragment.setArguments(blurArgs);
        this.blurFragment = blurFragment;

        final BlendModeFragment blendFragment = new BlendModeFragment();
        blendFragment.unusedHelper = this.editorCallback;
        final Bundle blendArgs = new Bundle();
        blendArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_blend");
        blendFragment.setArguments(blendArgs);
        this.blendFragment = blendFragment;

        final RulerFragment rotationFragment = new RulerFragment();
        rotationFragment.controller = this.editorCallback;
        final Bundle rotationArgs = new Bundle();
        rotationArgs.putString("analytic_event_param_name", "sub_menu_frame_sticker_3d_rotation");
        rotationFragment.setArguments(rotationArgs);
        this.rotationFragment = rotationFragment;

        // While tabAdapter is still null, as on first creation, the notify and the first
        // selectDefaultTab do nothing; the adapter is created below and the default tab is
        // selected again once it is attached.
        this.hideSubOptionPanel();
        this.rebuildTabs();
        if (this.tabAdapter != null) {
            this.tabAdapter.notifyDataSetChanged();
        }
        this.selectDefaultTab();
        if (this.isContextAlive()) {
            // A new adapter is made on every view creation over the same tabItems list, and the
            // TaggedHolder becomes its click listener.
            this.tabAdapter = new SubOptAdapter(this.activity, this.tabItems);
            final LinearLayoutManager layoutManager = LayoutUtils.createLayoutManager(0);
            if (this.tabRecycle != null && this.tabAdapter != null) {
                this.tabRecycle.setLayoutManager(layoutManager);
                this.tabRecycle.setAdapter(this.tabAdapter);
                this.tabAdapter.listener = new TaggedHolder(this, 24);
            }
            this.selectDefaultTab();
        }
    }
    
    /**
     * Refills tabItems in display order. Each option has a fixed id and some numbers are skipped,
     * so lookups go by id, not by position. With isSupportedOpenElgs true there are 11 tabs,
     * otherwise 9. The sticker_ai_removal tab (id 2) and the adjust tab (id 11) carry no fragment.
     */
    public final void rebuildTabs() {
        if (this.isContextAlive()) {
            if (this.tabItems.size() > 0) {
                this.tabItems.clear();
            }
            this.tabItems.add(new TabItem(1, this.activity.getResources().getString(R.string.btnEdit), this.editFragment));
            this.tabItems.add(new TabItem(2, this.activity.getResources().getString(R.string.sticker_ai_removal), null, true));
            this.tabItems.add(new TabItem(3, this.activity.getResources().getString(R.string.sticker_rotation), this.rotationFragment));
            this.tabItems.add(new TabItem(4, this.activity.getResources().getString(R.string.sticker_size), this.sizeFragment));
            this.tabItems.add(new TabItem(6, this.activity.getResources().getString(R.string.sticker_crop), this.cropFragment));
            this.tabItems.add(new TabItem(7, this.activity.getResources().getString(R.string.sticker_hue), this.hueFragment));
            this.tabItems.add(new TabItem(9, this.activity.getResources().getString(R.string.sticker_opacity), this.opacityFragment));
            if (AppStateStore.getInstance().isSupportedOpenElgs()) {
                this.tabItems.add(new TabItem(10, this.activity.getResources().getString(R.string.sticker_filter), this.filterFragment, true));
                this.tabItems.add(new TabItem(11, this.activity.getResources().getString(R.string.sticker_adjust), null));
            }
            this.tabItems.add(new TabItem(12, this.activity.getResources().getString(R.string.sticker_blur), this.blurFragment, true));
            this.tabItems.add(new TabItem(14, this.activity.getResources().getString(R.string.sticker_blend), this.blendFragment, true));
            if (this.tabAdapter != null) {
                this.tabAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Selects the tab with id 1 (the btnEdit tab), scrolls to the start and shows its fragment;
     * rebuildTabs adds that tab first, so position 0 is the right target. Does nothing until both
     * the tab strip and its adapter exist.
     */
    public final void selectDefaultTab() {
        if (this.tabRecycle != null && this.tabAdapter != null && (this.tabItems != null) && (this.tabItems.size() > 0)) {
            for (final TabItem entryItem : this.tabItems) {
                if (entryItem.getId() == 1) {
                    this.tabAdapter.selectedId = 1;
                    this.tabRecycle.scrollToPosition(0);
                    this.showMainFragment(entryItem.getFragment());
                    this.tabAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Takes a bundle with the updated sticker, reloads ViewDefaults, rebuilds the tabs only if the
     * zoom level has changed, then asks each option fragment attached under its class-name tag to
     * redraw from the new values. Fragments not attached at that moment are not found and so not
     * refreshed. A null bundle keeps the previous sticker and hide flag.
     */
    public final void refreshOptions(final Bundle bundle) {
        try {
            if (this.isContextAlive()) {
                if (bundle != null) {
                    this.frameSticker = (FrameImageSticker)bundle.getSerializable("frame_sticker");
                    this.needToHideSubOptionPanel = bundle.getBoolean("is_need_to_hide_sub_option_panel", false);
                }
                this.applyStickerSettings();
                final boolean needToHide = this.needToHideSubOptionPanel;
                final int currentZoomLevel = ViewDefaults.zoomLevel;
                // Example: snapshot 1 and ViewDefaults.zoomLevel now 2, so the snapshot becomes 2,
                // the tabs are rebuilt and the default tab is reselected; a second call with the
                // zoom still at 2 skips this block.
                if (this.zoomLevel != currentZoomLevel) {
                    this.zoomLevel = currentZoomLevel;
                    if (needToHide) {
                        this.hideSubOptionPanel();
                    }
                    this.rebuildTabs();
                    this.selectDefaultTab();
                }
                if (this.tabAdapter != null) {
                    this.tabAdapter.notifyDataSetChanged();
                }
                final androidx.fragment.app.FragmentManager childFragmentManager = this.getChildFragmentManager();
                final RulerControlsFragment sizeFragment = (RulerControlsFragment)childFragmentManager.findFragmentByTag(RulerControlsFragment.class.getName());
                if (sizeFragment != null) {
                    sizeFragment.updateValueDisplay();
                }
                final RulerFragment rotationFragment = (RulerFragment)childFragmentManager.findFragmentByTag(RulerFragment.class.getName());
                if (rotationFragment != null) {
                    rotationFragment.refreshUi();
                }
                final EditorOptionFragment optionFragment = (EditorOptionFragment)childFragmentManager.findFragmentByTag(EditorOptionFragment.class.getName());
                if (optionFragment != null) {
                    optionFragment.updateUi();
                }
                final StickerHueFragment hueFragment = (StickerHueFragment)childFragmentManager.findFragmentByTag(StickerHueFragment.class.getName());
                if (hueFragment != null) {
                    // The hue refresh has its own catch, so a failure there does not skip the
                    // fragments after it.
                    try {
                        hueFragment.refreshColors();
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                final BlurButtonFragment opacityFragment = (BlurButtonFragment)childFragmentManager.findFragmentByTag(BlurButtonFragment.class.getName());
                if (opacityFragment != null) {
                    opacityFragment.refreshProgress();
                }
                final FilterFragment filterFragment = (FilterFragment)childFragmentManager.findFragmentByTag(FilterFragment.class.getName());
                if (filterFragment != null) {
                    filterFragment.refreshViews();
                    // A filter detail page open in the sub panel is closed once the filter list
                    // has been refreshed.
                    if (this.subFragment != null && this.subFragment instanceof FilterDetailFragment) {
                        this.hideSubOptionPanel();
                    }
                }
                final SubOptionsFragment adjustFragment = (SubOptionsFragment)childFragmentManager.findFragmentByTag(SubOptionsFragment.class.getName());
                if (adjustFragment != null) {
                    adjustFragment.refreshChildFragments();
                }
                final BlurSliderFragment blurFragment = (BlurSliderFragment)childFragmentManager.findFragmentByTag(BlurSliderFragment.class.getName());
                if (blurFragment != null) {
                    blurFragment.refreshProgress();
                }
                final EditorSubFragment editorSubFragment = (EditorSubFragment)childFragmentManager.findFragmentByTag(EditorSubFragment.class.getName());
                if (editorSubFragment != null) {
                    editorSubFragment.updateUi();
                }
                final BlendModeFragment blendFragment = (BlendModeFragment)childFragmentManager.findFragmentByTag(BlendModeFragment.class.getName());
                if (blendFragment != null) {
                    blendFragment.refreshFilterList();
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void refreshHue() {
        if (this.isContextAlive()) {
            // Refreshes only the hue fragment, and only if it is attached under its class-name
            // tag.
            final StickerHueFragment hueFragment = (StickerHueFragment)this.getChildFragmentManager().findFragmentByTag(StickerHueFragment.class.getName());
            if (hueFragment != null) {
                hueFragment.refreshColors();
            }
        }
    }

    // Copies the frame sticker's values into the shared editor state, falling back to defaults
    public final void applyStickerSettings() {
        // An empty or missing color becomes -2. Color.parseColor throws IllegalArgumentException
        // on a string it can't parse, and only refreshOptions wraps this method in a catch.
        ViewDefaults.frameColor = this.frameSticker != null && this.frameSticker.getColor() != null && !this.frameSticker.getColor().isEmpty() ? Color.parseColor(this.frameSticker.getColor()) : -2;
        // Opacity goes through intValue, so any fractional part is dropped before the value widens
        // to float; stickerAlpha gets the same value, and a missing opacity means 100.
        ViewDefaults.stickerOpacity = this.frameSticker != null && this.frameSticker.getOpacity() != null ? this.frameSticker.getOpacity().intValue() : 100.0F;
        ViewDefaults.stickerAlpha = this.frameSticker != null && this.frameSticker.getOpacity() != null ? this.frameSticker.getOpacity().intValue() : 100.0F;
        // A missing angle falls back to 180, a missing blend to "Normal", and a missing image or
        // filter name to an empty string.
        ViewDefaults.frameImageAngle = this.frameSticker != null && this.frameSticker.getImageAngle() != null ? this.frameSticker.getImageAngle().floatValue() : 180.0F;
        ViewDefaults.stickerImage = this.frameSticker != null && this.frameSticker.getStickerImage() != null && !this.frameSticker.getStickerImage().isEmpty() ? this.frameSticker.getStickerImage() : "";
        ViewDefaults.stickerBlurValue = this.frameSticker != null && this.frameSticker.getBlurValue() != null ? this.frameSticker.getBlurValue().floatValue() : 0.0F;
        ViewDefaults.stickerBlendFilter = this.frameSticker != null && this.frameSticker.getBlendFilter() != null ? this.frameSticker.getBlendFilter() : "Normal";
        ViewDefaults.stickerFilterName = this.frameSticker != null && this.frameSticker.getFilterName() != null && !this.frameSticker.getFilterName().isEmpty() ? this.frameSticker.getFilterName() : "";
        // From here on a missing field keeps the value already in ViewDefaults instead of
        // resetting it, so these adjustments stay as they were when the sticker doesn't set them.
        ViewDefaults.stickerFilterValue = this.frameSticker != null && this.frameSticker.getFilterValue() != null ? this.frameSticker.getFilterValue().intValue() : ViewDefaults.stickerFilterValue;
        ViewDefaults.stickerBrightness = this.frameSticker != null && this.frameSticker.getBrightness() != null ? this.frameSticker.getBrightness().floatValue() : ViewDefaults.stickerBrightness;
        ViewDefaults.stickerContrast = this.frameSticker != null && this.frameSticker.getContrast() != null ? this.frameSticker.getContrast().floatValue() : ViewDefaults.stickerContrast;
        ViewDefaults.stickerExposure = this.frameSticker != null && this.frameSticker.getExposure() != null ? this.frameSticker.getExposure().floatValue() : ViewDefaults.stickerExposure;
        ViewDefaults.stickerSaturation = this.frameSticker != null && this.frameSticker.getSaturation() != null ? this.frameSticker.getSaturation().floatValue() : ViewDefaults.stickerSaturation;
        ViewDefaults.stickerWarmth = this.frameSticker != null && this.frameSticker.getWarmth() != null ? this.frameSticker.getWarmth().floatValue() : ViewDefaults.stickerWarmth;
        ViewDefaults.stickerSharpness = this.frameSticker != null && this.frameSticker.getSharpness() != null ? this.frameSticker.getSharpness().floatValue() : ViewDefaults.stickerSharpness;
        ViewDefaults.highlights = this.frameSticker != null && this.frameSticker.getHighlights() != null ? this.frameSticker.getHighlights().floatValue() : ViewDefaults.highlights;
        ViewDefaults.stickerVignette = this.frameSticker != null && this.frameSticker.getVignette() != null ? this.frameSticker.getVignette().floatValue() : ViewDefaults.stickerVignette;
    }
}
