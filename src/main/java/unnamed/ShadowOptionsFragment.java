/*
 * Hosts the text-shadow sub-options. onViewCreated builds five child fragments sharing the editor
 * listener, lists them as tabs in a horizontal SubOptAdapter and opens a default one; selectOption
 * marks a tab selected and swaps its fragment into R.id.layoutMain through the child fragment
 * manager. refreshFragments re-picks the default tab and re-syncs the shadow, color, blur and
 * opacity children it finds, running when the page becomes visible and, on tablets, on
 * configuration changes. Child fragments are removed on destroy and detach, and back closes the
 * editor's active panel and the parent's sub-option panel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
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

/**
 * Shows the text shadow sub-options as tabs and swaps in the matching child fragment.
 */
public class ShadowOptionsFragment extends BaseFragment3 implements View.OnClickListener {
    public RecyclerView optionsRecycler;
    public SubOptAdapter adapter;
    /**
     * Tab list rebuilt in onViewCreated; ids 28 to 32 are shadow, angle, blur, color and opacity.
     */
    public final ArrayList<TabItem> items = new ArrayList<>();
    public EditorFragment listener;
    public ImageView backButton;

    public ShadowFragment shadowFragment;
    public AngleFragment angleFragment;
    public EditorControlsFragment6 blurFragment;
    public ColorFragment3 colorFragment;
    public ControlFragment opacityFragment;

    /**
     * While 0, selectDefaultOption may open the angle tab; removeFragments resets it to 0.
     */
    public int selectedTab = 0;
    public boolean useTabletLayout = false;

