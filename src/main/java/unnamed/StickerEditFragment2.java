/*
 * Drives the sticker editing toolbar. It reads a serialized sticker from the fragment arguments
 * and copies its properties into static fields of ViewDefaults and into AppState.currentLink,
 * where the tool fragments can read them. It then creates one child fragment per tool, each
 * holding the same EditorFragment listener, and lists them as TabItem entries in a horizontal
 * RecyclerView. Tools open either in the main area (layoutMain) or in a slide-up panel
 * (layoutSubFragment1). The listener must be set before onViewCreated, because it is copied into
 * each child there. Child fragments are tagged with their class name, which is how restoreState
 * and refreshColorFragments find them again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class StickerEditFragment2 extends BaseFragment3 implements View.OnClickListener
{
    /**
     * Shared by reference with toolAdapter, which receives this same list. buildToolItems
     * therefore clears and refills it in place and then notifies the adapter; it never replaces
     * the list.
     */
    public final ArrayList<TabItem> toolItems = new ArrayList<>();
    /**
     * Slide-up panel that showSubFragmentInPanel fills. It starts GONE, and showSubFragmentInPanel
     * uses its visibility to refuse a second panel while one is open.
     */
    public FrameLayout subFragmentContainer;
    public StickerEditFragment editFragment;
    public RulerControlFragment4 sizeFragment;
    public ColorEditorFragment3 hueFragment;
    public BlurButtonFragment opacityFragment;
    public FilterFragment filterFragment;
    public SubOptionsFragment adjustFragment;
    public BlurSliderFragment blurFragment;
    public StickerMaskFragment maskFragment;
    public BlendModeFragment blendFragment;
    public SubOptionsFragment2 rotationFragment;
    public TextPositionFragment positionFragment;
    public StickerCropFragment cropFragment;
    public ColorFragment2 colorFragment;
    public SubOptAdapter toolAdapter;
    public ImageView closeButton;


    /**
     * Sticker being edited, read from the "logo_sticker" argument or from a restore bundle. It may
     * be null, in which case applyStickerState falls back to defaults.
     */
    public Sticker2 stickerData;
    /**
     * Position that hideSubPanel scrolls the tool list back to. It starts at 0.
     */
    public int selectedPosition = 0;

    public EditorFragment listener;
    public RecyclerView recyclerView;
    /**
     * Sticker type of the last applied sticker. It is taken from ViewDefaults.zoomLevel when the
     * fragment is built, and restoreState rebuilds the tool list only when the new sticker's type
     * differs from it.
     */
    public int lastStickerType = ViewDefaults.zoomLevel;
    /**
     * When true, selectDefaultTool opens the link sheet instead of selecting the Edit tool.
     * restoreState forces it back to false.
     */
    public boolean showLinkPanel = false;
    /**
     * Ad-free purchase state seen in onCreate, compared again in onResume.
     */
    public boolean cachedFlag;
    public boolean needToHideSubPanel;
    /**
     * Chooses the tablet layout in onCreateView and enables the reposting done in
     * onConfigurationChanged.
     */
    public boolean useTabLayout = false;

    // -----------------------------------------
    // Lifecycle
    // -----------------------------------------
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // This is set here, before onCreateView runs, so the right layout is inflated.
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedBundleData)
    {
        super.onCreate(savedBundleData);
        // The purchase state is stored so that onResume can tell whether it changed while the
        // fragment was in the background.
        cachedFlag = AppStateStore.getInstance().isPurchasedAdFree();
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // If the key is missing, this yields null and stickerData stays null. A value of any
            // other type would fail the cast.
            Object sticker = arguments.getSerializable("logo_sticker");
            stickerData = (Sticker2) sticker;
            showLinkPanel = arguments.getBoolean("is_show_link_panel");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // The sticker reference is dropped once the fragment is detached. onDestroy does the same.
        if (stickerData != null)
        {
            stickerData = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parentContainer, @Nullable Bundle savedBundleData)
    {
        View rootView;
        // Tablets inflate a different layout. Both layouts must provide btnCancel, recycleTabText
        // and layoutSubFragment1, and each lookup is null-checked below.
        if (useTabLayout)
        {
            rootView = layoutInflater.inflate(R.layout.fragment_editor_main_opt_tab, parentContainer, false);
        }
        else
        {
            rootView = layoutInflater.inflate(R.layout.fragment_editor_main_opt, parentContainer, false);
        }

        // Bind views
        closeButton = rootView.findViewById(R.id.btnCancel);
        recyclerView = rootView.findViewById(R.id.recycleTabText);
        subFragmentContainer = rootView.findViewById(R.id.layoutSubFragment1);
        if (subFragmentContainer != null)
        {
            // The panel is hidden from the start, so the first showSubFragmentInPanel call passes
            // its visibility check and animates the panel in.
            subFragmentContainer.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedBundleData)
    {
        super.onViewCreated(rootView, savedBundleData);
        // Attach event
        if (closeButton != null)
        {
            closeButton.setOnClickListener(StickerEditFragment2.this);
        }
        // Global defaults must be filled from the sticker before the child fragments are created,
        // because those fragments read them.
        applyStickerState();
        // Initialize sub-fragments
        editFragment = new StickerEditFragment();
        editFragment.editor = listener;
        Bundle editBundle = new Bundle();
        editBundle.putString("analytic_event_param_name", "sub_menu_sticker_edit");
        editFragment.setArguments(editBundle);

        sizeFragment = new RulerControlFragment4();
        sizeFragment.listener = listener;
        Bundle sizeBundle = new Bundle();
        sizeBundle.putString("analytic_event_param_name", "sub_menu_sticker_size");
        sizeFragment.setArguments(sizeBundle);

        // The position tool is built through its factory, which takes the listener and the
        // sub-menu name directly.
        positionFragment = TextPositionFragment.newInstance(listener, "sub_menu_sticker_position");

        cropFragment = new StickerCropFragment();
        cropFragment.editor = listener;
        Bundle cropBundle = new Bundle();
        cropBundle.putString("analytic_event_param_name", "sub_menu_sticker_crop");
        cropFragment.setArguments(cropBundle);

        hueFragment = new ColorEditorFragment3();
        hueFragment.listener = listener;
        Bundle hueBundle = new Bundle();
        hueBundle.putString("analytic_event_param_name", "sub_menu_sticker_hue");
        hueFragment.setArguments(hueBundle);

        opacityFragment = new BlurButtonFragment();
        opacityFragment.listener = listener;
        Bundle opacityBundle = new Bundle();
        opacityBundle.putString("analytic_event_param_name", "sub_menu_sticker_opacity");
        opacityFragment.setArguments(opacityBundle);

        // Filter and adjust fragments are created only under this condition. buildToolItems checks
        // the same condition, so their tool items are never added while these fields are null.
        if (AppStateStore.getInstance().isSupportedOpenElgs())
        {
            filterFragment = new FilterFragment();
            filterFragment.editor = listener;
            Bundle filterBundle = new Bundle();
            filterBundle.putString("analytic_event_param_name", "sub_menu_sticker_filter");
            filterFragment.setArguments(filterBundle);

            adjustFragment = new SubOptionsFragment();
            adjustFragment.listener = listener;
            Bundle adjustBundle = new Bundle();
            adjustBundle.putString("analytic_event_param_name", "sub_menu_sticker_adjust");
            adjustFragment.setArguments(adjustBundle);
        }

        blurFragment = new BlurSliderFragment();
        blurFragment.listener = listener;
        Bundle blurBundle = new Bundle();
        blurBundle.putString("analytic_event_param_name", "sub_menu_sticker_blur");
        blurFragment.setArguments(blurBundle);

        maskFragment = new StickerMaskFragment();
        maskFragment.listener = listener;
        Bundle maskBundle = new Bundle();
        maskBundle.putString("analytic_event_param_name", "sub_menu_sticker_mask");
        maskFragment.setArguments(maskBundle);

        blendFragment = new BlendModeFragment();
        // The blend fragment receives the listener through its field named unusedHelper.
        blendFragment.unusedHelper = listener;
        Bundle blendBundle = new Bundle();
        blendBundle.putString("analytic_event_param_name", "sub_menu_sticker_blend");
        blendFragment.setArguments(blendBundle);

        colorFragment = new ColorFragment2();
        colorFragment.listener = listener;
        Bundle colorBundle = new Bundle();
        colorBundle.putString("analytic_event_param_name", "sub_menu_sticker_color");
        colorFragment.setArguments(colorBundle);

        rotationFragment = new SubOptionsFragment2();
        rotationFragment.listener = listener;
        Bundle rotationBundle = new Bundle();
        rotationBundle.putString("analytic_event_param_name", "sub_menu_sticker_3d_rotation");
        rotationFragment.setArguments(rotationBundle);
        // This runs before the adapter exists. On a first creation, isReady holds and the panel is
        // already GONE, so the call only scrolls the list, which has no adapter yet.
        hideSubPanel();
        buildToolItems();
        if (toolAdapter != null)
        {
            toolAdapter.notifyDataSetChanged();
        }
        // On a first creation toolAdapter is still null here, so this call does nothing. The call
        // after the adapter is attached performs the selection.
        selectDefaultTool();
        // Setup RecyclerView
        if (isReady())
        {
            // The adapter holds the same toolItems list filled just above. Its click listener is a
            // ColorSelectListener built with this fragment and the value 14.
            toolAdapter = new SubOptAdapter(context, toolItems);
            LinearLayoutManager layoutManager = LayoutUtils.createLinearLayoutManager(LinearLayoutManager.HORIZONTAL);
            if (recyclerView != null && toolAdapter != null)
            {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(toolAdapter);
                toolAdapter.itemClickListener = new ColorSelectListener(this, 14);
            }
            // The recycler view and adapter now exist, so the default tool (Edit, or the link
            // sheet) is actually selected.
            selectDefaultTool();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // refresh the list when the ad-free state has changed
        if (cachedFlag != AppStateStore.getInstance().isPurchasedAdFree())
        {
            cachedFlag = true;
            {
                if (this.toolAdapter != null)
                {
                    this.toolAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The click listener is removed and view references are cleared so the destroyed view
        // hierarchy is not kept reachable from this fragment.
        if (this.closeButton != null)
        {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }

        if (this.subFragmentContainer != null)
        {
            // Views inside the sub-panel are removed before the reference is dropped. Child
            // fragments themselves are left to the child FragmentManager.
            this.subFragmentContainer.removeAllViews();
            this.subFragmentContainer = null;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (stickerData != null)
        {
            stickerData = null;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration mConfig)
    {
        super.onConfigurationChanged(mConfig);
        // Only the tablet layout reacts to rotation. It re-locates the selected tool and posts
        // work to the list after layout.
        if (useTabLayout)
        {
            if (isReady())
            {
                // Find current selected tab position
                int selectedPos = -1;
                if (toolAdapter != null && toolItems != null && !toolItems.isEmpty())
                {
                    int selectedId = toolAdapter.selectedId;
                    // Maps the adapter's selected tool id to its index in toolItems. For example,
                    // selectedId 4 (Size) comes after ids 1, 2 and 3, so it gives index 3.
                    for (int i = 0; i < toolItems.size(); i++)
                    {
                        if (toolItems.get(i).getId() == selectedId)
                        {
                            selectedPos = i;
                            break;
                        }
                    }
                }
                // If no item matched, selectedPos stays -1, which equals NO_POSITION, so nothing
                // is posted.
                if (recyclerView != null && toolAdapter != null && selectedPos != RecyclerView.NO_POSITION)
                {
                    int pos = selectedPos;
                    final int actionType = 9;
                    // Posting defers the LayoutRunnable (position, action 9, this fragment) until
                    // the list has been laid out in the new configuration.
                    recyclerView.post(new LayoutRunnable(pos, actionType, StickerEditFragment2.this));
                }
            }
        }
    }

    public boolean isReady()
    {
        // Every UI step in this class is guarded by this check. It needs a live context and the
        // fragment being added to its host.
        return AppUtils2.isContextAlive(context) && this.isAdded();
    }

    /**
     * Only two tool ids do anything here: 11 (Adjust) and 3 (3D rotation). Any other id returns at
     * once, and any failure is printed and swallowed.
     */
    public void scrollToTool(int toolId)
    {
        int position = 3;
        if (toolId == 11)
        {
            try
            {
                if (adjustFragment != null)
                {
                    // For Adjust, the scrolling is left to the adjust fragment itself.
                    adjustFragment.scrollToSelectedItem();
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
            return;
        }
        if (toolId != 3)
        {
            return;
        }
        try
        {
            if (rotationFragment != null)
            {
                try
                {
                    if (rotationFragment.isReady())
                    {
                        RecyclerView rv = rotationFragment.recyclerView;
                        if (rv != null)
                        {
                            if (rotationFragment.adapter != null)
                            {
                                // The rotation adapter's selected id is mapped to a list position:
                                // 18 gives 1, 19 gives 2, 20 gives 3, and anything else gives 0.
                                // For example, selectedId 19 scrolls the rotation list to position
                                // 2.
                                switch (rotationFragment.adapter.selectedId)
                                {
                                    default:
                                        position = 0;
                                        break;
                                    case 18:
                                        position = 1;
                                        break;
                                    case 19:
                                        position = 2;
                                        break;
                                    case 20:
                                        position = 3;
                                        break;
                                }
                                rv.scrollToPosition(position);
                            }
                        }
                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
                return;
            }
            else
            {
                return;
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            return;
        }


    }

    private static final String STDIALOG_TAG = "wG0";

    /**
     * Opens the link bottom sheet as a non-cancelable dialog, so the user must leave it through
     * its own controls. It does nothing once the activity is gone.
     */
    public void showStickerDialog()
    {
        if (AppUtils2.isActivityAlive(this.getActivity()))
        {
            EditorFragment currentEditor = this.listener;
            // A new sheet is created on every call and shares the editor listener, so its actions
            // report to the same EditorFragment.
            StickerLinkSheet stickerLinkDialog = new StickerLinkSheet();
            stickerLinkDialog.listener = currentEditor;
            if (!stickerLinkDialog.isAdded())
            {
                stickerLinkDialog.setCancelable(false);
                stickerLinkDialog.setArguments(new Bundle());
                if (this.getActivity().getSupportFragmentManager() != null && !stickerLinkDialog.isVisible())
                {
                    // The sheet is shown on the activity's fragment manager, not the child
                    // manager, under the tag STDIALOG_TAG.
                    stickerLinkDialog.show(this.getActivity().getSupportFragmentManager(), STDIALOG_TAG);
                }
            }
        }
    }

    /**
     * Copies every editable sticker property into static ViewDefaults fields. Some fields reset to
     * a fixed default when the sticker lacks the value; others keep whatever the previous sticker
     * left.
     */
    public void applyStickerState()
    {
        StickerLink stickerLinkData = null;
        if (isReady())
        {
            // link_types.json is read from assets and parsed on every call. Its last hyperlink
            // type becomes the fallback link, so that list must not be empty.
            LinkTypesResponse linkTypeData = ListUtils.fromJson(LinkTypesResponse.class, AssetReader.readAssetText(context, "link_types.json"));
            stickerLinkData = linkTypeData.getHyperLinkTypes().get(linkTypeData.getHyperLinkTypes().size() - 1);
        }
        // When the fragment is not ready, the fallback link is null.
        ViewDefaults.primaryListener = stickerLinkData;
        // Color, mask color and image fall back to empty strings. For example, a sticker whose
        // color is "" or null sets colorName to "".
        ViewDefaults.colorName = stickerData != null && stickerData.getColor() != null && !stickerData.getColor().isEmpty() ? stickerData.getColor() : "";
        ViewDefaults.pendingText = stickerData != null && stickerData.getStickerMaskColor() != null && !stickerData.getStickerMaskColor().isEmpty() ? stickerData.getStickerMaskColor() : "";
        ViewDefaults.primarySettings = stickerData != null && stickerData.getStickerMaskObGradientColor() != null ? stickerData.getStickerMaskObGradientColor() : null;
        // Missing opacity becomes 100, and missing angle and both axis angles become 360,
        // regardless of the previous sticker.
        ViewDefaults.saturationMax = stickerData != null && stickerData.getOpacity() != null ? stickerData.getOpacity().intValue() : 100;
        ViewDefaults.angleRange = stickerData != null && stickerData.getAngle() != null ? stickerData.getAngle().floatValue() : 360;
        ViewDefaults.hueDegrees = stickerData != null && stickerData.getXAngle() != null ? stickerData.getXAngle().floatValue() : 360;
        ViewDefaults.hueRange = stickerData != null && stickerData.getYAngle() != null ? stickerData.getYAngle().floatValue() : 360;
        ViewDefaults.titleText = stickerData != null && stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty() ? stickerData.getStickerImage() : "";

        // handle shadow
        ViewDefaults.formatText = stickerData != null && stickerData.getShadowColor() != null ? stickerData.getShadowColor() : ViewDefaults.formatText;
        ViewDefaults.saturationValue = stickerData != null && stickerData.getShadowRadius() != null ? stickerData.getShadowRadius().floatValue() : ViewDefaults.saturationValue;
        ViewDefaults.contrast = stickerData != null && stickerData.getShadowOpacity() != null ? stickerData.getShadowOpacity().intValue() : ViewDefaults.contrast;
        ViewDefaults.isLocked = stickerData != null && stickerData.getShadowEnable() != null ? stickerData.getShadowEnable() : ViewDefaults.isLocked;

        //handle filter
        ViewDefaults.modeText = stickerData != null && stickerData.getFilterName() != null && !stickerData.getFilterName().isEmpty() ? stickerData.getFilterName() : "";
        ViewDefaults.shadeLevel = stickerData != null && stickerData.getFilterValue() != null ? stickerData.getFilterValue().intValue() : ViewDefaults.shadeLevel;

        // handle adjust
        ViewDefaults.redLevel = stickerData != null && stickerData.getBrightness() != null ? stickerData.getBrightness().floatValue() : ViewDefaults.redLevel;
        ViewDefaults.greenLevel = stickerData != null && stickerData.getContrast() != null ? stickerData.getContrast().floatValue() : ViewDefaults.greenLevel;
        ViewDefaults.blueLevel = stickerData != null && stickerData.getExposure() != null ? stickerData.getExposure().floatValue() : ViewDefaults.blueLevel;
        ViewDefaults.alphaLevel = stickerData != null && stickerData.getSaturation() != null ? stickerData.getSaturation().floatValue() : ViewDefaults.alphaLevel;
        ViewDefaults.hueShift = stickerData != null && stickerData.getWarmth() != null ? stickerData.getWarmth().floatValue() : ViewDefaults.hueShift;
        ViewDefaults.lightShift = stickerData != null && stickerData.getSharpness() != null ? stickerData.getSharpness().floatValue() : ViewDefaults.lightShift;
        ViewDefaults.highlightsLevel = stickerData != null && stickerData.getHighlights() != null ? stickerData.getHighlights().floatValue() : ViewDefaults.highlightsLevel;
        ViewDefaults.offsetX = stickerData != null && stickerData.getVignette() != null ? stickerData.getVignette().floatValue() : ViewDefaults.offsetX;
        ViewDefaults.offsetY = stickerData != null && stickerData.getBlurValue() != null ? stickerData.getBlurValue().floatValue() : ViewDefaults.offsetY;

        //handle blend
        ViewDefaults.blendMode = stickerData != null && stickerData.getBlendFilter() != null ? stickerData.getBlendFilter() : ViewDefaults.blendMode;

        //handle stroke
        ViewDefaults.currentHexColor = stickerData != null && stickerData.getStrokeColor() != null ? stickerData.getStrokeColor() : ViewDefaults.currentHexColor;
        ViewDefaults.trackSize = stickerData != null && stickerData.getStrokeWidth() != null ? stickerData.getStrokeWidth().floatValue() : ViewDefaults.trackSize;
        ViewDefaults.maxLevel = stickerData != null && stickerData.getStrokeOpacity() != null ? stickerData.getStrokeOpacity().intValue() : ViewDefaults.maxLevel;
        ViewDefaults.isInitialized = stickerData != null && stickerData.getStrokeEnable() != null ? stickerData.getStrokeEnable() : ViewDefaults.isInitialized;
        ViewDefaults.trackPadding = stickerData != null && stickerData.getStrokeGlow() != null ? stickerData.getStrokeGlow().floatValue() : ViewDefaults.trackPadding;

        // This value is what restoreState compares against lastStickerType to decide whether the
        // tool list must be rebuilt.
        ViewDefaults.zoomLevel = stickerData != null ? stickerData.getStickerType().intValue() : ViewDefaults.zoomLevel;
        // The sticker's own link wins. Otherwise the link-type fallback chosen above is used,
        // which is null when the fragment was not ready.
        AppState.currentLink = stickerData != null && stickerData.getLinkJson() != null ? stickerData.getLinkJson() :  ViewDefaults.primaryListener;
    }

    /**
     * Rebuilds the tool list in display order. Items created with a null fragment (ids 2, 3, 38,
     * 8, 11, 16 and 15) carry no fragment for showSubFragment to show.
     */
    public void buildToolItems()
    {
        if (isReady())
        {
            // The list is cleared first, so repeated calls do not duplicate entries.
            toolItems.clear();
            toolItems.add(new TabItem(1, this.getString(R.string.btnEdit), editFragment));
            toolItems.add(new TabItem(2, this.getString(R.string.sticker_ai_removal), null, true));

            toolItems.add(new TabItem(3, this.getString(R.string.btn3DRotation), null));

            toolItems.add(new TabItem(4, getString(R.string.sticker_size), sizeFragment));
            toolItems.add(new TabItem(5, getString(R.string.sticker_position), positionFragment));
            toolItems.add(new TabItem(6, getString(R.string.sticker_crop), cropFragment));

            toolItems.add(new TabItem(38, this.getString(R.string.sticker_color), null, false));

            toolItems.add(new TabItem(7, getString(R.string.sticker_hue), hueFragment));
            toolItems.add(new TabItem(8, getString(R.string.sticker_shadow), null));
            toolItems.add(new TabItem(9, getString(R.string.sticker_opacity), opacityFragment));

            // This is the same condition under which filterFragment and adjustFragment were
            // created, so filterFragment is non-null whenever item 10 is added.
            if (AppStateStore.getInstance().isSupportedOpenElgs())
            {
                toolItems.add(new TabItem(10, this.getString(R.string.sticker_filter), filterFragment, true));
                toolItems.add(new TabItem(11, this.getString(R.string.sticker_adjust), null));
            }
            toolItems.add(new TabItem(12, getString(R.string.sticker_blur), blurFragment, true));
            toolItems.add(new TabItem(13, getString(R.string.btnMask), maskFragment, true));
            toolItems.add(new TabItem(14, getString(R.string.sticker_blend), blendFragment, true));

            toolItems.add(new TabItem(16, this.getString(R.string.sticker_border), null, true));
            toolItems.add(new TabItem(15, getString(R.string.sticker_link), null, true));

           if (toolAdapter != null)
            {
                toolAdapter.notifyDataSetChanged();
            }
        }
    }

    public void selectDefaultTool()
    {
        // Needs both the list view and the adapter, so it does nothing until onViewCreated has
        // attached the adapter.
        if (this.recyclerView != null && this.toolAdapter != null && this.toolItems != null && this.toolItems.size() > 0)
        {
            ArrayList<TabItem> toolList = toolItems;
            Iterator<TabItem> iterator = toolList.iterator();
            while (iterator.hasNext())
            {
                TabItem item = iterator.next();
                // The first item whose id matches is used: 15 (Link) when showLinkPanel is set,
                // otherwise 1 (Edit). The loop stops there.
                if ((showLinkPanel ? item.getId() == 15 : item.getId() == 1))
                {
                    if (showLinkPanel)
                    {
                        // In link mode the sheet opens, and the first item's fragment (Edit) fills
                        // the main area beneath it. The adapter's selectedId is not changed in
                        // this branch.
                        showStickerDialog();
                        if (toolList.get(0) != null && toolList.get(0).getFragment() != null)
                        {
                            showSubFragment(toolList.get(0).getFragment());
                        }
                        break;
                    }
                    else
                    {
                        // The Edit tool is marked selected, the list scrolls to the start, and its
                        // fragment is shown. The notify redraws the selection highlight.
                        toolAdapter.selectedId = item.getId();
                        recyclerView.scrollToPosition(0);
                        showSubFragment(item.getFragment());
                        toolAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        }
    }

    /**
     * Applies a sticker from a restore bundle. A null bundle just reapplies the current sticker.
     * Every failure is printed and swallowed.
     */
    public void restoreState(@Nullable Bundle bundle)
    {
        try
        {
            if (bundle != null)
            {
                Object sticker = bundle.getSerializable("logo_sticker");
                stickerData = (Sticker2) sticker;
                needToHideSubPanel = bundle.getBoolean("is_need_to_hide_sub_option_panel", false);
                // Forcing this to false makes any following selectDefaultTool call pick Edit
                // instead of reopening the link sheet.
                showLinkPanel = false;
            }
            applyStickerState();
            boolean wasHidden = needToHideSubPanel;
            int lastType = lastStickerType;
            int currentType = ViewDefaults.zoomLevel;
            // The list is rebuilt only when the sticker type changes. For example, lastStickerType
            // 1 and a new sticker of type 2 give a rebuild and Edit reselected; two stickers of
            // the same type keep the current list and selection.
            if (lastType != currentType)
            {
                lastStickerType = currentType;
                if (wasHidden)
                {
                    hideSubPanel();
                }
                buildToolItems();
                selectDefaultTool();
            }
            if (toolAdapter != null)
            {
                toolAdapter.notifyDataSetChanged();
            }
            if (AppUtils2.isActivityAlive(StickerEditFragment2.this.getActivity()))
            {
                // Notify nested fragments
                FragmentManager fm = StickerEditFragment2.this.getChildFragmentManager();
                SubOptionsFragment2 rotation = (SubOptionsFragment2) fm.findFragmentByTag(SubOptionsFragment2.class.getName());
                if (rotation != null)
                {
                    rotation.refreshChildFragments();
                }
                RulerControlFragment4 fragment_ruler = (RulerControlFragment4) fm.findFragmentByTag(RulerControlFragment4.class.getName());
                if (fragment_ruler != null)
                {
                    fragment_ruler.refreshValue();
                }
                TextPositionFragment fragment = (TextPositionFragment) fm.findFragmentByTag(TextPositionFragment.class.getName());
                if (fragment != null)
                {
                    fragment.updateSafely();
                }
                ColorEditorFragment3 hueDetailsFragment = (ColorEditorFragment3) fm.findFragmentByTag(ColorEditorFragment3.class.getName());
                if (hueDetailsFragment != null)
                {
                    // Failures while refreshing hue colors are caught here, so the remaining
                    // fragments are still refreshed.
                    try
                    {
                        hueDetailsFragment.refreshColors();
                    }
                    catch (Throwable throwable2)
                    {
                        throwable2.printStackTrace();
                    }
                }
                SubOptionsFragment3 subOptions = (SubOptionsFragment3) fm.findFragmentByTag(SubOptionsFragment3.class.getName());
                if (subOptions != null)
                {
                    subOptions.refreshTabs();
                }
                BlurButtonFragment opacity = (BlurButtonFragment) fm.findFragmentByTag(BlurButtonFragment.class.getName());
                if (opacity != null)
                {
                    opacity.refreshProgress();
                }
                FilterFragment filter = (FilterFragment) fm.findFragmentByTag(FilterFragment.class.getName());
                if (filter != null)
                {
                    filter.refreshViews();
                    // With the filter fragment present, a panel showing a FilterDetailFragment is closed
                    // on restore.
                    if (subFragment != null && subFragment instanceof FilterDetailFragment)
                    {
                        hideSubPanel();
                    }
                }
                SubOptionsFragment adjust = (SubOptionsFragment) fm.findFragmentByTag(SubOptionsFragment.class.getName());
                if (adjust != null)
                {
                    adjust.refreshChildFragments();
                }
                BlurSliderFragment blur = (BlurSliderFragment) fm.findFragmentByTag(BlurSliderFragment.class.getName());
                if (blur != null)
                {
                    blur.refreshProgress();
                }
                StickerMaskFragment mask = (StickerMaskFragment) fm.findFragmentByTag(StickerMaskFragment.class.getName());
                if (mask != null)
                {
                    mask.refreshViews();
                }
                BlendModeFragment blend = (BlendModeFragment) fm.findFragmentByTag(BlendModeFragment.class.getName());
                if (blend != null)
                {
                    blend.refreshFilterList();
                }
                EditorSubOptionsFragment editorSubOptions = (EditorSubOptionsFragment) fm.findFragmentByTag(EditorSubOptionsFragment.class.getName());
                if (editorSubOptions != null)
                {
                    editorSubOptions.refreshOptions();
                }
                ColorFragment2 colorFragment = (ColorFragment2) fm.findFragmentByTag(ColorFragment2.class.getName());
                if (colorFragment != null)
                {
                    colorFragment.refreshViews();
                }
            }
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the cancel button is handled. The editor is reset before it is closed, and nothing
        // happens without a listener.
        if (isReady() && view.getId() == R.id.btnCancel)
        {
            if (this.listener != null)
            {
                this.listener.resetStickerEditor();
                this.listener.closeEditor();
            }
        }
    }

    /**
     * Last fragment passed to showSubFragmentInPanel. hideSubPanel does not clear it, so
     * restoreState's FilterDetailFragment check sees whatever was last opened.
     */
    public Fragment subFragment;

    /**
     * Replaces whatever fills layoutMain with the given fragment, sliding in from the bottom. It
     * is tagged with its class name, which restoreState relies on to find it.
     */
    public void showSubFragment(Fragment fragment)
    {
        try
        {
            if (isReady())
            {
                FragmentManager fm = StickerEditFragment2.this.getChildFragmentManager();
                if (fm != null)
                {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    int enterAnim = R.anim.anim_bottom_to_top_enter;
                    int exitAnim = R.anim.anim_current_to_bottom_exit;
                    fragmentTransaction.setCustomAnimations(enterAnim, exitAnim);
                    fragmentTransaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss lets the swap go through even after the host has
                    // saved its state, where commit would throw.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    // Refreshes the option fragments nested inside the color fragment
    public void refreshColorFragments()
    {
        if (isReady())
        {
            ColorFragment2 colorFragment = (ColorFragment2) getChildFragmentManager().findFragmentByTag(ColorFragment2.class.getName());
            if (colorFragment != null && colorFragment.isReady())
            {
                FragmentManager fm = colorFragment.getChildFragmentManager();
                ColorOptionFragment optionFragment = (ColorOptionFragment) fm.findFragmentByTag(ColorOptionFragment.class.getName());
                if (optionFragment != null)
                {
                    optionFragment.refreshViews();
                }
                ColorOptionFragment2 optionFragment2 = (ColorOptionFragment2) fm.findFragmentByTag(ColorOptionFragment2.class.getName());
                if (optionFragment2 != null)
                {
                    optionFragment2.refreshViews();
                }
            }
        }
    }

    /**
     * Opens a fragment in the slide-up panel. It is ignored while the panel is already visible, so
     * the panel must be closed with hideSubPanel before another fragment can open.
     */
    public void showSubFragmentInPanel(Fragment fragment)
    {
        try
        {
            if (subFragmentContainer.getVisibility() == View.VISIBLE)
            {
                return;
            }
            // The fragment is recorded before the readiness check, so subFragment is updated even
            // when nothing is shown.
            subFragment = fragment;
            if (isReady())
            {
                FragmentManager fm = StickerEditFragment2.this.getChildFragmentManager();
                if (fm != null)
                {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.layoutSubFragment1, fragment, fragment.getClass().getName());
                    fragmentTransaction.commitAllowingStateLoss();
                    // The panel is made visible and animated only after the replace is committed,
                    // so it slides up with its new content.
                    final Animation animationToTop = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_to_top_enter);
                    if (subFragmentContainer != null)
                    {
                        subFragmentContainer.setVisibility(View.VISIBLE);
                        subFragmentContainer.startAnimation(animationToTop);
                    }
                }
            }
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Scrolls the tool list back to selectedPosition and slides the panel out. Only the container
     * is hidden; the fragment inside stays attached.
     */
    public void hideSubPanel()
    {
        try
        {

            if (isReady())
            {

                if (recyclerView != null && selectedPosition != RecyclerView.NO_POSITION)
                {
                    recyclerView.smoothScrollToPosition(selectedPosition);
                }
                if (subFragmentContainer != null)
                {
                    if (subFragmentContainer.getVisibility() == View.VISIBLE)
                    {
                        final Animation animationToBottom = AnimationUtils.loadAnimation(context, R.anim.anim_top_to_bottom_exit);
                        subFragmentContainer.startAnimation(animationToBottom);
                        // Visibility is set to GONE right after the exit animation starts, and the
                        // view runs that animation anyway. The GONE state also lets
                        // showSubFragmentInPanel accept the next fragment.
                        subFragmentContainer.setVisibility(View.GONE);
                    }
                }
            }

        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }
}
