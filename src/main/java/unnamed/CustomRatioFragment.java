/*
 * Lets the user pick a canvas size for a new design, either from preset tiles or from a
 * custom-size dialog, and opens the editor on a blank project of that size. Presets come from
 * custom_ratio.json, which onCreate loads into customRatioArrayList, and each tile click maps to a
 * fixed list position that openPresetRatio turns into a launchEditor call. launchEditor stores a
 * one-page empty project through the design source and passes the returned ID to EditorActivity or
 * EditorActivityTab, chosen by the same tablet flag that picks the layout. The dialog keeps its
 * state in shared fields: the width and height inputs, the selected and previous unit IDs, and the
 * per-unit conversion factors and notes, which the static helpers read and update. The custom-size
 * tile and editor launches share one 500 ms debounce timestamp.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for the preset tiles and the custom-size tile wired in onViewCreated;
 * the dialog's buttons use separate listener objects that receive this fragment.
 */
public class CustomRatioFragment extends BaseFragment2 implements View.OnClickListener {
    EditText editText_width, editText_height;
    TextView txtInches, txtCentimeters, txtMillimeters, txtPixel, txtSelectedUnit;
    /**
     * Matches one or more digits followed by any number of groups made of a dot and digits, so
     * "12" and "12.5" match while "12." and ".5" do not.
     */
    final Pattern numberPattern = Pattern.compile("^\\d+(\\.\\d+)*$");
    RadioButton btn300Dpi;
    /**
     * Holds the R.id of the unit label currently chosen in the dialog; it is 0 until
     * showCustomRatioDialog sets it to the pixel label.
     */
    int SELECTED_CYO_TYPE = 0;
    Activity activity;
    private ImageLoader3 imageLoader;
    NestedScrollView rootParentView;
    private AppCompatImageView btnCustom5_4, btnCustom16_9, btnCustom9_16, btnCustom1_2, btnCustom3_4,
            btnCustom3_2, btnYoutubeThumbnail, btnSnapChatGeoFilter, btnInstaStory, btnInstaPortrait,
            btnCustomSize, btnInstaLandscape, btnInstaSquare, btnVideoBanner, btnFbLand, btnFbSquare,
            btnLinkedInCover, btnGooglePlusCover, btnCidematic, btnTwitterPost, btnTwitterCover, btnPinterestPost, btnFbCover_16_9, btnFbCover, btnFbStory, btnYoutubeArt, btnYoutubeSq, btnLinkedinBg, btnLinkedinSq;
    private ImageView proLabel;
    private RadioGroup btnRadioGrp;
    private RadioButton btn96Dpi;
    private ImageView customSizeProLabel;
    private AppCompatImageView btnThumbnail16_9, btnProfileBanner, btnInfoPanel, btnTwitchCover, btnTwitchSquare;
    /**
     * Holds the unit ID the entered numbers were last written in; convertEnteredSize converts from
     * this unit to SELECTED_CYO_TYPE and then copies SELECTED_CYO_TYPE into it.
     */
    private int OLD_CYO_TYPE = 0;
    private TextView txtNote;
    private ArrayList<CustomRatioItem> customRatioArrayList;

    /**
     * Forwarded unchanged to the editor; it stays null when the fragment has no arguments and
     * becomes an empty string when the arguments lack the key.
     */
    private String EDITOR_IMAGE_PATH = null;
    private boolean isRemoveAIBGRemover = false;

    /**
     * Rounds half away from zero to `decimal` places: it scales by 10^decimal, moves the scaled
     * value one step outward when the fractional part is large enough, then truncates. Example:
     * round(1.23456f, 4) scales by 10000 to about 12345.6, the fraction 0.6 adds one to give
     * 12346.6, the int cast gives 12346 and the result is 1.2346. A decimal of 0 or less still
     * scales by 10. The int cast saturates at the int limits, so at 4 places magnitudes above
     * about 214748 are clamped.
     */
    public static float round(float d, int decimal) {
        int value = 10;
        for (int starter = 1; starter < decimal; starter++) {
            value = value * 10;
        }
        float dd = value;
        float scaled = d * dd;
        float fraction = scaled - (int) scaled;
        if (d >= 0.0f) {
            if (fraction >= 0.5f)
                scaled += 1;
        } else if (!(fraction >= -0.5f)) {
            scaled -= 1;
        }
        return ((int) scaled) / dd;
    }

    private long lastTimeClicked = 0;

