/*
 * Presents the sub-options of the selected text effect as tabs. onViewCreated builds five option
 * fragments wired to the same listener and TextEffect, then fills options with TabItems chosen by
 * effect name (46 intensity, 47 thickness, 48 direction, 49 color). It binds the tabs to the
 * RecyclerView through a SubOptAdapter, marks the effect's first tab, and shows that tab's
 * fragment in layoutMain through the child fragment manager. The back button notifies the listener
 * and asks a TextEditFragment parent to hide the panel. Tab fragments are removed when this
 * fragment is destroyed or detached.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class TextEffectSubOptFragment extends BaseFragment3 implements View.OnClickListener {
    public ImageView backButton;
    public TextIntensityFragment intensityFragment;
    public TextThicknessControlFragment thicknessFragment;
    public EditControlFragment directionFragment;
    public ColorEditorFragment2 colorFragment;
    public GlitchColorTabFragment glitchColorFragment;
    public SubOptAdapter adapter;
    public EditorFragment listener;
    public RecyclerView recyclerView;
    public TextEffect textEffect;
    /**
     * Shared with SubOptAdapter, which receives this same list, so refilling it changes what the
     * adapter shows.
     */
    public final ArrayList options = new ArrayList();
    /**
     * Set in onAttach, before onCreateView reads it to pick the tablet or phone layout.
     */
    public boolean isTablet = false;

    /**
     * Replaces the content of layoutMain with the given fragment, tagged with its class name so
     * refreshEffectOptions can find the color editor by that tag. Nothing happens when the view is
     * not ready, and any Throwable from the transaction is printed and swallowed.
     */
    public final void showFragment(Fragment fragment) {
        try {
            if (isViewReady()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss does not throw when the state is already saved, at
                    // the cost of the change possibly being lost on restore.
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Runs from both onDestroy and onDetach. Each tab with a fragment gets its own remove
     * transaction, and an empty or null list does nothing.
     */
    public final void removeOptionFragments() {
        ArrayList arrayList = this.options;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        Iterator it = this.options.iterator();
        while (it.hasNext()) {
            TabItem tabItem = (TabItem) it.next();
            if (tabItem.getFragment() != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ListUtils.beginTransaction(fragmentManager, fragmentManager);
                transaction.remove(tabItem.getFragment());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * The activity context must still be alive and the fragment must be added; most UI work here
     * checks this first.
     */
    public final boolean isViewReady() {
        return AppUtils2.isContextAlive(baseActivity) && isAdded();
    }

    /**
     * Shows the fragment of the first tab with that id. An id with no tab leaves layoutMain
     * unchanged, e.g. 46 for Glitch, whose tabs are 48 and 49.
     */
    public final void selectOption(int optionId) {
        ArrayList arrayList = this.options;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        Iterator it = this.options.iterator();
        while (true) {
            if (it.hasNext()) {
                TabItem tabItem = (TabItem) it.next();
                if (tabItem.getId() == optionId) {
                    showFragment(tabItem.getFragment());
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        // Only the back button is handled, and only while the view is ready.
        if (isViewReady() && view.getId() == R.id.btnBack) {
            EditorFragment editorFragment = this.listener;
            if (editorFragment != null) {
                editorFragment.onMenuClosed();
            }
            // The listener above is told regardless; only a TextEditFragment parent is asked to
            // hide the panel and restore state with null.
            if (getParentFragment() == null || !(getParentFragment() instanceof TextEditFragment)) {
                return;
            }
            TextEditFragment textEditFragment = (TextEditFragment) getParentFragment();
            if (textEditFragment != null) {
                textEditFragment.hideSubOptionPanel();
                textEditFragment.restoreState(null);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        // If either layout lacks btnBack or recycleSubOpt, the matching field stays null, and
        // later steps check for that.
        if (this.isTablet) {
            inflate = layoutInflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_common_editor_sub_opt, viewGroup, false);
        }
        this.backButton = (ImageView) inflate.findViewById(R.id.btnBack);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycleSubOpt);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeOptionFragments();
    }

    @Override
    public final void onDestroyView() {
        // Dropping the click listener and the reference keeps the destroyed view from being held
        // by this fragment.
        super.onDestroyView();
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.backButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        removeOptionFragments();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The option fragments are recreated each time the view is created, so a recreated view
        // gets fresh instances for its tabs.
        if (isViewReady()) {
            ImageView imageView = this.backButton;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
            EditorFragment textEditorListener = this.listener;
            TextEffect textEffect = this.textEffect;
            TextIntensityFragment intensityFragment = new TextIntensityFragment();
            intensityFragment.editorListener = textEditorListener;
            intensityFragment.effect = textEffect;
            intensityFragment.holding = true;
            this.intensityFragment = intensityFragment;
            EditorFragment textEditorListener2 = this.listener;
            TextEffect textEffect2 = this.textEffect;
            TextThicknessControlFragment thicknessControlFragment = new TextThicknessControlFragment();
            thicknessControlFragment.editorListener = textEditorListener2;
            thicknessControlFragment.textEffect = textEffect2;
            thicknessControlFragment.pressed = true;
            this.thicknessFragment = thicknessControlFragment;
            EditorFragment textEditorListener3 = this.listener;
            EditControlFragment editControlFragment = new EditControlFragment();
            editControlFragment.listener = textEditorListener3;
            // The direction fragment takes only the listener, not the effect.
            this.directionFragment = editControlFragment;
            EditorFragment textEditorListener4 = this.listener;
            TextEffect textEffect3 = this.textEffect;
            ColorEditorFragment2 colorEditorFragment = new ColorEditorFragment2();
            colorEditorFragment.colorPicker = textEditorListener4;
            colorEditorFragment.colorSelectListener = textEffect3;
            this.colorFragment = colorEditorFragment;
            EditorFragment textEditorListener5 = this.listener;
            TextEffect textEffect4 = this.textEffect;
            GlitchColorTabFragment glitchColorTabFragment = new GlitchColorTabFragment();
            glitchColorTabFragment.listener = textEditorListener5;
            glitchColorTabFragment.textEffect = textEffect4;
            this.glitchColorFragment = glitchColorTabFragment;
            if (isViewReady()) {
                // Clearing first keeps tabs from piling up when the view is created again.
                this.options.clear();
                TextEffect textEffect5 = this.textEffect;
                if (textEffect5 != null) {
                    String effectName = textEffect5.getEffectName();
                    // getClass() throws NullPointerException for a null effect name before the
                    // switch is reached.
                    effectName.getClass();
                    // The offered tabs depend on the selected effect
                    switch (effectName) {
                        // Names are matched case-sensitively; a name not listed adds no tabs and
                        // leaves the list empty.
                        case "Glitch":
                            this.options.add(new TabItem(48, getString(R.string.text_effect_direction), this.directionFragment));
                            this.options.add(new TabItem(49, getString(R.string.text_effect_color), this.glitchColorFragment));
                            break;
                        case "Neon":
                            TextIntensityFragment intensityFragment2 = this.intensityFragment;
                            this.options.add(new TabItem(46, getString(R.string.text_effect_intensity), intensityFragment2));
                            break;
                        case "Splice":
                            this.options.add(new TabItem(47, getString(R.string.text_effect_thickness), this.thicknessFragment));
                            this.options.add(new TabItem(48, getString(R.string.text_effect_direction), this.directionFragment));
                            this.options.add(new TabItem(49, getString(R.string.text_effect_color), this.colorFragment));
                            break;
                        case "Echo":
                            this.options.add(new TabItem(48, getString(R.string.text_effect_direction), this.directionFragment));
                            this.options.add(new TabItem(49, getString(R.string.text_effect_color), this.colorFragment));
                            break;
                        case "Hollow":
                            this.options.add(new TabItem(47, getString(R.string.text_effect_thickness), this.thicknessFragment));
                            break;
                        case "Lift":
                            TextIntensityFragment intensityFragment3 = this.intensityFragment;
                            this.options.add(new TabItem(46, getString(R.string.text_effect_intensity), intensityFragment3));
                            break;
                    }
                }
                // On first creation the adapter is still null. On a recreated view the old
                // adapter, which shares options, is refreshed before being replaced below.
                RecyclerView.Adapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }
            }
            if (isViewReady()) {
                SubOptAdapter editToolbarAdapter = new SubOptAdapter(baseActivity, this.options);
                this.adapter = editToolbarAdapter;
                TextEffect textEffect6 = this.textEffect;
                if (textEffect6 != null) {
                    String effectName2 = textEffect6.getEffectName();
                    effectName2.getClass();
                    // selectedId is the id of the first tab added above for each effect, e.g.
                    // Splice gets 47, its thickness tab.
                    switch (effectName2) {
                        case "Glitch":
                            editToolbarAdapter.selectedId = 48;
                            break;
                        case "Neon":
                            editToolbarAdapter.selectedId = 46;
                            break;
                        case "Splice":
                            editToolbarAdapter.selectedId = 47;
                            break;
                        case "Echo":
                            editToolbarAdapter.selectedId = 48;
                            break;
                        case "Hollow":
                            editToolbarAdapter.selectedId = 47;
                            break;
                        case "Lift":
                            editToolbarAdapter.selectedId = 46;
                            break;
                    }
                }
                LinearLayoutManager createLayoutManager = LayoutUtils.createLayoutManager(0);
                RecyclerView recyclerView = this.recyclerView;
                // Binding happens only when the RecyclerView was found in the inflated layout.
                if (recyclerView != null && this.adapter != null) {
                    recyclerView.setLayoutManager(createLayoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                    this.adapter.callback = new AdapterCallback(this, 15);
                }
                // 46 is tried first and finds nothing for effects with no intensity tab; the
                // switch below then shows the effect's first tab, so Neon and Lift have their tab
                // shown twice.
                selectOption(46);
                TextEffect textEffect7 = this.textEffect;
                if (textEffect7 != null) {
                    String effectName3 = textEffect7.getEffectName();
                    effectName3.getClass();
                    switch (effectName3) {
                        case "Glitch":
                            selectOption(48);
                            return;
                        case "Neon":
                            selectOption(46);
                            return;
                        case "Splice":
                            selectOption(47);
                            return;
                        case "Echo":
                            selectOption(48);
                            return;
                        case "Hollow":
                            selectOption(47);
                            return;
                        case "Lift":
                            selectOption(46);
                            return;
                        // An unknown effect name leaves layoutMain without a tab fragment, since
                        // its tab list is empty.
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * Looks up the color editor by the class-name tag that showFragment uses, so it only acts
     * while that ColorEditorFragment2 is in the child manager, as for Splice and Echo. The Glitch
     * color tab is a different class and is not matched.
     */
    public final void refreshEffectOptions() {
        if (isViewReady()) {
            ColorEditorFragment2 colorEditorFragment = (ColorEditorFragment2) getChildFragmentManager().findFragmentByTag(ColorEditorFragment2.class.getName());
            if (colorEditorFragment != null) {
                colorEditorFragment.selectColorFromList();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshEffectOptions();
    }
}
