/*
 * Fragment showing a tabbed pager of Color, Gradient and Pattern pages. The pager adapter is made
 * in onAttach and the views are found in onCreateView. onViewCreated then fills the adapter with
 * three child fragments, each given the data activity as its listener, and binds the pager and
 * tabs; onDestroy undoes these links. The cancel button notifies the activity and pops the back
 * stack, and a tablet configuration change refreshes the current child page.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.talrono.obshapecrop.ui.view.ObCShapeNonSwipeableViewPager;

import java.util.ArrayList;

public class ShapeTabsFragment extends Fragment implements View.OnClickListener {
    /**
     * Built in onAttach, before onViewCreated reads it, and set to null in onDestroy.
     */
    public SwitchablePagerAdapter pagerAdapter;
    public TextView loadingIndicator;
    /**
     * Used as the listener of every child page and cast to ShapeFooter on cancel, so when set it
     * must also be a ShapeFooter.
     */
    public BaseActivity data;
    public ObCShapeNonSwipeableViewPager viewPager;
    public TabLayout tabLayout;
    public MaterialButton cancelButton;

    /**
     * Only Color and Gradient pages are refreshed; a current Pattern page, or no current page, is
     * left as it is.
     */
    public final void refreshChildFragment() {
        Fragment currentFragment = null;
        if (this.pagerAdapter != null) {
            currentFragment = this.pagerAdapter.currentPrimaryItem;
        }
        if (currentFragment instanceof ColorTabFragment) {
            ((ColorTabFragment) currentFragment).refreshLayout();
        } else if (currentFragment instanceof GradientTabFragment) {
            ((GradientTabFragment) currentFragment).refreshLayout();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Each attach creates a fresh, empty adapter on the child fragment manager, ready before
        // any view is built.
        this.pagerAdapter = new SwitchablePagerAdapter(getChildFragmentManager(), 1);
    }

    @Override
    public final void onClick(View view) {
        // Only the cancel button is handled; clicks from any other view that uses this listener
        // are ignored.
        if (view.getId() == ViewIds.btnCancel) {
            if (this.data != null) {
                BaseActivity baseActivity = this.data;
                ((ShapeFooter) baseActivity).onCancel();
            }
            // Pops the manager this fragment belongs to when it has entries. Otherwise the child
            // count is read and discarded, and any failure is only printed.
            try {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    Logger3.log();
                    return;
                }
                getChildFragmentManager().getBackStackEntryCount();
                Logger3.log();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentActivity activity = getActivity();
        // The refresh runs only on tablets, and only while the activity is alive and this fragment
        // is added.
        if (AppUtils2.isActivityAlive(activity) && isAdded() && AppUtils2.isTablet(activity)) {
            refreshChildFragment();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets inflate a separate layout. Both layouts need the four ids looked up below, or
        // the fields stay null and onViewCreated skips page setup.
        View inflate = inflater.inflate(AppUtils2.isTablet(getContext()) ? ObColorLayouts.ob_cs_sub_fragment_new_tab : ObColorLayouts.ob_cs_sub_fragment_new, container, false);
        this.loadingIndicator = (TextView) inflate.findViewById(ViewIds.loadingIndicator);
        this.viewPager = (ObCShapeNonSwipeableViewPager) inflate.findViewById(ViewIds.viewpager);
        this.tabLayout = (TabLayout) inflate.findViewById(ViewIds.tabLayout);
        this.cancelButton = (MaterialButton) inflate.findViewById(ViewIds.btnCancel);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        if (this.data != null) {
            this.data = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.tabLayout != null) {
            this.tabLayout.clearOnTabSelectedListeners();
            this.tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.loadingIndicator != null) {
            this.loadingIndicator = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Setup needs the adapter and both views. If any is missing, no pages are added and
            // the pager stays empty, but the listeners below are still attached.
            if (this.pagerAdapter != null) {
                if (this.viewPager != null) {
                    if (this.tabLayout != null) {
                        SwitchablePagerAdapter switchablePagerAdapter = this.pagerAdapter;
                        BaseActivity baseActivity = this.data;
                        // Every page gets the same host listener, and pages and source grow in
                        // step, one page and one title each time.
                        ColorTabFragment colorTabFragment = new ColorTabFragment();
                        colorTabFragment.listener = baseActivity;
                        String colorTitle = getString(ShapeCropStrings.ob_cs_color);
                        ((ArrayList) switchablePagerAdapter.pages).add(colorTabFragment);
                        ((ArrayList) switchablePagerAdapter.source).add(colorTitle);

                        SwitchablePagerAdapter gradientPagerAdapter = this.pagerAdapter;
                        BaseActivity gradientListener = this.data;
                        GradientTabFragment gradientTabFragment = new GradientTabFragment();
                        gradientTabFragment.listener = gradientListener;
                        String gradientTitle = getString(ShapeCropStrings.ob_cs_gradients);
                        ((ArrayList) gradientPagerAdapter.pages).add(gradientTabFragment);
                        ((ArrayList) gradientPagerAdapter.source).add(gradientTitle);

                        SwitchablePagerAdapter patternPagerAdapter = this.pagerAdapter;
                        BaseActivity patternListener = this.data;
                        PatternListFragment2 patternListFragment = new PatternListFragment2();
                        patternListFragment.listener = patternListener;
                        String patternTitle = getString(ShapeCropStrings.ob_cs_pattern);
                        ((ArrayList) patternPagerAdapter.pages).add(patternListFragment);
                        ((ArrayList) patternPagerAdapter.source).add(patternTitle);

                        // A limit of 3 with three pages keeps every page alive while switching
                        // between tabs.
                        this.viewPager.setOffscreenPageLimit(3);
                        this.viewPager.setAdapter(this.pagerAdapter);
                        // setupWithViewPager builds the tabs from the adapter, so it must come
                        // after setAdapter.
                        this.tabLayout.setupWithViewPager(this.viewPager);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.tabLayout != null) {
            // Set outside the try, so it is attached even if page setup threw.
            this.tabLayout.setOnTabSelectedListener(new BackgroundTabListener());
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }
    }
}