    private boolean isTabletSize = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the inherited baseActivity so the lifecycle methods and the static helpers can
        // use it as a Context; the tablet flag is decided here once per attach and later picks
        // both the layout and the editor activity.
        activity = baseActivity;
        isTabletSize = AppUtils2.isTablet(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            EDITOR_IMAGE_PATH = bundle.getString("img_path_to_editor", "");
            isRemoveAIBGRemover = bundle.getBoolean("remove_ai_bg_remover", false);
        }
        // When the activity is not alive the list is left empty, and any tile click then reaches
        // get(pos) on an empty list, which throws IndexOutOfBoundsException.
        if (AppUtils2.isContextAlive(activity)) {
            // The JSON order matters: onClick refers to presets only by fixed positions 0 to 32 in
            // the list this produces.
            CustomRatioHolder holder = ListUtils.fromJson(CustomRatioHolder.class, AssetReader.readAsset(activity, "custom_ratio.json"));
            this.customRatioArrayList = holder.getCustomRatio();
        } else this.customRatioArrayList = new ArrayList<>();
        // Must exist before onViewCreated, which loads every tile icon through it.
        imageLoader = new ImageLoader3(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Tablet and phone layouts must both contain every view ID looked up below, since the
        // tiles are dereferenced in onViewCreated without null checks.
        if (isTabletSize) {
            view = inflater.inflate(R.layout.fragment_custom_ratio_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_custom_ratio, container, false);
        }
        rootParentView = view.findViewById(R.id.rootParentView);
        btnCustom3_2 = view.findViewById(R.id.btnCustom_3_2);
        btnCustom1_2 = view.findViewById(R.id.btnCustom_1_2);
        btnCustom3_4 = view.findViewById(R.id.btnCustom_3_4);
        btnYoutubeThumbnail = view.findViewById(R.id.btnYoutubeThumbnail);
        btnSnapChatGeoFilter = view.findViewById(R.id.btnSnapChatGeoFilter);
        btnInstaStory = view.findViewById(R.id.btnInstaStory);
        btnInstaPortrait = view.findViewById(R.id.btnInstaPortrait);

        btnCustom16_9 = view.findViewById(R.id.btnCustom_16_9);
        btnCustom9_16 = view.findViewById(R.id.btnCustom_9_16);
        btnCustom5_4 = view.findViewById(R.id.btnCustom_5_4);
        btnLinkedInCover = view.findViewById(R.id.btnLinkedInCover);
        btnGooglePlusCover = view.findViewById(R.id.btnGooglePlusCover);
        btnCidematic = view.findViewById(R.id.btnCidematic);
        btnTwitterPost = view.findViewById(R.id.btnTwitterPost);
        btnTwitterCover = view.findViewById(R.id.btnTwitterCover);
        btnPinterestPost = view.findViewById(R.id.btnPinterestPost);
        btnInstaSquare = view.findViewById(R.id.btnInstaSquare);
        btnCustomSize = view.findViewById(R.id.btnCustomSize);
        btnVideoBanner = view.findViewById(R.id.btnVideoBanner);

        btnThumbnail16_9 = view.findViewById(R.id.btnThumbnail16_9);
        btnTwitchSquare = view.findViewById(R.id.btnTwitchSquare);
        btnTwitchCover = view.findViewById(R.id.btnTwitchCover);
        btnInfoPanel = view.findViewById(R.id.btnInfoPanel);
        btnProfileBanner = view.findViewById(R.id.btnProfileBanner);

        btnInstaLandscape = view.findViewById(R.id.btnInstaLandscape);
        btnFbLand = view.findViewById(R.id.btnFbLand);
        btnFbSquare = view.findViewById(R.id.btnFbSquare);

        btnFbCover = view.findViewById(R.id.btnFbCover);
        btnFbCover_16_9 = view.findViewById(R.id.btnFbCover_16_9);
        btnFbStory = view.findViewById(R.id.btnFbStory);

        btnYoutubeArt = view.findViewById(R.id.btnYoutubeArt);
        btnYoutubeSq = view.findViewById(R.id.btnYoutubeSq);
        btnLinkedinBg = view.findViewById(R.id.btnLinkedinBg);
        btnLinkedinSq = view.findViewById(R.id.btnLinkedinSq);

        proLabel = view.findViewById(R.id.proLabel);

        // The padding-insets listener is registered only when the inherited getRootview() returns
        // a view.
        if (getRootview() != null)
            AppCallbacks.getInstance().setPaddingInsetsListener(getRootview(), new DelayedAction(this, 7));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unhooks click listeners and drops references for the tiles below so the destroyed view
        // hierarchy is not held through this fragment; a recreated view gets fresh references from
        // onCreateView.
        if (btnInstaSquare != null) {
            btnInstaSquare.setOnClickListener(null);
            btnInstaSquare = null;
        }
        if (btnPinterestPost != null) {
            btnPinterestPost.setOnClickListener(null);
            btnPinterestPost = null;
        }
        if (btnTwitterCover != null) {
            btnTwitterCover.setOnClickListener(null);
            btnTwitterCover = null;
        }

        if (btnTwitterPost != null) {
            btnTwitterPost.setOnClickListener(null);
            btnTwitterPost = null;
        }
        if (btnCidematic != null) {
            btnCidematic.setOnClickListener(null);
            btnCidematic = null;
        }
        if (btnGooglePlusCover != null) {
            btnGooglePlusCover.setOnClickListener(null);
            btnGooglePlusCover = null;
        }
        if (btnLinkedInCover != null) {
            btnLinkedInCover.setOnClickListener(null);
            btnLinkedInCover = null;
        }
        if (btnCustom9_16 != null) {
            btnCustom9_16.setOnClickListener(null);
            btnCustom9_16 = null;
        }
        if (btnCustom5_4 != null) {
            btnCustom5_4.setOnClickListener(null);
            btnCustom5_4 = null;
        }
        if (btnCustom16_9 != null) {
            btnCustom16_9.setOnClickListener(null);
            btnCustom16_9 = null;
        }
        if (btnInstaPortrait != null) {
            btnInstaPortrait.setOnClickListener(null);
            btnInstaPortrait = null;
        }
        if (btnInstaStory != null) {
            btnInstaStory.setOnClickListener(null);
            btnInstaStory = null;
        }
        if (btnSnapChatGeoFilter != null) {
            btnSnapChatGeoFilter.setOnClickListener(null);
            btnSnapChatGeoFilter = null;
        }
        if (btnYoutubeThumbnail != null) {
            btnYoutubeThumbnail.setOnClickListener(null);
            btnYoutubeThumbnail = null;
        }
        if (btnCustom3_4 != null) {
            btnCustom3_4.setOnClickListener(null);
            btnCustom3_4 = null;
        }
        if (btnCustom1_2 != null) {
            btnCustom1_2.setOnClickListener(null);
            btnCustom1_2 = null;
        }
        if (btnCustom3_2 != null) {
            btnCustom3_2.setOnClickListener(null);
            btnCustom3_2 = null;
        }
        if (proLabel != null) {
            proLabel = null;
        }

        if (customSizeProLabel != null) {
            customSizeProLabel = null;
        }

        // Removing the scroll view's children detaches the tile grid before the reference is
        // cleared.
        if (rootParentView != null) {
            rootParentView.removeAllViews();
            rootParentView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDestroy and onDetach run the same cleanup; whichever comes second finds the fields
        // already null and skips them, and a later onCreate reloads both the list and the loader.
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (customRatioArrayList != null) {
            customRatioArrayList.clear();
            customRatioArrayList = null;
        }

        // System.gc only asks the runtime for a collection; it may be ignored.
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this runs, openPresetRatio sees a null list and does nothing, because of its null
        // check.
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (customRatioArrayList != null) {
            customRatioArrayList.clear();
            customRatioArrayList = null;
        }

        System.gc();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureToolBar("What do you need?");

        // Each icon ic_custom_N belongs with preset position N-1 in onClick, e.g. btnInstaSquare
        // shows ic_custom_1 and opens position 0; keep both in step when adding or moving a tile.
        imageLoader.loadInto(btnCustomSize, R.drawable.ic_custom_create, null);
        imageLoader.loadInto(btnInstaSquare, R.drawable.ic_custom_1, null);
        imageLoader.loadInto(btnInstaPortrait, R.drawable.ic_custom_2, null);
        imageLoader.loadInto(btnInstaLandscape, R.drawable.ic_custom_3, null);
        imageLoader.loadInto(btnInstaStory, R.drawable.ic_custom_4, null);
        imageLoader.loadInto(btnPinterestPost, R.drawable.ic_custom_5, null);
        imageLoader.loadInto(btnProfileBanner, R.drawable.ic_custom_6, null);
        imageLoader.loadInto(btnVideoBanner, R.drawable.ic_custom_7, null);
        imageLoader.loadInto(btnThumbnail16_9, R.drawable.ic_custom_8, null);
        imageLoader.loadInto(btnTwitchSquare, R.drawable.ic_custom_9, null);
        imageLoader.loadInto(btnTwitchCover, R.drawable.ic_custom_10, null);
        imageLoader.loadInto(btnInfoPanel, R.drawable.ic_custom_11, null);
        imageLoader.loadInto(btnTwitterCover, R.drawable.ic_custom_12, null);

        imageLoader.loadInto(btnTwitterPost, R.drawable.ic_custom_13, null);

        imageLoader.loadInto(btnSnapChatGeoFilter, R.drawable.ic_custom_14, null);
        imageLoader.loadInto(btnFbLand, R.drawable.ic_custom_15, null);
        imageLoader.loadInto(btnFbSquare, R.drawable.ic_custom_16, null);
        imageLoader.loadInto(btnFbCover, R.drawable.ic_custom_17, null);
        imageLoader.loadInto(btnFbCover_16_9, R.drawable.ic_custom_18, null);
        imageLoader.loadInto(btnFbStory, R.drawable.ic_custom_19, null);
        imageLoader.loadInto(btnCidematic, R.drawable.ic_custom_20, null);
        imageLoader.loadInto(btnYoutubeArt, R.drawable.ic_custom_21, null);
        imageLoader.loadInto(btnYoutubeThumbnail, R.drawable.ic_custom_22, null);
        imageLoader.loadInto(btnYoutubeSq, R.drawable.ic_custom_23, null);
        imageLoader.loadInto(btnGooglePlusCover, R.drawable.ic_custom_24, null);
        imageLoader.loadInto(btnLinkedinBg, R.drawable.ic_custom_25, null);
        imageLoader.loadInto(btnLinkedInCover, R.drawable.ic_custom_26, null);
        imageLoader.loadInto(btnLinkedinSq, R.drawable.ic_custom_27, null);
        imageLoader.loadInto(btnCustom3_4, R.drawable.ic_custom_28, null);
        imageLoader.loadInto(btnCustom5_4, R.drawable.ic_custom_29, null);
        imageLoader.loadInto(btnCustom9_16, R.drawable.ic_custom_30, null);
        imageLoader.loadInto(btnCustom1_2, R.drawable.ic_custom_31, null);
        imageLoader.loadInto(btnCustom3_2, R.drawable.ic_custom_32, null);
        imageLoader.loadInto(btnCustom16_9, R.drawable.ic_custom_33, null);

        // Every tile shares this fragment as its listener, and onClick tells them apart by view
        // ID.
        btnCustom3_2.setOnClickListener(this);
        btnCustom1_2.setOnClickListener(this);
        btnCustom3_4.setOnClickListener(this);
        btnYoutubeThumbnail.setOnClickListener(this);
        btnSnapChatGeoFilter.setOnClickListener(this);
        btnInstaStory.setOnClickListener(this);
        btnInstaPortrait.setOnClickListener(this);
        btnInstaLandscape.setOnClickListener(this);

        btnCustom16_9.setOnClickListener(this);
        btnCustom9_16.setOnClickListener(this);
        btnCustom5_4.setOnClickListener(this);
        btnLinkedInCover.setOnClickListener(this);
        btnGooglePlusCover.setOnClickListener(this);
        btnCidematic.setOnClickListener(this);

        btnTwitterPost.setOnClickListener(this);
        btnTwitterCover.setOnClickListener(this);
        btnPinterestPost.setOnClickListener(this);
        btnInstaSquare.setOnClickListener(this);
        btnCustomSize.setOnClickListener(this);
        btnVideoBanner.setOnClickListener(this);

        btnThumbnail16_9.setOnClickListener(this);
        btnTwitchSquare.setOnClickListener(this);
        btnTwitchCover.setOnClickListener(this);
        btnInfoPanel.setOnClickListener(this);

        btnFbLand.setOnClickListener(this);
        btnFbSquare.setOnClickListener(this);

        btnFbCover.setOnClickListener(this);
        btnFbCover_16_9.setOnClickListener(this);
        btnFbStory.setOnClickListener(this);

        btnYoutubeArt.setOnClickListener(this);
        btnYoutubeSq.setOnClickListener(this);
        btnLinkedinBg.setOnClickListener(this);
        btnLinkedinSq.setOnClickListener(this);

        btnProfileBanner.setOnClickListener(this);
    }

    /**
     * pos must be a valid index: the null check does not cover a list that is too short, where get
     * throws IndexOutOfBoundsException. Width and height go through intValue and are then widened
     * to float, so a fractional preset size such as 1080.7 arrives as 1080.0. The preset name is
     * passed twice: as name, which marks the launch as cyo_transparent in analytics, and as name1,
     * which labels the cyo_option event; a null or empty name is logged as manual.
     */
    public final void openPresetRatio(int pos) {
        if (customRatioArrayList != null && customRatioArrayList.get(pos) != null) {
            launchEditor(customRatioArrayList.get(pos).getName(),
                    customRatioArrayList.get(pos).getWidth().intValue(),
                    customRatioArrayList.get(pos).getHeight().intValue(),
                    customRatioArrayList.get(pos).getName(),
                    customRatioArrayList.get(pos).getRatio());
        }
    }

    @Override
    public void onClick(View v) {
        // The positions below cover 0 to 32 with each used exactly once, one per tile, so the JSON
        // must keep that order for each tile to open its own size.
        switch (v.getId()) {
            case R.id.btnYoutubeThumbnail:
                openPresetRatio(21);
                break;
            case R.id.btnSnapChatGeoFilter:
                openPresetRatio(13);
                break;
            case R.id.btnInstaStory:
                openPresetRatio(3);
                break;
            case R.id.btnInstaPortrait:
                openPresetRatio(1);
                break;

            case R.id.btnInstaLandscape:
                openPresetRatio(2);
                break;
            case R.id.btnCustom_5_4:
                openPresetRatio(28);
                break;
            case R.id.btnCustom_16_9:
                openPresetRatio(32);
                break;
            case R.id.btnCustom_9_16:
                openPresetRatio(29);
                break;

            case R.id.btnProfileBanner:
                openPresetRatio(5);
                break;

            case R.id.btnVideoBanner:
                openPresetRatio(6);
                break;

            case R.id.btnThumbnail16_9:
                openPresetRatio(7);
                break;
            case R.id.btnInfoPanel:
                openPresetRatio(10);
                break;
            case R.id.btnTwitchCover:
                openPresetRatio(9);
                break;
            case R.id.btnTwitchSquare:
                openPresetRatio(8);
                break;
            case R.id.btnInstaSquare:
                openPresetRatio(0);
                break;
            case R.id.btnPinterestPost:
                openPresetRatio(4);
                break;
            case R.id.btnTwitterCover:
                openPresetRatio(11);
                break;

            case R.id.btnTwitterPost:
                openPresetRatio(12);
                break;
            case R.id.btnCidematic:
                openPresetRatio(19);
                break;

            case R.id.btnLinkedInCover:
                openPresetRatio(25);
                break;

            case R.id.btnGooglePlusCover:
                openPresetRatio(23);
                break;
            case R.id.btnFbLand:
                openPresetRatio(14);
                break;
            case R.id.btnFbSquare:
                openPresetRatio(15);
                break;
            case R.id.btnFbCover:
                openPresetRatio(16);
                break;
            case R.id.btnFbCover_16_9:
                openPresetRatio(17);
                break;
            case R.id.btnFbStory:
                openPresetRatio(18);
                break;

            case R.id.btnYoutubeArt:
                openPresetRatio(20);
                break;

            case R.id.btnYoutubeSq:
                openPresetRatio(22);
                break;
            case R.id.btnLinkedinSq:
                openPresetRatio(26);
                break;
            case R.id.btnLinkedinBg:
                openPresetRatio(24);
                break;
            case R.id.btnCustomSize:
                // A second tap within 500 ms of the last recorded tap is ignored, so a double tap
                // opens one dialog; writing lastTimeClicked here also makes launchEditor return
                // early if it runs within the next 500 ms.
                if (SystemClock.elapsedRealtime() - lastTimeClicked > 500) {
                    lastTimeClicked = SystemClock.elapsedRealtime();
                    showCustomRatioDialog();
                }
                break;
            case R.id.btnCustom_3_2:
                openPresetRatio(31);
                break;
            case R.id.btnCustom_1_2:
                openPresetRatio(30);
                break;
            case R.id.btnCustom_3_4:
                openPresetRatio(27);
                break;
        }
    }

    /**
     * name decides the analytics template_name and cyo_type of the launch; name1 and ratio are
     * added to the cyo_option event only when non-empty. That event is sent before the debounce
     * and context checks, so it is logged even when the launch is dropped.
     */
    public final void launchEditor(String name, float width, float height, String name1, String ratio) {
        Bundle bundle = new Bundle();
        if (name1 != null && !name1.isEmpty())
            bundle.putString("name", name1);

        if (ratio != null && !ratio.isEmpty())
            bundle.putString("ratio", ratio);

        bundle.putString("width", String.valueOf(width));
        bundle.putString("height", String.valueOf(height));
        TypedHolder.getSharedInstance().sendAnalyticsEvent("cyo_option", bundle);
        // Builds a single blank page of the requested size: a fully transparent background
        // (#00000000 in ARGB), an empty frame, empty text, sticker and image lists and a default
        // resize item, marked offline and free.
        SavedProject templateZipItem = new SavedProject();
        templateZipItem.setPreviewOriginall(false);
        templateZipItem.setShowLastEditDialog(true);
        templateZipItem.setWidth(width);
        templateZipItem.setHeight(height);
        templateZipItem.setIsOffline(1);
        templateZipItem.setIsFree(1);
        BackgroundJson backgroundJson = new BackgroundJson();
        backgroundJson.setBackgroundColor("#00000000");
        backgroundJson.setBackgroundFilterName("");
        backgroundJson.setBackgroundBlendName("");
        templateZipItem.setBackgroundJson(backgroundJson);
        templateZipItem.setFrameJson(new FrameJson());
        templateZipItem.setTextJson(new ArrayList<>());
        templateZipItem.setImageStickerJson(new ArrayList<>());
        templateZipItem.setStickerJson(new ArrayList<>());
        templateZipItem.setPictogramStickerJson(new ArrayList<>());
        templateZipItem.setFrameImageStickerJson(new ArrayList<>());
        templateZipItem.setResizeRatioItem(new CanvasResizeRatioItem());
        ArrayList<SavedProject> arrayList = new ArrayList<>();
        arrayList.add(templateZipItem);
        // The list holds the one page added above, so this branch runs on every call.
        if (arrayList.size() > 0) {
            MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
            multiPageJsonList.setJsonListObjArrayList(arrayList);
            multiPageJsonList.setShowLastEditDialog(true);
            // String.valueOf(float) keeps a decimal part, so a 1080 by 1350 size yields "1080.0 *
            // 1350.0".
            String cusRatio = String.valueOf(width).concat(" * ").concat(String.valueOf(height));

            // Drops the launch if the activity is gone or the last recorded tap was at most 500 ms
            // ago; on a first launch lastTimeClicked is 0, so the time since boot passes the
            // check.
            if (!AppUtils2.isContextAlive(activity) || SystemClock.elapsedRealtime() - lastTimeClicked <= 500)
                return;

            lastTimeClicked = SystemClock.elapsedRealtime();

            // insertDesign receives the project serialized with the expose Gson and returns an ID
            // as text; Integer.parseInt throws NumberFormatException if that text is not a plain
            // integer, and a result of -1 stops the launch below.
            int templateID = Integer.parseInt(((DesignDataSource) ServiceLocator.getServices().designSource).insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(multiPageJsonList)));

            if (templateID != -1 &&
                    multiPageJsonList.getJsonListObjArrayList() != null &&
                    multiPageJsonList.getJsonListObjArrayList().size() > 0) {

                Bundle bundle2 = new Bundle();
                // Logger's static fields are set alongside the event bundle, so these values stay
                // readable after this call returns.
                Logger.tapFrom = "cyo_screen";
                bundle2.putString("template_tap_from", "cyo_screen");
                Logger.templateType = "cyo";
                bundle2.putString("template_type", "cyo");
                // A non-empty name is logged as a transparent preset design under that name; a
                // null or empty one is logged as "manual" with cyo_custom_size.
                if (name != null && !name.isEmpty()) {
                    Logger.templateName = name;
                    bundle2.putString("template_name", name);

                    Logger.cyoType = "cyo_transparent";
                    bundle2.putString("cyo_type", "cyo_transparent");
                } else {
                    Logger.templateName = "manual";
                    bundle2.putString("template_name", "manual");

                    Logger.cyoType = "cyo_custom_size";
                    bundle2.putString("cyo_type", "cyo_custom_size");
                }
                if (cusRatio != null && !cusRatio.isEmpty()) {
                    Logger.ratio = cusRatio;
                    bundle2.putString("ratio", cusRatio);
                }
                TypedHolder.getSharedInstance().sendAnalyticsEvent("open_editor_screen", bundle2);
                // Checked again because the design insert and the analytics call run between the
                // earlier check and here.
                if (!AppUtils2.isContextAlive(activity)) return;
                final Intent intent;
                if (isTabletSize) {
                    intent = new Intent(baseActivity, EditorActivityTab.class);
                } else {
                    intent = new Intent(baseActivity, EditorActivity.class);
                }
                // The editor receives these under the single extra key "bundle"; re_edit_id points
                // it at the design just inserted, and the image path and background-remover flag
                // are passed through from this fragment's arguments.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("orientation", 1);
                bundle1.putInt("re_edit_id", templateID);
                bundle1.putInt("is_free_template", 1);
                bundle1.putString("img_path_to_editor", EDITOR_IMAGE_PATH);
                bundle1.putBoolean("remove_ai_bg_remover", isRemoveAIBGRemover);
                bundle1.putInt("is_custom_design", 1);
                intent.putExtra("bundle", bundle1);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only hides the badges; without the purchase they keep whatever visibility the layout or
        // the dialog gave them. customSizeProLabel is non-null only after the custom-size dialog
        // has been built.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (proLabel != null) {
                proLabel.setVisibility(View.GONE);
            }
            if (customSizeProLabel != null) {
                customSizeProLabel.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Pixels per centimetre, millimetre and inch at 96 pixels per inch: 96 / 2.54 ≈ 37.795277 per
     * cm and a tenth of that per mm; resetUnitDefaults writes the same values back.
     */
    float ONE_CM_TO_PX_VAL = 37.795277f;
    float ONE_MM_TO_PX_VAL = 3.779527f;
    float ONE_IN_TO_PX_VAL = 96.0f;

    // converts a height given in the previously selected unit to whole pixels
    public final float scaleToPixels(float val) {
        // A pixel or unrecognised unit passes through apart from rounding; e.g. 2.54 cm gives
        // round(96.0) = 96 and 1079.6 px gives 1080.
        if (OLD_CYO_TYPE == R.id.txt_centimeters) {
            val = val * ONE_CM_TO_PX_VAL;
        } else if (OLD_CYO_TYPE == R.id.txt_millimeters) {
            val = val * ONE_MM_TO_PX_VAL;
        } else if (OLD_CYO_TYPE == R.id.txt_inches) {
            val = val * ONE_IN_TO_PX_VAL;
        }
        return (float) Math.round(val);
    }

    // converts a width given in the previously selected unit to whole pixels
    public final float scaleToPixelsAlt(float val) {
        // Same arithmetic as scaleToPixels; convertEnteredSize calls this one for widths and
        // scaleToPixels for heights.
        if (OLD_CYO_TYPE == R.id.txt_centimeters) {
            val = val * ONE_CM_TO_PX_VAL;
        } else if (OLD_CYO_TYPE == R.id.txt_millimeters) {
            val = val * ONE_MM_TO_PX_VAL;
        } else if (OLD_CYO_TYPE == R.id.txt_inches) {
            val = val * ONE_IN_TO_PX_VAL;
        }
        return (float) Math.round(val);
    }

    /**
     * Called by showCustomRatioDialog so each dialog starts from the 96-per-inch factors, limits
     * and notes. Times their factors, the maximum limits all come to about 2048 px (21.3333 in ×
     * 96 ≈ 2048) and the minimum limits to about 100 px (1.0417 in × 96 ≈ 100). getString requires
     * the fragment to be attached; a failure here lands in the dialog's catch.
     */
    public final void resetUnitDefaults() {
        this.ONE_CM_TO_PX_VAL = 37.795277f;
        this.ONE_MM_TO_PX_VAL = 3.779527f;
        this.ONE_IN_TO_PX_VAL = 96.0f;

        this.MAX_HEIGHT_WIDTH_IN_CM = 54.1867f;
        this.MAX_HEIGHT_WIDTH_IN_MM = 541.8668f;
        this.MAX_HEIGHT_WIDTH_IN_IN = 21.3333f;

        this.MIN_HEIGHT_WIDTH_IN_CM = 2.6458f;
        this.MIN_HEIGHT_WIDTH_IN_MM = 26.4583f;
        this.MIN_HEIGHT_WIDTH_IN_IN = 1.0417f;

        this.NOTE_FOR_CM = getString(R.string.ratio_dialog_note_for_cm_96_dip);
        this.NOTE_FOR_MM = getString(R.string.ratio_dialog_note_for_mm_96_dip);
        this.NOTE_FOR_IN = getString(R.string.ratio_dialog_note_for_in_96_dip);
    }

    float MIN_WIDTH_HEIGHT = 0;
    float MAX_WIDTH_HEIGHT = 0;
    float MAX_HEIGHT_WIDTH_IN_CM = 54.1867f;
    float MAX_HEIGHT_WIDTH_IN_MM = 541.8668f;
    float MAX_HEIGHT_WIDTH_IN_IN = 21.3333f;
    float MIN_HEIGHT_WIDTH_IN_CM = 2.6458f;
    float MIN_HEIGHT_WIDTH_IN_MM = 26.4583f;
    float MIN_HEIGHT_WIDTH_IN_IN = 1.0417f;

    /**
     * Empty until resetUnitDefaults loads the notes; if updateUnitLabels ran first it would show
     * an empty note for a physical unit.
     */
    private String NOTE_FOR_CM = "";
    private String NOTE_FOR_MM = "";
    private String NOTE_FOR_IN = "";

    public void showCustomRatioDialog() {

        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_ratio, null);
            ImageView btnCloseDialog = (ImageView) view.findViewById(R.id.btnCloseDialog);
            editText_width = (EditText) view.findViewById(R.id.edit_text_width);
            editText_height = (EditText) view.findViewById(R.id.edit_text_height);
            CardView btnCreate = (CardView) view.findViewById(R.id.btn_create);
            btnRadioGrp = (RadioGroup) view.findViewById(R.id.btn_radio_grp);
            btn96Dpi = (RadioButton) view.findViewById(R.id.btn_dpi_96);
            btn300Dpi = (RadioButton) view.findViewById(R.id.btn_dpi_300);
            LinearLayout btnSelectUnit = (LinearLayout) view.findViewById(R.id.btn_select_unit);
            txtSelectedUnit = (TextView) view.findViewById(R.id.txt_selected_unit);
            txtNote = (TextView) view.findViewById(R.id.txt_note);
            customSizeProLabel = (ImageView) view.findViewById(R.id.proLabel);
            // Each new dialog starts in pixels with both unit IDs equal, so convertEnteredSize
            // sees no unit change until another unit is picked.
            SELECTED_CYO_TYPE = R.id.txt_pixel;
            OLD_CYO_TYPE = R.id.txt_pixel;


            // the DPI radio buttons are disabled in this dialog
            if (btn96Dpi != null && btn300Dpi != null) {
                btn96Dpi.setEnabled(false);
                btn300Dpi.setEnabled(false);
            }
            if (txtNote != null && txtSelectedUnit != null) {
                txtNote.setText(getString(R.string.ratio_dialog_note));
                txtSelectedUnit.setText(getString(R.string.px));
            }

            // The badge is shown or hidden again on each dialog build, since the same field is
            // reused across dialogs.
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                if (customSizeProLabel != null) {
                    customSizeProLabel.setVisibility(View.GONE);
                }
            } else {
                if (customSizeProLabel != null) {
                    customSizeProLabel.setVisibility(View.VISIBLE);
                }
            }

            // Puts the factors and notes the unit helpers read back at their defaults before the
            // user can type or change units.
            resetUnitDefaults();


            // The two watchers differ only in the int they receive, 0 on the width field and 1 on
            // the height field.
            editText_width.addTextChangedListener(new CaptionTextWatcher(this, 0));
            editText_height.addTextChangedListener(new CaptionTextWatcher(this, 1));

            AlertDialogBuilder builder = new AlertDialogBuilder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setView(view);

            AlertDialog2 alertDialog = builder.create();

            // A transparent window background leaves only the inflated layout's own background
            // visible.
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Taps outside the dialog do not dismiss it, so the close and create buttons are its
            // on-screen exits.
            alertDialog.setCanceledOnTouchOutside(false);
            btnCloseDialog.setOnClickListener(new DismissOnClickListener(alertDialog, 2));
            btnSelectUnit.setOnClickListener(new ClickDispatcher4(this, 10));
            btnCreate.setOnClickListener(new ActionClickListener2(17, this, alertDialog));
            // The dialog is built even when the fragment is no longer added, but shown only when
            // the activity is alive and the fragment is added.
            if (AppUtils2.isContextAlive(activity) && isAdded())
                alertDialog.show();

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * 8192 is InputType.TYPE_NUMBER_FLAG_DECIMAL, and the DigitsKeyListener limits input to
     * unsigned digits with a decimal point, which the physical units need.
     */
    public final void applyNumericKeyboard() {
        if (this.editText_width == null || this.editText_height == null) return;
        this.editText_width.setInputType(8192);
        this.editText_height.setInputType(8192);
        this.editText_width.setKeyListener(DigitsKeyListener.getInstance(false, true));
        this.editText_height.setKeyListener(DigitsKeyListener.getInstance(false, true));
    }

    /**
     * Records the new unit in SELECTED_CYO_TYPE but leaves OLD_CYO_TYPE alone, so
     * convertEnteredSize must run after this to convert the entered numbers out of the old unit.
     * It returns without changing anything unless all four unit labels are bound.
     */
    public static void changeSelectedUnit(CustomRatioFragment fragment, int unitId) {
        if (fragment.txtPixel == null || fragment.txtCentimeters == null
                || fragment.txtMillimeters == null || fragment.txtInches == null)
            return;
        fragment.SELECTED_CYO_TYPE = unitId;
        switch (unitId) {
            case R.id.txt_centimeters:
                fragment.txtCentimeters.setTextColor(Color.BLACK);
                fragment.applyNumericKeyboard();
                break;
            case R.id.txt_inches:
                fragment.txtInches.setTextColor(Color.BLACK);
                fragment.applyNumericKeyboard();
                break;
            case R.id.txt_millimeters:
                fragment.txtMillimeters.setTextColor(Color.BLACK);
                fragment.applyNumericKeyboard();
                break;
            case R.id.txt_pixel:
                fragment.txtPixel.setTextColor(Color.BLACK);
                if (fragment.editText_width != null && fragment.editText_height != null) {
                    // 2 is InputType.TYPE_CLASS_NUMBER without the decimal flag, matching the
                    // whole numbers convertEnteredSize writes for pixels.
                    fragment.editText_width.setInputType(2);
                    fragment.editText_height.setInputType(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads SELECTED_CYO_TYPE, so it shows whatever changeSelectedUnit last stored; an
     * unrecognised ID leaves both labels unchanged.
     */
    public static void updateUnitLabels(CustomRatioFragment fragment) {
        if (fragment.txtSelectedUnit == null || fragment.txtNote == null) return;
        switch (fragment.SELECTED_CYO_TYPE) {
            case R.id.txt_centimeters:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.cm));
                fragment.txtNote.setText(fragment.NOTE_FOR_CM);
                break;
            case R.id.txt_inches:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.in));
                fragment.txtNote.setText(fragment.NOTE_FOR_IN);
                break;
            case R.id.txt_millimeters:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.mm));
                fragment.txtNote.setText(fragment.NOTE_FOR_MM);
                break;
            case R.id.txt_pixel:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.px));
                fragment.txtNote.setText(fragment.getString(R.string.ratio_dialog_note));
                break;
            default:
                break;
        }
    }

    // rewrites the entered width and height from the previous unit into the newly selected one
    public static void convertEnteredSize(CustomRatioFragment fragment) {
        // If either field is empty nothing is rewritten, but OLD_CYO_TYPE still advances at the
        // end, so any text left in a field is treated as already being in the new unit.
        if (fragment.editText_height == null || fragment.editText_width == null) return;
        String height = LayoutUtils.getText(fragment.editText_height);
        String width = LayoutUtils.getText(fragment.editText_width);
        if (!width.isEmpty() && !height.isEmpty()) {
            // Text that Float.parseFloat rejects, such as a lone decimal point, is left as it is
            // and taken as being in the new unit.
            float newWidth;
            float newHeight;
            try {
                newWidth = Float.parseFloat(width);
                newHeight = Float.parseFloat(height);
            } catch (NumberFormatException e) {
                fragment.OLD_CYO_TYPE = fragment.SELECTED_CYO_TYPE;
                return;
            }
            int oldType = fragment.OLD_CYO_TYPE;
            // A source in the same unit as the target matches no inner branch and is kept as it
            // is. Between two physical units the value is first snapped to whole pixels, which can
            // shift it slightly: 10 cm to mm becomes round(377.95) = 378 px, then 378 / 3.779527 ≈
            // 100.0125 mm.
            switch (fragment.SELECTED_CYO_TYPE) {
                case R.id.txt_centimeters:
                    if (oldType == R.id.txt_pixel) {
                        newWidth /= fragment.ONE_CM_TO_PX_VAL;
                        newHeight /= fragment.ONE_CM_TO_PX_VAL;
                    } else if (oldType == R.id.txt_millimeters || oldType == R.id.txt_inches) {
                        newWidth = fragment.scaleToPixelsAlt(newWidth) / fragment.ONE_CM_TO_PX_VAL;
                        newHeight = fragment.scaleToPixels(newHeight) / fragment.ONE_CM_TO_PX_VAL;
                    }
                    break;
                case R.id.txt_inches:
                    // From pixels the value is divided directly without snapping, e.g. 1080 px to
                    // inches gives 11.25.
                    if (oldType == R.id.txt_pixel) {
                        newWidth /= fragment.ONE_IN_TO_PX_VAL;
                        newHeight /= fragment.ONE_IN_TO_PX_VAL;
                    } else if (oldType == R.id.txt_centimeters || oldType == R.id.txt_millimeters) {
                        newWidth = fragment.scaleToPixelsAlt(newWidth) / fragment.ONE_IN_TO_PX_VAL;
                        newHeight = fragment.scaleToPixels(newHeight) / fragment.ONE_IN_TO_PX_VAL;
                    }
                    break;
                case R.id.txt_millimeters:
                    if (oldType == R.id.txt_pixel) {
                        newWidth /= fragment.ONE_MM_TO_PX_VAL;
                        newHeight /= fragment.ONE_MM_TO_PX_VAL;
                    } else if (oldType == R.id.txt_centimeters || oldType == R.id.txt_inches) {
                        newWidth = fragment.scaleToPixelsAlt(newWidth) / fragment.ONE_MM_TO_PX_VAL;
                        newHeight = fragment.scaleToPixels(newHeight) / fragment.ONE_MM_TO_PX_VAL;
                    }
                    break;
                // Into pixels the helpers multiply by the old unit's factor and round, e.g. 5 cm
                // gives round(188.98) = 189; from pixels they only round.
                case R.id.txt_pixel:
                    newWidth = fragment.scaleToPixelsAlt(newWidth);
                    newHeight = fragment.scaleToPixels(newHeight);
                    break;
                default:
                    break;
            }
            // Each setText notifies the fields' text watchers, first with empty text and then with
            // the converted value.
            fragment.editText_width.setText("");
            fragment.editText_height.setText("");
            // Pixels are written as whole numbers; other units use round(…, 4) and String.valueOf,
            // so 11.25 prints as "11.25" and 100 prints as "100.0".
            if (fragment.SELECTED_CYO_TYPE == R.id.txt_pixel) {
                fragment.editText_width.setText(String.valueOf((int) newWidth));
                fragment.editText_height.setText(String.valueOf((int) newHeight));
            } else {
                fragment.editText_width.setText(String.valueOf(round(newWidth, 4)));
                fragment.editText_height.setText(String.valueOf(round(newHeight, 4)));
            }
            // Places the cursor at the end of each new value.
            fragment.editText_width.setSelection(fragment.editText_width.getText().length());
            fragment.editText_height.setSelection(fragment.editText_height.getText().length());
        }
        // Advancing the old unit here keeps the next conversion from applying the same change
        // twice.
        fragment.OLD_CYO_TYPE = fragment.SELECTED_CYO_TYPE;
    }

    /**
     * Hides the whole 96/300 radio group; it does nothing before the dialog has bound btnRadioGrp.
     */
    public static void hideDpiOptions(CustomRatioFragment fragment) {
        if (fragment.btnRadioGrp != null) {
            fragment.btnRadioGrp.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the given popup and ignores a null window.
     */
    public static void dismissPopup(CustomRatioFragment fragment, PopupWindow window) {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Shows the whole 96/300 radio group again; like hideDpiOptions it needs btnRadioGrp bound.
     */
    public static void showDpiOptions(CustomRatioFragment fragment) {
        if (fragment.btnRadioGrp != null) {
            fragment.btnRadioGrp.setVisibility(View.VISIBLE);
        }
    }

    // checks 96 dpi when the entered size lies outside the unit's range, otherwise 300 dpi
    public static void updateDpiSelection(CustomRatioFragment fragment) {
        // Needs both fields and both radio buttons bound, so it does nothing before the dialog
        // exists.
        if (fragment.editText_width == null || fragment.editText_height == null
                || fragment.btn300Dpi == null || fragment.btn96Dpi == null)
            return;
        String height = LayoutUtils.getText(fragment.editText_height);
        String width = LayoutUtils.getText(fragment.editText_width);
        float minSize;
        float maxSize;
        // At 300 per inch the inch bounds come to about 100 px (0.3333 × 300) and 2048 px (6.8267
        // × 300); the cm and mm bounds are the same lengths times 2.54 and 25.4. Example: 10 cm
        // lies inside 0.8467–17.3397 and checks 300 dpi, while 20 cm checks 96 dpi.
        switch (fragment.SELECTED_CYO_TYPE) {
            case R.id.txt_centimeters:
                maxSize = 17.3397f;
                minSize = 0.8467f;
                break;
            case R.id.txt_inches:
                maxSize = 6.8267f;
                minSize = 0.3333f;
                break;
            case R.id.txt_millimeters:
                maxSize = 173.3974f;
                minSize = 8.4667f;
                break;
            // For pixels or any other ID both bounds are 0, so any positive width or height counts
            // as out of range and checks 96 dpi, while 0 by 0 stays in range.
            default:
                minSize = 0.0f;
                maxSize = 0.0f;
                break;
        }
        boolean outOfRange = false;
        // Empty text, or text that fails to parse, leaves outOfRange false, which checks 300 dpi.
        if (!width.isEmpty() && !height.isEmpty()) {
            try {
                float newWidth = Float.parseFloat(width.trim());
                float newHeight = Float.parseFloat(height.trim());
                outOfRange = newWidth < minSize || newWidth > maxSize || newHeight < minSize || newHeight > maxSize;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The checked button gets the selected colour for both text and tint and the other button
        // the plain colour, so the two styles swap together in both branches.
        if (outOfRange) {
            fragment.btn96Dpi.setChecked(true);
            fragment.btn96Dpi.setTextColor(ResourceColors.getColor(fragment.activity, R.color.color_custom_cyo_radio_selected));
            fragment.btn300Dpi.setTextColor(ResourceColors.getColor(fragment.activity, R.color.color_custom_cyo_radio_btn));
            fragment.btn300Dpi.setButtonTintList(ColorStateList.valueOf(ResourceColors.getColor(fragment.activity,
                    R.color.color_custom_cyo_radio_btn)));
            fragment.btn96Dpi.setButtonTintList(ColorStateList.valueOf(ResourceColors.getColor(fragment.activity,
                    R.color.color_custom_cyo_radio_selected)));
            return;
        }
        fragment.btn300Dpi.setChecked(true);
        fragment.btn300Dpi.setTextColor(ResourceColors.getColor(fragment.activity, R.color.color_custom_cyo_radio_selected));
        fragment.btn300Dpi.setButtonTintList(ColorStateList.valueOf(ResourceColors.getColor(fragment.activity,
                R.color.color_custom_cyo_radio_selected)));
        fragment.btn96Dpi.setButtonTintList(ColorStateList.valueOf(ResourceColors.getColor(fragment.activity,
                R.color.color_custom_cyo_radio_btn)));
        fragment.btn96Dpi.setTextColor(ResourceColors.getColor(fragment.activity, R.color.color_custom_cyo_radio_btn));
    }

    /**
     * Uses the width field's window token, so it does nothing once the activity is gone or before
     * the dialog has bound the width field.
     */
    public static void hideKeyboard(CustomRatioFragment fragment) {
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.editText_width != null) {
            ((InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(fragment.editText_width.getWindowToken(), 0);
        }
    }

}
