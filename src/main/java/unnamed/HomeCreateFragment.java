/*
 * Backs the home "create" screen: a category grid plus a dialog for choosing a custom canvas size
 * that leads into the editor. Categories arrive through network responses and are merged by
 * catalog id into catalogItems, a list the fragment shares with CatalogAdapter. Position 0 of that
 * list holds a placeholder entry. In the size dialog, width and height can be typed in pixels,
 * centimetres, millimetres or inches. When the unit changes, convertInputValues passes the typed
 * values through whole pixels, using previousUnitId as the old unit and selectedUnitId as the new
 * one. The lifecycle sets things up in order (onAttach, onCreate, onCreateView, onViewCreated) and
 * releaseResources clears the shared lists and listeners at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads baseActivity from BaseFragment3 and keeps it in activity, so most methods here need
 * onAttach to have run first.
 */
public class HomeCreateFragment extends BaseFragment3 {

    /**
     * Passed to CatalogAdapter in onViewCreated, with a placeholder Category always inserted at
     * index 0; refreshCategoryAdapter therefore treats a size of 1 or less as having no real
     * categories.
     */
    public ArrayList catalogItems = new ArrayList();
    public RecyclerView recyclerView;
    public TextView txtMostPopular, txtSortAZ;
    public TextView txtSortZA;
    public TextView txtSearchView;
    public CategoryState categoryState;
    public CatalogAdapter categoryAdapter;
    public Activity activity;
    /**
     * Scratch list that handleCategoryResponse clears and refills from each response before
     * merging it into catalogItems.
     */
    public final ArrayList categoryList = new ArrayList();
    /**
     * When null or empty, refreshCategoryAdapter tells the adapter to reset its custom ratio
     * entries.
     */
    public ArrayList customRatioList = new ArrayList();
    public boolean isTablet = false;
    /**
     * Filled in onCreate with a leading null slot followed by the ratios read from the
     * custom_ratio.json asset, then handed to CatalogAdapter.
     */
    public ArrayList customRatioItems = new ArrayList();
    public int selectedFilterId = 0;
    /**
     * Parsed from a string resource in onCreate and sent as the sub-category of every template
     * search.
     */
    public int subCategoryId = 0;
    /**
     * Accepts digits optionally followed by dot-and-digits groups: "12" and "12.5" match, ".5" and
     * "12." do not, and "1.2.3" also matches.
     */
    public final Pattern dimensionPattern = Pattern.compile("^\\d+(\\.\\d+)*$");
    public TextView txtCentimeterUnit;
    /**
     * Reused buffers in showCustomRatioDialog, where the screen metrics and the dialog window
     * attributes are copied in before the tablet width is set.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public Display display;
    public final String logTag = HomeCreateFragment.class.getSimpleName();
    public PopupWindow customRatioDialog;
    public EditText editWidth, editHeight;
    public RadioGroup radioGroup;
    public RadioButton radioDpi96, radioDpi300;
    public TextView txtSelectedUnit, txtMillimeterUnit, txtInchUnit, txtPixelUnit, txtNote;
    public ImageView proLabel;
    /**
     * Both hold the R.id of a unit label; previousUnitId names the unit the width and height
     * fields currently hold, and convertInputValues sets it equal to selectedUnitId after each
     * conversion.
     */
    public int selectedUnitId = 0;
    public int previousUnitId = 0;
    /**
     * Conversion factors at 96 px per inch: 96 / 2.54 = 37.795277 px per cm, and a tenth of that
     * per mm; resetDefaultDimensions restores all of them each time the dialog opens.
     */
    public float pixelsPerCm = 37.795277f;
    public float pixelsPerMm = 3.779527f;
    public float pixelsPerInch = 96.0f;
    public float cmPerInchUnit = 54.1867f;
    public float pixelsPerPoint96 = 541.8668f;
    public float mmPerPica = 21.3333f;
    public float mmPerPoint = 2.6458f;
    public float pointsPerCm = 26.4583f;
    public float inchRatio = 1.0417f;
    public float customWidth = 0.0f;
    public float customHeight = 0.0f;
    /** Size bounds of the custom-size dialog in the chosen unit; kept from the last create click. */
    public float maxWidthHeight;
    public float minWidthHeight;
    /**
     * Unit-specific hints that resetDefaultDimensions loads from resources and updateUnitLabel
     * shows under the fields.
     */
    public String noteCm = "";
    public String noteMm = "";
    public String noteIn = "";
    /**
     * elapsedRealtime of the last accepted openEditor call; calls within 1000 ms of it return
     * without doing anything.
     */
    public long lastClickTime = 0;

    /**
     * Makes onResume post refreshRunnable only the first time the fragment resumes.
     */
    public boolean firstResume = true;

    /**
     * Set by fetchTemplates when no auth token is stored, and cleared by refreshCategoryAdapter.
     */
    public boolean pendingTemplateLoad = false;
    /**
     * Set just before fetchCategories enqueues its request; while it is true, further
     * fetchCategories calls return at once.
     */
    public boolean requestInProgress = false;

    /**
     * The handler runs refreshRunnable 500 ms after the first onResume.
     */
    public Handler handler;
    public DeferredTask refreshRunnable;

