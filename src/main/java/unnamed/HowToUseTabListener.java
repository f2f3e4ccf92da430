package unnamed;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the "how to use" screen (tools / design tabs). The pager follows the tabs by
 * itself; switching tabs closes the soft keyboard a search on the other tab may have left open.
 */
public final class HowToUseTabListener implements TabLayout.OnTabSelectedListener {
    public final HowToUseFragment fragment;

    public HowToUseTabListener(HowToUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Activity activity = fragment.getActivity();
        if (activity != null && fragment.isAdded()) {
            KeyboardUtils.hideKeyboard(activity);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
