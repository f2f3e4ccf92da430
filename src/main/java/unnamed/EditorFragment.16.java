package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.core.database.providers.BusinessCardContentProvider;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Hosts the page pager. Most actions act on the current page's editor, cast from getCurrentEditor
 * to CardEditorFragment, so a page of any other type throws ClassCastException.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerListener,
        EffectPickerListener, PageListener, ToolbarListener, View.OnTouchListener, EditorHost {
    public int lastLoadedState = 0;
    // =========================
    // UI COMPONENTS
    // =========================
    public RelativeLayout backgroundFrameLayout;
    public LinearLayout container;

    public ViewPager2 pageViewPager;
    public ImageView nextPageButton;
    public ImageView backgroundPreview;

    public RelativeLayout bannerLayout;

    public EditorToolbar editorToolbar;
    public AlignmentPanel adjustController;
    public VignetteFilter vignetteFilter;
    public BackgroundTask colorHelper;
    public AdjustFilter alignHelper;
    public DissolveFilter lookupIntensityFilter;

    public ImageView closeButton;
    public CustomBorderImageView borderImage;

    public ImageView bullet3Button;
    public ImageView bullet12Button;
    public ImageView bullet13Button;
    public ImageView alignButton;

    public FilterCallback firstPageView;
    public FilterCallback secondPageView;

    public EditorPagerAdapter pagerAdapter;

    public boolean autoSave = true;
    public boolean exportPending = false;
    /**
     * -1 means no stored design yet; exportPages replaces it with the id returned on insert.
     */
    public int reEditId = -1;
    public Bitmap previewBitmap2 = null;
    public CustomFilter bitmapLoader = null;

    public Activity activity;
    public ActivityLauncher projectHelper;
    public ProgressDialog2 listener;

    // =========================
    // DATA STORAGE
    // =========================
    public final ArrayList jsonObjectList = new ArrayList<>();

    // =========================
    // PAGE / EXPORT INDEXES
    // =========================
    public int pageIndex = 0;
    /**
     * exportIndex drives page export and pageIndex drives PDF writing; each advances on its own.
     */
    public int exportIndex = 0;
    /**
     * Only the value 3 changes the export type stored with the design.
     */
    public int exportFormat = 1;

    /**
     * Apply text effect (glitch, neon, etc.).
     */
    public final void applyTextEffect(EffectItem effect) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            Objects.toString(effect);
            if (effect != null) {
                // These static values are written before any sticker check, so they change even
                // when no text sticker is selected.
                TextEffectState.effectName = effect.getEffectName();
                // This call uses the tolerant parser. Neon, None and Glitch call Color.parseColor
                // directly, which throws IllegalArgumentException on a malformed color string.
                TextEffectState.effectColor = AppUtils2.parseColorSafely(effect.getTextEffectColor());
                String effectName = effect.getEffectName();
                // A null effect name throws NullPointerException here, because a switch on a
                // String calls hashCode. Names are case-sensitive, and an unknown name reaches
                // default, leaving only the static state above changed.
                switch (effectName) {
                    case "Hollow": {
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null) {
                            Sticker currentSticker = editor.stickerView.getCurrentSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                textSticker.setShadowEnable(false);
                                textSticker.setStrokeEnable(true);
                                // Every effect uses the same fill priority: a non-empty texture
                                // first, then a gradient with at least two colors, then the plain
                                // text color. The chosen fill is re-applied so the sticker redraws
                                // under the new effect.
                                if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                    textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                                } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                    textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(),
                                            textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(),
                                            textSticker.getTextGradientRadius(), textSticker.getIsFree());
                                } else {
                                    int textColor = textSticker.getTextColor();
                                    GradientColor defaultGradient = ColorDefaults.gradient;
                                    // Color.parseColor("#00000000") is 0, so this tests for fully
                                    // transparent text. Hollow leaves the text at 0, and in that
                                    // case the existing stroke color is kept as the outline.
                                    if (textColor == Color.parseColor("#00000000")) {
                                        textSticker.setStrokeColor(textSticker.getStrokeColor());
                                    } else {
                                        textSticker.setStrokeColor(textSticker.getTextColor());
                                    }
                                    // Zeroing the text color leaves only the outline visible. The
                                    // old fill now lives in the stroke color, and the other
                                    // effects copy it back when they find transparent text.
                                    textSticker.setTextColor(0);
                                }
                                // This is float division, so a thickness of 30 gives a stroke size
                                // of 2.5 and 12 gives 1.0. intValue() unboxes the thickness, so a
                                // null thickness throws NullPointerException.
                                float strokeSize = effect.getTextEffectThickness().intValue() / 12.0F;
                                textSticker.setStrokeOpacity(100);
                                textSticker.setStrokeSize(strokeSize);
                                textSticker.setStrokeStyle(1);
                                textSticker.setTextEffectType(effect.getEffectName());
                                textSticker.setTextEffectThickness(effect.getTextEffectThickness());
                                textSticker.resizeText();
                                editor.stickerView.invalidate();
                                editor.updateStickerState(11, currentSticker);
                            }
                        }
                        break;
                    }
                    case "Splice": {
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null) {
                            Sticker currentSticker = editor.stickerView.getCurrentSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                textSticker.setShadowEnable(false);
                                textSticker.setStrokeEnable(true);
                                int effectColor;
                                if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                    String textTexture = textSticker.getTextTexture();
                                    // -1 is 0xFFFFFFFF, opaque white as an Android color int. The
                                    // texture's color is blended with it at weight 0.4 to give the
                                    // effect color.
                                    effectColor = ColorMixer.blend(AppUtils2.getTextureColor(editor.context, textTexture), -1, 0.4F);
                                    textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                                } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                    // Takes the first gradient stop; the length > 1 test above
                                    // guarantees it exists.
                                    effectColor = ColorMixer.blend(textSticker.getTextGradientColor()[0], -1, 0.4F);
                                    textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(),
                                            textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(),
                                            textSticker.getTextGradientRadius(), textSticker.getIsFree());
                                } else {
                                    int textColor = textSticker.getTextColor();
                                    GradientColor defaultGradient = ColorDefaults.gradient;
                                    if (textColor == Color.parseColor("#00000000")) {
                                        effectColor = AppUtils2.toEffectColor(textSticker.getStrokeColor());
                                        textSticker.setStrokeColor(textSticker.getStrokeColor());
                                    } else {
                                        // The effect color is derived before the text color is
                                        // cleared a few lines down; swapping the order would
                                        // derive it from 0.
                                        effectColor = AppUtils2.toEffectColor(textSticker.getTextColor());
                                        textSticker.setStrokeColor(textSticker.getTextColor());
                                    }
                                    textSticker.setTextColor(0);
                                }
                                textSticker.setStrokeStyle(1);
                                textSticker.setStrokeSize(effect.getTextEffectThickness().intValue() / 12.0F);
                                textSticker.setStrokeOpacity(100);
                                textSticker.setTextEffectType(effect.getEffectName());
                                textSticker.setTextEffectThickness(effect.getTextEffectThickness());
                                textSticker.setTextEffectColor(effectColor);
                                textSticker.resizeText();
                                editor.stickerView.invalidate();
                                editor.updateStickerState(11, currentSticker);
                                // Refreshes the open options panel, found by its class-name tag,
                                // so it shows the newly derived effect color. It is skipped when
                                // the activity is gone or the panel is not attached.
                                if (AppUtils2.isContextAlive(editor.getActivity()) && editor.getActivity().getSupportFragmentManager() != null) {
                                    androidx.fragment.app.FragmentManager supportFragmentManager = editor.getActivity()
                                            .getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        TextEffectOptionsFragment optionsFragment = (TextEffectOptionsFragment) supportFragmentManager
                                                .findFragmentByTag(TextEffectOptionsFragment.class.getName());
                                        if (optionsFragment != null) {
                                            optionsFragment.refreshOptions();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "Echo": {
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null) {
                            Sticker currentSticker = editor.stickerView.getCurrentSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                int effectColor;
                                if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                    String textTexture = textSticker.getTextTexture();
                                    effectColor = AppUtils2.getTextureColor(editor.activity, textTexture);
                                    textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                                } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                    // Echo takes the second gradient stop, which only exists
                                    // because this branch requires more than one gradient color.
                                    effectColor = textSticker.getTextGradientColor()[1];
                                    textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(),
                                            textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(),
                                            textSticker.getTextGradientRadius(), textSticker.getIsFree());
                                } else {
                                    int textColor = textSticker.getTextColor();
                                    GradientColor defaultGradient = ColorDefaults.gradient;
                                    // Transparent text is what Hollow and Splice leave behind. The
                                    // stroke color then stands in as the fill and as the source of
                                    // the effect color.
                                    if (textColor == Color.parseColor("#00000000")) {
                                        effectColor = AppUtils2.toEffectColor(textSticker.getStrokeColor());
                                        textSticker.setTextColor(textSticker.getStrokeColor());
                                    } else {
                                        effectColor = AppUtils2.toEffectColor(textSticker.getTextColor());
                                        // Unlike Hollow and Splice, Echo keeps the text filled and
                                        // turns the stroke off below.
                                        textSticker.setTextColor(textSticker.getTextColor());
                                    }
                                }
                                textSticker.setShadowEnable(false);
                                textSticker.setStrokeEnable(false);
                                textSticker.setTextEffectType(effect.getEffectName());
                                textSticker.setTextEffectColor(effectColor);
                                textSticker.resizeText();
                                editor.stickerView.invalidate();
                                editor.updateStickerState(11, currentSticker);
                                // Same options-panel refresh as Splice, so the panel shows Echo's
                                // derived color.
                                if (AppUtils2.isContextAlive(editor.getActivity()) && editor.getActivity().getSupportFragmentManager() != null) {
                                    androidx.fragment.app.FragmentManager supportFragmentManager = editor.getActivity()
                                            .getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        TextEffectOptionsFragment optionsFragment = (TextEffectOptionsFragment) supportFragmentManager
                                                .findFragmentByTag(TextEffectOptionsFragment.class.getName());
                                        if (optionsFragment != null) {
                                            optionsFragment.refreshOptions();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "Lift": {
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null) {
                            Sticker currentSticker = editor.stickerView.getCurrentSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                textSticker.setShadowEnable(false);
                                textSticker.setStrokeEnable(false);
                                textSticker.setTextEffectType(effect.getEffectName());
                                textSticker.setTextEffectIntensity(effect.getTextEffectIntensity());
                                if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                    textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                                } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                    textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(),
                                            textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(),
                                            textSticker.getTextGradientRadius(), textSticker.getIsFree());
                                } else {
                                    int textColor = textSticker.getTextColor();
                                    GradientColor defaultGradient = ColorDefaults.gradient;
                                    // Copying the stroke color back into transparent text restores
                                    // a visible fill after a Hollow or Splice.
                                    if (textColor == Color.parseColor("#00000000")) {
                                        textSticker.setTextColor(textSticker.getStrokeColor());
                                    } else {
                                        textSticker.setTextColor(textSticker.getTextColor());
                                    }
                                }
                                textSticker.resizeText();
                                editor.stickerView.invalidate();
                                editor.updateStickerState(11, currentSticker);
                            }
                        }
                        break;
                    }
                    case "Neon": {
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null) {
                            Sticker currentSticker = editor.stickerView.getCurrentSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                textSticker.setShadowEnable(false);
                                textSticker.setStrokeEnable(false);
                                textSticker.setTextEffectIntensity(effect.getTextEffectIntensity());
                                textSticker.setTextEffectType(effect.getEffectName());
                                textSticker.setTextEffectColor(Color.parseColor(effect.getTextEffectColor()));
                                if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                    textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                                } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                    textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(),
                                            textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(),
                                            textSticker.getTextGradientRadius(), textSticker.getIsFree());
                                } else {
                                    int textColor = textSticker.getTextColor();
                                    GradientColor defaultGradient = ColorDefaults.gradient;
                                    // Same fill restore as Lift: transparent text takes the stroke
                                    // color.
                                    if (textColor == Color.parseColor("#00000000")) {
                                        textSticker.setTextColor(textSticker.getStrokeColor());
                                    } else {
                                        textSticker.setTextColor(textSticker.getTextColor());
                                    }
                                }
                                textSticker.resizeText();
                                editor.stickerView.invalidate();
                                editor.updateStickerState(11, currentSticker);
                            }
                        }
                        break;
                    }
                    case "None": {
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null) {
                            Sticker currentSticker = editor.stickerView.getCurrentSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                    textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                                } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                    textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(),
                                            textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(),
                                            textSticker.getTextGradientRadius(), textSticker.getIsFree());
                                } else {
                                    int textColor = textSticker.getTextColor();
                                    GradientColor defaultGradient = ColorDefaults.gradient;
                                    // Choosing None after Hollow or Splice restores the fill from
                                    // the stroke color, because those effects left the text at 0.
                                    if (textColor == Color.parseColor("#00000000")) {
                                        textSticker.setTextColor(textSticker.getStrokeColor());
                                    } else {
                                        textSticker.setTextColor(textSticker.getTextColor());
                                    }
                                }
                                textSticker.setShadowEnable(false);
                                textSticker.setStrokeEnable(false);
                                textSticker.setTextEffectType(effect.getEffectName());
                                // None reuses the intensity as shadow opacity. It also parses the
                                // effect color and both glitch colors, so its item must carry
                                // three valid color strings.
                                textSticker.setShadowOpacity(effect.getTextEffectIntensity());
                                textSticker.setTextEffectThickness(effect.getTextEffectThickness());
                                textSticker.setTextEffectIntensity(effect.getTextEffectIntensity());
                                textSticker.setTextEffectColor(Color.parseColor(effect.getTextEffectColor()));
                                textSticker.setTextEffectColorOne(Color.parseColor(effect.getGlitchColorOne()));
                                textSticker.setTextEffectColorTwo(Color.parseColor(effect.getGlitchColorTwo()));
                                textSticker.resizeText();
                                // Unlike the other effects, None redraws through refreshSticker
                                // and does not call updateStickerState.
                                editor.stickerView.refreshSticker(currentSticker);
                            }
                        }
                        break;
                    }
                    case "Glitch": {
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null) {
                            Sticker currentSticker = editor.stickerView.getCurrentSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                    textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                                } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                    textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(),
                                            textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(),
                                            textSticker.getTextGradientRadius(), textSticker.getIsFree());
                                } else {
                                    int textColor = textSticker.getTextColor();
                                    GradientColor defaultGradient = ColorDefaults.gradient;
                                    // Same fill restore as None: transparent text takes the stroke
                                    // color.
                                    if (textColor == Color.parseColor("#00000000")) {
                                        textSticker.setTextColor(textSticker.getStrokeColor());
                                    } else {
                                        textSticker.setTextColor(textSticker.getTextColor());
                                    }
                                }
                                textSticker.setShadowEnable(false);
                                textSticker.setStrokeEnable(false);
                                textSticker.setTextEffectType(effect.getEffectName());
                                // Glitch takes only its two colors from the item; thickness and
                                // intensity keep their previous values.
                                textSticker.setTextEffectColorOne(Color.parseColor(effect.getGlitchColorOne()));
                                textSticker.setTextEffectColorTwo(Color.parseColor(effect.getGlitchColorTwo()));
                                textSticker.resizeText();
                                editor.stickerView.invalidate();
                                editor.updateStickerState(11, currentSticker);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Turns the stroke on or off for the current page, falling back to a default black stroke
     * when no stroke color, gradient or texture has been chosen yet.
     */
    public final void setPickerActive(boolean active) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // StrokeSettings is static, so the flag and the defaults set below are shared by every
            // page.
            StrokeSettings.enabled = active;
            if (active) {
                EditorHost host = editor.host;
                // The host is cast to EditorFragment, so any other EditorHost implementation
                // throws ClassCastException.
                if (host != null) {
                    ((EditorFragment) host).setStrokeEnabled(active);
                }
                // A stroke switched on with no size would draw nothing, so 15 is used as the
                // fallback size.
                if (StrokeSettings.size <= 0) {
                    StrokeSettings.size = 15;
                }
                // 9999 marks that no solid stroke color has been chosen. With no gradient and no
                // texture either, nothing has been picked yet, and the default applies.
                if (StrokeSettings.color == 9999 && StrokeSettings.gradient == null) {
                    String texture = StrokeSettings.texture;
                    if (texture == null || texture.isEmpty()) {
                        // -16777216 is 0xFF000000, opaque black.
                        StrokeSettings.color = -16777216;
                        StrokeSettings.gradient = null;
                        StrokeSettings.texture = "";
                        editor.applyStroke(-16777216, null, "", StrokeSettings.opacity, editor.borderView);
                        EditorHost currentHost = editor.host;
                        if (currentHost != null) {
                            Integer color = StrokeSettings.color;
                            Integer opacity = StrokeSettings.opacity;
                            ((EditorFragment) currentHost).updateBackgroundImage(color, null, "", opacity);
                        }
                    }
                }
                editor.setStrokeSize(StrokeSettings.size);
            } else {
                // Switching off only sets the size to 0. The chosen color, gradient and texture
                // stay in StrokeSettings for the next time the stroke is switched on.
                editor.setStrokeSize(0);
                EditorHost host = editor.host;
                if (host != null) {
                    ((EditorFragment) host).setStrokeEnabled(active);
                }
            }
            // Runs on both paths, so the preview reflects both on and off.
            editor.refreshPreview();
        }
    }

    /**
     * Exports the next page, or saves the design and closes the screen once all pages are done.
     */
    public final void exportPages() {
        // Handles one page per call. It hides the editing chrome on page exportIndex, advances the
        // index and posts a capture task. Once the index reaches the page count, the design is
        // saved and the activity closes.
        if (pagerAdapter != null) {
            if (pagerAdapter.pages.size() > 0) {
                if (exportIndex < pagerAdapter.pages.size()) {
                    CardEditorFragment editor = (CardEditorFragment) pagerAdapter.getFragment(exportIndex);
                    // The index advances before the task is posted, so the next call moves to the
                    // following page even though the capture itself happens later.
                    int nextIndex = ++exportIndex;
                    if (editor.bgTransparentImageView != null) {
                        editor.bgTransparentImageView.setVisibility(View.GONE);
                    }
                    if (editor.bottomBar != null) {
                        editor.bottomBar.setVisibility(View.GONE);
                    }
                    if (editor.layoutPanel != null) {
                        // During export, users without the ad-free purchase see the layout panel
                        // whenever lastAction is nonzero; otherwise it is hidden.
                        if (!UserSession.getInstance().isPurchasedAdFree() && editor.lastAction != 0) {
                            editor.layoutPanel.setVisibility(View.VISIBLE);
                        } else {
                            editor.layoutPanel.setVisibility(View.GONE);
                        }
                    }
                    editor.isMenuShown = false;
                    if (editor.layoutPanel != null) {
                        // View.post runs the task later on the UI thread, after this method
                        // returns and the visibility changes above are applied.
                        editor.layoutPanel.post(new BackgroundBorderTask(editor, nextIndex, 0));
                    }
                } else {
                    // An empty list only hides the progress dialog. Nothing is saved, the screen
                    // stays open, and exportIndex is not reset.
                    if (jsonObjectList != null && jsonObjectList.size() > 0) {
                        DesignData designData = new DesignData();
                        designData.setReEdit_Id(reEditId);
                        designData.setJsonListObjArrayList(jsonObjectList);
                        // Only format 3 is stored as export type 1; every other format is stored
                        // as 0.
                        designData.setExportType(exportFormat == 3 ? 1 : 0);
                        designData.setIsOffline(1);
                        designData.setShowLastEditDialog(false);
                        // With no content store nothing is saved, yet the dialog is still hidden
                        // and the activity still finishes below.
                        if ((RecordExistenceChecker) AppContainer.getContainer().contentStore != null) {
                            // -1 means the design was never stored, so it is inserted. A stored id
                            // whose record no longer exists is inserted again and replaced by the
                            // new id.
                            if (reEditId != -1) {
                                if (((RecordExistenceChecker) AppContainer.getContainer().contentStore).recordExists(BusinessCardContentProvider.designsUri, (long) reEditId)) {
                                    ((DesignStore) AppContainer.getContainer().designStore).updateDesign(reEditId, Analytics3.getMainInstance().getExposeGson().toJson(designData));
                                } else {
                                    // insertDesign returns the id as a string; a non-numeric value
                                    // throws NumberFormatException before the screen closes.
                                    reEditId = Integer.parseInt(((DesignStore) AppContainer.getContainer().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(designData)));
                                }
                            } else {
                                reEditId = Integer.parseInt(((DesignStore) AppContainer.getContainer().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(designData)));
                            }
                        }
                        hideProgressBarDialog();
                        if (AppUtils2.isContextAlive(activity) && isAdded()) {
                            // exportIndex returns to 0 only when the activity is alive and the
                            // fragment is added; otherwise it stays at the page count.
                            exportIndex = 0;
                            FileUtils2.clearCache();
                            activity.finish();
                        }
                    } else {
                        hideProgressBarDialog();
                    }
                }
            } else {
                hideProgressBarDialog();
            }
        } else {
            hideProgressBarDialog();
        }
    }

    @Override
    public final void onResetDone() {
    }

    public final void onBackgroundBorderMenu(int menuId) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // Menu 1 removes the overlay and opens the color dialog; menu 2 opens the color
            // picker. Any other id does nothing. Both pass code 8.
            if (menuId != 1) {
                if (menuId == 2) {
                    // Users without the ad-free purchase get the pro screen instead, tagged
                    // c_color_pick for menu 2 and s_color_pick for menu 1.
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        editor.showColorPicker(8);
                    } else if (AppUtils2.isContextAlive(editor.context)) {
                        Analytics.openProScreen("extra_parameter_2", "sub_menu_background_border_solid", "come_from", "c_color_pick", editor);
                    }
                }
            } else if (UserSession.getInstance().isPurchasedAdFree()) {
                editor.removeOverlayView();
                editor.showColorDialog(8);
            } else if (AppUtils2.isContextAlive(editor.context)) {
                Analytics.openProScreen("extra_parameter_2", "sub_menu_background_border_solid", "come_from", "s_color_pick", editor);
            }
        }
    }

    public final void onTextEffectsMenu(int menuId) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // Same branching as the background-border menu, with code 11 and the text-effects
            // tags.
            if (menuId != 1) {
                if (menuId == 2) {
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        editor.showColorPicker(11);
                    } else if (AppUtils2.isContextAlive(editor.context)) {
                        Analytics.openProScreen("extra_parameter_2", "sub_menu_text_effects", "come_from", "c_color_pick", editor);
                    }
                }
            } else if (UserSession.getInstance().isPurchasedAdFree()) {
                editor.removeOverlayView();
                editor.showColorDialog(11);
            } else if (AppUtils2.isContextAlive(editor.context)) {
                Analytics.openProScreen("extra_parameter_2", "sub_menu_text_effects", "come_from", "s_color_pick", editor);
            }
        }
    }

    public final void writePdfPage(PdfDocument pdfDocument) {
        // Nothing happens, not even hiding the progress dialog, when the context is gone or the
        // fragment is detached.
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            if (pagerAdapter != null && pagerAdapter.pages.size() > 0) {
                // Once every page has been queued, page 0's editor finishes the document.
                // pageIndex is not reset here.
                if (pageIndex < pagerAdapter.pages.size()) {
                    CardEditorFragment editor = (CardEditorFragment) pagerAdapter.getFragment(pageIndex);

                    // With pageIndex starting at 0, s is the 1-based number of the page being
                    // written. The index advances before the task is posted, just as in
                    // exportPages.
                    int s = ++pageIndex;
                    if (editor.bgTransparentImageView != null && editor.stickerView != null && editor.imageStickerView != null && s > 0) {
                        editor.bgTransparentImageView.setVisibility(View.GONE);
                        // Selection and empty image placeholders are cleared before the page is
                        // captured.
                        editor.clearSelectionLoop();
                        editor.hideEmptyImagePlaceholders();

                        if (editor.bottomBar != null) {
                            editor.bottomBar.setVisibility(View.GONE);
                        }
                        // Same layout-panel rule as in exportPages: it is shown for users without
                        // the ad-free purchase when lastAction is nonzero.
                        if (!UserSession.getInstance().isPurchasedAdFree() && editor.lastAction != 0) {
                            if (editor.layoutPanel != null) {
                                editor.layoutPanel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (editor.layoutPanel != null) {
                                editor.layoutPanel.setVisibility(View.GONE);
                            }
                        }
                        editor.isMenuShown = false;
                        if (editor.layoutPanel != null) {
                            editor.layoutPanel.post(new PageExportTask(editor, pdfDocument, s, 1));
                        }
                    }
                } else {
                    ((CardEditorFragment) pagerAdapter.getFragment(0)).exportPdf(pdfDocument);
                }
            } else {
                hideProgressBarDialog();
            }
        }
    }
}
