/*
 * Fragment that shows a single-tab pager with a cancel button. onAttach creates the pager adapter,
 * onCreateView binds the views, and onViewCreated adds one SessionFragment carrying this
 * fragment's listener, title and arguments before linking the pager and tab layout. Cancel
 * notifies the listener and pops the parent back stack; onDestroy drops the references and
 * detaches listeners and the adapter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.talrono.obshapecrop.ui.view.ObCShapeNonSwipeableViewPager;

public class ShapeCropTabFragment extends Fragment implements View.OnClickListener {

    public ObCShapeNonSwipeableViewPager viewPager;
    /**
     * Must be set before onViewCreated, where it is copied into the tab fragment; onClick casts it
     * to ShapeFooterHandler outside the try, so another type throws there.
     */
    public ShapeFooter listener;
    /**
     * Read once in onViewCreated as both the tab fragment's title and the tab label.
     */
    public String title;
    public Bundle arguments;
    public MaterialButton cancelButton;

    public TabPagerAdapter2 pagerAdapter;
    public TabLayout tabLayout;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView and onViewCreated, so the adapter exists when the tab
        // is added.
        pagerAdapter = new TabPagerAdapter2(getChildFragmentManager());

    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ViewIds.btnCancel) {
            if (listener != null) {
                ((ShapeFooterHandler) listener).onCancel();
            }
            try {
                FragmentManager fragmentManager = ShapeCropTabFragment.this.getFragmentManager();
                // The pop only happens when the parent manager has entries; otherwise the fragment
                // stays on screen.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    ShapeCropTabFragment.this.getChildFragmentManager().getBackStackEntryCount();
                }
                Logger3.log();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved here and handed unchanged to the tab fragment in onViewCreated.
        arguments = getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is chosen by a tablet check; findViewById returns null for any id the chosen
        // layout lacks, leaving that field null.
        View inflate = layoutInflater.inflate(Assertions.isTablet(getContext()) ?
                ObColorLayouts.ob_cs_sub_fragment_new_tab : ObColorLayouts.ob_cs_sub_fragment_new, viewGroup, false);
        viewPager = inflate.findViewById(ViewIds.viewpager);
        tabLayout = inflate.findViewById(ViewIds.tabLayout);
        cancelButton = inflate.findViewById(ViewIds.btnCancel);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (arguments != null) {
            arguments = null;
        }
        MaterialButton materialButton = cancelButton;
        if (materialButton != null) {
            materialButton.setOnClickListener(null);
            cancelButton = null;
        }
        TabLayout tabLayout2 = tabLayout;
        if (tabLayout2 != null) {
            tabLayout2.clearOnTabSelectedListeners();
            tabLayout = null;
        }
        ObCShapeNonSwipeableViewPager viewPager2 = viewPager;
        if (viewPager2 != null) {
            // Child views are removed and the adapter detached before the field is cleared.
            viewPager2.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger3.log();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            TabPagerAdapter2 adapter = pagerAdapter;
            // If any piece is missing the tab is not added, but the cancel button is still wired
            // below.
            if (!(adapter == null || viewPager == null || tabLayout == null)) {
                ShapeFooter listener = this.listener;
                String title = this.title;
                SessionFragment sessionFragment = new SessionFragment();
                sessionFragment.listener = listener;
                sessionFragment.title = title;
                sessionFragment.setArguments(arguments);
                adapter.fragments.add(sessionFragment);
                adapter.titles.add(title);
                ObCShapeNonSwipeableViewPager viewPager2 = viewPager;
                viewPager2.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MaterialButton materialButton = cancelButton;
        if (materialButton != null) {
            materialButton.setOnClickListener(this);
        }
    }
}
