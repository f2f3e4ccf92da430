/*
 * Hosts the brand-kit editor's tab panel: a cancel button, a horizontal tab strip and a container
 * where one tab's child fragment is shown at a time. onAttach picks a tablet or phone layout, and
 * onCreateView inflates it. onViewCreated then builds three tabs (image, text, edit), wires the
 * strip's adapter and opens the image tab. Cancel clicks go to the presenter. On tablets a
 * configuration change re-targets the selected tab in the strip, and onDestroy and onDetach remove
 * every tab fragment from the child fragment manager.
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
import java.util.Iterator;

public class EditorTabsFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Must be set before onViewCreated, so the image and text tabs receive it as their listener.
     * Cancel clicks are also forwarded to it.
     */
    public EditorFragment presenter;
    /**
     * Set in onAttach from the tablet check. onCreateView reads it to choose a layout, and
     * onConfigurationChanged reads it to enable the selected-tab update.
     */
    public boolean useOptLayout = false;
    public ImageView cancelButton;
    public RecyclerView tabRecyclerView;
    public SubOptAdapter tabAdapter;
    public ImageTabFragment imageTab;
    public BrandKitTextFragment brandText;
    public EditBrandKitFragment editBrandKitTab;
    /**
     * Tab entries in strip order, with ids 1, 2 and 3 for image, text and edit. onViewCreated
     * rebuilds the list, and the adapter and onConfigurationChanged read it.
     */
    public final ArrayList tabs = new ArrayList();

    /**
     * Replaces whatever sits in R.id.layoutMain with the given fragment, tagged by its class name,
     * using a bottom-to-top animation. commitAllowingStateLoss lets this run after state is saved,
     * and any throwable is only printed.
     */
    public final void showFragment(androidx.fragment.app.Fragment fragment) {
        try {
            if (canShowFragments()) {
                androidx.fragment.app.FragmentManager childFManager = getChildFragmentManager();
                if (childFManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = childFManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Removes each tab's fragment in its own transaction from FragmentTransactionHelper. Tabs
     * without a fragment, and an empty list, are skipped. Both onDestroy and onDetach call it, so
     * it can run twice for the same tabs.
     */
    public final void attachTabFragments() {
        ArrayList subList = this.tabs;
        if (subList == null || subList.size() <= 0) {
            return;
        }
        Iterator it = subList.iterator();
        while (it.hasNext()) {
            TabItem opt = (TabItem) it.next();
            if (opt.getFragment() != null) {
                androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionHelper.newTransaction(fragmentManager, fragmentManager);
                transaction.remove(opt.getFragment());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Guards all fragment and list work: the inherited activity must pass
     * AppUtils2.isContextAlive, and this fragment must currently be added.
     */
    public final boolean canShowFragments() {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.useOptLayout = AppUtils2.isTablet(context);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only the cancel button is handled. It asks the presenter to close the active panel, and
        // does nothing if no presenter is set.
        if (v.getId() != R.id.btnCancel) {
            return;
        }
        EditorFragment presenter = this.presenter;
        if (presenter != null) {
            presenter.closeActivePanel();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (canShowFragments()) {
            if (this.useOptLayout) {
                // Finds the list index of the tab whose id equals the adapter's selectedId. For
                // example, selectedId 2 with tabs 1, 2, 3 gives index 1. If no id matches, the
                // index stays -1 and nothing is posted.
                int selectedPosition = -1;
                SubOptAdapter adapter = this.tabAdapter;
                if (adapter != null) {
                    ArrayList opts = this.tabs;
                    if (opts != null && !opts.isEmpty()) {
                        int selectedOptId = adapter.selectedId;
                        int i = 0;
                        while (true) {
                            if (i < opts.size()) {
                                if (((TabItem) opts.get(i)).getId() == selectedOptId) {
                                    selectedPosition = i;
                                    break;
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                    }
                }
                RecyclerView recM = this.tabRecyclerView;
                if (recM != null) {
                    SubOptAdapter adapter2 = this.tabAdapter;
                    if (adapter2 != null && selectedPosition != -1) {
                        // Posting defers the work on the selected position until the RecyclerView
                        // has processed the configuration change.
                        recM.post(new UiTaskRunnable(selectedPosition, 5, this));
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView;
        // useOptLayout must already be set by onAttach. Both layouts need btnCancel and
        // recycleTabText, otherwise the matching fields are null and later steps skip them.
        if (this.useOptLayout) {
            fragmentView = inflater.inflate(R.layout.fragment_editor_main_opt_tab, container, false);
        } else {
            fragmentView = inflater.inflate(R.layout.fragment_editor_main_opt, container, false);
        }
        this.cancelButton = fragmentView.findViewById(R.id.btnCancel);
        this.tabRecyclerView = fragmentView.findViewById(R.id.recycleTabText);
        return fragmentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        attachTabFragments();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener and reference are dropped together with the view. onViewCreated wires the
        // button again for the next view.
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        attachTabFragments();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TabItem tabItem;
        super.onViewCreated(view, savedInstanceState);
        View imageViewCancel = this.cancelButton;
        if (imageViewCancel != null) {
            imageViewCancel.setOnClickListener(this);
        }
        EditorFragment presenter = this.presenter;
        // New tab fragments are made for every created view, and they replace earlier instances
        // when the list is rebuilt below.
        ImageTabFragment imgTab = new ImageTabFragment();
        imgTab.listener = presenter;
        this.imageTab = imgTab;
        BrandKitTextFragment brandTextFragment = new BrandKitTextFragment();
        brandTextFragment.listener = this.presenter;
        this.brandText = brandTextFragment;
        this.editBrandKitTab = new EditBrandKitFragment();
        // If the fragment can't be shown, the tabs list keeps its old contents and no adapter is
        // built.
        if (canShowFragments()) {
            this.tabs.clear();
            this.tabs.add(new TabItem(1, getString(R.string.brandkit_img), this.imageTab));
            this.tabs.add(new TabItem(2, getString(R.string.brandkit_text), this.brandText));
            this.tabs.add(new TabItem(3, getString(R.string.brandkit_edit), this.editBrandKitTab));
        }
        if (canShowFragments()) {
            SubOptAdapter subOptAdapter = new SubOptAdapter(this.activity, this.tabs);
            this.tabAdapter = subOptAdapter;
            // The argument 0 equals RecyclerView's HORIZONTAL orientation constant.
            LinearLayoutManager layoutManagerSelected = LayoutUtils.createLinearLayoutManager(0);
            RecyclerView tabRecyclerView = this.tabRecyclerView;
            if (tabRecyclerView != null && this.tabAdapter != null) {
                tabRecyclerView.setLayoutManager(layoutManagerSelected);
                this.tabRecyclerView.setAdapter(this.tabAdapter);
                this.tabAdapter.itemClickListener = new TaggedHolder2(this, 11);
            }
            if (this.tabRecyclerView != null && this.tabAdapter != null) {
                ArrayList opts = this.tabs;
                // Opens on the tab with id 1: it is marked selected, the strip scrolls to the
                // start and its fragment is shown. With no tab of id 1, the method stops without
                // showing anything.
                if (opts != null && opts.size() > 0) {
                    Iterator it = opts.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            tabItem = null;
                            break;
                        }
                        tabItem = (TabItem) it.next();
                        if (tabItem.getId() == 1) {
                            break;
                        }
                    }
                    if (tabItem == null) {
                        return;
                    }
                    this.tabAdapter.selectedId = 1;
                    this.tabRecyclerView.scrollToPosition(0);
                    showFragment(tabItem.getFragment());
                }
            }
        }
    }
}
