/*
 * Hosts a back button, a tab list and a container that shows one of four option fragments, all
 * reporting to the same EditorFragment. onViewCreated builds the solid, gradient, pattern and
 * theme fragments, wraps them as TabItems 24 to 27 for a SubOptAdapter and shows the tab 24
 * fragment in layoutMain. Each child is added under its class name as tag, which
 * refreshChildFragments uses to find the shown one after a tablet configuration change. Back
 * closes the editor's popup and tells a TextEditFragment parent to hide this panel; on destroy and
 * detach every tab fragment is removed from the child manager.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SubOptFragment extends BaseFragment3 implements View.OnClickListener {
    public ColorPickerFragment2 solidFragment;
    public GradientColorFragment3 gradientFragment;
    public TextureOptionsFragment patternFragment;
    public TextThemeOptionsFragment themeFragment;

    /**
     * Rebuilt on each onViewCreated; it is cleared first so a recreated view does not duplicate
     * tabs.
     */
    public final ArrayList subOptItems = new ArrayList<>();

    public EditorFragment callback;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public SubOptAdapter adapter;
    /**
     * Set from AppUtils2.isTablet on attach; picks the tab layout and enables the refresh on
     * configuration change.
     */
    public boolean useTabLayout;
    public FrameLayout subFragmentLayout;

    public SubOptFragment() {
        this.useTabLayout = false;
    }

    /**
     * Replaces whatever sits in layoutMain and tags the new fragment with its class name.
     * commitAllowingStateLoss lets this run after state is saved without throwing. It is skipped
     * when the fragment is not ready, and errors are printed.
     */
    public final void showSubFragment(androidx.fragment.app.Fragment fragment) {
        try {
            if (isFragmentReady()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Commits one removal transaction per item that has a fragment; items with none are skipped.
     * Both onDestroy and onDetach call it.
     */
    public final void removeItemFragments() {
        ArrayList items = this.subOptItems;
        if (items != null && items.size() > 0) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                TabItem item = (TabItem) iterator.next();
                if (item.getFragment() == null) {
                    continue;
                }
                FragmentManager fragmentManager = this.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ListUtils.createTransaction(fragmentManager, fragmentManager);
                transaction.remove(item.getFragment());
                transaction.commitAllowingStateLoss();
            }

        }
    }

    /**
     * Acts only while the layout is visible: it starts the exit animation, sets the layout GONE
     * and shows the back button again.
     */
    public final void hideSubFragmentLayout() {
        try {
            FrameLayout frameLayout = this.subFragmentLayout;
            if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.anim_top_to_bottom_exit);
                this.subFragmentLayout.startAnimation(animation);
                this.subFragmentLayout.setVisibility(View.GONE);
                if (this.backButton != null) {
                    this.backButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Gates every transaction and view setup on a live activity and an added fragment.
     */
    public final boolean isFragmentReady() {
        return AppUtils2.isContextAlive(this.activity) && this.isAdded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        if (this.isFragmentReady() && view.getId() == R.id.btnBack) {
            EditorFragment callback = this.callback;
            if (callback != null) {
                // Only the editor's popup closes: the text panel stays open on its tabs
                // (onBackPress would close the whole panel).
                callback.closeActivePanel();
            }

            // After the popup closes, a TextEditFragment parent hides this panel and restores its
            // state with null.
            if (this.getParentFragment() != null && this.getParentFragment() instanceof TextEditFragment) {
                TextEditFragment parentFragment = (TextEditFragment) this.getParentFragment();
                if (parentFragment != null) {
                    parentFragment.hideSubOptionPanel();
                    parentFragment.restoreState(null);
                }
            }
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets refresh the children on a configuration change.
        if (this.isFragmentReady() && this.useTabLayout) {
            this.refreshChildFragments();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Each layout supplies the same ids; a missing id leaves its field null, and later uses
        // check for null.
        if (this.useTabLayout) {
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_common_editor_sub_opt, container, false);
        }

        this.backButton = (ImageView) view.findViewById(R.id.btnBack);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycleSubOpt);
        this.subFragmentLayout = (FrameLayout) view.findViewById(R.id.layoutSubFragment);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.removeItemFragments();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the reference is dropped so a late click cannot reach a
        // fragment with no view.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.removeItemFragments();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup is skipped unless the fragment is ready.
        if (this.isFragmentReady()) {
            if (this.backButton != null) {
                this.backButton.setOnClickListener(this);
            }

            EditorFragment editorFragment = this.callback;
            // Each child gets the editor as its listener or callback and an
            // analytic_event_param_name argument naming its tab.
            ColorPickerFragment2 function = new ColorPickerFragment2();
            function.listener = editorFragment;
            Bundle bundle = new Bundle();
            bundle.putString("analytic_event_param_name", "sub_menu_text_color_solid");
            function.setArguments(bundle);
            this.solidFragment = function;
            EditorFragment editorFragment2 = this.callback;
            GradientColorFragment3 boxBlurFragment = new GradientColorFragment3();
            boxBlurFragment.listener = editorFragment2;
            Bundle bundle2 = new Bundle();
            bundle2.putString("analytic_event_param_name", "sub_menu_text_color_gradient");
            boxBlurFragment.setArguments(bundle2);
            this.gradientFragment = boxBlurFragment;
            EditorFragment editorFragment3 = this.callback;
            TextureOptionsFragment textureOptionsFragment = new TextureOptionsFragment();
            textureOptionsFragment.callback = editorFragment3;
            Bundle bundle3 = new Bundle();
            bundle3.putString("analytic_event_param_name", "sub_menu_text_color_pattern");
            textureOptionsFragment.setArguments(bundle3);
            this.patternFragment = textureOptionsFragment;
            this.themeFragment = TextThemeOptionsFragment.newInstance(this.callback, "sub_menu_text_color_theme");
            // Readiness is checked again before the tab list is built from the four fragments.
            if (this.isFragmentReady()) {
                this.subOptItems.clear();
                // Ids 24 to 27 follow the order solid, gradient, pattern, theme; the adapter marks
                // 24 selected to match the fragment shown first.
                this.subOptItems.add(new TabItem(24, this.getString(R.string.text_solid), this.solidFragment));
                this.subOptItems.add(new TabItem(25, this.getString(R.string.text_gradient), this.gradientFragment));
                this.subOptItems.add(new TabItem(26, this.getString(R.string.text_pattern), this.patternFragment));
                this.subOptItems.add(new TabItem(27, this.getString(R.string.text_theme), this.themeFragment));
            }

            if (this.isFragmentReady()) {
                this.adapter = new SubOptAdapter(this.activity, this.subOptItems);
                this.adapter.selectedId = 24;
                LinearLayoutManager layoutManager = LayoutUtils.createLinearLayoutManager(0);
                if (this.recyclerView != null && this.adapter != null) {
                    this.recyclerView.setLayoutManager(layoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                    // Tab clicks go to a ColorSelectListener built with this fragment.
                    this.adapter.itemClickListener = new ColorSelectListener(this, 16);
                }

                if (this.subOptItems != null && this.subOptItems.size() > 0) {
                    Iterator iterator = this.subOptItems.iterator();

                    // Show the first tab with id 24 (solid) by default
                    TabItem tabItem;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        tabItem = (TabItem) iterator.next();
                    } while (tabItem.getId() != 24);

                    // Reached only when some item has id 24; without one, nothing is shown.
                    this.showSubFragment(tabItem.getFragment());
                }
            }

        }
    }

    /**
     * Looks children up by class-name tag. Because showSubFragment uses replace, usually only the
     * one in layoutMain is found; any that is found gets its own refresh call.
     */
    public final void refreshChildFragments() {
        if (this.isFragmentReady()) {
            FragmentManager fragmentManager = this.getChildFragmentManager();
            ColorPickerFragment2 colorPickerFragment = (ColorPickerFragment2) fragmentManager.findFragmentByTag(ColorPickerFragment2.class.getName());
            if (colorPickerFragment != null) {
                colorPickerFragment.refreshColorListSafely();
            }

            GradientColorFragment3 gradientColorFragment = (GradientColorFragment3) fragmentManager.findFragmentByTag(GradientColorFragment3.class.getName());
            if (gradientColorFragment != null) {
                gradientColorFragment.refreshSafely();
            }

            TextureOptionsFragment textureOptionsFragment = (TextureOptionsFragment) fragmentManager.findFragmentByTag(TextureOptionsFragment.class.getName());
            if (textureOptionsFragment != null) {
                // The sub layout is hidden before the pattern list refreshes, and a refresh error
                // is printed and ignored.
                this.hideSubFragmentLayout();

                try {
                    textureOptionsFragment.refreshList();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            TextThemeOptionsFragment textThemeOptionsFragment = (TextThemeOptionsFragment) fragmentManager.findFragmentByTag(TextThemeOptionsFragment.class.getName());
            if (textThemeOptionsFragment != null) {
                textThemeOptionsFragment.refreshAdapter();
            }

        }
    }
}
