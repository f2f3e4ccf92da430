/*
 * Hosts the text-sticker editing toolbar: a horizontal strip of 19 option tabs, a main area that
 * shows the chosen option's panel fragment, and a sub panel that slides up for second-level
 * options. The sticker (TextJson) comes from the fragment arguments or from restoreState.
 * applyStickerStyle copies it into the static ViewDefaults fields, and restoreState then asks each
 * attached panel to refresh. onViewCreated first reads the screen density and fills those
 * defaults, then builds every panel with the shared editorListener, and last builds the tab items
 * and adapter and selects the starting tab. Many methods first check isFragmentReady, and several
 * catch any Throwable and only print its stack trace.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class TextEditFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Raw list of TabItem entries filled by buildMenuItems. Ids 1 to 19 are added in order, so a
     * tab's index is its id minus one; onConfigurationChanged relies on this order to map an id
     * back to a position.
     */
    public final ArrayList menuItems = new ArrayList<>();
    public boolean autoFitEnabled = true;
    /**
     * Set in onAttach from the device class. It picks the layout in onCreateView and gates the
     * re-scroll in onConfigurationChanged.
     */
    public boolean useTabLayout = false;
    /**
     * Created in onViewCreated only after menuItems is built. Its selectedId holds the id, not the
     * index, of the highlighted tab.
     */
    public SubOptAdapter tabAdapter;
    public ImageView closeButton;
    /**
     * Must be assigned before onViewCreated runs, because onViewCreated copies it into every panel
     * fragment it creates. Panels built while it is null keep a null listener.
     */
    public EditorFragment editorListener;
    public SubOptFragment colorFragment;
    public SliderControlFragment lineSpacingFragment;
    public FontListFragment fontMenu;
    public StickerLinkDialog linkFragment;
    public TextPositionFragment positionMenu;
    public SeekBarControlFragment letterSpacingFragment;
    public TextJson textSticker;
    public ShadowOptionsFragment shadowFragment;
    /**
     * Scroll target used by hideSubOptionPanel; a value of -1 skips the scroll.
     */
    public int selectedPosition = 0;
    /**
     * Read from the restoreState bundle. It decides whether the sub panel is closed when a sticker
     * of a different type is loaded.
     */
    public boolean hideSubOptionPanel;
    /**
     * When true, selectDefaultTab opens the link dialog instead of selecting the first tab.
     * onCreate sets it from the arguments and restoreState clears it.
     */
    public boolean showLinkPanel = false;
    public TextEffectFragment effectsMenu;
    public TextStyleFragment styleFragment;
    /**
     * Starts from the shared default and is replaced by the sticker's own type in onCreate.
     * restoreState compares it with ViewDefaults.stickerType to detect a change of sticker kind
     * that needs the tab list rebuilt.
     */
    public int stickerType = ViewDefaults.stickerType;
    /**
     * Snapshot of the ad-free purchase state taken in onCreate and compared again in onResume.
     */
    public boolean premiumState;
    /**
     * Display density read in onViewCreated. It stays 0 until then, and applyStickerStyle divides
     * the text size by it.
     */
    public float screenDensity;
    public TextCurveFragment curveFragment;
    public SeekBarControlFragment2 autoParagraphFragment;
    public TextEditMenuFragment textEditMenu;
    public RulerControlFragment3 rotationMenu;
    public RulerControlFragment sizeMenu;
    public TextThemeOptionsFragment themeFragment;
    public EditorControlsFragment3 opacityFragment;
    public FilterOptionsFragment2 blendFragment;
    public TextStrokeFragment strokeFragment;
    public BackgroundFragment backgroundFragment;
    public RecyclerView tabRecyclerView;

    /**
     * Container for second-level panels. It starts GONE, and showInSubPanel only fills it while it
     * is not visible.
     */
    public FrameLayout subFragmentLayout;

    // Copies the edited sticker's properties into the shared editor defaults.
    public final void applyStickerStyle() {
        // The hyperlink fallback is the last entry of the bundled link_types.json list, so that
        // list must hold at least one entry: on an empty list size() - 1 is -1 and get throws.
        if (isFragmentReady()) {
            LinkTypesResponse list = ListUtils.parseJson(
                    LinkTypesResponse.class,
                    AssetReader.readAsset(activity, "link_types.json")
            );
            ViewDefaults.primaryListener = list.getHyperLinkTypes().get(list.getHyperLinkTypes().size() - 1);
        } else {
            ViewDefaults.primaryListener = null;
        }

        // A link stored on the sticker wins; otherwise the fallback chosen above is used. The
        // fallback is null when the fragment is not ready.
        ViewDefaults.secondaryListener = (textSticker != null && textSticker.getLinkJson() != null) ?
                textSticker.getLinkJson() :
                ViewDefaults.primaryListener;

        ViewDefaults.secondarySettings = (textSticker != null && textSticker.getTextOBGradientColor() != null) ?
                textSticker.getTextOBGradientColor() :
                null;

        GradientColor gradientColor = null;

        // With no sticker the type falls back to 14. restoreState compares the value set here with
        // its own stickerType.
        ViewDefaults.stickerType = textSticker != null
                ? textSticker.getStickerType()
                : 14;

        if (textSticker != null && textSticker.getShadowDistance() != null) {
            textSticker.getShadowDistance();
        }

        ViewDefaults.label = textSticker != null && textSticker.getFontName() != null ?
                textSticker.getFontName() :
                "";
        // The stored color string is passed through normalizeColorCode before parsing. A string
        // that Color.parseColor still rejects throws IllegalArgumentException, and only
        // restoreState and openTextPanel catch it. An absent or empty color gives -2.
        ViewDefaults.anchorOffset = textSticker != null && textSticker.getColor() != null && !textSticker.getColor().isEmpty() ?
                Color.parseColor(
                        AppUtils2.normalizeColorCode(textSticker.getColor())
                )
                :
                -2;
        // Each missing property resets its shared field to a fixed default, here 100, so values
        // from a previously edited sticker do not leak into this one.
        ViewDefaults.currentOpacity = textSticker != null && textSticker.getOpacity() != null ?
                textSticker.getOpacity()
                :
                100;

        ViewDefaults.translateX = textSticker != null && textSticker.getCurve() != null ?
                textSticker.getCurve()
                :
                0.0f;

        ViewDefaults.scaleFactor = textSticker != null && textSticker.getAutoAlignment() != null ?
                textSticker.getAutoAlignment()
                :
                0.0f;

        ViewDefaults.minSize = textSticker != null && textSticker.getLatter_spacing() != null ?
                textSticker.getLatter_spacing()
                :
                0.0f;
        ViewDefaults.stepSize = textSticker != null && textSticker.getLine_spacing() != null ?
                textSticker.getLine_spacing() :
                0.0f;

        if (textSticker != null && textSticker.getAngle() != null) {
            float angle = textSticker.getAngle().floatValue();
        }
        // A size of -1 marks an unset size, which falls back to 20. This fallback also passes
        // through the density division below, so with a density of 3 it becomes about 6.67.
        ViewDefaults.radius = textSticker != null && textSticker.getSize() != -1 ?
                textSticker.getSize() :
                20.0f;

        if (textSticker != null && textSticker.getxAngle() != null) {
            float angle = textSticker.getxAngle().floatValue();
        }

        if (textSticker != null && textSticker.getyAngle() != null) {
            float angle = textSticker.getyAngle().floatValue();
        }


        // A missing angle gives 360 rather than 0.
        ViewDefaults.rotation = textSticker != null && textSticker.getAngle() != null ?
                textSticker.getAngle().floatValue() :
                360.0f;

        ViewDefaults.tagText = textSticker != null && textSticker.getTextureImage() != null ?
                textSticker.getTextureImage()
                :
                "";
        ViewDefaults.ringCount = textSticker != null && textSticker.getTextureValue() != null ?
                textSticker.getTextureValue()
                :
                3;
        // The shadow counts as enabled only when the stored integer is exactly 1; null or any
        // other value gives false.
        ViewDefaults.isVisible = textSticker != null && textSticker.isShadowEnable() != null && textSticker.isShadowEnable() == 1;
        ViewDefaults.dashLength = textSticker != null && textSticker.getShadowRadius() != null ?
                textSticker.getShadowRadius().floatValue() :
                0.0f;
        ViewDefaults.groupText = textSticker != null && textSticker.getShadowColor() != null ?
                textSticker.getShadowColor() :
                "#000000";

        // Unlike its neighbours, this has no null check on the getter; the value is taken whenever
        // a sticker exists.
        ViewDefaults.gradientLevel = textSticker != null ?
                textSticker.getShadowOpacity()
                :
                50;

        ViewDefaults.cornerSides = textSticker != null && textSticker.getCurrentType() != null ?
                textSticker.getCurrentType()
                :
                3;
        // From here on several fields fall back to their current shared value instead of a fixed
        // default. A sticker without that property therefore keeps whatever the previous sticker
        // left there: blend filter, stroke enable, stroke color and opacity, bullet, and most of
        // the effect settings below.
        ViewDefaults.stretchMode = textSticker != null && textSticker.getBlendFilter() != null ?
                textSticker.getBlendFilter()
                :
                ViewDefaults.stretchMode;

        // Set from the stroke's enable flag, which must equal exactly 1 to count as true.
        ViewDefaults.isShadowEnabled = (textSticker != null && textSticker.getTextStroke() != null && textSticker.getTextStroke().getIsStrokeEnable() != null) ?
                textSticker.getTextStroke().getIsStrokeEnable() == 1 :
                ViewDefaults.isShadowEnabled;

        // These three fields are 0 or 1 presence flags for the stroke's line, dash and dots
        // settings, not pixel values.
        ViewDefaults.paddingLeft = textSticker != null && textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeLine() != null ? 1 : 0;
        ViewDefaults.paddingTop = textSticker != null && textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeDash() != null ? 1 : 0;
        ViewDefaults.paddingRight = textSticker != null && textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeDots() != null ? 1 : 0;

        // The stroke color is parsed as stored, without the normalizeColorCode step used for the
        // text and effect colors, so it must already be a format Color.parseColor accepts.
        ViewDefaults.shadowColor = textSticker != null && textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeColor() != null && !textSticker.getTextStroke().getStrokeColor().isEmpty() ?
                Color.parseColor(textSticker.getTextStroke().getStrokeColor()) :
                ViewDefaults.shadowColor;

        ViewDefaults.transparency = textSticker != null && textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeOpacity() != null ?
                textSticker.getTextStroke().getStrokeOpacity() :
                ViewDefaults.transparency;

        // Set from the stroke width, falling back to 7.69.
        ViewDefaults.letterSpacing = textSticker != null && textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeWidth() != null ?
                textSticker.getTextStroke().getStrokeWidth() :
                7.69f;

        // With no background color the value is 0, which as an Android color int is fully
        // transparent.
        ViewDefaults.fallbackColorIndex = textSticker != null && textSticker.getBgColor() != null && !textSticker.getBgColor().isEmpty() ?
                Color.parseColor(textSticker.getBgColor())
                :
                0;

        // The fallback is the local gradientColor, which is null, so a sticker without a
        // background gradient clears this field.
        ViewDefaults.strokeStyle = textSticker != null && textSticker.getTextBgOBGradientColor() != null ?
                textSticker.getTextBgOBGradientColor()
                :
                gradientColor;

        ViewDefaults.hintText = textSticker != null && textSticker.getBgTextureImage() != null ?
                textSticker.getBgTextureImage()
                :
                "";
        ViewDefaults.ringSegments = textSticker != null && textSticker.getBgTextureValue() != null ?
                textSticker.getBgTextureValue()
                :
                3;

        ViewDefaults.iconName = textSticker != null && textSticker.getBullet() != null ?
                textSticker.getBullet()
                :
                ViewDefaults.iconName;

        ViewDefaults.lineCount = textSticker != null && textSticker.getTextStyle() != null ?
                textSticker.getTextStyle()
                :
                0;

        ViewDefaults.lineSpacing = textSticker != null && textSticker.getTextAlign() != null ?
                textSticker.getTextAlign()
                :
                2;

        ViewDefaults.isSelected = textSticker != null && textSticker.getIsTextBold() != null && textSticker.getIsTextBold() == 1;

        ViewDefaults.isExpanded = textSticker != null && textSticker.getIsTextItalic() != null && textSticker.getIsTextItalic() == 1;

        ViewDefaults.isHighlighted = textSticker != null && textSticker.getUnderline() != null ? textSticker.getUnderline() : false;

        ViewDefaults.isPressed = textSticker != null && textSticker.getIsTextStrike() != null && textSticker.getIsTextStrike() == 1;

        ViewDefaults.shapeName = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectType() != null ?
                textSticker.getTextEffect().getTextEffectType()
                :
                ViewDefaults.shapeName;

        // The effect intensity and thickness fall back to separate shared defaults (defaultAlpha
        // and defaultSaturation), not to their own previous values.
        ViewDefaults.defaultSize = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectIntensity() != null ?
                textSticker.getTextEffect().getTextEffectIntensity()
                :
                ViewDefaults.defaultAlpha;

        ViewDefaults.defaultOpacity = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectThickness() != null ?
                textSticker.getTextEffect().getTextEffectThickness()
                :
                ViewDefaults.defaultSaturation;

        ViewDefaults.outlineColor = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectColor() != null && !textSticker.getTextEffect().getTextEffectColor().isEmpty() ?
                Color.parseColor(
                        AppUtils2.normalizeColorCode(textSticker.getTextEffect().getTextEffectColor())
                )
                :
                ViewDefaults.outlineColor;

        ViewDefaults.startColor = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getGlitchColorOne() != null && !textSticker.getTextEffect().getGlitchColorOne().isEmpty() ?
                Color.parseColor(
                        AppUtils2.normalizeColorCode(textSticker.getTextEffect().getGlitchColorOne())
                )
                :
                ViewDefaults.startColor;

        ViewDefaults.endColor = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getGlitchColorTwo() != null && !textSticker.getTextEffect().getGlitchColorTwo().isEmpty() ?
                Color.parseColor(
                        AppUtils2.normalizeColorCode(textSticker.getTextEffect().getGlitchColorTwo())
                )
                :
                ViewDefaults.endColor;

        // Both effect directions fall back to the same defaultStroke value when missing.
        ViewDefaults.cornerRadius = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectDirectionX() != null ?
                textSticker.getTextEffect().getTextEffectDirectionX()
                :
                ViewDefaults.defaultStroke;

        ViewDefaults.borderWidth = textSticker != null && textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectDirectionY() != null ?
                textSticker.getTextEffect().getTextEffectDirectionY()
                :
                ViewDefaults.defaultStroke;


        // Sizes of stickers that have not been re-edited are divided by the density; re-edited
        // ones keep the stored size. For example 90 at density 3 gives 30, and 12 at density 3
        // gives 4, which the clamp below raises to 6. If screenDensity is still 0, a positive size
        // becomes Infinity and is clamped to 260.
        if (textSticker != null && !textSticker.getReEdited()) {
            ViewDefaults.radius /= screenDensity;
        }

        // Keep the text size within the supported range
        if (ViewDefaults.radius <= 6.0f)
            ViewDefaults.radius = 6.0f;
        else if (ViewDefaults.radius >= 260.0f)
            ViewDefaults.radius = 260.0f;
    }

    /**
     * Replaces the main panel area with the given fragment. It is tagged with its class name,
     * which is the tag hideNestedFragments and restoreState later look up.
     */
    public final void showSubFragment(Fragment fragment) {
        try {
            if (isFragmentReady()) {
                FragmentManager fm = getChildFragmentManager();
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss does not throw when the host state is already saved,
                    // but the change may be lost if that state is restored.
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, it hides nothing. It refreshes the color list held in the color panel's
     * own child manager and the options of an open effect sub panel, and each step runs only if
     * that fragment is currently attached under its class-name tag.
     */
    public final void hideNestedFragments() {
        if (isFragmentReady()) {
            FragmentManager fm = getChildFragmentManager();

            // The color picker sits one level deeper, so it is looked up in the SubOptFragment's
            // child manager, and only when that fragment is itself ready.
            SubOptFragment tempColorFragment = (SubOptFragment) fm.findFragmentByTag(SubOptFragment.class.getName());
            if (tempColorFragment != null && tempColorFragment.isFragmentReady()) {
                ColorPickerFragment2 primary = (ColorPickerFragment2) tempColorFragment.getChildFragmentManager().findFragmentByTag(ColorPickerFragment2.class.getName());
                if (primary != null) {
                    primary.refreshColorListSafely();
                }
            }

            TextEffectSubOptFragment tempEffectFragment = (TextEffectSubOptFragment) fm.findFragmentByTag(TextEffectSubOptFragment.class.getName());
            if (tempEffectFragment != null) {
                tempEffectFragment.refreshEffectOptions();
            }
        }
    }

    /**
     * Scrolls the tab strip back to selectedPosition and, if the sub panel is showing, plays the
     * exit animation and sets it to GONE. This lets the next showInSubPanel call open it again.
     */
    public final void hideSubOptionPanel() {
        try {
            if (isFragmentReady()) {
                if (tabRecyclerView != null && selectedPosition != -1) {
                    tabRecyclerView.smoothScrollToPosition(selectedPosition);
                }

                if (subFragmentLayout != null && subFragmentLayout.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_top_to_bottom_exit);
                    subFragmentLayout.startAnimation(animation);
                    subFragmentLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while the hosting activity is alive and this fragment is added. It guards every
     * transaction and resource lookup here.
     */
    public final boolean isFragmentReady() {
        return AppUtils2.isContextAlive(activity) && isAdded();
    }

    /** Error message of a child panel (the theme strip), shown above the tab strip. */
    public final void showSnackBarWithAnchorView(String message) {
        // Null or empty messages are ignored. The snackbar is anchored to the tab strip so it
        // appears above it.
        if (isFragmentReady() && message != null && message.length() > 0) {
            ActivityUtils.showSnackbar(MessageType.DEFAULT, activity, getView(), tabRecyclerView, message);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The fragment lifecycle calls onAttach before onCreateView, so the tablet flag is known
        // when the layout is chosen.
        useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view) {
        // Clicks are dispatched by view id. Every action is forwarded to editorListener and is
        // skipped when that listener is null.
        if (isFragmentReady()) {
            int id = view.getId();
            if (id == R.id.btnBack) {
                if (editorListener != null) {
                    editorListener.onSubMenuClosed(3);
                }
            } else if (id == R.id.btnCancel) {
                // Clearing the font panel's static request key on cancel keeps it from carrying
                // over to the next editing session.
                FontListFragment.lastRequestKey = "";
                if (editorListener != null) {
                    editorListener.resetStickerEditor();
                }
            } else if (id == R.id.btnEditText && editorListener != null) {
                editorListener.updateStickerText();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the tablet layout re-scrolls after a rotation or resize; the phone layout keeps its
        // strip as it is.
        if (isFragmentReady() && useTabLayout) {
            int selectedPos = -1;
            if (tabAdapter != null && menuItems != null && !menuItems.isEmpty()) {
                // Finds the index of the tab whose id matches the adapter's selection. For
                // example, selectedId 6 is found at index 5, and an id not in the list leaves -1,
                // which skips the post.
                int activeTabId = tabAdapter.selectedId;
                for (int i = 0; i < menuItems.size(); i++) {
                    if (((TabItem) menuItems.get(i)).getId() == activeTabId) {
                        selectedPos = i;
                        break;
                    }
                }
            }
            if (tabRecyclerView != null && tabAdapter != null && selectedPos != -1) {
                // Posting delays the work until the strip has been laid out in the new
                // configuration.
                tabRecyclerView.post(new LayoutRunnable(selectedPos, 10, this));
            }
        }
    }

    @Override
    public final void onCreate(Bundle params) {
        super.onCreate(params);
        // Snapshot of the ad-free state; onResume compares against it.
        premiumState = AppStateStore.getInstance().isPurchasedAdFree();
        Bundle args = getArguments();
        if (args != null) {
            textSticker = (TextJson) args.getSerializable("text_sticker");
            // Bundle.getBoolean returns false when the key is absent.
            showLinkPanel = args.getBoolean("is_show_link_panel");
            if (textSticker != null) {
                stickerType = textSticker.getStickerType();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView;
        if (useTabLayout) {
            rootView = inflater.inflate(R.layout.fragment_editor_main_opt_tab, parent, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_editor_main_opt, parent,
                    false);
        }
        closeButton = rootView.findViewById(R.id.btnCancel);
        tabRecyclerView = rootView.findViewById(R.id.recycleTabText);
        subFragmentLayout = rootView.findViewById(R.id.layoutSubFragment1);
        // Starting hidden is what allows showInSubPanel's not-visible check to pass on the first
        // open.
        if (subFragmentLayout != null) {
            subFragmentLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (textSticker != null) {
            textSticker = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment as the click listener and drops the button reference.
        // onViewCreated sets the listener again on the new view.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (textSticker != null) {
            textSticker = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the purchase state differs from the snapshot, the flag is set to true and the tab
        // strip is redrawn.
        if (premiumState != AppStateStore.getInstance().isPurchasedAdFree()) {
            premiumState = true;
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // The density must be read before applyStickerStyle below, which divides the sticker size
        // by it.
        if (isFragmentReady()) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            screenDensity = metrics.density;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        View editTextButton = view.findViewById(R.id.btnEditText);
        if (editTextButton != null) {
            editTextButton.setOnClickListener(this);
            editTextButton.setVisibility(View.VISIBLE);
        }

        // Fills the shared defaults from the sticker before any panel is created.
        applyStickerStyle();

        // Each option panel is created fresh for every new view and given the shared
        // editorListener and an analytics name argument. Each is stored in a field that
        // buildMenuItems later puts into a tab.
        TextEditMenuFragment editFragment = new TextEditMenuFragment();
        editFragment.listener = editorListener;
        Bundle editArgs = new Bundle();
        editArgs.putString("analytic_event_param_name", "sub_menu_text_edit");
        editFragment.setArguments(editArgs);
        textEditMenu = editFragment;

        RulerControlFragment3 rotationFragment = new RulerControlFragment3();
        rotationFragment.editorCallback = editorListener;
        Bundle rotationArgs = new Bundle();
        rotationArgs.putString("analytic_event_param_name", "sub_menu_text_rotation");
        rotationFragment.setArguments(rotationArgs);
        rotationMenu = rotationFragment;

        RulerControlFragment sizeFragment = new RulerControlFragment();
        sizeFragment.listener = editorListener;
        Bundle sizeArgs = new Bundle();
        sizeArgs.putString("analytic_event_param_name", "sub_menu_text_size");
        sizeFragment.setArguments(sizeArgs);
        sizeMenu = sizeFragment;

        positionMenu = TextPositionFragment.newInstance(editorListener, "sub_menu_text_position");

        FontListFragment fontFragment = new FontListFragment();
        fontFragment.targetFragment = editorListener;
        Bundle fontArgs = new Bundle();
        fontArgs.putString("analytic_event_param_name", "sub_menu_text_font");
        fontFragment.setArguments(fontArgs);
        fontMenu = fontFragment;

        TextEffectFragment effectFragment = new TextEffectFragment();
        effectFragment.presenter = editorListener;
        Bundle effectArgs = new Bundle();
        effectArgs.putString("analytic_event_param_name", "sub_menu_text_effects");
        effectFragment.setArguments(effectArgs);
        effectsMenu = effectFragment;

        TextStyleFragment textStyleFragment = new TextStyleFragment();
        textStyleFragment.editor = editorListener;
        Bundle styleArgs = new Bundle();
        styleArgs.putString("analytic_event_param_name", "sub_menu_text_style");
        textStyleFragment.setArguments(styleArgs);
        styleFragment = textStyleFragment;

        TextCurveFragment textCurveFragment = new TextCurveFragment();
        textCurveFragment.editor = editorListener;
        Bundle curveArgs = new Bundle();
        curveArgs.putString("analytic_event_param_name", "sub_menu_text_curve");
        textCurveFragment.setArguments(curveArgs);
        curveFragment = textCurveFragment;

        SeekBarControlFragment2 paragraphFragment = new SeekBarControlFragment2();
        paragraphFragment.callback = editorListener;
        Bundle paragraphArgs = new Bundle();
        paragraphArgs.putString("analytic_event_param_name", "sub_menu_text_auto_paragraph");
        paragraphFragment.setArguments(paragraphArgs);
        autoParagraphFragment = paragraphFragment;

        EditorControlsFragment3 textOpacityFragment = new EditorControlsFragment3();
        textOpacityFragment.listener = editorListener;
        Bundle opacityArgs = new Bundle();
        opacityArgs.putString("analytic_event_param_name", "sub_menu_text_opacity");
        textOpacityFragment.setArguments(opacityArgs);
        opacityFragment = textOpacityFragment;

        SeekBarControlFragment letterFragment = new SeekBarControlFragment();
        letterFragment.callback = editorListener;
        Bundle letterArgs = new Bundle();
        letterArgs.putString("analytic_event_param_name", "sub_menu_text_latter_space");
        letterFragment.setArguments(letterArgs);
        letterSpacingFragment = letterFragment;

        SliderControlFragment lineFragment = new SliderControlFragment();
        lineFragment.listener = editorListener;
        Bundle lineArgs = new Bundle();
        lineArgs.putString("analytic_event_param_name", "sub_menu_text_line_space");
        lineFragment.setArguments(lineArgs);
        lineSpacingFragment = lineFragment;

        themeFragment = TextThemeOptionsFragment.newInstance(editorListener, "sub_menu_text_theme");

        FilterOptionsFragment2 textBlendFragment = new FilterOptionsFragment2();
        textBlendFragment.host = editorListener;
        Bundle blendArgs = new Bundle();
        blendArgs.putString("analytic_event_param_name", "sub_menu_text_blend");
        textBlendFragment.setArguments(blendArgs);
        blendFragment = textBlendFragment;

        SubOptFragment textColorFragment = new SubOptFragment();
        textColorFragment.callback = editorListener;
        Bundle colorArgs = new Bundle();
        colorArgs.putString("analytic_event_param_name", "sub_menu_text_color");
        textColorFragment.setArguments(colorArgs);
        colorFragment = textColorFragment;

        ShadowOptionsFragment textShadowFragment = new ShadowOptionsFragment();
        textShadowFragment.listener = editorListener;
        Bundle shadowArgs = new Bundle();
        shadowArgs.putString("analytic_event_param_name", "sub_menu_text_shadow");
        textShadowFragment.setArguments(shadowArgs);
        shadowFragment = textShadowFragment;

        TextStrokeFragment textStrokeFragment = new TextStrokeFragment();
        textStrokeFragment.editorListener = editorListener;
        Bundle strokeArgs = new Bundle();
        strokeArgs.putString("analytic_event_param_name", "sub_menu_text_stroke");
        textStrokeFragment.setArguments(strokeArgs);
        strokeFragment = textStrokeFragment;

        BackgroundFragment textBackgroundFragment = new BackgroundFragment();
        textBackgroundFragment.editorFragment = editorListener;
        Bundle backgroundArgs = new Bundle();
        backgroundArgs.putString("analytic_event_param_name", "sub_menu_text_background");
        textBackgroundFragment.setArguments(backgroundArgs);
        backgroundFragment = textBackgroundFragment;

        // Closes any sub panel left open, then rebuilds the tab list from the panels just created.
        // That order matters, because building the tabs first would capture the older panel
        // fields.
        hideSubOptionPanel();
        buildMenuItems();

        // Only has an effect when an adapter survived from an earlier view of this same fragment
        // instance. On a first creation tabAdapter is still null here.
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }

        // selectDefaultTab needs a non-null adapter, so this call acts only on that same
        // earlier-view case. The call after the new adapter is attached selects the starting tab
        // in every case.
        selectDefaultTab();

        if (isFragmentReady()) {
            tabAdapter = new SubOptAdapter(activity, menuItems);
            LinearLayoutManager layoutManager = LayoutUtils.createLinearLayoutManager(RecyclerView.HORIZONTAL);
            if (tabRecyclerView != null && tabAdapter != null) {
                tabRecyclerView.setLayoutManager(layoutManager);
                tabRecyclerView.setAdapter(tabAdapter);
                // Tab taps are routed through ColorSelectListener with this fragment and the value
                // 19.
                tabAdapter.itemClickListener = new ColorSelectListener(this, 19);
            }
            selectDefaultTab();
        }
    }

    /**
     * Refreshes the shared defaults first, then opens the effect's second-level options in the sub
     * panel. If the sub panel is already visible, showInSubPanel leaves it unchanged and the new
     * options are not shown.
     */
    public final void openTextPanel(TextEffect effect) {

        try {
            applyStickerStyle();
            TextEffectSubOptFragment subFragment = new TextEffectSubOptFragment();
            subFragment.listener = editorListener;
            subFragment.textEffect = effect;

            showInSubPanel(subFragment);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showLinkPanel() {

        // Only checks that the activity is alive, not that this fragment is added, before using
        // the child manager.
        if (AppUtils2.isContextAlive(activity)) {
            FragmentManager fm = getChildFragmentManager();
            if (fm != null) {

                // A new dialog is built on every call and replaces the stored linkFragment.
                StickerLinkDialog dialog = new StickerLinkDialog();
                dialog.selectionListener = editorListener;
                Bundle linkArgs = new Bundle();
                linkArgs.putString("analytic_event_param_name", "sub_menu_text_link");
                dialog.setArguments(linkArgs);
                linkFragment = dialog;

                if (!dialog.isAdded()) {
                    // As a non-cancelable DialogFragment, it is not dismissed by the back key or
                    // an outside touch.
                    linkFragment.setCancelable(false);
                    linkFragment.setArguments(linkArgs);

                    if (!linkFragment.isVisible()) {
                        linkFragment.show(getChildFragmentManager(), "mN0");
                    }
                }
            }
        }
    }

    /**
     * Opens a second-level panel only while the sub panel is hidden. The fragment is swapped in
     * under its class-name tag, and then the container is shown with the enter animation.
     */
    public final void showInSubPanel(Fragment fragment) {
        try {
            if (subFragmentLayout != null && subFragmentLayout.getVisibility() != View.VISIBLE) {
                if (isFragmentReady()) {
                    FragmentManager fm = getChildFragmentManager();
                    if (fm != null) {
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.replace(R.id.layoutSubFragment1, fragment, fragment.getClass().getName());
                        transaction.commitAllowingStateLoss();

                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_to_top_enter);
                        subFragmentLayout.setVisibility(View.VISIBLE);
                        subFragmentLayout.startAnimation(animation);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing first means repeated calls rebuild the list instead of appending to it. It must run
     * after onViewCreated has created the panels, or those tabs hold null fragments. Ids 5, 7, 17,
     * 18 and 19 get no fragment here, and ids 8, 10, 16, 17 and 19 pass true as a fourth argument.
     */
    public final void buildMenuItems() {
        if (isFragmentReady()) {
            menuItems.clear();
            menuItems.add(new TabItem(1, getString(R.string.text_edit), textEditMenu));
            menuItems.add(new TabItem(2, getString(R.string.text_rotation), rotationMenu));
            menuItems.add(new TabItem(3, getString(R.string.text_size), sizeMenu));
            menuItems.add(new TabItem(4, getString(R.string.text_position), positionMenu));
            menuItems.add(new TabItem(5, getString(R.string.text_color), null));
            menuItems.add(new TabItem(6, getString(R.string.text_font), fontMenu));
            menuItems.add(new TabItem(7, getString(R.string.text_shadow), null));
            menuItems.add(new TabItem(8, getString(R.string.text_effect), effectsMenu, true));
            menuItems.add(new TabItem(9, getString(R.string.text_style), styleFragment));
            menuItems.add(new TabItem(10, getString(R.string.text_curve), curveFragment, true));
            menuItems.add(new TabItem(11, getString(R.string.text_auto_paragraph), autoParagraphFragment));
            menuItems.add(new TabItem(12, getString(R.string.text_opacity), opacityFragment));
            menuItems.add(new TabItem(13, getString(R.string.text_letter_spacing), letterSpacingFragment));
            menuItems.add(new TabItem(14, getString(R.string.text_vertical_spacing), lineSpacingFragment));
            menuItems.add(new TabItem(15, getString(R.string.text_theme), themeFragment));
            menuItems.add(new TabItem(16, getString(R.string.text_blend), blendFragment, true));
            menuItems.add(new TabItem(17, getString(R.string.text_border), null, true));
            menuItems.add(new TabItem(18, getString(R.string.text_background), null));
            menuItems.add(new TabItem(19, getString(R.string.text_link), null, true));
        }
    }

    /**
     * Does nothing until the strip, the adapter and a non-empty tab list all exist.
     */
    public final void selectDefaultTab() {

        if (tabRecyclerView != null && tabAdapter != null && menuItems != null && menuItems.size() > 0) {

            for (int i = 0; i < menuItems.size(); i++) {

                TabItem item = (TabItem) menuItems.get(i);
                // In link mode, the loop stops at id 19, which is index 18. It opens the link
                // dialog and shows the first tab's panel, the text edit panel, in the main area
                // behind it.
                if (showLinkPanel) {
                    if (item.getId() == 19) {
                        showLinkPanel();
                        if (menuItems.get(0) != null && ((TabItem) menuItems.get(0)).getFragment() != null) {
                            showSubFragment(((TabItem) menuItems.get(0)).getFragment());
                        }
                        break;
                    }
                } else if (item.getId() == 1) {
                    tabAdapter.selectedId = 1;
                    tabRecyclerView.scrollToPosition(0);
                    showSubFragment(item.getFragment());
                    // Redrawing is needed because selectedId is changed directly on the adapter,
                    // which otherwise would not update the highlight.
                    tabAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Loads a new or updated sticker into this already-built fragment. It refreshes the shared
     * defaults, rebuilds the tabs when the sticker type changed, and asks each attached panel to
     * re-read its value. A null bundle keeps the current sticker but still re-applies it.
     */
    public final void restoreState(Bundle params) {
        try {
            if (params != null) {
                textSticker = (TextJson) params.getSerializable("text_sticker");
                hideSubOptionPanel = params.getBoolean("is_need_to_hide_sub_option_panel", false);
                // Cleared so that a rebuilt tab list selects the first tab instead of reopening
                // the link dialog.
                showLinkPanel = false;
            }

            applyStickerStyle();

            boolean shouldHidePanel = hideSubOptionPanel;
            // Only a change of sticker type rebuilds the tab list and resets to the first tab. A
            // sticker of the same type keeps the current tab and only refreshes the panels below.
            if (stickerType != ViewDefaults.stickerType) {
                stickerType = ViewDefaults.stickerType;
                if (shouldHidePanel) {
                    hideSubOptionPanel();
                }
                buildMenuItems();

                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                }
                selectDefaultTab();
            }

            if (isFragmentReady()) {
                // Each panel is found by the class-name tag used when it was committed, so only
                // panels currently attached under this fragment are refreshed; the others are
                // skipped.
                FragmentManager fm = getChildFragmentManager();

                RulerControlFragment3 fragment = (RulerControlFragment3) fm.findFragmentByTag(RulerControlFragment3.class.getName());
                if (fragment != null) fragment.refreshValueDisplay();

                RulerControlFragment sizeFrag = (RulerControlFragment) fm.findFragmentByTag(RulerControlFragment.class.getName());
                if (sizeFrag != null) sizeFrag.refreshValue();

                TextPositionFragment posFrag = (TextPositionFragment) fm.findFragmentByTag(TextPositionFragment.class.getName());
                if (posFrag != null) posFrag.updateSafely();

                SubOptFragment tabFrag = (SubOptFragment) fm.findFragmentByTag(SubOptFragment.class.getName());
                if (tabFrag != null) tabFrag.refreshChildFragments();

                FontListFragment fontFrag = (FontListFragment) fm.findFragmentByTag(FontListFragment.class.getName());
                if (fontFrag != null) fontFrag.buildFontList();

                TextStyleFragment styleFrag = (TextStyleFragment) fm.findFragmentByTag(TextStyleFragment.class.getName());
                // The style panel refreshes its style, case and alignment icons separately.
                if (styleFrag != null) {
                    styleFrag.updateStyleIcons();
                    styleFrag.updateCaseIcons();
                    styleFrag.updateAlignmentIcons();
                }

                EditorControlsFragment3 opacityFrag = (EditorControlsFragment3) fm.findFragmentByTag(EditorControlsFragment3.class.getName());
                if (opacityFrag != null) opacityFrag.postUpdate();

                ShadowOptionsFragment shadowFrag = (ShadowOptionsFragment) fm.findFragmentByTag(ShadowOptionsFragment.class.getName());
                if (shadowFrag != null) shadowFrag.refreshFragments();

                TextCurveFragment curveFrag = (TextCurveFragment) fm.findFragmentByTag(TextCurveFragment.class.getName());
                if (curveFrag != null) curveFrag.updateValueDisplay();

                SeekBarControlFragment2 paragFrag = (SeekBarControlFragment2) fm.findFragmentByTag(SeekBarControlFragment2.class.getName());
                if (paragFrag != null) paragFrag.updateValueDisplay();

                SeekBarControlFragment letterFrag = (SeekBarControlFragment) fm.findFragmentByTag(SeekBarControlFragment.class.getName());
                if (letterFrag != null) letterFrag.refreshValue();

                SliderControlFragment lineFrag = (SliderControlFragment) fm.findFragmentByTag(SliderControlFragment.class.getName());
                if (lineFrag != null) lineFrag.updateValueText();

                FilterOptionsFragment2 blendFrag = (FilterOptionsFragment2) fm.findFragmentByTag(FilterOptionsFragment2.class.getName());
                if (blendFrag != null) blendFrag.updateSelectedFilter();

                TextStrokeFragment strokeFrag = (TextStrokeFragment) fm.findFragmentByTag(TextStrokeFragment.class.getName());
                if (strokeFrag != null) strokeFrag.refreshChildren();

                BackgroundFragment bgFrag = (BackgroundFragment) fm.findFragmentByTag(BackgroundFragment.class.getName());
                if (bgFrag != null) bgFrag.refreshLayout();

                TextEffectFragment effectFrag = (TextEffectFragment) fm.findFragmentByTag(TextEffectFragment.class.getName());
                if (effectFrag != null) effectFrag.refreshSelection();

                TextEffectSubOptFragment subEffectFrag = (TextEffectSubOptFragment) fm.findFragmentByTag(TextEffectSubOptFragment.class.getName());
                // An open effect sub panel is closed and then refreshed against the new sticker's
                // values.
                if (subEffectFrag != null) {
                    hideSubOptionPanel();
                    subEffectFrag.refreshEffectOptions();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
