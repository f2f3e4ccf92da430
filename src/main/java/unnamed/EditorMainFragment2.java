/*
 * Bottom editing panel for a background. A horizontal tab strip, backed by SubOptAdapter over the
 * tabs list, switches which option fragment fills the main container, and a separate sub-panel can
 * slide in over it. onViewCreated builds the six option fragments, hands each the listener, fills
 * the tabs through refreshTabs, then selects and opens the tab with id 1. When the fragment
 * becomes visible, setExtraTabsEnabled turns the extra tabs on or off according to ViewDefaults
 * text and asks every attached child editor to refresh. Fragments are placed and looked up by
 * their class name used as tag, and most UI work is skipped unless isContextReady holds.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class EditorMainFragment2 extends BaseFragment3 implements View.OnClickListener {

    public ImageView cancelButton;
    public RecyclerView tabRecycler;
    /**
     * Each option fragment receives this reference in onViewCreated, and the cancel button calls
     * closeEditor on it. It therefore has to be assigned before the view is created.
     */
    public EditorFragment listener;

    /**
     * Read from the "sample_width" and "sample_height" arguments in onCreate; both stay 0 when the
     * fragment has no arguments.
     */
    public float sampleWidth;
    public float sampleHeight;
    public FrameLayout subFragmentLayout;
    public ColorEditorFragment blendFragment;
    public BackgroundOptionsFragment editFragment;
    public EditorControlsFragment2 blurFragment;
    public BackgroundScaleFragment scaleFragment;
    public CommonEditorOptionsFragment filterFragment;
    public FilterOptionsFragment effectFragment;
    /**
     * Created only in onViewCreated and only when the context is ready, so it can be null, which
     * is why each caller checks it.
     */
    public SubOptAdapter adapter;
    /**
     * Ad-free state cached in onCreate and compared with the store again in onResume.
     */
    public boolean premium;
    /**
     * Handed to filterFragment, and to any CommonEditorOptionsFragment already present in the
     * child manager.
     */
    public ArrayList extraItems;
    /**
     * The same list instance is given to the adapter, so refreshTabs can clear and refill it and
     * then call notifyDataSetChanged to redraw the strip without building a new adapter.
     */
    public final ArrayList tabs = new ArrayList<>();
    public boolean showExtraTabs = false;
    /**
     * Set in onAttach from the tablet check, which runs before onCreateView, so the layout choice
     * is known when the view is inflated.
     */
    public boolean useOptTab = false;

    /**
     * Returns at once while the panel is visible, so a second call does not replace the fragment
     * already shown. It then replaces the content of layoutSubFragment1 and slides the panel in;
     * any Throwable is printed and swallowed.
     */
    public final void showSubFragment(BaseFragment3 fragment) {
        try {
            if (subFragmentLayout.getVisibility() == View.VISIBLE) return;
            if (isContextReady()) {
                FragmentManager fragm = getChildFragmentManager();
                if (fragm != null) {
                    androidx.fragment.app.FragmentTransaction trans = fragm.beginTransaction();
                    // Using the class name as tag lets refreshChildFragments and
                    // setExtraTabsEnabled find this fragment later with findFragmentByTag.
                    trans.replace(R.id.layoutSubFragment1, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss lets the change go through even after the host has
                    // saved its state; the cost is that the change can be missing after a restore.
                    trans.commitAllowingStateLoss();
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_to_top_enter);
                    if (subFragmentLayout != null) {
                        subFragmentLayout.setVisibility(View.VISIBLE);
                        subFragmentLayout.startAnimation(anim);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only hides the panel, and only when it is visible; the fragment inside stays in the child
     * manager.
     */
    public final void hideSubFragment() {
        try {
            if (isContextReady()) {
                if (subFragmentLayout != null && subFragmentLayout.getVisibility() == View.VISIBLE) {
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_top_to_bottom_exit);
                    subFragmentLayout.startAnimation(anim);
                    subFragmentLayout.setVisibility(View.GONE);
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Puts a tab's fragment into layoutMain, using enter and exit animations. Like the sub-panel,
     * the fragment is tagged with its class name.
     */
    public final void openFragment(Fragment fragment) {
        try {
            if (isContextReady()) {
                FragmentManager fragm = getChildFragmentManager();
                if (fragm != null) {
                    androidx.fragment.app.FragmentTransaction trans = fragm.beginTransaction();
                    trans.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    trans.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    trans.commitAllowingStateLoss();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Pushes fresh values into the ruler, color, gradient and options pickers. These live in the
     * EditorSubOptFragment's own child manager, so they are looked up there; any that are absent
     * are skipped.
     */
    public final void refreshChildFragments() {
        if (isContextReady()) {
            EditorSubOptFragment subOptView = (EditorSubOptFragment) getChildFragmentManager().findFragmentByTag(EditorSubOptFragment.class.getName());
            if (subOptView != null && subOptView.canUpdateUi()) {
                FragmentManager subOptFrag = subOptView.getChildFragmentManager();
                RulerControlFragment5 rulerFragment = (RulerControlFragment5) subOptFrag.findFragmentByTag(RulerControlFragment5.class.getName());
                if (rulerFragment != null)
                    rulerFragment.updateValueDisplay();
                ColorPickerFragment3 colorPickerFragment = (ColorPickerFragment3) subOptFrag.findFragmentByTag(ColorPickerFragment3.class.getName());
                if (colorPickerFragment != null)
                    colorPickerFragment.refreshSelectedColor();
                GradientColorFragment2 gradientPickerFragment = (GradientColorFragment2) subOptFrag.findFragmentByTag(GradientColorFragment2.class.getName());
                if (gradientPickerFragment != null)
                    gradientPickerFragment.updateColorList();
                EditorOptionsFragment editorOptionsFragment = (EditorOptionsFragment) subOptFrag.findFragmentByTag(EditorOptionsFragment.class.getName());
                if (editorOptionsFragment != null)
                    editorOptionsFragment.refreshSelection();
            }
        }
    }

    /**
     * Removes each tab's fragment in its own transaction. A tab with no fragment, such as the
     * border tab with id 7, is skipped, and an empty list does nothing.
     */
    public final void detachTabFragments() {
        Fragment tabFragment;
        if (tabs != null && tabs.size() > 0) {
            for (TabItem tabItem : (ArrayList<TabItem>) tabs) {
                tabFragment = tabItem.getFragment();
                if (tabFragment != null) {
                    FragmentManager manager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction manpulator = ListUtils.newTransaction(manager, manager);
                    manpulator.remove(tabFragment);
                    manpulator.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Tablets get the tab layout variant in onCreateView.
        useOptTab = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        if (isContextReady()) {
            int id = view.getId();
            // Only the cancel button is handled. The click is ignored when listener is null or the
            // context is not ready.
            if (id == R.id.btnCancel && listener != null) {
                listener.closeEditor();
            }
        }
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        if (getArguments() != null) {
            sampleWidth = getArguments().getFloat("sample_width");
            sampleHeight = getArguments().getFloat("sample_height");
        }
        AppStateStore store = AppStateStore.getInstance();
        premium = store.isPurchasedAdFree();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater1, ViewGroup viewGroup, Bundle state) {
        View view;
        if (useOptTab) {
            view = layoutInflater1.inflate(R.layout.fragment_editor_main_opt_tab, viewGroup, false);
        } else {
            view = layoutInflater1.inflate(R.layout.fragment_editor_main_opt, viewGroup, false);
        }
        cancelButton = view.findViewById(R.id.btnCancel);
        tabRecycler = view.findViewById(R.id.recycleTabText);
        subFragmentLayout = view.findViewById(R.id.layoutSubFragment1);
        // The panel starts hidden; otherwise the visibility check in showSubFragment would block
        // the first opening.
        if (subFragmentLayout != null) {
            subFragmentLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        detachTabFragments();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener is detached and the reference dropped here, because a new button is found
        // the next time the view is created.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        detachTabFragments();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppStateStore store = AppStateStore.getInstance();
        // When the store's ad-free flag no longer matches the cached value, premium is set to true
        // and the tab strip is redrawn so tab badges can reflect it.
        if (premium != store.isPurchasedAdFree()) {
            premium = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        if (cancelButton != null)
            cancelButton.setOnClickListener(this);

        // A new set of option fragments is built each time the view is created, and each receives
        // the same listener under a different field name.
        editFragment = new BackgroundOptionsFragment();
        editFragment.backgroundEditor = listener;
        // The sample size is shared through static fields of the edit fragment.
        BackgroundOptionsFragment.sampleWidth = sampleWidth;
        BackgroundOptionsFragment.sampleHeight = sampleHeight;
        blurFragment = new EditorControlsFragment2();
        blurFragment.host = listener;
        scaleFragment = new BackgroundScaleFragment();
        scaleFragment.scaleListener = listener;
        filterFragment = new CommonEditorOptionsFragment();
        filterFragment.optionsStore = listener;
        filterFragment.optionItems = extraItems;
        effectFragment = new FilterOptionsFragment();
        effectFragment.presenter = listener;
        blendFragment = new ColorEditorFragment();
        blendFragment.colorPicker = listener;
        // Runs before the adapter is built, so the adapter sees a filled list from its first bind.
        refreshTabs();
        if (isContextReady()) {
            adapter = new SubOptAdapter(activity, tabs);
            LinearLayoutManager layoutManager = LayoutManagerFactory.createLinear(0);
            if (tabRecycler != null && adapter != null) {
                tabRecycler.setLayoutManager(layoutManager);
                tabRecycler.setAdapter(adapter);
                adapter.itemClickListener = new TaggedHolder2(this, 9);
            }
            // Opens the tab with id 1 as the default. refreshTabs always adds it first, which is
            // why the strip scrolls to position 0. The loop stops at the first match, and nothing
            // opens when the list is empty.
            if (tabRecycler != null && adapter != null && tabs != null && tabs.size() > 0) {
                for (TabItem tabItem : (ArrayList<TabItem>) tabs) {
                    if (tabItem.getId() == 1) {
                        adapter.selectedId = 1;
                        tabRecycler.scrollToPosition(0);
                        openFragment(tabItem.getFragment());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        if (isContextReady()) {
            // A CommonEditorOptionsFragment already held by the child manager may be a different
            // instance from filterFragment, for example one restored by the manager, so it is
            // given the same extraItems.
            CommonEditorOptionsFragment extraFragment = (CommonEditorOptionsFragment) getChildFragmentManager()
                    .findFragmentByTag(CommonEditorOptionsFragment.class.getName());
            if (extraFragment != null) {
                extraFragment.optionItems = extraItems;
            }
        }
    }

    /**
     * Rebuilds the tab list in a fixed order: edit (1) and border (7) always. With extra tabs on,
     * it adds blur (2) and scale (3), then filter (4) and effect (5) only when isSupportedOpenElgs
     * is true, then blend (6). For example, with extras on and that check false, the ids are 1, 7,
     * 2, 3, 6, five tabs. When the context is not ready the list keeps its old contents.
     */
    public final void refreshTabs() {
        if (isContextReady()) {
            tabs.clear();
            tabs.add(new TabItem(1, getString(R.string.background_edit), editFragment));
            tabs.add(new TabItem(7, getString(R.string.background_border), null, true));
            if (showExtraTabs) {
                tabs.add(new TabItem(2, getString(R.string.background_blur), blurFragment));
                tabs.add(new TabItem(3, getString(R.string.background_scale), scaleFragment));
                if (AppStateStore.getInstance().isSupportedOpenElgs()) {
                    tabs.add(new TabItem(4, getString(R.string.background_filter), filterFragment, true));
                    tabs.add(new TabItem(5, getString(R.string.background_effect), effectFragment, true));
                }
                tabs.add(new TabItem(6, getString(R.string.background_blend), blendFragment, true));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Extra tabs are on when either text is non-empty. For example, an empty prefixText
            // with a valueText of "x" enables them; both null or both empty disables them.
            boolean enableExtra = (ViewDefaults.prefixText != null && !ViewDefaults.prefixText.isEmpty())
                    || (ViewDefaults.valueText != null && !ViewDefaults.valueText.isEmpty());
            setExtraTabsEnabled(enableExtra);
        }
    }

    /**
     * Stores the flag and rebuilds the tabs, then asks each editor fragment found in the child
     * manager to refresh itself; fragments that are absent are skipped. The whole method is inside
     * one try, and the inner try blocks keep a failure in those three refreshes from cancelling
     * the later ones.
     */
    public final void setExtraTabsEnabled(boolean state) {
        try {
            showExtraTabs = state;
            refreshTabs();
            if (isContextReady()) {
                FragmentManager fm = getChildFragmentManager();
                BackgroundParams params = (BackgroundParams) fm.findFragmentByTag(BackgroundParams.class.getName());
                if (params != null)
                    params.updateView();
                EditorControlsFragment2 touchBackgroundController = (EditorControlsFragment2) fm.findFragmentByTag(EditorControlsFragment2.class.getName());
                if (touchBackgroundController != null)
                    touchBackgroundController.updateValueText();
                CommonEditorOptionsFragment commonEditorOptionsFragment = (CommonEditorOptionsFragment) fm.findFragmentByTag(CommonEditorOptionsFragment.class.getName());
                if (commonEditorOptionsFragment != null)
                    commonEditorOptionsFragment.refreshOptions();
                FilterOptionsFragment filterOptionsFragment = (FilterOptionsFragment) fm.findFragmentByTag(FilterOptionsFragment.class.getName());
                if (filterOptionsFragment != null)
                    filterOptionsFragment.refreshAdapter();
                ColorEditorFragment colorEditorFragment = (ColorEditorFragment) fm.findFragmentByTag(ColorEditorFragment.class.getName());
                if (colorEditorFragment != null)
                    colorEditorFragment.showColorPanel();
                BackgroundScaleFragment backgroundScaleFragment = (BackgroundScaleFragment) fm.findFragmentByTag(BackgroundScaleFragment.class.getName());
                if (backgroundScaleFragment != null) {
                    try {
                        backgroundScaleFragment.resetOptionStyles();
                        backgroundScaleFragment.highlightSelectedOption();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                PixelOffsetMatrixFilterFragment pixelOffsetMatrixFilterFragment = (PixelOffsetMatrixFilterFragment) fm.findFragmentByTag(PixelOffsetMatrixFilterFragment.class.getName());
                if (pixelOffsetMatrixFilterFragment != null)
                    pixelOffsetMatrixFilterFragment.refreshFilter();
                GradientColorPickerFragment gradientColorPickerFragment = (GradientColorPickerFragment) fm.findFragmentByTag(GradientColorPickerFragment.class.getName());
                if (gradientColorPickerFragment != null) {
                    try {
                        gradientColorPickerFragment.refreshColorList();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // The page background's Pattern page holds its list inside the sub panel (BackgroundSubFragment).
                BackgroundSubFragment backgroundSub = (BackgroundSubFragment) fm.findFragmentByTag(BackgroundSubFragment.class.getName());
                // When no BackgroundSubFragment is attached, the texture list is looked up in this
                // fragment's own manager instead.
                TextureOptionsFragment2 textureOptionsFragment = (TextureOptionsFragment2) (backgroundSub != null ? backgroundSub.getChildFragmentManager() : fm).findFragmentByTag(TextureOptionsFragment2.class.getName());
                if (textureOptionsFragment != null) {
                    try {
                        textureOptionsFragment.updateOptions();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                EditorSubOptFragment subOptView = (EditorSubOptFragment) fm.findFragmentByTag(EditorSubOptFragment.class.getName());
                // The ruler is refreshed only when the sub-options fragment reports it can update
                // its UI.
                if (subOptView != null && subOptView.canUpdateUi()) {
                    RulerControlFragment5 rulerControlFragment5 = (RulerControlFragment5) subOptView.getChildFragmentManager().findFragmentByTag(RulerControlFragment5.class.getName());
                    if (rulerControlFragment5 != null)
                        rulerControlFragment5.updateValueDisplay();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * True only while the inherited activity reference is alive and this fragment is added, which
     * guards every use of getChildFragmentManager and getString above.
     */
    public final boolean isContextReady() {
        return AppUtils2.isContextAlive(activity) && isAdded();
    }
}
