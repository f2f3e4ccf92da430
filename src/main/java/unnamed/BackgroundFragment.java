/*
 * Drives a background options panel with four tabs (solid, gradient, pattern, theme), each backed
 * by a child fragment that is handed the host editorFragment. onViewCreated builds the child
 * fragments and the tab list, wires a horizontal strip adapter and shows tab 42 in layoutMain.
 * showFragment tags every child with its class name, and refreshLayout relies on that tag to find
 * and refresh the children when the panel becomes visible or the editor's zoom level has changed.
 * A second overlay area, layoutSubFragment, holds a pattern size page and swaps visibility with
 * the strip's back button.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class BackgroundFragment extends BaseFragment3
        implements View.OnClickListener {
    /**
     * Copied into each child fragment in onViewCreated, so it has to be assigned before the view
     * is created or the children receive null.
     */
    public EditorFragment editorFragment;


    public RecyclerView recyclerView;
    /**
     * The adapter is given this same list, so buildTabs clears and refills it in place instead of
     * replacing it.
     */
    public final ArrayList<TabItem> tabs = new ArrayList<>();


    public SubOptAdapter adapter;
    public ShadowPresenter solidFragment;
    public GradientColorFragment4 gradientFragment;
    public TextureOptionsFragment3 patternFragment;
    public TextThemeOptionsFragment themeFragment;
    public FrameLayout subFragmentLayout;
    /**
     * Zoom level seen when the tabs were last built; refreshLayout rebuilds only when
     * ViewDefaults.zoomLevel differs from it.
     */
    public int currentZoom = ViewDefaults.zoomLevel;
    public boolean isTablet = false;

    public ImageView backButton;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Decided here, before onCreateView, because it selects which layout to inflate and later
        // gates refreshes on configuration changes.
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;


        if (isTablet) {
            rootView = inflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_common_editor_sub_opt, container, false);
        }

        backButton = rootView.findViewById(R.id.btnBack);
        recyclerView = rootView.findViewById(R.id.recycleSubOpt);


        // Overlay container for showInSubLayout; its visibility is what hideSubPanel checks before
        // closing anything.
        subFragmentLayout = rootView.findViewById(R.id.layoutSubFragment);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //update zoomLevel
        this.currentZoom = ViewDefaults.zoomLevel;

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        // The solid, gradient and pattern children each receive the editor through a different
        // field, plus an analytics name argument that tells the sub-menus apart.
        ShadowPresenter solid = new ShadowPresenter();
        solid.editorFragment = editorFragment;
        Bundle solidArgs = new Bundle();
        solidArgs.putString("analytic_event_param_name", "sub_menu_text_background_solid");
        solid.setArguments(solidArgs);
        this.solidFragment = solid;

        GradientColorFragment4 gradient = new GradientColorFragment4();
        gradient.colorPresenter = editorFragment;
        Bundle gradientArgs = new Bundle();
        gradientArgs.putString("analytic_event_param_name", "sub_menu_text_background_gradient");
        gradient.setArguments(gradientArgs);
        this.gradientFragment = gradient;

        TextureOptionsFragment3 pattern = new TextureOptionsFragment3();
        pattern.callback = editorFragment;
        Bundle patternArgs = new Bundle();
        patternArgs.putString("analytic_event_param_name", "sub_menu_text_background_pattern");
        pattern.setArguments(patternArgs);
        this.patternFragment = pattern;

        this.themeFragment = TextThemeOptionsFragment.newInstance(editorFragment, "sub_menu_text_background_theme");

        // buildTabs needs the fragment attached for getString; on a fresh view the adapter is
        // still null, so the notify below only matters when one remains from an earlier view.
        buildTabs();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


        // Shows the solid tab (id 42) as the default page in layoutMain.
        showTabById(42);

        if (isReady()) {
            adapter = new SubOptAdapter(activity, tabs);
            // Id 42 marks the solid tab as highlighted in the strip, matching the page shown.
            adapter.selectedId = 42;

            LinearLayoutManager manager = LayoutUtils.newLinearLayoutManager(RecyclerView.HORIZONTAL);
            if (recyclerView != null && adapter != null) {
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);

                adapter.itemClickListener = new MultiListener2(
                        this,
                        14
                );

            }

            showTabById(42);
        }
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnBack) {

            if (editorFragment != null) {
                // Only the editor's popup closes: the text panel stays open on its tabs
                // (onBackPress would close the whole panel).
                editorFragment.closeActivePanel();
            }

            // Only when nested inside a TextEditFragment is the parent asked to close its
            // sub-option panel and restore its state.
            if (getParentFragment() != null
                    && getParentFragment() instanceof TextEditFragment) {
                TextEditFragment parentFragment = (TextEditFragment) getParentFragment();
                if (parentFragment != null) {
                    parentFragment.hideSubOptionPanel();
                    parentFragment.restoreState(null);
                }
            }
        }
    }

    /**
     * Ids 42 to 45 are what showTabById and adapter.selectedId match against; when the fragment is
     * not ready, the existing list is left unchanged.
     */
    public final void buildTabs() {
        if (isReady()) {
            tabs.clear();
            this.tabs.add(new TabItem(42, getString(R.string.text_solid), solidFragment));
            this.tabs.add(new TabItem(43, getString(R.string.text_gradient), gradientFragment));
            this.tabs.add(new TabItem(44, getString(R.string.text_pattern), patternFragment));


            this.tabs.add(new TabItem(45, getString(R.string.text_theme), themeFragment));
        }
    }

    /**
     * Overlays a pattern size page in layoutSubFragment above the tab content; hideSubPanel
     * reverses this, and any failure is only logged.
     */
    public final void showInSubLayout(PatternSizeFragment fragment) {
        try {
            if (isReady()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    // Uses the same class-name tag scheme as showFragment; replace leaves at most
                    // this one fragment in the overlay container.
                    fragmentTransaction.replace(R.id.layoutSubFragment, fragment, fragment.getClass().getName());
                    fragmentTransaction.commitAllowingStateLoss();

                    // Apply animation
                    Animation enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_to_top_enter);

                    if (subFragmentLayout != null) {
                        subFragmentLayout.setVisibility(View.VISIBLE);
                        subFragmentLayout.startAnimation(enterAnimation);
                    }
                    // The size page brings its own Back (to the pattern list): the strip's Back hides meanwhile.
                    if (backButton != null) {
                        backButton.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Throwable error) {
            error.printStackTrace();
        }
    }


    /**
     * Replaces the page in layoutMain; the class-name tag is how refreshLayout later finds the
     * solid, gradient or pattern child. commitAllowingStateLoss lets this run even after state has
     * been saved, at the cost of the change not being restored.
     */
    public final void showFragment(Fragment fragment) {
        try {
            if (isReady()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);

                    fragmentTransaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    fragmentTransaction.commitAllowingStateLoss();

                }
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }


    /**
     * Linear search over tabs; an unknown id or an empty list shows nothing. Example:
     * showTabById(44) passes the pattern fragment to showFragment.
     */
    public final void showTabById(int i) {
        if (tabs != null && tabs.size() > 0) {
            for (TabItem tabItem : tabs) {
                if (tabItem.getId() == i) {
                    showFragment(tabItem.getFragment());
                    break;
                }
            }
        }
    }

    /**
     * Called from both onDetach and onDestroy; each tab fragment is removed in its own
     * transaction, and state-loss commits let this run late in the lifecycle.
     */
    public final void removeChildFragments() {
        if (tabs != null && tabs.size() > 0) {
            for (TabItem tabItem : tabs) {
                if (tabItem.getFragment() != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = ListUtils.newTransaction(fragmentManager, fragmentManager);
                    transaction.remove(tabItem.getFragment());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    // hide sub panel layout
    public final void hideSubPanel() {
        try {
            // Does nothing unless the overlay is showing, so repeated calls are harmless and the
            // back button is restored only once.
            if (subFragmentLayout != null) {
                if (subFragmentLayout.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(activity,
                            R.anim.anim_top_to_bottom_exit);
                    subFragmentLayout.startAnimation(animation);
                    subFragmentLayout.setVisibility(View.GONE);
                    if (backButton != null) {
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Guards every transaction and getString call: the activity must be alive and this fragment
     * added.
     */
    public final boolean isReady() {
        return AppUtils2.isContextAlive(activity)
                && isAdded();
    }

    // Refresh color list
    public final void refreshLayout() {
        try {
            // rebuild the tabs when the zoom level changed
            if (this.currentZoom != ViewDefaults.zoomLevel) {
                this.currentZoom = ViewDefaults.zoomLevel;

                buildTabs();
                if (adapter != null) {
                    adapter.selectedId = 42;
                    adapter.notifyDataSetChanged();
                }

                showTabById(42);
            }

            // Each child is looked up by the class-name tag showFragment gave it, and a missing
            // one is skipped; an error in one refresh is logged without stopping the others.
            if (isReady()) {
                FragmentManager fragmentManager = getChildFragmentManager();

                // refresh solid color fragment
                ShadowPresenter tempColorPickerFragment = (ShadowPresenter)
                        fragmentManager.findFragmentByTag(ShadowPresenter.class.getName());
                if (tempColorPickerFragment != null) {
                    try {
                        tempColorPickerFragment.refreshAdapter();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                // refresh gradient color fragment
                GradientColorFragment4 gradientColorFragment = (GradientColorFragment4)
                        fragmentManager.findFragmentByTag(GradientColorFragment4.class.getName());
                if (gradientColorFragment != null) {
                    try {
                        gradientColorFragment.refreshGradientList();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                // refresh pattern color fragment
                TextureOptionsFragment3 patternFragment = (TextureOptionsFragment3)
                        fragmentManager.findFragmentByTag(TextureOptionsFragment3.class.getName());
                // A pattern refresh first closes any size page that showInSubLayout overlaid.
                if (patternFragment != null) {
                    // hide sub panel layout
                    hideSubPanel();

                    try {
                        patternFragment.updateAdapter();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes when the panel becomes visible, picking up any zoom change since the last
        // build.
        if (isVisibleToUser) {
            refreshLayout();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets refresh here, and only while attached.
        if (isReady()) {
            if (isTablet) {
                refreshLayout();
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        removeChildFragments();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The listener and the button reference are dropped with the view; showInSubLayout and
        // hideSubPanel null-check the button for that reason.
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeChildFragments();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }
    }

}
