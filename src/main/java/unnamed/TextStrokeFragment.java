/*
 * Hosts the text stroke sub-options: a horizontal list of five tabs (off, style, size, color,
 * opacity) above a container that shows one child fragment at a time. onViewCreated creates the
 * five children, gives each the same editorListener, wraps them in TabItems and binds them to a
 * SubOptAdapter. selectOption finds a tab by its id, highlights it and swaps its fragment into
 * layoutMain, tagged by class name so refreshChildren can later find and refresh the children
 * present. The default tab depends on ViewDefaults, and the child fragments are removed on destroy
 * and on detach.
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

public class TextStrokeFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Tabs are added in the order off, style, size, color, opacity with ids 37, 38, 40, 39, 41,
     * which do not follow that order, so tabs are looked up by id, not by index.
     */
    public final ArrayList<TabItem> options = new ArrayList<>();
    public RecyclerView subOptList;
    /**
     * Reset to 0 by the default selection and by clearOptions; selectDefaultOption picks the style
     * tab only while it is 0.
     */
    public int selectedOption = 0;
    public ImageView backButton;
    public SubOptAdapter adapter;

    /**
     * Set from AppUtils2.isTablet in onAttach; it picks the tab layout and enables the refresh on
     * configuration changes.
     */
    public boolean useTabLayout = false;
    public EditorFragment editorListener;

    public StrokeSizeControlFragment strokeSizeOption;
    public StrokeOpacityFragment strokeOpacityOption;
    public TextStrokeOffFragment strokeOffOption;
    public StrokeStyleFragment strokeStyleOption;
    public GlitchColorFragment strokeColorOption;

    /**
     * onViewCreated, showChild, onClick and refreshChildren do nothing unless the inherited
     * context is alive and the fragment is added.
     */
    public final boolean canShow() {
        return AppUtils2.isContextAlive(context) && isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root;
        if (useTabLayout) {
            root = inflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, container, false);
        } else {
            root = inflater.inflate(R.layout.fragment_common_editor_sub_opt, container, false);
        }

        subOptList = root.findViewById(R.id.recycleSubOpt);
        backButton = root.findViewById(R.id.btnBack);

        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (canShow()) {

            if (backButton != null) {
                backButton.setOnClickListener(this);
            }

            // Each child receives editorListener at this point, so it must be set before the view
            // is created; a later change does not reach children that already exist.
            TextStrokeOffFragment offFragment = new TextStrokeOffFragment();
            offFragment.editorListener = editorListener;
            strokeOffOption = offFragment;

            StrokeStyleFragment styleFragment = new StrokeStyleFragment();
            styleFragment.listener = editorListener;
            strokeStyleOption = styleFragment;

            GlitchColorFragment colorFragment = new GlitchColorFragment();
            colorFragment.listener = editorListener;
            strokeColorOption = colorFragment;

            StrokeSizeControlFragment sizeFragment = new StrokeSizeControlFragment();
            sizeFragment.editorListener = editorListener;
            strokeSizeOption = sizeFragment;

            StrokeOpacityFragment opacityFragment = new StrokeOpacityFragment();
            opacityFragment.editorListener = editorListener;
            strokeOpacityOption = opacityFragment;


            if (canShow()) {
                // Cleared first so that a recreated view does not duplicate the tabs.
                options.clear();

                options.add(new TabItem(37, getString(R.string.text_stroke_off), strokeOffOption));
                options.add(new TabItem(38, getString(R.string.text_stroke_style), strokeStyleOption));
                options.add(new TabItem(40, getString(R.string.text_stroke_size), strokeSizeOption));
                options.add(new TabItem(39, getString(R.string.text_stroke_color), strokeColorOption));
                options.add(new TabItem(41, getString(R.string.text_stroke_opacity), strokeOpacityOption));
            }


            if (canShow()) {
                adapter = new SubOptAdapter(context, options);
                // Highlights the off tab before any selection is made; selectDefaultOption below
                // may switch it.
                adapter.selectedId = 37;
                int orientation = RecyclerView.HORIZONTAL;
                LinearLayoutManager manager = LayoutUtils.createLinearLayoutManager(orientation);
                if (subOptList != null && adapter != null) {
                    subOptList.setLayoutManager(manager);
                    subOptList.setAdapter(adapter);
                    adapter.listener = new AdapterCallback(this, 17);
                }

                selectDefaultOption();
            }

        }
    }

    public final void selectDefaultOption() {

        // A shape name other than empty or "None" forces the off tab (37). Otherwise, with shadow
        // enabled and selectedOption 0, the style tab (38) is shown, and a nonzero selectedOption
        // keeps the current tab; with shadow off, the off tab is shown. Example: shapeName "None"
        // and isShadowEnabled true give tab 38.
        if (ViewDefaults.shapeName != null && !ViewDefaults.shapeName.isEmpty() && !ViewDefaults.shapeName.equals("None")) {

            selectedOption = 0;
            selectOption(37);
        } else {

            if (ViewDefaults.isShadowEnabled) {
                if (selectedOption == 0) {
                    selectOption(38);
                }
            } else {

                selectedOption = 0;
                selectOption(37);
            }
        }
    }

    /**
     * Linear search by tab id; an unknown id or an empty list changes nothing. For the off tab the
     * list also scrolls to position 1, and the matching child replaces the container content while
     * the adapter redraws to move the highlight.
     */
    public final void selectOption(int selectedId) {

        if (adapter != null) {
            if (options != null && !options.isEmpty()) {
                for (TabItem item : options) {
                    if (item.getId() == selectedId) {

                        if (selectedId == 37) {
                            if (subOptList != null) {
                                subOptList.scrollToPosition(1);
                            }
                        }

                        adapter.selectedId = selectedId;
                        showChild(item.getFragment());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the content of layoutMain, tagged with the child's class name that refreshChildren
     * looks up. commitAllowingStateLoss lets the swap run even after state is saved, though it is
     * then lost on restore. Exceptions are printed and dropped, so a failed swap leaves the old
     * child in place.
     */
    public final void showChild(Fragment child) {

        try {
            if (canShow()) {
                FragmentManager fragmentManager = getChildFragmentManager();

                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    transaction.replace(R.id.layoutMain, child, child.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View view) {
        if (canShow()) {
            int id = view.getId();

            if (id == R.id.btnBack) {

                if (editorListener != null) {
                    // Only the editor's popup closes: the text panel stays open on its tabs
                    // (onBackPress would close the whole panel).
                    editorListener.closeActivePanel();
                }

                // Then the parent, if it is a TextEditFragment, hides the sub-option panel and
                // restores its state.
                if (getParentFragment() != null && getParentFragment() instanceof TextEditFragment) {
                    TextEditFragment textEditFragment = (TextEditFragment) getParentFragment();
                    if (textEditFragment != null) {
                        textEditFragment.hideSubOptionPanel();
                        textEditFragment.restoreState(null);
                    }
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the tablet layout refreshes on rotation and other configuration changes.
        if (canShow() && useTabLayout) {
            refreshChildren();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            args.getString("analytic_event_param_name");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when becoming visible, not when hidden.
        if (isVisibleToUser) {
            refreshChildren();
        }
    }

    /**
     * Re-applies the default tab, then refreshes each child found by its class-name tag and skips
     * children never shown. The color child's refresh has its own try, so its failure does not
     * stop the opacity, size and style refreshes; any other failure aborts the rest.
     */
    public final void refreshChildren() {
        try {
            if (canShow()) {
                FragmentManager fragmentManager = getChildFragmentManager();

                selectDefaultOption();


                GlitchColorFragment colorFrag = (GlitchColorFragment) fragmentManager.findFragmentByTag(GlitchColorFragment.class.getName());
                if (colorFrag != null) {
                    try {
                        colorFrag.updateSelection();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                StrokeOpacityFragment strokeOpacityFrag = (StrokeOpacityFragment) fragmentManager.findFragmentByTag(StrokeOpacityFragment.class.getName());
                if (strokeOpacityFrag != null) {
                    strokeOpacityFrag.refreshValue();
                }

                StrokeSizeControlFragment strokeSizeFrag = (StrokeSizeControlFragment) fragmentManager.findFragmentByTag(StrokeSizeControlFragment.class.getName());
                if (strokeSizeFrag != null) {
                    strokeSizeFrag.refreshValue();
                }

                StrokeStyleFragment strokeStyleFrag = (StrokeStyleFragment) fragmentManager.findFragmentByTag(StrokeStyleFragment.class.getName());
                if (strokeStyleFrag != null) {
                    strokeStyleFrag.refreshStyles();
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        clearOptions();
    }

    /**
     * Removes each tab's fragment in its own transaction and resets selectedOption; the options
     * list keeps its items until onViewCreated clears it. It runs from both onDestroy and
     * onDetach, so it can run twice.
     */
    public final void clearOptions() {

        if (options != null && options.size() > 0) {
            for (TabItem item : options) {
                if (item.getFragment() != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = CommonHelpers.beginTransaction(fragmentManager, fragmentManager);
                    transaction.remove(item.getFragment());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        selectedOption = 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        clearOptions();
    }
}
