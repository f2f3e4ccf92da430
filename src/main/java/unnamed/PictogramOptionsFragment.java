/*
 * Tool menu for editing a pictogram sticker, with one child panel per option shown as tabs in a
 * horizontal RecyclerView. The selected panel is swapped into layoutMain. onCreate reads the
 * sticker from the arguments. onViewCreated copies sticker values into static ViewDefaults fields,
 * builds every panel wired to editorListener, then lists the tabs and shows the icons tab. When no
 * arguments were given, only the icons tab is listed. restoreState later swaps in another sticker,
 * rebuilds tabs when that state flips, refreshes ViewDefaults and asks each panel found to reload.
 * onDestroy and onDetach remove the child panels.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class PictogramOptionsFragment extends BaseFragment3 implements View.OnClickListener {

    public ImageView cancelButton;
    public RecyclerView recyclerView;
    /**
     * Rebuilt by buildTabs and handed to SubOptAdapter, which buildTabs notifies after each
     * change.
     */
    public final ArrayList tabs = new ArrayList();

    public SubOptAdapter adapter;

    public PictogramIconFragment iconsFragment;

    public EditControlFragment2 controlsFragment;

    public RulerControlFragment6 rotationFragment;

    public EditorControlsFragment sizeFragment;

    public TextPositionFragment positionFragment;

    public ColorListFragment2 color1Fragment;
    public ColorListFragment2 color2Fragment;

    public ZoomControlFragment totalItemsFragment;

    public PictogramControlFragment2 fillItemsFragment;

    public ZoomControlFragment2 columnsFragment;

    public PictogramControlFragment3 horizontalSpacingFragment;

    public PictogramControlFragment verticalSpacingFragment;

    public ControlSliderFragment opacityFragment;

    /**
     * Must be set before onViewCreated, because every panel copies this reference when it is built
     * there.
     */
    public EditorFragment editorListener;


    /**
     * True whenever arguments were supplied, even if they carried no sticker. It decides whether
     * the full tab set is listed.
     */
    public boolean hasSticker = false;


    public boolean showTabs = true;

    public PictogramSticker sticker;

    /**
     * True on tablets. It selects the tab layout and is the only case in which
     * onConfigurationChanged re-scrolls to the selected tab.
     */
    public boolean isOptTab = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(@NonNull Context context) {
        // Set here because onAttach runs before onCreateView, which needs the flag to choose a
        // layout.
        super.onAttach(context);
        Context context2 = context;
        this.isOptTab = AppUtils2.isTablet(context2);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(this.isOptTab ? R.layout.fragment_editor_main_opt_tab : R.layout.fragment_editor_main_opt, container, false);
        this.cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycleTabText);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (canShowFragments()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        ImageView imageView = this.cancelButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        // ViewDefaults is filled from the sticker before any panel is built.
        updateStickerConfig();
        // Every panel below follows one pattern: create it, give it editorListener under that
        // panel's own field name, attach its analytics name as "analytic_event_param_name", and
        // keep it for buildTabs.
        PictogramIconFragment pictogramIconFragment = new PictogramIconFragment();
        pictogramIconFragment.listener = this.editorListener;
        Bundle iconsFragmentBundle = new Bundle();
        iconsFragmentBundle.putString("analytic_event_param_name", "sub_menu_pictogram_icons");
        pictogramIconFragment.setArguments(iconsFragmentBundle);
        this.iconsFragment = pictogramIconFragment;
        EditControlFragment2 editControlFragment2 = new EditControlFragment2();
        editControlFragment2.listener = this.editorListener;
        Bundle controlsFragmentBundle = new Bundle();
        controlsFragmentBundle.putString("analytic_event_param_name", "sub_menu_pictogram_controls");
        editControlFragment2.setArguments(controlsFragmentBundle);
        this.controlsFragment = editControlFragment2;

        RulerControlFragment6 rulerControlFragment6 = new RulerControlFragment6();
        rulerControlFragment6.callback = this.editorListener;
        Bundle rotationFragmentBundle = new Bundle();
        rotationFragmentBundle.putString("analytic_event_param_name", "sub_menu_pictogram_rotation");
        rulerControlFragment6.setArguments(rotationFragmentBundle);
        this.rotationFragment = rulerControlFragment6;
        EditorControlsFragment editorControlsFragment = new EditorControlsFragment();
        editorControlsFragment.presenter = this.editorListener;
        Bundle sizeFragmentBundle = new Bundle();
        sizeFragmentBundle.putString("analytic_event_param_name", "sub_menu_pictogram_size");
        editorControlsFragment.setArguments(sizeFragmentBundle);
        this.sizeFragment = editorControlsFragment;
        this.positionFragment = TextPositionFragment.newInstance(this.editorListener, "sub_menu_pictogram_position");
        ColorListFragment2 colorListFragment2 = new ColorListFragment2();
        colorListFragment2.colorListener = this.editorListener;
        // The two colour panels are the same class. They differ only in selectionType (1 or 2) and
        // their analytics name.
        colorListFragment2.selectionType = 1;
        Bundle bundle = new Bundle();
        bundle.putString("analytic_event_param_name", "sub_menu_pictogram_color1");
        colorListFragment2.setArguments(bundle);
        this.color1Fragment = colorListFragment2;
        ColorListFragment2 colorListFragment22 = new ColorListFragment2();
        colorListFragment22.colorListener = this.editorListener;
        colorListFragment22.selectionType = 2;
        Bundle bundle2 = new Bundle();
        bundle2.putString("analytic_event_param_name", "sub_menu_pictogram_color2");
        colorListFragment22.setArguments(bundle2);
        this.color2Fragment = colorListFragment22;

        ZoomControlFragment zoomControlFragment = new ZoomControlFragment();
        zoomControlFragment.editor = this.editorListener;
        Bundle totalItemsFragmentBundle = new Bundle();
        totalItemsFragmentBundle.putString("analytic_event_param_name", "sub_menu_pictogram_total_items");
        zoomControlFragment.setArguments(totalItemsFragmentBundle);
        this.totalItemsFragment = zoomControlFragment;

        PictogramControlFragment2 verticalSpacingFragment3 = new PictogramControlFragment2();
        verticalSpacingFragment3.controller = this.editorListener;
        Bundle bundle3 = new Bundle();
        bundle3.putString("analytic_event_param_name", "sub_menu_pictogram_fill_items");
        verticalSpacingFragment3.setArguments(bundle3);
        this.fillItemsFragment = verticalSpacingFragment3;

        ZoomControlFragment2 zoomControlFragment22 = new ZoomControlFragment2();
        zoomControlFragment22.callback = this.editorListener;
        Bundle bundle4 = new Bundle();
        bundle4.putString("analytic_event_param_name", "sub_menu_pictogram_columns");
        zoomControlFragment22.setArguments(bundle4);
        this.columnsFragment = zoomControlFragment22;

        PictogramControlFragment3 pictogramControlFragment3 = new PictogramControlFragment3();
        pictogramControlFragment3.listener = this.editorListener;

        Bundle bundle5 = new Bundle();
        bundle5.putString("analytic_event_param_name", "sub_menu_pictogram_horizontal_spacing");
        pictogramControlFragment3.setArguments(bundle5);
        this.horizontalSpacingFragment = pictogramControlFragment3;

        PictogramControlFragment pictogramControlFragment = new PictogramControlFragment();
        pictogramControlFragment.valueListener = this.editorListener;
        Bundle bundle6 = new Bundle();
        bundle6.putString("analytic_event_param_name", "sub_menu_pictogram_vertical_spacing");
        pictogramControlFragment.setArguments(bundle6);
        this.verticalSpacingFragment = pictogramControlFragment;

        ControlSliderFragment controlSliderFragment = new ControlSliderFragment();
        controlSliderFragment.controller = this.editorListener;
        Bundle bundle7 = new Bundle();
        bundle7.putString("analytic_event_param_name", "sub_menu_pictogram_opacity");
        controlSliderFragment.setArguments(bundle7);
        this.opacityFragment = controlSliderFragment;

        // At this point adapter is still null, so buildTabs skips its notify and its own
        // selectIconsTab does nothing. The selection happens in the call below instead.
        buildTabs();
        if (canShowFragments()) {
            SubOptAdapter subOptAdapter = new SubOptAdapter(this.activity, this.tabs);
            this.adapter = subOptAdapter;
            final LinearLayoutManager newHorizontalLinearLayout = LayoutUtils.newLinearLayoutManager(RecyclerView.HORIZONTAL);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null && subOptAdapter != null) {
                recyclerView2.setLayoutManager(newHorizontalLinearLayout);
                this.recyclerView.setAdapter(this.adapter);
                // Tab clicks are routed through MultiActionListener with this fragment.
                this.adapter.itemClickListener = new MultiActionListener(this, 24);
            }
            selectIconsTab();
        }
    }

    /**
     * Tabs get ids 1 to 13 in display order, and the icons tab is always first. Without a sticker
     * the list holds 1 tab, and with one it holds 13. Afterwards the icons panel is shown again,
     * so a rebuild drops the current selection.
     */
    public final void buildTabs() {
        if (canShowFragments()) {
            this.tabs.clear();
            this.tabs.add(new TabItem(1, getString(R.string.pictogram_icons), this.iconsFragment));

            if (this.hasSticker) {
                this.tabs.add(new TabItem(2, getString(R.string.pictogram_controls), this.controlsFragment));

                this.tabs.add(new TabItem(3, getString(R.string.pictogram_rotation), this.rotationFragment));
                this.tabs.add(new TabItem(4, getString(R.string.pictogram_size), this.sizeFragment));
                this.tabs.add(new TabItem(5, getString(R.string.pictogram_position), this.positionFragment));
                this.tabs.add(new TabItem(6, getString(R.string.pictogram_color1), this.color1Fragment));
                this.tabs.add(new TabItem(7, getString(R.string.pictogram_color2), this.color2Fragment));

                this.tabs.add(new TabItem(8, getString(R.string.pictogram_total_items), this.totalItemsFragment));

                this.tabs.add(new TabItem(9, getString(R.string.pictogram_fill_items), this.fillItemsFragment));

                this.tabs.add(new TabItem(10, getString(R.string.pictogram_columns), this.columnsFragment));
                this.tabs.add(new TabItem(11, getString(R.string.pictogram_hori_spac), this.horizontalSpacingFragment));
                this.tabs.add(new TabItem(12, getString(R.string.pictogram_verti_spac), this.verticalSpacingFragment));
                this.tabs.add(new TabItem(13, getString(R.string.pictogram_opacity), this.opacityFragment));

            }
            SubOptAdapter subOptAdapter = this.adapter;
            if (subOptAdapter != null) {
                subOptAdapter.notifyDataSetChanged();
            }
            selectIconsTab();
        }
    }

    /**
     * Looks for the tab with id 1. Position 0 is scrolled to because buildTabs always adds that
     * tab first. Nothing happens before both the RecyclerView and the adapter exist.
     */
    public final void selectIconsTab() {
        if (this.recyclerView != null && this.adapter != null) {
            ArrayList<TabItem> arrayList = this.tabs;
            if (!(arrayList == null || arrayList.size() <= 0)) {
                Iterator<TabItem> it = this.tabs.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    final TabItem next = it.next();
                    if (next.getId() == 1) {
                        this.adapter.selectedId = 1;
                        this.recyclerView.scrollToPosition(0);
                        showFragment(next.getFragment());
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    public final void showFragment(Fragment fragment) {
        try {
            if (canShowFragments()) {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    beginTransaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    // Each panel is tagged with its class name, and restoreState finds panels by
                    // that tag. Both colour panels share one tag. Because replace leaves one panel
                    // in layoutMain, the lookup finds whichever one is showing.
                    beginTransaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    // Committing with state loss allowed avoids an exception after the activity
                    // has saved its state. Any other failure is caught and printed.
                    beginTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Drops the sticker, then removes each tab's panel in its own transaction, which is committed
     * with state loss allowed because this runs during teardown.
     */
    public final void removeFragments() {
        if (this.sticker != null) {
            this.sticker = null;
        }
        ArrayList<TabItem> arrayList = this.tabs;
        if (!(arrayList == null || arrayList.size() <= 0)) {
            Iterator<TabItem> it = this.tabs.iterator();
            while (it.hasNext()) {
                final TabItem next = it.next();
                if (next.getFragment() != null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    final androidx.fragment.app.FragmentTransaction transaction = ListUtils.beginTransaction(fragmentManager, fragmentManager);
                    transaction.remove(next.getFragment());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cancel button resets FontListFragment.lastRequestKey and asks the editor to hide
        // this tool.
        if (canShowFragments() && view.getId() == R.id.btnCancel) {
            FontListFragment.lastRequestKey = "";
            EditorFragment editorFragment = this.editorListener;
            if (editorFragment != null) {
                editorFragment.hideToolFragment();
            }
        }
    }

    /**
     * Guards every view and fragment operation. It is true only while the host activity is alive,
     * as AppUtils2 judges it, and this fragment is added.
     */
    public final boolean canShowFragments() {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A bundle without the key still sets hasSticker true, leaving sticker null while all
            // 13 tabs are listed.
            this.sticker = (PictogramSticker) args.getSerializable("pictogram_sticker");
            this.hasSticker = true;
            return;
        }
        this.hasSticker = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        ImageView imageView = this.cancelButton;
        if (imageView != null) {
            // The listener is detached and the view reference dropped, so the view is not kept
            // alive after it is destroyed.
            imageView.setOnClickListener(null);
            this.cancelButton = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        removeFragments();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        removeFragments();
    }

    @Override // android.content.ComponentCallbacks2, androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the tablet layout restores the scroll position after a configuration change.
        if (canShowFragments() && this.isOptTab) {
            final RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null && this.adapter != null) {
                final ArrayList<TabItem> tabs2 = this.tabs;
                if (tabs2 != null && !tabs2.isEmpty()) {
                    // Finds the list position of the selected tab id. With a sticker, selected id
                    // 4 is at position 3. If the id is not in the list, nothing is posted.
                    final int selectedId = this.adapter.selectedId;
                    int tabPosition = -1;
                    int i = 0;
                    while (true) {
                        if (i >= tabs2.size()) {
                            break;
                        }
                        if (tabs2.get(i).getId() == selectedId) {
                            tabPosition = i;
                            break;
                        }
                        i++;
                    }
                    if (tabPosition != -1) {
                        // Posted to the RecyclerView so that it runs later on the UI thread rather
                        // than inside this callback.
                        this.recyclerView.post(new UiTaskRunnable(tabPosition, 23, this));
                    }
                }
            }
        }
    }

    /**
     * Applies a new sticker to the open menu. Tabs are rebuilt whenever hasSticker changes.
     * ViewDefaults is refreshed before any visible panel re-reads its state.
     */
    public final void restoreState(Bundle args) {
        try {
            // As in onCreate, any non-null bundle counts as a sticker, even when the bundle has no
            // key.
            boolean newSticker = false;
            if (args != null) {
                this.sticker = (PictogramSticker) args.getSerializable("pictogram_sticker");
                newSticker = true;
            } else {
                this.sticker = null;
            }
            // Tabs are rebuilt only when the presence flag flips, and that rebuild returns the
            // menu to the icons tab.
            if (this.hasSticker != newSticker) {
                this.hasSticker = newSticker;
                buildTabs();
            }
            updateStickerConfig();
            // Lookups use the class-name tags set in showFragment, and panels that are not found
            // are skipped.
            if (canShowFragments()) {
                FragmentManager fm = getChildFragmentManager();

                PictogramIconFragment iconsFrag = (PictogramIconFragment) fm.findFragmentByTag(PictogramIconFragment.class.getName());
                if (iconsFrag != null) {
                    // The icon and colour refreshes have their own try blocks, so their failures
                    // do not stop later refreshes. A failure in any other refresh jumps to the
                    // outer catch and skips the refreshes after it.
                    try {
                        iconsFrag.refreshSelection();
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                RulerControlFragment6 rotationFrag = (RulerControlFragment6) fm.findFragmentByTag(RulerControlFragment6.class.getName());
                if (rotationFrag != null) {
                    rotationFrag.updateAngleDisplay();
                }

                EditorControlsFragment sizeFrag = (EditorControlsFragment) fm.findFragmentByTag(EditorControlsFragment.class.getName());
                if (sizeFrag != null) {
                    sizeFrag.resetProgress();
                }

                TextPositionFragment positionFrag = (TextPositionFragment) fm.findFragmentByTag(TextPositionFragment.class.getName());
                if (positionFrag != null) {
                    positionFrag.updateSafely();
                }

                // This one lookup serves both colour panels, because they share a class and so a
                // tag.
                ColorListFragment2 color1Frag = (ColorListFragment2) fm.findFragmentByTag(ColorListFragment2.class.getName());
                if (color1Frag != null) {
                    try {
                        color1Frag.updateColorSelection();
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                ZoomControlFragment totalFrag = (ZoomControlFragment) fm.findFragmentByTag(ZoomControlFragment.class.getName());
                if (totalFrag != null) {
                    totalFrag.refreshProgress();
                }

                PictogramControlFragment2 fillFrag = (PictogramControlFragment2) fm.findFragmentByTag(PictogramControlFragment2.class.getName());
                if (fillFrag != null) {
                    fillFrag.resetProgress();
                }

                ZoomControlFragment2 columnFrag = (ZoomControlFragment2) fm.findFragmentByTag(ZoomControlFragment2.class.getName());
                if (columnFrag != null) {
                    columnFrag.refreshZoomViews();
                }

                PictogramControlFragment3 horizontalFrag = (PictogramControlFragment3) fm.findFragmentByTag(PictogramControlFragment3.class.getName());
                if (horizontalFrag != null) {
                    horizontalFrag.refreshProgress();
                }

                PictogramControlFragment verticalFrag = (PictogramControlFragment) fm.findFragmentByTag(PictogramControlFragment.class.getName());
                if (verticalFrag != null) {
                    verticalFrag.syncProgressFromSettings();
                }

                ControlSliderFragment opacityFrag = (ControlSliderFragment) fm.findFragmentByTag(ControlSliderFragment.class.getName());
                if (opacityFrag != null) {
                    opacityFrag.refreshValue();
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public final void updateStickerConfig() {
        // Each sticker property is copied to a static ViewDefaults field under the name shown. A
        // fixed default is used when the sticker or that property is null: empty icon image text,
        // 360 for the angle, 10 total items, 7 fill items, 10 columns, 0 spacing and 100 opacity.
        ViewDefaults.subtitleText = (this.sticker == null || this.sticker.getIconImage() == null) ? "" : this.sticker.getIconImage();

        ViewDefaults.sweepAngle = (this.sticker == null || this.sticker.getAngle() == null) ? 360.0f : this.sticker.getAngle().floatValue();

        // A null or empty colour falls back to a fixed default code. Otherwise it is normalized by
        // AppUtils2 and parsed by Color.parseColor, which throws IllegalArgumentException on a
        // code it cannot read. In restoreState the outer catch absorbs that exception, and the
        // panel refreshes after this call are skipped.
        ViewDefaults.accentColor = Color.parseColor((this.sticker == null || this.sticker.getColor1() == null || this.sticker.getColor1().isEmpty()) ? "#03A9F4" : AppUtils2.normalizeColorCode(this.sticker.getColor1()));

        ViewDefaults.baseColor = Color.parseColor((this.sticker == null || this.sticker.getColor2() == null || this.sticker.getColor2().isEmpty()) ? "#494F56" : AppUtils2.normalizeColorCode(this.sticker.getColor2()));

        ViewDefaults.tickInterval = (this.sticker == null || this.sticker.getTotalItem() == null) ? 10 : this.sticker.getTotalItem().intValue();

        ViewDefaults.dayCount = (this.sticker == null || this.sticker.getFillItemCount() == null) ? 7 : this.sticker.getFillItemCount().intValue();

        ViewDefaults.gridSpacing = (this.sticker == null || this.sticker.getColumnCount() == null) ? 10 : this.sticker.getColumnCount().intValue();
        ViewDefaults.scrollX = (this.sticker == null || this.sticker.getHorizontalSpacing() == null) ? 0 : this.sticker.getHorizontalSpacing().intValue();
        ViewDefaults.scrollY = (this.sticker == null || this.sticker.getVerticalSpacing() == null) ? 0 : this.sticker.getVerticalSpacing().intValue();

        // The opacity is taken as a whole number before being stored in the float field.
        ViewDefaults.maxProgress = (this.sticker == null || this.sticker.getOpacity() == null) ? 100.0f : this.sticker.getOpacity().intValue();
    }
}
