package unnamed;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import com.ui.view.CustomBorderImageView;
import java.util.Objects;

public class EditorCallback3 extends BaseFragment
        implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback {
    public static int selectedOptionPanel;

    public CustomBorderImageView borderImage;
    public Bitmap previewBitmap2 = null;
    public EditorPagerAdapter pagerAdapter;
    public AlignmentPanel adjustController;
    public EditorToolbar toolbar;
    public ImageView backgroundPreview;
    public ImageView bullet14Button;
    public boolean exportPending = false;
    public boolean autoSave = true;
    public FileUtils2 exportCallback = null;
    public int pageIndex = 0;
    public AdjustFilter alignHelper;
    public ImageView iconT;
    public LinearLayout container;

    // Renders the pages one after another; each page posts the next step when it is ready
    public final void writePagesToPdf(PdfDocument pdfDocument) {
        // Leave without touching any state if the host context is gone or the fragment is
        // detached. Otherwise the page views below could be changed while no longer attached.
        if (!ActivityUtils.isContextAlive(context) || !isAdded())
            return;
        // With no pages there is nothing to render, so the only work is to dismiss the progress
        // dialog. The PDF is never finished in this case.
        if (pagerAdapter == null || pagerAdapter.pages.size() <= 0) {
            hideProgressBarDialog();
        } else if (pageIndex < pagerAdapter.pages.size()) {
            EditorFragment2 editorFragment = (EditorFragment2) pagerAdapter.getPage(pageIndex);
            // The page number handed to the task is 1-based, so page 0 is passed as 1.
            int currentPage = pageIndex + 1;
            // The index is advanced before the task is posted. The next call made from that task
            // therefore moves on to the following page instead of rendering this one again.
            pageIndex = currentPage;
            // The chain only continues through the posted task. If any of these views is null,
            // nothing is posted for this page.
            if (editorFragment.bgTransparentImageView != null && editorFragment.stickerView != null && editorFragment.imageStickerView != null && currentPage > 0) {
                // Editing chrome, the selection and empty placeholders are hidden first, so they
                // do not end up in the rendered page.
                editorFragment.bgTransparentImageView.setVisibility(View.GONE);
                if (editorFragment.bottomBar != null)
                    editorFragment.bottomBar.setVisibility(View.GONE);
                editorFragment.clearSelectionLoop();
                editorFragment.hideEmptyImagePlaceholders();
                // layoutPanel stays visible in the output only when the user has not bought
                // ad-free and lastAction is non-zero. In every other case it is hidden.
                if (UserSession.getInstance().isPurchasedAdFree() || editorFragment.lastAction == 0) {
                    if (editorFragment.layoutPanel != null)
                        editorFragment.layoutPanel.setVisibility(View.GONE);
                } else if (editorFragment.layoutPanel != null)
                    editorFragment.layoutPanel.setVisibility(View.VISIBLE);
                editorFragment.isMenuShown = false;
                // Posting to the view queue lets the visibility changes above take effect before
                // the page is drawn.
                if (editorFragment.layoutPanel != null)
                    editorFragment.layoutPanel.post(new PdfPageTask(
                            editorFragment, pdfDocument, currentPage, 0));
            }
        } else {
            ((EditorFragment2) pagerAdapter.getPage(0)).exportPdf(pdfDocument);
        }
    }

    /**
     * Applies the chosen text effect to the selected sticker of the current editor. It only acts
     * when that sticker is a TextSticker.
     */
    public final void applyTextEffect2(TextEffect effectItem) {
        if (!isReady()) return;

        EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
        Objects.toString(effectItem);

        // A null item does nothing at all.
        if (effectItem != null) {
            // These shared static fields are updated before the switch runs. They are written even
            // when no text sticker is selected or the effect name matches no case. The switch on a
            // String is case-sensitive and throws NullPointerException on a null name, but only
            // after these fields have been written.
            EditorConstants.shapeName = effectItem.getEffectName();
            EditorConstants.defaultSize = effectItem.getTextEffectIntensity();
            EditorConstants.defaultOpacity = effectItem.getTextEffectThickness();
            // Every branch keeps the fill in the same priority order. A non-empty texture path
            // comes first, then a gradient of at least two colors, and only then a solid color.
            switch (effectItem.getEffectName()) {
                case "None":
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null) {
                        Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                        if (sticker != null && sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;

                            // "None" turns shadow and stroke off. It still copies the item's
                            // intensity, thickness and colors onto the sticker.
                            if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                            } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                textSticker.setGradient(textSticker.getTextGradientColor(),
                                        textSticker.getTextGradientType(),
                                        textSticker.getTextGradientLinerHorizontal(),
                                        textSticker.getTextGradientAngle(),
                                        textSticker.getTextGradientRadius(),
                                        textSticker.getIsFree()

                                       );
                            } else {
                                // #00000000 parses to 0, a fully transparent fill. The stroke
                                // color is used in its place so the text stays visible.
                                if (textSticker.getTextColor() == Color.parseColor("#00000000")) {    // to avoid invisible text color
                                    textSticker.setTextColor(textSticker.getStrokeColor());
                                } else {
                                    textSticker.setTextColor(textSticker.getTextColor());
                                }
                            }

                            textSticker.setShadowEnable(false);
                            textSticker.setStrokeEnable(false);
                            textSticker.setTextEffectType(effectItem.getEffectName());

                            // set shadow opacity
                            textSticker.setShadowOpacity(effectItem.getTextEffectIntensity());

                            textSticker.setTextEffectThickness(effectItem.getTextEffectThickness());
                            textSticker.setTextEffectIntensity(effectItem.getTextEffectIntensity());


                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse. Each of these three strings must therefore be a valid
                            // color.
                            textSticker.setTextEffectColor(Color.parseColor(effectItem.getTextEffectColor()));
                            textSticker.setTextEffectColorOne(Color.parseColor(effectItem.getGlitchColorOne()));
                            textSticker.setTextEffectColorTwo(Color.parseColor(effectItem.getGlitchColorTwo()));

                            textSticker.resizeText();
                            // Unlike the other branches, this one refreshes the sticker instead of
                            // only invalidating the view.
                            editorFragment.stickerView.refreshSticker(sticker);
                        }
                    }
                    break;
                case "Echo":
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null) {
                        Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                        if (sticker != null && sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;
                            // The echo color follows the fill source. It is the texture's dominant
                            // color, or the gradient's second color, or a lightened text or stroke
                            // color.
                            int effectColor;

                            if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                String textTexturePath = textSticker.getTextTexture();
                                effectColor = ActivityUtils.getDominantColor(editorFragment.activity, textTexturePath);
                                textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                            } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                // Index 1 is always present here because the branch requires
                                // length > 1.
                                effectColor = textSticker.getTextGradientColor()[1];    // Use end color of gradient
                                textSticker.setGradient(textSticker.getTextGradientColor(),
                                        textSticker.getTextGradientType(),
                                        textSticker.getTextGradientLinerHorizontal(),
                                        textSticker.getTextGradientAngle(),
                                        textSticker.getTextGradientRadius(),
                                        textSticker.getIsFree());
                            } else {
                                if (textSticker.getTextColor() == Color.parseColor("#00000000")) {    // to avoid invisible text color
                                    effectColor = ActivityUtils.lightenColor(textSticker.getStrokeColor());
                                    textSticker.setTextColor(textSticker.getStrokeColor());
                                } else {
                                    effectColor = ActivityUtils.lightenColor(textSticker.getTextColor());
                                    textSticker.setTextColor(textSticker.getTextColor());
                                }
                            }

                            textSticker.setShadowEnable(false);
                            textSticker.setStrokeEnable(false);
                            textSticker.setTextEffectType(effectItem.getEffectName());
                            // The echo color must be computed before this call, which is why it is
                            // assigned in every fill branch above.
                            textSticker.setTextEffectColor(effectColor);

                            textSticker.resizeText();
                            editorFragment.stickerView.invalidate();

                            // Echo and Splice also close the nested editor fragments of the
                            // EditorHost, looked up by its class-name tag. The other effects leave
                            // them open.
                            if (ActivityUtils.isContextAlive(editorFragment.getActivity()) && editorFragment.getActivity().getSupportFragmentManager() != null) {
                                FragmentManager fragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    EditorHost editorHost = (EditorHost) fragmentManager.findFragmentByTag(EditorHost.class.getName());
                                    if (editorHost != null) {
                                        editorHost.hideNestedFragments();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "Glitch":
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null) {
                        Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                        if (sticker != null && sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;

                            if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                            } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                textSticker.setGradient(textSticker.getTextGradientColor(),
                                        textSticker.getTextGradientType(),
                                        textSticker.getTextGradientLinerHorizontal(),
                                        textSticker.getTextGradientAngle(),
                                        textSticker.getTextGradientRadius(),
                                        textSticker.getIsFree()

                                );
                            } else {
                                if (textSticker.getTextColor() == Color.parseColor("#00000000")) {    // to avoid invisible text color
                                    textSticker.setTextColor(textSticker.getStrokeColor());
                                } else {
                                    textSticker.setTextColor(textSticker.getTextColor());
                                }
                            }

                            textSticker.setShadowEnable(false);
                            textSticker.setStrokeEnable(false);
                            textSticker.setTextEffectType(effectItem.getEffectName());
                            // Glitch sets only the two glitch colors, not the single effect color.
                            textSticker.setTextEffectColorOne(Color.parseColor(effectItem.getGlitchColorOne()));
                            textSticker.setTextEffectColorTwo(Color.parseColor(effectItem.getGlitchColorTwo()));

                            textSticker.resizeText();
                            editorFragment.stickerView.invalidate();
                        }
                    }
                    break;
                case "Hollow":
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null) {
                        Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                        if (sticker != null && sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;

                            // Hollow draws the letters as an outline only. The stroke is enabled
                            // before the fill is decided.
                            textSticker.setShadowEnable(false);
                            textSticker.setStrokeEnable(true);

                            if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                            } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                textSticker.setGradient(textSticker.getTextGradientColor(),
                                        textSticker.getTextGradientType(),
                                        textSticker.getTextGradientLinerHorizontal(),
                                        textSticker.getTextGradientAngle(),
                                        textSticker.getTextGradientRadius(),
                                        textSticker.getIsFree()
                                );
                            } else {
                                // outline in the text color and clear the fill
                                if (textSticker.getTextColor() == Color.parseColor("#00000000")) {
                                    textSticker.setStrokeColor(textSticker.getStrokeColor());
                                } else {
                                    textSticker.setStrokeColor(textSticker.getTextColor());
                                }
                                // Only a solid fill is cleared. Texture and gradient fills are
                                // reapplied as they were.
                                textSticker.setTextColor(0);
                            }

                            // intValue() truncates before the division. Examples: a thickness of
                            // 24 gives a stroke of 2.0, and 30.7 gives 30 / 12 = 2.5. A null
                            // thickness throws NullPointerException here.
                            float strokeSize = effectItem.getTextEffectThickness().intValue() / 12.0f;
                            // The outline is always fully opaque with style 1, whatever the
                            // previous stroke settings were.
                            textSticker.setStrokeOpacity(100);
                            textSticker.setStrokeSize(strokeSize);
                            textSticker.setStrokeStyle(1);
                            textSticker.setTextEffectType(effectItem.getEffectName());
                            textSticker.setTextEffectThickness(effectItem.getTextEffectThickness());

                            textSticker.resizeText();
                            editorFragment.stickerView.invalidate();
                        }
                    }
                    break;
                case "Neon":
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null) {
                        Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                        if (sticker != null && sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;

                            textSticker.setShadowEnable(false);
                            textSticker.setStrokeEnable(false);
                            // Neon sets its intensity and glow color from the item before the fill
                            // is reapplied.
                            textSticker.setTextEffectIntensity(effectItem.getTextEffectIntensity());
                            textSticker.setTextEffectType(effectItem.getEffectName());
                            textSticker.setTextEffectColor(Color.parseColor(effectItem.getTextEffectColor()));

                            if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                            } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                textSticker.setGradient(textSticker.getTextGradientColor(),
                                        textSticker.getTextGradientType(),
                                        textSticker.getTextGradientLinerHorizontal(),
                                        textSticker.getTextGradientAngle(),
                                        textSticker.getTextGradientRadius(),
                                        textSticker.getIsFree()
                                );
                            } else {
                                if (textSticker.getTextColor() == Color.parseColor("#00000000")) {    // to avoid invisible text color
                                    textSticker.setTextColor(textSticker.getStrokeColor());
                                } else {
                                    textSticker.setTextColor(textSticker.getTextColor());
                                }
                            }

                            textSticker.resizeText();
                            editorFragment.stickerView.invalidate();
                        }
                    }
                    break;
                case "Lift":
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null) {
                        Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                        if (sticker != null && sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;

                            textSticker.setShadowEnable(false);
                            textSticker.setStrokeEnable(false);
                            textSticker.setTextEffectType(effectItem.getEffectName());
                            // Lift takes only the intensity from the item. Its thickness and
                            // colors are left unchanged.
                            textSticker.setTextEffectIntensity(effectItem.getTextEffectIntensity());

                            if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                            } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                textSticker.setGradient(textSticker.getTextGradientColor(),
                                        textSticker.getTextGradientType(),
                                        textSticker.getTextGradientLinerHorizontal(),
                                        textSticker.getTextGradientAngle(),
                                        textSticker.getTextGradientRadius(),
                                        textSticker.getIsFree()
                                );
                            } else {
                                if (textSticker.getTextColor() == Color.parseColor("#00000000")) {    // to avoid invisible text color
                                    textSticker.setTextColor(textSticker.getStrokeColor());
                                } else {
                                    textSticker.setTextColor(textSticker.getTextColor());
                                }
                            }

                            textSticker.resizeText();
                            editorFragment.stickerView.invalidate();

                        }
                    }
                    break;
                case "Splice":
                    if (editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null) {
                        Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                        if (sticker != null && sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;

                            // Reset shadow
                            textSticker.setShadowEnable(false);

                            // Apply stroke
                            textSticker.setStrokeEnable(true);

                            if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                                // Set texture
                                String textTexturePath = textSticker.getTextTexture();
                                ColorUtils.adjustBrightness(ActivityUtils.getDominantColor(editorFragment.context, textTexturePath), -1, 0.4f);
                                textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                            } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                                // Set gradient
                                ColorUtils.adjustBrightness(textSticker.getTextGradientColor()[0], -1, 0.4f);
                                textSticker.setGradient(textSticker.getTextGradientColor(),
                                        textSticker.getTextGradientType(),
                                        textSticker.getTextGradientLinerHorizontal(),
                                        textSticker.getTextGradientAngle(),
                                        textSticker.getTextGradientRadius(),
                                        textSticker.getIsFree()
                                );
                            } else {
                                // Avoid invisible text color
                                if (textSticker.getTextColor() == Color.parseColor("#00000000")) {
                                    ActivityUtils.lightenColor(textSticker.getStrokeColor());
                                    textSticker.setStrokeColor(textSticker.getStrokeColor());
                                } else {
                                    ActivityUtils.lightenColor(textSticker.getTextColor());
                                    textSticker.setStrokeColor(textSticker.getTextColor());
                                }
                                // Clearing the fill to 0 leaves only the outline visible. This
                                // only happens for a solid fill.
                                textSticker.setTextColor(0);
                            }

                            textSticker.setStrokeStyle(1);
                            // The truncation rule matches Hollow. For example, a thickness of 18
                            // gives a stroke size of 1.5.
                            textSticker.setStrokeSize(effectItem.getTextEffectThickness().intValue() / 12.0f);
                            textSticker.setStrokeOpacity(100);
                            textSticker.setTextEffectType(effectItem.getEffectName());
                            textSticker.setTextEffectThickness(effectItem.getTextEffectThickness());

                            textSticker.resizeText();
                            editorFragment.stickerView.invalidate();

                            if (ActivityUtils.isContextAlive(editorFragment.getActivity()) && editorFragment.getActivity().getSupportFragmentManager() != null) {
                                // Hide the nested editor fragments
                                FragmentManager fragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    EditorHost editorHost = (EditorHost) fragmentManager.findFragmentByTag(EditorHost.class.getName());
                                    if (editorHost != null) {
                                        editorHost.hideNestedFragments();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

}
