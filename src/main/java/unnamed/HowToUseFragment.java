/*
 * Shows a how-to screen with two tabs, tools and design, in a view pager linked to a TabLayout.
 * onCreate reads an optional search tag, and onCreateView inflates the layout, links the tabs to
 * the pager and registers for inset callbacks. onViewCreated then builds the adapter and passes
 * the tag to the tools tab. Inset callbacks pad the toolbar and push the bottom spacing into each
 * child tab, and onDestroyView drops the view references.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.MyViewPager;

public class HowToUseFragment extends BaseFragment2 implements InsetsListener {
  TabPagerAdapter2 adapter;
  
  private TabLayout tabLayout;
  
  private MyViewPager viewpager;
  
  /**
   * Forwarded to LearnToolsFragment under the same "learn_tools_tag" key. Bundle.getString returns
   * null when the key is missing, which replaces this empty default.
   */
  private String defaultSearchTag = "";
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null)
      this.defaultSearchTag = bundle.getString("learn_tools_tag"); 
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_how_to_use, container, false);
    this.viewpager = view.findViewById(R.id.viewpager);
    this.tabLayout = (TabLayout)view.findViewById(R.id.tabs);
    // Linked before any adapter exists; the tabs follow the adapter once onViewCreated sets it.
    this.tabLayout.setupWithViewPager(this.viewpager);
    AppCallbacks appCallbacks = AppCallbacks.getInstance();
    View rootview = getRootview();
    // Registers this fragment to receive systemBarSpacing callbacks for the root view.
    AppCallbacks.setLayoutInsetsListener(rootview, this);
    return view;
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    TabPagerAdapter2 tabPagerAdapter2 = this.adapter;
    if (tabPagerAdapter2 != null)
      this.adapter = null; 
    // Clears the pager's views and adapter, and the tab listeners and tabs, so the destroyed view
    // hierarchy is no longer referenced from this fragment.
    ViewGroup viewGroup = this.viewpager;
    if (viewGroup != null) {
      viewGroup.removeAllViews();
      this.viewpager.setAdapter(null);
      this.viewpager = null;
    } 
    if (this.tabLayout != null) {
      this.tabLayout.clearOnTabSelectedListeners();
      this.tabLayout.removeAllTabs();
      this.tabLayout = null;
    } 
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    removeToolBarElevation();
    updateProVisibility();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    configureToolBar("How To Use ?");
    removeToolBarElevation();
    ViewPager viewPager = this.viewpager;
    // The child fragment manager nests the tab fragments under this fragment.
    this.adapter = new TabPagerAdapter2(getChildFragmentManager());
    if (viewPager != null)
      try {
        Fragment learnToolsFragment = new LearnToolsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("learn_tools_tag", this.defaultSearchTag);
        learnToolsFragment.setArguments(bundle);
        TabPagerAdapter2 tabPagerAdapter2 = this.adapter;
        String title = getString(R.string.learn_tools);
        // The fragments and titles lists are filled in step, so tab 0 is tools and tab 1 is
        // design, matching their list indices.
        tabPagerAdapter2.fragments.add(learnToolsFragment);
        tabPagerAdapter2.titles.add(title);
        tabPagerAdapter2 = this.adapter;
        LearnDesignFragment learnDesignFragment = new LearnDesignFragment();
        title = getString(R.string.learn_design);
        tabPagerAdapter2.fragments.add(learnDesignFragment);
        tabPagerAdapter2.titles.add(title);
        viewPager.setAdapter(this.adapter);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }  
    // Relies on onCreateView having assigned tabLayout, since it is not null-checked here.
    this.tabLayout.addOnTabSelectedListener(new HowToUseTabListener(this));
  }
  
  @Override
  public void systemBarSpacing(int top, int bottom) {}
  
  @Override
  public void systemBarSpacing(int top, int height, int spacing) {
    // Skips all work when the host activity is gone or the fragment is not attached.
    if (!AppUtils2.isContextAlive(this.baseActivity) || !isAdded())
      return; 
    if (getToolbarView() != null)
      getToolbarView().setPadding(0, top, 0, 0); 
    TabPagerAdapter2 tabPagerAdapter2 = this.adapter;
    // Each child tab whose own activity is alive and which is added gets the height as its list's
    // bottom padding and as its bottom anchor's height. For example, height 48 gives a 48-pixel
    // padding and a 48-pixel anchor; other tabs are skipped.
    if (tabPagerAdapter2 != null && tabPagerAdapter2.fragments.size() > 0)
      for (int i = 0; i < this.adapter.fragments.size(); i++) {
        if (i < this.adapter.fragments.size() && this.adapter.getItem(i) != null) {
          Fragment fragment = this.adapter.getItem(i);
          if (fragment != null && fragment instanceof LearnDesignFragment) {
            LearnDesignFragment learnDesignFragment = (LearnDesignFragment)fragment;
            if (!AppUtils2.isContextAlive(learnDesignFragment.activity) || !learnDesignFragment.isAdded())
              continue; 
            View view = learnDesignFragment.recyclerView;
            if (view != null)
              view.setPadding(0, 0, 0, height); 
            view = learnDesignFragment.bottomAnchor;
            if (view != null) {
              ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
              layoutParams.height = height;
              learnDesignFragment.bottomAnchor.setLayoutParams(layoutParams);
            } 
            continue;
          } 
          if (fragment != null && fragment instanceof LearnToolsFragment) {
            LearnToolsFragment learnToolsFragment = (LearnToolsFragment)fragment;
            if (!AppUtils2.isContextAlive(learnToolsFragment.activity) || !learnToolsFragment.isAdded())
              continue; 
            View list = learnToolsFragment.toolsList;
            if (list != null)
              list.setPadding(0, 0, 0, height); 
            View view = learnToolsFragment.bottomAnchorView;
            if (view != null) {
              ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
              layoutParams.height = height;
              learnToolsFragment.bottomAnchorView.setLayoutParams(layoutParams);
            } 
          } 
        } 
      }  
  }
}
