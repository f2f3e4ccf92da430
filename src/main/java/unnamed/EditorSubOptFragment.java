/*
 * Hosts the background-border sub-panel: a row of five options, each tied to a child fragment
 * shown in layoutMain. onViewCreated builds fresh child fragments, hands each the EditorFragment
 * listener and fills options with ids 8 to 12. It then selects 9 or 8 depending on the
 * KeyboardUtils.borderEnabled value read in onCreate. Choosing an option marks it in the adapter
 * and swaps its fragment in with an enter animation. The back button closes the listener's active
 * panel and asks an EditorMainFragment2 parent to hide this panel. Fragment transactions are gated
 * by canUpdateUi, and option fragments are removed again in both onDestroy and onDetach.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class EditorSubOptFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * TabItem entries with ids 8 to 12, cleared and refilled on every onViewCreated; the id is
     * what selectOption matches on.
     */
    public final ArrayList options = new ArrayList();
    /**
     * Set in onAttach, before onCreateView, so the tablet layout choice and the rotation refresh
     * are both known in time.
     */
    public boolean tabMode = false;
    public RecyclerView recyclerView;
    public SubOptAdapter adapter;
    public ImageView backButton;
    /**
     * Must be set before onViewCreated, because it is copied into each child fragment there; a
     * later change does not reach children already built.
     */
    public EditorFragment listener;
    public FrameLayout subFragmentContainer;
    /**
     * Copy of KeyboardUtils.borderEnabled taken in onCreate: true opens on option 9, false on
     * option 8.
     */
    public boolean hasTabLayout;
    public BorderOffFragment bgBorderOffFragment;
    public RulerControlFragment5 bgBorderSizeFragment;
    public ColorPickerFragment3 bgBorderColorFragment;
    public GradientColorFragment2 bgBorderGradientFragment;
    public EditorOptionsFragment bgBorderPatternFragment;

    /**
     * Replaces whatever is in layoutMain and tags it with the fragment's class name, which
     * onConfigurationChanged later looks up. commitAllowingStateLoss lets this run even after
     * state is saved, and any exception is only printed.
     */
    public final void replaceMainFragment(Fragment fragment) {
        try {
            if (canUpdateUi()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager == null) {
                    return;
                }
                androidx.fragment.app.FragmentTransaction aVar = childFragmentManager.beginTransaction();
                aVar.setCustomAnimations(com.bg.socialcardmaker.R.anim.anim_bottom_to_top_enter, com.bg.socialcardmaker.R.anim.anim_current_to_bottom_exit);
                aVar.replace(com.bg.socialcardmaker.R.id.layoutMain, fragment, fragment.getClass().getName());
                aVar.commitAllowingStateLoss();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Commits one removal transaction per option that has a fragment; an empty list does nothing.
     */
    public final void removeOptionFragments() {
        ArrayList arrayList = this.options;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TabItem tabItem = (TabItem) it.next();
            if (tabItem.getFragment() != null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ListUtils.newTransaction(childFragmentManager, childFragmentManager);
                transaction.remove(tabItem.getFragment());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * True only while the activity is alive and this fragment is added; every transaction here
     * checks it first, so none runs on a detached fragment.
     */
    public final boolean canUpdateUi() {
        return AppUtils2.isContextAlive(this.baseActivity) && isAdded();
    }

    /**
     * Places the fragment in layoutSubFragment under its class-name tag, then makes that container
     * visible and plays the enter animation on it.
     */
    public final void showSubFragment(BaseFragment3 borderSubFragment) {
        try {
            if (canUpdateUi()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager == null) {
                    return;
                }
                androidx.fragment.app.FragmentTransaction aVar = childFragmentManager.beginTransaction();
                aVar.replace(com.bg.socialcardmaker.R.id.layoutSubFragment, borderSubFragment, borderSubFragment.getClass().getName());
                aVar.commitAllowingStateLoss();
                Animation loadAnimation = AnimationUtils.loadAnimation(this.baseActivity, com.bg.socialcardmaker.R.anim.anim_bottom_to_top_enter);
                View view = this.subFragmentContainer;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    this.subFragmentContainer.startAnimation(loadAnimation);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Linear search by id, where the first match wins. An unknown id or a missing adapter does
     * nothing; for example, 9 selects the size ruler and redraws the list.
     */
    public final void selectOption(int i) {
        SubOptAdapter subOptAdapter = this.adapter;
        if (subOptAdapter != null) {
            ArrayList arrayList = this.options;
            if (arrayList != null && arrayList.size() > 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    TabItem tabItem = (TabItem) it.next();
                    if (tabItem.getId() == i) {
                        subOptAdapter.selectedId = i;
                        replaceMainFragment(tabItem.getFragment());
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.tabMode = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        // Only the back button is handled, and only while the UI can be updated.
        if (canUpdateUi() && view.getId() == com.bg.socialcardmaker.R.id.btnBack) {
            EditorFragment editorCallback3 = this.listener;
            if (editorCallback3 != null) {
                editorCallback3.closeActivePanel();
            }
            // Hiding is only asked of an EditorMainFragment2 parent; any other parent just gets
            // the panel closed.
            if (getParentFragment() == null || !(getParentFragment() instanceof EditorMainFragment2)) {
                return;
            }
            EditorMainFragment2 editorMainFragment2 = (EditorMainFragment2) getParentFragment();
            if (editorMainFragment2 != null) {
                editorMainFragment2.hideSubFragment();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Tablets only: after a configuration change, the size ruler, found by the class-name tag
        // set in replaceMainFragment, refreshes its displayed value if it is present.
        if (canUpdateUi() && this.tabMode && canUpdateUi()) {
            RulerControlFragment5 rulerControlFragment5 = (RulerControlFragment5) getChildFragmentManager().findFragmentByTag(RulerControlFragment5.class.getName());
            if (rulerControlFragment5 != null) {
                rulerControlFragment5.updateValueDisplay();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.hasTabLayout = KeyboardUtils.borderEnabled;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        // tabMode picks between the tablet and phone layouts, and both must contain btnBack,
        // recycleSubOpt and layoutSubFragment.
        if (this.tabMode) {
            inflate = layoutInflater.inflate(com.bg.socialcardmaker.R.layout.fragment_common_editor_sub_opt_tab, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(com.bg.socialcardmaker.R.layout.fragment_common_editor_sub_opt, viewGroup, false);
        }
        this.backButton = (ImageView) inflate.findViewById(com.bg.socialcardmaker.R.id.btnBack);
        this.recyclerView = (RecyclerView) inflate.findViewById(com.bg.socialcardmaker.R.id.recycleSubOpt);
        this.subFragmentContainer = (FrameLayout) inflate.findViewById(com.bg.socialcardmaker.R.id.layoutSubFragment);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removal runs here and again in onDetach, so the option fragments are dropped on
        // whichever path comes first.
        removeOptionFragments();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ImageView imageView = this.backButton;
        if (imageView != null) {
            // Drops the click listener and the view reference so the destroyed view is not kept
            // alive.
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
        if (canUpdateUi()) {
            ImageView imageView = this.backButton;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
            // New child fragments are built on each view creation, so their settings start fresh
            // each time.
            BorderOffFragment borderOffFragment = new BorderOffFragment();
            borderOffFragment.callback = this.listener;
            this.bgBorderOffFragment = borderOffFragment;
            RulerControlFragment5 rulerControlFragment5 = new RulerControlFragment5();
            rulerControlFragment5.callback = this.listener;
            this.bgBorderSizeFragment = rulerControlFragment5;
            ColorPickerFragment3 borderColorFragment = new ColorPickerFragment3();
            borderColorFragment.colorSelectListener = this.listener;
            this.bgBorderColorFragment = borderColorFragment;
            GradientColorFragment2 borderGradientFragment = new GradientColorFragment2();
            borderGradientFragment.pickerListener = this.listener;
            this.bgBorderGradientFragment = borderGradientFragment;
            EditorOptionsFragment borderPatternFragment = new EditorOptionsFragment();
            borderPatternFragment.callback = this.listener;
            this.bgBorderPatternFragment = borderPatternFragment;
            if (canUpdateUi()) {
                ArrayList arrayList = this.options;
                arrayList.clear();
                arrayList.add(new TabItem(8, getString(com.bg.socialcardmaker.R.string.bg_border_off), this.bgBorderOffFragment));
                arrayList.add(new TabItem(9, getString(com.bg.socialcardmaker.R.string.bg_border_size), this.bgBorderSizeFragment));
                arrayList.add(new TabItem(10, getString(com.bg.socialcardmaker.R.string.bg_border_color), this.bgBorderColorFragment));
                arrayList.add(new TabItem(11, getString(com.bg.socialcardmaker.R.string.bg_border_gradient), this.bgBorderGradientFragment));
                arrayList.add(new TabItem(12, getString(com.bg.socialcardmaker.R.string.bg_border_pattern), this.bgBorderPatternFragment));
            }
            if (canUpdateUi()) {
                SubOptAdapter subOptAdapter = new SubOptAdapter(this.baseActivity, this.options);
                this.adapter = subOptAdapter;
                // Option 8 is marked first, and the selectOption call below may move the mark to
                // 9.
                subOptAdapter.selectedId = 8;
                LinearLayoutManager layoutManager = LayoutUtils.createLinearManager(0);
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null && subOptAdapter != null) {
                    recyclerView.setLayoutManager(layoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                    this.adapter.clickListener = new CallbackHolder(this, 8);
                }
                // selectOption also swaps in the chosen option's fragment, so the panel opens with
                // content showing.
                if (this.hasTabLayout) {
                    selectOption(9);
                } else {
                    selectOption(8);
                }
            }
        }
    }
}
