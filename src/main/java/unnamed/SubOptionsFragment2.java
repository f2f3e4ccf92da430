/*
 * Builds a horizontal sub-menu of four sticker options (Z, X and Y rotation and flip), each backed
 * by a child fragment shown in R.id.layoutMain. onViewCreated creates the children, wires each one
 * to the EditorFragment listener, fills items, installs the adapter with Z rotation selected and
 * shows that child. Children are added with their class name as the tag. refreshChildFragments
 * uses that tag to find and refresh the ruler children when the page becomes visible or, on
 * tablets, when the configuration changes. The back button closes the editor's active panel, and
 * the children are removed again in onDestroy and onDetach.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class SubOptionsFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Final and kept across view recreation, so its contents outlive a single view; onViewCreated
     * clears it before refilling.
     */
    public final ArrayList<SubMenuItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public SubMenuAdapter adapter;

    /**
     * Passed to every child fragment, under whichever field name that child uses.
     */
    public EditorFragment listener;

    public RulerControlsFragment2 zRotationFragment;
    public RulerControlFragment2 xRotationFragment;
    public RulerFragment2 yRotationFragment;
    public StickerFlipFragment flipFragment;

    public ImageView backButton;
    public boolean isTablet = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isTablet = ActivityUtils.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        if (isTablet) {
            // Tablets inflate a separate layout; the same view ids are looked up in either one.
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt, container, false);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recycleSubOpt);
        backButton = (ImageView) view.findViewById(R.id.btnBack);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ((isReady())) {
            if (backButton != null) {
                backButton.setOnClickListener(this);
            }

            // New child instances are made on every view creation, replacing any kept from an
            // earlier view.
            zRotationFragment = new RulerControlsFragment2();
            zRotationFragment.controller = listener;
            xRotationFragment = new RulerControlFragment2();
            xRotationFragment.controller = listener;
            yRotationFragment = new RulerFragment2();
            yRotationFragment.listener = listener;
            flipFragment = new StickerFlipFragment();
            flipFragment.flipListener = listener;

            if (isReady()) {
                // Without this clear, a second onViewCreated on the same instance would add four
                // more entries, leaving eight rows.
                if (items.size() > 0) {
                    items.clear();
                }
                // The ids 17 to 20 tie each row to its child; 17 is also the preset selection and
                // the child shown first.
                items.add(new SubMenuItem(17, getString(R.string.sticker_ZRotation), zRotationFragment));
                items.add(new SubMenuItem(18, getString(R.string.sticker_XRotation), xRotationFragment));
                items.add(new SubMenuItem(19, getString(R.string.sticker_YRotation), yRotationFragment));
                items.add(new SubMenuItem(20, getString(R.string.sticker_Flip), flipFragment));
            }

            if (isReady()) {
                adapter = new SubMenuAdapter(context, items);
                adapter.selectedId = 17;
                // The horizontal layout manager puts the four options in one scrolling row.
                LinearLayoutManager layoutManager = DateUtils2.createLinearLayoutManager(LinearLayoutManager.HORIZONTAL);
                if (recyclerView != null) {
                    if (adapter != null) {
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.listener = new DecorViewHelper(this, 10);
                    }
                }
                // Open the Z rotation option first
                if (items != null && items.size() > 0) {
                    for (SubMenuItem item : items) {
                        if (item.getId() == 17) {
                            showFragment(item.getFragment());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Guards calls that need an attached fragment, such as getString and getChildFragmentManager,
     * which throw when the fragment is not attached.
     */
    public final boolean isReady() {
        return ActivityUtils.isContextAlive(context) && isAdded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the click listener so the destroyed button no longer points at this fragment.
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                if (listener != null) {
                    // Only the editor's popup closes: the graphic panel stays open on its tabs
                    // (onBackPress would close the whole panel).
                    listener.closeActivePanel();
                }
                // When the parent is not an StickerEditFragment2, only the listener hears about the
                // back press.
                if (this.getParentFragment() != null && this.getParentFragment() instanceof StickerEditFragment2) {
                    StickerEditFragment2 mainFrag = (StickerEditFragment2) this.getParentFragment();
                    if (mainFrag != null) {
                        mainFrag.hideSubPanel();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        bundle = this.getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes whichever ruler child is currently added.
        if (isVisibleToUser) {
            refreshChildFragments();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isReady()) {
            if (isTablet) {
                refreshChildFragments();
            }
        }
    }

    /**
     * Each lookup uses the class-name tag given in showFragment; a child that is not currently
     * added returns null and is skipped. The flip child has no refresh step here.
     */
    public final void refreshChildFragments() {
        try {
            if (isReady()) {
                androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
                RulerControlFragment2 rulerControlFragment = (RulerControlFragment2) fm.findFragmentByTag(RulerControlFragment2.class.getName());
                if (rulerControlFragment != null) {
                    rulerControlFragment.refreshValue();
                }
                RulerFragment2 rulerFragment = (RulerFragment2) fm.findFragmentByTag(RulerFragment2.class.getName());
                if (rulerFragment != null) {
                    rulerFragment.refreshValueText();
                }
                RulerControlsFragment2 rulerControlsFragment = (RulerControlsFragment2) fm.findFragmentByTag(RulerControlsFragment2.class.getName());
                if (rulerControlsFragment != null) {
                    rulerControlsFragment.refreshValueText();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * replace removes whatever is in layoutMain before adding the given fragment, so only one
     * option child is shown at a time.
     */
    public final void showFragment(androidx.fragment.app.Fragment fragment) {
        try {
            if (isReady()) {
                androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    fragmentTransaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss avoids the exception a plain commit throws after
                    // state is saved, but the change may then be lost if that state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFragments();
    }

    /**
     * Each child gets its own remove transaction, and rows without a fragment are skipped. This
     * runs from both onDestroy and onDetach.
     */
    public final void removeFragments() {
        if (items != null && items.size() > 0) {
            androidx.fragment.app.FragmentManager fm;
            for (SubMenuItem item : items) {
                if (item.getFragment() != null) {
                    fm = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = ViewUtils.beginTransaction(fm, fm);
                    ft.remove(item.getFragment());
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeFragments();
    }
}