    /**
     * Static helper that opens the search screen for the given tag, choosing the tablet or phone
     * activity from isTablet; it returns quietly if the host activity is gone or the fragment is
     * detached.
     */
    public static void openSearchResult(HomeCreateFragment fragment, String fragmentTag) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        Intent intent;
        if (fragment.isTablet) {
            intent = new Intent(fragment.activity, SearchResultActivityTab.class);
        } else {
            intent = new Intent(fragment.activity, SearchResultActivity.class);
        }
        intent.putExtra("tag_name", fragmentTag);
        intent.putExtra("analytic_event_name", "open_home_menu_create");
        fragment.startActivity(intent);
    }

    /**
     * A null name skips logging entirely. The id is sent only when it is not -1, and the name only
     * when it is non-empty, so the bundle may carry just one of the two.
     */
    public static void logCategoryClick(HomeCreateFragment fragment, Category category) {
        if (category == null || category.getName() == null) {
            return;
        }

        Bundle bundle = new Bundle();

        if (category.getCatalogId() != -1) {
            bundle.putString("category_id", String.valueOf(category.getCatalogId()));
        }

        if (category.getName() != null && !category.getName().isEmpty()) {
            bundle.putString("category_name", category.getName());
        }
        AnalyticsLogger.logEvent(bundle, "category_click_from", "home_menu_create", "category_click", bundle);
    }

    /**
     * Picks the DPI radio button from the typed size and the current unit. Bounds per unit:
     * 0.8467–17.3397 cm, 8.4667–173.3974 mm, 0.3333–6.8267 in. For example, 10 x 10 cm is inside
     * the bounds and selects 300 DPI, while 20 x 10 cm selects 96 DPI.
     */
    public static void selectRatioByInput(HomeCreateFragment fragment) {
        if (fragment.editWidth == null || fragment.editHeight == null ||
                fragment.radioDpi300 == null || fragment.radioDpi96 == null) {
            return;
        }

        String heightString = LayoutUtils.getTrimmedText(fragment.editHeight);
        String widthString = LayoutUtils.getTrimmedText(fragment.editWidth);

        float maxWidthInCm;
        float minValue;
        float maxHeightInCm;

        // Pixels and any other unit fall into the default with all bounds 0, so any positive width
        // or height counts as out of range there and selects 96 DPI.
        switch (fragment.selectedUnitId) {
            case R.id.txt_centimeters:
                maxWidthInCm = 17.3397f;
                minValue = 0.8467f;
                maxHeightInCm = 17.3397f;
                break;
            case R.id.txt_millimeters:
                maxWidthInCm = 173.3974f;
                minValue = 8.4667f;
                maxHeightInCm = 173.3974f;
                break;
            case R.id.txt_inches:
                maxWidthInCm = 6.8267f;
                minValue = 0.3333f;
                maxHeightInCm = 6.8267f;
                break;
            default:
                maxWidthInCm = 0.0f;
                minValue = 0.0f;
                maxHeightInCm = 0.0f;
                break;
        }

        // Dimensions outside the unit's range select the 96 DPI option, anything else the 300 DPI option
        boolean outOfRange = false;
        // An empty field or an unparsable number leaves outOfRange false, which selects 300 DPI.
        if (!widthString.isEmpty() && !heightString.isEmpty()) {
            try {
                float widthValue = Float.parseFloat(widthString.trim());
                float heightValue = Float.parseFloat(heightString.trim());

                outOfRange = widthValue < minValue || widthValue > maxWidthInCm
                        || heightValue < minValue || heightValue > maxHeightInCm;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Each branch recolours both buttons' text and tint, so the checked button shows the
        // selected colour and the other shows the plain one.
        if (outOfRange) {
            fragment.radioDpi96.setChecked(true);
            fragment.radioDpi96.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_selected));
            fragment.radioDpi300.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_btn));
            fragment.radioDpi300.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_btn)));
            fragment.radioDpi96.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_selected)));
        } else {
            fragment.radioDpi300.setChecked(true);
            fragment.radioDpi300.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_selected));
            fragment.radioDpi300.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_selected)));
            fragment.radioDpi96.setButtonTintList(ColorStateList.valueOf(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_btn)));
            fragment.radioDpi96.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.color_custom_cyo_radio_btn));
        }
    }

    /**
     * Stores the chosen unit and darkens its label. Pixels allow whole numbers only; the three
     * physical units switch the fields to decimal input through setNumericInput. An unknown id is
     * stored but changes no view.
     */
    public static void selectUnit(HomeCreateFragment fragment, int selectedUnit) {
        if (fragment.txtPixelUnit == null || fragment.txtCentimeterUnit == null ||
                fragment.txtMillimeterUnit == null || fragment.txtInchUnit == null) {
            return;
        }

        fragment.selectedUnitId = selectedUnit;

        switch (selectedUnit) {
            case R.id.txt_pixel:
                fragment.txtPixelUnit.setTextColor(Color.BLACK);

                if (fragment.editWidth != null && fragment.editHeight != null) {
                    fragment.editWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
                    fragment.editHeight.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;

            case R.id.txt_centimeters:
                fragment.txtCentimeterUnit.setTextColor(Color.BLACK);
                fragment.setNumericInput();
                break;

            case R.id.txt_millimeters:
                fragment.txtMillimeterUnit.setTextColor(Color.BLACK);
                fragment.setNumericInput();
                break;

            case R.id.txt_inches:
                fragment.txtInchUnit.setTextColor(Color.BLACK);
                fragment.setNumericInput();
                break;
        }
    }

    /**
     * Null-tolerant dismiss, used from onPause and onConfigurationChanged.
     */
    public static void dismissPopup(PopupWindow popup) {
        if (popup != null) popup.dismiss();
    }

    /**
     * Rounds half away from zero to four decimal places, because the loop brings the multiplier
     * from 10 to 10000. Example: 1.23456 becomes 12345.6, its fraction 0.6 adds 1, giving 12346
     * and then 1.2346.
     */
    public static float roundToThreeDecimals(float value) {
        int multiplier = 10;
        for (int i = 1; i < 4; i++) multiplier *= 10;

        float scaledValue = value * multiplier;
        // Fraction of the scaled value, carrying the sign of the input; for example -12345.6 gives
        // -0.6.
        float fractionalPart = scaledValue - (int) scaledValue;

        if (value >= 0.0f) {
            if (fractionalPart >= 0.5f) scaledValue += 1.0f;
        } else {
            // For negatives, a fraction below -0.5 pushes one step further from zero: -12345.6
            // becomes -12346.6, which truncates to -12346.
            if (!(fractionalPart >= -0.5f)) scaledValue -= 1.0f;
        }

        // The int cast truncates toward zero and saturates at the int range, so inputs beyond
        // about 214748 no longer round correctly.
        return ((int) scaledValue) / (float) multiplier;
    }

    /**
     * Shows the short unit name and the matching note; the pixel note comes straight from
     * resources, while the other three come from the fields set by resetDefaultDimensions.
     */
    public static void updateUnitLabel(HomeCreateFragment fragment) {
        if (fragment.txtSelectedUnit == null || fragment.txtNote == null) {
            return;
        }

        switch (fragment.selectedUnitId) {
            case R.id.txt_pixel:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.px));
                fragment.txtNote.setText(fragment.getString(R.string.ratio_dialog_note));
                break;

            case R.id.txt_centimeters:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.cm));
                fragment.txtNote.setText(fragment.noteCm);
                break;

            case R.id.txt_millimeters:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.mm));
                fragment.txtNote.setText(fragment.noteMm);
                break;

            case R.id.txt_inches:
                fragment.txtSelectedUnit.setText(fragment.getString(R.string.in));
                fragment.txtNote.setText(fragment.noteIn);
                break;
        }
    }

    /**
     * Converts the typed width and height from previousUnitId to selectedUnitId, so selectedUnitId
     * must already hold the new unit (as selectUnit leaves it). Values always pass through whole
     * pixels. For example, 2.54 cm to inches rounds 2.54 × 37.795277 to 96 px, then divides by 96
     * to get 1.0.
     */
    public static void convertInputValues(HomeCreateFragment fragment) {
        if (fragment.editHeight == null || fragment.editWidth == null) {
            return;
        }

        String heightText = LayoutUtils.getTrimmedText(fragment.editHeight);
        String widthText = LayoutUtils.getTrimmedText(fragment.editWidth);

        // With either field empty nothing is converted, but previousUnitId still advances to the
        // new unit below.
        boolean hasInput = !widthText.isEmpty() && !heightText.isEmpty();

        if (hasInput) {
            float widthValue;
            float heightValue;
            try {
                widthValue = Float.parseFloat(widthText);
                heightValue = Float.parseFloat(heightText);
            } catch (NumberFormatException e) {
                // On text that does not parse, the fields are left untouched and the new unit is
                // treated as the current one.
                fragment.previousUnitId = fragment.selectedUnitId;
                return;
            }

            switch (fragment.selectedUnitId) {
                // Going to pixels only needs the source-unit multiply and rounding; from pixels to
                // pixels the value is simply rounded.
                case R.id.txt_pixel:
                    widthValue = fragment.toPixelsFromUnit(widthValue);
                    heightValue = fragment.toPixelsFromUnitAlt(heightValue);
                    break;

                case R.id.txt_centimeters:
                    if (fragment.previousUnitId == R.id.txt_pixel) {
                        widthValue /= fragment.pixelsPerCm;
                        heightValue /= fragment.pixelsPerCm;
                    } else if (fragment.previousUnitId == R.id.txt_millimeters || fragment.previousUnitId == R.id.txt_inches) {
                        widthValue = fragment.toPixelsFromUnit(widthValue) / fragment.pixelsPerCm;
                        heightValue = fragment.toPixelsFromUnitAlt(heightValue) / fragment.pixelsPerCm;
                    }
                    break;

                case R.id.txt_millimeters:
                    if (fragment.previousUnitId == R.id.txt_pixel) {
                        widthValue /= fragment.pixelsPerMm;
                        heightValue /= fragment.pixelsPerMm;
                    } else if (fragment.previousUnitId == R.id.txt_centimeters || fragment.previousUnitId == R.id.txt_inches) {
                        widthValue = fragment.toPixelsFromUnit(widthValue) / fragment.pixelsPerMm;
                        heightValue = fragment.toPixelsFromUnitAlt(heightValue) / fragment.pixelsPerMm;
                    }
                    break;

                case R.id.txt_inches:
                    if (fragment.previousUnitId == R.id.txt_pixel) {
                        widthValue /= fragment.pixelsPerInch;
                        heightValue /= fragment.pixelsPerInch;
                    } else if (fragment.previousUnitId == R.id.txt_centimeters || fragment.previousUnitId == R.id.txt_millimeters) {
                        widthValue = fragment.toPixelsFromUnit(widthValue) / fragment.pixelsPerInch;
                        heightValue = fragment.toPixelsFromUnitAlt(heightValue) / fragment.pixelsPerInch;
                    }
                    break;
            }

            // Clearing both fields first means the text watchers see an empty state before the new
            // values arrive.
            fragment.editWidth.setText("");
            fragment.editHeight.setText("");

            // Pixels are written as truncated integers; the other units are rounded to four
            // decimals by roundToThreeDecimals.
            if (fragment.selectedUnitId == R.id.txt_pixel) {
                fragment.editWidth.setText(String.valueOf((int) widthValue));
                fragment.editHeight.setText(String.valueOf((int) heightValue));
            } else {
                fragment.editWidth.setText(String.valueOf(roundToThreeDecimals(widthValue)));
                fragment.editHeight.setText(String.valueOf(roundToThreeDecimals(heightValue)));
            }

            // Puts the cursor at the end of each rewritten value.
            fragment.editWidth.setSelection(fragment.editWidth.getText().length());
            fragment.editHeight.setSelection(fragment.editHeight.getText().length());
        }
        fragment.previousUnitId = fragment.selectedUnitId;
    }

    /**
     * Passes the type to the host activity's showStatusMessage. A tablet uses the tab activity
     * when it hosts the fragment; otherwise only BusinessCardMainActivity is handled, and any
     * other host is ignored.
     */
    public static void openTemplateTab(HomeCreateFragment fragment, String type) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (fragment.isTablet && fragment.activity instanceof BusinessCardMainActivityTab) {
            ((BusinessCardMainActivityTab) fragment.activity).showStatusMessage(type, MessageType.DEFAULT);
        } else if (fragment.activity instanceof BusinessCardMainActivity) {
            ((BusinessCardMainActivity) fragment.activity).showStatusMessage(type, MessageType.DEFAULT);
        }
    }

    /**
     * Resets the adapter's custom ratios and categories when their lists are empty (for
     * categories, when only the placeholder remains), then redraws. pendingTemplateLoad is cleared
     * even when there is no adapter.
     */
    public static void refreshCategoryAdapter(HomeCreateFragment fragment) {
        if (fragment.categoryAdapter != null) {

            if (fragment.customRatioList == null || fragment.customRatioList.size() == 0) {
                fragment.categoryAdapter.updateCustomRatios(null, true, false);
            }

            if (fragment.catalogItems == null || fragment.catalogItems.size() <= 1) {
                fragment.categoryAdapter.updateCategories(null, true, false);
            }

            fragment.categoryAdapter.notifyDataSetChanged();
        }
        fragment.pendingTemplateLoad = false;
    }

    /**
     * Scales by the factor of previousUnitId and rounds to whole pixels. For example, 2.5 cm gives
     * 2.5 × 37.795277 ≈ 94.49, which rounds to 94. Pixels or an unknown unit are only rounded.
     */
    public final float toPixelsFromUnit(float value) {
        if (previousUnitId == R.id.txt_centimeters) {
            value *= pixelsPerCm;
        } else if (previousUnitId == R.id.txt_millimeters) {
            value *= pixelsPerMm;
        } else if (previousUnitId == R.id.txt_inches) {
            value *= pixelsPerInch;
        }
        return (float) Math.round(value);
    }


    /**
     * Same conversion as toPixelsFromUnit; convertInputValues uses it for the height field.
     */
    public final float toPixelsFromUnitAlt(float value) {
        if (previousUnitId == R.id.txt_centimeters) {
            value *= pixelsPerCm;
        } else if (previousUnitId == R.id.txt_millimeters) {
            value *= pixelsPerMm;
        } else if (previousUnitId == R.id.txt_inches) {
            value *= pixelsPerInch;
        }
        return (float) Math.round(value);
    }

    /**
     * Runs from both onDestroy and onDetach; each step is null-guarded, so the second run finds
     * nothing left to clear. Listener references on the nested adapters are dropped before the
     * adapters themselves.
     */
    public final void releaseResources() {

        if (categoryAdapter != null) {

            PopularTagAdapter t = categoryAdapter.popularTagAdapter;

            if (t != null) {
                t.tagListener = null;
                categoryAdapter.popularTagAdapter = null;
            }

            CustomSizeAdapter cs = categoryAdapter.customSizeAdapter;

            if (cs != null) {
                cs.listener = null;
                categoryAdapter.customSizeAdapter = null;
            }

            if (categoryAdapter.catalogItems != null) {
                categoryAdapter.catalogItems.clear();
                categoryAdapter.catalogItems = null;
            }

            if (categoryAdapter.customRatioItems != null) {
                categoryAdapter.customRatioItems.clear();
                categoryAdapter.customRatioItems = null;
            }

            categoryAdapter.selectionListener = null;
            categoryAdapter = null;
        }

        if (customRatioList != null) {
            customRatioList.clear();
            customRatioList = null;
        }

        if (customRatioItems != null) {
            customRatioItems.clear();
            customRatioItems = null;
        }

        if (catalogItems != null) {
            catalogItems.clear();
            catalogItems = null;
        }

        // After this, activity is null, so the isContextAlive checks in the fetch and open methods
        // stop them.
        if (activity != null) {
            activity = null;
        }

    }

    /**
     * Sends an empty JSON object to the categories URL, without caching. Only one such request can
     * run at a time, guarded by requestInProgress.
     */
    public final void fetchCategories() {

        if (!AppUtils2.isContextAlive(activity) || !isAdded() || requestInProgress) return;

        String url = AppConstants3.categoriesUrl;
        String payload = "{}";

        requestInProgress = true;

        GsonRequest2<LoginResponse> request = new GsonRequest2<>(
                url,
                payload,
                LoginResponse.class,
                null,
                new CategoryFetchListener(this),
                new FetchErrorListener(this)
        );

        request.setShouldCache(false);

        // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the retry count
        // and the backoff multiplier, so AppConstants3.retryCount is used as the timeout, with one
        // retry and no backoff growth.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.retryCount, 1, 1.0f));

        LayoutUtils.enqueue(activity, request);
    }

    /**
     * Requests one page of templates, given by allTabNormalPosition, with up to 100 items. Without
     * a stored token it marks the load as pending and falls back to fetchCategories. Both
     * listeners receive the page number.
     */
    public final void fetchTemplates(int allTabNormalPosition) {

        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        String token = AppStateStore.getInstance().getAuthToken();
        if (token == null || token.length() == 0) {
            pendingTemplateLoad = true;
            fetchCategories();
            return;
        }

        StickerSearchRequest req = new StickerSearchRequest();

        req.setPage(allTabNormalPosition);
        req.setItemCount(100);

        req.setIsTemplate(1);
        req.setSubCategoryId(subCategoryId);
        req.setPlatform(AppConstants3.platform);
        req.setCountryCode(DeviceInfo3.getInstance().getCountryCode());
        req.setIsCacheEnable(AppStateStore.getInstance().isApiCachingEnabled() ? 1 : 0);

        String payload = TypedHolder.getMainInstance().getPlainGson().toJson(req, StickerSearchRequest.class);

        // Clears the adapter's loading flag before the request is sent.
        if (categoryAdapter != null) {
            if (categoryAdapter.isLoading) {
                categoryAdapter.isLoading = false;
            }
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        String url = AppConstants3.templatesUrl;

        GsonRequest2<SearchResponse2> request = new GsonRequest2<>(
                url,
                payload,
                SearchResponse2.class,
                headers,
                new ThemeListResponseListener(this, allTabNormalPosition),
                new TemplateErrorListener(this, allTabNormalPosition)
        );

        // The URL and JSON body are also added as request params alongside the JSON body.
        request.addParam("api_name", url);
        request.addParam("request_json", payload);
        request.setShouldCache(true);

        // With API caching on, responses are kept for a day; otherwise any stored entry for this
        // request's cache key is invalidated first.
        if (AppStateStore.getInstance().isApiCachingEnabled()) {
            request.enableOneDayCache();
        } else {
            LayoutUtils.getRequestCache(activity).invalidate(request.getCacheKey(), false);
        }

        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.retryCount, 1, 1.0f));
        TaggedHolder2.getInstance(activity).addRequest(request);
    }

    /**
     * Refills categoryList from the response. An empty or missing list triggers
     * categoryState.loadCategories(false) with a new listener instead. Whatever categoryList then
     * holds is merged into catalogItems, adding only entries whose catalog id is not already
     * present.
     */
    public final void handleCategoryResponse(CategoryResponse response) {
        ArrayList list = categoryList;

        if (list != null) {
            list.clear();
        }
        if (response == null || response.getData() == null ||
                response.getData().getCategoryList() == null ||
                response.getData().getCategoryList().isEmpty()) {

            if (categoryState != null) {
                categoryState.listener = new TaggedDelegate(this, 29);
                categoryState.loadCategories(false);
            }
        } else {

            if (list != null) {
                list.addAll(response.getData().getCategoryList());
            }
        }

        list = categoryList;

        if (list != null && !list.isEmpty()) {
            ArrayList newCategories = new ArrayList();
            newCategories.addAll(list);

            ArrayList<Category> additionalCategories = new ArrayList();

            // The snapshot is taken before the loop, so new entries are compared only with earlier
            // items, and two response entries sharing an id are both added. Null items in the
            // snapshot are skipped.
            ArrayList currentItems = catalogItems;

            ArrayList tempList = new ArrayList(currentItems);

            int size = tempList.size();

            Iterator iterator = newCategories.iterator();

            while (iterator.hasNext()) {
                Category newCategory = (Category) iterator.next();
                int newCatalogId = newCategory.getCatalogId();

                boolean alreadyExists = false;

                Iterator innerIterator = tempList.iterator();

                while (innerIterator.hasNext()) {
                    Category existingCategory = (Category) innerIterator.next();
                    if (existingCategory != null && existingCategory.getCatalogId() == newCatalogId) {
                        alreadyExists = true;
                        break;
                    }
                }

                int addedCatalogId = newCategory.getCatalogId();
                if (!alreadyExists) {
                    additionalCategories.add(newCategory);
                }
            }

            ArrayList<Category> temp = new ArrayList<>(additionalCategories);

            // Without an adapter nothing is merged into catalogItems. Example: items with ids 5
            // and 7, plus a response with 5 and 9, appends only 9.
            if (categoryAdapter != null) {

                boolean hasItems = temp != null && temp.size() > 0;

                if (hasItems) {
                    catalogItems.addAll(temp);

                    categoryAdapter.updateCategories(temp, false, false);

                    // Renumbers every item so each Category's index equals its list position,
                    // placeholder included.
                    if (catalogItems != null && catalogItems.size() > 0) {
                        for (int i = 0; i < catalogItems.size(); i++) {
                            ((Category) catalogItems.get(i)).setIndex(i);
                        }
                    }
                } else {
                    categoryAdapter.updateCategories(temp, false, false);
                }

                categoryAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Restores the 96-DPI conversion factors and the 96-DPI notes; showCustomRatioDialog calls
     * this on every opening.
     */
    public final void resetDefaultDimensions() {
        pixelsPerCm = 37.795277f;
        pixelsPerMm = 3.779527f;
        pixelsPerInch = 96.0f;
        cmPerInchUnit = 54.1867f;
        pixelsPerPoint96 = 541.8668f;
        mmPerPica = 21.3333f;
        mmPerPoint = 2.6458f;
        pointsPerCm = 26.4583f;
        inchRatio = 1.0417f;

        noteCm = getString(R.string.ratio_dialog_note_for_cm_96_dip);
        noteMm = getString(R.string.ratio_dialog_note_for_mm_96_dip);
        noteIn = getString(R.string.ratio_dialog_note_for_in_96_dip);
    }

    /**
     * Records the filter and colours only the chosen label; ids other than the three sort options
     * are recorded without any recolouring.
     */
    public final void highlightFilter(int filterId) {
        if (txtMostPopular == null || txtSortAZ == null || txtSortZA == null) {
            return;
        }

        selectedFilterId = filterId;

        switch (filterId) {
            case R.id.txt_op_most_popular:
                txtMostPopular.setTextColor(ResourceCompat.getColor(activity, R.color.color_selected_filter_text));
                break;

            case R.id.txt_op_sort_AZ:
                txtSortAZ.setTextColor(ResourceCompat.getColor(activity, R.color.color_selected_filter_text));
                break;

            case R.id.txt_op_sort_ZA:
                txtSortZA.setTextColor(ResourceCompat.getColor(activity, R.color.color_selected_filter_text));
                break;
        }
    }

    /**
     * Lets the fields accept digits and a decimal point but no sign, for the centimetre,
     * millimetre and inch units.
     */
    public final void setNumericInput() {
        if (editWidth != null && editHeight != null) {
            editWidth.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editHeight.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);

            editWidth.setKeyListener(DigitsKeyListener.getInstance(false, true));
            editHeight.setKeyListener(DigitsKeyListener.getInstance(false, true));
        }
    }

    /**
     * baseActivity is read only after super.onAttach has run.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
        this.activity = baseActivity;
    }

    /**
     * Only tablets react here. The grid uses 8 columns in landscape and 5 in portrait, then the
     * open size popup is dismissed.
     */
    @Override
    public final void onConfigurationChanged(Configuration value) {
        super.onConfigurationChanged(value);

        if (AppUtils2.isContextAlive(activity) && isAdded() && isTablet) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {

                if (AppUtils2.isContextAlive(activity) && isAdded() && recyclerView != null) {
                    if (categoryAdapter != null && recyclerView.getLayoutManager() != null &&
                            recyclerView.getLayoutManager() instanceof GridLayoutManager &&
                            (GridLayoutManager) recyclerView.getLayoutManager() != null) {

                        if (isTablet) {
                            if (activity.getResources().getConfiguration().orientation ==
                                    Configuration.ORIENTATION_LANDSCAPE) {
                                ((GridLayoutManager) recyclerView.getLayoutManager())
                                        .setSpanCount(8);
                            } else {
                                ((GridLayoutManager) recyclerView.getLayoutManager())
                                        .setSpanCount(5);
                            }
                        } else {
                            ((GridLayoutManager) recyclerView.getLayoutManager())
                                    .setSpanCount(3);
                        }
                        // Item changes start at position 1 so the placeholder header at 0 is not
                        // rebound.
                        categoryAdapter.setActivity(baseActivity);
                        categoryAdapter.notifyItemRangeChanged(1, catalogItems.size());
                    }
                }
            }
            dismissPopup(this.customRatioDialog);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display is cached here for sizing the dialog on tablets.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
                display = activity.getWindowManager().getDefaultDisplay();
            }
        }
        // Both resource strings must be integers, or Integer.parseInt throws NumberFormatException
        // here.
        Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        subCategoryId = Integer.parseInt(getString(R.string.search_tag_cat_id));
        handler = new Handler();
        refreshRunnable = new DeferredTask(this, 7);
        categoryState = new CategoryState(activity);
        if (customRatioItems != null) {
            customRatioItems.clear();
            // The leading null keeps a slot at index 0 ahead of the ratios read from the asset.
            customRatioItems.add(null);
            ArrayList temp = null;
            if (AppUtils2.isContextAlive(activity)) {
                temp = ListUtils.fromJson(CustomRatioHolder.class, AssetReader.readAssetText(activity, "custom_ratio.json")).getCustomRatio();
            } else {
                temp = new ArrayList();
            }
            if (temp != null && !temp.isEmpty()) {
                customRatioItems.addAll(temp);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only looked up here; listeners and the adapter are attached in onViewCreated.
        View root = inflater.inflate(R.layout.fragment_home_create, container, false);

        recyclerView = root.findViewById(R.id.listAllCategories);
        Preconditions2.checkNotNull(recyclerView);

        txtSearchView = root.findViewById(R.id.txtSearchView);

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    /**
     * Detaching the adapter and click listeners drops the view's references to the fragment and
     * its lists when the view goes away while the fragment survives.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (txtMostPopular != null) {
            txtMostPopular.setOnClickListener(null);
            txtMostPopular = null;
        }
        if (txtSortAZ != null) {
            txtSortAZ.setOnClickListener(null);
            txtSortAZ = null;
        }
        if (txtSortZA != null) {
            txtSortZA.setOnClickListener(null);
            txtSortZA = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closes the size popup whenever the fragment leaves the foreground.
        dismissPopup(this.customRatioDialog);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
            if (this.handler != null && this.refreshRunnable != null) {
                this.handler.postDelayed(this.refreshRunnable, 500L);
            }
        }
        // The pro label is re-checked on every resume so a purchase made elsewhere hides it.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (proLabel != null) proLabel.setVisibility(View.GONE);
        } else {
            if (proLabel != null) proLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (txtSearchView != null) {
            txtSearchView.setOnClickListener(new OptionClickListener(this, 3));
        }

        selectedFilterId = R.id.txt_op_most_popular;

        if (recyclerView != null) {
            if (catalogItems.size() > 0) {
                // Clears items left from an earlier view so the re-inserted placeholder and merges
                // do not duplicate them.
                catalogItems.clear();
            }

            GridLayoutManager layoutManager;
            if (AppUtils2.isContextAlive(activity) && isAdded() && recyclerView != null) {
                // Columns: 8 on a landscape tablet, 5 on a portrait tablet, 3 on a phone; the same
                // rule is used in onConfigurationChanged.
                if (isTablet) {
                    if (activity.getResources()
                            .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutManager = AppUtils2.createGridLayoutManager(activity, 8);
                    } else {
                        layoutManager = AppUtils2.createGridLayoutManager(activity, 5);
                    }
                } else {
                    layoutManager = AppUtils2.createGridLayoutManager(activity, 3);
                }
                recyclerView.setLayoutManager(layoutManager);
            }
            categoryAdapter = new CatalogAdapter(activity, recyclerView, new ImageLoader3(activity,
                    ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans)),
                    catalogItems, isTablet, customRatioItems);

            recyclerView.setAdapter(categoryAdapter);

            categoryAdapter.itemClickListener = new CallbackDispatcher(this, 3);

            categoryAdapter.loadMoreListener = new TaggedHolder2(this, 26);

            categoryAdapter.selectionListener = new CallbackAdapter(this, 0);

            // Placeholder at position 0, which refreshCategoryAdapter, onConfigurationChanged and
            // the reindexing rely on.
            catalogItems.add(0, new Category(-7, 0));

            categoryAdapter.notifyItemInserted(0);
        }
    }

    /**
     * Builds and shows the custom-size dialog. Units start at pixels, and the DPI buttons are
     * disabled because selectRatioByInput sets them from the text. Any error while building or
     * showing is caught and printed.
     */
    public final void showCustomRatioDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.dialog_custom_ratio, null);

            ImageView btnCloseDialog = dialogView.findViewById(R.id.btnCloseDialog);
            editWidth = dialogView.findViewById(R.id.edit_text_width);
            editHeight = dialogView.findViewById(R.id.edit_text_height);
            CardView btnCreate = dialogView.findViewById(R.id.btn_create);
            radioGroup = dialogView.findViewById(R.id.btn_radio_grp);
            radioDpi96 = dialogView.findViewById(R.id.btn_dpi_96);
            radioDpi300 = dialogView.findViewById(R.id.btn_dpi_300);
            LinearLayout btnSelectUnit = dialogView.findViewById(R.id.btn_select_unit);
            txtSelectedUnit = dialogView.findViewById(R.id.txt_selected_unit);
            txtNote = dialogView.findViewById(R.id.txt_note);
            proLabel = dialogView.findViewById(R.id.proLabel);

            selectedUnitId = R.id.txt_pixel;
            previousUnitId = R.id.txt_pixel;

            if (radioDpi96 != null && radioDpi300 != null) {
                radioDpi96.setEnabled(false);
                radioDpi300.setEnabled(false);
            }

            if (txtNote != null && txtSelectedUnit != null) {
                txtNote.setText(getString(R.string.ratio_dialog_note));
                txtSelectedUnit.setText(getString(R.string.px));
            }

            if(AppStateStore.getInstance().isPurchasedAdFree()) {
                if(proLabel != null) proLabel.setVisibility(View.GONE);
            } else {
                if(proLabel != null) proLabel.setVisibility(View.VISIBLE);
            }

            // Must run before the text watchers fire, since conversions and notes read the values
            // it sets.
            resetDefaultDimensions();

            // The second argument tells the shared watcher class which field it is watching: 0 for
            // width, 1 for height.
            editWidth.addTextChangedListener(new RatioTextWatcher(this, 0));
            editHeight.addTextChangedListener(new RatioTextWatcher(this, 1));

            AlertDialogBuilder builder = new AlertDialogBuilder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setView(dialogView);

            AlertDialog2 dialog = builder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Closing is left to the close button, because touches outside the dialog do not
            // dismiss it.
            dialog.setCanceledOnTouchOutside(false);

            btnCloseDialog.setOnClickListener(new DismissOnClickListener(dialog, 3));
            btnSelectUnit.setOnClickListener(new OptionClickListener(this, 4));
            btnCreate.setOnClickListener(new ActionClickListener2(21, this, dialog));

            float widthRatio;

            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                dialog.show();

                // On a tablet the dialog is narrowed to a share of the screen width: 30% in
                // landscape and 50% in portrait. For example, a 1600 px wide landscape screen
                // gives a 480 px dialog.
                if (!isTablet) {
                    return;
                }
                Window window = dialog.getWindow();

                if (display == null) {
                    return;
                }

                DisplayMetrics metrics = displayMetrics;

                if (metrics == null) {
                    return;
                }

                WindowManager.LayoutParams params = layoutParams;

                if (params == null || window == null) {
                    return;
                }

                if (window.getAttributes() != null) {
                    display.getMetrics(metrics);
                    params.copyFrom(window.getAttributes());

                    if (AppUtils2.isLandscape(activity)) {
                        widthRatio = 0.3f;
                    } else {
                        widthRatio = 0.5f;
                    }

                    int width = (int) (metrics.widthPixels * widthRatio);
                    params.width = width;
                    window.setAttributes(params);
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Saves the design as JSON, then opens the editor on the saved draft. A repeat call within
     * 1000 ms returns at once, and the timer resets even if saving later fails.
     */
    public final void openEditor(String categoryName, String customRatio, MultiPageJsonList multiPageJsonList) {
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        ServiceLocator temp = ServiceLocator.getLocator();
        DesignDataSource ds = (DesignDataSource) temp.designDataSource;
        String json = TypedHolder.getMainInstance().getExposeGson().toJson(multiPageJsonList);
        String id = ds.insertDesign(json);

        // insertDesign must return a numeric id, since Integer.parseInt throws otherwise; -1 is
        // treated as a failed insert and nothing opens.
        int draftId = Integer.parseInt(id);
        if (draftId != -1) {
            if (multiPageJsonList.getJsonListObjArrayList() != null && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                AssetReader.clearTemp();

                Bundle bundle = new Bundle();

                Logger4.templateTapFrom = "home_menu_create";

                bundle.putString("template_tap_from", "home_menu_create");

                Logger4.templateType = "cyo";

                bundle.putString("template_type", "cyo");

                // A category name marks a transparent preset and logs it by name; without one the
                // design is logged as a manual custom size.
                if (categoryName != null && !categoryName.isEmpty()) {
                    Logger4.templateName = categoryName;
                    bundle.putString("template_name", categoryName);
                    Logger4.cyoType = "cyo_transparent";
                    bundle.putString("cyo_type", "cyo_transparent");
                } else {
                    Logger4.templateName = "manual";
                    bundle.putString("template_name", "manual");
                    Logger4.cyoType = "cyo_custom_size";
                    bundle.putString("cyo_type", "cyo_custom_size");
                }

                if (customRatio != null && !customRatio.isEmpty()) {
                    Logger4.ratio = customRatio;
                    bundle.putString("ratio", customRatio);
                }

                TypedHolder.getSharedInstance().sendAnalyticsEvent("open_editor_screen", bundle);

                if (AppUtils2.isContextAlive(activity)) {
                    Intent intent;
                    if (isTablet) {
                        intent = new Intent(baseActivity, EditorActivityTab.class);
                    } else {
                        intent = new Intent(baseActivity, EditorActivity.class);
                    }
                    Bundle t = new Bundle();

                    // The editor receives the saved draft id together with fixed flags:
                    // orientation 1, free template, custom design.
                    t.putInt("orientation", 1);
                    t.putInt("re_edit_id", draftId);
                    t.putInt("is_free_template", 1);
                    t.putInt("is_custom_design", 1);

                    intent.putExtra("bundle", t);
                    startActivity(intent);
                }
            }
        }
    }
}
