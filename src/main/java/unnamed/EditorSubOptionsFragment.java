/*
 * Drives a panel of four stroke tabs (off, size, glow, color) shown in a horizontal RecyclerView,
 * each backed by a child fragment placed in the layoutMain container. onViewCreated builds the
 * child fragments and the tab list, hands each child the shared editor, wires the adapter and
 * picks a starting tab through selectOption. selectOption updates the adapter's selectedId and
 * swaps the child in through showFragment. On tablets a configuration change repeats the starting
 * selection and refreshes the visible child. The back button closes the editor's active panel and
 * asks the parent fragment to hide this panel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sticker-stroke sub-option panel. Lists four tabs: {@code off}, {@code size}, {@code glow}
 * and {@code color}; selecting a tab shows its child fragment in {@code layoutMain}. Each
 * child gets the {@link #editor} reference.
 */
public class EditorSubOptionsFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Tab ids: used both as TabItem ids and as the adapter's selectedId, and selectOption matches
     * tabs by these values, not by list position.
     */
    private static final int STROKE_OFF = 29;
    private static final int STROKE_SIZE = 30;
    private static final int STROKE_GLOW = 31;
    private static final int STROKE_COLOR = 32;

    /**
     * Rebuilt in onViewCreated and cleared first, so a recreated view does not add a second set of
     * four tabs.
     */
    public final ArrayList<TabItem> options = new ArrayList<>();

    public RecyclerView optionsRecycler;
    public SubOptAdapter optionsAdapter;

    public ImageView backButton;
    public ShadowOffFragment strokeOffFragment;
    public StrokeSizeFragment strokeSizeFragment;
    public GlowFragment strokeGlowFragment;
    public ColorListFragment strokeColorFragment;
    /**
     * Read only as a test for 0 before a starting tab is chosen; at any other value an initialized
     * session selects no tab.
     */
    public int selectedIndex = 0;
    /**
     * Must be set before onViewCreated, because the child fragments copy it there; a later change
     * does not reach children already created.
     */
    public EditorFragment editor;

    /** Whether the tablet layout is used; read once in onAttach. */
    public boolean useTabletLayout = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read here so onCreateView, which runs after onAttach, can pick the tablet or phone
        // layout.
        useTabletLayout = AppUtils2.isTablet(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int position = ViewDefaults.selectedPosition;

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        bundle.getString("analytic_event_param_name");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Tablet and phone use separate layouts.
        if (useTabletLayout) {
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt, container, false);
        }

        // May be null if the inflated layout lacks the id; the adapter wiring and selectOption
        // check for that.
        optionsRecycler = (RecyclerView) view.findViewById(R.id.recycleSubOpt);
        backButton = view.findViewById(R.id.btnBack);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isReady()) {
            return; // Fragment no longer attached.
        }
        if (backButton != null)
        {
            backButton.setOnClickListener(this);
        }

        // A fresh set of child fragments is made each time the view is created; the color child
        // receives the editor as its color listener instead of an editor field.
        strokeOffFragment = new ShadowOffFragment();
        strokeOffFragment.editor = editor;

        strokeSizeFragment = new StrokeSizeFragment();
        strokeSizeFragment.editor = editor;

        strokeGlowFragment = new GlowFragment();
        strokeGlowFragment.editor = editor;

        strokeColorFragment = new ColorListFragment();
        strokeColorFragment.colorListener = editor;

        if (isReady()) {
            if (options.size() > 0)
            {
                options.clear();
            }

            options.add(new TabItem(STROKE_OFF, getString(R.string.sticker_stroke_off), strokeOffFragment));
            options.add(new TabItem(STROKE_SIZE, getString(R.string.sticker_stroke_size), strokeSizeFragment));
            options.add(new TabItem(STROKE_GLOW, getString(R.string.sticker_stroke_glow), strokeGlowFragment));
            options.add(new TabItem(STROKE_COLOR, getString(R.string.sticker_stroke_color), strokeColorFragment));
        }
        if (isReady()) {
            // The adapter shares the same options list, so it shows the four tabs just added.
            optionsAdapter = new SubOptAdapter(baseActivity, options);
            optionsAdapter.selectedId = STROKE_OFF; // "off" is selected by default.

            RecyclerView rv;

            LinearLayoutManager linearLayout = LayoutUtils.createLayoutManager(LinearLayoutManager.HORIZONTAL);
            rv = optionsRecycler;
            if (rv != null && optionsAdapter != null) {
                rv.setLayoutManager(linearLayout);
                optionsRecycler.setAdapter(optionsAdapter);

                // A tapped tab is selected by its id; if the item is null the position is passed
                // instead, and positions 0 to 3 match none of the ids 29 to 32, so selectOption
                // changes nothing.
                optionsAdapter.clickListener = (position, item) -> selectOption(item != null ? item.getId() : position);
            }

            // Example: with ViewDefaults.isInitialized true and selectedIndex 0 the size tab (30)
            // opens; with it false, selectedIndex is reset to 0 and the off tab (29) opens.
            if (ViewDefaults.isInitialized) {
                if (selectedIndex == 0) {
                    selectOption(STROKE_SIZE);
                }
            } else {
                selectedIndex = 0;
                selectOption(STROKE_OFF);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!isReady()) {
            return;
        }
        // Only the tablet layout refreshes on configuration change; the phone layout keeps its
        // current tab and child.
        if (useTabletLayout) {
            refreshOptions();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; clicks from any other view return at once.
        int id = view.getId();
        if (id != R.id.btnBack) {
            return;
        }

        EditorFragment editor = this.editor;
        if (editor != null) {
            // The editor's active panel is closed before the parent hides this panel.
            editor.closeActivePanel();
        }

        // The parent is either StickerEditFragment2 or EditorMainFragment; let it close this panel.
        if (getParentFragment() != null && getParentFragment() instanceof StickerEditFragment2) {
            StickerEditFragment2 fragment = (StickerEditFragment2) getParentFragment();
            if (fragment != null) {
                fragment.hideSubPanel();
            }
        } else if (getParentFragment() != null && getParentFragment() instanceof EditorMainFragment) {
            EditorMainFragment fragment2 = (EditorMainFragment) getParentFragment();
            if (fragment2 != null) {
                fragment2.hideSubOptionPanel();
            }
        }
    }

    // ── Widget Hookup methods ───────────────────────────────────────────────────────────

    /** Adds the given child fragment to the {@code layoutMain} container, tagged by its class name. */
    public final void showFragment(@NonNull Fragment oVar) {
        try {
            if (!isReady()) {
                return; // Fragment no longer attached.
            }
            // The child manager is used so the tab content lives inside this fragment and goes
            // away with it.
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            androidx.fragment.app.FragmentTransaction openTransactions =
                    fragmentManager.beginTransaction();
            openTransactions.setCustomAnimations(R.anim.anim_bottom_to_top_enter,
                    R.anim.anim_current_to_bottom_exit);
            // Tagging by class name lets refreshOptions find the shown child with
            // findFragmentByTag; replace removes whatever child was in layoutMain before.
            openTransactions.replace(R.id.layoutMain, oVar, oVar.getClass().getName());
            // Allowing state loss keeps a commit after the activity has saved its state from
            // throwing; any other failure is caught and printed.
            openTransactions.commitAllowingStateLoss();
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    // ── Lifecycle tear-down overrides ────────────────────────────────────────────────────

    /**
     * Removes every tab's child fragment from the child fragment manager.
     */
    public final void removeChildFragments() {
        // Each tab's fragment is removed in its own transaction; this runs from both onDestroy and
        // onDetach, so it can run twice for one fragment instance.
        if (options != null) {
            if (options.size() > 0) {
                for (TabItem tabItem : options) {
                    if (tabItem.getFragment() != null) {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = ListUtils.newTransaction(fragmentManager, fragmentManager);
                        transaction.remove(tabItem.getFragment());
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Whether the base activity is still alive and this fragment is added.
     */
    public final boolean isReady() {
        // Used as the guard before every fragment-manager or resource access, since getString and
        // getChildFragmentManager need the fragment to be added.
        return AppUtils2.isContextAlive(baseActivity) && isAdded();
    }

    // ── Lifecycle overrides continued ──────────────────────────────────────────────────

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ImageView button;
        button = backButton;
        if (button != null) {
            // The listener is cleared and the reference dropped so the destroyed view is not held
            // past onDestroyView.
            button.setOnClickListener(null);
            backButton = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeChildFragments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeChildFragments();
    }

    // ── Widget Hookup methods continued ───────────────────────────────────────────────

    /**
     * Selects the first tab whose id matches {@code itemId}, shows its fragment and refreshes
     * the adapter. Does nothing when no tab matches. Selecting {@code off} also scrolls the
     * list to position 1.
     */
    public final void selectOption(int itemId) {
        // Returns without change when the adapter is not yet built or there are no tabs, which is
        // the case before onViewCreated has run.
        if (optionsAdapter == null) {
            return;
        }
        if (options == null) {
            return;
        }
        if (options.size() <= 0) {
            return;
        }
        Iterator<TabItem> iterator = options.iterator();
        while (iterator.hasNext()) {
            TabItem next = iterator.next();
            if (next.getId() != itemId) {
                continue;
            }
            // Picking the off tab also scrolls the tab list to position 1.
            if (itemId == STROKE_OFF) {
                RecyclerView rv = optionsRecycler;
                if (rv != null) {
                    rv.scrollToPosition(1);
                }
            }
            // selectedId is set before notifyDataSetChanged so the redrawn list highlights the new
            // tab; example: selectOption(31) marks the glow tab and shows the glow fragment.
            optionsAdapter.selectedId = itemId;
            showFragment(next.getFragment());
            optionsAdapter.notifyDataSetChanged();
            return;
        }
    }

    /**
     * Reselects the tab and refreshes the color, size and glow child fragments after a
     * configuration change.
     */
    public final void refreshOptions() {
        try {
            // Repeats the starting selection rule used in onViewCreated.
            if (ViewDefaults.isInitialized) {
                if (selectedIndex == 0) {
                    selectOption(STROKE_SIZE);
                }
            } else {
                selectedIndex = 0;
                selectOption(STROKE_OFF);
            }
            if (!isReady()) {
                return; // Fragment no longer attached.
            }
            FragmentManager fm = getChildFragmentManager();

            // Since showFragment replaces the layoutMain child, at most the fragment of the
            // current tab is found here; the off tab has no refresh step.
            ColorListFragment colorListFragment = (ColorListFragment) fm.findFragmentByTag(ColorListFragment.class.getName());
            if (colorListFragment != null) {
                colorListFragment.refreshSelection();
            }
            StrokeSizeFragment strokeSizeFragment = (StrokeSizeFragment) fm.findFragmentByTag(StrokeSizeFragment.class.getName());
            if (strokeSizeFragment != null) {
                strokeSizeFragment.refreshView();
            }
            GlowFragment glowFragment = (GlowFragment) fm.findFragmentByTag(GlowFragment.class.getName());
            if (glowFragment != null) {
                glowFragment.syncProgress();
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }
}