    public final void showFragment(Fragment fragment) {
        try {
            // Runs only while the host activity is alive and the fragment is added, since the
            // child manager needs an attached fragment.
            if (isReady()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(
                            R.anim.anim_bottom_to_top_enter,
                            R.anim.anim_current_to_bottom_exit
                    );
                    // Replacing under the class name as tag is what lets refreshFragments find the
                    // shown child later.
                    fragmentTransaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    // Allowing state loss avoids the exception a plain commit throws after the
                    // host has saved its state.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void removeFragments() {
        selectedTab = 0;
        if (items != null && items.size() > 0) {
            for (TabItem tabItem : items) {
                // Each tab's fragment is removed in its own transaction.
                if (tabItem.getFragment() != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction
                            = ListUtils.beginTransaction(fragmentManager, fragmentManager);
                    fragmentTransaction.remove(tabItem.getFragment());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
        selectedTab = 0;
    }

    public final boolean isReady() {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    public final void selectOption(int textOptionId) {
        if (adapter != null && items != null && items.size() > 0) {
            for (TabItem tabItem : items) {
                // Only the first tab with a matching id is used; an unknown id, or a null adapter
                // after onDestroyView, changes nothing.
                if (tabItem.getId() == textOptionId) {
                    // The shadow tab also scrolls the strip to position 1.
                    if (textOptionId == 28 && optionsRecycler != null) {
                        optionsRecycler.scrollToPosition(1);
                    }
                    // Selection is set before the swap and the redraw so the strip highlights the
                    // tab now shown.
                    adapter.selectedId = textOptionId;
                    showFragment(tabItem.getFragment());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set here because onAttach runs before onCreateView, which picks the layout from it.
        useTabletLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View v) {
        if (!isReady()) return;

        if (v.getId() == R.id.btnBack) {
            if (listener != null) {
                // Only the editor's popup closes: the text panel stays open on its tabs
                // (onBackPress would close the whole panel).
                listener.closeActivePanel();
            }
            // After the editor's panel closes, the parent text editor hides its sub-option panel
            // and restores its state with a null argument.
            if (getParentFragment() != null && getParentFragment() instanceof TextEditFragment) {
                TextEditFragment fragment = (TextEditFragment) getParentFragment();
                if (fragment != null) {
                    fragment.hideSubOptionPanel();
                    fragment.restoreState(null);
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isReady()) return;

        // Only the tablet layout re-syncs its children on a configuration change.
        if (useTabletLayout) {
            refreshFragments();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            args.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = null;
        // Tablets get the tab layout; views not found stay null, and later code checks each for
        // null.
        if (useTabletLayout) {
            inflated = inflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, container, false);
        } else {
            inflated = inflater.inflate(R.layout.fragment_common_editor_sub_opt, container, false);
        }
        optionsRecycler = (RecyclerView) inflated.findViewById(R.id.recycleSubOpt);
        backButton = (ImageView) inflated.findViewById(R.id.btnBack);
        return inflated;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Child fragments are removed on both destroy and detach.
        removeFragments();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached and references dropped so they do not outlive the view; with
        // adapter null, selectOption does nothing until the view is rebuilt.
        if (optionsRecycler != null) {
            optionsRecycler.removeAllViews();
            optionsRecycler.setAdapter(null);
            optionsRecycler = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        removeFragments();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isReady()) return;

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        // Each child gets the same editor listener, through the field name its class uses.
        shadowFragment = new ShadowFragment();
        shadowFragment.listener = listener;

        angleFragment = new AngleFragment();
        angleFragment.listener = listener;

        blurFragment = new EditorControlsFragment6();
        blurFragment.listener = listener;

        colorFragment = new ColorFragment3();
        colorFragment.editor = listener;

        opacityFragment = new ControlFragment();
        opacityFragment.callback = listener;

        if (isReady()) {
            // Cleared first so recreating the view does not duplicate tabs.
            items.clear();
            items.add(new TabItem(28, getString(R.string.text_shadow), shadowFragment));
            items.add(new TabItem(29, getString(R.string.text_shadow_angle), angleFragment));
            items.add(new TabItem(30, getString(R.string.text_shadow_blur), blurFragment));
            items.add(new TabItem(31, getString(R.string.text_shadow_color), colorFragment));
            items.add(new TabItem(32, getString(R.string.text_shadow_opacity), opacityFragment));
        }

        if (isReady()) {
            adapter = new SubOptAdapter(this.activity, items);
            // Starts on the shadow tab; selectDefaultOption may then move it to angle.
            adapter.selectedId = 28;

            LinearLayoutManager layoutManager = LayoutUtils.createLinearLayoutManager(
                    RecyclerView.HORIZONTAL);

            if (optionsRecycler != null && adapter != null) {
                optionsRecycler.setLayoutManager(layoutManager);
                optionsRecycler.setAdapter(adapter);
                adapter.callback = new AdapterCallback(this, 16);
            }
            selectDefaultOption();
        }


    }

    public final void selectDefaultOption() {
        // With ViewDefaults.isVisible true the angle tab (29) opens only while selectedTab is 0;
        // otherwise selectedTab resets and the shadow tab (28) opens.
        if (ViewDefaults.isVisible) {
            if (selectedTab == 0) {
                selectOption(29);
            }
        } else {
            selectedTab = 0;
            selectOption(28);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-syncs whenever the page becomes visible to the user.
        if (isVisibleToUser) {
            refreshFragments();
        }
    }

    public final void refreshFragments() {
        try {
            if (isReady()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                // A named shape other than None turns the shadow flags off first, so the default
                // becomes the shadow tab.
                if (ViewDefaults.shapeName != null
                        && !ViewDefaults.shapeName.isEmpty()
                        && !ViewDefaults.shapeName.equals("None")) {
                    ViewDefaults.isVisible = false;
                    ViewDefaults.isShadowEnabled = false;
                }

                selectDefaultOption();

                // Children are found by the class-name tags set in showFragment; ones not in the
                // manager come back null and are skipped.
                ShadowFragment shadowFragment = (ShadowFragment) fragmentManager
                        .findFragmentByTag(ShadowFragment.class.getName());
                if (shadowFragment != null) {
                    shadowFragment.refreshState();
                }
                ColorFragment3 colorFragment = (ColorFragment3) fragmentManager
                        .findFragmentByTag(ColorFragment3.class.getName());
                if (colorFragment != null) {
                    // The color refresh has its own catch so a failure there still lets blur and
                    // opacity update.
                    try {
                        colorFragment.refreshColor();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                EditorControlsFragment6 blurSeekFragment = (EditorControlsFragment6) fragmentManager
                        .findFragmentByTag(EditorControlsFragment6.class.getName());
                if (blurSeekFragment != null) {
                    blurSeekFragment.syncProgress();
                }
                ControlFragment opacitySeekFragment = (ControlFragment) fragmentManager
                        .findFragmentByTag(ControlFragment.class.getName());
                if (opacitySeekFragment != null) {
                    opacitySeekFragment.resetProgress();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
