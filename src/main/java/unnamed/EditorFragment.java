package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import com.bg.socialcardmaker.R;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.ui.view.BorderView;
import com.ui.view.sticker.CustomImageView;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.appcompat.widget.AppCompatImageView;

import com.core.worker.AutoSaveWorker;
import com.ui.fragment.my_art.MyArtActivity;
import com.ui.fragment.my_art.MyArtActivityTab;
import com.ui.fragment.sticker.StickerActivity;
import com.ui.fragment.sticker.StickerActivityTab;
import com.ui.view.zoomview.ZoomLayout;
import java.util.List;
import java.util.Set;
import androidx.core.view.ViewCompat;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import android.content.Context;
import android.widget.CheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.util.Collections;
import android.os.Build;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import com.talrono.obdrawing.ui.activity.ObDrawingRoot;
import com.talrono.obdrawing.ui.activity.ObDrawingRootTab;
import com.ui.BusinessCardApplication;
import java.io.File;
import android.content.res.Configuration;
import android.view.Window;
import android.view.MotionEvent;
import android.view.Gravity;
import androidx.fragment.app.DialogFragment;
import android.util.DisplayMetrics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import android.graphics.Canvas;
import com.karumi.dexter.Dexter;
import android.graphics.pdf.PdfDocument;

// Editor screen that hosts one page editor per design page and forwards editing actions to the
// editor of the currently shown page.
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback, StickerSelectListener, ClickHandler4, AdCloseListener2, EditorListener, PagerScrollListener, ColorPickerListener, EffectPickerListener, PageListener, ToolbarListener, EditorHost {
    /**
     * Static, so the display density set in onViewCreated is shared by every instance.
     */
    public static float scaleUnit;

    public static int editMode = 3;
    /** Which option panel the text tools last opened (set by TextStyleFragment). */
    public static int selectedOptionPanel;
    public EditorToolbar toolbar;
    public ImageView iconT;
    public LinearLayout linearLayout1;
    public ImageView imageView1;
    public ImageView imageView2;
    public LinearLayout linearLayout2;
    public ImageView imageView3;
    public RelativeLayout relativeLayout1;
    public ImageView imageView4;
    public ImageView imageView5;
    public Object dialogHelper;
    public RelativeLayout relativeLayout2;
    public ImageView imageView6;
    public Handler handler1;
    public Runnable runnable1;
    public RelativeLayout relativeLayout3;
    public ImageView imageView7;
    public Object editorController;
    public ImageView imageView8;
    public int selectedOption;
    public ImageView imageView9;
    public ImageView imageView10;
    public Handler handler2;
    public ImageView imageView11;
    public ImageView imageView12;
    public Runnable runnable2;
    public ImageView imageView13;
    public ImageView imageView14;
    public MultiPageJsonList multiPageData;
    public ImageView imageView15;
    public ImageView imageView16;
    public ImageView imageView17;
    public Fragment panel1;
    public TextView textView1;
    public LayerListAdapter layerAdapter;
    public Fragment panel2;
    public ViewPager2 viewPager;
    public TextView textView2;
    public Fragment panel3;
    public EditorPagerAdapter pagerAdapter;
    public TextView textView3;
    public Object editorStore;
    public Fragment panel4;
    public TextView textView4;
    public Fragment panel5;
    public ScrollingPagerIndicator pagerIndicator;
    public ImageView imageView18;
    public Fragment panel6;
    public ImageView nextPageButton;
    public ImageView imageView19;
    public Fragment panel7;
    public ImageView previousPageButton;
    public ImageView imageView20;
    public Fragment panel8;
    public RelativeLayout pageNavigationLayout;
    public ImageView imageView21;
    public Fragment panel9;
    public ConstraintLayout constraintLayout;
    public ImageView imageView22;
    public Fragment panel10;
    public ImageView imageView23;
    public Fragment panel11;
    public ImageView imageView24;
    public Fragment panel12;
    public ScalableImageView scalableImageView;
    public Fragment panel13;
    public MyCardViewNew cardView;
    public Fragment panel14;
    public FrameLayout frameLayout;
    public Fragment panel15;
    public RecyclerView recyclerView;
    public MediaPickerBase mediaPicker;
    public Fragment panel16;
    public LinearLayout linearLayout3;
    public Fragment panel17;
    public LinearLayout linearLayout4;
    public Fragment panel18;
    public LinearLayoutCompat layoutCompat1;
    public Fragment panel19;
    public Activity activity;
    public LinearLayoutCompat layoutCompat2;
    public Fragment panel20;
    public EditorSession editorSession;
    public LinearLayoutCompat layoutCompat3;
    public Object editorTool;
    public Fragment panel21;
    public EditorHost editorHost;
    public LinearLayoutCompat layoutCompat4;
    public Fragment panel22;
    public CustomBorderImageView borderImageView;
    public LinearLayoutCompat layoutCompat5;
    public Fragment panel23;
    public ImageView imageView25;
    public LinearLayoutCompat layoutCompat6;
    public Fragment panel24;
    public String selectedValue;
    public LinearLayoutCompat layoutCompat7;
    public Fragment panel25;
    public ImageView imageView26;
    public LinearLayoutCompat layoutCompat8;
    public Fragment panel26;
    public View selectedView;
    public ImageView imageView27;
    public LinearLayoutCompat layoutCompat9;
    public Fragment panel27;
    public LinearLayoutCompat layoutCompat10;
    public LinearLayout linearLayout5;
    public Fragment panel28;
    public LinearLayoutCompat layoutCompat11;
    public ImageView imageView28;
    public Fragment panel29;
    public LinearLayoutCompat layoutCompat12;
    public ImageView imageView29;
    public Fragment panel30;
    public LinearLayoutCompat layoutCompat13;
    public ImageView imageView30;
    public Fragment panel31;
    public ImageView imageView31;
    public LinearLayoutCompat layoutCompat14;
    public ImageView imageView32;
    public Fragment panel32;
    public float touchStartX;
    public ImageView imageView33;
    public LinearLayoutCompat layoutCompat15;
    public ImageView imageView34;
    public Fragment panel33;
    public float touchStartY;
    public CardView cardContainer;
    public ImageView imageView35;
    public Fragment panel34;
    public float touchLastX;
    public ImageView imageView36;
    public ImageView imageView37;
    public ImageView imageView38;
    public Fragment panel35;
    public float touchLastY;
    public ImageView imageView39;
    public ImageView imageView40;
    public ImageView imageView41;
    public ImageView imageView42;
    public ImageView imageView43;
    public ImageView imageView44;
    public android.widget.PopupWindow popupHelper;
    public ImageView imageView45;
    public ImageView imageView46;
    public ImageView imageView47;
    public ImageView imageView48;
    public Handler handler3;
    public ImageView imageView49;
    public RelativeLayout relativeLayout4;
    public ImageView imageView50;
    public Runnable runnable3;
    public ImageView imageView51;
    public RelativeLayout relativeLayout5;
    public ImageView imageView52;
    public Runnable runnable4;
    public RelativeLayout relativeLayout6;
    public ImageView imageView53;
    public RelativeLayout relativeLayout7;
    public boolean isCopyEnabled = false;

    /**
     * Takes 1 or 2, which chooses the path taken in showLinkDialog.
     */
    public int currentMode = 1;

    /**
     * -1 means the design has no stored record yet. saveTemplate replaces it with the id returned
     * on insert.
     *
     * Starts at -1 and is passed to every page as re_edit_id.
     *
     * -1 marks the field as unset.
     *
     * -1 until the design has been stored; afterwards it holds the stored record id.
     *
     * -1 means there is no stored design to reload. In onCreate, any other value makes it try
     * DesignDataSource.loadDesign first.
     *
     * -1 means this design has not been saved as a re-edit row yet.
     *
     * -1 means no stored design yet; exportPages replaces it with the id returned on insert.
     */
    public int reEditId = -1;

    public boolean isFreshCard = false;
    public Sticker selectedSticker = null;

    /**
     * -1 matches no panel code, so the first switchToolPanel request for any panel opens it.
     *
     * -1 means no sub-panel is open; onSubMenuClosed sets it back to this value.
     *
     * -1 means no bottom panel is open. 12 is the panel kept open during a My Designs canvas
     * resize.
     */
    public int currentPanelType = -1;

    public ArrayList itemList = new ArrayList<>();
    public boolean animationEnabled = false;
    public LayerPosition editorState = new LayerPosition();
    public ArrayList historyList = new ArrayList<>();
    public boolean isLocked = false;

    /**
     * Starts true and is then kept in step with onPause() and onResume().
     */
    public boolean isResumed = true;

    public String pendingMessage = "";
    public TypedHolder fontCache = null;
    public Bitmap previewBitmap = null;

    /**
     * Output of the last named-filter render. It is null or recycled when that render failed.
     */
    public Bitmap renderedBitmap = null;

    public Bitmap maskBitmap = null;
    public float filterIntensity = 0.0F;
    public final ArrayList selectedNames = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public boolean hasChanges = false;
    public boolean isInitialized = false;
    public CustomFilter bitmapLoader = null;
    public final ArrayList colorSamples = new ArrayList<>();
    public int selectedIndex = 0;
    public int defaultFilterIndex = 1;
    public Bitmap previewBitmap2 = null;
    public Bitmap filterPreviewBitmap = null;
    /** Preview thumbnails of the custom filters, by position in colorSamples (FilterWorker). */
    public final java.util.Map<Integer, Bitmap> filterPreviews = new java.util.concurrent.ConcurrentHashMap<>();
    public boolean exportEnabled = true;
    public boolean isComeFromMyDesign = false;
    public boolean exportPending = false;
    public boolean autoSave = true;
    public FileUtils2 exportCallback = null;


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
            CardEditorFragment editorFragment = (CardEditorFragment) pagerAdapter.getPage(pageIndex);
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
            ((CardEditorFragment) pagerAdapter.getPage(0)).exportPdf(pdfDocument);
        }
    }

    /**
     * Applies the chosen text effect to the selected sticker of the current editor. It only acts
     * when that sticker is a TextSticker.
     */
    public final void applyTextEffect2(TextEffect effectItem) {
        if (!isFragmentReady()) return;

        CardEditorFragment editorFragment = (CardEditorFragment) getCurrentEditor();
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
                            // TextEditFragment, looked up by its class-name tag. The other effects leave
                            // them open.
                            if (ActivityUtils.isContextAlive(editorFragment.getActivity()) && editorFragment.getActivity().getSupportFragmentManager() != null) {
                                FragmentManager fragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    TextEditFragment editorHost = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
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
                                    TextEditFragment editorHost = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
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
    public final ArrayList fragmentList = new ArrayList<>();

    // =========================
    // DATA STORAGE
    // =========================
    public final ArrayList jsonObjectList = new ArrayList<>();

    public Fragment currentEditor = null;

    /**
     * Index of the page shown in the pager; -1 until showPage runs.
     */
    public int columnIndex = -1;

    public int lastSubTabIndex = -1;
    public String lastText = "";
    public String imageFeatureList = "";
    public String bgFeatureList = "";
    public String frameFeatureList = "";
    public String drawFeatureList = "";
    public boolean hasFilterDialog = false;
    public int selectedTabPosition = 0;
    public int selectedSubTabPosition = 0;
    public int selectedOptionPosition = 0;
    public int canvasWidthRatio = 1;
    public int canvasHeightRatio = 1;

    /**
     * When true, releaseViews keeps the shared ViewDefaults and KeyboardUtils values.
     */
    public boolean isComeFromCanvasResize = false;

    public boolean removeAiBgRemover = false;
    public boolean applyChangesOnAllPages = false;
    public boolean isComeFromCanvasAutoResize = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    public boolean hasPendingUpdate = false;

    /**
     * Starts at -1 and is passed to every page as custom_ratio_id.
     */
    public int customRatioId = -1;

    public int currentPageNo = 0;
    public int editorOpenCount = 0;

    /**
     * Cursor into the page list for applyPagesSequentially. It is reset to 0 after the last page.
     */
    public int nextPageToApply = 0;

    /**
     * Starts at -1. It is passed to every page and also written into each template item.
     *
     * Stays -1 until set; updateUndoVisibility shows the badge only when this is 0.
     *
     * Starts at -1, but onCreate replaces it with 0 whenever arguments exist and lack the key,
     * because Bundle.getInt defaults to 0.
     */
    public int freeTemplate = -1;

    /**
     * One debounce timestamp is shared by every debounced button, so a tap on one button also
     * blocks a different button for the next second. For example, a tap at 5000 ms blocks any tap
     * at 5800 ms and lets one through at 6001 ms. The test is a strict "> 1000", so a tap exactly
     * 1000 ms later is still ignored.
     */
    public long lastClickTime = 0L;

    public boolean isStickerReplace = false;
    public boolean isPremium = false;

    /**
     * Only this flag decides whether onConfigurationChanged re-weights the layers panel. It is
     * false unless set elsewhere.
     */
    public boolean isLargeDevice = false;

    public boolean isEditorReady = false;

    public static void logSaveWithLink(String option, float width, float height) {
        Bundle bundle = Analytics.createBundle("option", option);
        // The floats are joined as text, for example 1080.0 and 1920.0 give "1080.0 x 1920.0".
        bundle.putString("size", width + " x " + height);
        Analytics3.getSharedInstance().sendAnalyticsEvent("menu_save_with_link", bundle);
    }

    public static void saveTemplate(EditorFragment editorFragment, MultiPageJsonList templateItem) {
        if (templateItem != null && (RecordExistenceChecker) AppContainer.getServices().contentStore != null) {
            // With an id whose record still exists, the stored design is overwritten. If the
            // record is gone, a new one is inserted and its id replaces the stale one. A null
            // template or a missing content store saves nothing and leaves reEditId unchanged.
            if (editorFragment.reEditId != -1) {
                if (((RecordExistenceChecker) AppContainer.getServices().contentStore).recordExists(BusinessCardContentProvider.contentUri, (long) editorFragment.reEditId)) {
                    DesignDataSource designStore = (DesignDataSource) AppContainer.getServices().designStore;
                    String json = Analytics3.getMainInstance().getExposeGson().toJson(templateItem);
                    designStore.updateDesign(editorFragment.reEditId, json);
                } else {
                    // The insert result is parsed as an int, so a non-numeric result throws
                    // NumberFormatException here.
                    editorFragment.reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getServices().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(templateItem)));
                }
            } else {
                editorFragment.reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getServices().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(templateItem)));
            }
        }
    }

    public static void onSaveClicked(EditorFragment editorFragment) {
        // Ad-free users export straight away. Everyone else gets an interstitial with this
        // fragment passed as the ad listener. If the context is no longer alive, nothing happens.
        if (UserSession.getInstance().isPurchasedAdFree()) {
            editorFragment.exportEditedDesign();
        } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
            AdManager2.getInstance().showInterstitialAd(editorFragment.activity, editorFragment, AdPlacement.SAVE, true);
        }
    }

    public static void showPage(EditorFragment editorFragment, int position) {
        // Both the current editor and the index are set before the button logic below reads
        // columnIndex.
        editorFragment.currentEditor = editorFragment.getEditorFragment(position);
        editorFragment.columnIndex = position;
        // If any navigation view or the adapter is missing, button states are left as they were.
        // The editor refresh below still runs.
        if (!(editorFragment.nextPageButton == null || editorFragment.previousPageButton == null || editorFragment.pagerAdapter == null)) {
            if (editorFragment.pageNavigationLayout != null) {
                // A single page needs no navigation, so the whole bar is hidden.
                if (editorFragment.pagerAdapter.pages.size() == 1) {
                    editorFragment.pageNavigationLayout.setVisibility(View.GONE);
                } else {
                    editorFragment.pageNavigationLayout.setVisibility(View.VISIBLE);
                }
            }
            if (editorFragment.pagerAdapter.pages.size() == 1) {
                editorFragment.nextPageButton.setVisibility(View.GONE);
                editorFragment.previousPageButton.setVisibility(View.GONE);
            } else if (editorFragment.columnIndex == 0) {
                // On the first page "previous" is disabled and dimmed to alpha 115 of 255. Later
                // branches do the same for "next" on the last page.
                editorFragment.previousPageButton.setEnabled(false);
                editorFragment.nextPageButton.setEnabled(true);
                editorFragment.previousPageButton.setImageAlpha(115);
                editorFragment.nextPageButton.setImageAlpha(255);
                editorFragment.nextPageButton.setVisibility(View.VISIBLE);
            } else if (editorFragment.columnIndex == editorFragment.pagerAdapter.pages.size() - 1) {
                editorFragment.previousPageButton.setVisibility(View.VISIBLE);
                editorFragment.previousPageButton.setEnabled(true);
                editorFragment.nextPageButton.setEnabled(false);
                editorFragment.previousPageButton.setImageAlpha(255);
                editorFragment.nextPageButton.setImageAlpha(115);
            } else {
                editorFragment.previousPageButton.setEnabled(true);
                editorFragment.nextPageButton.setEnabled(true);
                editorFragment.nextPageButton.setVisibility(View.VISIBLE);
                editorFragment.previousPageButton.setVisibility(View.VISIBLE);
                editorFragment.nextPageButton.setImageAlpha(255);
                editorFragment.previousPageButton.setImageAlpha(255);
            }
        }
        if (editorFragment.currentEditor != null && editorFragment.currentEditor instanceof EditorFragment2) {
            ((EditorFragment2) editorFragment.currentEditor).updateUndoRedoButtons();
        }
        if (editorFragment.hasCurrentEditor()) {
            ((EditorFragment2) editorFragment.getCurrentEditor()).refreshView();
            ((EditorFragment2) editorFragment.getCurrentEditor()).resetEditor2();
            editorFragment.updateZoomButtons();
        }
        // Runs on every page change, even when there is no current editor.
        editorFragment.disableCopyButton();
    }

    public final void setPageBackgroundColor(int color) {
        if (hasCurrentEditor()) {
            EditorFragment2 editor = (EditorFragment2) getCurrentEditor();
            // These are static fields, so the colour and its flag persist beyond this page and
            // this editor. They are written before the canvas is repainted.
            BackgroundSettings.backgroundColor = color;
            BackgroundSettings.isBackgroundColorSet = true;
            editor.resetBackground(color, EditorConstants.defaultBackground);
        }
    }

    /**
     * Only text stickers react. 1 calls decY_new, 2 calls incY_new, 3 calls decX_new and 4 calls
     * incX_new; any other value does nothing. Each change re-lays out the text before redrawing.
     */
    public final void resizeCurrentSticker(int direction) {
        if (hasCurrentEditor()) {
            EditorFragment2 editor = (EditorFragment2) getCurrentEditor();
            if (editor.stickerView != null) {
                Sticker currentSticker = editor.stickerView.getCurrentSticker();
                if (currentSticker instanceof TextSticker) {
                    if (direction != 1) {
                        if (direction != 2) {
                            if (direction != 3) {
                                if (direction == 4) {
                                    TextSticker textSticker = (TextSticker) currentSticker;
                                    textSticker.incX_new();
                                    textSticker.resizeText();
                                    // postInvalidate may be called off the UI thread; the redraw
                                    // happens on the next frame.
                                    editor.stickerView.postInvalidate();
                                    return;
                                }
                                return;
                            }
                            TextSticker textSticker = (TextSticker) currentSticker;
                            textSticker.decX_new();
                            textSticker.resizeText();
                            editor.stickerView.postInvalidate();
                            return;
                        }
                        TextSticker textSticker = (TextSticker) currentSticker;
                        textSticker.incY_new();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        return;
                    }
                    TextSticker textSticker = (TextSticker) currentSticker;
                    textSticker.decY_new();
                    textSticker.resizeText();
                    editor.stickerView.postInvalidate();
                }
            }
        }
    }

    // Prepares the pages one after another; once every page is done, opens the add-page dialog.
    public final void applyPagesSequentially() {
        boolean hasResizeData = true;
        // A columnIndex of -1 means no page has been shown yet. In that case the previously
        // selected page index is kept.
        if (this.columnIndex != -1) {
            ApiConstants.selectedPageIndex = this.columnIndex;
        }
        String unused = ApiConstants.logTag;
        if (ActivityUtils.isContextAlive(this.context) && isAdded()) {
            if (this.pagerAdapter != null && this.pagerAdapter.pages.size() > 0) {
                if (this.multiPageData != null && this.multiPageData.getJsonListObjArrayList() != null && this.multiPageData.getJsonListObjArrayList().size() > 0) {
                    this.multiPageData.getJsonListObjArrayList().size();
                    // The cursor is bounded by both the stored page list and the adapter's pages.
                    // Once it passes the shorter of the two, every page has been handled and the
                    // add-page dialog is opened instead.
                    if (this.nextPageToApply < this.multiPageData.getJsonListObjArrayList().size() && this.nextPageToApply < this.pagerAdapter.pages.size()) {
                        SavedProject templateItem = this.multiPageData.getJsonListObjArrayList().get(this.nextPageToApply);
                        if (templateItem != null) {
                            Objects.toString(templateItem.getBackgroundJson());
                            if (!templateItem.getPreviewOriginal()) {
                                EditorFragment2 editorFragment2 = (EditorFragment2) this.pagerAdapter.getFragment(this.nextPageToApply);
                                // Stores the page's own index in pageNumber, then advances the
                                // cursor past it. For example, a cursor of 2 gives pageNumber 2
                                // and leaves nextPageToApply at 3.
                                this.nextPageToApply = (editorFragment2.pageNumber = this.nextPageToApply) + 1;
                                if (editorFragment2.bottomBar != null) {
                                    editorFragment2.bottomBar.setVisibility(View.GONE);
                                }
                                if (editorFragment2.layoutPanel != null) {
                                    editorFragment2.layoutPanel.setVisibility(View.GONE);
                                }
                                editorFragment2.isMenuShown = false;
                                // This branch returns without calling applyPagesSequentially
                                // again, so the walk pauses on this page. Only the next call to
                                // this method prepares the page at the new cursor.
                                if (editorFragment2.layoutPanel != null) {
                                    editorFragment2.layoutPanel.post(new DeferredFragmentTask(editorFragment2, 15));
                                }
                            } else {
                                int pageIndex = this.nextPageToApply;
                                ArrayList previews = PagePreviewHolder.instance.previews;
                                if (previews != null) {
                                    // Inserts a null placeholder so this page still takes a slot
                                    // and later previews keep their page indices. ArrayList.add at
                                    // an index shifts later entries right and needs pageIndex to
                                    // be no greater than the list size.
                                    previews.add(pageIndex, null);
                                }
                                this.nextPageToApply++;
                                // Pages that keep their original preview need no preparation, so
                                // the walk moves on at once. A run of such pages recurses once per
                                // page.
                                applyPagesSequentially();
                            }
                        }
                    } else if (ActivityUtils.isContextAlive(getActivity()) && isAdded()) {
                        // Resets the cursor so the next walk starts again from the first page.
                        this.nextPageToApply = 0;
                        int count = 0;
                        // Counts pages whose resize ratio carries a number. The dialog is told
                        // resize data exists only when every page has one; for example, 2 of 3
                        // pages gives false. The list is never empty here because of the size
                        // check above.
                        for (int i = 0; i < this.multiPageData.getJsonListObjArrayList().size(); i++) {
                            if (this.multiPageData.getJsonListObjArrayList().get(i).getResizeRatioItem() != null
                                    && this.multiPageData.getJsonListObjArrayList().get(i).getResizeRatioItem().getNo() != null) {
                                count++;
                            }
                        }
                        if (count != this.multiPageData.getJsonListObjArrayList().size()) {
                            hasResizeData = false;
                        }
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            AddPageDialogFragment dialog = new AddPageDialogFragment();
                            Bundle arguments = new Bundle();
                            arguments.putInt("re_edit_id", this.reEditId);
                            arguments.putInt("is_free_template", this.freeTemplate);
                            arguments.putBoolean("is_available_canvas_resize_data", hasResizeData);
                            dialog.setArguments(arguments);
                            dialog.setStyle(DialogFragment.STYLE_NORMAL, com.bg.socialcardmaker.R.style.AddNewPageDialogTheme);
                            dialog.editorFragment = this;
                            dialog.show(fragmentManager, AddPageDialogFragment.class.getName());
                        }
                    }
                }
            }
        }
    }

    public final void refreshPage() {
        if (hasCurrentEditor()) {
            ((EditorFragment2) getCurrentEditor()).applyBackgroundDefaults();
        }
    }

    /**
     * Moves the selected sticker flush with an edge of the sticker view, or centres it on one
     * axis. Matching on the string is exact and case-sensitive. "Middle" centres vertically and
     * "Center" centres horizontally.
     */
    public final void alignCurrentSticker(String alignment) {
        if (hasCurrentEditor()) {
            EditorFragment2 editor = (EditorFragment2) getCurrentEditor();
            // A locked editor, or a hidden or locked sticker, gets a tooltip instead of a move.
            // The tooltip appears only once per editor because of isUnlockTooltipShown. With no
            // current sticker, nothing happens at all.
            if (!editor.isLocked) {
                StickerView view = editor.stickerView;
                if (view != null && view.getCurrentSticker() != null) {
                    Sticker currentSticker = editor.stickerView.getCurrentSticker();
                    // selectedSticker is updated even when the move is then refused.
                    editor.selectedSticker = currentSticker;
                    if (currentSticker != null && currentSticker.isStickerVisible() && !editor.selectedSticker.isStickerLock()) {
                        StickerView stickerView = editor.stickerView;
                        Matrix matrix = stickerView.moveMatrix;
                        switch (alignment) {
                            case "Middle":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        // moveMatrix is shared, so it is reset from the sticker's
                                        // own matrix before each translation. Otherwise earlier
                                        // moves would carry over.
                                        matrix.set(handling.getMatrix());
                                        matrix.postTranslate(0.0F,
                                                stickerView.getHeight() / 2 - stickerView.handlingSticker.getMappedCenterPoint().y);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Top":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        // Mapped bound points hold four corners as x,y pairs: even
                                        // indices are x and odd indices are y. Taking the smallest
                                        // y over all corners makes the sticker's bounding box, not
                                        // its unrotated top edge, touch the top. For example,
                                        // corner ys of 40, 40, 120, 120 shift the sticker up by
                                        // 40.
                                        float y0 = stickerView.handlingSticker.getMappedBoundPoints()[1];
                                        float y1 = stickerView.handlingSticker.getMappedBoundPoints()[3];
                                        float y2 = stickerView.handlingSticker.getMappedBoundPoints()[5];
                                        float y3 = stickerView.handlingSticker.getMappedBoundPoints()[7];
                                        matrix.postTranslate(0.0F, -Math.min(Math.min(y0, y1), Math.min(y2, y3)));
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Left":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        float x0 = stickerView.handlingSticker.getMappedBoundPoints()[0];
                                        float x1 = stickerView.handlingSticker.getMappedBoundPoints()[2];
                                        float x2 = stickerView.handlingSticker.getMappedBoundPoints()[4];
                                        float x3 = stickerView.handlingSticker.getMappedBoundPoints()[6];
                                        // The lowest corner x is moved to 0, so a rotated
                                        // sticker's leftmost corner touches the left edge.
                                        matrix.postTranslate(-Math.min(Math.min(x0, x1), Math.min(x2, x3)), 0.0F);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Right":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        // The smallest gap between the right edge and any corner
                                        // equals width minus the largest x. For example, a width
                                        // of 1000 and a largest x of 900 shift the sticker right
                                        // by 100.
                                        float gap0 = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[0];
                                        float gap1 = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[2];
                                        float gap2 = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[4];
                                        float gap3 = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[6];
                                        matrix.postTranslate(Math.min(Math.min(gap0, gap1), Math.min(gap2, gap3)), 0.0F);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Bottom":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        float gap0 = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[1];
                                        float gap1 = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[3];
                                        float gap2 = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[5];
                                        float gap3 = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[7];
                                        // The smallest gap to the bottom is the distance from the
                                        // lowest corner, so the sticker ends flush with the
                                        // bottom.
                                        matrix.postTranslate(0.0F, Math.min(Math.min(gap0, gap1), Math.min(gap2, gap3)));
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Center":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        matrix.postTranslate(stickerView.getWidth() / 2 - stickerView.handlingSticker.getMappedCenterPoint().x,
                                                0.0F);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                        // The listener is notified after the move so it sees the new position. An
                        // unknown alignment string still triggers this call, but nothing has
                        // moved.
                        Sticker handling = stickerView.handlingSticker;
                        if (handling != null) {
                            StickerOperationListener listener = stickerView.onStickerOperationListener;
                            if (listener != null) {
                                listener.onStickerMoved(handling);
                            }
                        }
                        // Flags come in two exclusive groups: Top, Middle and Bottom for the
                        // vertical axis, and Left, Center and Right for the horizontal axis.
                        // Setting one clears only the others in its own group, so a sticker can be
                        // both top- and left-aligned.
                        switch (alignment) {
                            case "Middle":
                                AlignmentState.isMiddleAligned = true;
                                AlignmentState.isTopAligned = false;
                                AlignmentState.isBottomAligned = false;
                                break;
                            case "Top":
                                AlignmentState.isTopAligned = true;
                                AlignmentState.isMiddleAligned = false;
                                AlignmentState.isBottomAligned = false;
                                break;
                            case "Left":
                                AlignmentState.isLeftAligned = true;
                                AlignmentState.isCenterAligned = false;
                                AlignmentState.isRightAligned = false;
                                break;
                            case "Right":
                                AlignmentState.isRightAligned = true;
                                AlignmentState.isLeftAligned = false;
                                AlignmentState.isCenterAligned = false;
                                break;
                            case "Bottom":
                                AlignmentState.isBottomAligned = true;
                                AlignmentState.isMiddleAligned = false;
                                AlignmentState.isTopAligned = false;
                                break;
                            case "Center":
                                AlignmentState.isCenterAligned = true;
                                AlignmentState.isLeftAligned = false;
                                AlignmentState.isRightAligned = false;
                                break;
                            default:
                                break;
                        }
                    } else if (!editor.isUnlockTipShown) {
                        editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                        editor.isUnlockTipShown = true;
                    }
                }
            } else if (!editor.isUnlockTipShown) {
                editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                editor.isUnlockTipShown = true;
            }
        }
    }

    /*
     * Toolbar-side controls for the editor. Each action that changes the card first checks
     * isAdjustReady() and then casts getCurrentEditor() to CardEditorFragment, so it needs that editor
     * type to be current.
     */
    public ImageView bullet15Button;

    public ImageView bullet16Button;
    public ImageView optionImageView;
    public RelativeLayout contentLayout;
    public ImageView bullet17Button;

    /**
     * Drives the repeat-on-hold behaviour in onTouch(). It stays inactive while either this or
     * delayedAction is null.
     */
    public Handler handler;

    public RelativeLayout controlsLayout;
    public ImageView bullet18Button;
    public ImageView backgroundImageView;
    public ImageView bullet20Button;
    public ImageView bullet21Button;
    public ImageView bullet22Button;
    public ImageView bgImageBackground;
    public Object editorHelper;
    public ImageView bulletNoneButton;
    public ImageView bullet1Button;
    public ImageView bullet2Button;
    public ImageView bullet3Button;
    public ImageView bullet4Button;
    public ImageView bullet5Button;
    public ImageView bullet6Button;
    public ImageView bullet7Button;
    public ImageView bullet8Button;
    public ImageView bullet9Button;
    public ImageView bullet10Button;
    public ImageView bullet11Button;
    public ImageView bullet12Button;
    public ImageView bullet13Button;
    public ImageView bullet14Button;

    // Greys out every bullet button, then highlights the one matching the given bullet style
    // (the "none" button when the style is unknown or missing).
    public final void updateToolbarSelection(String option) {
        // The grey-out pass runs only when all 24 views are bound. If even one is null, no button
        // is reset, and the pass below can still highlight a button on top of the old selection.
        if (bullet1Button != null && bullet2Button != null && bullet3Button != null && bullet4Button != null && bullet5Button != null && bullet6Button != null && bullet7Button != null && bullet9Button != null && bullet10Button != null && bullet11Button != null && bullet12Button != null && bullet13Button != null && bullet14Button != null && bullet15Button != null && bullet16Button != null && bullet17Button != null && bullet18Button != null && bullet19Button != null && bulletNoneButton != null && bullet23Button != null && bullet8Button != null && bullet20Button != null && bullet21Button != null && bullet22Button != null) {
            // Resetting every button before the switch keeps exactly one button highlighted. A
            // white background colour also replaces the border drawable set by an earlier
            // selection.
            bulletNoneButton.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bulletNoneButton.setBackgroundColor(Color.WHITE) ;


            bullet1Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet1Button.setBackgroundColor(Color.WHITE) ;

            bullet2Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet2Button.setBackgroundColor(Color.WHITE) ;

            bullet3Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet3Button.setBackgroundColor(Color.WHITE) ;

            bullet4Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet4Button.setBackgroundColor(Color.WHITE) ;

            bullet5Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet5Button.setBackgroundColor(Color.WHITE) ;

            bullet6Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet6Button.setBackgroundColor(Color.WHITE) ;

            bullet7Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet7Button.setBackgroundColor(Color.WHITE) ;

            bullet8Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet8Button.setBackgroundColor(Color.WHITE) ;

            bullet9Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet9Button.setBackgroundColor(Color.WHITE) ;


            bullet10Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet10Button.setBackgroundColor(Color.WHITE) ;

            bullet11Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet11Button.setBackgroundColor(Color.WHITE) ;

            bullet12Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet12Button.setBackgroundColor(Color.WHITE) ;

            bullet13Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet13Button.setBackgroundColor(Color.WHITE) ;

            bullet14Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet14Button.setBackgroundColor(Color.WHITE) ;

            bullet15Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet15Button.setBackgroundColor(Color.WHITE) ;

            bullet16Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet16Button.setBackgroundColor(Color.WHITE) ;

            bullet17Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet17Button.setBackgroundColor(Color.WHITE) ;

            bullet18Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet18Button.setBackgroundColor(Color.WHITE) ;

            bullet19Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet19Button.setBackgroundColor(Color.WHITE) ;

            bullet20Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet20Button.setBackgroundColor(Color.WHITE) ;


            bullet21Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet21Button.setBackgroundColor(Color.WHITE) ;


            bullet22Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet22Button.setBackgroundColor(Color.WHITE) ;


            bullet23Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet23Button.setBackgroundColor(Color.WHITE) ;

        }


        // The matching pass runs only when the option is non-null and every view is bound.
        // Otherwise control falls to the else branch.
        if (option != null && bullet1Button != null && bullet2Button != null && bullet3Button != null && bullet4Button != null && bullet5Button != null && bullet6Button != null && bullet7Button != null && bullet9Button != null && bullet10Button != null && bullet11Button != null && bullet12Button != null && bullet13Button != null && bullet14Button != null && bullet15Button != null && bullet16Button != null && bullet17Button != null && bullet18Button != null && bullet19Button != null && bulletNoneButton != null && bullet23Button != null && bullet8Button != null && bullet20Button != null && bullet21Button != null && bullet22Button != null) {

            // A String switch compares with equals, so matching is exact and case-sensitive. "A."
            // and "a.", or "I." and "i.", select different buttons, and a leading or trailing
            // space falls to default.
            switch (option) {

                default:
                    bulletNoneButton.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bulletNoneButton.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "1.":
                    bullet1Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet1Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "1)":
                    bullet2Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet2Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "A.":
                    bullet3Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet3Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "A)":
                    bullet4Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet4Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "a.":
                    bullet5Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet5Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "a)":
                    bullet6Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet6Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "I.":
                    bullet7Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet7Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "I)":
                    bullet8Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet8Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "i.":
                    bullet9Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet9Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;


                case "i)":
                    bullet10Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet10Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "•":
                    bullet11Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet11Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;


                case "◦":
                    bullet12Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet12Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "❖":
                    bullet13Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet13Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "▪":
                    bullet14Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet14Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "*":
                    bullet15Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet15Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "❏":
                    bullet16Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet16Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "➠":
                    bullet17Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet17Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "»":
                    bullet18Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet18Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "-":
                    bullet19Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet19Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "➣":
                    bullet20Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet20Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "✓":
                    bullet21Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet21Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "✦":
                    bullet22Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet22Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "➝":
                    bullet23Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet23Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

            }
        }
        else
        {
            // This branch is reached when the option is null or some view is unbound. Only the
            // none button is lit, and only if it exists.
            if (bulletNoneButton != null)
            {
                bulletNoneButton.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                bulletNoneButton.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
            }
        }
    }

    /**
     * n and h go straight to resetBackground on the current editor. Nothing happens until
     * isAdjustReady() is true.
     */
    public final void applyOffset(int n, int h) {
        if (isAdjustReady() == true)
        {
            (( CardEditorFragment) getCurrentEditor()).resetBackground(n, h);
        }
    }

    public final void setShadowBlur(float value) {
        if (isAdjustReady() == true)
        {
            CardEditorFragment editor  = (CardEditorFragment) getCurrentEditor() ;
            // The current editor may have no sticker view yet. In that case the call is ignored.
            if (editor.stickerView == null)
            {
                return;
            }
            Sticker sticker = editor.stickerView.getCurrentSticker();

            // Only text stickers carry a shadow blur. Any other current sticker, or none, leaves
            // the value unused.
            if (sticker  instanceof TextSticker)
            {
                // The incoming value is scaled down by 4. For example, 20 becomes a blur of 5 and
                // 2 becomes 0.5.
                float shadowBlur = value / 4f ;
                // The scaled blur is also kept in ViewDefaults.dashLength, apart from the sticker.
                ViewDefaults.dashLength = shadowBlur ;
                TextSticker textSticker = (TextSticker) sticker ;
                textSticker.setShadowBlur(shadowBlur);
                // The text is re-measured after the change, before postInvalidate schedules a
                // redraw. postInvalidate may be called from any thread.
                textSticker.resizeText();
                editor.stickerView.postInvalidate();
            }
        }
    }

    public final void setPreviewBitmap(Bitmap bitmap) {

        Objects.toString(bitmap);
        // Until the preview view is bound, the bitmap is dropped.
        if (bgImageBackground == null)
        {
            return;
        }
        // A null or recycled bitmap leaves the previous preview in place. Drawing a recycled
        // bitmap throws at draw time.
        if (bitmap != null && !bitmap.isRecycled())
        {
            bgImageBackground.setImageBitmap(bitmap);
        }

    }

    /**
     * 1 opens the single-colour dialog, 2 opens the colour picker, and 3 clears to transparent.
     * Any other value does nothing.
     */
    public final void handleColorOption(int option) {
        if (isAdjustReady() == true) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();


            switch (option) {

                case 1: {
                    // Only ad-free purchasers reach the dialog. Other users are routed through
                    // AnalyticsLogger.openWithExtras with the "s_color_pick" tag.
                    if (AppStateStore.getInstance().isPurchasedAdFree() == true) {
                        // The overlay is removed before the dialog opens in this case. Case 2
                        // opens its picker without removing it.
                        editor.removeOverlayView();
                        editor.showColorDialog(6);
                    } else {
                        // The hand-off is skipped when the editor's activity is no longer alive,
                        // so the tap has no effect then.
                        if (AppUtils2.isContextAlive(editor.activity)) {
                            AnalyticsLogger.openWithExtras("extra_parameter_2", "sub_menu_background_color", "come_from", "s_color_pick", editor);
                        }
                    }
                }
                break;
                case 2:
                    // The same ad-free gate applies as in case 1, but the hand-off is tagged
                    // "c_color_pick".
                    if (AppStateStore.getInstance().isPurchasedAdFree() == true) {
                        editor.showColorPicker(6);
                    } else {
                        if (AppUtils2.isContextAlive(editor.activity)) {
                            AnalyticsLogger.openWithExtras("extra_parameter_2", "sub_menu_background_color", "come_from", "c_color_pick", editor);
                        }
                    }
                    break;
                case 3:

                    editor.removeOverlayView();

                    // "#00000000" parses to 0: zero alpha and zero RGB, which is fully
                    // transparent.
                    int myColor = Color.parseColor("#00000000");
                    // Clearing the background resets it to AppConstants3.defaultBackgroundOption
                    // along with the transparent colour.
                    editor.resetBackground(myColor, AppConstants3.defaultBackgroundOption);


                    break;
            }
        }
    }

    // 1 and 2 move the text shadow along Y, 3 and 4 along X; the shadow is switched on first if needed.
    public final void moveSticker(int direction) {

        // Nothing moves unless isAdjustReady() is true and the editor has a sticker view.
        if (isAdjustReady() == true) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();

            if (editor.stickerView == null)
            {
                return;
            }
            StickerView stickerView = editor.stickerView ;
            Sticker sticker = stickerView.getCurrentSticker() ;
            // Shadow offsets exist only on text stickers. Other sticker types are left unchanged.
            if (sticker  instanceof TextSticker)
            {
                sticker.isShadowEnable();
                // The shadow is switched on before the offset changes, so the first nudge is
                // visible. This happens even when direction is not 1–4. In that case the shadow is
                // enabled but no offset changes.
                if (!sticker.isShadowEnable())
                {
                    editor.toggleTextShadow(true);
                }
                TextSticker textSticker = (TextSticker) sticker ;
                switch (direction) {


                    case 1:
                        textSticker.decY();
                        // Each step re-measures the text before redrawing, as in setShadowBlur. A
                        // moved shadow can change the space the text needs.
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;


                    case 2:
                        textSticker.incY();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;
                    case 3:
                        textSticker.decX();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;
                    case 4:
                        textSticker.incX();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;



                }
            }
        }
    }

    /**
     * Shared by every instance. Used as the multiplier for the 40-unit fallback size of a view
     * that has not been laid out.
     */
    public static float screenDensity;

    public FilterCallback delayedAction;
    public ImageLoader3 imageLoader;
    public CustomBorderImageView borderImage;

    // Filters for background and effects
    public BlurConfig boxBlurFilter;

    public AdjustFilter brightnessFilter;
    public ToneFilter colorBalanceFilter;
    public AdjustFilter contrastFilter;
    public WhiteBalanceFilter crosshatchFilter;
    public DilationFilter dilationFilter;
    public DissolveFilter dissolveBlendFilter;
    public EmbossFilter embossFilter;
    public AdjustFilter exposureFilter;
    public ColorMatrixFilter colorMatrixFilter;
    public AdjustFilter gammaFilter;
    public BlurConfig gaussianBlurFilter;
    public WhiteBalanceFilter hazeFilter;
    public AdjustFilter hueFilter;
    public EditorToolbar kuwaharaFilter;
    public DissolveFilter lookupIntensityFilter;
    public AdjustFilter luminanceFilter;
    public EditorToolbar monochromeFilter;
    public AdjustFilter opacityFilter;
    public EditorToolbar posterizeFilter;
    public DilationFilter rgbDilationFilter;
    public RgbFilter rgbFilter;
    public SepiaFilter sepiaFilter;
    public GroupFilter sobelEdgeFilter;
    public SaturationFilter sobelThresholdFilter;
    public AdjustFilter solarizeFilter;
    public EditorCallback2 sphereRefractionFilter;
    public PanelView swirlFilter;
    public GroupFilter thresholdEdgeFilter;
    public ToneCurveFilter toneCurveFilter;
    public VignetteFilter toonFilter;
    public AdjustFilter vibranceFilter;
    public VignetteCenterFilter vignetteFilter;
    public WhiteBalanceFilter whiteBalanceFilter;
    public SepiaFilter zoomBlurFilter;
    public View overlayView;
    public ImageView backgroundPreview;
    public ImageView backgroundView;
    public ImageView closeButton;
    public TypedHolder gpuImage = null;

    /**
     * Holds the pre-blurred background, or the same object as backgroundBitmap when no blur is
     * set. After a custom filter runs it holds that filter's output.
     */
    public Bitmap blurredBitmap = null;

    public Bitmap backgroundBitmap = null;

    /**
     * The parameter derived from progress for the last named filter that ran.
     */
    public float filterValue = 0.0F;

    public boolean windowPosition = false;
    public CustomFilter customFilter = null;

    /**
     * Searched by id when a custom filter is selected; the first match is used.
     */
    public final ArrayList customFilterList = new ArrayList<>();

    public boolean EXPORT_ALLOWED = true;
    public int folderId = 1;
    public int Ratio_ID = -1;

    // Applies a background to the image view; the last argument selects its kind
    public final void applyImageSetting(String source, String color, GradientColor gradientColor, int kind) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        switch (kind) {
            case 1:
                if (!(source.length() == 0) && this.imageLoader != null) {
                    ImageView imageView = this.bgImageBackground;
                    if (imageView != null) {
                        // Clears any solid colour left from kind 2 so it does not show behind the
                        // loaded image.
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                        this.imageLoader.loadImage(this.bgImageBackground, source, new ImageLoadListener7(8));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (!(color.isEmpty())) {
                    // Color.parseColor needs a leading '#' for hex values, so bare hex is
                    // prefixed. Example: "FF8800" becomes "#FF8800". A string that is still not a
                    // colour makes parseColor throw.
                    if (!color.startsWith("#")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('#');
                        sb.append(color);
                        color = sb.toString();
                    }
                    ImageView imageView = this.bgImageBackground;
                    if (imageView != null) {
                        // Drops the current image and any request for this view before the colour
                        // is painted.
                        imageView.setImageBitmap(null);
                        this.imageLoader.cancelRequest(this.bgImageBackground);
                        imageView.setBackgroundColor(Color.parseColor(color));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ImageView gradientView = this.bgImageBackground;
                if (gradientView != null && gradientColor != null) {
                    float width = (float) gradientView.getWidth();
                    float height = (float) gradientView.getHeight();
                    // A view that has not been laid out reports 0. Each zero side falls back to 40
                    // scaled by screenDensity, so density 3.0 gives 120 px. Only the radial branch
                    // uses these sizes.
                    if (height == 0.0f) {
                        height = screenDensity * 40.0f;
                    }
                    if (width == 0.0f) {
                        width = screenDensity * 40.0f;
                    }
                    // Drops the current image and any request for this view before the gradient is
                    // drawn.
                    gradientView.setImageBitmap(null);
                    this.imageLoader.cancelRequest(gradientView);
                    // Type 0 is linear, 1 radial and 2 sweep. Any other type leaves the view with
                    // its image cleared and no gradient drawn.
                    if (gradientColor.getGradientType().intValue() == 0) {
                        GradientBuilder linear = GradientBuilder.linear();
                        linear.setAngle(gradientColor.getAngle());
                        linear.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        linear.applyTo(gradientView);
                        return;
                    } else if (gradientColor.getGradientType().intValue() == 1) {
                        // The radius is a percentage of the shorter side. A value of zero or less
                        // is reset to 100 on the passed gradientColor itself. Example: a 200 x 120
                        // view with radius 50 gives 50 * 120 / 100 = 60 px.
                        if (gradientColor.getGradientRadius() <= 0.0f) {
                            gradientColor.setGradientRadius(100.0f);
                        }
                        float min = Math.min(width, height);
                        GradientBuilder radial = GradientBuilder.radial(((gradientColor.getGradientRadius() * min) / 100.0f));
                        radial.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        radial.applyTo(gradientView);
                        return;
                    } else if (gradientColor.getGradientType().intValue() == 2) {
                        GradientBuilder sweep = GradientBuilder.sweep();
                        sweep.setAngle(gradientColor.getAngle());
                        sweep.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        sweep.applyTo(gradientView);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                setPreviewBitmap(null);
                return;
            case 5:
                // Reset first so a failed asset decode leaves null rather than the previous image.
                // For http, https and file sources this stays null unless the loader's callback
                // sets it before load() returns, and the GPU block below is skipped when it is
                // null.
                this.backgroundBitmap = null;
                if (!(source.length() == 0) && this.imageLoader != null) {
                    ImageView imageView = this.bgImageBackground;
                    if (imageView != null) {
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                        // URL schemes go to the image loader with immediate priority. Only the
                        // asset branch decodes synchronously into backgroundBitmap.
                        if (source.startsWith("http://") || source.startsWith("https://") || source.startsWith("file://")) {
                            this.imageLoader.load(source, new ImageLoadCallback(this, 25), new ImageResourceTarget(7), LoadPriority.IMMEDIATE);
                        } else {
                            // Anything else is a path inside the app's assets
                            Bitmap decodedBitmap = null;
                            // The asset is decoded only while the activity is alive; otherwise the
                            // bitmap stays null. BitmapFactory.decodeStream also returns null for
                            // data it cannot decode.
                            if (ActivityUtils.isContextAlive(this.activity)) {
                                try {
                                    // The stream is closed on every path. An IOException leaves
                                    // the bitmap null. Any other Throwable is rethrown after
                                    // closing.
                                    inputStream = this.activity.getResources().getAssets().open(source);
                                    decodedBitmap = BitmapFactory.decodeStream(inputStream);
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException closeException) {
                                            closeException.printStackTrace();
                                        }
                                    }
                                } catch (Throwable th) {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    throw th;
                                }
                            }
                            this.backgroundBitmap = decodedBitmap;
                        }
                        // Blur and filters run only when this check passes. The overlay tint at
                        // the end is applied either way.
                        if (UserSession.getInstance().isSupportedOpenElgs()) {
                            // gpuImage is created on first use and then kept and reused for later
                            // calls.
                            if (this.gpuImage == null && ActivityUtils.isContextAlive(this.activity)) {
                                this.gpuImage = new TypedHolder(this.activity, 24);
                            }
                            Bitmap sourceBitmap = this.backgroundBitmap;
                            // A recycled bitmap can no longer be read, so such a bitmap skips the
                            // whole blur and filter step.
                            if (this.gpuImage != null && sourceBitmap != null && !sourceBitmap.isRecycled()) {
                                // Blur first, then apply the selected filter on top of the blurred bitmap
                                int blurProgress = EditorConstants.blurProgress;
                                if (blurProgress > 0) {
                                    // boxBlurFilter must already be set here; this step does not
                                    // check it for null. Example: progress 50 gives radius 0.5.
                                    // The BoxBlur case below reuses the same object and overwrites
                                    // the radius with its own scale.
                                    this.boxBlurFilter.setRadius(((float) blurProgress) * 0.01f);
                                    this.gpuImage.setGlRenderer(this.boxBlurFilter);
                                    this.blurredBitmap = this.gpuImage.applyGpuFilter(this.backgroundBitmap);
                                } else {
                                    // With no blur, blurredBitmap is the same object as
                                    // backgroundBitmap, not a copy. Anything done to one is seen
                                    // through the other.
                                    this.blurredBitmap = this.backgroundBitmap;
                                }
                                String filterName = EditorConstants.filterName;
                                if (!(filterName == null || filterName.isEmpty())) {
                                    int filterProgress = EditorConstants.filterProgress;
                                    if (UserSession.getInstance().isSupportedOpenElgs()) {
                                        if (this.gpuImage == null && ActivityUtils.isContextAlive(this.activity)) {
                                            this.gpuImage = new TypedHolder(this.activity, 24);
                                        }
                                        TypedHolder gpuImageWrapper = this.gpuImage;
                                        if (gpuImageWrapper != null) {
                                            // Cleared so the box-blur renderer from the pre-blur
                                            // step is not reused. A name with no case, or a case
                                            // whose filter field is null, reaches the final render
                                            // with no renderer set.
                                            gpuImageWrapper.setGlRenderer(null);
                                            String filterName2 = EditorConstants.filterName;
                                            if (!(filterName2 == null || filterName2.isEmpty())) {
                                                // Keys are compared exactly and case-sensitively
                                                // against EditorConstants.filterName.
                                                switch (EditorConstants.filterName) {
                                                    case "BoxBlur" -> {
                                                        // Example: progress 50 gives radius 1.5. This is a
                                                        // different scale from the 0.01 used for the
                                                        // pre-blur.
                                                        float value = ((float) filterProgress) * 0.03f;
                                                        this.filterValue = value;
                                                        BlurConfig boxBlur = this.boxBlurFilter;
                                                        if (boxBlur != null) {
                                                            boxBlur.setRadius(value);
                                                            this.gpuImage.setGlRenderer(this.boxBlurFilter);
                                                        }
                                                    }
                                                    case "GaussianBlur" -> {
                                                        // Example: progress 50 gives blur size 3.5. The
                                                        // update is queued with runOnDraw and applied on the
                                                        // next draw.
                                                        float value = ((float) filterProgress) * 0.07f;
                                                        this.filterValue = value;
                                                        BlurConfig gaussianBlur = this.gaussianBlurFilter;
                                                        if (gaussianBlur != null) {
                                                            gaussianBlur.blurSize = value;
                                                            gaussianBlur.runOnDraw(new DeferredTask(gaussianBlur, 4));
                                                            this.gpuImage.setGlRenderer(this.gaussianBlurFilter);
                                                        }
                                                    }
                                                    case "Vignette" -> {
                                                        // Inner radius is the value plus 0.3 and outer
                                                        // radius is the value. Example: progress 50 gives
                                                        // inner 0.8 and outer 0.5.
                                                        this.filterValue = ((float) filterProgress) * 0.01f;
                                                        VignetteCenterFilter vignette = this.vignetteFilter;
                                                        if (vignette != null) {
                                                            vignette.setCenter(new PointF(0.5f, 0.5f));
                                                            this.vignetteFilter.setInnerRadius(this.filterValue + 0.3f);
                                                            this.vignetteFilter.setOuterRadius(this.filterValue);
                                                            this.gpuImage.setGlRenderer(this.vignetteFilter);
                                                        }
                                                    }
                                                    case "DissolveBlend" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        DissolveFilter dissolveBlend = this.dissolveBlendFilter;
                                                        if (dissolveBlend != null) {
                                                            dissolveBlend.intensity = value;
                                                            dissolveBlend.setFloat(value, dissolveBlend.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.dissolveBlendFilter);
                                                        }
                                                    }
                                                    case "Luminance" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        AdjustFilter luminance = this.luminanceFilter;
                                                        if (luminance != null) {
                                                            luminance.value = value;
                                                            luminance.setFloat(value, luminance.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.luminanceFilter);
                                                        }
                                                    }
                                                    case "ThresholdEdge" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        FilterGroup thresholdEdge = this.thresholdEdgeFilter;
                                                        if (thresholdEdge != null) {
                                                            ((EdgeFilter) thresholdEdge.filters.get(1)).setIntensity(value);
                                                            this.gpuImage.setGlRenderer(this.thresholdEdgeFilter);
                                                        }
                                                    }
                                                    case "Dilation" -> {
                                                        // A new filter is built on each call, replacing the
                                                        // field. The size is truncated: progress 50 gives
                                                        // 2.5 and becomes 2; progress 0 gives 1.
                                                        float value = (((float) filterProgress) * 0.03f) + 1.0f;
                                                        this.filterValue = value;
                                                        DilationFilter dilation = new DilationFilter((int) value, 0);
                                                        this.dilationFilter = dilation;
                                                        this.gpuImage.setGlRenderer(dilation);
                                                    }
                                                    case "RGBDilation" -> {
                                                        float value = (((float) filterProgress) * 0.03f) + 1.0f;
                                                        this.filterValue = value;
                                                        // Same mapping as Dilation, built with mode argument
                                                        // 1 instead of 0.
                                                        DilationFilter rgbDilation = new DilationFilter((int) value, 1);
                                                        this.rgbDilationFilter = rgbDilation;
                                                        this.gpuImage.setGlRenderer(rgbDilation);
                                                    }
                                                    case "Monochrome" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        EditorToolbar monochrome = this.monochromeFilter;
                                                        if (monochrome != null) {
                                                            // The progress value fills the first and fourth
                                                            // slots. Example: progress 50 gives {0.5, 0.45, 0.3,
                                                            // 0.5}.
                                                            monochrome.setColor(new float[]{value, 0.45f, 0.3f, value});
                                                            EditorToolbar monochrome2 = this.monochromeFilter;
                                                            monochrome2.setFloat(1.0f, monochrome2.firstParam);
                                                            this.gpuImage.setGlRenderer(this.monochromeFilter);
                                                        }
                                                    }
                                                    case "Opacity" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        AdjustFilter opacity = this.opacityFilter;
                                                        if (opacity != null) {
                                                            opacity.value = value;
                                                            opacity.setFloat(value, opacity.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.opacityFilter);
                                                        }
                                                    }
                                                    case "Crosshatch" -> {
                                                        // Spacing is fixed at 0.03. Example: progress 50
                                                        // gives 0.0045 for the second value.
                                                        this.filterValue = ((float) filterProgress) * 9.0E-5f;
                                                        WhiteBalanceFilter crosshatch = this.crosshatchFilter;
                                                        if (crosshatch != null) {
                                                            crosshatch.setCrossHatchSpacing(0.03f);
                                                            WhiteBalanceFilter crosshatch2 = this.crosshatchFilter;
                                                            crosshatch2.secondValue = this.filterValue;
                                                            crosshatch2.setFloat(crosshatch2.secondValue, crosshatch2.secondLocation);
                                                            this.gpuImage.setGlRenderer(this.crosshatchFilter);
                                                        }
                                                    }
                                                    case "Vibrance" -> {
                                                        float value = ((float) filterProgress) * 0.02f;
                                                        this.filterValue = value;
                                                        AdjustFilter vibrance = this.vibranceFilter;
                                                        if (vibrance != null) {
                                                            vibrance.setVibrance(value);
                                                            this.gpuImage.setGlRenderer(this.vibranceFilter);
                                                        }
                                                    }
                                                    case "SobelEdge" -> {
                                                        float value = ((float) filterProgress) * 0.05f;
                                                        this.filterValue = value;
                                                        FilterGroup sobelEdge = this.sobelEdgeFilter;
                                                        if (sobelEdge != null) {
                                                            ((EdgeFilter) sobelEdge.filters.get(1)).setIntensity(value);
                                                            this.gpuImage.setGlRenderer(this.sobelEdgeFilter);
                                                        }
                                                    }
                                                    case "SobelThreshold" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        SaturationFilter sobelThreshold = this.sobelThresholdFilter;
                                                        if (sobelThreshold != null) {
                                                            sobelThreshold.level = value;
                                                            sobelThreshold.setFloat(value, sobelThreshold.levelLocation);
                                                            this.gpuImage.setGlRenderer(this.sobelThresholdFilter);
                                                        }
                                                    }
                                                    case "Haze" -> {
                                                        // Offset by -3: progress 0 gives -3 and progress 50
                                                        // gives 0. The second value is fixed at 0.1.
                                                        float value = (((float) filterProgress) * 0.06f) - 3.0f;
                                                        this.filterValue = value;
                                                        WhiteBalanceFilter haze = this.hazeFilter;
                                                        if (haze != null) {
                                                            haze.firstValue = value;
                                                            haze.setFloat(value, haze.firstLocation);
                                                            WhiteBalanceFilter haze2 = this.hazeFilter;
                                                            haze2.secondValue = 0.1f;
                                                            haze2.setFloat(0.1f, haze2.secondLocation);
                                                            this.gpuImage.setGlRenderer(this.hazeFilter);
                                                        }
                                                    }
                                                    case "LookUp" -> {
                                                        // Offset by -1.5: progress 50 gives 0 and progress 0
                                                        // gives -1.5.
                                                        float value = (((float) filterProgress) * 0.03f) - 1.5f;
                                                        this.filterValue = value;
                                                        DissolveFilter lookupIntensity = this.lookupIntensityFilter;
                                                        if (lookupIntensity != null) {
                                                            lookupIntensity.intensity = value;
                                                            lookupIntensity.setFloat(value, lookupIntensity.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.lookupIntensityFilter);
                                                        }
                                                    }
                                                    case "SepiaTone" -> {
                                                        float value = ((float) filterProgress) * 0.05f;
                                                        this.filterValue = value;
                                                        SepiaFilter sepia = this.sepiaFilter;
                                                        if (sepia != null) {
                                                            sepia.intensity = value;
                                                            sepia.setFloat(value, sepia.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.sepiaFilter);
                                                        }
                                                    }
                                                    case "Hue" -> {
                                                        // Example: progress 50 gives hue 45.
                                                        float value = ((float) filterProgress) * 0.9f;
                                                        this.filterValue = value;
                                                        AdjustFilter hue = this.hueFilter;
                                                        if (hue != null) {
                                                            hue.setHue(value);
                                                            this.gpuImage.setGlRenderer(this.hueFilter);
                                                        }
                                                    }
                                                    case "RGB" -> {
                                                        // Example: progress 50 gives 3.0. Red is then 3.0 /
                                                        // 2.5 = 1.2, green 3.0 and blue 3.0 / 1.8 ≈ 1.667.
                                                        float value = (((float) filterProgress) * 0.04f) + 1.0f;
                                                        this.filterValue = value;
                                                        RgbFilter rgb = this.rgbFilter;
                                                        if (rgb != null) {
                                                            rgb.red = value / 2.5f;
                                                            rgb.setFloat(rgb.red, rgb.redLocation);
                                                            RgbFilter rgb2 = this.rgbFilter;
                                                            rgb2.green = this.filterValue;
                                                            rgb2.setFloat(rgb2.green, rgb2.greenLocation);
                                                            RgbFilter rgb3 = this.rgbFilter;
                                                            rgb3.blue = this.filterValue / 1.8f;
                                                            rgb3.setFloat(rgb3.blue, rgb3.blueLocation);
                                                            this.gpuImage.setGlRenderer(this.rgbFilter);
                                                        }
                                                    }
                                                    case "Contrast" -> {
                                                        // Example: progress 50 gives contrast 2.0.
                                                        float value = ((float) filterProgress) * 0.04f;
                                                        this.filterValue = value;
                                                        AdjustFilter contrast = this.contrastFilter;
                                                        if (contrast != null) {
                                                            contrast.setContrast(value);
                                                            this.gpuImage.setGlRenderer(this.contrastFilter);
                                                        }
                                                    }
                                                    case "Exposure" -> {
                                                        // Offset by -5: progress 50 gives exposure 0 and
                                                        // progress 0 gives -5.
                                                        float value = (((float) filterProgress) * 0.1f) - 5.0f;
                                                        this.filterValue = value;
                                                        AdjustFilter exposure = this.exposureFilter;
                                                        if (exposure != null) {
                                                            exposure.setExposure(value);
                                                            this.gpuImage.setGlRenderer(this.exposureFilter);
                                                        }
                                                    }
                                                    case "Swiri" -> {
                                                        // Example: progress 50 gives angle 2.5.
                                                        float value = ((float) filterProgress) * 0.05f;
                                                        this.filterValue = value;
                                                        PanelView swirl = this.swirlFilter;
                                                        if (swirl != null) {
                                                            swirl.angle = value;
                                                            swirl.setFloat(value, swirl.angleLocation);
                                                            this.gpuImage.setGlRenderer(this.swirlFilter);
                                                        }
                                                    }
                                                    case "ZoomBlur" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        SepiaFilter zoomBlur = this.zoomBlurFilter;
                                                        if (zoomBlur != null) {
                                                            zoomBlur.intensity = value;
                                                            zoomBlur.setFloat(value, zoomBlur.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.zoomBlurFilter);
                                                        }
                                                    }
                                                    case "Posterise" -> {
                                                        float value = (((float) filterProgress) * 2.55f) + 1.0f;
                                                        // Here secondParam holds the value and firstParam
                                                        // holds the uniform location. Kuwahara below uses
                                                        // them the other way round. Example: progress 50
                                                        // gives 50 * 2.55 + 1 = 128.5, sent as the integer
                                                        // 128; progress 0 gives 1.
                                                        this.filterValue = value;
                                                        EditorToolbar posterize = this.posterizeFilter;
                                                        if (posterize != null) {
                                                            posterize.secondParam = (int) value;
                                                            posterize.setUniform(posterize.secondParam, posterize.firstParam);
                                                            this.gpuImage.setGlRenderer(this.posterizeFilter);
                                                        }
                                                    }
                                                    case "Kuwahara" -> {
                                                        float value = ((float) filterProgress) * 0.03f;
                                                        this.filterValue = value;
                                                        EditorToolbar kuwahara = this.kuwaharaFilter;
                                                        if (kuwahara != null) {
                                                            kuwahara.firstParam = (int) value;
                                                            // Here firstParam holds the value and secondParam
                                                            // holds the location. The value is truncated:
                                                            // progress 50 gives 1.5, sent as 1. It is set
                                                            // through runOnDraw, so it takes effect on the next
                                                            // draw.
                                                            int location = kuwahara.secondParam;
                                                            kuwahara.runOnDraw(new UniformSetTask(kuwahara, location, kuwahara.firstParam));
                                                            this.gpuImage.setGlRenderer(this.kuwaharaFilter);
                                                        }
                                                    }
                                                    case "WhiteBalance" -> {
                                                        // Temperature is fixed at 6000 and only the tint
                                                        // follows progress. Example: progress 50 gives tint
                                                        // 128.
                                                        this.filterValue = ((float) filterProgress) * 2.56f;
                                                        WhiteBalanceFilter whiteBalance = this.whiteBalanceFilter;
                                                        if (whiteBalance != null) {
                                                            whiteBalance.setTemperature(6000.0f);
                                                            this.whiteBalanceFilter.setTint(this.filterValue);
                                                            this.gpuImage.setGlRenderer(this.whiteBalanceFilter);
                                                        }
                                                    }
                                                    case "SphereRefraction" -> {
                                                        // Refractive index is fixed at 0.3 and the radius
                                                        // follows progress. Example: progress 50 gives
                                                        // radius 0.5.
                                                        this.filterValue = ((float) filterProgress) * 0.01f;
                                                        EditorCallback2 sphereRefraction = this.sphereRefractionFilter;
                                                        if (sphereRefraction != null) {
                                                            sphereRefraction.secondValue = 0.3f;
                                                            sphereRefraction.setFloat(0.3f, sphereRefraction.secondLocation);
                                                            EditorCallback2 sphereRefraction2 = this.sphereRefractionFilter;
                                                            sphereRefraction2.firstValue = this.filterValue;
                                                            sphereRefraction2.setFloat(sphereRefraction2.firstValue, sphereRefraction2.firstLocation);
                                                            this.gpuImage.setGlRenderer(this.sphereRefractionFilter);
                                                        }
                                                    }
                                                    case "Toon" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        VignetteFilter toon = this.toonFilter;
                                                        if (toon != null) {
                                                            toon.threshold = value;
                                                            toon.setFloat(value, toon.thresholdLocation);
                                                            this.gpuImage.setGlRenderer(this.toonFilter);
                                                        }
                                                    }
                                                    case "Emboss" -> {
                                                        float value = ((float) filterProgress) * 0.04f;
                                                        this.filterValue = value;
                                                        EmbossFilter emboss = this.embossFilter;
                                                        if (emboss != null) {
                                                            emboss.setIntensity(value);
                                                            this.gpuImage.setGlRenderer(this.embossFilter);
                                                        }
                                                    }
                                                    case "Solarize" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        AdjustFilter solarize = this.solarizeFilter;
                                                        if (solarize != null) {
                                                            solarize.value = value;
                                                            solarize.setFloat(value, solarize.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.solarizeFilter);
                                                        }
                                                    }
                                                    case "ToneCurve" -> {
                                                        // The curve points are constant. Progress only
                                                        // changes filterValue, not the output.
                                                        this.filterValue = ((float) filterProgress) * 0.01f;
                                                        ToneCurveFilter toneCurve = this.toneCurveFilter;
                                                        if (toneCurve != null) {
                                                            toneCurve.setCurvePoints(new PointF[]{new PointF(0.0f, 0.35f), new PointF(0.4f, 0.6f), new PointF(0.65f, 0.1f)});
                                                            this.gpuImage.setGlRenderer(this.toneCurveFilter);
                                                        }
                                                    }
                                                    case "Brightness" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        AdjustFilter brightness = this.brightnessFilter;
                                                        if (brightness != null) {
                                                            brightness.setBrightness(value);
                                                            this.gpuImage.setGlRenderer(this.brightnessFilter);
                                                        }
                                                    }
                                                    case "Gamma" -> {
                                                        float value = ((float) filterProgress) * 0.03f;
                                                        this.filterValue = value;
                                                        AdjustFilter gamma = this.gammaFilter;
                                                        if (gamma != null) {
                                                            gamma.value = value;
                                                            gamma.setFloat(value, gamma.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.gammaFilter);
                                                        }
                                                    }
                                                    case "FalseColor" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        ColorMatrixFilter falseColor = this.colorMatrixFilter;
                                                        if (falseColor != null) {
                                                            float third = value / 3.0f;
                                                            // Six values are sent as one array. Example:
                                                            // progress 50 gives {0.125, 0.3, 0.1667, 0.01,
                                                            // 0.1667, 0.1667}.
                                                            float[] colors = falseColor.values = new float[]{value / 4.0f, 0.3f, third, 0.01f, third, third};
                                                            falseColor.setUniformArray(falseColor.valuesLocation, colors);
                                                            this.gpuImage.setGlRenderer(this.colorMatrixFilter);
                                                        }
                                                    }
                                                    case "ColorBalance" -> {
                                                        float value = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = value;
                                                        ToneFilter colorBalance = this.colorBalanceFilter;
                                                        if (colorBalance != null) {
                                                            // Example: progress 50 gives a first shift of {0.25,
                                                            // 0.3, 0.125} and a second of {0.1, 0.3, 0.125}. The
                                                            // third shift is constant. preserveLuminosity is
                                                            // sent as 1 on the next draw.
                                                            float[] firstShift = colorBalance.firstShift = new float[]{value / 2.0f, 0.3f, value / 4.0f};
                                                            colorBalance.setFloatArray(colorBalance.firstShiftLocation, firstShift);
                                                            ToneFilter colorBalance2 = this.colorBalanceFilter;
                                                            float[] secondShift = colorBalance2.secondShift = new float[]{0.1f, 0.3f, this.filterValue / 4.0f};
                                                            colorBalance2.setFloatArray(colorBalance2.secondShiftLocation, secondShift);
                                                            ToneFilter colorBalance3 = this.colorBalanceFilter;
                                                            colorBalance3.preserveLuminosity = true;
                                                            int location = colorBalance3.preserveLuminosityLocation;
                                                            colorBalance3.runOnDraw(new UniformSetTask(colorBalance3, location, 1));
                                                            ToneFilter colorBalance4 = this.colorBalanceFilter;
                                                            float[] thirdShift = colorBalance4.thirdShift = new float[]{0.0f, 0.1f, 0.2f};
                                                            colorBalance4.setFloatArray(colorBalance4.thirdShiftLocation, thirdShift);
                                                            this.gpuImage.setGlRenderer(this.colorBalanceFilter);
                                                        }
                                                    }
                                                    default -> {
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (this.gpuImage != null) {
                                        Bitmap blurred = this.blurredBitmap;
                                        if (blurred != null && !blurred.isRecycled()) {
                                            Objects.toString(this.blurredBitmap);
                                            // The filter runs on blurredBitmap, so any pre-blur
                                            // from above is already applied. If the result is null
                                            // or recycled, the preview falls back to the unblurred
                                            // backgroundBitmap, not to the blurred one.
                                            Bitmap filtered = this.gpuImage.applyGpuFilter(this.blurredBitmap);
                                            this.renderedBitmap = filtered;
                                            if (filtered != null && !filtered.isRecycled()) {
                                                setPreviewBitmap(this.renderedBitmap);
                                            } else {
                                                setPreviewBitmap(this.backgroundBitmap);
                                            }
                                        }
                                    }
                                } else {
                                    // No named filter selected: apply the chosen custom filter, if any
                                    Bitmap blurred = this.blurredBitmap;
                                    if (blurred != null && !blurred.isRecycled()) {
                                        Objects.toString(this.blurredBitmap);
                                        Integer customFilterId = EditorConstants.customFilterId;
                                        // A null id or -1 means no custom filter, and the blurred
                                        // bitmap is shown as is.
                                        if (customFilterId != null && customFilterId.intValue() != -1) {
                                            Bitmap current = this.blurredBitmap;
                                            if (current != null && !current.isRecycled() && this.customFilter != null) {
                                                Bitmap input = this.blurredBitmap;
                                                try {
                                                    // The first entry whose id equals the selected id is
                                                    // applied, and the search stops there.
                                                    Iterator iterator = this.customFilterList.iterator();
                                                    while (iterator.hasNext()) {
                                                        CustomFilterManager.CustomFilterInfo filterInfo = (CustomFilterManager.CustomFilterInfo) iterator.next();
                                                        if (filterInfo.getId().equals(EditorConstants.customFilterId)) {
                                                            bitmap = this.customFilter.applyFilter(filterInfo, input, EditorConstants.customFilterValue);
                                                            break;
                                                        }
                                                    }
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                    String message = ActivityUtils.buildErrorMessage("getBitmapfromCustomFilterName()",
                                                            "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
                                                    if (FirebaseCrashlytics.getInstance() != null) {
                                                        StringUtils.logToCrashlytics(message, FirebaseCrashlytics.getInstance());
                                                    }
                                                }
                                                // When no list entry has the selected id, or
                                                // applying the filter throws, bitmap is still null
                                                // here. blurredBitmap and the preview are then both
                                                // set to null.
                                                this.blurredBitmap = bitmap;
                                                setPreviewBitmap(bitmap);
                                            } else {
                                                setPreviewBitmap(this.blurredBitmap);
                                            }
                                        } else {
                                            setPreviewBitmap(this.blurredBitmap);
                                        }
                                    }
                                }
                            }
                        }
                        String bgColor = EditorConstants.overlayColor;
                        if (!(bgColor == null || bgColor.isEmpty())) {
                            ImageView tintedView = this.bgImageBackground;
                            // Color.parseColor throws IllegalArgumentException on text it cannot
                            // parse. The overlay string must be a valid colour.
                            int parseColor = Color.parseColor(EditorConstants.overlayColor);
                            // overlayOpacity is a percentage that scales the colour's own alpha.
                            // Example: "#FF0000" at 40 gives round(0.4 * 255) = 102. "#80FF0000"
                            // at 50 gives round(0.5 * 128) = 64. This tint runs whether or not the
                            // GPU path ran.
                            int alpha = Math.round(((float) EditorConstants.overlayOpacity) * 0.01f * ((float) Color.alpha(parseColor)));
                            tintedView.setColorFilter(Color.argb(alpha, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
                            return;
                        }
                        // An empty overlay colour removes any tint left from an earlier call.
                        this.bgImageBackground.clearColorFilter();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ImageView imageView = this.bgImageBackground;
                if (imageView != null) {
                    // Clears the colour, the image and any request, leaving the view empty.
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    imageView.setImageBitmap(null);
                    this.imageLoader.cancelRequest(this.bgImageBackground);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /*
     * Hosts a pager of EditorFragment2 pages and sends each toolbar action to the page currently
     * shown. Most actions write shared EditorConstants state and then rebuild that page's background
     * settings from it.
     */

    public int lastPageIndex;
    public Handler autoSaveHandler;
    public FilterCallback gestureHelper;
    public ImageView howToUseButton;
    public ViewPager2 pageViewPager;
    public TextView pageCountText;
    public ScrollingPagerIndicator pagingIndicator;
    public Object adjustController;
    public float sampleWidth;
    public float sampleHeight;
    public float oldCardWidth;
    public float oldCardHeight;

    /**
     * Mode 12 locks pager swiping in setPagerScroll.
     */
    public int editorMode = -1;

    public final ArrayList mStickerList = new ArrayList<>();
    public final ArrayList pageList = new ArrayList<>();
    public boolean isPageChanging = false;
    public boolean isOverlayOptionEnabled = false;

    /**
     * Applies a custom filter with the given intensity to the current page's background. It
     * recomputes blur first, so the filter always works on the blurred bitmap.
     */
    public final void applyCustomFilter(CustomFilterManager.CustomFilterInfo item, int value) {
        if (isFragmentReady()) {
            CardEditorFragment editorFragment = (CardEditorFragment) getCurrentEditor();
            // The whole filter path is skipped on devices where UserSession reports no support.
            // Nothing is stored or redrawn in that case.
            if (UserSession.getInstance().isSupportedOpenElgs()) {
                try {
                    // The result bitmap is cleared before recomputing. If the source bitmap is
                    // missing or recycled, the result stays null and nothing else in this block
                    // runs.
                    editorFragment.backgroundBitmap5 = null;
                    editorFragment.backgroundApplied = true;
                    if ((editorFragment.gpuImage != null) && (editorFragment.backgroundBitmap4 != null && !editorFragment.backgroundBitmap4.isRecycled())) {
                        if (EditorConstants.sweepCount > 0) {
                            // Blur radius is the stored blur count scaled by 0.01. For example, a
                            // count of 25 gives a radius of 0.25. The GPU pass runs only for
                            // counts above 0.
                            float blurFactor = EditorConstants.sweepCount * 0.01f;
                            if (editorFragment.blurConfig != null) {
                                editorFragment.blurConfig.setRadius(blurFactor);
                                editorFragment.gpuImage.setGlRenderer(editorFragment.blurConfig);
                            }
                            editorFragment.backgroundBitmap5 = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap4);
                        } else {
                            // With no blur the source bitmap object itself is reused, not a copy.
                            // Both fields then point at the same bitmap.
                            editorFragment.backgroundBitmap5 = editorFragment.backgroundBitmap4;
                        }

                        if (item != null && editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled() && editorFragment.customFilter != null) {
                            item.getName();
                            // The chosen filter's id and intensity go into the shared editor state
                            // before the settings snapshot below. The snapshot reads these
                            // globals, so this order must be kept.
                            EditorConstants.defaultColorIndex = item.getId();
                            EditorConstants.brightness = value;
                            // A custom filter replaces any named filter, so the stored name is
                            // emptied.
                            EditorConstants.fontName = "";
                            editorFragment.backgroundBitmap5 = editorFragment.customFilter.applyFilter(item, editorFragment.backgroundBitmap5, value);
                            editorFragment.backgroundView.setImageBitmap(editorFragment.backgroundBitmap5);
                        } else {
                            // With no usable item or filter, the custom filter id is reset to -1
                            // and the unfiltered bitmap is shown.
                            EditorConstants.defaultColorIndex = -1;
                            editorFragment.backgroundView.setImageBitmap(editorFragment.backgroundBitmap5);
                        }

                        // Every background change rewrites the whole settings object from the
                        // shared globals. The colour is always set to empty and the gradient to
                        // null, so an image-based background drops any colour background.
                        editorFragment.backgroundSettings.setBackgroundImage(editorFragment.backgroundImageUrl);

                        String backgroundColor = "";
                        editorFragment.backgroundSettings.setBackgroundColor(backgroundColor);
                        editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                        editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                        editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                        editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                        editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                        editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                        editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                        editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                        editorFragment.backgroundSettings.setObGradientColor(null);
                        editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                        editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                        editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                        editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                        editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                        editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);

                        // Listeners are told of the background change first. The delayed refresh
                        // then runs 150 ms later on the page's handler.
                        editorFragment.applyStickerChange(12, null);
                        Handler handler = editorFragment.getHandler();
                        DeferredFragmentTask task = new DeferredFragmentTask(editorFragment, 3);
                        handler.postDelayed(task, 150L);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    final String tag = ActivityUtils.buildEditorError("OnBackgroundCustomFilterChange()", "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
                    if(FirebaseCrashlytics.getInstance() != null){
                        BillingUtils.logToCrashlytics(tag, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }
    }

    /**
     * Type 1 opens the shadow colour dialog and type 2 the colour picker. Other values do nothing.
     * Non-purchasers are sent to the premium screen instead, tagged with which control they came
     * from.
     */
    public final void onTextsShadowTab(int typeOfCode) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            if(typeOfCode != 1){
                if (typeOfCode == 2) {
                    if (UserSession.getInstance().isAppPurchased()) {
                        editorFragment.showColorPicker(2);
                    } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                        PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_shadow_color", "come_from", "c_color_pick", editorFragment);
                    }
                }
            } else if (UserSession.getInstance().isAppPurchased()) {
                // The overlay view is removed first so the dialog does not open on top of it.
                editorFragment.removeOverlayView();
                editorFragment.showColorDialog(2);
            } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_shadow_color", "come_from", "s_color_pick", editorFragment);
            }
        }
    }

    /**
     * Shows the editor settings sheet with this fragment as listener. It runs only while the
     * activity is alive and the fragment is added, and any error is only printed.
     */
    public final void showEditorOptions() {
        try {
            if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
                EditorSettingsBottomSheet bottomSheet = new EditorSettingsBottomSheet();
                Bundle args = new Bundle();
                args.putString("click_from", "editor_screen");
                args.putInt("orientation", 1);
                if (!bottomSheet.isAdded()) {
                    bottomSheet.setCancelable(true);
                    bottomSheet.setArguments(args);
                    bottomSheet.purchaseListener = this;
                    bottomSheet.show(getActivity().getSupportFragmentManager(), "gB");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies or clears a background filter on the current page. When isColorFilter is true,
     * blurProgress is the filter intensity. Otherwise filterName picks the filter, and null or
     * empty removes it.
     */
    public final void applyBackgroundFilter(int blurProgress, String filterName, boolean isColorFilter) {
        if (isFragmentReady()) {
            CardEditorFragment editorFragment = (CardEditorFragment) getCurrentEditor();
            if (UserSession.getInstance().isSupportedOpenElgs()) {
                try {
                    editorFragment.backgroundBitmap5 = null;
                    editorFragment.backgroundApplied = true;
                    if ((editorFragment.gpuImage != null) && (editorFragment.backgroundBitmap4 != null && !editorFragment.backgroundBitmap4.isRecycled())) {
                        if (EditorConstants.sweepCount > 0) {
                            float blurFactor = EditorConstants.sweepCount * 0.01f;
                            if (editorFragment.blurConfig != null) {
                                editorFragment.blurConfig.setRadius(blurFactor);
                                editorFragment.gpuImage.setGlRenderer(editorFragment.blurConfig);
                            }
                            editorFragment.backgroundBitmap5 = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap4);
                        } else {
                            editorFragment.backgroundBitmap5 = editorFragment.backgroundBitmap4;
                        }

                        if (isColorFilter) {
                            // In colour-filter mode the caller's progress becomes the stored
                            // intensity. The filter name is left as it was.
                            EditorConstants.opacityPercent = blurProgress;
                            editorFragment.applyFilterIntensity(blurProgress);
                            if (editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled() && editorFragment.gpuImage != null) {
                                editorFragment.backgroundBitmap6 = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap5);
                                editorFragment.setPreviewBitmap(editorFragment.backgroundBitmap6);
                            }
                        } else {
                            if (filterName != null && !filterName.isEmpty()) {
                                EditorConstants.fontName = filterName;
                                // Picking a named filter always restarts its intensity at 50,
                                // whatever was saved before.
                                EditorConstants.opacityPercent = 50;
                                // A named filter and a custom filter are kept mutually exclusive.
                                // Choosing a name clears the custom filter id, and
                                // applyCustomFilter clears the name in return.
                                EditorConstants.defaultColorIndex = -1;
                                editorFragment.applyFilterIntensity(EditorConstants.opacityPercent);
                                if (editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled() && editorFragment.gpuImage != null) {
                                    Objects.toString(editorFragment.backgroundBitmap5);
                                    Bitmap filteredBitmap = editorFragment.gpuImage.applyGpuFilter(editorFragment.backgroundBitmap5);
                                    editorFragment.backgroundBitmap6 = filteredBitmap;
                                    editorFragment.setPreviewBitmap(editorFragment.backgroundBitmap6);
                                }
                            } else {
                                // A null or empty name removes the named filter. Intensity drops
                                // to 0 and the filtered preview bitmap is dropped, so the blurred
                                // or unblurred bitmap is shown directly.
                                EditorConstants.fontName = "";
                                EditorConstants.opacityPercent = 0;
                                editorFragment.backgroundBitmap6 = null;
                                if (editorFragment.backgroundBitmap5 != null && !editorFragment.backgroundBitmap5.isRecycled()) {
                                    editorFragment.backgroundView.setImageBitmap(editorFragment.backgroundBitmap5);
                                    // The current bitmap, which may be blurred, becomes the new
                                    // source bitmap. Later blur or filter passes in this fragment
                                    // start from it rather than from the earlier source.
                                    editorFragment.backgroundBitmap4 = editorFragment.backgroundBitmap5;
                                }
                            }
                        }
                        editorFragment.backgroundSettings.setBackgroundImage(editorFragment.backgroundImageUrl);
                        editorFragment.backgroundSettings.setBackgroundColor("");

                        editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                        editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                        editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                        editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                        editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                        editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                        editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                        editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                        editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                        editorFragment.backgroundSettings.setObGradientColor(null);
                        editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                        editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                        editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                        editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                        editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                        editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);

                        editorFragment.applyStickerChange(12, null);
                        Handler handler = editorFragment.getHandler();
                        DeferredFragmentTask item = new DeferredFragmentTask(editorFragment, 4);
                        handler.postDelayed(item, 150L);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    final String tag = ActivityUtils.buildEditorError("OnBackgroundFilterChange()", "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
                    if(FirebaseCrashlytics.getInstance() != null){
                        BillingUtils.logToCrashlytics(tag, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }
    }

    public final void showToolbarIconSelection(boolean show) {
        if (isFragmentReady()) {
            ((EditorFragment2) getCurrentEditor()).showToolbarIconSelection(show);
        }
    }

    public final void setPagerScroll(boolean isScroll) {
        // Mode 12 always locks swiping while a pager exists. With no pager, the call falls through
        // to the remaining checks, which then do nothing visible.
        if (editorMode == 12) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(false);
                return;
            }
        }
        // This is a one-shot lock. The flag is cleared here, so the next call goes back to the
        // page-count rule. A caller that sets isPageChanging gets exactly one suppressed enable.
        if (isPageChanging) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(false);
            }
            isPageChanging = false;
            return;
        }
        // Swiping is enabled only when the adapter holds at least two pages. A single page, an
        // empty adapter or a missing adapter always locks the pager, whatever isScroll says.
        if (pagerAdapter != null && pagerAdapter.fragments.size() > 1) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(isScroll);
            }
        } else {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(false);
            }
        }
    }

    public final void applyColor(GradientColor colorSession) {
        if (isFragmentReady()) {
            ((EditorFragment2) getCurrentEditor()).applyGradientBackground(colorSession);
        }
    }

    /**
     * Applies only when the selected sticker is a TextSticker. The value is also saved in shared
     * state for later stickers.
     */
    public final void setTextShadowAlphaValue(int alphaValue) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            StickerView stickerView = editorFragment.stickerView;

            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();

                if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                    EditorConstants.gradientLevel = alphaValue;
                    ((TextSticker) currentSticker).setShadowOpacity(alphaValue);
                    ((TextSticker) currentSticker).resizeText();
                    // postInvalidate lets this be called from any thread.
                    editorFragment.stickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Builds one EditorFragment2 per template item and appends them to the adapter. Nothing runs
     * for a null or empty list. Pages are added, never replaced, so a second call appends more
     * pages and registers another page-change callback.
     */
    public final void setupPages(ArrayList templateItems) {
        try {
            if (ActivityUtils.isContextAlive(activity) && templateItems != null && pageViewPager != null && pagerAdapter != null && templateItems.size() > 0) {

                // One editor page fragment per template item
                for (int index = 0; index < templateItems.size(); index++) {
                    SavedProject pageItem = (SavedProject) templateItems.get(index);
                    Bundle args = new Bundle();
                    args.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                    // autoSave travels as is_show_branding.
                    args.putBoolean("is_come_from_post_cal", isComeFromPostCal);
                    args.putBoolean("is_show_branding", autoSave);

                    args.putBoolean("is_come_from_canvas_resize", isComeFromCanvasResize);
                    args.putBoolean("is_come_from_my_design_canvas_resize", isComeFromMyDesignCanvasResize);
                    args.putBoolean("is_come_from_canvas_auto_resize", isComeFromCanvasAutoResize);

                    args.putFloat("sample_width", sampleWidth);
                    args.putFloat("sample_height", sampleHeight);
                    args.putFloat("old_card_width", oldCardWidth);
                    args.putFloat("old_card_height", oldCardHeight);

                    args.putInt("is_free_template", freeTemplate);
                    args.putInt("custom_ratio_id", customRatioId);
                    args.putInt("re_edit_id", reEditId);
                    args.putInt("orientation", 1);
                    args.putBoolean("is_fresh_card", isFreshCard);
                    // Pages are numbered from 0 in list order. The same index is set as the
                    // fragment's selectedIndex.
                    args.putInt("page_number", index);
                    // The free flag is written into the template item itself before it is
                    // serialized. The caller's list items are therefore changed as well.
                    pageItem.setIsFree(freeTemplate);
                    args.putSerializable("json_obj", pageItem);

                    EditorFragment2 fragment = new EditorFragment2();
                    fragment.setArguments(args);
                    fragment.editorCallback = this;
                    fragment.listener = this;
                    fragment.selectedIndex = index;

                    EditorPagerAdapter adapter = pagerAdapter;
                    adapter.fragments.add(fragment);
                    // Titles are kept in step with fragments. Each page adds one empty title, so
                    // both lists keep the same size.
                    adapter.titles.add("");
                }

                View pagerView = pageViewPager;
                if (pagerView != null){
                    // This is posted to run after the pager's pending layout pass, not
                    // immediately.
                    pagerView.post(new FilterCallback(this, 11));
                }

                if (pageViewPager != null) {
                    pageViewPager.registerOnPageChangeCallback(new PageChangeCallback(this, 1));
                }

                if (pagerAdapter != null && pageCountText != null) {
                    // The count shows every fragment in the adapter, including pages added by
                    // earlier calls.
                    String countText = String.valueOf(pagerAdapter.fragments.size());
                    pageCountText.setText(countText);
                }

                if(pagingIndicator != null){
                    if(pageViewPager != null){
                        pagingIndicator.attachToPager(pageViewPager, new DeviceInfo3(this, 16));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void applyBackgroundPattern(int textureType, String textureUrl) {
        if (isFragmentReady()) {
            ((EditorFragment2) getCurrentEditor()).showBackgroundImage(textureType, textureUrl);
        }
    }

    /**
     * Opens the matching editor for the selected sticker. Text stickers use code 11 and image
     * stickers use code 18. Other sticker types do nothing, but the background flag is still set.
     */
    public final void editCurrentSticker() {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            editorFragment.backgroundApplied = true;
            StickerView stickerView = editorFragment.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null) {
                    if (currentSticker instanceof TextSticker) {
                        // Selection handles are hidden while the sticker is being edited.
                        editorFragment.stickerView.setControlsVisible(false);
                        editorFragment.applyStickerChange(11, currentSticker);
                    } else if (currentSticker instanceof ImageSticker) {
                        editorFragment.stickerView.setControlsVisible(false);
                        editorFragment.applyStickerChange(18, currentSticker);
                    }
                }
            }
        }
    }

    /**
     * Shows the custom toast layout near the bottom of the screen. It does nothing if the view is
     * null, the activity is gone or the fragment is detached.
     */
    public final void showCustomToast(View view) {
        if (view != null && ActivityUtils.isContextAlive(activity) && isAdded()) {
            LayoutInflater layoutInflater = getLayoutInflater();
            if (layoutInflater != null) {
                View toastView = layoutInflater.inflate(com.bg.socialcardmaker.R.layout.view_custom_toast,
                        (ViewGroup) view.findViewById(com.bg.socialcardmaker.R.id.custom_toast_layout));
                if (toastView != null) {
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 60);
                    toast.setView(toastView);
                    toast.show();
                }
            }
        }
    }

    @Override
    public final void hideDialog() {
        // The progress dialog is hidden only while the host is alive and the fragment is attached.
        if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
            hideProgressBarDialog();
        }
    }

    /**
     * Switches the current page background to a texture. A null or empty url is ignored and
     * changes nothing.
     */
    public final void applyBackgroundTexture(int filter, String textureUrl) {
        if (isFragmentReady()) {
            CardEditorFragment editorFragment = (CardEditorFragment) getCurrentEditor();
            if (textureUrl != null && !textureUrl.isEmpty()) {
                editorFragment.backgroundApplied = true;
                EditorConstants.valueText = textureUrl;
                EditorConstants.tickCount = filter;

                EditorConstants.suffixText = "";
                EditorConstants.fillStyle = null;
                EditorConstants.prefixText = "";
                // A texture replaces the background image. The image url is cleared here and in
                // the saved settings, so the two are never both active.
                editorFragment.backgroundImageUrl = "";
                editorFragment.loadImage(EditorConstants.tickCount, EditorConstants.valueText);

                editorFragment.backgroundSettings.setBackgroundImage("");
                editorFragment.backgroundSettings.setBackgroundColor("");
                editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                editorFragment.backgroundSettings.setObGradientColor(null);
                editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
                editorFragment.backgroundSettings.toString();

                editorFragment.applyStickerChange(12, null);
                // The layers are rebuilt straight away from the new settings, before the delayed
                // refresh is posted.
                editorFragment.applyStickerData(null, null, null, false, editorFragment.backgroundSettings, null);
                Handler my = editorFragment.getHandler();

                DeferredFragmentTask item = new DeferredFragmentTask(editorFragment, 2);
                my.postDelayed(item, 150L);
            }
        }
    }

    /**
     * Works like onTextsShadowTab, but uses colour slot 3 and the text-border premium tags.
     */
    public final void onTextsBorderTab(int typeOfCode) {
        if (isFragmentReady()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            if (typeOfCode != 1) {
                if (typeOfCode == 2) {
                    if (UserSession.getInstance().isAppPurchased()) {
                        editorFragment.showColorPicker(3);
                    } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                        PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_border_color", "come_from", "c_color_pick", editorFragment);
                    }
                }
            } else if (UserSession.getInstance().isAppPurchased()) {
                editorFragment.removeOverlayView();
                editorFragment.showColorDialog(3);
            } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
                PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_text_border_color", "come_from", "s_color_pick", editorFragment);
            }
        }
    }

    public final void showOverlayDialog() {
        if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
            EditorDialogHelper.getInstance();
            FragmentManager childFragmentManager = getChildFragmentManager();
            Activity hostActivity = baseActivity;
            boolean optionEnabled = this.isOverlayOptionEnabled;
            DialogResultCallback callback = new DialogResultCallback(this, 0);
            if (ActivityUtils.isActivityValid(hostActivity) && childFragmentManager != null) {
                // The overlay is tagged with its class name, so at most one overlay is added at a
                // time. A second call while one is attached does nothing.
                Fragment existing = childFragmentManager.findFragmentByTag(EditorOverlayFragment.class.getName());
                if (existing == null || !existing.isAdded()) {
                    Bundle bundle = new Bundle();
                    EditorOverlayFragment dialog = new EditorOverlayFragment();
                    dialog.setArguments(bundle);
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    synchronized (dialog) {
                        // The flag is written while holding the dialog's lock, so a reader that
                        // also locks on the dialog sees the value.
                        dialog.optionEnabled = optionEnabled;
                    }
                    dialog.callback = callback;
                    transaction.add(dialog, EditorOverlayFragment.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Sets how the current page's background image is scaled. The value is stored even if it is
     * outside 1 to 10. Such values change no view but are still written into the settings.
     */
    public final void applyScaleType(int scaleType) {
        if (isFragmentReady()) {
            CardEditorFragment editorFragment = (CardEditorFragment) getCurrentEditor();
            EditorConstants.lineWidth = scaleType;
            ScalableImageView imageView = editorFragment.backgroundView;
            // Without a background view the stored scale value changes, but the saved settings are
            // not rewritten.
            if (imageView != null) {
                switch (scaleType) {
                    case 1:
                        // Only mode 1 uses the platform CENTER_CROP with view bounds adjusted.
                        // Modes 2 to 10 go through ImageScaleType2 instead.
                        imageView.setAdjustViewBounds(true);
                        editorFragment.backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 2:
                        imageView.setScalableType(ImageScaleType2.CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 3:
                        imageView.setScalableType(ImageScaleType2.CENTER_TOP_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 4:
                        imageView.setScalableType(ImageScaleType2.CENTER_BOTTOM_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 5:
                        imageView.setScalableType(ImageScaleType2.LEFT_CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 6:
                        imageView.setScalableType(ImageScaleType2.RIGHT_CENTER_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 7:
                        imageView.setScalableType(ImageScaleType2.LEFT_TOP_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 8:
                        imageView.setScalableType(ImageScaleType2.RIGHT_TOP_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 9:
                        imageView.setScalableType(ImageScaleType2.LEFT_BOTTOM_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    case 10:
                        imageView.setScalableType(ImageScaleType2.RIGHT_BOTTOM_CROP);
                        editorFragment.backgroundView.requestLayout();
                        break;
                    default:
                        break;
                }
                editorFragment.backgroundSettings.setBackgroundImage(editorFragment.backgroundImageUrl);
                editorFragment.backgroundSettings.setBackgroundColor("");
                editorFragment.backgroundSettings.setBackgroundBlur(EditorConstants.sweepCount);
                editorFragment.backgroundSettings.setBackgroundFilterName(EditorConstants.fontName);
                editorFragment.backgroundSettings.setBackgroundFilterIntensity(EditorConstants.opacityPercent);
                editorFragment.backgroundSettings.setBackgroundBlendName(EditorConstants.nameText);
                editorFragment.backgroundSettings.setBackgroundBlendOpacity(EditorConstants.progressValue);
                editorFragment.backgroundSettings.setBackgroundImageScale(EditorConstants.lineWidth);
                editorFragment.backgroundSettings.setBackgroundTexture(EditorConstants.valueText);
                editorFragment.backgroundSettings.setBackgroundTextureType(EditorConstants.tickCount);
                editorFragment.backgroundSettings.setBackgroundCustomFilterIntensity(EditorConstants.brightness);
                editorFragment.backgroundSettings.setBackgroundCustomFilterId(EditorConstants.defaultColorIndex);
                editorFragment.backgroundSettings.setObGradientColor(null);
                editorFragment.backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
                editorFragment.backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
                editorFragment.backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
                editorFragment.backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
                editorFragment.backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
                editorFragment.backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
                editorFragment.backgroundSettings.toString();
                editorFragment.applyStickerChange(12, null);
                editorFragment.getHandler().postDelayed(new DeferredFragmentTask(editorFragment, 6), 150L);
            }
        }
    }

    public LinearLayout container;
    public ImageView undoIcon;
    public ImageView redoIcon;
    public ImageView thirdIcon;
    public ImageView fourthIcon;
    public LayerListAdapter layerListAdapter;
    public EditorToolbar actionHistory;
    public Object adjustmentSeekBar;
    public RecyclerView.Adapter<?> pageListAdapter;
    public SwipeTouchHelper swipeTouchHelper;
    public TextView pageTextView;
    public ScrollingPagerIndicator scrollingPagerIndicator;
    public AdjustFilter alignmentSeekBar;
    public MyCardViewNew templateView2;
    public EditorPagerAdapter editorListener2;
    public AdjustFilter alignColorSeekBar;
    public LinearLayoutCompat bottomBarView;
    public Object dilationSeekBar;
    public ImageView adjustIcon;
    public LinearLayout optionsLayout;
    public LinearLayoutCompat linkPanelView;
    public ImageView linkIcon;
    public ImageView adjustedIcon;
    public ImageView bulletIcon;
    public ImageView bulletStyleIcon;
    public RelativeLayout bottomBar;

    /**
     * -1 is the starting value, and resetView sets it back to -1.
     */
    public int panelType = -1;

    public ArrayList layerList = new ArrayList<>();
    public boolean isProcessing = false;
    public LayerPosition layerPosition = new LayerPosition();

    /**
     * Names of textures already gathered. collectFeatureTags adds each name once, never clears the
     * list, and adds a drawable to loadedTextures only when it is non-null.
     */
    public final ArrayList<String> loadedTextureNames = new ArrayList<>();

    public final ArrayList<Drawable> loadedTextures = new ArrayList<>();
    public CustomFilter drawableLoader = null;
    public Bitmap bitmap2 = null;
    public boolean canSave = true;

    /**
     * Read by logExport. Format 1, 2 and 3 are logged as jpeg, png and pdf, and quality 2 as hd.
     * With the defaults of 1 and 1, it logs jpeg and normal.
     *
     * 1 JPEG, 2 PNG, 3 PDF.
     *
     * Only the value 3 changes the export type stored with the design.
     */
    public int exportFormat = 1;

    /**
     * Multiplier applied to page width and height in the reported export dimensions.
     */
    public int exportQuality = 1;

    /**
     * Turns the outline on or off for the current text sticker. Nothing happens if the editor is
     * not ready, there is no sticker view, or the current sticker is not text.
     */
    public final void applyStrokeToggle(boolean isEnable) {
        if (!isReady()) return;
        CardEditorFragment fragment = ((CardEditorFragment) getCurrentEditor());

        if (fragment.stickerView != null) {
            Sticker currentEditSticker = fragment.stickerView.getCurrentSticker();

            if (currentEditSticker instanceof TextSticker) {
                if (isEnable) {
                    // This reset only runs when enabling, and only when a shape effect other than
                    // "None" is set. Null, empty or "None" skips it.
                    if (ViewDefaults.shapeName != null && !ViewDefaults.shapeName.isEmpty() && !ViewDefaults.shapeName.equals("None")) {
                        // The shape name is reset to the default before setTextEffectType reads
                        // it, so the effect applied is the default one rather than the shape that
                        // was set.
                        ViewDefaults.shapeName = ViewDefaults.defaultShapeName;
                        ((TextSticker) currentEditSticker).setShadowEnable(false);
                        ((TextSticker) currentEditSticker).setStrokeEnable(false);
                        ((TextSticker) currentEditSticker).setStrokeColor(Color.BLACK);
                        ((TextSticker) currentEditSticker).setTextEffectType(ViewDefaults.shapeName);
                        // A texture wins over a gradient, and a gradient wins over the plain
                        // default colour. Only one of the three is applied.
                        if(ViewDefaults.tagText != null && !ViewDefaults.tagText.isEmpty()){
                            ((TextSticker) currentEditSticker).setTexture(ViewDefaults.tagText, ViewDefaults.ringCount);
                        }else{
                            final GradientColor gradientColor = ViewDefaults.secondarySettings;
                            if(gradientColor != null) {
                                ((TextSticker) currentEditSticker).setGradient(AppUtils2.parseColorArray(gradientColor.getColorList()), gradientColor.getGradientType(), gradientColor.isLinerHorizontal(), gradientColor.getAngle(), gradientColor.getGradientRadius(), gradientColor.getIsFree());
                            }else{
                                ((TextSticker) currentEditSticker).setTextColor(ViewDefaults.shadowDefaultColor);
                            }
                        }

                        fragment.stickerView.invalidate();
                    }
                }

                // Work is done only when the stroke state actually changes. A repeated call with
                // the same value changes nothing and records no edit.
                if (((TextSticker) currentEditSticker).isStrokeEnable() != isEnable) {
                    ViewDefaults.isShadowEnabled = isEnable;
                    // Before stroke is turned on, its current colour, size and opacity are copied
                    // into ViewDefaults. The size is truncated to an int, so 3.7 is stored as 3.
                    if (isEnable) {
                        ViewDefaults.shadowMaxRadius = ((TextSticker) fragment.selectedSticker).getStrokeColor();
                        ViewDefaults.letterSpacing = ((TextSticker) fragment.selectedSticker).getStrokeOriginalSize().intValue();
                        ViewDefaults.transparency = ((TextSticker) fragment.selectedSticker).getStrokeOpcity();
                    }
                    ((TextSticker) currentEditSticker).setStrokeEnable(isEnable);
                    fragment.stickerView.invalidate();
                    fragment.applyStickerChange(11, currentEditSticker);
                }
            }
        }
    }

    public final void showProDialog() {
        // Any failure while building or showing the dialog is caught and printed, so the editor
        // keeps running without the dialog.
        try {
            // The dialog is not built when the activity is gone or the fragment is detached, since
            // inflating and showing it needs a live window.
            if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;
            View view = baseActivity.getLayoutInflater().inflate(R.layout.dialog_pro_multi_page, null);
            View btnPurchase = view.findViewById(R.id.btnPurchase);
            View btnCloseDialog = view.findViewById(R.id.btnCloseDialog);

            AlertDialogBuilder builder = new AlertDialogBuilder(baseActivity);
            builder.setView(view);
            // The dialog cannot be cancelled or closed by touching outside it. It closes only
            // through the close button, the purchase button or the key listener.
            builder.setCancelable(false);
            AlertDialog2 dialog = builder.create();

            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);

                if (dialog.getWindow() != null) {
                    // A colour int of 0 is fully transparent, so only the inflated layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }

                if (btnCloseDialog != null) {
                    btnCloseDialog.setOnClickListener(new DismissOnClickListener(dialog, 5));
                }

                if (btnPurchase != null) {
                    btnPurchase.setOnClickListener(new ProDialogClickListener(this, dialog, 1));
                }

                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                // The resize runs after show(), with 0.5f for both factors.
                AppUtils2.resizeDialog(baseActivity, dialog, 0.5f, 0.5f);
                dialog.setOnKeyListener(new BackKeyListener(5));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the open option panel and hands touch and zoom back to the editor canvas.
     */
    public final void resetView() {
        if (!isReady()) return;

        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }

        // -1 is the same value panelType starts with, so the editor returns to its starting panel
        // state.
        panelType = -1;

        refreshEditorState();
        CardEditorFragment fragment = (CardEditorFragment) getCurrentEditor();
        if (fragment.zoomLayout != null) {
            fragment.zoomLayout.setZoomEnabled(true);
        }
        // The editor mode is set to -1 before updateToolbarVisibility, so the toolbar is updated
        // for the cleared mode.
        fragment.currentMode = -1;
        fragment.updateToolbarVisibility();

        if (fragment.overlayContainer != null) {
            // The task is posted to the overlay container's message queue, so it runs after the
            // current UI work finishes rather than inside this call.
            fragment.overlayContainer.post(new DeferredFragmentTask(fragment, 19));
        }

        ((CardEditorFragment) getCurrentEditor()).setStickersTouchEnabled(true);
        ((CardEditorFragment) getCurrentEditor()).isTouchBlocked = false;
    }

    public final void applyStrokeStyle(int style) {
        if (!isReady()) return;
        CardEditorFragment fragment = ((CardEditorFragment) getCurrentEditor());

        if (fragment.stickerView != null) {
            Sticker currentSticker = fragment.stickerView.getCurrentSticker();
            if (currentSticker == null) return;
            if (currentSticker instanceof TextSticker) {
                // Styles 1, 2 and 3 each set exactly one of the three paddings to 1 and the others
                // to 0. Any other value leaves ViewDefaults as it was, but is still passed to the
                // sticker.
                switch (style) {
                    case 1:
                        ViewDefaults.paddingLeft = 1;
                        ViewDefaults.paddingTop = 0;
                        ViewDefaults.paddingRight = 0;
                        break;
                    case 2:
                        ViewDefaults.paddingLeft = 0;
                        ViewDefaults.paddingTop = 1;
                        ViewDefaults.paddingRight = 0;
                        break;
                    case 3:
                        ViewDefaults.paddingLeft = 0;
                        ViewDefaults.paddingTop = 0;
                        ViewDefaults.paddingRight = 1;
                        break;
                    default:
                        break;
                }
                ((TextSticker) currentSticker).setStrokeStyle(style);
                ((TextSticker) currentSticker).resizeText();
                fragment.stickerView.invalidate();
                fragment.applyStickerChange(11, currentSticker);
            }
        }
    }

    public final void moveUp() {
        if (!isReady()) return;
        CardEditorFragment fragment = (CardEditorFragment) getCurrentEditor();

        CustomImageView imageView = fragment.customImageView;
        if (imageView != null) {
            if (!imageView.isLocked) {
                // This adds 4 to Y, and in view coordinates Y grows downward. A locked image is
                // not moved, but its border view is still reset.
                imageView.setY(imageView.getY() + 4.0f);
                imageView.invalidate();
            }
            fragment.resetBorderView();
        } else {
            // When the fragment is dirty or no sticker is selected, nothing moves and the unlock
            // tooltip is shown.
            if (!fragment.isDirty && fragment.selectedSticker != null) {
                if (fragment.selectedSticker.isStickerLock()) {
                    // hasBackgroundChange makes the unlock tooltip show once. It is cleared only
                    // when a move is allowed, so the next blocked move shows it again.
                    if (!fragment.hasBackgroundChange) {
                        fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                        fragment.hasBackgroundChange = true;
                    }
                    return;
                } else {
                    fragment.hasBackgroundChange = false;
                }
                Sticker sticker = fragment.selectedSticker;

                // Image stickers live in imageStickerView and every other type in stickerView, so
                // the nudge must go to the view that holds the selected sticker.
                if (sticker instanceof ImageSticker) {
                    StickerView stickerView = fragment.imageStickerView;
                    if (stickerView != null) {
                        stickerView.nudgeVertically();
                    }
                } else {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeVertically();
                    }
                }
            } else {
                if (!fragment.hasBackgroundChange) {
                    fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                    fragment.hasBackgroundChange = true;
                }
            }
        }
    }

    // Collects the used features per category into comma separated lists.
    public final void collectFeatureTags(ArrayList<String> drawList, ArrayList textureUris, ArrayList<String> textEffects,
                                    ArrayList<String> imageEffects, ArrayList<String> frameEffects,
                                    ArrayList<String> bgVals, ArrayList<String> drawFeatures) {
        // All five lists are cleared first, so each call rebuilds them only from the arguments
        // passed in.
        this.lastText = "";
        this.imageFeatureList = "";
        this.bgFeatureList = "";
        this.frameFeatureList = "";
        this.drawFeatureList = "";

        // drawList and textureUris are read by the same index, so a non-null textureUris must be
        // at least as long as drawList. Duplicate names are skipped along with their drawable.
        for (int i = 0; i < drawList.size(); i++) {
            if (this.loadedTextureNames != null && !this.loadedTextureNames.contains(drawList.get(i))) {
                this.loadedTextureNames.add(drawList.get(i));
                // A name is kept even when its drawable is null, so loadedTextures can end up
                // shorter than loadedTextureNames. The two lists need not line up by index.
                if (textureUris != null && textureUris.get(i) != null) {
                    this.loadedTextures.add((Drawable) textureUris.get(i));
                }
            }
        }

        // Each known tag is added once, in the order it first appears, joined by ", ". Input
        // "text_shadow", "text_effect", "text_shadow" gives "text_shadow, text_effect". Unknown
        // tags are ignored. Null lists or null elements throw.
        Iterator textIterator = textEffects.iterator();
        while (textIterator.hasNext()) {
            String tag = (String) textIterator.next();
            // Duplicates are detected with contains() on the joined string, so a new tag must not
            // be a substring of one already in the same category.
            if (tag.equals("text_effect") && !this.lastText.contains("text_effect")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_effect");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_curve") && !this.lastText.contains("text_curve")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_curve");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_blend") && !this.lastText.contains("text_blend")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_blend");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_bullets") && !this.lastText.contains("text_bullets")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_bullets");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_gradient") && !this.lastText.contains("text_gradient")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_gradient");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_link") && !this.lastText.contains("text_link")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_link");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_stroke") && !this.lastText.contains("text_stroke")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_stroke");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_theme") && !this.lastText.contains("text_theme")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_theme");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_shadow") && !this.lastText.contains("text_shadow")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_shadow");
                this.lastText = sb.toString();
            }
            if (tag.equals("text_border") && !this.lastText.contains("text_border")) {
                String joined = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("text_border");
                this.lastText = sb.toString();
            }
        }
        Iterator imageIterator = imageEffects.iterator();
        while (imageIterator.hasNext()) {
            String tag = (String) imageIterator.next();
            if (tag.equals("img_filter") && !this.imageFeatureList.contains("img_filter")) {
                String joined = this.imageFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("img_filter");
                this.imageFeatureList = sb.toString();
            }
            if (tag.equals("img_blur") && !this.imageFeatureList.contains("img_blur")) {
                String joined = this.imageFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("img_blur");
                this.imageFeatureList = sb.toString();
            }

            if (tag.equals("img_mask") && !this.imageFeatureList.contains("img_mask")) {
                String joined = this.imageFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("img_mask");
                this.imageFeatureList = sb.toString();
            }

            if (tag.equals("img_blend") && !this.imageFeatureList.contains("img_blend")) {
                String joined = this.imageFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("img_blend");
                this.imageFeatureList = sb.toString();
            }

            if (tag.equals("img_link") && !this.imageFeatureList.contains("img_link")) {
                String joined = this.imageFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("img_link");
                this.imageFeatureList = sb.toString();
            }

            if (tag.equals("img_border") && !this.imageFeatureList.contains("img_border")) {
                String joined = this.imageFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("img_border");
                this.imageFeatureList = sb.toString();
            }

            if (tag.equals("img_effect") && !this.imageFeatureList.contains("img_effect")) {
                String joined = this.imageFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("img_effect");
                this.imageFeatureList = sb.toString();
            }
        }
        Iterator frameIterator = frameEffects.iterator();
        while (frameIterator.hasNext()) {
            String tag = (String) frameIterator.next();
            if (tag.equals("frame_filter") && !this.frameFeatureList.contains("frame_filter")) {
                String joined = this.frameFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("frame_filter");
                this.frameFeatureList = sb.toString();
            }
            if (tag.equals("frame_blur") && !this.frameFeatureList.contains("frame_blur")) {
                String joined = this.frameFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("frame_blur");
                this.frameFeatureList = sb.toString();
            }
            if (tag.equals("frame_blend") && !this.frameFeatureList.contains("frame_blend")) {
                String joined = this.frameFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("frame_blend");
                this.frameFeatureList = sb.toString();
            }
        }
        Iterator bgIterator = bgVals.iterator();
        while (bgIterator.hasNext()) {
            String tag = (String) bgIterator.next();
            if (tag.equals("bg_filter") && !this.bgFeatureList.contains("bg_filter")) {
                String joined = this.bgFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("bg_filter");
                this.bgFeatureList = sb.toString();
            }
            if (tag.equals("bg_blur") && !this.bgFeatureList.contains("bg_blur")) {
                String joined = this.bgFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("bg_blur");
                this.bgFeatureList = sb.toString();
            }
            if (tag.equals("bg_blend") && !this.bgFeatureList.contains("bg_blend")) {
                String joined = this.bgFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("bg_blend");
                this.bgFeatureList = sb.toString();
            }
            if (tag.equals("bg_effect") && !this.bgFeatureList.contains("bg_effect")) {
                String joined = this.bgFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("bg_effect");
                this.bgFeatureList = sb.toString();
            }
            if (tag.equals("bg_gradient") && !this.bgFeatureList.contains("bg_gradient")) {
                String joined = this.bgFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("bg_gradient");
                this.bgFeatureList = sb.toString();
            }
            if (tag.equals("bg_border") && !this.bgFeatureList.contains("bg_border")) {
                String joined = this.bgFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("bg_border");
                this.bgFeatureList = sb.toString();
            }
        }
        Iterator drawIterator = drawFeatures.iterator();
        while (drawIterator.hasNext()) {
            String tag = (String) drawIterator.next();
            // Dedup is by substring here too, so a tag containing "draw" added before it would
            // stop "draw" from being listed.
            if (tag.equals("draw") && !this.drawFeatureList.contains("draw")) {
                String joined = this.drawFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("draw");
                this.drawFeatureList = sb.toString();
            }
            if (tag.equals("pictogram") && !this.drawFeatureList.contains("pictogram")) {
                String joined = this.drawFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("pictogram");
                this.drawFeatureList = sb.toString();
            }
            if (tag.equals("brand_kit") && !this.drawFeatureList.contains("brand_kit")) {
                String joined = this.drawFeatureList;
                StringBuilder sb = new StringBuilder();
                sb.append(joined);
                sb.append(joined.isEmpty() ? "" : ", ");
                sb.append("brand_kit");
                this.drawFeatureList = sb.toString();
            }
        }
    }

    /**
     * Returns the selected image or sticker to its fitted or default position. Locked stickers and
     * a dirty editor get the tooltip instead.
     */
    public final void resetPosition() {
        if (!isReady()) return;
        CardEditorFragment bitmapDrawable = (CardEditorFragment) getCurrentEditor();

        if (bitmapDrawable.customImageView != null) {
            if (!bitmapDrawable.isDirty) {
                // Auto-fit only happens when the fragment is not dirty. Otherwise the unlock
                // tooltip is shown instead.
                bitmapDrawable.autoFitImage(bitmapDrawable.customImageView);
                BorderView borderView = bitmapDrawable.borderView;
                if (borderView != null) {
                    borderView.showBorder = false;
                    for (ImageView imageView : borderView.handles) {
                        // The handles are hidden and also moved to (-100, -100), left of and above
                        // the view origin.
                        imageView.setX(-100.0f);
                        imageView.setY(-100.0f);
                    }
                    borderView.invalidate();
                }
            } else {
                if (!bitmapDrawable.hasBackgroundChange && bitmapDrawable.isAdded()) {
                    bitmapDrawable.showTooltip(bitmapDrawable.getString(R.string.tool_tip_to_unlock_position));
                    bitmapDrawable.hasBackgroundChange = true;
                }
            }
        } else {
            if (!bitmapDrawable.isDirty && bitmapDrawable.selectedSticker != null) {
                if (bitmapDrawable.selectedSticker.isStickerLock()) {
                    if (!bitmapDrawable.hasBackgroundChange && bitmapDrawable.isAdded()) {
                        bitmapDrawable.showTooltip(bitmapDrawable.getString(R.string.tool_tip_to_unlock_position));
                        bitmapDrawable.hasBackgroundChange = true;
                    }
                    return;
                } else {
                    bitmapDrawable.hasBackgroundChange = false;
                }
                if (bitmapDrawable.stickerView != null && !(bitmapDrawable.selectedSticker instanceof ImageSticker)) {

                    // The code passed to applyStickerChange follows the sticker type: 11 for text
                    // (as in the stroke methods), 7 for StickerDrawable, 18 for
                    // GridStickerDrawable and 3 for ImageSticker.
                    if (bitmapDrawable.selectedSticker instanceof TextSticker) {
                        // The sticker is reset and refreshed before getCurrentSticker is read, so
                        // the recorded change holds the reset state.
                        bitmapDrawable.stickerView.resetCurrentSticker(false);
                        bitmapDrawable.stickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(11, bitmapDrawable.stickerView.getCurrentSticker());
                    } else if (bitmapDrawable.selectedSticker instanceof StickerDrawable) {
                        bitmapDrawable.stickerView.resetCurrentSticker(false);
                        bitmapDrawable.stickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(7, bitmapDrawable.stickerView.getCurrentSticker());
                    } else if (bitmapDrawable.selectedSticker instanceof GridStickerDrawable) {
                        bitmapDrawable.stickerView.resetCurrentSticker(false);
                        bitmapDrawable.stickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(18, bitmapDrawable.stickerView.getCurrentSticker());
                    }
                } else if (bitmapDrawable.selectedSticker instanceof ImageSticker) {
                    if (bitmapDrawable.imageStickerView != null) {
                        bitmapDrawable.imageStickerView.resetCurrentSticker(false);
                        bitmapDrawable.imageStickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(3, bitmapDrawable.imageStickerView.getCurrentSticker());
                    }
                }
            } else {
                // This tooltip path has extra guards: the fragment must be user-visible, its
                // activity alive, and the fragment added.
                if (!bitmapDrawable.hasBackgroundChange && bitmapDrawable.getUserVisibleHint() && AppUtils2.isContextAlive(bitmapDrawable.activity) && bitmapDrawable.isAdded()) {
                    bitmapDrawable.showTooltip(bitmapDrawable.getString(R.string.tool_tip_to_unlock_position));
                    bitmapDrawable.hasBackgroundChange = true;
                }
            }
        }
    }

    public final void saveImage(String message) {
        // Nothing is shown without templateView2 or for a null message.
        if (templateView2 == null || message == null) {
            return;
        }
        // An empty message is skipped. Any other message is shown as a delayed toast over
        // templateView2.
        if (message.length() > 0) {
            AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, templateView2, null, message);
        }
    }

    public final void moveLeft() {
        if (!isReady()) return;
        CardEditorFragment fragment = ((CardEditorFragment) getCurrentEditor());

        CustomImageView imageView = fragment.customImageView;
        if (imageView != null) {
            if (!imageView.isLocked) {
                // A step of 4 on X, the same size as the other move methods.
                imageView.setX(imageView.getX() - 4.0f);
                imageView.invalidate();
            }
            fragment.resetBorderView();
        } else if (!fragment.isDirty) {
            if (fragment.selectedSticker != null && fragment.selectedSticker.isStickerLock()) {
                if (!fragment.hasBackgroundChange) {
                    fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                    fragment.hasBackgroundChange = true;
                }
            } else {
                // The tooltip flag is cleared even when no sticker is selected, and then no branch
                // below moves anything.
                fragment.hasBackgroundChange = false;

                // Text, drawable and grid stickers are nudged in stickerView, image stickers in
                // imageStickerView. Any other sticker type is left alone.
                if (fragment.selectedSticker != null && fragment.selectedSticker instanceof TextSticker) {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                } else if (fragment.selectedSticker != null && fragment.selectedSticker instanceof StickerDrawable) {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                } else if (fragment.selectedSticker != null && fragment.selectedSticker instanceof ImageSticker) {
                    StickerView stickerView = fragment.imageStickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                } else if (fragment.selectedSticker != null && fragment.selectedSticker instanceof GridStickerDrawable) {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                }
            }
        } else if (!fragment.hasBackgroundChange) {
            fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
            fragment.hasBackgroundChange = true;
        }
    }

    public final void updateButtonVisibility() {
        if (undoIcon != null) undoIcon.setVisibility(View.VISIBLE);
        if (redoIcon != null) redoIcon.setVisibility(View.VISIBLE);
        // INVISIBLE keeps these icons' space in the layout, unlike GONE, so undo and redo stay in
        // place.
        if (thirdIcon != null) thirdIcon.setVisibility(View.INVISIBLE);
        if (fourthIcon != null) {
            fourthIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the selected image or sticker 4 to the right. A locked item or a dirty editor gets the
     * unlock tooltip instead.
     */
    public final void moveRight() {
        if (!isReady()) return;
        CardEditorFragment fragment = (CardEditorFragment) getCurrentEditor();
        CustomImageView imageView = fragment.customImageView;
        if (imageView != null) {
            if (!imageView.isLocked) {
                imageView.setX(imageView.getX() + 4.0f);
                imageView.invalidate();
            }
            fragment.resetBorderView();
        } else {
            if (!fragment.isDirty && fragment.selectedSticker != null && fragment.stickerView != null) {
                if (fragment.selectedSticker.isStickerLock()) {
                    if (!fragment.hasBackgroundChange) {
                        fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                        fragment.hasBackgroundChange = true;
                    }
                    return;
                } else {
                    fragment.hasBackgroundChange = false;
                }
                // An image sticker goes to imageStickerView. Every other type falls back to
                // stickerView, which the outer check already requires to be non-null.
                if (fragment.imageStickerView != null && fragment.selectedSticker != null && fragment.selectedSticker instanceof ImageSticker) {
                    fragment.imageStickerView.nudgeRight();
                } else if (fragment.stickerView != null) {
                    fragment.stickerView.nudgeRight();
                }
            } else {
                if (!fragment.hasBackgroundChange) {
                    fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                    fragment.hasBackgroundChange = true;
                }
            }
        }

    }

    // Logs the chosen export ratio, format and quality.
    public final void logExport(String ratio) {
        Bundle bundle = new Bundle();
        Logger4.exportRatio = ratio;

        // For any format other than 1, 2 or 3, the Logger4 format and quality fields keep their
        // previous values and are logged again.
        int format = exportFormat;
        if (format == 1) {
            Logger4.exportFormat = "jpeg";
            // Only quality 2 counts as hd. Every other value, including the default 1, is logged
            // as normal.
            if (exportQuality == 2) {
                Logger4.exportQuality = "hd";
            } else {
                Logger4.exportQuality = "normal";
            }
        } else if (format == 2) {
            Logger4.exportFormat = "png";
            if (exportQuality == 2) {
                Logger4.exportQuality = "hd";
            } else {
                Logger4.exportQuality = "normal";
            }
        } else if (format == 3) {
            Logger4.exportFormat = "pdf";
            if (exportQuality == 2) {
                Logger4.exportQuality = "hd";
            } else {
                Logger4.exportQuality = "normal";
            }
        }
        bundle.putString("export_format", Logger4.exportFormat);
        bundle.putString("export_quality", Logger4.exportQuality);
        AnalyticsLogger.logEvent(bundle, "ratio", Logger4.exportRatio, "menu_save", bundle);
    }

    public ConstraintLayout constraintRoot;
    public ImageView canvasZoomInButton;
    public ImageView canvasZoomOutButton;
    public ImageView deleteView;
    public LinearLayoutCompat addDrawingButton;
    public LinearLayoutCompat brandKitButton;
    public EditorToolbar alHelper2;
    public RelativeLayout canvasContainer;
    public ImageView lockView;
    public AdjustFilter layerControllerC;
    public AdjustFilter colorPickerB;
    public ImageView adjustImageView;
    public LinearLayoutCompat adjustLayout;
    public ImageView alignButton;
    public ImageView alignIcon;
    public LinearLayoutCompat fontOptionsLayout;
    public LinearLayoutCompat linkOptionsLayout;
    public CanvasResizeFragment2 stickerPageFragment;
    public float currentScale;

    /**
     * Feature types 1 to 3 each clear their own show-me flag, so that dialog will not be offered
     * again. Any other type shows the layout's default content and clears no flag.
     */
    public final void showWhatsNewDialog(int featureType) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }

        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_whats_new_feature, null);
        CardView btnShowMe = dialogView.findViewById(R.id.btnShowMe);
        ImageView btnClose = dialogView.findViewById(R.id.btnClose);
        ImageView imgDialog = dialogView.findViewById(R.id.imgDialog);
        TextView txtTitle = dialogView.findViewById(R.id.txtDialogTitle);
        TextView txtSubtitle = dialogView.findViewById(R.id.txtDialogSubTitle);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(dialogView);
        // The dialog is shown before its window is styled and resized to half the screen in each
        // direction.
        dialog.show();

        if (dialog.getWindow() != null) {
            AnalyticsLogger.applyWindowColor(0, dialog.getWindow());
        }
        // Touching outside does not dismiss; the close button and the key listener handle that.
        dialog.setCanceledOnTouchOutside(false);

        AppUtils2.resizeDialog(activity, dialog, 0.5f, 0.5f);
        if (txtTitle!=null && txtSubtitle!=null) {
            if (featureType == 1) {

                // Show this feature dialog only once
                AppStateStore store = AppStateStore.getInstance();
                store.editor.putBoolean("hylink_show_me_dialog", false);
                store.editor.apply();

                StringUtils.setText(activity, R.string.link, txtTitle);
                StringUtils.setText(activity, R.string.link_note, txtSubtitle);
                imgDialog.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.img_whats_new_hylink));

            } else if (featureType == 2) {
                AppStateStore store = AppStateStore.getInstance();
                store.editor.putBoolean("ai_remover_show_me_dialog", false);
                store.editor.apply();

                StringUtils.setText(activity, R.string.remove_background, txtTitle);
                StringUtils.setText(activity, R.string.remove_background_note, txtSubtitle);
                imgDialog.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.img_whats_new_ai_remover));

            } else if (featureType == 3) {
                AppStateStore store = AppStateStore.getInstance();
                store.editor.putBoolean("canvas_resize_show_me_dialog", false);
                store.editor.apply();

                StringUtils.setText(activity, R.string.canvas_resize, txtTitle);
                StringUtils.setText(activity, R.string.canvas_resize_note, txtSubtitle);
                imgDialog.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.img_whats_new_canvas_resize));
            }
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(new ClickDispatcher4(dialog, 21));
        }

        if (btnShowMe != null) {
            btnShowMe.setOnClickListener(new CardClickHandler(this, featureType, 2, dialog));
        }

        dialog.setOnKeyListener(new BackKeyListener(3));
    }

    /**
     * action 1 rotates about X, 2 about Y, and 3 in the view plane. Any other value does nothing.
     * While a custom image view is active, the angle goes to its border instead of to a sticker.
     */
    public final void rotateSticker(float angle, int action) {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            if (k.customImageView != null) {
                BorderView borderView = k.borderView;
                if (borderView != null) {
                    ViewDefaults.arcAngle = angle;
                    borderView.isRotated = true;
                    if (borderView.targetView != null) {
                        // The transform is prepared before drawMatrix is reset to baseMatrix.
                        // Rotating a fresh copy of the base makes the angle absolute, so repeating
                        // 30 still gives 30 degrees, not 60.
                        borderView.prepareTransform();
                        Matrix matrix = borderView.drawMatrix;
                        matrix.set(borderView.baseMatrix);
                        // The border rotates about its midpoint, so the frame turns in place
                        // around its centre.
                        PointF pointF = borderView.midPoint;
                        matrix.postRotate(angle, pointF.x, pointF.y);
                        borderView.targetView.setRotation(angle);
                        borderView.invalidate();
                    }
                }
            } else if (k.isDirty || k.selectedSticker == null) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else if (k.selectedSticker.isStickerLock()) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else {
                k.hasBackgroundChange = false;
                StickerView mainStickerView = k.stickerView;
                if (mainStickerView != null && !(k.selectedSticker instanceof ImageSticker)) {
                    Sticker sticker = k.selectedSticker;
                    // For text and grid stickers only the in-plane angle is stored in
                    // ViewDefaults. X and Y tilts are applied but not stored for them.
                    if (sticker instanceof TextSticker) {
                        if (action == 1) {
                            mainStickerView.rotateCurrentStickerX(angle);
                        } else if (action == 2) {
                            mainStickerView.rotateCurrentStickerY(angle);
                        } else if (action == 3) {
                            ViewDefaults.textStickerRotation = angle;
                            mainStickerView.rotateCurrentSticker(angle);
                        }
                    } else if (sticker instanceof StickerDrawable) {
                        if (action == 1) {
                            ViewDefaults.stickerRotationX = angle;
                            mainStickerView.rotateCurrentStickerX(angle);
                        } else if (action == 2) {
                            ViewDefaults.stickerRotationY = angle;
                            mainStickerView.rotateCurrentStickerY(angle);
                        } else if (action == 3) {
                            ViewDefaults.stickerRotation = angle;
                            mainStickerView.rotateCurrentSticker(angle);
                        }
                    } else if (sticker instanceof GridStickerDrawable) {
                        if (action == 1) {
                            mainStickerView.rotateCurrentStickerX(angle);
                        } else if (action == 2) {
                            mainStickerView.rotateCurrentStickerY(angle);
                        } else if (action == 3) {
                            ViewDefaults.gridStickerRotation = angle;
                            mainStickerView.rotateCurrentSticker(angle);
                            k.stickerView.postInvalidate();
                        }
                    }
                } else if (k.selectedSticker instanceof ImageSticker) {
                    mainStickerView = k.imageStickerView;
                    if (mainStickerView != null) {
                        mainStickerView.rotateCurrentSticker(angle);
                        k.imageStickerView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Any failure while showing the sheet is only logged, so a failed show leaves the editor
     * unchanged.
     */
    public final void showOrientationSheet() {
        try {
            if (!AppUtils2.isContextAlive(context) || !isAdded()) {
                return;
            }
            Bundle bundle = new Bundle();
            BottomSheetLinkFragment bottomSheetFragment = new BottomSheetLinkFragment();
            bottomSheetFragment.setArguments(bundle);

            Bundle args = new Bundle();
            args.putInt("orientation", 1);
            // A freshly built fragment is never added yet, so this check always passes. The first
            // argument bundle is replaced here by args.
            if (!bottomSheetFragment.isAdded()) {
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.stickerEditor = this;
                bottomSheetFragment.setArguments(args);
                bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "x3");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The old bitmap and colour are cleared first, with 0 giving a transparent background, so
     * nothing of the previous background shows under the new one.
     */
    public final void updateBackgroundImage(Integer color, GradientColor gradientColor, String texture, Integer textureType) {
        AppCompatImageView appCompatImageView = this.borderImage;
        if (appCompatImageView != null) {
            appCompatImageView.setImageBitmap(null);
            this.borderImage.setBackgroundColor(Color.TRANSPARENT);
            if (isCardEditor()) {
                ((CardEditorFragment) getCurrentEditor()).applyBorder(color, gradientColor, texture, textureType, this.borderImage);
            }
        }
    }

    /**
     * Only a visible, unlocked text sticker is resized. Any other sticker type is ignored without
     * a tooltip.
     */
    public final void setTextSize(int size) {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            if (k.isDirty) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else {
                StickerView mainStickerView = k.stickerView;
                if (mainStickerView != null && mainStickerView.getCurrentSticker() != null) {
                    Sticker currentSticker = k.stickerView.getCurrentSticker();
                    // A null, hidden or locked sticker counts as locked for this check and shows
                    // the same unlock tooltip.
                    if (currentSticker == null || !currentSticker.isStickerVisible() || currentSticker.isStickerLock()) {
                        if (!k.hasBackgroundChange) {
                            k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                            k.hasBackgroundChange = true;
                        }
                    } else {
                        k.hasBackgroundChange = false;
                        if (currentSticker instanceof TextSticker) {
                            ViewDefaults.textSize = size;
                            TextSticker textSticker = (TextSticker) currentSticker;
                            // The new size is stored as the maximum size before the text is refit.
                            // isInitialDraw is cleared so the next redraw keeps the resized text.
                            textSticker.setMaxTextSize(ViewDefaults.textSize);
                            textSticker.setUpdatedTextSize(true);
                            textSticker.resizeText();
                            mainStickerView = k.stickerView;
                            mainStickerView.isInitialDraw = false;
                            mainStickerView.postInvalidate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces page index and republishes all pages. An index outside 0..size-1, an empty or null
     * list, or a null project makes this a no-op. If multiPageData is null, the list entry is
     * still replaced but nothing is published or queued.
     */
    public final void setJsonObjectAt(int index, SavedProject savedProject) {
        ArrayList arrayList = this.fragmentList;
        if (arrayList != null && arrayList.size() > 0 && index >= 0 && index < arrayList.size() && savedProject != null) {
            arrayList.set(index, savedProject);
            MultiPageJsonList multiPageJsonList = this.multiPageData;
            if (multiPageJsonList != null) {
                // fragmentList itself is handed over as the page list, so the session and this
                // fragment share one list object.
                multiPageJsonList.setJsonListObjArrayList(arrayList);
                int editId = this.reEditId;
                MultiPageJsonList pageData = this.multiPageData;
                // The session gets the page list and edit id before the save is queued, so it
                // already holds the new pages when the request goes in.
                EditorSession.getInstance().setMultiPageJsonList(pageData);
                EditorSession.getInstance().setReEditId(editId);
                // Queue a unique background auto-save of the updated pages
                androidx.work.OneTimeWorkRequest job = new androidx.work.OneTimeWorkRequest.Builder(AutoSaveWorker.class)
                        .addTag("auto_save_worker_request").build();
                Context activity = context;
                Preconditions2.checkNotNullParameter(activity, "context");
                // KEEP makes this unique work: if a request named "auto_save_worker_request"
                // already exists, this new one is dropped rather than queued again.
                androidx.work.WorkManager.getInstance(activity).enqueueUniqueWork("auto_save_worker_request", androidx.work.ExistingWorkPolicy.KEEP, job);
            }
        }
    }

    /**
     * The flag, the enabled state and the icon change together, so the copy button's look matches
     * its state.
     */
    public final void disableCopyButton() {
        ImageView view = backgroundView;
        if (view != null) {
            isCopyEnabled = false;
            view.setEnabled(false);
            backgroundView.setImageResource(R.drawable.ic_editor_copy_disable);
        }
    }

    /**
     * Moves the selection up by 4 pixels per call. A move-locked custom image is not moved, but
     * its border is still reset.
     */
    public final void nudgeStickerUp() {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            CustomImageView customImageView = k.customImageView;
            if (customImageView != null) {
                new Matrix();
                if (!customImageView.isMoveLocked) {
                    customImageView.setY(customImageView.getY() - 4.0f);
                    customImageView.invalidate();
                }
                k.resetBorderView();
            } else if (k.isDirty || k.selectedSticker == null) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else if (k.selectedSticker.isStickerLock()) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else {
                k.hasBackgroundChange = false;
                // Image stickers live in a separate view, so they must be moved there rather than
                // in stickerView.
                if (k.selectedSticker instanceof ImageSticker) {
                    k.imageStickerView.moveStickerUp();
                } else {
                    k.stickerView.moveStickerUp();
                }
            }
        }
    }

    /**
     * 128 dims a button at its zoom limit and 255 restores it. Only the look changes: the button
     * stays clickable. With no zoom layout, neither button changes.
     */
    public final void updateZoomButtons(ZoomLayout zoomLayout, float zoomLevel) {
        ImageView zoomInButton = canvasZoomInButton;
        if (zoomInButton != null) {
            if (zoomLayout != null) {
                zoomInButton.setImageAlpha(zoomLevel >= zoomLayout.getMaxZoom() ? 128 : 255);
            }
        }
        ImageView zoomOutButton = canvasZoomOutButton;
        if (zoomOutButton != null) {
            if (zoomLayout != null) {
                zoomOutButton.setImageAlpha(zoomLevel <= zoomLayout.getMinZoom() ? 128 : 255);
            }
        }
    }

    /**
     * A null or empty item list disables the lock-all button (btnLock) and shows its disabled icon.
     */
    public final void updateLayerButton() {
        if (deleteView != null) {
            ArrayList items = itemList;
            if (items == null || items.size() <= 0) {
                deleteView.setEnabled(false);
                deleteView.setImageResource(R.drawable.ic_editor_layer_disable);
            } else {
                deleteView.setEnabled(true);
                deleteView.setImageResource(R.drawable.ic_editor_layer);
            }
        }
    }

    /**
     * Options 1 and 2 need the ad-free purchase. Without it, a valid activity is sent to the
     * premium screen with a come_from tag naming the picker. Any other option except 4 does
     * nothing.
     */
    public final void openColorPicker(int i, String str) {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            switch (i) {
                case 1:
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        k.removeOverlayView();
                        k.showColorDialog(12);
                        return;
                    } else if (AppUtils2.isContextAlive(k.context)) {
                        Bundle bundle = new Bundle();
                        // The extra parameter is passed on only when it is non-empty.
                        if (str != null && !str.isEmpty()) {
                            bundle.putString("extra_parameter_2", str);
                        }
                        bundle.putString("come_from", "s_color_pick");
                        k.openPremiumScreen(bundle);
                        return;
                    } else {
                        return;
                    }
                case 2:
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        k.showColorPicker(12);
                        return;
                    } else if (AppUtils2.isContextAlive(k.context)) {
                        Bundle bundle = new Bundle();
                        if (str != null && !str.isEmpty()) {
                            bundle.putString("extra_parameter_2", str);
                        }
                        bundle.putString("come_from", "c_color_pick");
                        k.openPremiumScreen(bundle);
                        return;
                    } else {
                        return;
                    }
                // -2 is written to both the shared default and the current sticker, so later
                // stickers start from the same value.
                case 4:
                    k.removeOverlayView();
                    ViewDefaults.selectedColor = -2;
                    k.setStickerColor(-2);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Panel codes 3, 6, 7, 10 and 11 open at most one fragment. Asking again for the panel that is
     * already current finds it by its class-name tag and passes it the new bundle. If no such
     * fragment is found, nothing happens.
     */
    public final void switchToolPanel(int panelType, Bundle bundle) {
        switch (panelType) {
            case 3:
                if (this.currentPanelType != 3) {
                    this.currentPanelType = 3;
                    TextEditFragment textFragment = new TextEditFragment();
                    textFragment.editorListener = this;
                    textFragment.autoFitEnabled = exportEnabled;
                    textFragment.setArguments(bundle);
                    openFragment(textFragment);
                    return;
                } else if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        TextEditFragment existingText = (TextEditFragment) supportFragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (existingText != null) {
                            existingText.restoreState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Cases 4 and 8 launch an activity every time, even if the panel type is already
            // current. Both use request code 1712, so the result cannot tell them apart.
            case 4:
                this.currentPanelType = 4;
                // Logo sticker type 6 opens the My Art screen instead of the sticker picker, and
                // does not pass the sticker_replace flag.
                if (ViewDefaults.zoomLevel == 6) {
                    Intent intent;
                    if (isLargeDevice) {
                        intent = new Intent(context, MyArtActivityTab.class);
                    } else {
                        intent = new Intent(context, MyArtActivity.class);
                    }
                    Bundle extras = new Bundle();
                    extras.putInt("orientation", 1);
                    extras.putInt("logo_sticker_type", ViewDefaults.zoomLevel);
                    intent.putExtra("bundle", extras);
                    startActivityForResult(intent, 1712);
                    return;
                } else {
                    Intent intent;
                    if (isLargeDevice) {
                        intent = new Intent(context, StickerActivityTab.class);
                    } else {
                        intent = new Intent(context, StickerActivity.class);
                    }
                    Bundle extras = new Bundle();
                    extras.putInt("orientation", 1);
                    extras.putBoolean("sticker_replace", isStickerReplace);
                    extras.putInt("logo_sticker_type", ViewDefaults.zoomLevel);
                    intent.putExtra("bundle", extras);
                    startActivityForResult(intent, 1712);
                    return;
                }
            case 6:
                if (this.currentPanelType != 6) {
                    this.currentPanelType = 6;
                    StickerEditFragment2 stickerFragment = new StickerEditFragment2();
                    stickerFragment.listener = this;
                    stickerFragment.setArguments(bundle);
                    openFragment(stickerFragment);
                    return;
                } else if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        StickerEditFragment2 existingSticker = (StickerEditFragment2) supportFragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (existingSticker != null) {
                            existingSticker.restoreState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Width and height stay 0 when the current editor is not a card editor or has no
            // project.
            case 7:
                if (this.currentPanelType != 7) {
                    float width = 0.0f;
                    float height = 0.0f;
                    if (isCardEditor()) {
                        SavedProject project = ((CardEditorFragment) getCurrentEditor()).backgroundInfo;
                        if (project != null) {
                            width = project.getWidth();
                        }
                        SavedProject project2 = ((CardEditorFragment) getCurrentEditor()).backgroundInfo;
                        if (project2 != null) {
                            height = project2.getHeight();
                        }
                    }
                    Bundle args = new Bundle();
                    EditorMainFragment2 mainFragment = new EditorMainFragment2();
                    mainFragment.listener = this;
                    mainFragment.extraItems = this.colorSamples;
                    String prefixText = ViewDefaults.prefixText;
                    // The extra tabs (Blur, Scale, ...) show if the page has a background image or
                    // texture, as EditorMainFragment2.setUserVisibleHint decides.
                    boolean showE = false;
                    if (prefixText == null || prefixText.isEmpty()) {
                        String valueText = ViewDefaults.valueText;
                        if (valueText != null && !valueText.isEmpty()) {
                            showE = true;
                        }
                    } else {
                        showE = true;
                    }
                    mainFragment.showExtraTabs = showE;
                    args.putFloat("sample_width", width);
                    args.putFloat("sample_height", height);
                    mainFragment.setArguments(args);
                    openFragment(mainFragment);
                    return;
                } else if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        EditorMainFragment2 existingMain = (EditorMainFragment2) supportFragmentManager.findFragmentByTag(EditorMainFragment2.class.getName());
                        if (existingMain != null) {
                            String prefixText = ViewDefaults.prefixText;
                            boolean showE = false;
                            if (prefixText == null || prefixText.isEmpty()) {
                                String valueText = ViewDefaults.valueText;
                                if (valueText != null && !valueText.isEmpty()) {
                                    showE = true;
                                }
                            } else {
                                showE = true;
                            }
                            existingMain.setExtraTabsEnabled(showE);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 8:
                this.currentPanelType = 8;

                Intent intent;
                if (isLargeDevice) {
                    intent = new Intent(context, MyArtActivityTab.class);
                } else {
                    intent = new Intent(context, MyArtActivity.class);
                }

                Bundle extras = new Bundle();
                extras.putInt("orientation", 1);
                extras.putInt("logo_sticker_type", ViewDefaults.zoomLevel);
                intent.putExtra("bundle", extras);
                startActivityForResult(intent, 1712);
                return;
            // Case 9 leaves currentPanelType unchanged, so repeating it opens a new tabs fragment
            // each time.
            case 9:
                EditorTabsFragment tabsFragment = new EditorTabsFragment();
                tabsFragment.presenter = this;
                tabsFragment.setArguments(bundle);
                openFragment(tabsFragment);
                return;
            case 10:
                if (this.currentPanelType != 10) {
                    this.currentPanelType = 10;
                    PictogramOptionsFragment pictogramFragment = new PictogramOptionsFragment();
                    pictogramFragment.editorListener = this;
                    pictogramFragment.showTabs = exportEnabled;
                    pictogramFragment.setArguments(bundle);
                    openFragment(pictogramFragment);
                    return;
                } else if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        PictogramOptionsFragment existingPictogram = (PictogramOptionsFragment) supportFragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (existingPictogram != null) {
                            existingPictogram.restoreState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 11:
                if (this.currentPanelType != 11) {
                    this.currentPanelType = 11;
                    EditorMainFragment editorFragment = new EditorMainFragment();
                    editorFragment.editorCallback = this;
                    editorFragment.setArguments(bundle);
                    openFragment(editorFragment);
                    return;
                } else if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        EditorMainFragment existingEditor = (EditorMainFragment) supportFragmentManager.findFragmentByTag(EditorMainFragment.class.getName());
                        if (existingEditor != null) {
                            existingEditor.refreshOptions(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Case 12 writes into the caller's bundle, so the bundle must not be null. Nothing
            // opens when there are no pages.
            case 12:
                this.currentPanelType = 12;
                if (AppUtils2.isContextAlive(getActivity())) {
                    MultiPageJsonList pageData = this.multiPageData;
                    if (pageData != null && pageData.getJsonListObjArrayList() != null && this.multiPageData.getJsonListObjArrayList().size() > 0) {
                        bundle.putInt("current_selected_page_no", columnIndex);
                        // The page count goes into a static field before the fragment is built, so
                        // it is already set when the fragment reads it.
                        CanvasResizeFragment2.sessionCount = this.multiPageData.getJsonListObjArrayList().size();
                        CanvasResizeFragment2 pagesFragment = new CanvasResizeFragment2();
                        pagesFragment.setArguments(new Bundle());
                        this.stickerPageFragment = pagesFragment;
                        this.stickerPageFragment.host = this;
                        // This replaces the empty Bundle set two lines above, so the fragment ends
                        // up with the caller's bundle plus the selected page number.
                        this.stickerPageFragment.setArguments(bundle);
                        openFragment(stickerPageFragment);
                        return;
                    }
                    return;
                }
                return;
            default:
        }
    }

    /*
     * Hosts the editor screen and forwards most actions to the current CardEditorFragment. Each action
     * first checks isFragmentReady and then casts getCurrentEditor, so the current editor must be a
     * CardEditorFragment or the cast throws.
     */

    public Object backgroundLoader;
    public AdjustFilter colorPicker;
    public Object exposureSettings;
    public RgbFilter stickerPickerB;
    public Object opacitySettings;
    public Object bitmapCache;
    public Object opacitySettingsB;
    public Object layerSettings;
    public Object dialogHelperB;
    public LayerListAdapter editorView;
    public LinearLayout layersLayout;
    public LinearLayoutCompat addTextButton;
    public androidx.appcompat.widget.LinearLayoutCompat optionsRow;
    public TextView saveButton;
    public ScalableImageView bgImageView;
    public LinearLayoutCompat fontRow;
    public LinearLayoutCompat alignRow;
    public LinearLayoutCompat graphicsButton;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat layerRow;
    public ImageView brandKitProLabel;
    public ImageView aiRemoverProLabel;
    public ImageView toolProLabel;
    public ImageView drawingProLabel;
    public ImageView redoButton;
    public android.widget.ImageView proBadge;
    public ImageView undoButton;
    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;
    public ImageView rotateButton;
    public android.widget.ImageView closeButton1;
    public SwipeTouchHelper itemTouchHelper;
    public BackgroundTask colorHelper;
    public Handler delayHandler;
    public ImageLoader3 activityHelper;
    public CustomTabsLauncher dataSource;

    /**
     * Moves the current sticker one step up or down, or to the top or bottom of the draw order.
     * Only "1_layer_up", "1_layer_down", "top_layer" and "bottom_layer" do anything; any other
     * string changes nothing. Nothing moves while the editor is dirty, or when the sticker is
     * hidden or locked.
     */
    public final void changeLayer(String layerAction) {
        if (!isFragmentReady()) {
            return;
        }
        CardEditorFragment editor = (CardEditorFragment) this.getCurrentEditor();

        if (editor.isDirty) {
            if (!editor.hasBackgroundChange) {
                editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                editor.hasBackgroundChange = true;
            }
            return;
        }

        StickerView stickerView = editor.stickerView;
        if (stickerView == null || stickerView.getCurrentSticker() == null) {
            return;
        }

        Sticker currentSticker = editor.stickerView.getCurrentSticker();
        editor.selectedSticker = currentSticker;

        // The tooltip is shown once and then hasBackgroundChange blocks repeats. The dirty check
        // above uses the same flag, so only one of the two paths can ever show it. selectedSticker
        // has already been set at this point, even when the move is refused.
        if (currentSticker == null || !currentSticker.isStickerVisible() || editor.selectedSticker.isStickerLock()) {
            if (!editor.hasBackgroundChange) {
                editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                editor.hasBackgroundChange = true;
            }
            return;
        }

        editor.updateLayerNavigation();

        StickerView stickerCanvas = editor.stickerView;
        Sticker activeSticker = stickerCanvas.handlingSticker;

        if (activeSticker == null) return;

        java.util.ArrayList<Sticker> stickers = stickerCanvas.stickers;

        switch (layerAction) {
            case "1_layer_up":
                if (activeSticker != null) {
                    stickerCanvas.swapLayers(activeSticker.getIndex(), stickerCanvas.handlingSticker.getIndex() + 1);
                }
                break;

            case "1_layer_down":
                if (activeSticker != null) {
                    stickerCanvas.swapLayers(activeSticker.getIndex(), stickerCanvas.handlingSticker.getIndex() - 1);
                }
                break;

            case "top_layer":
                if (stickers != null && !stickers.isEmpty()) {
                    // Already at top if index == size - 1
                    if (activeSticker.getIndex() != stickers.size() - 1) {
                        // Reordering goes through a temporary copy and then clear/addAll, so the
                        // StickerView keeps the same list instance. For example, [A, B, C] with A
                        // active becomes [B, C, A].
                        java.util.ArrayList<Sticker> tempList = new java.util.ArrayList<>();
                        tempList.addAll(stickers);
                        tempList.remove(activeSticker);
                        tempList.add(activeSticker);
                        stickers.clear();
                        stickers.addAll(tempList);
                        stickerCanvas.invalidate();
                        // The layer index is refreshed after the list changes and before the
                        // listener is told, so the listener sees the new order.
                        stickerCanvas.setStickerLayerIndex(true);
                        if (stickerCanvas.handlingSticker != null && stickerCanvas.onStickerOperationListener != null) {
                            stickerCanvas.onStickerOperationListener.onStickerLayerChanged(stickerCanvas.handlingSticker);
                        }
                    }
                }
                break;

            case "bottom_layer":
                if (!stickers.isEmpty() && activeSticker.getIndex() > 0) {
                    // The active sticker is taken out of the live list first, then put at the
                    // front of the copy. For example, [A, B, C] with C active becomes [C, A, B].
                    // The list instance is kept, as in top_layer.
                    java.util.ArrayList<Sticker> tempList = new java.util.ArrayList<>();
                    stickers.remove(activeSticker);
                    tempList.add(activeSticker);
                    tempList.addAll(stickers);
                    stickers.clear();
                    stickers.addAll(tempList);
                    stickerCanvas.invalidate();
                    stickerCanvas.setStickerLayerIndex(true);
                    if (stickerCanvas.handlingSticker != null && stickerCanvas.onStickerOperationListener != null) {
                        stickerCanvas.onStickerOperationListener.onStickerLayerChanged(stickerCanvas.handlingSticker);
                    }
                }
                break;
        }
        // The moved sticker's new layer is stored and the layer flags follow it (nothing else
        // tells the editor of the move), so the opposite moves can be tapped next.
        ViewDefaults.scrollDelta = activeSticker.getIndex();
        editor.updateLayerNavigation();
    }

    /**
     * A text sticker opens the card dialog with its text and font path in edit mode. With no
     * sticker selected, the dialog opens with empty text, a null path and edit mode off. Any other
     * sticker type, or a missing StickerView, opens nothing.
     */
    public final void updateStickerText() {
        if (isFragmentReady()) {
            CardEditorFragment editor = ((CardEditorFragment) this.getCurrentEditor());
            if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
                String text = "";
                String path = null;

                if (editor.stickerView != null) {
                    Sticker currentSticker = editor.stickerView.getCurrentSticker();
                    if (currentSticker != null) {
                        if (currentSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) currentSticker;
                            text = textSticker.getOriginalText();
                            if (textSticker.getFontPath() != null) {
                                path = textSticker.getFontPath();
                            }
                            editor.showCardDialog(text, path, true);
                        }
                    } else {
                        editor.showCardDialog(text, path, false);
                    }
                }

            }
        }

    }

    public final void updateZoomButtons() {
        // Before the first page is added there is no editor to read the zoom from.
        if (isFragmentReady() && getCurrentEditor() instanceof CardEditorFragment) {
            if (canvasZoomInButton != null) {
                float currentZoom = ((CardEditorFragment) this.getCurrentEditor()).getCurrentZoom();
                ZoomLayout zoomLayout = ((CardEditorFragment) this.getCurrentEditor()).zoomLayout;
                // Without a ZoomLayout, 4.0 is used as the upper zoom limit.
                float maxZoom = zoomLayout != null ? zoomLayout.getMaxZoom() : 4.0f;
                if (currentZoom >= maxZoom) {
                    // Alpha 128 dims a button at its zoom limit; 255 restores it. Each button is
                    // checked on its own.
                    canvasZoomInButton.setImageAlpha(128);
                } else {
                    canvasZoomInButton.setImageAlpha(255);
                }
            }

            if (canvasZoomOutButton != null) {
                float currentZoom = ((CardEditorFragment) this.getCurrentEditor()).getCurrentZoom();
                float minZoom = ((CardEditorFragment) this.getCurrentEditor()).getMinZoomLevel();
                if (currentZoom <= minZoom) {
                    canvasZoomOutButton.setImageAlpha(128);
                } else {
                    canvasZoomOutButton.setImageAlpha(255);
                }
            }
        }
    }

    public final void toggleToolIcons() {
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (toolProLabel != null) {
                // INVISIBLE rather than GONE keeps the space, so the tool row layout does not
                // shift when the purchase state changes.
                toolProLabel.setVisibility(View.INVISIBLE);
            }
            if (brandKitProLabel != null) {
                brandKitProLabel.setVisibility(View.INVISIBLE);
            }
            if (aiRemoverProLabel != null) {
                aiRemoverProLabel.setVisibility(View.INVISIBLE);
            }
            if (adjustImageView != null) {
                adjustImageView.setVisibility(View.INVISIBLE);
            }
            if (alignIcon != null) {
                alignIcon.setVisibility(View.INVISIBLE);
            }
            if (drawingProLabel != null) {
                drawingProLabel.setVisibility(View.INVISIBLE);
            }
        } else {
            if (toolProLabel != null) {
                toolProLabel.setVisibility(View.VISIBLE);
            }
            if (brandKitProLabel != null) {
                brandKitProLabel.setVisibility(View.VISIBLE);
            }
            if (aiRemoverProLabel != null) {
                aiRemoverProLabel.setVisibility(View.VISIBLE);
            }
            if (adjustImageView != null) {
                adjustImageView.setVisibility(View.VISIBLE);
            }
            if (alignIcon != null) {
                alignIcon.setVisibility(View.VISIBLE);
            }
            if (drawingProLabel != null) {
                drawingProLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setEditMode() {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) this.getCurrentEditor();
            // The three mode fields are written first, so anything requestStoragePermission runs
            // synchronously already sees them.
            editor.currentMode = 5;
            editor.currentMode2 = 4;
            editor.imageMode = 2;
            editor.requestStoragePermission();
        }
    }

    /**
     * Releases views, panels, bitmaps and pending callbacks when the editor goes away. Null fields
     * are skipped, so calling it again does no harm.
     */
    public final void releaseViews() {
        // Pending callbacks are removed before the handler is dropped, so gestureHelper cannot run
        // against released views. This only happens when both fields are set.
        if (autoSaveHandler != null && gestureHelper != null) {
            autoSaveHandler.removeCallbacks(gestureHelper);
            autoSaveHandler = null;
            gestureHelper = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (activityHelper != null) {
            activityHelper = null;
        }
        if (editorView != null) {
            editorView = null;
        }
        if (delayHandler != null) {
            delayHandler = null;
        }
        if (closeButton != null) {
            closeButton = null;
        }
        if (backgroundView != null) {
            backgroundView = null;
        }
        if (backgroundPreview != null) {
            backgroundPreview = null;
        }
        if (deleteView != null) {
            deleteView = null;
        }
        if (alignButton != null) {
            alignButton = null;
        }
        if (undoButton != null) {
            undoButton = null;
        }
        if (redoButton != null) {
            redoButton = null;
        }
        if (saveButton != null) {
            saveButton = null;
        }
        if (bgImageView != null) {
            bgImageView = null;
        }
        if (flipHorizontalButton != null) {
            flipHorizontalButton = null;
        }
        if (flipVerticalButton != null) {
            flipVerticalButton = null;
        }
        if (rotateButton != null) {
            rotateButton = null;
        }
        if (cardView != null) {
            cardView = null;
        }
        if (layersLayout != null) {
            layersLayout = null;
        }
        if (addTextButton != null) {
            addTextButton = null;
        }
        if (addDrawingButton != null) {
            addDrawingButton = null;
        }
        if (fontRow != null) {
            fontRow = null;
        }
        if (addImageButton != null) {
            addImageButton = null;
        }
        if (alignRow != null) {
            alignRow = null;
        }
        if (adjustLayout != null) {
            adjustLayout = null;
        }
        if (graphicsButton != null) {
            graphicsButton = null;
        }
        if (layerRow != null) {
            layerRow = null;
        }
        if (optionsRow != null) {
            optionsRow = null;
        }
        if (fontOptionsLayout != null) {
            fontOptionsLayout = null;
        }
        if (selectedSticker != null) {
            selectedSticker = null;
        }
        if (itemList != null) {
            itemList = null;
        }
        if (itemTouchHelper != null) {
            itemTouchHelper = null;
        }
        if (editorState != null) {
            editorState = null;
        }
        if (historyList != null) {
            historyList = null;
        }
        if (handler != null) {
            handler = null;
        }
        if (delayedAction != null) {
            delayedAction = null;
        }
        // Shared editor defaults survive only when returning from a canvas resize
        if (!isComeFromCanvasResize) {
            ViewDefaults.fontName = "";
            ViewDefaults.nameText = "";
            ViewDefaults.prefixText = "";
            ViewDefaults.suffixText = "";
            ViewDefaults.opacityPercent = 0;
            ViewDefaults.progressValue = 50;
            ViewDefaults.sweepCount = 0;
            ViewDefaults.lineWidth = 1;
            ViewDefaults.tickCount = 3;
            ViewDefaults.valueText = "";
            ViewDefaults.defaultColorIndex = -1;
            ViewDefaults.offsetY = 0.0F;
            ViewDefaults.modeText = "";
            ViewDefaults.fillStyle = null;
            ViewDefaults.shapeName = ViewDefaults.emptyLabel;
            ViewDefaults.defaultSize = ViewDefaults.defaultAlpha;
            ViewDefaults.defaultOpacity = ViewDefaults.defaultSaturation;
            ViewDefaults.borderWidth = ViewDefaults.cornerRadius = ViewDefaults.defaultStroke;
            ViewDefaults.outlineColor = ViewDefaults.defaultColor;
            ViewDefaults.startColor = ViewDefaults.gradientStartColor;
            ViewDefaults.endColor = ViewDefaults.gradientEndColor;
            KeyboardUtils.isEnabled = false;
            KeyboardUtils.selectedItem = null;
            KeyboardUtils.selectedPosition = -1;
            KeyboardUtils.maxCount = 9999;
            KeyboardUtils.selectedValue = "";
            KeyboardUtils.lastPosition = -1;
            ViewDefaults.lastIndex = -1;
            ViewDefaults.lastPosition = -1;
            ViewDefaults.skewZ = 20;
            ViewDefaults.secondaryListener = null;
            AppState.currentLink = null;
            ViewDefaults.sampleSize = 1;
            ViewDefaults.sampleCount = 1;
            ViewDefaults.scaleDivisor = 1;
            ViewDefaults.maxPoints = 2;
            ViewDefaults.pointStyle = 1;
        }
        // Each bitmap is recycled before its reference is cleared. Any view still drawing one of
        // them must be detached first, because Android refuses to draw a recycled bitmap.
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (renderedBitmap != null) {
            renderedBitmap.recycle();
            renderedBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (previewBitmap2 != null) {
            previewBitmap2.recycle();
            previewBitmap2 = null;
        }
        if (filterPreviewBitmap != null) {
            filterPreviewBitmap.recycle();
            filterPreviewBitmap = null;
        }
        if (fontCache != null) {
            fontCache = null;
        }
        // The background task and the loader are stopped, but their fields are kept.
        if (colorHelper != null) {
            colorHelper.cancel();
        }

        if (bitmapLoader != null) {
            bitmapLoader.release();
        }

        if (editorView != null) {
            editorView = null;
        }
        if (itemList != null) {
            itemList.clear();
            itemList = null;
        }
        if (itemTouchHelper != null) {
            itemTouchHelper = null;
        }
        if (editorState != null) {
            editorState = null;
        }
        if (historyList != null) {
            historyList = null;
        }
        if (boxBlurFilter != null) {
            boxBlurFilter = null;
        }
        if (contrastFilter != null) {
            contrastFilter = null;
        }
        if (backgroundLoader != null) {
            backgroundLoader = null;
        }
        if (colorPicker != null) {
            colorPicker = null;
        }
        if (exposureSettings != null) {
            exposureSettings = null;
        }
        if (rgbFilter != null) {
            rgbFilter = null;
        }
        if (brightnessFilter != null) {
            brightnessFilter = null;
        }
        if (adjustController != null) {
            adjustController = null;
        }
        if (dilationFilter != null) {
            dilationFilter = null;
        }
        if (dissolveBlendFilter != null) {
            dissolveBlendFilter = null;
        }
        if (colorPickerB != null) {
            colorPickerB = null;
        }
        if (gammaFilter != null) {
            gammaFilter = null;
        }
        if (exposureFilter != null) {
            exposureFilter = null;
        }
        if (colorMatrixFilter != null) {
            colorMatrixFilter = null;
        }
        if (hueFilter != null) {
            hueFilter = null;
        }
        if (hazeFilter != null) {
            hazeFilter = null;
        }
        if (gaussianBlurFilter != null) {
            gaussianBlurFilter = null;
        }
        if (lookupIntensityFilter != null) {
            lookupIntensityFilter = null;
        }
        if (luminanceFilter != null) {
            luminanceFilter = null;
        }
        if (opacityFilter != null) {
            opacityFilter = null;
        }
        if (stickerPickerB != null) {
            stickerPickerB = null;
        }
        if (sepiaFilter != null) {
            sepiaFilter = null;
        }
        if (dialogHelper != null) {
            dialogHelper = null;
        }
        if (opacitySettings != null) {
            opacitySettings = null;
        }
        if (bitmapCache != null) {
            bitmapCache = null;
        }
        if (solarizeFilter != null) {
            solarizeFilter = null;
        }
        if (sphereRefractionFilter != null) {
            sphereRefractionFilter = null;
        }
        if (swirlFilter != null) {
            swirlFilter = null;
        }
        if (opacitySettingsB != null) {
            opacitySettingsB = null;
        }
        if (toneCurveFilter != null) {
            toneCurveFilter = null;
        }
        if (layerSettings != null) {
            layerSettings = null;
        }
        if (layerControllerC != null) {
            layerControllerC = null;
        }
        if (vignetteFilter != null) {
            vignetteFilter = null;
        }
        if (whiteBalanceFilter != null) {
            whiteBalanceFilter = null;
        }
        if (dialogHelperB != null) {
            dialogHelperB = null;
        }
    }

    public final void updateUndoVisibility() {
        // The badge shows only for users without the ad-free purchase when freeTemplate is 0. With
        // its default of -1 it stays hidden. GONE also frees its space.
        if (!AppStateStore.getInstance().isPurchasedAdFree() && freeTemplate == 0) {
            if (proBadge != null) {
                proBadge.setVisibility(View.VISIBLE);
            }
        } else {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
        }
    }

    public final void setColumnCount(int columnCount) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) this.getCurrentEditor();
            // Stored before the sticker check, so the column count is kept even when no grid
            // sticker is selected.
            ViewDefaults.columnCount = columnCount;
            StickerView stickerView;
            if ((stickerView = editor.stickerView) != null) {
                Sticker currentSticker;
                if ((currentSticker = stickerView.getCurrentSticker()) != null &&
                        currentSticker instanceof GridStickerDrawable) {
                    GridStickerDrawable gridSticker = (GridStickerDrawable) currentSticker;
                    gridSticker.setColumnCount(columnCount);
                    // Positions are recomputed after the column count changes, then the canvas is
                    // refreshed and redrawn.
                    gridSticker.makeXYPosition();
                    editor.stickerView.refreshStickers();
                    editor.stickerView.invalidate();
                }
            }
        }
    }

    /**
     * Runs once per instance: isInitialized blocks later calls. It flips the panel against
     * animationEnabled at once, then posts FilterCallback with code 10 after 500 ms. The handler
     * is kept in delayHandler so it can be reused.
     */
    public final void toggleWithDelay() {
        if (!(this).isInitialized) {
            setPanelVisible(!(this).animationEnabled);
            (this).isInitialized = true;

            Handler delayedActionHandler = (this).delayHandler;
            if (delayedActionHandler == null) {
                // The no-argument Handler binds to the calling thread's Looper. This must run on a
                // thread that has one, such as the main thread, or the constructor throws.
                delayedActionHandler = new Handler();
                (this).delayHandler = delayedActionHandler;
            }

            FilterCallback delayedAction = new FilterCallback(this, 10);
            delayedActionHandler.postDelayed(delayedAction, 500L);
        }
    }

    public final void onMenuClosed() {
        // An editable sticker commits and closes the editor; otherwise it only looks up the edit
        // fragment by its class-name tag.
        if (isStickerEditable()) {
            closeEditor();
        } else {
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager fragmentManager;
                if ((fragmentManager = this.getActivity().getSupportFragmentManager()) != null) {
                    StickerEditFragment2 editFragment = (StickerEditFragment2) fragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                }
            }
        }
    }

    /**
     * mode 1 targets colour slot 9 and the "color1" label; mode 2 targets slot 10 and "color2". In
     * each, position 1 opens the colour dialog after clearing the overlay, and position 2 opens
     * the picker. Other positions do nothing, and editMode is stored even for unknown modes. Users
     * without the ad-free purchase are sent to the pro screen instead.
     */
    public final void onColorPicked(int position, int mode) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) this.getCurrentEditor();
            editor.editMode = mode;
            if (mode == 1) {
                if (position != 1) {
                    if (position == 2) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            editor.showColorPicker(9);
                        } else {
                            if (AppUtils2.isContextAlive(editor.activity)) {
                                Analytics.startProActivity("extra_parameter_2", "sub_menu_pictogram_color1", "come_from", "c_color_pick", editor);
                            }
                        }
                    }
                } else {
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        editor.removeOverlayView();
                        editor.showColorDialog(9);
                    } else {
                        if (AppUtils2.isContextAlive(editor.activity)) {
                            Analytics.startProActivity("extra_parameter_2", "sub_menu_pictogram_color1", "come_from", "s_color_pick", editor);
                        }
                    }
                }
            } else if (mode == 2) {
                if (position != 1) {
                    if (position == 2) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            editor.showColorPicker(10);
                        } else {
                            if (AppUtils2.isContextAlive(editor.activity)) {
                                Analytics.startProActivity("extra_parameter_2", "sub_menu_pictogram_color2", "come_from", "c_color_pick", editor);
                            }
                        }
                    }
                } else {
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        editor.removeOverlayView();
                        editor.showColorDialog(10);
                    } else {
                        if (AppUtils2.isContextAlive(editor.activity)) {
                            Analytics.startProActivity("extra_parameter_2", "sub_menu_pictogram_color2", "come_from", "s_color_pick", editor);
                        }
                    }
                }
            }
        }
    }

    /**
     * The overlay is removed only when the fragment is ready. The reset for panel type 12 and
     * clearing currentPanelType to -1 (no panel open) always run.
     */
    public final void onSubMenuClosed(int panelType) {
        if (isFragmentReady()) {
            ((CardEditorFragment) this.getCurrentEditor()).removeOverlayView();
        }
        if (panelType == 12) {
            this.resetView();
        }
        this.currentPanelType = -1;
    }

    // direction 1 sets the horizontal spacing, direction 2 the vertical one
    public final void applySpacing(int spacing, int direction) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) this.getCurrentEditor();
            if (direction != 1) {
                if (direction == 2) {
                    ViewDefaults.verticalSpacing = spacing;
                    StickerView stickerView = editor.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker != null && currentSticker instanceof GridStickerDrawable) {
                            GridStickerDrawable gridSticker = (GridStickerDrawable) currentSticker;
                            // Spacing is scaled by the canvas scale. For example, spacing 10 at
                            // scaleY 1.5 gives 15 on the sticker. The raw value is still stored in
                            // ViewDefaults.
                            gridSticker.setItemSpacingVertical(editor.stickerView.getScaleY() * spacing);
                            gridSticker.makeXYPosition();
                            StickerView stickerCanvas = editor.stickerView;
                            stickerCanvas.isModified = true;
                            stickerCanvas.invalidate();
                        }
                    }
                }
            } else {
                ViewDefaults.horizontalSpacing = spacing;
                StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker != null && currentSticker instanceof GridStickerDrawable) {
                        GridStickerDrawable gridSticker = (GridStickerDrawable) currentSticker;
                        gridSticker.setItemSpacingHorizontal(editor.stickerView.getScaleX() * spacing);
                        gridSticker.makeXYPosition();
                        StickerView stickerCanvas = editor.stickerView;
                        stickerCanvas.isModified = true;
                        stickerCanvas.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Drops what an option panel left open on the page before the panel closes: the colour
     * picker overlay and the frame image's handles. Nothing is recorded.
     */
    public final void cancelEditing() {
        if (this.isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) this.getCurrentEditor();
            editor.removeOverlayView();
            editor.resetBorderView();
        }
    }

    /**
     * Changes are committed only when the fragment is ready, but the editor is always dismissed.
     */
    public final void closeEditor() {
        if (this.isFragmentReady()) {
            ((CardEditorFragment) this.getCurrentEditor()).commitChanges();
        }
        this.closeStickerPanel(true);
    }

    public final void applyItemCount(int count) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) this.getCurrentEditor();
            ViewDefaults.tickInterval = count;
            StickerView stickerView;
            if ((stickerView = editor.stickerView) != null) {
                Sticker currentSticker;
                if ((currentSticker = stickerView.getCurrentSticker()) != null &&
                        currentSticker instanceof GridStickerDrawable) {
                    GridStickerDrawable gridSticker = (GridStickerDrawable) currentSticker;
                    // The sticker always gets at least one item: a count of 0 or less becomes 1.
                    // ViewDefaults.tickInterval keeps the raw count.
                    gridSticker.setTotalItem(Math.max(1, count));
                    gridSticker.makeXYPosition();
                    editor.stickerView.refreshStickers();
                    editor.stickerView.invalidate();
                }
            }

            // The fill colour is applied whenever count is below ViewDefaults.dayCount, whether or
            // not a grid sticker is selected.
            if (count < ViewDefaults.dayCount) {
                editor.onShapeFillChanged(count);
            }
        }

    }

    /*
     * Every editing call is forwarded to the pager's current page, which is cast to EditorFragment2. A
     * page of any other type throws ClassCastException in these methods.
     */
    public LinearLayout backgroundImageLayer;

    public Object blHelper;
    public EditorToolbar alHelper;
    public Object settingsBackControl;
    public Object toolPanel;
    public LinearLayoutCompat optionRow;
    public LinearLayoutCompat toolRow;

    @Override
    public final void onPanelRefresh() {
        refreshEditor();
    }

    /**
     * The first page is cached lazily. It is fetched only when the adapter has at least one page,
     * and after that the cached fragment is returned even if the adapter changes. The result is
     * null while there is no adapter or it is empty.
     */
    public final Fragment getCurrentEditor() {
        if (currentEditor == null) {
            if (pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {
                currentEditor = pagerAdapter.getFragment(0);
            }
        }
        return currentEditor;
    }

    /**
     * The result is null when there is no adapter or i is at or past the page count.
     */
    public final Fragment getEditorFragment(int position) {
        Fragment currentFragment;
        if (pagerAdapter == null || pagerAdapter.fragmentList.size() <= position) {
            currentFragment = null;
        } else {
            currentFragment = pagerAdapter.getFragment(position);
        }
        Objects.toString(currentFragment);
        return currentFragment;
    }

    /**
     * The frame image is adjusted only when both customImageView and frameStickerView exist.
     * Otherwise the handling sticker on stickerView is adjusted.
     */
    public final void setAdjustValue(int value, String name) {

        if (hasEditor()) {
            EditorFragment2 editor = (EditorFragment2) getCurrentEditor();
            if (editor.customImageView == null || editor.frameStickerView == null) {
                StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    Sticker sticker = stickerView.handlingSticker;
                    if (sticker != null) {
                        // The name match is exact and case-sensitive. An unknown name changes no
                        // value but still triggers the refresh and change notification below.
                        switch (name) {
                            case "Brightness":
                                sticker.setStickerBrightnessChange(value);
                                break;
                            case "Contrast":
                                sticker.setStickerContrastChange(value);
                                break;
                            case "Exposure":
                                sticker.setStickerExposureChange(value);
                                break;
                            case "Saturation":
                                sticker.setStickerSaturationChange(value);
                                break;
                            case "Warmth":
                                sticker.setStickerWarmthChange(value);
                                break;
                            case "Sharpness":
                                sticker.setStickerSharpnessChange(value);
                                break;
                            case "Highlights":
                                sticker.setStickerHighlightChange(value);
                                break;
                            case "Vignette":
                                sticker.setStickerVignetteChange(value);
                                break;
                        }
                    }
                    // The refresh and change notification run even when there is no handling
                    // sticker.
                    editor.stickerView.refreshStickerEffects();
                    editor.applyStickerChange(7, editor.stickerView.getCurrentSticker());
                }
            } else {

                CustomImageView customImageView = editor.customImageView;
                switch (name) {
                    case "Brightness":
                        customImageView.setStickerBrightnessChange(value);
                        break;
                    case "Contrast":
                        customImageView.setStickerContrastChange(value);
                        break;
                    case "Exposure":
                        customImageView.setStickerExposureChange(value);
                        break;
                    case "Saturation":
                        customImageView.setStickerSaturationChange(value);
                        break;
                    case "Warmth":
                        customImageView.setStickerWarmthChange(value);
                        break;
                    case "Sharpness":
                        customImageView.setStickerSharpnessChange(value);
                        break;
                    case "Highlights":
                        customImageView.setStickerHighlightChange(value);
                        break;
                    case "Vignette":
                        customImageView.setStickerVignetteChange(value);
                        break;
                }
                editor.frameStickerView.refreshImage(editor.customImageView);
                editor.runWithCallbacks(editor.customImageView);
            }
        }
    }

    /**
     * Filter name and value go to the frame image when both customImageView and frameStickerView
     * exist, otherwise to the handling sticker.
     */
    public final void setFilterValue(int value, String filterName) {
        if (hasEditor()) {

            EditorFragment2 editor = (EditorFragment2) getCurrentEditor();
            editor.getClass();

            // shadeLevel and modeText are static and written before the branch, so they change
            // even when no target view exists. The value read back below is the one just stored.
            EditorConstants.shadeLevel = value;
            EditorConstants.modeText = filterName;
            if (editor.customImageView == null || editor.frameStickerView == null) {
                StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    int level = EditorConstants.shadeLevel;
                    Sticker sticker = stickerView.handlingSticker;
                    if (sticker != null) {
                        // The name is set before the value, so the value applies to the new
                        // filter.
                        sticker.setStickerFilterName(filterName);
                        stickerView.handlingSticker.setStickerFilterValue(level);
                    }
                    editor.stickerView.refreshStickerEffects();
                    editor.stickerView.invalidate();
                    editor.applyStickerChange(7, editor.stickerView.getCurrentSticker());
                }
            } else {
                int level = EditorConstants.shadeLevel;
                CustomImageView customImageView = editor.customImageView;
                customImageView.setStickerFilterName(filterName);
                customImageView.setStickerFilterValue(level);
                editor.frameStickerView.refreshImage(editor.customImageView);
                editor.frameStickerView.invalidate();
                editor.runWithCallbacks(editor.customImageView);
            }
        }
    }

    /**
     * The mode i selects the action. Mode 1 opens the color dialog and mode 2 the color picker,
     * both for ad-free users only. Mode 4 clears the color, and any other value does nothing.
     */
    public final void openColorPicker2(int i, String str) {

        if (hasEditor()) {
            EditorFragment2 getbgMultiColor = (EditorFragment2) getCurrentEditor();
            getbgMultiColor.getClass();
            if (i != 1) {
                if (i != 2) {
                    if (i == 4) {
                        // The overlay and the global color name are cleared for every current
                        // sticker. The sticker's own color is cleared and reported only for a
                        // DrawableSticker.
                        getbgMultiColor.removeOverlayView();
                        EditorConstants.colorName = "";
                        StickerView stickerView = getbgMultiColor.stickerView;
                        if (stickerView != null && stickerView.getCurrentSticker() != null && (getbgMultiColor.stickerView.getCurrentSticker() instanceof DrawableSticker)) {
                            getbgMultiColor.clearColorSelection();
                            getbgMultiColor.applyStickerChange(7, getbgMultiColor.stickerView.getCurrentSticker());
                            getbgMultiColor.refreshStickerList();
                        }
                    }
                } else if (UserSession.getInstance().isPurchasedAdFree()) {
                    getbgMultiColor.showColorPicker(4);
                } else if (ActivityUtils.isContextAlive(getbgMultiColor.context)) {
                    Bundle bundle = new Bundle();
                    // A null or empty str is left out of the bundle, so the key is absent rather
                    // than empty.
                    if (str != null && !str.isEmpty()) {
                        bundle.putString("extra_parameter_2", str);
                    }
                    // This come_from tag differs from the one in mode 1, which sends
                    // "s_color_pick".
                    bundle.putString("come_from", "c_color_pick");
                    getbgMultiColor.openPremiumScreen(bundle);
                }
            } else if (UserSession.getInstance().isPurchasedAdFree()) {
                // The overlay is removed before the dialog opens. The mode 2 path does not remove
                // it before showColorPicker.
                getbgMultiColor.removeOverlayView();
                getbgMultiColor.showColorDialog(4);
            } else if (ActivityUtils.isContextAlive(getbgMultiColor.context)) {
                Bundle bundle = new Bundle();
                if (str != null && !str.isEmpty()) {
                    bundle.putString("extra_parameter_2", str);
                }
                bundle.putString("come_from", "s_color_pick");
                getbgMultiColor.openPremiumScreen(bundle);
            }
        }
    }

    // Duplicates the selected sticker, offset by ten density-scaled pixels.
    public final void applyStickerEdits() {
        if (hasEditor()) {
            EditorFragment2 editor = (EditorFragment2) getCurrentEditor();
            // Example: with density 2.0 the offset is 20, so a sticker at (100, 50) is copied to
            // (120, 70).
            float dp = EditorFragment2.density * 10.0f;
            Sticker selectedSticker = editor.selectedSticker;
            // A hidden or missing selection does nothing. The flags below are reset only when a
            // copy is attempted.
            if (selectedSticker != null && selectedSticker.isStickerVisible()) {
                editor.backgroundApplied = true;
                EditorConstants.isChecked = false;
                EditorConstants.isFocused = false;
                EditorConstants.isDragging = false;
                EditorConstants.isRounded = false;
                EditorConstants.isStriped = false;
                EditorConstants.isDashed = false;
                Sticker sticker3 = editor.selectedSticker;
                // The branch is picked by the type of selectedSticker, but the copy below is made
                // from stickerView.getCurrentSticker(). The two must be the same object, or at
                // least the same type, or nothing is copied.
                if (sticker3 instanceof TextSticker) {
                    StickerView stickerView = editor.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                            currentSticker.getId();
                            editor.stickerCount++;
                            editor.isFontChanged = true;
                            TextJson textJson = editor.stickerView.getTextJson((TextSticker) currentSticker);
                            TextSticker copy = editor.createTextSticker(textJson);
                            StickerView stickerView2 = editor.stickerView;
                            int stickerId = editor.stickerCount;
                            float xPos = ((float) textJson.getXPos()) + dp;
                            float yPos = ((float) textJson.getYPos()) + dp;
                            float width = editor.backgroundInfo.getWidth();
                            float height = editor.backgroundInfo.getHeight();
                            double angle = (double) textJson.getAngle();
                            // Canvas size must be set before the add or post, because placement
                            // works against these dimensions.
                            stickerView2.canvasWidth = width;
                            stickerView2.canvasHeight = height;
                            // Before the first layout the view has no size to place the sticker
                            // against. Posting defers the add until after pending UI work; once
                            // laid out, the sticker is added at once.
                            if (!ViewCompat.isLaidOut(stickerView2)) {
                                stickerView2.post(new StickerPositionTask(stickerView2, copy, stickerId, xPos, yPos, width, height, angle, 0));
                            } else {
                                stickerView2.addTextSticker(copy, stickerId, xPos, yPos, width, height, angle);
                            }
                        }
                    }
                } else {
                    boolean selectedIsDrawable = sticker3 instanceof DrawableSticker;
                    double angle = 0.0d;
                    float defaultOpacity = 100.0f;
                    if (selectedIsDrawable) {
                        editor.isFontChanged = true;
                        StickerView stickerView3 = editor.stickerView;
                        if (stickerView3 != null) {
                            Sticker currentSticker2 = stickerView3.getCurrentSticker();
                            if (currentSticker2 != null) {
                                boolean isDrawable = currentSticker2 instanceof DrawableSticker;
                                if (isDrawable) {
                                    StickerView stickerView4 = editor.stickerView;
                                    Sticker2 sticker2 = new Sticker2();
                                    if (isDrawable) {
                                        ((DrawableSticker) currentSticker2).showSticker();
                                    }
                                    sticker2.setId(currentSticker2.getId());
                                    sticker2.setStickerType(currentSticker2.getStickerType());
                                    sticker2.setStickerIndex(currentSticker2.getIndex());
                                    // isStickerStrokeEnable() returns a Boolean, and null counts
                                    // as no stroke. With a stroke, the origin and size come from
                                    // the stroked outline, so the copy takes the stroke area into
                                    // account.
                                    if (currentSticker2.isStickerStrokeEnable() != null && currentSticker2.isStickerStrokeEnable().booleanValue()) {
                                        // Page coordinates are divided by the page's scale from the
                                        // canvas to get canvas units. For example, a mapped x of 300
                                        // on a page at 1.5 times its canvas is stored as 200.
                                        sticker2.setXPos((currentSticker2.getMappedBoundPoints()[0] - stickerView4.getStrokeOffset(currentSticker2)[0]) / stickerView4.getPageScaleX());
                                        sticker2.setYPos((currentSticker2.getMappedBoundPoints()[1] - stickerView4.getStrokeOffset(currentSticker2)[1]) / stickerView4.getPageScaleY());
                                        // The stroke size is in unscaled units, so it is
                                        // multiplied by the sticker's current scale before
                                        // dividing by the view scale. For example, 80 × 2 / 1.5
                                        // gives about 106.7.
                                        float strokeWidth = stickerView4.getStrokeSize(currentSticker2)[0] * currentSticker2.getCurrentScale();
                                        sticker2.setWidth(strokeWidth / stickerView4.getPageScaleX());
                                        float strokeHeight = stickerView4.getStrokeSize(currentSticker2)[1] * currentSticker2.getCurrentScale();
                                        sticker2.setHeight(strokeHeight / stickerView4.getPageScaleY());
                                    } else {
                                        sticker2.setXPos(currentSticker2.getMappedBoundPoints()[0] / stickerView4.getPageScaleX());
                                        sticker2.setYPos(currentSticker2.getMappedBoundPoints()[1] / stickerView4.getPageScaleY());
                                        sticker2.setWidth(currentSticker2.getCurrentWidth() / stickerView4.getPageScaleX());
                                        sticker2.setHeight(currentSticker2.getCurrentHeight() / stickerView4.getPageScaleY());
                                    }

                                    sticker2.setDrawable(StickerView.toBitmapDrawable((((DrawableSticker) currentSticker2).getOriginalDrawable())));

                                    sticker2.setStickerVisible(currentSticker2.isStickerVisible());
                                    sticker2.setStickerLock(currentSticker2.isStickerLock());
                                    sticker2.setDrawingSticker(currentSticker2.isDrawingSticker());
                                    sticker2.setStickerImage(currentSticker2.getUrl());
                                    sticker2.setColor(currentSticker2.getColor() == -2 ? "" : ActivityUtils.toHexColor(currentSticker2.getColor()));
                                    sticker2.setStickerMaskColor(currentSticker2.getStickerMaskColor() == -2 ? "" : ActivityUtils.toHexColor(currentSticker2.getStickerMaskColor()));
                                    sticker2.setStickerMaskObGradientColor(currentSticker2.getStickerMaskObGradientColor());
                                    sticker2.setStickerColorChange(currentSticker2.isStickerColorChange());
                                    sticker2.setOpacity((int) (isDrawable ? ((DrawableSticker) currentSticker2).getOpacity() : defaultOpacity));
                                    sticker2.setIsFree(currentSticker2.getIsFree());
                                    // A NaN rotation is stored as 0 (angle is still 0.0 here), so the
                                    // copy never carries NaN angles.
                                    sticker2.setXAngle(Double.valueOf(Double.isNaN((double) currentSticker2.getXrotate()) ? angle : (double) currentSticker2.getXrotate()));
                                    sticker2.setYAngle(Double.valueOf(Double.isNaN((double) currentSticker2.getYrotate()) ? angle : (double) currentSticker2.getYrotate()));
                                    sticker2.setIsFlipHorizontal(currentSticker2.isStickerFlipHorizontally());
                                    sticker2.setIsFlipVertical(currentSticker2.isStickerFlipVertically());
                                    sticker2.setShadowEnable(currentSticker2.isShadowEnable());
                                    sticker2.setShadowRadius(currentSticker2.getStickerShadowBlurRadius());
                                    // Shadow offsets are converted to canvas units only when both
                                    // 3D angles are 0 and shadow is disabled. Example: dx 4 ×
                                    // scaleX 2 / page scale 1.5 gives about 5.33. In every other
                                    // case the raw offsets are copied.
                                    if (sticker2.getXAngle().doubleValue() == angle && sticker2.getYAngle().doubleValue() == angle && !sticker2.getShadowEnable()) {
                                        sticker2.setShadowWidth((currentSticker2.getStickerShadowDx() * currentSticker2.getCurrentScaleX()) / stickerView4.getPageScaleX());
                                        sticker2.setShadowHeight((currentSticker2.getStickerShadowDy() * currentSticker2.getCurrentScaleY()) / stickerView4.getPageScaleY());
                                    } else {
                                        sticker2.setShadowWidth(currentSticker2.getStickerShadowDx());
                                        sticker2.setShadowHeight(currentSticker2.getStickerShadowDy());
                                    }
                                    // getClass() on the boxed color throws NullPointerException
                                    // before formatting when the color is null. "#%08x" always
                                    // writes eight hex digits including alpha, so 0xFF000000
                                    // becomes "#ff000000".
                                    Object[] shadowColorArgs = {currentSticker2.getStickerShadowColor()};
                                    shadowColorArgs[0].getClass();
                                    sticker2.setShadowColor(String.format("#%08x", shadowColorArgs));
                                    sticker2.setShadowOpacity(currentSticker2.getStickerShadowOpacity());
                                    sticker2.setStrokeEnable(currentSticker2.isStickerStrokeEnable());
                                    Object[] strokeColorArgs = {currentSticker2.getStickerStrokeColor()};
                                    strokeColorArgs[0].getClass();
                                    sticker2.setStrokeColor(String.format("#%08x", strokeColorArgs));
                                    sticker2.setStrokeWidth(currentSticker2.getStickerStrokeSize());
                                    sticker2.setStrokeOpacity(currentSticker2.getStickerStrokeOpacity());
                                    sticker2.setStrokeGlow(currentSticker2.getStickerStrokeGlow());
                                    sticker2.setFilterName(currentSticker2.getStickerFilterName());
                                    sticker2.setFilterValue(currentSticker2.getStickerFilterValue());
                                    sticker2.setBrightness(currentSticker2.getStickerBrightnessChange());
                                    sticker2.setContrast(currentSticker2.getStickerContrastChange());
                                    sticker2.setExposure(currentSticker2.getStickerExposureChange());
                                    sticker2.setSaturation(currentSticker2.getStickerSaturartionChange());
                                    sticker2.setWarmth(currentSticker2.getStickerWarmthChange());
                                    sticker2.setSharpness(currentSticker2.getStickerSharpnessChange());
                                    sticker2.setHighlights(currentSticker2.getStickerHighlightChange());
                                    sticker2.setVignette(currentSticker2.getStickerVignetteChange());
                                    sticker2.setBlurValue(currentSticker2.getStickerBlurChange());
                                    sticker2.setMaskImage(currentSticker2.getMaskImage());
                                    sticker2.setBlendFilter(currentSticker2.getStickerBlendFilter());
                                    // angle may already be used for the angles above, but it is still
                                    // 0.0 here. A NaN current angle is therefore saved as 0.
                                    double currentAngle = (double) currentSticker2.getCurrentAngle();
                                    if (!Double.isNaN(currentAngle)) {
                                        angle = currentAngle;
                                    }
                                    sticker2.setAngle(angle);
                                    sticker2.setReEdited(Boolean.TRUE);
                                    // Nine floats hold the android Matrix values. If the sticker
                                    // is neither DrawableSticker nor StickerDrawable, the array stays
                                    // all zeros.
                                    float[] values = new float[9];
                                    if (isDrawable) {
                                        ((DrawableSticker) currentSticker2).getMatrix().getValues(values);
                                    } else if (currentSticker2 instanceof StickerDrawable) {
                                        ((StickerDrawable) currentSticker2).getMatrix().getValues(values);
                                    }
                                    sticker2.setValues(values);
                                    sticker2.setLinkAdded(currentSticker2.isStickerLinkAdded());
                                    sticker2.setLinkJson(stickerView4.getLinkJson(currentSticker2));
                                    if (isDrawable) {
                                        if (currentSticker2.isStickerVisible()) {
                                            ((DrawableSticker) currentSticker2).showSticker();
                                        } else {
                                            ((DrawableSticker) currentSticker2).hideSticker();
                                        }
                                    }
                                    currentSticker2.isStickerVisible();
                                    // Any Throwable while building or queueing the copy is only
                                    // printed. The original sticker stays untouched, and no copy
                                    // is added.
                                    try {
                                        if (sticker2.getDrawable() != null) {
                                            // The copy is built at the snapshot's canvas-unit
                                            // width and height, not at the original drawable's
                                            // intrinsic size.
                                            DrawableSticker drawableSticker = new DrawableSticker(sticker2.getDrawable(), sticker2.getWidth().floatValue(), sticker2.getHeight().floatValue());
                                            editor.stickerCount++;
                                            drawableSticker.setUrl(sticker2.getStickerImage());
                                            drawableSticker.setStickerVisible(sticker2.getStickerVisible());
                                            drawableSticker.setStickerLock(sticker2.getStickerLock());
                                            drawableSticker.setDrawingSticker(sticker2.isDrawingSticker());
                                            ((Sticker) drawableSticker).setAlpha(sticker2.getOpacity());
                                            drawableSticker.setIsFree(sticker2.getIsFree());
                                            drawableSticker.setStickerColorChange(sticker2.getStickerColorChange());
                                            // Color.parseColor throws IllegalArgumentException on
                                            // an unrecognised string. The catch below absorbs it,
                                            // and the copy is dropped.
                                            if (!(sticker2.getColor() == null || sticker2.getColor().isEmpty())) {
                                                drawableSticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(sticker2.getColor())));
                                            }
                                            StickerView stickerView5 = editor.stickerView;
                                            int stickerId = editor.stickerCount;
                                            float xPos = ((float) sticker2.getXPos()) + dp;
                                            float yPos = ((float) sticker2.getYPos()) + dp;
                                            float width = editor.backgroundInfo.getWidth();
                                            float height = editor.backgroundInfo.getHeight();
                                            float density = EditorFragment2.density;
                                            double doubleValue = sticker2.getAngle();
                                            stickerView5.canvasWidth = width;
                                            stickerView5.canvasHeight = height;
                                            // This branch always posts, even when the view is
                                            // already laid out. Canvas size is assigned before
                                            // posting, so the task sees the current background
                                            // dimensions.
                                            stickerView5.post(new StickerUpdateRunnable(stickerView5, drawableSticker, sticker2, stickerId, xPos, yPos, width, height, density, doubleValue, 3));
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else if (sticker3 instanceof GridStickerDrawable) {
                        StickerView stickerView6 = editor.stickerView;
                        if (stickerView6 != null) {
                            Sticker currentSticker3 = stickerView6.getCurrentSticker();
                            if (currentSticker3 != null) {
                                boolean isGrid = currentSticker3 instanceof GridStickerDrawable;
                                if (isGrid) {
                                    StickerView stickerView7 = editor.stickerView;
                                    PictogramSticker pictogramSticker = new PictogramSticker();
                                    if (isGrid) {
                                        ((GridStickerDrawable) currentSticker3).showSticker();
                                    }
                                    pictogramSticker.setId(currentSticker3.getId());
                                    pictogramSticker.setStickerIndex(currentSticker3.getIndex());
                                    // The same scale rule applies as for drawable stickers. Page
                                    // bounds divided by the page scale give canvas units.
                                    pictogramSticker.setXPos((double) (currentSticker3.getMappedBoundPoints()[0] / stickerView7.getPageScaleX()));
                                    pictogramSticker.setYPos((double) (currentSticker3.getMappedBoundPoints()[1] / stickerView7.getPageScaleY()));
                                    pictogramSticker.setWidth((double) (currentSticker3.getCurrentWidth() / stickerView7.getPageScaleX()));
                                    pictogramSticker.setHeight((double) (currentSticker3.getCurrentHeight() / stickerView7.getPageScaleY()));
                                    // The source icon's intrinsic size is recorded separately from
                                    // the on-canvas size, which is scaled.
                                    pictogramSticker.setSourceIconWidth((float) currentSticker3.getDrawable().getIntrinsicWidth());
                                    pictogramSticker.setSourceIconHeight((float) currentSticker3.getDrawable().getIntrinsicHeight());
                                    pictogramSticker.setDrawable(StickerView.toBitmapDrawable(((GridStickerDrawable) currentSticker3).getDrawable()));
                                    pictogramSticker.setStickerVisible(currentSticker3.isStickerVisible());
                                    pictogramSticker.setStickerLock(currentSticker3.isStickerLock());
                                    pictogramSticker.setIconImage(currentSticker3.getUrl());
                                    pictogramSticker.setOpacity((int) (isGrid ? ((GridStickerDrawable) currentSticker3).getOpacity() : defaultOpacity));
                                    if (isGrid) {
                                        pictogramSticker.setColor1(ActivityUtils.toHexColor(((GridStickerDrawable) currentSticker3).getColor1()));
                                        pictogramSticker.setColor2(ActivityUtils.toHexColor(((GridStickerDrawable) currentSticker3).getColor2()));
                                        pictogramSticker.setTotalItem(((GridStickerDrawable) currentSticker3).getTotalItem());
                                        pictogramSticker.setFillItemCount(((GridStickerDrawable) currentSticker3).getFillItem());
                                        pictogramSticker.setColumnCount(((GridStickerDrawable) currentSticker3).getColumnCount());
                                        // Spacing is converted to canvas units and truncated to
                                        // int. For example, 15 px at scale 1.5 becomes 10, and 16
                                        // px becomes 10 as well.
                                        pictogramSticker.setHorizontalSpacing((int) (((GridStickerDrawable) currentSticker3).getItemSpacingHorizontal() / stickerView7.getScaleX()));
                                        pictogramSticker.setVerticalSpacing((int) (((GridStickerDrawable) currentSticker3).getItemSpacingVertical() / stickerView7.getScaleY()));
                                    }
                                    double currentAngle = (double) currentSticker3.getCurrentAngle();
                                    if (!Double.isNaN(currentAngle)) {
                                        angle = currentAngle;
                                    }
                                    pictogramSticker.setAngle(angle);
                                    pictogramSticker.setReEdited(Boolean.TRUE);
                                    float[] values = new float[9];
                                    if (isGrid) {
                                        ((GridStickerDrawable) currentSticker3).getMatrix().getValues(values);
                                    }
                                    pictogramSticker.setValues(values);
                                    if (isGrid) {
                                        if (currentSticker3.isStickerVisible()) {
                                            ((GridStickerDrawable) currentSticker3).showSticker();
                                        } else {
                                            ((GridStickerDrawable) currentSticker3).hideSticker();
                                        }
                                    }
                                    currentSticker3.isStickerVisible();
                                    try {
                                        // If the bitmap conversion yields null, the drawable is
                                        // loaded by EditorConstants.subtitleText. If that is also
                                        // null, no copy is made.
                                        if (pictogramSticker.getDrawable() == null) {
                                            Drawable loadDrawable = editor.loadDrawable(EditorConstants.subtitleText);
                                            Objects.toString(loadDrawable);
                                            pictogramSticker.setDrawable(StickerView.toBitmapDrawable(loadDrawable));
                                        }
                                        if (pictogramSticker.getDrawable() != null) {
                                            GridStickerDrawable gridStickerDrawable = new GridStickerDrawable(pictogramSticker.getDrawable());
                                            editor.stickerCount++;
                                            gridStickerDrawable.setUrl(pictogramSticker.getIconImage());
                                            gridStickerDrawable.setStickerVisible(pictogramSticker.getStickerVisible());
                                            gridStickerDrawable.setStickerLock(pictogramSticker.getStickerLock());
                                            // The copy's index is set to -1 rather than inherited
                                            // from the original.
                                            gridStickerDrawable.setIndex(-1);
                                            ((Sticker) gridStickerDrawable).setAlpha(pictogramSticker.getOpacity());
                                            gridStickerDrawable.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                            StickerView stickerView8 = editor.stickerView;
                                            int stickerId = editor.stickerCount;
                                            float xPos = ((float) pictogramSticker.getXPos()) + dp;
                                            float yPos = ((float) pictogramSticker.getYPos()) + dp;
                                            float width = editor.backgroundInfo.getWidth();
                                            float height = editor.backgroundInfo.getHeight();
                                            float density = EditorFragment2.density;
                                            double doubleValue2 = pictogramSticker.getAngle();
                                            stickerView8.canvasWidth = width;
                                            stickerView8.canvasHeight = height;
                                            stickerView8.post(new StickerViewRunnable(stickerView8, gridStickerDrawable, pictogramSticker, stickerId, xPos, yPos, width, height, density, doubleValue2, true, 1));
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else if (sticker3 instanceof StickerDrawable) {
                        StickerView stickerView9 = editor.imageStickerView;
                        // This throws NullPointerException when imageStickerView is null. The text
                        // and drawable branches skip silently in that case.
                        stickerView9.getClass();
                        ImageSticker2 imageStickerData = new ImageSticker2();
                        imageStickerData.setId(sticker3.getId());
                        imageStickerData.setXPos(sticker3.getMappedBoundPoints()[0] / stickerView9.getPageScaleX());
                        imageStickerData.setYPos(sticker3.getMappedBoundPoints()[1] / stickerView9.getPageScaleY());
                        imageStickerData.setWidth(sticker3.getCurrentWidth() / stickerView9.getPageScaleX());
                        imageStickerData.setHeight(sticker3.getCurrentHeight() / stickerView9.getPageScaleY());
                        boolean isDrawable = sticker3 instanceof DrawableSticker;
                        // Opacity is checked on DrawableSticker first, then StickerDrawable, and only
                        // otherwise defaults to 100.
                        imageStickerData.setOpacity(isDrawable ? (int) ((DrawableSticker) sticker3).getOpacity() : sticker3 instanceof StickerDrawable ? (int) ((StickerDrawable) sticker3).getOpacity() : 100);
                        imageStickerData.setDrawable(StickerView.toBitmapDrawable(sticker3.getDrawable()));
                        imageStickerData.setImageStickerImage(sticker3.getUrl());
                        double currentAngle = (double) sticker3.getCurrentAngle();
                        if (!Double.isNaN(currentAngle)) {
                            angle = currentAngle;
                        }
                        imageStickerData.setAngle(angle);
                        imageStickerData.setReEdited(Boolean.TRUE);
                        float[] values = new float[9];
                        if (isDrawable) {
                            ((DrawableSticker) sticker3).getMatrix().getValues(values);
                        } else if (sticker3 instanceof StickerDrawable) {
                            ((StickerDrawable) sticker3).getMatrix().getValues(values);
                        }
                        try {
                            if (imageStickerData.getDrawable() != null) {
                                StickerDrawable baseSticker = new StickerDrawable(imageStickerData.getDrawable(), imageStickerData.getWidth().floatValue(), imageStickerData.getHeight().floatValue());
                                editor.stickerCount++;
                                baseSticker.setUrl(imageStickerData.getImageStickerImage());
                                ((Sticker) baseSticker).setAlpha(imageStickerData.getOpacity());
                                StickerView stickerView10 = editor.imageStickerView;
                                int stickerId = editor.stickerCount;
                                float xPos = ((float) imageStickerData.getXPos()) + dp;
                                float yPos = ((float) imageStickerData.getYPos()) + dp;
                                float width = editor.backgroundInfo.getWidth();
                                float height = editor.backgroundInfo.getHeight();
                                float density = EditorFragment2.density;
                                double doubleValue3 = imageStickerData.getAngle();
                                stickerView10.addImageSticker(baseSticker, stickerId, xPos, yPos, width, height, density, doubleValue3, false);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    // Editor screen: sticker styling, masking and shadow handling, the save and share flow,
// and hiding of the bottom panel.
    public Handler uiHandler;

    public ImageView headerIcon;
    public ImageView footerIcon;
    public FrameLayout fragmentContainer;
    public EditorToolbar alHelper3;
    public ProgressDialog2 listener;
    public ActivityResultLauncher projectHelper;
    public GroupFilter flHelper1;
    public String templateId;
    public SaturationFilter glHelper;
    public EditorCallback2 hlHelper;
    public ImageView actionIcon;
    public ImageView statusIcon;
    public ImageView sideIcon;
    public ImageView optionIcon;
    public ImageView extraIcon;
    public Handler taskHandler;
    public ImageView overlayIcon;
    public boolean isModified = false;
    public boolean isBusy = false;
    public CustomFilter styleManager = null;
    public final ArrayList cachedItems = new ArrayList<>();
    public boolean isFirstLoad = true;
    public boolean isMaskingActive = false;

    // =========================
    // PAGE / EXPORT INDEXES
    // =========================
    /**
     * Export cursor: the index of the next page to export, reset to 0 once the share screen is
     * opened.
     */
    public int pageIndex = 0;

    public int lastLoadedState = 0;

    public final boolean hasAnyLink() {
        boolean hasLink = false;
        if (pagerAdapter != null && pagerAdapter.fragments != null && !pagerAdapter.fragments.isEmpty()) {
            for (Fragment fragment : pagerAdapter.fragments) {
                if (fragment != null && fragment instanceof CardEditorFragment) {
                    CardEditorFragment page = (CardEditorFragment) fragment;
                    boolean hasS = false;

                    // Check whether any text or sticker layer of the page carries a link
                    if (ActivityUtils.isContextAlive(page.activity) && page.isAdded()) {
                        // A page counts only while its activity is alive and it is attached. Other
                        // pages are skipped as having no link.
                        if (page.backgroundInfo != null) {
                            // Check Text Layers
                            if (page.backgroundInfo.getTextJson() != null) {
                                ArrayList<TextJson> textJsonArrayList = page.backgroundInfo.getTextJson();
                                if (textJsonArrayList != null && textJsonArrayList.size() > 0) {
                                    textJsonArrayList.toString();
                                    for (TextJson textJson : textJsonArrayList) {
                                        if (textJson != null && textJson.getLinkJson() != null) {
                                            textJson.getLinkJson().getLinkValue();
                                            // A null or empty link value does not count as a link.
                                            if (textJson.getLinkJson().getLinkValue() != null && !textJson.getLinkJson().getLinkValue().isEmpty()) {
                                                hasS = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Check Sticker Layers
                            if (page.backgroundInfo.getStickerJson() != null) {
                                ArrayList<Sticker2> arrStickers = page.backgroundInfo.getStickerJson();
                                if (arrStickers != null && arrStickers.size() > 0) {
                                    arrStickers.toString();
                                    for (Sticker2 stickerData : arrStickers) {
                                        if (stickerData != null && stickerData.getLinkJson() != null) {
                                            stickerData.getLinkJson().getLinkValue();
                                            if (stickerData.getLinkJson().getLinkValue() != null && !stickerData.getLinkJson().getLinkValue().isEmpty()) {
                                                hasS = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stop at the first page that has a link
                    if (hasS) {
                        return true;
                    }
                }
            }
        }
        // hasLink is never changed, so the result is false unless a page returns true above.
        return hasLink;
    }

    public final void applyStickerAlignment(int alignment) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() != null) {
                if (currentEditor.stickerView.getCurrentSticker() instanceof TextSticker) {
                    // 1 selects alignment 1; any other value selects alignment 2, for both text
                    // and drawable stickers.
                    if (alignment == 1) {
                        currentEditor.stickerView.alignTextSticker(1);
                    } else {
                        currentEditor.stickerView.alignTextSticker(2);
                    }
                } else if (currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                    if (alignment == 1) {
                        currentEditor.stickerView.alignDrawableSticker(1);
                    } else {
                        currentEditor.stickerView.alignDrawableSticker(2);
                    }
                }
            }
        }
    }

    /** Mirrors the selected sticker of the current page: 1 horizontally, 2 vertically. */
    public final void onFlipRequested(int direction) {
        if (isCardEditorActive()) {
            StickerView stickerView = ((CardEditorFragment) getCurrentEditor()).stickerView;
            if (stickerView != null) {
                stickerView.flip(direction);
            }
        }
    }

    /**
     * Created on first use and reused for the rest of this fragment's life.
     */
    public final FileUtils2 getFileStorage() {
        if (exportCallback == null) {
            exportCallback = new FileUtils2(activity);
        }
        return exportCallback;
    }

    public final void applyMaskMode(int mode) {
        if (isCardEditorActive()) {
            // This is set whenever a card page is active, even if the current sticker is not a
            // drawable and nothing else changes.
            isMaskingActive = true;
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();

            // A page that still needs a refresh has its edit mode toggled before masking begins.
            if (currentEditor.needsRefresh) {
                currentEditor.toggleEditMode();
            }

            if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                // While a drawable sticker is being masked, pager input is turned off and sticker
                // touch is disabled, so brush strokes reach the mask. Undo and redo are hidden,
                // and the third and fourth icons are shown in their place.
                if (currentEditor.listener != null) {
                    currentEditor.listener.setPagerUserInput(false);
                }
                currentEditor.stickerView.setMaskEditEnabled(true);
                currentEditor.stickerView.setTouchEnable(false);

                if (currentEditor.listener != null) {
                    EditorFragment host = currentEditor.listener;
                    if (host.undoButton != null) {
                        host.undoButton.setVisibility(View.INVISIBLE);
                    }
                    if (host.redoButton != null) {
                        host.redoButton.setVisibility(View.INVISIBLE);
                    }
                    if (host.thirdIcon != null) {
                        host.thirdIcon.setVisibility(View.VISIBLE);
                    }
                    if (host.fourthIcon != null) {
                        host.fourthIcon.setVisibility(View.VISIBLE);
                    }
                }

                // Shadow and stroke are switched off while masking. The flags on the page record
                // that they were on before masking started.
                if (currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker().isShadowEnable()) {
                    currentEditor.stickerView.setStickerShadowEnable(false);
                    currentEditor.shadowWasEnabled = true;
                }

                if (currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker().isStickerStrokeEnable()) {
                    currentEditor.stickerView.setStickerStrokeEnable(false);
                    currentEditor.strokeWasEnabled = true;
                }

                // Modes 1 and 2 pass false as the second masking flag, while 3 and 4 pass true.
                // Odd modes use brush type 1 and even modes use brush type 2. Any other value
                // leaves masking enabled on the view but sets no mode or brush.
                switch (mode) {
                    case 1:
                        currentEditor.stickerView.setMaskingMode(true, false);
                        currentEditor.stickerView.setMaskingBrushType(1);
                        break;
                    case 2:
                        currentEditor.stickerView.setMaskingMode(true, false);
                        currentEditor.stickerView.setMaskingBrushType(2);
                        break;
                    case 3:
                        currentEditor.stickerView.setMaskingMode(true, true);
                        currentEditor.stickerView.setMaskingBrushType(1);
                        break;
                    case 4:
                        currentEditor.stickerView.setMaskingMode(true, true);
                        currentEditor.stickerView.setMaskingBrushType(2);
                        break;
                }
            }
        }
    }

    public final boolean isCardEditorActive() {
        return getCurrentEditor() != null && getCurrentEditor() instanceof CardEditorFragment;
    }

    @Override
    public final void onFontChanged(int fontIndex, String path, Typeface typeface) {
        if (isCardEditorActive()) {
            ((CardEditorFragment) getCurrentEditor()).onFontChanged(fontIndex, path, typeface);
        }
    }

    public final void applyStickerColorOption(int n) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            // Case 1 (solid) and case 2 (picker) are open only to ad-free purchasers; other users
            // are sent to the pro screen with the matching tag. Case 4 clears the mask colour.
            // Every other value does nothing.
            switch (n) {
                case 1:
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        currentEditor.removeOverlayView();
                        currentEditor.showColorDialog(14);
                    } else {
                        if (ActivityUtils.isContextAlive(currentEditor.activity) && currentEditor.isAdded()) {
                            Analytics.launchProScreen("extra_parameter_2", "sub_menu_sticker_color_solid", "come_from", "s_color_pick", currentEditor);
                        }
                    }
                    break;
                case 2:
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        currentEditor.showColorPicker(14);
                    } else {
                        if (ActivityUtils.isContextAlive(currentEditor.activity) && currentEditor.isAdded()) {
                            Analytics.launchProScreen("extra_parameter_2", "sub_menu_sticker_color_solid", "come_from", "c_color_pick", currentEditor);
                        }
                    }
                    break;
                case 4:
                    currentEditor.removeOverlayView();
                    EditorConstants.pendingText = "";
                    EditorConstants.primarySettings = null;
                    if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                        // -2 together with a null gradient marks the sticker as having no mask
                        // colour. The change is then recorded as type 7, the same type used when a
                        // gradient is applied.
                        currentEditor.stickerView.getCurrentSticker().setStickerMaskColor(-2);
                        currentEditor.stickerView.getCurrentSticker().setStickerMaskObGradientColor(null);
                        currentEditor.clearMask();
                        currentEditor.applyStickerChange(7, currentEditor.stickerView.getCurrentSticker());
                        currentEditor.refreshStickerList();
                    }
                    break;
            }
        }
    }

    /**
     * Quality 2 shows the save message. Other qualities show the generic wait message.
     */
    public final void startSaveProcess() {
        showProgressBarDialog(exportQuality == 2 ? com.bg.socialcardmaker.R.string.save_image_msg
                : com.bg.socialcardmaker.R.string.please_wait);
        exportDesign();
    }

    @Override
    public final void onCloseRequested() {
        if (isCardEditorActive()) {
            ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
        }
        hideFadeOutLayout();
    }

    public final void applyGradientColor(GradientColor gradientColor) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            EditorConstants.pendingText = "";
            // The gradient is stored globally even when no drawable sticker is selected.
            EditorConstants.primarySettings = gradientColor;
            gradientColor.getAngle();
            if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                Sticker sticker = currentEditor.stickerView.getCurrentSticker();
                currentEditor.stickerView.applyGradientColor(sticker, gradientColor);
                currentEditor.stickerView.postInvalidate();
                if (ActivityUtils.isContextAlive(currentEditor.getActivity())) {
                    FragmentManager supportFragmentManager = currentEditor.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The colour panel is looked up by its class name as tag. It is refreshed
                        // only if it is present in the page's activity.
                        StickerEditFragment2 fragmentByTag = (StickerEditFragment2) supportFragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (fragmentByTag != null) {
                            fragmentByTag.restoreState(null);
                        }
                    }
                }
                currentEditor.clearColorSelection();
                currentEditor.applyStickerChange(7, sticker);
                currentEditor.refreshStickerList();
            }
        }
    }

    /**
     * Any throw during the checks is only printed, so the share flow fails silently.
     */
    public final void startShareFlow() {
        try {
            if (!ActivityUtils.isContextAlive(hostActivity) || !isAdded()) {
                return;
            }

            if (UserSession.getInstance().isPurchasedAdFree()) {
                showFilterDialog();
            } else if (fragmentList == null || (fragmentList.size() > ApiConstants.freePageLimit)) {
                showProDialog();
            } else {
                // Clear results from earlier attempts so the lists hold only what this pass
                // collects.
                if (pendingItems != null && pendingItems.size() > 0) {
                    pendingItems.clear();
                }
                if (selectedNames != null && selectedNames.size() > 0) {
                    selectedNames.clear();
                }

                boolean containsProFeatures = false;
                if (pagerAdapter != null && pagerAdapter.fragments != null && !pagerAdapter.fragments.isEmpty()) {
                    for (Fragment fragment : pagerAdapter.fragments) {
                        if (fragment != null && fragment instanceof CardEditorFragment) {
                            // No break here: collectProFeatures runs on every page even after one
                            // has reported pro content.
                            if (((CardEditorFragment) fragment).collectProFeatures()) {
                                containsProFeatures = true;
                            }
                        }
                    }
                }

                // The pro items dialog is shown only when dataSource is set. Without it, a design
                // with pro features shows nothing.
                if (containsProFeatures) {
                    if (dataSource != null) {
                        dataSource.showProItems(pendingItems, selectedNames, lastText, imageFeatureList, bgFeatureList, frameFeatureList, drawFeatureList);
                    }
                } else {
                    showFilterDialog();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void applyOpacity(float opacity) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            EditorConstants.saturationMax = opacity;
            if (currentEditor.customImageView != null && currentEditor.customImageView.getDrawable() != null) {
                // The page's image view takes priority. A selected sticker changes only when that
                // view has no drawable.
                currentEditor.customImageView.setOpacity((int) opacity);
                currentEditor.customImageView.invalidate();
            } else if (currentEditor.stickerView != null) {
                Sticker sticker = currentEditor.stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof DrawableSticker) {
                    // Opacity is truncated to int, so 127.9 becomes 127.
                    int alpha = (int) opacity;
                    sticker.setAlpha(alpha);
                    // Shadow opacity is recalculated only when the shadow is on and the new
                    // opacity does not exceed the current shadow opacity.
                    if (sticker.isShadowEnable() && opacity <= sticker.getStickerShadowOpacity()) {
                        currentEditor.stickerView.setStickerShadowOpacityByOriginalOpacity(alpha);
                    }
                    currentEditor.stickerView.invalidate();
                }
            }
        }
    }

    public final void continueExport(String path, String pdfName, String currentSaveFile) {
        if (pdfName == null || pdfName.isEmpty()) {
            hideProgressBarDialog();
        } else if (path == null || path.isEmpty()) {
            hideProgressBarDialog();
        } else {
            if (!pdfName.isEmpty() && !path.isEmpty()) {
                // pagerAdapter.fragments must be non-null here, because its size is read without a
                // null check.
                if (pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
                    // lastLoadedState is the index of the next page to export. With 3 pages, calls
                    // run at 0, 1 and 2, and the fourth call finds 3 == pageCount and takes the
                    // save-and-share branch.
                    int lastPage = lastLoadedState;
                    int pageCount = pagerAdapter.fragments.size();
                    String dim = "";

                    // Check if there are more pages to process
                    if (lastPage < pageCount) {
                        // Pages are exported one per call, with lastLoadedState as the cursor.
                        // Each call takes the page at the cursor, moves the cursor on, and hands
                        // control back through the page's listener. The next page is reached only
                        // through that callback, so the cursor must be advanced before it fires.
                        CardEditorFragment editorFragment = (CardEditorFragment) pagerAdapter.getFragmentAt(lastLoadedState);
                        lastLoadedState++;

                        if (editorFragment.templateData != null && currentSaveFile != null && !currentSaveFile.isEmpty()) {
                            editorFragment.templateData.setSaveFilePath(currentSaveFile);
                            if (editorFragment.backgroundInfo != null) {
                                editorFragment.buildSaveData(editorFragment.backgroundInfo.getSampleImg());
                            } else {
                                editorFragment.buildSaveData("");
                            }
                            // Continue export on callback listener
                            if (editorFragment.listener != null) {
                                editorFragment.listener.continueExport(path, pdfName, currentSaveFile);
                            }
                        }
                    } else {
                        // All pages done — now save & share
                        if (jsonObjectList != null && jsonObjectList.size() > 0) {
                            MultiPageJsonList jsonTemplateItem = new MultiPageJsonList();
                            jsonTemplateItem.setJsonListObjArrayList(jsonObjectList);
                            jsonTemplateItem.setReEdit_Id(reEditId);
                            // Only format 3 (PDF) is stored with export type 1; PNG and JPEG are
                            // stored as 0.
                            jsonTemplateItem.setExportType(exportFormat == 3 ? 1 : 0);
                            jsonTemplateItem.setIsOffline(1);
                            jsonTemplateItem.setShowLastEditDialog(false);

                            if ((RecordExistenceChecker) AppContainer.getInstance().contentStore != null) {
                                // reEditId -1 means the design has no stored record yet. A stored
                                // id whose record is gone is treated the same way and gets a fresh
                                // insert. Either way the id returned by the insert replaces
                                // reEditId, so later saves update that record.
                                if (reEditId != -1) {
                                    if (((RecordExistenceChecker) AppContainer.getInstance().contentStore).recordExists(BusinessCardContentProvider.contentUri, (long) reEditId)) {
                                        ((DesignDataSource) AppContainer.getInstance().designStore).updateDesign(reEditId, Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem));
                                    } else {
                                        reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getInstance().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem)));
                                    }
                                } else {
                                    reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getInstance().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem)));
                                }
                            }

                            jsonTemplateItem.toString();
                            // Both the link flag and the logged dimensions come from the first
                            // page only.
                            hasFilterDialog = hasAnyLink();
                            if (hasFilterDialog && jsonObjectList.get(0) != null) {
                                SavedProject bt = (SavedProject) jsonObjectList.get(0);
                                if (bt != null) {
                                    logSaveWithLink("pdf", bt.getWidth(), bt.getHeight());
                                }
                            }

                            Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem);
                            // Reset the page cursor to 0 so the next export starts again from the
                            // first page.
                            pageIndex = 0;
                            lastLoadedState = 0;
                            isResumed = true;
                            isLocked = true;
                            hideProgressBarDialog();
                            pendingMessage = path;
                            templateId = pdfName;

                            if (isResumed && isLocked) {
                                isLocked = false;
                                if (path.length() != 0 && pdfName.length() != 0) {
                                    try {
                                        hideProgressBarDialog();

                                        if (!ActivityUtils.isContextAlive(activity) || !isAdded()) {
                                            return;
                                        }

                                        if (projectHelper == null) {
                                            return;
                                        }

                                        String pdf = "", fileType = "";
                                        if (fragmentList != null && !fragmentList.isEmpty()) {
                                            SavedProject item = (SavedProject) fragmentList.get(0);
                                            if (item != null) {
                                                if (exportFormat != 3) {
                                                    // The cast binds to getWidth() before the multiply,
                                                    // so fractions are dropped first. For width 1080.6,
                                                    // height 1080.0 and quality 2, dim is "2160 X 2160"
                                                    // and pdf is "2160*2160".
                                                    dim = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + " X " +
                                                            String.valueOf((int) item.getHeight() * exportQuality);

                                                    pdf = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + "*" +
                                                            String.valueOf((int) item.getHeight() * exportQuality);
                                                    if (exportFormat == 2) {
                                                        fileType = "PNG";
                                                    } else if (exportFormat == 1) {
                                                        fileType = "JPEG";
                                                    }
                                                } else {
                                                    dim = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + " X " +
                                                            String.valueOf((int) item.getHeight() * exportQuality);

                                                    pdf = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + "*" +
                                                            String.valueOf((int) item.getHeight() * exportQuality);
                                                    fileType = "PDF";
                                                }
                                            }
                                        }

                                        Intent intent;
                                        // Large devices open the tablet share screen. Both screens
                                        // receive the same extras.
                                        if (isLargeDevice) {
                                            intent = new Intent(activity, ShareImgActivityTab.class);
                                        } else {
                                            intent = new Intent(activity, ShareImgActivity.class);
                                        }

                                        intent.putExtra("re_edit_id", reEditId);
                                        intent.putExtra("img_path", path);
                                        intent.putExtra("remove_ai_bg_remover", removeAiBgRemover);
                                        intent.putExtra("pdf_file_path", pdfName);
                                        intent.putExtra("is_come_from_post_cal", isComeFromPostCal);
                                        intent.putExtra("is_show_branding", autoSave);
                                        intent.putExtra("image_format", exportFormat);
                                        intent.putExtra("image_quality", exportQuality);
                                        // For images the size is read from the image path. For PDF
                                        // it is read from the file that pdfName resolves to.
                                        if (exportFormat != 3) {
                                            intent.putExtra("file_size", FileUtils.toFileOrNull(path).length());
                                        } else {
                                            intent.putExtra("file_size", FileUtils.toFile(FileUtils.resolveFileUri(activity, pdfName)).length());
                                        }
                                        intent.putExtra("file_width_height", dim);
                                        intent.putExtra("file_type", fileType);
                                        intent.putExtra("file_dimension", exportQuality);

                                        projectHelper.launch(intent, null);

                                        // Set only after the share screen has been launched. Any
                                        // throw before this point leaves it unchanged and shows
                                        // the generic error instead.
                                        ApiConstants.isDesignExported = true;
                                        logExport(pdf);
                                    } catch (Throwable e) {
                                        // Failures while building or launching the share intent
                                        // show the generic retry message.
                                        saveImage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_unknown_try_again));
                                        e.printStackTrace();
                                    }
                                } else {
                                    saveImage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_unknown_try_again));
                                }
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
    }

    public final void applyShadowRadius(int radius) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            // The value is stored globally even when there is no sticker view to apply it to.
            EditorConstants.saturationValue = radius;
            if (currentEditor.stickerView != null) {
                currentEditor.stickerView.setStickerShadowRadius(radius);
            }
        }
    }

    public final void resetStickerEditor() {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            currentEditor.resetEditor();
            currentEditor.removeOverlayView();
        }
    }

    /** The Layers button through the page: true slides the layers panel in, false out. */
    public final void onChildLoading(boolean loading) {
        if (loading) {
            setPanelVisible(true);
        } else {
            closeLayerPanel();
        }
    }

    /** The first-change analytics event was sent for this editor (CardEditorFragment sends it once). */
    public boolean firstChangeLogged = false;

    public final void hideProgressBarDialog() {
        try {
            if (ActivityUtils.isContextAlive(hostActivity) && isAdded()) {
                // runOnUiThread lets this be called from any thread. It does nothing once the
                // activity is gone or the fragment is detached.
                hostActivity.runOnUiThread(new FilterCallback(this, 4));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void adjustShadowOffset(int direction) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            if (currentEditor.stickerView != null) {
                Sticker sticker = currentEditor.stickerView.getCurrentSticker();
                // Turn the shadow on first so an offset change on a sticker without a shadow is
                // visible.
                if (sticker != null && !sticker.isShadowEnable()) {
                    currentEditor.setStickerShadowEnabled(true);
                }
                float offset;
                float translation;
                // Modes: 1 up, 2 down, 3 left, 4 right. Other values only enable the shadow. Only
                // drawable stickers are moved.
                switch (direction) {
                    case 1:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            currentEditor.stickerView.selectedSticker.setShadowEnable(true);
                            // Each press moves the shadow by 2.5 units. Shadow height tracks dy so
                            // the offset and the drawn shadow size move together.
                            offset = currentEditor.stickerView.selectedSticker.getStickerShadowDy() - 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            translation = array[5];
                            // Matrix index 5 is the Y translation, so it cancels out of both
                            // sides. A new dy is accepted only while -dy < height / 2. For height
                            // 200, dy can step down from -97.5 only while staying above -100, so
                            // -100 itself is rejected.
                            if (currentEditor.stickerView.selectedSticker.getHeight() / 2 + translation > translation - offset) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDy(offset);
                                currentEditor.stickerView.selectedSticker.setStickerShadowHeight(offset);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                    case 2:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            offset = currentEditor.stickerView.selectedSticker.getStickerShadowDy() + 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            translation = array[5];
                            // Mirror of the case above: a downward step is kept only while dy <
                            // height / 2. For height 200, dy stops at 97.5.
                            if (currentEditor.stickerView.selectedSticker.getHeight() / 2 + translation > translation + offset) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDy(offset);
                                currentEditor.stickerView.selectedSticker.setStickerShadowHeight(offset);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                    case 3:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            offset = currentEditor.stickerView.selectedSticker.getStickerShadowDx() - 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            // Matrix index 2 is the X translation. The same half-size bound
                            // applies to dx, using the sticker's width.
                            translation = array[2];
                            if (currentEditor.stickerView.selectedSticker.getWidth() / 2 + translation > translation - offset) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDx(offset);
                                currentEditor.stickerView.selectedSticker.setStickerShadowWidth(offset);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                    case 4:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            offset = currentEditor.stickerView.selectedSticker.getStickerShadowDx() + 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            translation = array[2];
                            if (currentEditor.stickerView.selectedSticker.getWidth() / 2 + translation > translation + offset) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDx(offset);
                                currentEditor.stickerView.selectedSticker.setStickerShadowWidth(offset);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                }
            }
        }
    }

    public final void hideToolbarWithAnimation() {
        // The panel stays open while the canvas is being resized from My Designs
        if (!isComeFromMyDesignCanvasResize || currentPanelType != 12) {
            // Closing the panel clears the font request key and resets the panel type to -1 (no
            // panel).
            FontListFragment.lastRequestKey = "";
            currentPanelType = -1;

            try {
                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    if (fragmentContainer != null && fragmentContainer.getVisibility() == View.VISIBLE) {
                        // The exit animation starts and the container is set to GONE in the same
                        // step. The animation plays on a view that is already gone from layout.
                        Animation slideDown = AnimationUtils.loadAnimation(activity,
                                com.bg.socialcardmaker.R.anim.anim_top_to_bottom_exit);
                        if (fragmentContainer != null) {
                            fragmentContainer.startAnimation(slideDown);
                            fragmentContainer.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Hosts the card editor's tool panels. Most callbacks check isEditorAttached, forward to the
     * current CardEditorFragment, and do nothing when no editor is attached.
     */
    public Object flHelper2;

    public Object klHelper;
    public Object editorPanel;
    public RelativeLayout bannerLayout;
    public LinearLayout bottomToolbarLayout;
    public LinearLayoutCompat aiRemoverButton;
    public LinearLayoutCompat adjustButton;
    public ImageView backButton2;

    /**
     * Resizes whatever is selected. A bordered image comes first; otherwise the current text or
     * drawable sticker is resized. The value sets the longer side, and the first drawn aspect
     * ratio is kept.
     */
    public final void resizeSelectedSticker(int value) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        CustomImageView selectedImage = editor.customImageView;
        float width = 0.0F;
        if (selectedImage != null) {
            BorderView borderView = editor.borderView;
            if (borderView != null) {
                CustomImageView imageView = borderView.imageView;
                if (imageView != null) {
                    borderView.isResized = true;
                    // The image is sized at four times the value, keeping its first drawn aspect ratio.
                    int size = value * 4;
                    float drawWidth = imageView.getStickerFirstTimeDrawWidth();
                    float drawHeight = borderView.imageView.getStickerFirstTimeDrawHeight();
                    float oldWidth = borderView.imageView.getWidth();
                    float oldHeight = borderView.imageView.getHeight();
                    float height;
                    if (drawHeight == drawWidth) {
                        width = size;
                        height = width;
                    } else if (drawWidth > drawHeight) {
                        width = size;
                        height = drawHeight * width / drawWidth;
                    } else if (drawWidth < drawHeight) {
                        height = size;
                        width = drawWidth * height / drawHeight;
                    } else {
                        // Reached only when a first draw size is NaN, because every comparison
                        // with NaN is false. Width is still 0 here, so both sides become 0.
                        height = width;
                    }
                    // Dividing by four stores the result in the same unit as value. For the
                    // example above, the stored defaults are 50 and 25.
                    ViewDefaults.imageWidth = width / 4.0F;
                    ViewDefaults.imageHeight = height / 4.0F;
                    borderView.imageView.getLayoutParams().width = (int) width;
                    borderView.imageView.getLayoutParams().height = (int) height;
                    borderView.imageView.requestLayout();
                    // Shift the image so it stays centred where it was.
                    borderView.imageView.setX(borderView.imageView.getX() - (width - oldWidth) / 2.0F);
                    borderView.imageView.setY(borderView.imageView.getY() - (height - oldHeight) / 2.0F);
                    borderView.invalidate();
                }
                // Once a border view exists, the method returns here even if the border view holds
                // no image. Sticker resizing is then never reached.
                return;
            }
        }
        // An editor-wide lock and a locked or hidden sticker both lead to the same tooltip.
        // isUnlockTipShown limits it to one showing per editor.
        if (!editor.isLocked) {
            StickerView stickerView = editor.stickerView;
            if (stickerView != null && stickerView.getCurrentSticker() != null) {
                Sticker currentSticker = editor.stickerView.getCurrentSticker();
                editor.selectedSticker = currentSticker;
                if (currentSticker != null && currentSticker.isStickerVisible() && !editor.selectedSticker.isStickerLock()) {
                    Sticker selected = editor.selectedSticker;
                    if (selected instanceof TextSticker) {
                        StickerView view = editor.stickerView;
                        // Touch handling is switched off before the resize, in both sticker
                        // branches.
                        view.isTouchActive = false;
                        Sticker handling = view.handlingSticker;
                        if (handling != null && handling instanceof TextSticker) {
                            float drawWidth = handling.getStickerFirstTimeDrawWidth();
                            float drawHeight = view.handlingSticker.getStickerFirstTimeDrawHeight();
                            float newWidth;
                            float newHeight;
                            // Unlike the image branch, text stickers take value directly, with no
                            // factor of four. A first draw of 100 by 200 with a value of 80 gives
                            // a height of 80 and a width of 40.
                            if (drawHeight == drawWidth) {
                                newWidth = value;
                                newHeight = newWidth;
                            } else if (drawWidth > drawHeight) {
                                newWidth = value;
                                newHeight = drawHeight * newWidth / drawWidth;
                            } else if (drawWidth < drawHeight) {
                                newHeight = value;
                                newWidth = drawWidth * newHeight / drawHeight;
                            } else {
                                // Reached only when a draw size is NaN; both sides are then set to
                                // 0.
                                newWidth = 0.0F;
                                newHeight = newWidth;
                            }
                            ViewDefaults.stickerWidth = newWidth;
                            ViewDefaults.stickerHeight = newHeight;
                            // Scale the stroke along with the sticker.
                            if (view.handlingSticker.getOldStrokeSize() != 0.0F) {
                                // Uses the larger of the two ratios. This must run before the new
                                // size is set, while getWidth and getHeight still return the old
                                // size. Growing from 100 to 150 wide gives a scale of 1.5, so a
                                // stroke of 4 becomes 6.
                                float scale = Math.max(newWidth / view.handlingSticker.getWidth(), newHeight / view.handlingSticker.getHeight());
                                Sticker stroked = view.handlingSticker;
                                stroked.setOldStrokeSize(stroked.getOldStrokeSize() * scale);
                            }
                            ((TextSticker) view.handlingSticker).setStickerWidthAndHeight(newWidth, newHeight);
                            // A sticker with a shadow is redrawn through refreshShadow instead of
                            // a plain invalidate.
                            if (view.handlingSticker.isShadowEnable()) {
                                view.refreshShadow(view.handlingSticker);
                            } else {
                                view.invalidate();
                            }
                            Sticker rotated = view.handlingSticker;
                            // A text with an X or Y rotation has its 3D rotation redrawn after the
                            // resize so the rotation follows the new size.
                            if (rotated != null && (rotated.getXrotate() != 0.0F || view.handlingSticker.getYrotate() != 0.0F)) {
                                ((TextSticker) view.handlingSticker).draw3DRotation();
                            }
                        }
                    } else if (selected instanceof DrawableSticker) {
                        StickerView view = editor.stickerView;
                        view.isTouchActive = false;
                        Sticker handling = view.handlingSticker;
                        if (handling != null && handling instanceof DrawableSticker) {
                            float drawWidth = handling.getStickerFirstTimeDrawWidth();
                            float drawHeight = view.handlingSticker.getStickerFirstTimeDrawHeight();
                            float newHeight;
                            // Drawable stickers also take value as the longer side. Their result
                            // is not copied into ViewDefaults, as it is for text.
                            if (drawHeight == drawWidth) {
                                width = value;
                                newHeight = width;
                            } else if (drawWidth > drawHeight) {
                                width = value;
                                newHeight = drawHeight * width / drawWidth;
                            } else if (drawWidth < drawHeight) {
                                newHeight = value;
                                width = drawWidth * newHeight / drawHeight;
                            } else {
                                // Reached only when a draw size is NaN. Width still holds its
                                // starting 0, so both sides end up 0.
                                newHeight = width;
                            }
                            int baseValue = ViewDefaults.baseValue;
                            ((DrawableSticker) view.handlingSticker).setStickerWidthAndHeight(width, newHeight);
                            if (view.handlingSticker.isShadowEnable()) {
                                view.refreshShadow(view.handlingSticker);
                            } else {
                                view.invalidate();
                            }
                        }
                    }
                } else if (!editor.isUnlockTipShown) {
                    editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                    editor.isUnlockTipShown = true;
                }
            }
        } else if (!editor.isUnlockTipShown) {
            editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
            editor.isUnlockTipShown = true;
        }
    }

    public final void onShadowColorPicked(int requestCode) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        // Request 1 opens the solid picker and request 2 the custom picker; other codes are
        // ignored. Users without a purchase go to the pro screen, and only while the activity is
        // alive.
        if (requestCode == 1) {
            if (AppStateStore.getInstance().isPurchased()) {
                editor.removeOverlayView();
                editor.showColorDialog(5);
            } else if (AppUtils2.isContextAlive(editor.baseActivity)) {
                PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_sticker_shadow_color", "come_from", "s_color_pick", editor);
            }
        } else if (requestCode == 2) {
            if (AppStateStore.getInstance().isPurchased()) {
                editor.showColorPicker(5);
            } else if (AppUtils2.isContextAlive(editor.baseActivity)) {
                PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_sticker_shadow_color", "come_from", "c_color_pick", editor);
            }
        }
    }

    public final void onBorderColorPicked(int requestCode) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        // removeOverlayView runs before either picker. Unlike the shadow version, a user without
        // a purchase reaches the pro screen for any request code, always tagged as a solid pick.
        if (AppStateStore.getInstance().isPurchased()) {
            editor.removeOverlayView();
            if (requestCode == 1) {
                editor.removeOverlayView();
                editor.showColorDialog(13);
            } else if (requestCode == 2) {
                editor.showColorPicker(13);
            }
        } else if (AppUtils2.isContextAlive(editor.baseActivity)) {
            PremiumScreenHelper.openWithExtras("extra_parameter_2", "sub_menu_sticker_border_color", "come_from", "s_color_pick", editor);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isLargeDevice = AppUtils2.isTablet(context);
        // Copied from baseActivity after super.onAttach has run. Dialogs built later in this class
        // use this field; the leave-editor dialogs read it as hostActivity.
        activity = baseActivity;
        hostActivity = baseActivity;
    }

    @Override
    public final void onAdClosed() {
        handleAdClosed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void showErrorDialog() {
        try {
            // Shown only while the activity is alive and this fragment is added. Any failure is
            // printed and dropped.
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                MessageDialogFragment messageDialog = MessageDialogFragment.newConfirm("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
                messageDialog.listener = new ErrorDialogListener(this, 0);
                Dialog dialog = messageDialog.createDialog(activity);
                if (dialog != null) dialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void applyFontStyle(boolean applyToAll, String fontName, int style, String color, Typeface tp) {
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).applyTextStyle(applyToAll, fontName, style, color, tp);
    }

    public final void openFragment(Fragment baseFragment) {
        try {
            FragmentManager manager = null;
            if (baseFragment == null)
                return;

            // Nothing happens unless the host activity is alive and this fragment is added.
            if (!(AppUtils2.isContextAlive(getActivity()) && isAdded()))
                return;
            // Empty the current back stack before the new fragment is shown.
            try {
                manager = getFragmentManager();
                if (manager != null) {
                    while (manager.getBackStackEntryCount() > 0) {
                        manager.popBackStackImmediate();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                int enter = com.bg.socialcardmaker.R.anim.anim_bottom_to_top_enter;
                int exit = com.bg.socialcardmaker.R.anim.anim_bottom_to_top_exit;

                transaction.setCustomAnimations(enter, exit);

                transaction.addToBackStack(baseFragment.getClass().getName());
                transaction.replace(com.bg.socialcardmaker.R.id.layoutTextFragment, baseFragment, baseFragment.getClass().getName());
                transaction.commitAllowingStateLoss();

                try {
                    // The container is animated in only when it is not already visible, so
                    // repeated opens do not replay the animation.
                    if (fragmentContainer == null || fragmentContainer.getVisibility() != View.VISIBLE) {
                        if (AppUtils2.isContextAlive(activity) && isAdded() && fragmentContainer != null) {
                            Animation topAnim = AnimationUtils.loadAnimation(activity, com.bg.socialcardmaker.R.anim.anim_bottom_to_top_enter);
                            if (fragmentContainer != null) {
                                fragmentContainer.setVisibility(View.VISIBLE);
                                fragmentContainer.startAnimation(topAnim);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void hideFadeOutLayout() {
        if (container == null) return;
        // Skipped when the layout is already gone, so the 400 ms fade does not replay.
        if (container.getVisibility() != View.GONE)
            YoYo.with(Techniques.FadeOutDown).withListener(new VisibilityAnimatorListener2(this, 0)).duration(400L).playOn(container);
    }

    public final void hideEmptyState() {
        // Acts only while animationEnabled is set; otherwise the banner stays as it is.
        if (animationEnabled) {
            if (bannerLayout != null && editorView != null) {
                bannerLayout.setVisibility(View.GONE);
                editorView.isToolTip = false;
                // tooltipStep is static, so this reset applies to every LayerListAdapter.
                LayerListAdapter.tooltipStep = 1;
                editorView.notifyDataSetChanged();
            }
        }
    }

    public final void addBrandItem(int request, String from) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        editor.hasChanges = true;
        if (from != null && !from.isEmpty()) {
            ViewDefaults.isBrandKitUsed = true;
            TextJson textJson = editor.createTextJson(from);
            // The brand's texts take the brand's header font where the brand kit has one.
            String brandData = AppStateStore.getInstance().getBrandData();
            BrandJsonList brand = brandData == null || brandData.isEmpty() ? null : TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
            if (brand != null && brand.getBrandHeaderFontPath() != null && !brand.getBrandHeaderFontPath().isEmpty()) {
                textJson.setFontName(brand.getBrandHeaderFontPath());
                textJson.setBrand_header_font(true);
            }
            TextSticker stickerJson = editor.createTextSticker(textJson);
            stickerJson.setIsFree(AppConstants3.isFreeItem);
            // The index is raised before addTextSticker, so the new text takes the next index.
            editor.stickerCount++;
            // Mark which brand kit field the new text comes from.
            switch (request) {
                case 1:
                    stickerJson.setBrand_company_name(true);
                    break;
                case 2:
                    stickerJson.setBrand_slogan(true);
                    break;
                case 3:
                    stickerJson.setBrand_website(true);
                    break;
                case 4:
                    stickerJson.setBrand_email(true);
                    break;
                case 5:
                    stickerJson.setBrand_phone(true);
                    break;
                case 6:
                    stickerJson.setBrand_address(true);
                    break;
                case 7:
                    stickerJson.setBrand_contact_person(true);
                    break;
                // Any other request value adds the text with no brand flag set.
                default:
                    break;
            }
            editor.stickerView.addStickerWithId(stickerJson, editor.stickerCount);
            editor.stickerView.getChildCount();
            stickerJson.toString();
        } else {
            try {
                if (AppUtils2.isContextAlive(editor.baseActivity) && editor.isAdded()) {
                    MessageDialogFragment messageDialog = MessageDialogFragment.newConfirm(
                            editor.getString(com.bg.socialcardmaker.R.string.dialog_edit_profile_title),
                            editor.getString(com.bg.socialcardmaker.R.string.dialog_edit_profile_msg),
                            editor.getString(com.bg.socialcardmaker.R.string.yes),
                            editor.getString(com.bg.socialcardmaker.R.string.no));
                    messageDialog.listener = new EditorDialogListener(editor, 3);
                    Dialog dialog = messageDialog.createDialog(editor.activity);
                    if (dialog != null) dialog.show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /** A font picked in the font list goes to the selected text of the current page. */
    @Override
    public final void applyFont(int position, String fontUrl, Typeface typeface) {
        addFontItem(position, fontUrl, typeface);
    }

    /** A font picked for a styled text preset goes to the selected text the same way. */
    @Override
    public final void applyStyleFont(int position, String fontUrl, Typeface typeface) {
        addFontItem(position, fontUrl, typeface);
    }

    @Override
    public final void addFontItem(int requestCode, String name, Typeface typeface) {
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).applyStickerFont(requestCode, name, typeface);
    }

    public final void onIconSelected(Object iconObject) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        editor.hasChanges = true;
        if (iconObject instanceof IconItem) {
            IconItem icon = (IconItem) iconObject;
            // The editor resolves the icon by its PictogramType name (CardEditorFragment.loadDrawable).
            ViewDefaults.selectedIconName = icon.getIconValue() != null ? icon.getIconValue().name() : icon.getOriginalIconName();
            // An icon without an id is not available yet and is handled by the editor first.
            if (icon.getIconId() == -1) {
                editor.pendingIconName = icon.getOriginalIconName();
                editor.pendingAction = 5;
                editor.applyIcon(editor.pendingIconName);
                return;
            }
        }
        // For an object that is not an IconItem, the last stored selectedIconName is applied
        // again.
        editor.applyIcon(ViewDefaults.selectedIconName);
    }

    public final boolean isStickerEditable() {
        if (!isEditorAttached()) return false;
        return ((CardEditorFragment) getCurrentEditor()).isTextStickerSelected();
    }

    public final void applyStickerLink(int clientId, String clientName, String urlType, String url, String
            popUpMsg, Boolean is_sticker_link_added, int requestCode) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        editor.hasChanges = true;
        // Request 1 shows the added message, 2 the updated message and 3 the removed message; any
        // other code shows none.
        if (requestCode == 1) {
            editor.showToast(editor.getView(), editor.getString(com.bg.socialcardmaker.R.string.link_add_msg));
        } else if (requestCode == 2) {
            editor.showToast(editor.getView(), editor.getString(com.bg.socialcardmaker.R.string.link_update_msg));
        } else if (requestCode == 3) {
            editor.showToast(editor.getView(), editor.getString(com.bg.socialcardmaker.R.string.link_remove_msg));
        }
        StickerView stickerView = editor.stickerView;
        // A null clientName skips storing the link, though the snackbar above has already been
        // shown.
        if (stickerView != null && clientName != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof StickerDrawable) {
                float width = currentSticker.getWidth();
                // Worked example: a width of 200 with a current scale of 1.5 and a temp scale of 1
                // gives 300.
                float scaledWidth = currentSticker.getCurrentScale() * width / currentSticker.getTempScale();
                float height = currentSticker.getHeight();
                float scaledHeight = currentSticker.getCurrentScale() * height / currentSticker.getTempScale();
                double angle = currentSticker.getCurrentAngle();
                float[] mappedBoundPoints = currentSticker.getMappedBoundPoints();
                // Bound points are four x,y pairs, so even indices are x and odd indices are y.
                // The link is anchored at the smallest x and largest y, the lower-left corner,
                // since screen y grows downward.
                float minX = Math.min(Math.min(mappedBoundPoints[0], mappedBoundPoints[2]),
                        Math.min(mappedBoundPoints[4], mappedBoundPoints[6]));
                float maxY = Math.max(Math.max(mappedBoundPoints[1], mappedBoundPoints[3]),
                        Math.max(mappedBoundPoints[5], mappedBoundPoints[7]));
                currentSticker.getCurrentScale();
                currentSticker.getTempScale();
                StickerLink link = new StickerLink(clientId, clientName, urlType, url, popUpMsg, Float.valueOf(minX), Float.valueOf(maxY),
                        Float.valueOf(scaledHeight), Float.valueOf(scaledWidth), Double.valueOf(Double.isNaN(angle) ? 0.0 : angle));
                link.toString();
                currentSticker.setStickerLink(link);
                currentSticker.setISStickerLinkAdded(is_sticker_link_added);
                editor.stickerView.postInvalidate();
                editor.applyStickerChange(7, currentSticker);
            }
        }
    }

    public final void applyStickerAction() {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        CustomImageView selectedImage = editor.customImageView;
        // A selected image takes priority over stickers. hasChanges is set only on the sticker
        // path.
        if (selectedImage != null) {
            editor.runWithCallbacks(selectedImage);
        } else {
            editor.hasChanges = true;
            StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    editor.applyStickerChange(7, currentSticker);
                }
            }
        }
    }

    public final void setStickerLocked(boolean isStickerLocked) {
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).setStickerShadowEnabled(isStickerLocked);
    }

    public final void setShadowOpacity2(int value) {
        if (!isEditorAttached()) return;
        StickerView stickerView = ((CardEditorFragment) getCurrentEditor()).stickerView;
        if (stickerView == null) return;
        ViewDefaults.contrast = value;
        stickerView.setStickerShadowOpacity(value);
    }

    public final void setBorderVisible(boolean isVisible) {
        if (isVisible) {
            if (borderImage != null) {
                borderImage.setVisibility(View.VISIBLE);
                // The border size is 20 while visible and reset to 0 when hidden.
                borderImage.setBackgroundBorderSize(20);
            }
        } else {
            if (borderImage != null) {
                borderImage.setVisibility(View.GONE);
                borderImage.setBackgroundBorderSize(0);
            }
        }
    }

    public final void setupRecyclerView() {
        // Reverses the list in place, so each call flips the order. The adapter is given this same
        // list object.
        Collections.reverse(itemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);

        LayerListAdapter adapter = new LayerListAdapter();
        adapter.isToolTip = false;
        adapter.items = itemList;
        adapter.activity = activity;
        editorView = adapter;
        // The layer list reaches this editor (row clicks, moves and drags through its
        // itemTouchHelper) via the CallbackAdapter it holds in callbackOrTitles.
        adapter.callbackOrTitles = new CallbackAdapter(this, 8);
        recyclerView.setAdapter(adapter);
        // The drag callback works on editorView, so the adapter must be assigned above first.
        ReorderTouchCallback callback = new ReorderTouchCallback(editorView, 0);
        itemTouchHelper = new SwipeTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        updateLayerButton();
    }

    public final void showLinkDialog() {
        // Mode 1 goes through the link dialog and mode 2 goes straight to export. Any other mode
        // does nothing. Pending items are cleared in both paths.
        if (currentMode == 1) {
            if (pendingItems != null) {
                pendingItems.clear();
            }
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                hasFilterDialog = shouldShowLinkDialog();
                // The dialog appears only when shouldShowLinkDialog agrees and the preference is
                // not turned off; a missing preference counts as true. Otherwise finishLinkFlow
                // runs at once.
                if (hasFilterDialog && AppStateStore.getInstance().preferences.getBoolean("is_link_dialog_show", true)) {
                    try {
                        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                            final LayoutInflater inflater = LayoutInflater.from(activity);
                            View view = inflater.inflate(com.bg.socialcardmaker.R.layout.dialog_link_feature, null);
                            TextView textViewRE_No = view.findViewById(com.bg.socialcardmaker.R.id.txtViewRE_No);
                            ImageView imageViewRE_close = view.findViewById(com.bg.socialcardmaker.R.id.imageViewRE_close);
                            CheckBox checkboxRE = view.findViewById(com.bg.socialcardmaker.R.id.checkboxRE);
                            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                            dialogBuilder.setView(view);
                            AlertDialog2 alert = dialogBuilder.create();
                            if (alert.getWindow() != null) {
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            }
                            // Outside taps cannot dismiss the dialog. Only the No text, the close
                            // icon or the key listener end it.
                            alert.setCanceledOnTouchOutside(false);
                            checkboxRE.setOnClickListener(new CheckBoxListener(checkboxRE, 1));
                            textViewRE_No.setOnClickListener(new ProDialogClickListener(this, alert, 0));
                            imageViewRE_close.setOnClickListener(new DismissOnClickListener(alert, 4));
                            alert.setOnKeyListener(new BackKeyListener(4));
                            alert.show();
                            AppUtils2.resizeDialog(activity, alert, 0.5f, 0.5f);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    finishLinkFlow();
                }
            }
        } else if (currentMode == 2) {
            if (pendingItems != null) {
                pendingItems.clear();
            }
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                showProgressBarDialog(com.bg.socialcardmaker.R.string.please_wait);
            }
            // exportPages runs even when the progress dialog could not be shown.
            exportPages();
        }
    }

    /*
     * Editor screen fragment that turns toolbar, panel and page taps into calls on the
     * CardEditorFragment from getCurrentEditor(). Every such call is guarded by isEditorAttached(),
     * so a tap made while no editor is attached only changes this fragment's own panels.
     */
    // 1 = undo, 2 = redo; the panels are closed only when the history direction changes
    public static int lastHistoryAction = 3;

    public ImageView imgHeaderIcon;
    public LinearLayout layoutCanvasResize;
    public RelativeLayout guideStepPanel;
    public ImageView imgMenuIcon;
    public ImageView imgOptionIcon;
    public RelativeLayout nextLayout;
    public RelativeLayout bottomPanel;
    public ImageView imgActionIcon;
    public ImageView imgToolIcon;
    public int selectedTabIndex;
    public ImageView imgControlIcon;
    public ImageView imgBadgeIcon;
    public FilterCallback pageRunnable;
    public ImageView imgArrowIcon;
    public ImageView imgCheckIcon;
    public ImageView imgHintIcon;
    public Fragment imagePanel;
    public ImageView imgEditIcon;
    public RelativeLayout containerLayout;
    public ImageView imgPreviewIcon;
    public ImageView imgThumbIcon;
    public Fragment textPanel;
    public Fragment shapeToolPanel;
    public ImageView imgMarkerIcon;
    public Fragment colorPanel;
    public Fragment layerPanel;
    public Fragment stickerToolPanel;
    public Fragment textEffectPanel;
    public Fragment stickerImagePanel;
    public Fragment graphicToolPanel;
    public Fragment stickerEffectPanel;
    public LinearLayoutCompat layoutTopToolbar;
    public Activity hostActivity;
    public LinearLayoutCompat layoutBottomToolbar;
    public Fragment imageEffectPanel;
    public Object templateManager;
    public LinearLayoutCompat layoutOptions;
    public AsyncTaskRunner taskRunner;
    public Fragment fontPanel;
    public LinearLayoutCompat layoutActions;
    public ImageView imgToggleIcon;
    public LinearLayoutCompat layoutMenu;
    public LinearLayoutCompat layoutPages;
    public ImageView imgHandleIcon;
    public Fragment textToolPanel;
    public View rootView;
    public ImageView imgPointerIcon;
    public Fragment shadowPanel;
    public LinearLayout layoutContainer;
    public Fragment opacityPanel;
    public ImageView imgSymbolIcon;
    public LinearLayoutCompat layoutControls;
    public Fragment spacingPanel;
    public ImageView imgTabIcon;
    public Fragment imageToolPanel;
    public Fragment rotatePanel;
    public Fragment stickerLayerPanel;
    public ImageView imgKeyIcon;
    public ImageView imgTipIcon;
    public ImageView imgShapeIcon;
    public FilterCallback firstPageView;
    public ImageView imgFrameIcon;
    public ImageView imgLabelIcon;
    public FilterCallback secondPageView;
    public ImageView imgStatusIcon;
    public final ArrayList pagesList = new ArrayList<>();
    public MultiPageJsonList templateData = null;
    public final ArrayList selectedItems = new ArrayList<>();
    public int pageMode = 1;
    public boolean isStopEditingMode = false;
    public boolean isPageChanged = false;
    public boolean isToolbarEnabled = true;
    public String selectedPath = "";
    public int proTemplateFlag = -1;

    /**
     * Back handling works as a chain, and the first state that matches takes the press. Resize
     * mode or a visible resize layout closes the resize panel. Then an open layer panel is closed,
     * then a visible tool fragment is hidden. Only when none of these apply is the exit
     * confirmation shown.
     */
    public final void onBackPress() {
        // Editor mode 12 goes straight to closeResizePanel() whatever the resize layout's
        // visibility.
        if (editorMode != 12) {
            View resizeView = layoutCanvasResize;
            if (resizeView == null || resizeView.getVisibility() != View.VISIBLE) {
                if (isEditorAttached()) {
                    ((CardEditorFragment) getCurrentEditor()).resetZoom();
                }
                // Cleared before any branch, so even the early layer-panel and tool-panel exits
                // drop the selected sticker index.
                ViewDefaults.selectedStickerIndex = -1;
                if (animationEnabled) {
                    closeActivePanel();
                    restoreToolbar();
                    finishLayerGuide();
                    closeLayerPanel();
                    return;
                }
                View containerView = fragmentContainer;
                if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
                    // The shared tool name and the selected tool index are both cleared, so the
                    // tool row closes with nothing marked.
                    EditorSession.selectedToolName = "";
                    setSelectedTool(-1);
                    hideToolFragment();
                    restoreToolbar();
                    updateNavigationState();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).resetBorderView();
                    }
                    return;
                }
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Stop-editing mode asks a plain yes/no question. Otherwise a three-button
                    // draft dialog offers save as draft, discard or cancel.
                    if (isStopEditingMode) {
                        try {
                            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.dialog_confirm),
                                    getString(R.string.stop_editing_dialog),
                                    getString(R.string.yes),
                                    getString(R.string.no));
                            confirmDialog.listener = new EditorDialogListener(this, 1);
                            // If the activity is gone or the fragment is detached, no dialog
                            // appears. The debounce time has already been updated, so a second
                            // back press within a second is ignored as well.
                            if (ContextUtils.isValidActivity(hostActivity) && isAdded()) {
                                Dialog dialog = confirmDialog.createDialog(hostActivity);
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithNeutral(getString(R.string.dialog_confirm),
                                    getString(R.string.drafting_dialog_msg),
                                    getString(R.string.save_as_draft),
                                    getString(R.string.discard),
                                    getString(R.string.btn_cancel));
                            confirmDialog.listener = new DraftDialogListener(this);
                            if (ContextUtils.isValidActivity(hostActivity) && isAdded()) {
                                Dialog dialog = confirmDialog.createDialog(hostActivity);
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returns whether or not a dialog was shown, so the resize close below is reached
                // only through the two outer conditions.
                return;
            }
        }
        closeResizePanel();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {


            // Not debounced: closing is allowed on every tap.
            case R.id.btnCloseLayer: {
                closeActivePanel();
                if (isEditorAttached()) {
                    ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                }
                if (animationEnabled) {
                    closeLayerPanel();
                }
                break;
            }

            case R.id.btnMyArt: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Text art, shapes and graphics all send host code 4 and differ only in this
                    // zoom level, so the assignment has to stay before notifyHost(). My Art uses 6
                    // with host code 8.
                    ViewDefaults.zoomLevel = 6;
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        // The pick's route (2: added as a new sticker) is set before the host is notified.
                        editor.sourceType = 2;
                        editor.notifyHost(8, null);
                    }
                }
                break;
            }

            case R.id.btnTextArt: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    ViewDefaults.zoomLevel = 3;

                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        editor.sourceType = 2;
                        editor.notifyHost(4, null);
                    }
                }
                break;
            }

            case R.id.btnShapes: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    ViewDefaults.zoomLevel = 2;

                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        editor.sourceType = 2;
                        editor.notifyHost(4, null);
                    }
                }
                break;
            }

            case R.id.btnGraphics: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    ViewDefaults.zoomLevel = 1;
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        editor.sourceType = 2;
                        editor.notifyHost(4, null);
                    }
                }
                break;
            }

            // Without an attached editor, this only closes the active panel.
            case R.id.btnClose: {
                closeActivePanel();
                if (isEditorAttached()) {
                    // check if text sticker is selected
                    if (((CardEditorFragment) getCurrentEditor()).isTextStickerSelected()) {
                        // While a text sticker is selected, closing ends the menu instead of
                        // leaving the editor.
                        onMenuClosed();
                    } else {
                        if (isEditorAttached()) {
                            ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                            ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                        }
                        // This goes through the full back-press chain, so it may open the exit or
                        // draft dialog.
                        onBackPress();
                    }
                }
                break;
            }
            case R.id.btnUndo: {
                // Panels are closed only on the first undo after a redo, or on the very first
                // history action, since the start value 3 matches neither direction. A run of
                // undos keeps the panels open.
                if (lastHistoryAction != 1) {
                    lastHistoryAction = 1;
                    closeActivePanel();
                }
                if (isEditorAttached()) {
                    CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                    ViewDefaults.selectedStickerIndex = -1;
                    EditorListener listener = editor.listener;
                    if (listener != null) {
                        ((EditorFragment) listener).refreshControls(false, false);
                    }
                    ArrayList undoList = editor.historyStack;
                    if (undoList != null) {
                        try {
                            // The bottom entry is never undone. A list of one state is left alone,
                            // so at least one state always stays in the undo list.
                            if (undoList.size() > 1) {
                                editor.isRecordingHistory = false;
                                // The top state is applied through a background HistoryTask, while
                                // the list bookkeeping below runs at once on this thread.
                                SavedProject state = (SavedProject) undoList.get(undoList.size() - 1);
                                if (state != null) {
                                    HistoryTask task = new HistoryTask(state, 12);
                                    HistoryCallback callback = new HistoryCallback(editor, 22, state, false);
                                    AsyncTaskRunner runner = new AsyncTaskRunner();
                                    runner.task = task;
                                    runner.callback = callback;
                                    runner.execute();
                                }
                                // The top entry moves to the redo list even when it is null; a
                                // null only skips the task. For example, undo [A,B,C] with redo []
                                // becomes undo [A,B] with redo [C].
                                editor.redoStack.add((SavedProject) undoList.get(undoList.size() - 1));
                                // remove(Object) drops the first equal entry. With no repeated
                                // state objects in the list, that is the top one.
                                undoList.remove(undoList.get(undoList.size() - 1));
                                editor.updateUndoRedoButtons();
                                undoList.size();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                    ((CardEditorFragment) getCurrentEditor()).resetEditor2();
                }
                // Re-enabled by the delayed callback
                if (undoButton != null) {
                    undoButton.setEnabled(false);
                }

                if (delayHandler == null) {
                    delayHandler = new Handler();
                }
                // The handler and the runnable are created once and reused. Earlier posts are
                // never removed, so quick taps queue several runs of the same runnable.
                if (firstPageView == null) {
                    firstPageView = new FilterCallback(this, 7);
                }
                // Execute the action after the specified delay
                delayHandler.postDelayed(firstPageView, 150);
                break;
            }
            case R.id.btnRedo: {
                if (lastHistoryAction != 2) {
                    lastHistoryAction = 2;
                    closeActivePanel();
                }
                if (isEditorAttached()) {
                    CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                    ViewDefaults.selectedStickerIndex = -1;
                    EditorListener listener = editor.listener;
                    if (listener != null) {
                        ((EditorFragment) listener).refreshControls(false, false);
                    }
                    try {
                        ArrayList redoList = editor.redoStack;
                        // Unlike undo there is no floor here: a single redo entry can be redone,
                        // and an empty list does nothing.
                        if (redoList != null && redoList.size() > 0) {
                            editor.isRecordingHistory = false;
                            ArrayList pendingRedo = editor.redoStack;
                            // Redo applies the state synchronously, unlike undo, which uses the
                            // async runner. For example, redo [C] with undo [A,B] becomes undo
                            // [A,B,C] with redo [].
                            editor.applyChangedData((SavedProject) pendingRedo.get(pendingRedo.size() - 1));
                            editor.isRecordingHistory = true;
                            ArrayList undoList = editor.historyStack;
                            ArrayList redoSource = editor.redoStack;
                            undoList.add((SavedProject) redoSource.get(redoSource.size() - 1));
                            ArrayList redoTarget = editor.redoStack;
                            redoTarget.remove(redoTarget.get(redoTarget.size() - 1));
                            editor.updateUndoRedoButtons();
                            editor.redoStack.size();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                    ((CardEditorFragment) getCurrentEditor()).resetEditor2();
                }
                // Re-enabled by the delayed callback
                if (redoButton != null) {
                    redoButton.setEnabled(false);
                }

                if (delayHandler == null) {
                    delayHandler = new Handler();
                }
                if (secondPageView == null) {
                    secondPageView = new FilterCallback(this, 8);
                }
                // Execute the action after the specified delay
                delayHandler.postDelayed(secondPageView, 150);
                break;
            }

            case R.id.btnSave: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    // Pro template without purchase: show the paywall instead of saving
                    if (proTemplateFlag == 0 && !AppStateStore.getInstance().isPurchased2()) {
                        // The paywall needs a valid activity and an attached fragment. The same
                        // check is repeated before each step because showing a screen can change
                        // either.
                        FragmentActivity activity = getActivity();
                        if (ContextUtils.isValidActivity(activity) && isAdded()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "pro_template_save");
                            bundle.putString("purchase_config_from", "template_save_flow");
                            bundle.putString("click_from", "pro_template_save");
                            bundle.putString("screen_name", "editor_screen");
                            bundle.putBoolean("is_from_onboarding", false);
                            if (ContextUtils.isValidActivity(activity) && isAdded()) {
                                PurchaseScreenManager paywallManager = PurchaseScreenManager.getInstance();
                                PaywallCallback callback = new MultiActionListener(new ProActivityCallback(activity, bundle, 2), 28);
                                boolean isPaywallShown = false;
                                if (ContextUtils.isValidActivity(activity)) {
                                    PaywallConfig config = FreeTrialConfigManager.getInstance().getConfig();
                                    if (config != null && config.getShowTrialOnMenuSave() != null && !config.getShowTrialOnMenuSave().isEmpty()
                                            && config.getShowTrialOnMenuSave().equalsIgnoreCase("1")) {
                                        if (config.getMenuSavePaywall() == null) {
                                            isPaywallShown = paywallManager.showPaywallDialog(activity, bundle, config.getDefaultPaywall(), callback, "outer_default_paywall_menusave");
                                        } else {
                                            String version = null;
                                            if (RemoteConfigManager.getInstance().isFreeTrialEnabled() && config.getMenuSavePaywall().getTrialPaywallVersion() != null
                                                    && !config.getMenuSavePaywall().getTrialPaywallVersion().isEmpty()) {
                                                version = config.getMenuSavePaywall().getTrialPaywallVersion();
                                            }
                                            // Paywall choice when the free-trial config exists.
                                            // The switch version with a switch paywall shows the
                                            // switch trial. The single-plan version with a
                                            // single-plan paywall shows the single-plan trial. Any
                                            // other case shows the inner paywall, or the default
                                            // one when no inner paywall is set. A version counts
                                            // only when remote free trial is on and the value is
                                            // non-empty.
                                            if (version != null && version.equalsIgnoreCase("free_trial_paywall_switch_version")
                                                    && config.getMenuSavePaywall().getFreeTrialSwitchVersion() != null) {
                                                paywallManager.showSwitchDialog(activity, bundle, callback);
                                                isPaywallShown = true;
                                            } else if (version == null
                                                    || !version.equalsIgnoreCase("free_trial_paywall_single_plan_version")
                                                    || config.getMenuSavePaywall().getFreeTrialSinglePlanVersion() == null) {
                                                // This branch also covers a null version, which
                                                // happens when free trial is off remotely.
                                                PaywallConfig.DefaultPaywall innerPaywall = config.getMenuSavePaywall().getDefaultPaywall();
                                                isPaywallShown = innerPaywall != null
                                                        ? paywallManager.showPaywallDialog(activity, bundle, innerPaywall, callback,
                                                        "inner_default_paywall_menusave")
                                                        : paywallManager.showPaywallDialog(activity, bundle, config.getDefaultPaywall(), callback,
                                                        "outer_default_paywall_menusave");
                                            } else {
                                                paywallManager.showOnboardingDialog(activity, bundle, callback);
                                                isPaywallShown = true;
                                            }
                                        }
                                    }
                                }
                                // If the config flag is missing, not "1", or the manager did not
                                // show a paywall, the plain purchase screen is opened with the
                                // same bundle.
                                if (!isPaywallShown && ContextUtils.isValidActivity(activity) && isAdded()) {
                                    openPurchaseScreen(bundle);
                                }
                            }
                        }
                        // Leaves the save path completely, so the watermark folder, the tip flags
                        // and the permission request below are all skipped.
                        break;
                    }

                    // Non-purchased flow: recreate the watermark folder
                    if (!AppStateStore.getInstance().isPurchased2()) {
                        // Deleting before creating means every save by a non-purchaser starts with
                        // an empty watermark folder.
                        String targetPath = getFileStorage().getInternalFilesPath() + File.separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                        boolean exists = getFileStorage().fileExists(targetPath);
                        if (exists) {
                            getFileStorage().deleteDirectory(targetPath);
                        }
                        getFileStorage().createDirectory(targetPath);
                    }
                    closeActivePanel();
                    restoreToolbar();
                    if (animationEnabled) {
                        closeLayerPanel();
                    }
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).resetZoom();
                        ((CardEditorFragment) getCurrentEditor()).resetBorderView();
                        // A tap during text editing only finishes the edit; saving needs another
                        // tap more than a second later.
                        if (((CardEditorFragment) getCurrentEditor()).isTextStickerSelected()) {
                            ((CardEditorFragment) getCurrentEditor()).clearStickerSelection();
                            return;
                        }
                    }
                    // Both tips are marked as shown once a save goes ahead. apply() writes to disk
                    // asynchronously.
                    AppStateStore fontTipPreferences = AppStateStore.getInstance();
                    fontTipPreferences.editor.putBoolean("is_font_tip_show", true);
                    fontTipPreferences.editor.apply();
                    AppStateStore pictogramTipPreferences = AppStateStore.getInstance();
                    pictogramTipPreferences.editor.putBoolean("is_pictogram_tip_show", true);
                    pictogramTipPreferences.editor.apply();
                    currentMode = 1;
                    // Android 13 (TIRAMISU) and later get the media permission request; older
                    // versions get the storage permission request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestMediaPermission();
                    } else {
                        requestStoragePermission();
                    }
                    updateNavigationState();
                }
                break;
            }

            case R.id.btnHowToUse: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isLinkOptionsVisible()) { // check if link option is expanded
                        onMenuClosed();
                    } else {
                        if (isEditorAttached()) {
                            ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        }
                        showEditorOptions();
                    }
                }
                break;
            }

            case R.id.btnHowtoUseResize: {
                // Validity is checked before the debounce, so a tap while the activity is invalid
                // does not use up the one-second window.
                if (ContextUtils.isValidActivity(baseActivity) && isAdded() && SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    DialogManager.getInstance().showTutorialDialog(childFragmentManager, baseActivity,
                            3, new MultiListener(11));
                }
                break;
            }
            case R.id.btnAddLink: {

                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Swipe between pages is turned off here and is not turned back on in this
                    // handler.
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    closeActivePanel();

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                    }

                    showOrientationSheet();
                }
                break;
            }

            case R.id.btnBackgroundImage:
            case R.id.btnBackgroundImageLayer: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                    }
                    // Tool panel codes used in this handler are 7 for background, 9 for brand kit,
                    // 3 for text and 4 for stickers.
                    switchToolPanel(7, null);
                }
                break;
            }

            case R.id.btnBrandKit: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false);

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                    }
                    switchToolPanel(9, null);
                }
                break;
            }
            case R.id.btnPictogram: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    closeActivePanel();

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        StickerView stickerView = editor.stickerView;
                        if (stickerView != null) {
                            // A selected pictogram is sent for editing only when its handles are
                            // visible. Otherwise the pictogram panel opens with no bundle.
                            Sticker currentSticker = stickerView.getCurrentSticker();
                            // Edit the selected pictogram, or open the panel empty
                            if (currentSticker != null && editor.stickerView.isHandlingVisible
                                    && currentSticker instanceof GridStickerDrawable) {
                                Bundle bundle = new Bundle();
                                // If the editor activity is invalid, an empty but non-null bundle
                                // is still sent.
                                if (ContextUtils.isValidActivity(editor.activity)) {
                                    bundle.putSerializable("pictogram_sticker",
                                            editor.stickerView.getPictogramData(currentSticker));
                                }
                                editor.notifyHost(10, bundle);
                            } else {
                                editor.notifyHost(10, null);
                            }
                        } else {
                            editor.notifyHost(10, null);
                        }
                    }
                }
                break;
            }

            case R.id.btnText: {
                if (isEditorAttached()) {
                    ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                    ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                }
                switchToolPanel(3, null);
                break;
            }

            case R.id.btnSticker: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                    }
                    switchToolPanel(4, null);
                }
                break;
            }

            case R.id.btnLock: {
                closeActivePanel();
                if (isLinkOptionsVisible()) {
                    onMenuClosed();
                } else {
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        editor.isLocked = true;
                        StickerView imageStickerView = editor.imageStickerView;
                        // Both sticker views get the all-locked flag, but only the main sticker
                        // view's stickers are locked one by one below.
                        imageStickerView.isAllLocked = true;
                        imageStickerView.invalidate();
                        StickerView stickerView = editor.stickerView;
                        stickerView.isAllLocked = true;
                        stickerView.invalidate();
                        StickerView lockedStickerView = editor.stickerView;
                        if (lockedStickerView != null) {
                            // Drawing stickers keep their own lock state
                            for (Sticker sticker : lockedStickerView.getAllSticker()) {
                                if (!sticker.isDrawingSticker()) {
                                    sticker.setStickerLock(true);
                                }
                            }
                        }
                        editor.updateLockState();
                    }
                }
                break;
            }

            case R.id.btnCopy: {
                closeActivePanel();
                if (isLinkOptionsVisible()) { // check if link option is expanded
                    onMenuClosed();
                } else {
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                    }

                    // Copy runs only while copying is enabled; otherwise the tap just clears the
                    // overlay and the selection.
                    if (isCopyEnabled) {
                        applyStickerEdits();
                    }
                }
                break;
            }

            case R.id.btnAIRemover: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        // Picker type 6 is used by the AI remover and 2 by add image; the editor
                        // reads it when the picker opens.
                        editor.currentMode2 = 6;
                        editor.requestStoragePermission();
                    }
                }
                break;
            }
            case R.id.btnAddDrawing: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    // Panels close and the toolbar is restored before the link-options check, so
                    // this happens even when that check only closes the menu.
                    restoreToolbar();
                    updateNavigationState();
                    if (isLinkOptionsVisible()) { // check if link option is expanded
                        onMenuClosed();
                    } else if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        if (editor.isZoomed()) {
                            editor.resetZoom();
                        }
                        if (editor.stickerView != null && editor.imageStickerView != null && editor.cardContainer != null
                                && ContextUtils.isValidContext(editor.activity)) {
                            // All three sticker layers are frozen and both toolbars hidden before
                            // the drawing screen opens over the editor.
                            StickerView stickerView = editor.stickerView;
                            if (stickerView != null) {
                                stickerView.setFreeze(true);
                            }
                            StickerView imageStickerView = editor.imageStickerView;
                            if (imageStickerView != null) {
                                imageStickerView.setFreeze(true);
                            }
                            StickerView overlayStickerView = editor.frameStickerView;
                            if (overlayStickerView != null) {
                                overlayStickerView.setFreeze(true);
                            }
                            editor.clearSelectionLoop();
                            editor.hideStickerControls();
                            View topToolbar = editor.stickerContainer;
                            if (topToolbar != null) {
                                topToolbar.setVisibility(View.GONE);
                            }
                            View bottomToolbar = editor.frameTakeScreenshotStatic;
                            if (bottomToolbar != null) {
                                bottomToolbar.setVisibility(View.GONE);
                            }
                            editor.hideAllPanels();
                            // Configure and open the drawing screen
                            DrawingManager drawingConfig = DrawingManager.getInstance();
                            // The drawing config is a shared singleton, and its listeners hold
                            // this editor so results come back to it.
                            drawingConfig.drawingListener = editor.drawingSource;
                            // The drawing screen and its fragment read the receiver from StyleConfig.
                            StyleConfig.getInstance().textStyle = editor.drawingSource;
                            drawingConfig.isFromEditor = true;
                            drawingConfig.openFrom = "menu_draw";
                            drawingConfig.isPurchased = AppStateStore.getInstance().isPurchased2();
                            drawingConfig.saveListener = new DrawingSaveListener(editor);
                            drawingConfig.closeListener = new DrawingCloseListener(editor);
                            Activity editorActivity = editor.activity;
                            // The drawing screen starts only when a source is set; tablets get the
                            // tab variant.
                            if (ActivityUtils.isValidActivity(editorActivity) && drawingConfig.drawingListener != null) {
                                editorActivity.startActivity(new Intent(editorActivity,
                                        ActivityUtils.isTablet(editorActivity) ? ObDrawingRootTab.class : ObDrawingRoot.class));
                            }
                        }
                    }
                }
                break;
            }
            case R.id.btnWaterMark: {
                closeActivePanel();
                Bundle watermarkPayload = new Bundle();
                watermarkPayload.putString("come_from", "water_mark");
                openPurchaseScreen(watermarkPayload);

                break;
            }
            case R.id.btnAddText: {
                if (isEditorAttached()) {
                    ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                    ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                }
                if (ContextUtils.isValidActivity(getActivity()) && isAdded()) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (fm == null) break;

                    // Opens the text dialog with empty text for a new sticker, with this fragment
                    // receiving the result.
                    EditTextDialogFragment dialog = EditTextDialogFragment.newInstance("", null, false);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
                    dialog.imageEditTextPickerCallback = this;
                    dialog.show(fm, EditTextDialogFragment.class.getName());
                }
                break;
            }
            case R.id.btnAddImage: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).clearSelectionLoop();
                        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
                        editor.currentMode2 = 2;
                        // A pending replace request is used up by one pick, so the next add-image
                        // tap goes back to mode 1.
                        if (editor.isReplaceRequested) {
                            editor.imageMode = 6;
                            editor.isReplaceRequested = false;
                        } else {
                            editor.imageMode = 1;
                        }
                        editor.requestStoragePermission();
                    }
                }
                break;
            }
            case R.id.btnAddPage: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    // While a text sticker is being edited, the tap only finishes the edit and no
                    // page is added.
                    if (isEditorAttached() && ((CardEditorFragment) getCurrentEditor()).isTextStickerSelected()) {
                        ((CardEditorFragment) getCurrentEditor()).clearStickerSelection();
                        return;
                    }

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).resetEditor2();
                        ((CardEditorFragment) getCurrentEditor()).resetZoom();
                    }

                    // All four resize and apply-to-all flags are cleared first, so none left from
                    // an earlier resize flow is still set when pages are applied.
                    isComeFromCanvasResize = false;
                    isComeFromMyDesignCanvasResize = false;
                    isComeFromCanvasAutoResize = false;
                    applyChangesOnAllPages = false;
                    applyPagesSequentially();
                }
                break;
            }
            case R.id.btnCanvasResize: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    refreshControls(false, false);

                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
                        ((CardEditorFragment) getCurrentEditor()).resetEditor2();
                        // open the custom ratio fragment on the new layout.
                        ((CardEditorFragment) getCurrentEditor()).openCustomRatio();
                        ((CardEditorFragment) getCurrentEditor()).resetZoom();
                        // Remembers the page index that was current when the custom ratio screen
                        // opened.
                        lastSubTabIndex = columnIndex;
                    }

                }
                // Runs outside the debounce. Because animationEnabled is true here, the value
                // passed is always false.
                if (animationEnabled && getCurrentEditor() != null && getCurrentEditor() instanceof CardEditorFragment) {
                    ((CardEditorFragment) getCurrentEditor()).setLoading(!animationEnabled);
                }
                break;
            }

            case R.id.btnLayer: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    closeActivePanel();
                    if (pageViewPager != null) pageViewPager.setUserInputEnabled(false); // disable swipe
                    if (isEditorAttached()) {
                        if (((CardEditorFragment) getCurrentEditor()).isTextStickerSelected()) {
                            onMenuClosed();
                        } else {
                            ((CardEditorFragment) getCurrentEditor()).setLoading(!animationEnabled);
                        }
                    }
                }
                break;
            }

            case R.id.btn_layer_guide: {
                // The guide starts only with a non-empty layer list and all three guide views
                // present.
                if (animationEnabled && bannerLayout != null) {
                    LayerListAdapter adapter = editorView;
                    if (adapter != null && adapter.getItemCount() > 0
                            && nextLayout != null && bottomPanel != null
                            && guideStepPanel != null) {
                        RecyclerView layerList = recyclerView;
                        if (layerList != null && layerList.getLayoutManager() != null) {
                            LayerListAdapter layerAdapter = editorView;
                            if (layerAdapter != null && layerAdapter.getItemCount() > 0) {
                                // Scrolls to the top so step 1 points at the first layer row.
                                recyclerView.getLayoutManager().scrollToPosition(0);
                            }
                        }
                        bannerLayout.setVisibility(View.VISIBLE);
                        nextLayout.setVisibility(View.VISIBLE);
                        guideStepPanel.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.GONE);
                        LayerListAdapter guideAdapter = editorView;
                        guideAdapter.isToolTip = true;
                        // The tooltip step is static, so it is shared by every adapter instance.
                        LayerListAdapter.tooltipStep = 1;
                        guideAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }

            case R.id.btn_skip: {
                finishLayerGuide();
                break;
            }

            case R.id.btn_next: {
                if (editorView != null) {
                    // Steps go 1, 2, 3, then 4. At 4 the guide views give way to the bottom panel.
                    // This handler puts no upper limit on the step.
                    int newTooltipStep = LayerListAdapter.tooltipStep + 1;

                    // Since last step, change layout
                    if (newTooltipStep == 4) {
                        if (nextLayout != null && bottomPanel != null && guideStepPanel != null) {
                            nextLayout.setVisibility(View.GONE);
                            guideStepPanel.setVisibility(View.GONE);
                            bottomPanel.setVisibility(View.VISIBLE);
                        }
                    }
                    editorView.isToolTip = true;
                    LayerListAdapter.tooltipStep = newTooltipStep;
                    editorView.notifyDataSetChanged();
                }
                break;
            }

            case R.id.btn_done: {
                finishLayerGuide();
                break;
            }


            case R.id.btnResizeApply: {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (stickerPageFragment != null) {
                        stickerPageFragment.onApplyClicked();
                    }
                }
                break;
            }

            case R.id.btnPageNext: {
                // Page navigation is blocked until the delayed callback clears hasChanges
                if (!hasChanges) {

                    // hasChanges works as a 100 ms lock: it is set below and cleared by the
                    // delayed callback, so taps inside that window are dropped.
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).resetZoom();
                    }
                    int position = columnIndex;
                    ViewPager2 pager = pageViewPager;
                    // A negative page index means no current page, so nothing is posted. The move
                    // is posted to run after this click returns.
                    if (pager != null && position >= 0) {
                        pager.post(new FilterCallback(this, 0));
                    }

                    this.hasChanges = true;
                    new Handler().postDelayed(new FilterCallback(this, 5), 100);
                }
                break;
            }
            case R.id.btnPagePrevious: {
                if (!this.hasChanges) {
                    if (isEditorAttached()) {
                        ((CardEditorFragment) getCurrentEditor()).resetZoom();
                    }
                    ViewPager2 pager = pageViewPager;
                    if (pager != null && columnIndex >= 0) {
                        pager.post(new FilterCallback(this, 1));
                    }

                    // Same 100 ms lock as next page; the two directions share one flag, so a
                    // previous tap is also blocked right after a next tap.
                    this.hasChanges = true;
                    new Handler().postDelayed(new FilterCallback(this, 6), 100);
                }
                break;
            }

            case R.id.btnCloseResize: {
                closeResizePanel();
                restoreToolbar();
                break;
            }

            // Each bullet button applies its marker and marks the same marker in the toolbar; the
            // two calls must get the same string.
            case R.id.btnBullet1:
                applyBulletStyle("1.");
                updateToolbarSelection("1.");
                break;
            case R.id.btnBullet2:
                applyBulletStyle("1)");
                updateToolbarSelection("1)");
                break;
            case R.id.btnBullet3:
                applyBulletStyle("A.");
                updateToolbarSelection("A.");
                break;
            case R.id.btnBullet4:
                applyBulletStyle("A)");
                updateToolbarSelection("A)");
                break;
            case R.id.btnBullet5:
                applyBulletStyle("a.");
                updateToolbarSelection("a.");
                break;
            case R.id.btnBullet6:
                applyBulletStyle("a)");
                updateToolbarSelection("a)");
                break;
            case R.id.btnBullet7:
                applyBulletStyle("I.");
                updateToolbarSelection("I.");
                break;
            case R.id.btnBullet8:
                applyBulletStyle("I)");
                updateToolbarSelection("I)");
                break;
            case R.id.btnBullet9:
                applyBulletStyle("i.");
                updateToolbarSelection("i.");
                break;
            case R.id.btnBullet10:
                applyBulletStyle("i)");
                updateToolbarSelection("i)");
                break;
            case R.id.btnBullet11:
                applyBulletStyle("\u2022");
                updateToolbarSelection("\u2022");
                break;
            case R.id.btnBullet12:
                applyBulletStyle("\u25E6");
                updateToolbarSelection("\u25E6");
                break;
            case R.id.btnBullet13:
                applyBulletStyle("\u2756");
                updateToolbarSelection("\u2756");
                break;
            case R.id.btnBullet14:
                applyBulletStyle("\u25AA");
                updateToolbarSelection("\u25AA");
                break;
            case R.id.btnBullet15:
                applyBulletStyle("*");
                updateToolbarSelection("*");
                break;
            case R.id.btnBullet16:
                applyBulletStyle("\u274F");
                updateToolbarSelection("\u274F");
                break;
            case R.id.btnBullet17:
                applyBulletStyle("\u27A0");
                updateToolbarSelection("\u27A0");
                break;
            case R.id.btnBullet18:
                applyBulletStyle("\u00BB");
                updateToolbarSelection("\u00BB");
                break;
            case R.id.btnBullet19:
                applyBulletStyle("-");
                updateToolbarSelection("-");
                break;
            case R.id.btnBullet20:
                applyBulletStyle("\u27A3");
                updateToolbarSelection("\u27A3");
                break;
            case R.id.btnBullet21:
                applyBulletStyle("\u2713");
                updateToolbarSelection("\u2713");
                break;
            case R.id.btnBullet22:
                applyBulletStyle("\u2726");
                updateToolbarSelection("\u2726");
                break;
            case R.id.btnBullet23:
                applyBulletStyle("\u279D");
                updateToolbarSelection("\u279D");
                break;
            // An empty marker removes bullets.
            case R.id.btnBulletNone:
                applyBulletStyle("");
                updateToolbarSelection("");
                break;

            case R.id.btnBulletClose:
                closeActivePanel();
                break;

            case R.id.imgProTemplateLabel: {
                // Purchased users get an undo-visibility refresh here instead of the purchase
                // screen.
                if (!AppStateStore.getInstance().isPurchased2()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "editor_premium_button");
                    openPurchaseScreen(bundle);
                } else {
                    updateUndoVisibility();
                }
                break;
            }
        }
    }

    /*
     * Editor screen for a multi-page design: it reads the design and its flags from the arguments,
     * builds the filter list and binds the toolbar views.
     */
    public ImageView backButton;

    public ImageView closeResizeButton;
    public ImageView maskUndoButton;
    public ImageView howToUseResizeButton;
    public TextView bulletsProLabel;
    public TextView resizeApplyButton;
    public ImageView bgTransparentView;
    public ImageView sampleImage;
    public ImageView closeLayerButton;
    public ImageView layerBackgroundImage;
    public ImageView layerGuideButton;
    public ImageView proTemplateLabel;
    public LinearLayoutCompat textButton;
    public LinearLayoutCompat stickerButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat shapesButton;
    public LinearLayoutCompat textArtButton;
    public LinearLayoutCompat myArtButton;
    public LinearLayoutCompat pictogramButton;
    public LinearLayoutCompat addLinkButton;
    public LinearLayoutCompat canvasResizeButton;
    public CardView addPageCard;
    public ImageView pictogramProLabel;
    public ImageView resizeProLabel;
    public ImageView linkProLabel;
    public RelativeLayout backgroundLayout;

    // =========================
    // UI COMPONENTS
    // =========================
    public RelativeLayout backgroundFrameLayout;

    public RelativeLayout layerGuideLayout;
    public LinearLayout titleLayout;
    public RelativeLayout guideSkipButton;
    public RelativeLayout guideNextButton;
    public RelativeLayout guideDoneButton;
    public LinearLayout bulletLayout;
    public ImageView bullet19Button;
    public ImageView bullet23Button;
    public RelativeLayout pageIndicatorLayout;
    public ConstraintLayout mainLayout;
    public CanvasResizeRatioItem layoutHelper;
    public RelativeLayout mainToolbar;
    public LinearLayout resizeToolbar;
    public boolean isUpdating = false;
    public int stepIndex = 0;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On large devices the layers panel gets a weight sum of 4 in landscape and 3 in portrait.
        // The sum changes the share each child weight takes, so a child weighted 1 fills a quarter
        // in landscape and a third in portrait.
        if (isLargeDevice) {
            // A rotation can arrive before onCreateView has bound the layout, so the null check is
            // needed.
            if (layersLayout != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layersLayout.setWeightSum(4);
                } else {
                    layersLayout.setWeightSum(3);
                }
            }
            hideEmptyState();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are applied only while the host activity is alive and the fragment is
        // attached. The helpers below are still built from activity either way.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            Window window = activity.getWindow();
            if (window != null) {
                Context context = activity;
                // If the context is dead or has no package manager, the feature cannot be checked,
                // so the branch defaults to blocking screenshots.
                if (!AppUtils2.isContextAlive(context) || context.getPackageManager() == null
                        || !context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management")) {
                    // Block screenshots, except on ChromeOS devices.
                    window.setFlags(8192, 8192);
                }
                // 32 is SOFT_INPUT_ADJUST_PAN. The window pans to keep the focused field visible
                // instead of resizing the editor layout.
                window.setSoftInputMode(32);
            }
        }

        this.activityHelper = new ImageLoader3(activity);
        CustomTabsLauncher launcher = new CustomTabsLauncher(21, false);
        launcher.context = activity;
        this.dataSource = launcher;

        // The filter and panel objects exist only when this check passes. Otherwise all these
        // fields, and bitmapLoader, stay null, so later code must check them.
        if (AppStateStore.getInstance().isSupportedOpenElgs()) {
            this.bitmapLoader = new CustomFilter(activity);
            this.boxBlurFilter = new BlurConfig(0);
            this.brightnessFilter = new AdjustFilter(0);
            this.colorBalanceFilter = new ToneFilter();
            this.contrastFilter = new AdjustFilter(1);
            this.crosshatchFilter = new WhiteBalanceFilter(0);
            this.dilationFilter = new DilationFilter(1, 0);
            this.dissolveBlendFilter = new DissolveFilter(0);
            this.embossFilter = new EmbossFilter();
            this.exposureFilter = new AdjustFilter(2);
            this.colorMatrixFilter = new ColorMatrixFilter();
            this.gammaFilter = new AdjustFilter(3);
            this.gaussianBlurFilter = new BlurConfig(1);
            this.hazeFilter = new WhiteBalanceFilter(1);
            this.hueFilter = new AdjustFilter(4);
            this.kuwaharaFilter = new EditorToolbar(3, 0);
            this.lookupIntensityFilter = new DissolveFilter(1);
            this.luminanceFilter = new AdjustFilter(5);
            this.monochromeFilter = new EditorToolbar(1, (byte) 0);
            this.opacityFilter = new AdjustFilter(6);
            this.posterizeFilter = new EditorToolbar(2, (byte) 0);
            this.rgbDilationFilter = new DilationFilter(1, 1);
            this.rgbFilter = new RgbFilter();
            this.sepiaFilter = new SepiaFilter(0);
            this.sobelEdgeFilter = new GroupFilter(0);
            this.sobelThresholdFilter = new SaturationFilter();
            this.solarizeFilter = new AdjustFilter(8);
            this.sphereRefractionFilter = new EditorCallback2();
            this.swirlFilter = new PanelView();
            this.thresholdEdgeFilter = new GroupFilter(1);
            this.toneCurveFilter = new ToneCurveFilter();
            this.toonFilter = new VignetteFilter();
            this.vibranceFilter = new AdjustFilter(9);
            this.vignetteFilter = new VignetteCenterFilter();
            this.whiteBalanceFilter = new WhiteBalanceFilter(2);
            this.zoomBlurFilter = new SepiaFilter(1);
        }

        this.handler = new Handler();
        this.autoSaveHandler = new Handler();
        this.gestureHelper = new FilterCallback(this, 3);

        this.isPremium = AppStateStore.getInstance().isPurchasedAdFree();

        // editorOpenCount keeps the count from before this opening: 0 on the first open, while 1
        // is written back. apply() writes asynchronously, so an immediate re-read of the
        // preference may briefly see the old value.
        editorOpenCount = ((SharedPreferences) AppStateStore.getInstance().backing).getInt("editor_screen_open_count", 0);
        AppStateStore userSession = AppStateStore.getInstance();
        int newOpenCount = editorOpenCount + 1;
        userSession.editor.putInt("editor_screen_open_count", newOpenCount);
        userSession.editor.apply();

        // registerForActivityResult must be called before the fragment reaches STARTED, so this
        // cannot move to a click handler or a later lifecycle callback.
        this.projectHelper = registerForActivityResult(new ResultContract(1), new DispatchListener(this, 13));

        // The shared history list is emptied each time an editor is created, so entries from an
        // earlier editor session do not remain.
        ArrayList basePageArrayData = HistoryHolder.entries.items;
        if (basePageArrayData != null) {
            if (basePageArrayData.size() > 0) {
                basePageArrayData.clear();
            }
        }

        FragmentManager childFragmentManager = this.getChildFragmentManager();
        androidx.lifecycle.Lifecycle lifecycle = this.getLifecycle();
        // The adapter is tied to the child fragment manager and this fragment's lifecycle, so page
        // fragments are owned by this editor.
        this.pagerAdapter = new EditorPagerAdapter(this, childFragmentManager, lifecycle);

        // Without arguments every field keeps its initializer default, multiPageData stays null
        // and no design is loaded.
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent. That is not -1, so a missing key still goes
            // down the stored-design branch with id 0.
            reEditId = getArguments().getInt("re_edit_id");

            if (AppContainer.getInstance().designStore != null) {
                // Order of sources: the stored design wins when a store exists and an id is given.
                // The serialized argument is the fallback when the lookup returns null, or the
                // only source otherwise.
                if (reEditId != -1) {
                    multiPageData = ((DesignDataSource) AppContainer.getInstance().designStore).loadDesign(reEditId);

                    if (multiPageData == null) {
                        multiPageData = (MultiPageJsonList) getArguments().getSerializable("multiple_page_json_obj");
                    }
                } else {
                    multiPageData = (MultiPageJsonList) getArguments().getSerializable("multiple_page_json_obj");
                }
            } else {
                multiPageData = (MultiPageJsonList) getArguments().getSerializable("multiple_page_json_obj");
            }

            // The last-edit dialog flag is set no matter which source supplied the data. It is
            // skipped only when neither source gave a list.
            if (multiPageData != null) {
                multiPageData.setShowLastEditDialog(true);
            }

            freeTemplate = getArguments().getInt("is_free_template");
            isFreshCard = getArguments().getBoolean("is_fresh_card");
            isComeFromMyDesign = getArguments().getBoolean("is_come_from_my_design", false);
            isComeFromPostCal = getArguments().getBoolean("is_come_from_post_cal", false);
            // Defaults to true when the key is absent, matching the field's initializer.
            autoSave = getArguments().getBoolean("is_show_branding", true);

            isComeFromCanvasResize = getArguments().getBoolean("is_come_from_canvas_resize", false);
            isComeFromCanvasAutoResize = getArguments().getBoolean("is_come_from_canvas_auto_resize", false);
            isComeFromMyDesignCanvasResize = getArguments().getBoolean("is_come_from_my_design_canvas_resize", false);
            applyChangesOnAllPages = getArguments().getBoolean("is_apply_changes_on_all_pages", false);
            removeAiBgRemover = getArguments().getBoolean("remove_ai_bg_remover", false);

            // Missing float keys read as 0f, so callers that resize the canvas must pass these
            // sizes explicitly.
            sampleWidth = getArguments().getFloat("sample_width");
            sampleHeight = getArguments().getFloat("sample_height");

            oldCardWidth = getArguments().getFloat("old_card_width");
            oldCardHeight = getArguments().getFloat("old_card_height");

            customRatioId = getArguments().getInt("custom_ratio_id");
            currentPageNo = getArguments().getInt("current_selected_page_no");
            // Null when the key is absent or holds null. Code using it must handle that.
            layoutHelper = (CanvasResizeRatioItem) getArguments().getSerializable("selected_canvas_json_obj");
        }
        // The open event is sent on every onCreate, with or without arguments.
        TypedHolder.getSharedInstance().sendAnalyticsEvent("editor_open", null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_editor_new_v2, container, false);

        LinearLayout layerContainer = view.findViewById(R.id.toolbarParentView);
        cardView = view.findViewById(R.id.layoutFHostFront);
        proTemplateLabel = view.findViewById(R.id.imgProTemplateLabel);
        bgImageView = view.findViewById(R.id.bgImageView);
        bgTransparentView = view.findViewById(R.id.bgTransparentView);
        backgroundImageView = view.findViewById(R.id.frameImageView);
        titleLayout = view.findViewById(R.id.layTitle);
        saveButton = view.findViewById(R.id.btnSave);
        deleteView = view.findViewById(R.id.btnLock);
        alignButton = view.findViewById(R.id.btnLayer);
        howToUseButton = view.findViewById(R.id.btnHowToUse);
        undoButton = view.findViewById(R.id.btnUndo);
        redoButton = view.findViewById(R.id.btnRedo);
        maskUndoButton = view.findViewById(R.id.btnMaskUndo);
        fourthIcon = view.findViewById(R.id.btnMaskRedo);
        backgroundPreview = view.findViewById(R.id.btnShowSample);
        backgroundView = view.findViewById(R.id.btnCopy);
        closeButton = view.findViewById(R.id.btnClose);
        closeResizeButton = view.findViewById(R.id.btnCloseResize);
        backButton = view.findViewById(R.id.btnBulletClose);
        sampleImage = view.findViewById(R.id.imgSample);
        fragmentContainer = view.findViewById(R.id.layoutTextFragment);
        bulletsProLabel = view.findViewById(R.id.txtBulletsProLable);
        backButton2 = view.findViewById(R.id.imgBackgroundBorder);
        borderImage = view.findViewById(R.id.img_Background_Border);

        backgroundLayout = view.findViewById(R.id.layBackground);
        backgroundFrameLayout = view.findViewById(R.id.lay_Background);
        canvasZoomOutButton = view.findViewById(R.id.btnCanvasZoomOut);
        canvasZoomInButton = view.findViewById(R.id.btnCanvasZoomIn);
        pageViewPager = view.findViewById(R.id.editorViewpager);
        pagingIndicator = view.findViewById(R.id.pageIndicator);
        pageCountText = view.findViewById(R.id.txtNoOfPages);
        addPageCard = view.findViewById(R.id.btnAddPage);
        nextPageButton = view.findViewById(R.id.btnPageNext);
        previousPageButton = view.findViewById(R.id.btnPagePrevious);
        pageIndicatorLayout = view.findViewById(R.id.layPageIndicator);
        mainLayout = view.findViewById(R.id.linearEditorMainLayout);
        pictogramButton = view.findViewById(R.id.btnPictogram);
        addTextButton = view.findViewById(R.id.btnAddText);
        addLinkButton = view.findViewById(R.id.btnAddLink);
        addImageButton = view.findViewById(R.id.btnAddImage);
        textButton = view.findViewById(R.id.btnText);
        stickerButton = view.findViewById(R.id.btnSticker);
        graphicsButton = view.findViewById(R.id.btnGraphics);
        shapesButton = view.findViewById(R.id.btnShapes);
        textArtButton = view.findViewById(R.id.btnTextArt);
        myArtButton = view.findViewById(R.id.btnMyArt);
        backgroundImageButton = view.findViewById(R.id.btnBackgroundImage);
        addDrawingButton = view.findViewById(R.id.btnAddDrawing);
        brandKitButton = view.findViewById(R.id.btnBrandKit);
        aiRemoverButton = view.findViewById(R.id.btnAIRemover);
        canvasResizeButton = view.findViewById(R.id.btnCanvasResize);
        addPageCard = view.findViewById(R.id.btnAddPage);
        pictogramProLabel = view.findViewById(R.id.btnProLabelPictogram);
        brandKitProLabel = view.findViewById(R.id.btnProLabelBrandKit);
        aiRemoverProLabel = view.findViewById(R.id.btnProLabelAIRemover);
        resizeProLabel = view.findViewById(R.id.btnProLabelResize);
        linkProLabel = view.findViewById(R.id.btnProLabelLink);
        drawingProLabel = view.findViewById(R.id.btnProLabelDrawing);
        recyclerView = view.findViewById(R.id.layerListView);
        closeLayerButton = view.findViewById(R.id.btnCloseLayer);
        layerBackgroundImage = view.findViewById(R.id.bg_img_view);
        layerGuideButton = view.findViewById(R.id.btn_layer_guide);
        layersLayout = view.findViewById(R.id.layLayers);
        backgroundImageLayer = view.findViewById(R.id.btnBackgroundImageLayer);
        layerGuideLayout = view.findViewById(R.id.layer_guide);
        guideSkipButton = view.findViewById(R.id.btn_skip);
        guideNextButton = view.findViewById(R.id.btn_next);
        guideDoneButton = view.findViewById(R.id.btn_done);
        // The guide's views are read under these names (the Help and Next steps, finishLayerGuide,
        // the click listeners below): the whole bar, Skip (gone at the last step), Next and Done.
        bannerLayout = layerGuideLayout;
        guideStepPanel = optionsPanel = guideSkipButton;
        nextLayout = guideNextButton;
        bottomPanel = guideDoneButton;
        // The layout starts with the text fragment container hidden, the resize toolbar hidden and
        // the main toolbar shown. Other code depends on this as the baseline state.
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }
        bulletLayout = view.findViewById(R.id.layTextBullet);
        bulletNoneButton = view.findViewById(R.id.btnBulletNone);
        bullet1Button = view.findViewById(R.id.btnBullet1);
        bullet2Button = view.findViewById(R.id.btnBullet2);
        bullet3Button = view.findViewById(R.id.btnBullet3);
        bullet4Button = view.findViewById(R.id.btnBullet4);
        bullet5Button = view.findViewById(R.id.btnBullet5);
        bullet6Button = view.findViewById(R.id.btnBullet6);
        bullet7Button = view.findViewById(R.id.btnBullet7);
        bullet8Button = view.findViewById(R.id.btnBullet8);
        bullet9Button = view.findViewById(R.id.btnBullet9);
        bullet10Button = view.findViewById(R.id.btnBullet10);
        bullet11Button = view.findViewById(R.id.btnBullet11);
        bullet12Button = view.findViewById(R.id.btnBullet12);
        bullet13Button = view.findViewById(R.id.btnBullet13);
        bullet14Button = view.findViewById(R.id.btnBullet14);
        bullet15Button = view.findViewById(R.id.btnBullet15);
        bullet16Button = view.findViewById(R.id.btnBullet16);
        bullet17Button = view.findViewById(R.id.btnBullet17);
        bullet18Button = view.findViewById(R.id.btnBullet18);
        bullet19Button = view.findViewById(R.id.btnBullet19);
        bullet20Button = view.findViewById(R.id.btnBullet20);
        bullet21Button = view.findViewById(R.id.btnBullet21);
        bullet22Button = view.findViewById(R.id.btnBullet22);
        bullet23Button = view.findViewById(R.id.btnBullet23);
        mainToolbar = view.findViewById(R.id.layMainToolbar);
        resizeToolbar = view.findViewById(R.id.layResizeToolbar);
        resizeApplyButton = view.findViewById(R.id.btnResizeApply);
        howToUseResizeButton = view.findViewById(R.id.btnHowtoUseResize);
        if (resizeToolbar != null) {
            resizeToolbar.setVisibility(View.GONE);
        }
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.VISIBLE);
        }

        // The filter list is built only when the filter objects exist, which bitmapLoader being
        // non-null confirms, and only while the activity is valid and the fragment attached.
        if (AppStateStore.getInstance().isSupportedOpenElgs() && AppUtils2.isActivityAlive(activity)
                && isAdded() && bitmapLoader != null) {
            selectedIndex = 0;
            // The preview bitmap is decoded again on every view creation and replaces the previous
            // reference.
            filterPreviewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_filter_normal);
            // The list is cleared first so a recreated view does not append a second copy of the
            // filters.
            if (colorSamples != null && colorSamples.size() > 0) {
                colorSamples.clear();
            }
            String filterJson = bitmapLoader.getFilterJson();
            // The first entry is always the "None" filter.
            CustomFilterManager.CustomFilterInfo noneFilter = new CustomFilterManager.CustomFilterInfo();
            noneFilter.setName("None");
            colorSamples.add(noneFilter);
            CustomFilterManager filterData = TypedHolder.getMainInstance().getExposeGson().fromJson(filterJson, CustomFilterManager.class);
            // When the JSON yields no data or no categories, the list holds only the None entry.
            if (filterData != null && filterData.getFilterCatList() != null && filterData.getFilterCatList().size() > 0) {
                for (CustomFilterManager.CustomFilterCategory category : filterData.getFilterCatList()) {
                    // Categories are flattened in order into one list after None. For example,
                    // categories of 4 and 8 filters give entries 1 to 4 and then 5 to 12.
                    colorSamples.addAll(category.getFilterList());
                }
            }
            // selectedIndex is set to the list size, one past the last entry. With None plus 12
            // filters it becomes 13, which matches no filter.
            selectedIndex = colorSamples.size();
            // Index 1 is the first loaded filter, just after None at index 0.
            defaultFilterIndex = 1;
        }

        return view;
    }

    /*
     * Hosts the editor screen. It acts as click, touch, sticker, text, ad and background listener for
     * its own views, so those views hold references to it until onDestroyView() clears them.
     */
    public ImageView moreButton;

    public ImageView toolButton;
    public ImageView optionsButton;
    public RelativeLayout sidePanelLayout;
    public LinearLayoutCompat layerOptionsLayout;
    public ImageView proBadgeImage;
    public int lastTabIndex = -1;

    /**
     * -1 until onResume() sees an ad-free purchase and sets it to 1.
     */
    public int premiumFlag = -1;

    @Override
    public final void onDestroy() {
        // releaseViews() is also called from onDetach(); both paths reach it.
        super.onDestroy();
        hideProgressBarDialog();
        releaseViews();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (AdManager2.getInstance() != null) {
            // The ad timer is cancelled here, while onPause() only pauses it and onResume()
            // resumes it.
            AdManager2.getInstance().cancelTimer();
        }
        // The progress dialog is hidden only while a reference to it is still held. The field is
        // then cleared, so a second pass skips it.
        if (listener != null) {
            hideProgressBarDialog();
            listener = null;
        }
        // Views keep this fragment as their click listener. Clearing the listener and the field
        // stops destroyed views and the fragment from holding each other.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }
        if (backgroundPreview != null) {
            backgroundPreview.setOnClickListener(null);
            backgroundPreview = null;
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(null);
            moreButton = null;
        }
        if (constraintRoot != null) {
            // The root carries this fragment as its touch listener, so that link is removed before
            // its children are detached.
            constraintRoot.setOnTouchListener(null);
            constraintRoot.removeAllViews();
            constraintRoot = null;
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(null);
            deleteView = null;
        }
        if (alignButton != null) {
            alignButton.setOnClickListener(null);
            alignButton = null;
        }
        if (undoButton != null) {
            undoButton.setOnClickListener(null);
            undoButton = null;
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(null);
            redoButton = null;
        }
        if (toolButton != null) {
            toolButton.setOnClickListener(null);
            toolButton = null;
        }
        if (fourthIcon != null) {
            fourthIcon.setOnClickListener(null);
            fourthIcon = null;
        }
        if (howToUseButton != null) {
            howToUseButton.setOnClickListener(null);
            howToUseButton = null;
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(null);
            saveButton = null;
        }
        if (bulletsProLabel != null) {
            bulletsProLabel.setOnClickListener(null);
            bulletsProLabel = null;
        }
        if (bgImageView != null) {
            bgImageView.setOnClickListener(null);
            bgImageView = null;
        }
        if (bgTransparentView != null) {
            bgTransparentView.setOnClickListener(null);
            bgTransparentView = null;
        }
        if (flipHorizontalButton != null) {
            flipHorizontalButton.setOnClickListener(null);
            flipHorizontalButton = null;
        }
        if (flipVerticalButton != null) {
            flipVerticalButton.setOnClickListener(null);
            flipVerticalButton = null;
        }
        if (rotateButton != null) {
            rotateButton.setOnClickListener(null);
            rotateButton = null;
        }
        if (bgImageBackground != null) {
            bgImageBackground = null;
        }
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }
        if (fragmentContainer != null) {
            fragmentContainer.removeAllViews();
            fragmentContainer = null;
        }
        if (recyclerView != null) {
            // Detaching the adapter drops the list's link to it before the view is released.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (layersLayout != null) {
            layersLayout.removeAllViews();
            layersLayout = null;
        }
        if (optionsButton != null) {
            optionsButton.setOnClickListener(null);
            optionsButton = null;
        }
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(null);
            bannerLayout = null;
        }
        if (sidePanelLayout != null) {
            sidePanelLayout.setOnClickListener(null);
            sidePanelLayout = null;
        }
        if (addTextButton != null) {
            addTextButton.removeAllViews();
            addTextButton = null;
        }
        if (addDrawingButton != null) {
            addDrawingButton.removeAllViews();
            addDrawingButton = null;
        }
        if (fontRow != null) {
            fontRow.removeAllViews();
            fontRow = null;
        }
        if (addImageButton != null) {
            addImageButton.removeAllViews();
            addImageButton = null;
        }
        if (alignRow != null) {
            alignRow.removeAllViews();
            alignRow = null;
        }
        if (adjustLayout != null) {
            adjustLayout.removeAllViews();
            adjustLayout = null;
        }
        if (graphicsButton != null) {
            graphicsButton.removeAllViews();
            graphicsButton = null;
        }
        if (layerRow != null) {
            layerRow.removeAllViews();
            layerRow = null;
        }
        if (layerOptionsLayout != null) {
            layerOptionsLayout.removeAllViews();
            layerOptionsLayout = null;
        }
        if (fontOptionsLayout != null) {
            fontOptionsLayout.removeAllViews();
            fontOptionsLayout = null;
        }
        if (nextLayout != null) {
            nextLayout.setOnClickListener(null);
            nextLayout = null;
        }
        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(null);
            bottomPanel = null;
        }
        if (brandKitProLabel != null) {
            brandKitProLabel = null;
        }
        if (proBadgeImage != null) {
            proBadgeImage = null;
        }
        if (aiRemoverProLabel != null) {
            aiRemoverProLabel = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (bullet6Button != null) {
            bullet6Button = null;
        }
        if (bullet1Button != null) {
            bullet1Button = null;
        }
        if (bullet2Button != null) {
            bullet2Button = null;
        }
        if (bullet3Button != null) {
            bullet3Button = null;
        }
        if (bullet4Button != null) {
            bullet4Button = null;
        }
        if (bullet5Button != null) {
            bullet5Button = null;
        }
        if (bullet7Button != null) {
            bullet7Button = null;
        }
        if (bullet8Button != null) {
            bullet8Button = null;
        }
        if (bullet9Button != null) {
            bullet9Button = null;
        }
        if (bullet10Button != null) {
            bullet10Button = null;
        }
        if (bullet19Button != null) {
            bullet19Button = null;
        }
        if (bullet11Button != null) {
            bullet11Button = null;
        }
        if (bullet12Button != null) {
            bullet12Button = null;
        }
        if (bullet13Button != null) {
            bullet13Button = null;
        }
        if (bullet14Button != null) {
            bullet14Button = null;
        }
        if (bullet15Button != null) {
            bullet15Button = null;
        }
        if (bullet16Button != null) {
            bullet16Button = null;
        }
        if (bullet17Button != null) {
            bullet17Button = null;
        }
        if (bullet18Button != null) {
            bullet18Button = null;
        }
        if (bullet20Button != null) {
            bullet20Button = null;
        }
        if (bullet21Button != null) {
            bullet21Button = null;
        }
        if (bullet22Button != null) {
            bullet22Button = null;
        }
        if (bullet23Button != null) {
            bullet23Button = null;
        }
        if (borderImageView != null) {
            borderImageView = null;
        }
        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }
        if (backgroundFrameLayout != null) {
            backgroundFrameLayout.removeAllViews();
            backgroundFrameLayout = null;
        }
        if (backButton2 != null) {
            backButton2 = null;
        }
        if (borderImage != null) {
            borderImage = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // releaseViews() also runs from onDestroy(), so it must tolerate being called twice.
        releaseViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().pauseTimer();
        }
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // premiumFlag is only raised to 1 here, never reset. A user who is not ad-free keeps the
        // initial -1.
        if (UserSession.getInstance().isPurchasedAdFree()) {
            this.premiumFlag = 1;
        }
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().resumeTimer();
        }
        EditorState.refresh();

        // Once the purchase is active, any open dialog held by dataSource is dismissed.
        if (dataSource != null && UserSession.getInstance().isPurchasedAdFree()) {
            android.app.Dialog dialog = ((DialogWrapper) this.dataSource.dialog);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // The pro label on bullets is shown only to users who have not bought ad-free.
        if (bulletsProLabel != null) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                bulletsProLabel.setVisibility(View.GONE);
            } else {
                bulletsProLabel.setVisibility(View.VISIBLE);
            }
        }
        updateEditorState();
        toggleToolIcons();
        // isResumed becomes true only after the resume work above has finished. onPause() sets it
        // back to false.
        this.isResumed = true;
        // A non-null, non-empty pendingMessage triggers PendingTask(3) after 250 ms. The new
        // Handler uses the calling thread's looper.
        if (this.pendingMessage != null && !this.pendingMessage.equals("") && this.pendingMessage.length() != 0) {
            new Handler().postDelayed(new PendingTask(3), 250L);
        }
        // The tools list is rebuilt on resume only when animationEnabled is set.
        if (this.editorView != null && this.animationEnabled) {
            this.editorView.notifyDataSetChanged();
        }
        // Child fragments are refreshed only while the activity is alive and this fragment is
        // attached. They are refreshed only when the ad-free state differs from the cached
        // isPremium.
        if (ActivityUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (this.isPremium != UserSession.getInstance().isPurchasedAdFree()) {
                // The new state is cached before the refresh, so each change triggers exactly one
                // pass.
                this.isPremium = UserSession.getInstance().isPurchasedAdFree();
                if (this.pagerAdapter != null && this.pagerAdapter.stickerEditListener.size() > 0) {
                    for (int i = 0; i < this.pagerAdapter.stickerEditListener.size(); i++) {
                        // The size is checked again on every pass, and empty slots are skipped.
                        // Every fragment the adapter returns must be an EditorFragment2, or the
                        // cast throws.
                        if (i < this.pagerAdapter.stickerEditListener.size() && this.pagerAdapter.getFragmentAt(i) != null) {
                            EditorFragment2 fragment = (EditorFragment2) this.pagerAdapter.getFragmentAt(i);
                            if (fragment != null) {
                                fragment.updateToolbarVisibility();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        // Codes 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Every other action, including
        // moves and cancel, falls through and is still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Records the id of the view being pressed, so the posted action knows which
                // control started the press.
                this.editorMode = view.getId();

                // Clears everything queued on the handler before posting, so only one
                // delayedAction is ever pending. The 0 ms delay runs it on the next loop pass, not
                // inline.
                if (this.handler != null && this.delayedAction != null) {
                    // A null token removes every pending callback and message on this handler, not
                    // just delayedAction.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.postDelayed(this.delayedAction, 0L);
                }
                view.setPressed(true);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Releasing the finger removes all pending callbacks, which stops any repeat that
                // delayedAction may have queued.
                if (this.handler != null) {
                    this.handler.removeCallbacksAndMessages(null);
                }
                view.setPressed(false);
                return true;
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture, so
        // the UP that clears the pressed state arrives.
        return true;
    }

    /*
     * Hosts the pages of a design in a ViewPager2, with one EditorFragment2 per page. Sticker, text,
     * stroke and link actions are forwarded to the editor of the page currently shown.
     */
    public RelativeLayout optionsPanel;

    public ImageView menuButton;
    public ImageView resetButton;
    public BackgroundTask filterTask;
    public AdjustFilter adjustFilter;
    public Object flatColorFilter;
    public Object overlayFilter;
    public ImageView thumbnailView;
    public int filterCount = 0;
    public int filterPosition = 1;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.overlayView = view;
        // Show the what's new dialog on every other editor visit
        if (ActivityUtils.isContextAlive(context) && isAdded() && !isComeFromMyDesignCanvasResize && UserSession.getInstance().getAppOpenCount() > 4
                && ((SharedPreferences) UserSession.getInstance().preferences).getInt("editor_screen_open_count", 0) % 2 == 0) {

            // The first-time flag is read here, before it is cleared further down. Moving the
            // clearing step above this block would stop dialog 3 from ever showing. At most one
            // dialog opens per visit, and dialog 1 only comes up once the AI remover dialog's flag
            // is false.
            if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("canvas_resize_show_me_dialog", true)) {
                showWhatsNewDialog(3);
            } else if (!((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("ai_remover_show_me_dialog", true)) {
                showWhatsNewDialog(2);
            } else if (!((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)
                    && !((SharedPreferences) UserSession.getInstance().preferences).getBoolean("ai_remover_show_me_dialog", true)
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("hylink_show_me_dialog", true)) {
                showWhatsNewDialog(1);
            }
        }

        // Record whether this is a fresh install
        if (UserSession.getInstance().getFreshAppInstall() == 0) {
            if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)) {
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putInt("is_fresh_app_install", 1);
                ((SharedPreferences.Editor) session.editor).apply();
            } else {
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putInt("is_fresh_app_install", 2);
                ((SharedPreferences.Editor) session.editor).apply();
            }
        }

        // Request an interstitial ad
        if (!UserSession.getInstance().isPurchasedAdFree()) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            // Ads are requested only when the remote value is exactly the string "1". A null
            // config or any other value skips the request.
            if (remoteConfig != null && remoteConfig.getString("is_interstitial_ads_enable").equals("1") && AdManager2.getInstance() != null) {
                AdManager2.getInstance().requestNewInterstitialAd(AdPlacement.SAVE);
            }
        }

        // Clear the first-time flag
        if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true) && ActivityUtils.isContextAlive(activity)) {
            UserSession session = UserSession.getInstance();
            ((SharedPreferences.Editor) session.editor).putBoolean("is_first_time", false);
            ((SharedPreferences.Editor) session.editor).apply();
        }

        // Calculate the screen scale factor
        if (ActivityUtils.isContextAlive(activity)) {
            // density is the px-per-dp factor. For example, 1.0 at 160 dpi and 3.0 at 480 dpi.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            scaleUnit = displayMetrics.density;
        }

        // These run before the listeners below are attached.
        updateUndoVisibility();
        toggleToolIcons();

        // Register click and touch listeners
        if (linkOptionsLayout != null) linkOptionsLayout.setOnClickListener(this);
        if (backgroundView != null) backgroundView.setOnClickListener(this);
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (saveButton != null) saveButton.setOnClickListener(this);
        if (deleteView != null) deleteView.setOnClickListener(this);
        if (alignButton != null) alignButton.setOnClickListener(this);
        if (howToUseButton != null) howToUseButton.setOnClickListener(this);
        if (menuButton != null) menuButton.setOnClickListener(this);
        if (undoButton != null) undoButton.setOnClickListener(this);
        if (redoButton != null) redoButton.setOnClickListener(this);
        if (addPageCard != null) addPageCard.setOnClickListener(this);
        if (lockView != null) lockView.setOnClickListener(this);
        if (nextPageButton != null) nextPageButton.setOnClickListener(this);
        if (previousPageButton != null) previousPageButton.setOnClickListener(this);
        if (aiRemoverButton != null) aiRemoverButton.setOnClickListener(this);
        if (addTextButton != null) addTextButton.setOnClickListener(this);
        if (textButton != null) textButton.setOnClickListener(this);
        if (pictogramButton != null) pictogramButton.setOnClickListener(this);
        if (addLinkButton != null) addLinkButton.setOnClickListener(this);
        if (addImageButton != null) addImageButton.setOnClickListener(this);
        if (fontRow != null) fontRow.setOnClickListener(this);
        if (alignRow != null) alignRow.setOnClickListener(this);
        if (stickerButton != null) stickerButton.setOnClickListener(this);
        if (graphicsButton != null) graphicsButton.setOnClickListener(this);
        if (shapesButton != null) shapesButton.setOnClickListener(this);
        if (textArtButton != null) textArtButton.setOnClickListener(this);
        if (myArtButton != null) myArtButton.setOnClickListener(this);
        if (layerRow != null) layerRow.setOnClickListener(this);
        if (toolRow != null) toolRow.setOnClickListener(this);
        if (fontOptionsLayout != null) fontOptionsLayout.setOnClickListener(this);
        if (adjustLayout != null) adjustLayout.setOnClickListener(this);
        if (addDrawingButton != null) addDrawingButton.setOnClickListener(this);
        if (brandKitButton != null) brandKitButton.setOnClickListener(this);
        if (bulletNoneButton != null) bulletNoneButton.setOnClickListener(this);
        if (bullet1Button != null) bullet1Button.setOnClickListener(this);
        if (bullet2Button != null) bullet2Button.setOnClickListener(this);
        if (bullet3Button != null) bullet3Button.setOnClickListener(this);
        if (bullet4Button != null) bullet4Button.setOnClickListener(this);
        if (bullet5Button != null) bullet5Button.setOnClickListener(this);
        if (bullet6Button != null) bullet6Button.setOnClickListener(this);
        if (bullet7Button != null) bullet7Button.setOnClickListener(this);
        if (bullet8Button != null) bullet8Button.setOnClickListener(this);
        if (bullet9Button != null) bullet9Button.setOnClickListener(this);
        if (bullet10Button != null) bullet10Button.setOnClickListener(this);
        if (bullet11Button != null) bullet11Button.setOnClickListener(this);
        if (bullet12Button != null) bullet12Button.setOnClickListener(this);
        if (bullet13Button != null) bullet13Button.setOnClickListener(this);
        if (bullet14Button != null) bullet14Button.setOnClickListener(this);
        if (bullet15Button != null) bullet15Button.setOnClickListener(this);
        if (bullet16Button != null) bullet16Button.setOnClickListener(this);
        if (bullet17Button != null) bullet17Button.setOnClickListener(this);
        if (bullet18Button != null) bullet18Button.setOnClickListener(this);
        if (backgroundImageView != null) backgroundImageView.setOnClickListener(this);
        if (bullet20Button != null) bullet20Button.setOnClickListener(this);
        if (bullet21Button != null) bullet21Button.setOnClickListener(this);
        if (bullet22Button != null) bullet22Button.setOnClickListener(this);
        if (backButton != null) backButton.setOnClickListener(this);
        if (bullet19Button != null) bullet19Button.setOnClickListener(this);
        if (optionsButton != null) optionsButton.setOnClickListener(this);
        if (bannerLayout != null) bannerLayout.setOnClickListener(this);
        if (optionsPanel != null) optionsPanel.setOnClickListener(this);
        if (nextLayout != null) nextLayout.setOnClickListener(this);
        if (bottomPanel != null) bottomPanel.setOnClickListener(this);
        if (backgroundImageLayer != null) backgroundImageLayer.setOnClickListener(this);
        if (closeLayerButton != null) closeLayerButton.setOnClickListener(this);
        if (layerGuideButton != null) layerGuideButton.setOnClickListener(this);
        if (backgroundImageButton != null) backgroundImageButton.setOnClickListener(this);
        if (canvasResizeButton != null) canvasResizeButton.setOnClickListener(this);
        // The zoom buttons go to this fragment's onTouch, not onClick.
        if (canvasZoomInButton != null) canvasZoomInButton.setOnTouchListener(this);
        if (canvasZoomOutButton != null) canvasZoomOutButton.setOnTouchListener(this);
        if (howToUseResizeButton != null) howToUseResizeButton.setOnClickListener(this);
        if (resizeApplyButton != null) resizeApplyButton.setOnClickListener(this);
        if (closeResizeButton != null) closeResizeButton.setOnClickListener(this);
        if (resetButton != null) resetButton.setOnClickListener(this);

        delayedAction = new FilterCallback(this, 2);
        updateZoomButtons();

        // Load design data if available
        if (multiPageData != null && fragmentList != null) {
            if (multiPageData.getJsonListObjArrayList() != null) {
                fragmentList.addAll(multiPageData.getJsonListObjArrayList());
            }

            // Handle canvas resize scenario
            if (isComeFromCanvasResize) {
                if (applyChangesOnAllPages) {// Apply to all pages
                    setupPages(fragmentList);
                } else {// Apply to single page
                    // -1 means no page was chosen, so a single-page resize targets the first page.
                    if (currentPageNo == -1) {
                        currentPageNo = 0;
                    }
                    // The resize inputs are copied into locals, and the page loop reads only these
                    // copies.
                    float sWidth = sampleWidth;
                    float sHeight = sampleHeight;
                    int tempCurrentPageNo = currentPageNo;
                    int scustomRatioId = customRatioId;
                    CanvasResizeRatioItem sratioItem = layoutHelper;
                    try {
                        if (ActivityUtils.isContextAlive(activity) && (pageViewPager != null && pagerAdapter != null)) {
                            // An empty page list adds no pages and registers no pager callbacks.
                            if (fragmentList.size() > 0) {
                                for (int pageNo = 0; pageNo < fragmentList.size(); pageNo++) {
                                    SavedProject tempObj = (SavedProject) fragmentList.get(pageNo);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                                    bundle.putBoolean("is_come_from_canvas_resize", isComeFromCanvasResize);
                                    bundle.putBoolean("is_come_from_my_design_canvas_resize", isComeFromMyDesignCanvasResize);
                                    bundle.putBoolean("is_come_from_canvas_auto_resize", isComeFromCanvasAutoResize);
                                    bundle.putBoolean("is_apply_changes_on_all_pages", applyChangesOnAllPages);
                                    if (applyChangesOnAllPages) {
                                        bundle.putFloat("sample_width", sWidth);
                                        bundle.putFloat("sample_height", sHeight);
                                    } else {
                                        // Only the page being resized gets the sample size and the
                                        // resize ratio item. Every other page keeps its own stored
                                        // width and height.
                                        if (pageNo == tempCurrentPageNo) {
                                            bundle.putFloat("sample_width", sWidth);
                                            bundle.putFloat("sample_height", sHeight);
                                        } else {
                                            bundle.putFloat("sample_width", tempObj.getWidth());
                                            bundle.putFloat("sample_height", tempObj.getHeight());
                                        }
                                    }
                                    if (applyChangesOnAllPages) {
                                        tempObj.setResizeRatioItem(sratioItem);
                                    } else {
                                        if (pageNo == tempCurrentPageNo) {
                                            tempObj.setResizeRatioItem(sratioItem);
                                        }
                                    }
                                    // The old card size, ratio id and re-edit id go to every page
                                    // unchanged.
                                    bundle.putFloat("old_card_width", oldCardWidth);
                                    bundle.putFloat("old_card_height", oldCardHeight);
                                    bundle.putInt("custom_ratio_id", scustomRatioId);
                                    bundle.putInt("re_edit_id", reEditId);
                                    bundle.putInt("orientation", 1);
                                    bundle.putInt("is_free_template", freeTemplate);
                                    bundle.putInt("page_number", pageNo);
                                    bundle.putBoolean("is_fresh_card", isFreshCard);
                                    // This sets the free flag on the SavedProject held in
                                    // fragmentList itself, before it is serialized into the
                                    // bundle.
                                    tempObj.setIsFree(freeTemplate);
                                    bundle.putSerializable("json_obj", tempObj);
                                    EditorFragment2 editorFragment = new EditorFragment2();
                                    editorFragment.setArguments(bundle);
                                    editorFragment.listener = this;
                                    editorFragment.selectedIndex = pageNo;
                                    // fragments and titles grow together, one empty title per
                                    // page, so their indexes stay aligned.
                                    pagerAdapter.fragments.add(editorFragment);
                                    pagerAdapter.titles.add("");
                                }
                                if (pageViewPager != null) {
                                    // Posted runnables run in the order they are posted, after the
                                    // pager's pending layout. The page-selection runnable below
                                    // therefore runs after this one.
                                    pageViewPager.post(new FilterCallback(this, 12));

                                    if (!isComeFromCanvasResize) {
                                        pageViewPager.post(new PagerUpdateRunnable(this, tempCurrentPageNo, 7));
                                    } else {
                                        if (!applyChangesOnAllPages) {
                                            pageViewPager.post(new PagerUpdateRunnable(this, tempCurrentPageNo, 0));
                                        }
                                    }
                                }
                                if (pageViewPager != null) {
                                    pageViewPager.registerOnPageChangeCallback(new PageChangeCallback(this, 0));
                                }
                                if (pagingIndicator != null && pageViewPager != null) {
                                    pagingIndicator.attachToPager(pageViewPager, new DeviceInfo3(this, 16));
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {// Handle normal page setup
                setupPages(fragmentList);
            }
        }

        // Allow paging while the editor is at its minimum zoom
        if (hasEditor() && ((EditorFragment2) getCurrentEditor()).getCurrentZoom() == ((EditorFragment2) getCurrentEditor()).getMinZoomLevel()) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(true);
            }
        }

        if (constraintRoot != null) {
            constraintRoot.setOnTouchListener(new TouchListener(this, 5));
        }

        setupRecyclerView();

        // Update Pro label visibility
        if (bulletsProLabel != null) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                bulletsProLabel.setVisibility(View.GONE);
            } else {
                bulletsProLabel.setVisibility(View.VISIBLE);
            }
        }

        loadBackgroundCustomFilter();

        // Runs 200 ms after the view is created.
        new Handler().postDelayed(new FilterCallback(this, 9), 200L);

        // Adjust layer layout for large devices
        if (ActivityUtils.isContextAlive(activity) && isLargeDevice && layersLayout != null) {
            // On large devices the layers panel gets a weight sum of 4 in landscape and 3 in
            // portrait.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layersLayout.setWeightSum(4.0F);
            } else {
                layersLayout.setWeightSum(3.0F);
            }
        }
    }

    /**
     * Adds, updates or removes the hyperlink on the selected text sticker of the current page.
     * action 1, 2 and 3 pick the add, update and remove toast. Any other action shows no toast but
     * still applies the link. A null tag changes only backgroundApplied and the toast.
     */
    public final void applyStickerLink2(int stickerType, String tag, String lableName, String lableValue, String data, Boolean isEnable, int action) {

        if (hasEditor()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            // Set whenever an editor exists, even if no link ends up being applied.
            editorFragment.backgroundApplied = true;
            if (editorFragment.backgroundView != null) {
                if (action == 1) {
                    editorFragment.showToast(editorFragment.backgroundView, editorFragment.getString(com.bg.socialcardmaker.R.string.link_add_msg));
                } else if (action == 2) {
                    editorFragment.showToast(editorFragment.backgroundView, editorFragment.getString(com.bg.socialcardmaker.R.string.link_update_msg));
                } else if (action == 3) {
                    editorFragment.showToast(editorFragment.backgroundView, editorFragment.getString(com.bg.socialcardmaker.R.string.link_remove_msg));
                }
            }

            if (editorFragment.stickerView != null) {

                if (tag != null) {

                    Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                    if (sticker != null && sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        // Unscaled size: the width times the current scale over the temp scale.
                        // For example, 200 × 1.5 / 0.75 = 400. A temp scale of zero makes this
                        // float division give infinity or NaN, not throw.
                        float aspectWidth = textSticker.getWidth() * sticker.getCurrentScale() / sticker.getTempScale();
                        float aspectHeight = textSticker.getHeight() * sticker.getCurrentScale() / sticker.getTempScale();
                        double stickerAngle = textSticker.getCurrentAngle();
                        float[] points = sticker.getMappedBoundPoints();
                        // The mapped bound points hold four corners as x,y pairs, so x values are
                        // at even indexes and y values at odd ones. For example, corners (10,20),
                        // (110,20), (110,60), (10,60) give minX 10 and maxY 60, the left and
                        // bottom edges in Android's downward y axis.
                        float minX = Math.min(Math.min(points[0], points[2]), Math.min(points[4], points[6]));
                        float maxY = Math.max(Math.max(points[1], points[3]), Math.max(points[5], points[7]));
                        // A NaN angle is replaced with 0 so the stored link always carries a
                        // finite angle.
                        if (Double.isNaN(stickerAngle)) {
                            stickerAngle = 0.0;
                        }
                        textSticker.setStickerLink(new HyperLinkType(
                                stickerType,
                                tag,
                                lableName,
                                lableValue,
                                data,
                                minX,
                                maxY,
                                aspectHeight,
                                aspectWidth,
                                stickerAngle));
                        textSticker.setISStickerLinkAdded(isEnable);

                        // An update (action 2) always applies the underline style constant. Add
                        // and remove make the underline follow isEnable, so a remove with isEnable
                        // false drops the underline.
                        if (action == 2) {
                            textSticker.setUnderline(EditorConstants.UNDERLINE_STYLE);
                        } else {
                            textSticker.setUnderline(isEnable);
                        }

                        editorFragment.stickerView.postInvalidate();
                        editorFragment.applyStickerChange(11, sticker);
                    }
                }
            }
        }
    }

    // Apply the stroke based on toggle state
    public final void applyStickerStrokeToggle(boolean isChecked) {

        if (hasEditor()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            // Stroke toggling here applies only when the current sticker is not a text sticker.
            if (!editorFragment.isTextStickerSelected()) {
                if (editorFragment.stickerView.getCurrentSticker() != null) {

                    // Nothing changes when the sticker is already in the requested stroke state.
                    if (editorFragment.stickerView.getCurrentSticker().isStickerStrokeEnable() != isChecked) {

                        EditorConstants.isInitialized = isChecked;
                        editorFragment.stickerView.setStickerStrokeEnable(isChecked);

                        Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();

                        // The shared EditorConstants values are refreshed only when stroke is
                        // turned on. Turning it off leaves the previous color, size and opacity in
                        // place.
                        if (isChecked) {

                            Integer strokeColor = currentSticker.getStickerStrokeColor();

                            // "%08x" always prints eight lowercase hex digits, alpha first. For
                            // example, opaque red 0xFFFF0000 becomes "#ffff0000".
                            String hexColor = String.format("#%08x", strokeColor & 0xffffffff);
                            EditorConstants.currentHexColor = hexColor;
                            EditorConstants.trackSize = currentSticker.getStickerStrokeSize();
                            EditorConstants.maxLevel = currentSticker.getStickerStrokeOpacity();

                        }

                        editorFragment.applyStickerChange(7, editorFragment.stickerView.getCurrentSticker());
                    }
                }
            }
        }
    }

    // Toggle visibility of layer options
    public final void slideLayers(boolean isMenuOpen) {
        if (layersLayout != null) {
            try {
                if (hasEditor()) {
                    EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
                    // The sticker list is refreshed before the panel slides, so it shows the
                    // current layers.
                    editorFragment.refreshStickerList();
                }
                // This holds the requested state as soon as the call is made, before the 700 ms
                // animation ends.
                animationEnabled = isMenuOpen;
                if (isMenuOpen) {
                    YoYo.with(Techniques.SlideInLeft).duration(700L).repeat(0).withListener(new VisibilityAnimatorListener2(this, 1)).playOn(layersLayout);
                } else {
                    YoYo.with(Techniques.SlideOutLeft).duration(700L).repeat(0).withListener(new VisibilityAnimatorListener2(this, 2)).playOn(layersLayout);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Set the stroke size of the current sticker
    public final void setStrokeSize(int size) {
        if (hasEditor()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            // The shared size is updated even when the sticker view is null.
            EditorConstants.trackSize = size;
            StickerView stickerView = editorFragment.stickerView;
            if (stickerView != null) {
                stickerView.setStickerStrokeSize(size);
            }
        }
    }

    public final void loadBackgroundCustomFilter() {
        try {
            if (UserSession.getInstance().isFilterPreviewEnabled() && ActivityUtils.isActivityValid(activity) && isAdded() && colorSamples != null && this.bitmapLoader != null) {
                Bitmap previewBitmap = this.filterPreviewBitmap;
                // filterPosition starts at 1, so a filterCount of 0 or 1 never starts a task. A
                // recycled or missing preview bitmap also skips it.
                if (previewBitmap != null && !previewBitmap.isRecycled() && filterPosition < filterCount) {
                    // Cancel any running filter task before starting a new one
                    BackgroundTask runningTask = this.filterTask;
                    // Only one filter task is kept at a time. The field is set before start() so a
                    // later call can cancel this one.
                    if (runningTask != null) {
                        runningTask.cancel();
                        this.filterTask = null;
                    }
                    FilterWorker worker = new FilterWorker(this);
                    FilterResultListener listener = new FilterResultListener(this);
                    BackgroundTask task = new BackgroundTask();
                    task.onStart = worker;
                    task.onFinish = listener;
                    this.filterTask = task;
                    task.start();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure is printed and sent to Crashlytics rather than thrown to the caller.
            String message = ActivityUtils.buildErrorMessage("loadBackgroundCustomFilter()", "BackgroundCustomFilter is not Loaded");
            if (FirebaseCrashlytics.getInstance() != null) {
                CrashlyticsHelper.log(message, FirebaseCrashlytics.getInstance());
            }
        }
    }

    /*
     * Editor screen fragment hosting the card pages, the sticker and text tools and the export flow.
     */
    public ImageView colorButton;

    public ActivityResultLauncher activityLauncher;
    public AdjustFilter previewAdjustFilter;
    public String pdfFileName;
    public ToneCurveFilter previewToneCurveFilter;
    public ImageView blendButton;
    public BackgroundTask overlayHelper;
    public ImageView upgradeButton;
    public FilterCallback filterCallback;

    /**
     * -1 means no panel is open.
     */
    public int previousPanelType = -1;

    public Object loadingState;
    public String sampleImagePath = "";
    public int presetTypeInt = 0;
    public boolean isComeFromPostCal = false;
    public boolean isShowBranding = true;

    /**
     * 1 is JPEG, 2 is PNG and 3 is PDF, as used by the export and share code.
     */
    public int imageFormat = 1;

    /**
     * Multiplier applied to page width and height for the export size.
     */
    public int imageQuality = 1;

    public boolean shouldLogExport = false;

    public final void onTextAlign(int align) {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // The alignment is also kept in EditorConstants.colorPos, so later text edits pick it
            // up.
            editor.isEdited = true;
            EditorConstants.colorPos = align;
            if (editor.stickerView != null) {
                // The event is sent even when the current sticker is not text.
                editor.removeOverlayView();
                Sticker currentSticker = editor.stickerView.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) currentSticker;
                    sticker.setTextAlign(align);
                    // Text is resized after the alignment change so the sticker bounds fit the
                    // realigned lines.
                    sticker.resizeText();
                    editor.stickerView.postInvalidate();
                    editor.applyStickerChange(11, currentSticker);
                }
            }
        }
    }

    /**
     * Enables/disables the copy button based on copy availability.
     *
     * @param isHideEnable true to enable, false to disable
     * @param isCopyEnable if true and isHideEnable false, the copy flag stays set while the button is disabled
     */
    public final void setCopyEnabled(boolean isHideEnable, boolean isCopyEnable) {
        View button = this.backgroundView;
        // With no copy button, neither the button nor isCopyEnabled changes.
        if (button != null) {
            if (isHideEnable) {
                isCopyEnabled = true;
                button.setEnabled(true);
                this.backgroundView.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_copy_selected);
            } else {
                // When disabling, the flag follows isCopyEnable, so copy can stay marked available
                // while the button shows as disabled.
                if (isCopyEnable)
                    isCopyEnabled = true;
                else
                    isCopyEnabled = false;

                button.setEnabled(false);
                this.backgroundView.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_copy_disable);
            }
        }
    }

    /**
     * Does nothing when no editor page is current.
     */
    public final void applyBackground(int color, GradientColor gradient, String texture, int kind) {
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).applyBackground(color, gradient, texture, kind);
        }
    }

    /**
     * Launches the AI background remover for the selected image or for the current sticker.
     */
    public final void startAiRemoval() {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            StickerView stickerView = editor.stickerView;
            // Nothing happens while the sticker view is locked. With no sticker view at all, the
            // removal still proceeds.
            if (stickerView == null || !stickerView.isLocked) {
                editor.currentStickerId = 2;
                String pendingUrl = editor.currentImageUrl;
                // A leftover file from an earlier run is deleted and the field cleared before a
                // new removal starts.
                if (pendingUrl != null && pendingUrl.length() > 0) {
                    if (editor.fileStorage == null) {
                        editor.fileStorage = new FileUtils2(editor.activity);
                    }
                    FileUtils2.deleteFile(editor.currentImageUrl);
                    editor.currentImageUrl = null;
                }
                // The frame image view takes precedence. The current sticker is used only when the
                // editor has no custom image view.
                CustomImageView customImageView = editor.customImageView;
                if (customImageView != null) {
                    // Failures here are caught and printed, so a bad URL or launch error does not
                    // leave this method.
                    try {
                        if (customImageView.getUrl() != null && editor.customImageView.getUrl().length() > 0) {
                            editor.customImageView.getUrl();
                            if (BgRemoverConfig.getInstance() != null && ActivityUtils.isContextAlive(editor.activity) && UserSession.getInstance() != null) {
                                BgRemoverConfig holder = BgRemoverConfig.getInstance();
                                holder.enableCrop = UserSession.getInstance().isPurchasedAdFree();
                                holder.showBanner = true;
                                holder.message = "menu_frame_sticker_ai_removal";
                                holder.listener = editor;
                                holder.subtitle = editor.customImageView.getUrl();
                                holder.storageType = StorageLocation.INTERNAL;
                                BgRemoverConfig.launchBgRemover(editor.activity, null);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    StickerView currentStickerView = editor.stickerView;
                    if (currentStickerView != null) {
                        Sticker currentSticker = currentStickerView.getCurrentSticker();
                        if (currentSticker instanceof StickerDrawable || currentSticker instanceof ImageSticker) {
                            try {
                                if (currentSticker.getUrl() != null && currentSticker.getUrl().length() > 0) {
                                    currentSticker.getUrl();
                                    String imagePath;
                                    if (currentSticker.getUrl().startsWith("file:///android_asset/")) {
                                        // Asset stickers are copied to a temp file so the remover can read them
                                        String tempDirPath = editor.fileStorage.getInternalFilesPath() + "/Temp";
                                        // The Temp directory is emptied and recreated on every
                                        // run, so only the latest asset copy remains there.
                                        FileUtils2.clearDirectory(tempDirPath);
                                        FileUtils2.createDirectory(tempDirPath);
                                        imagePath = tempDirPath + "/" + FileUtils.getFileNameFromPath(currentSticker.getUrl());
                                        FileUtils.copyAssetToFile(editor.activity, currentSticker.getUrl(), imagePath);
                                    } else {
                                        imagePath = currentSticker.getUrl();
                                    }
                                    // If the holder, the activity or the user session is
                                    // unavailable, the remover is silently not launched.
                                    if (BgRemoverConfig.getInstance() != null && ActivityUtils.isContextAlive(editor.activity) && UserSession.getInstance() != null) {
                                        BgRemoverConfig holder = BgRemoverConfig.getInstance();
                                        // Cropping in the remover is enabled only for users who
                                        // purchased ad-free.
                                        holder.enableCrop = UserSession.getInstance().isPurchasedAdFree();
                                        holder.showBanner = true;
                                        holder.listener = editor;
                                        // The message differs from the frame-image path, so the
                                        // remover can tell a sticker source from a frame image.
                                        holder.message = "sub_menu_sticker_ai_remover";
                                        holder.subtitle = imagePath;
                                        holder.storageType = StorageLocation.INTERNAL;
                                        BgRemoverConfig.launchBgRemover(editor.activity, null);
                                    }
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    public final void showProgressBarDialog(int num) {
        // The update runs on the UI thread and is dropped when the activity is gone or the
        // fragment is detached.
        if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
            baseActivity.runOnUiThread(new PagerUpdateRunnable(this, num, 4));
        }
    }

    public final void handleTextColorSubmenu(int type) {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // Type 1 opens the color dialog and type 2 the picker, both only for ad-free
            // purchasers; others go to the purchase screen. Type 4 clears the text background to
            // color 0. Other values are ignored.
            if (type != 1) {
                if (type != 2) {
                    if (type == 4) {
                        editor.removeOverlayView();
                        EditorConstants.textBgColor = 0;
                        editor.applyBackground(0, null, "", 1);
                    }
                } else if (UserSession.getInstance().isPurchasedAdFree()) {
                    editor.showColorPicker(1);
                } else if (ActivityUtils.isContextAlive(editor.baseActivity)) {
                    // "c_color_pick" marks the picker entry and "s_color_pick" the dialog entry,
                    // so the purchase screen can tell them apart.
                    Analytics.openPurchaseScreen("extra_parameter_2", "sub_menu_text_background_solid", "come_from", "c_color_pick", editor);
                }
            } else if (UserSession.getInstance().isPurchasedAdFree()) {
                editor.removeOverlayView();
                editor.showColorDialog(1);
            } else if (ActivityUtils.isContextAlive(editor.baseActivity)) {
                Analytics.openPurchaseScreen("extra_parameter_2", "sub_menu_text_background_solid", "come_from", "s_color_pick", editor);
            }
        }
    }

    public final void openPaywall(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (ActivityUtils.isContextAlive(activity)) {
            // The keyboard is hidden before the paywall opens.
            KeyboardUtils.hideKeyboard(activity);
            // The caller's bundle is modified in place and must not be null.
            bundle.putString("screen_name", "editor_screen");
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new ProActivityCallback(activity, bundle, 2));
        }
    }

    @Override
    public final void onAdLoading() {
        // The loading dialog is shown only while the fragment is attached to a live activity.
        if (ActivityUtils.isContextAlive(baseActivity) && isAdded()) {
            showProgressBarDialog(com.bg.socialcardmaker.R.string.loading_ad);
        }
    }

    public final void applyBulletStyle(String bullets) {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker instanceof TextSticker && sticker != null) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setSymbolBullet(bullets);
                    // A non-empty bullet string forces alignment 1 and rebuilds the bulleted text.
                    // An empty string restores the original text instead, but only if one was
                    // kept.
                    if (!bullets.isEmpty()) {
                        textSticker.setTextAlign(1);
                        textSticker.setBullet_();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                    } else if (textSticker.getOriginalText() != null) {
                        textSticker.setText(textSticker.getOriginalText());
                        int textType = textSticker.getCurrentType();
                        int colorPos = EditorConstants.selectedPosition;

                        // Curved text needs its curve re-applied after the text changes
                        if (textType == 1) {
                            textSticker.setTextCurve(textSticker.getTextCurve());
                        }
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                    }
                    // The sticker change is recorded in both branches, even when nothing was
                    // restored.
                    editor.applyStickerChange(11, sticker);
                    if (sticker != null) {
                        TextJson stickerData = editor.stickerView.getTextJson(textSticker);

                        // The sticker data is added only while the activity is alive. Otherwise an
                        // empty bundle is still passed to refreshTextSticker.
                        Bundle bundle = new Bundle();
                        if (ActivityUtils.isContextAlive(editor.activity)) {
                            bundle.putSerializable("text_sticker", stickerData);
                        }
                        FragmentManager fm = editor.getActivity().getSupportFragmentManager();
                        if (fm != null) {
                            // The host fragment is found by its class-name tag; if it is not
                            // attached, the refresh is skipped.
                            TextEditFragment spreadFragment = (TextEditFragment) fm.findFragmentByTag(TextEditFragment.class.getName());
                            if (spreadFragment != null) {
                                spreadFragment.restoreState(bundle);
                            }
                        }
                    }
                    editor.refreshStickerList();
                }
            }
        }
    }

    /**
     * Resets canvas state: clears the panel type, enables zoom and sticker touch, and resets the canvas size.
     */
    public final void resetCanvasState() {
        // -1 means no panel is open.
        previousPanelType = -1;
        if (hasCurrentEditor()) {
            ZoomLayout zoomLayout = ((CardEditorFragment) getCurrentEditor()).zoomLayout;
            if (zoomLayout != null) {
                // Zoom and sticker touch are turned back on, which the picker and panels may have
                // turned off.
                zoomLayout.setZoomEnabled(true);
            }
            ((CardEditorFragment) getCurrentEditor()).setStickersTouchEnabled(true);
        }
        CanvasResizeFragment2 fragment = stickerPageFragment;
        if (fragment != null) {
            fragment.applyCanvasSize();
        }
    }

    /**
     * Sets color and opacity together for background layer.
     *
     * @param color The color to apply
     * @param alpha The opacity value
     * @param isApplyColor Whether to apply color
     */
    public final void setColorAndOpacity(int color, int alpha, boolean isApplyColor) {
        // Does nothing when no editor page is current.
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).setColorAndOpacity(color, alpha, isApplyColor);
        }
    }

    public final void applyTextStyle(int color, GradientColor gradient, String texture, int type, boolean change) {
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).applyTextStyle(color, gradient, texture, type, change);
        }
    }

    /**
     * Opens the gallery directly on Android 13+; on older versions first requests
     * READ_EXTERNAL_STORAGE, plus WRITE_EXTERNAL_STORAGE below Android 10.
     */
    public final void requestStoragePermission() {
        if (ActivityUtils.isContextAlive(activity)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                openGallery();
                return;
            }
            ArrayList permissionsToRequest = DateUtils2.listOf("android.permission.READ_EXTERNAL_STORAGE");
            if (sdkInt < Build.VERSION_CODES.Q) {
                permissionsToRequest.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread delivers the permission callbacks on the calling thread instead of the
            // main thread.
            Dexter.withContext(activity)
                    .withPermissions(permissionsToRequest)
                    .withListener(new PermissionCheckCallback(this, 5))
                    .withErrorListener(new MultiListener(12))
                    .onSameThread()
                    .check();
        }
    }

    public final void handleBackgroundBlendMenu(int type) {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // Type 1 opens the color dialog, type 2 the on-canvas picker (both only for ad-free
            // purchasers), and type 3 clears the blend. Any other value does nothing.
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        editor.removeOverlayView();
                        EditorConstants.bgBlendValue = "";
                        EditorConstants.isBgBlendApplied = false;
                        editor.applyBackgroundSettings();
                    }
                } else if (UserSession.getInstance().isPurchasedAdFree()) {
                    // Edit mode is left before the picker takes over the canvas.
                    if (editor.isMenuShown) {
                        editor.toggleEditMode();
                    }
                    // The picker view and canvas snapshot are created only on the first use. Later
                    // calls reuse the existing picker and only reconfigure it below.
                    if (editor.colorPicker3 == null) {
                        BackgroundCallback listener = editor.listener;
                        if (listener != null) {
                            ((EditorFragment) listener).closeStickerPanel(false);
                        }
                        try {
                            ImageView imageView = editor.backgroundView;
                            if (imageView != null) {
                                imageView.clearColorFilter();
                            }
                            View frame = editor.frameContainer;
                            if (frame != null && editor.zoomLayout != null) {
                                // The frame container is sized to the zoom layout, so the picker
                                // overlay covers exactly the visible canvas.
                                frame.getLayoutParams().width = editor.zoomLayout.getWidth();
                                editor.frameContainer.getLayoutParams().height = editor.zoomLayout.getHeight();
                                editor.frameContainer.requestLayout();
                            }
                            View zoomView = editor.zoomLayout;
                            if (zoomView != null) {
                                // Snapshot the canvas so the color picker can sample it
                                Canvas canvas = new Canvas();
                                // The snapshot is a full ARGB_8888 copy of the canvas. If the
                                // layout has zero width or height, createBitmap throws, and the
                                // catch below swallows it.
                                canvas.setBitmap(editor.bitmapPhoto = Bitmap.createBitmap(editor.zoomLayout.getWidth(), editor.zoomLayout.getHeight(),
                                        Bitmap.Config.ARGB_8888));
                                canvas.scale((float) editor.zoomLayout.getWidth() / zoomView.getWidth(),
                                        (float) editor.zoomLayout.getHeight() / zoomView.getHeight());
                                zoomView.draw(canvas);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        // The picker is added only when the background has a drawable. Otherwise
                        // colorPicker3 stays null and the setup below is skipped.
                        if (ActivityUtils.isContextAlive(editor.activity) && editor.frameContainer != null) {
                            ImageView imageView = editor.backgroundView;
                            if (imageView != null && imageView.getDrawable() != null) {
                                editor.enabled = false;
                                ColorPickerOverlay picker = editor.colorPicker3 = ColorPickerOverlay.create(editor.activity, editor.bitmapPhoto);
                                editor.frameContainer.addView(picker);
                            }
                        }
                    }
                    // Listeners and drawables are reapplied on each call, but only while the
                    // snapshot bitmap exists and is not recycled.
                    if (editor.frameContainer != null && editor.colorPicker3 != null) {
                        Bitmap bitmap = editor.bitmapPhoto;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            editor.colorPicker3.setOnColorPickerListener(new EditorCallbacks2(editor));
                            editor.colorPicker3.setPaletteBitmap(editor.bitmapPhoto, true);
                            editor.colorPicker3.setPreviewDrawable(DrawableUtils.getDrawable(editor.activity,
                                    com.bg.socialcardmaker.R.drawable.ob_canvas_color_picker_ic_circle));
                            editor.colorPicker3.setSelectorDrawableColor(DrawableUtils.getColor(editor.activity,
                                    com.bg.socialcardmaker.R.color.colorPrimary));
                            ColorPickerOverlay picker = editor.colorPicker3;
                            // The selector starts at the canvas center. For example, a 1080 x 1350
                            // layout starts it at (540, 675).
                            int centerX = (int) (editor.zoomLayout.getWidth() / 2.0F);
                            int centerY = (int) (editor.zoomLayout.getHeight() / 2.0F);
                            picker.selectorX = centerX;
                            picker.selectorY = centerY;
                            editor.colorPicker3.setOnOutSideTouchListener(new EditorDialogListener(editor, 0));
                        }
                    }
                } else if (ActivityUtils.isContextAlive(editor.baseActivity)) {
                    Analytics.openPurchaseScreen("extra_parameter_2", "sub_menu_background_blend", "come_from", "c_color_pick", editor);
                }
            } else if (UserSession.getInstance().isPurchasedAdFree()) {
                editor.removeOverlayView();
                editor.showColorDialog(7);
            } else if (ActivityUtils.isContextAlive(editor.baseActivity)) {
                Analytics.openPurchaseScreen("extra_parameter_2", "sub_menu_background_blend", "come_from", "s_color_pick", editor);
            }
        }
    }

    public final void handleTextSolidColorMenu(int type) {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // Type 1 opens the color dialog and type 2 the picker for text color, both gated on
            // the ad-free purchase. Other values are ignored.
            if (type != 1) {
                if (type == 2) {
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        editor.showColorPicker(0);
                    } else if (ActivityUtils.isContextAlive(editor.baseActivity)) {
                        Analytics.openPurchaseScreen("extra_parameter_2", "sub_menu_text_color_solid", "come_from", "c_color_pick", editor);
                    }
                }
            } else if (UserSession.getInstance().isPurchasedAdFree()) {
                editor.removeOverlayView();
                editor.showColorDialog(0);
            } else if (ActivityUtils.isContextAlive(editor.baseActivity)) {
                Analytics.openPurchaseScreen("extra_parameter_2", "sub_menu_text_color_solid", "come_from", "s_color_pick", editor);
            }
        }
    }

    /**
     * Exports the pages one after another; once all are done, saves the design and opens the share screen.
     */
    public final void exportNextPage() {
        // This runs once per page. While pageIndex is below the page count it exports the page at
        // pageIndex. Once pageIndex equals the count (for three pages, on the call where it is 3),
        // the collected jsonObjectList is saved and the share screen is opened.
        EditorPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            if (adapter.pageList.size() > 0) {
                if (pageIndex < pagerAdapter.pageList.size()) {
                    CardEditorFragment editor = (CardEditorFragment) pagerAdapter.getPageFragment(pageIndex);
                    // pageIndex is advanced before the export is posted, so nextIndex is one past
                    // the page being exported. For example, exporting page 0 passes 1, and the
                    // next call to this method starts on page 1.
                    int nextIndex = ++pageIndex;
                    int format = this.imageFormat;
                    int quality = this.imageQuality;
                    ImageView indicator = editor.bgTransparentImageView;
                    // If any of these three views is missing, nothing is posted for this page, but
                    // pageIndex has already moved on.
                    if (indicator != null && editor.stickerView != null && editor.stickerContainer != null) {
                        // The edit indicator and guide overlay are hidden, and the selection and
                        // guides cleared, before the page is captured.
                        indicator.setVisibility(View.GONE);
                        View guide = editor.bottomBar;
                        if (guide != null) {
                            guide.setVisibility(View.GONE);
                        }
                        editor.prepareForExport();
                        editor.deselectAll();
                        editor.hideGuides();
                        editor.isTextEditing = false;
                        View rootView = editor.layoutPanel;
                        if (rootView != null) {
                            // post() queues the export behind the pending UI work, so the hidden
                            // and deselected state is applied before the capture runs.
                            rootView.post(new PageExportRunnable(editor, format, quality, nextIndex, 1));
                        }
                    }
                } else {
                    ArrayList list = jsonObjectList;
                    list.size();
                    if (list.size() > 0) {
                        MultiPageJsonList pageJson = new MultiPageJsonList();
                        pageJson.setJsonListObjArrayList(list);
                        pageJson.setReEdit_Id(reEditId);
                        // imageFormat 3 is the PDF export and is stored as export type 1; JPEG (1)
                        // and PNG (2) are stored as 0.
                        pageJson.setExportType(this.imageFormat == 3 ? 1 : 0);
                        pageJson.setIsOffline(1);
                        pageJson.setShowLastEditDialog(false);
                        if ((RecordExistenceChecker) AppContainer.getInstance().contentStore != null) {
                            // A reEditId of -1 means this design has no saved row yet. An existing
                            // row is updated in place. A missing row, or no id, gets a new insert,
                            // and reEditId is replaced by the id that addJson returns, parsed as
                            // an int.
                            if (reEditId != -1) {
                                if (((RecordExistenceChecker) AppContainer.getInstance().contentStore).recordExists(BusinessCardContentProvider.RE_EDIT_CONTENT_URI, (long) reEditId)) {
                                    DesignDataSource dao = (DesignDataSource) AppContainer.getInstance().designDao;
                                    String json = TypedHolder.getMainInstance().getGson().toJson(pageJson);
                                    dao.updateDesign(reEditId, json);
                                } else {
                                    reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getInstance().designDao).insertDesign(TypedHolder.getMainInstance().getGson().toJson(pageJson)));
                                }
                            } else {
                                reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getInstance().designDao).insertDesign(TypedHolder.getMainInstance().getGson().toJson(pageJson)));
                            }
                        }
                        TypedHolder.getMainInstance().getGson().toJson(pageJson);
                        SavedProject firstPage = (SavedProject) list.get(0);
                        if (firstPage != null) {
                            // The assignment keeps the logging flag in shouldLogExport as well as
                            // testing it.
                            if (shouldLogExport = isExportLoggingEnabled()) {
                                int format = this.imageFormat;
                                if (format == 1) {
                                    // Logged dimensions are the page size times imageQuality. For
                                    // example, a 1080 x 1350 page at quality 2 logs 2160 x 2700.
                                    logExportFormat("jpg", firstPage.getWidth() * this.imageQuality, firstPage.getHeight() * this.imageQuality);
                                } else if (format == 2) {
                                    logExportFormat("png", firstPage.getWidth() * this.imageQuality, firstPage.getHeight() * this.imageQuality);
                                }
                            }
                            String sampleImg = firstPage.getSampleImg();
                            sampleImagePath = sampleImg;
                            exportEnabled = true;
                            exportPending = true;
                            hideProgressBarDialog();
                            String dimensionText = "";
                            this.pdfFileName = "";
                            if (exportEnabled && exportPending) {
                                exportPending = false;
                                pageIndex = 0;
                                if (sampleImg != null && sampleImg.length() != 0) {
                                    Throwable error;
                                    // Anything thrown inside this labeled block jumps out to the
                                    // generic error message below. The early returns, taken when
                                    // the activity is gone or no launcher exists, leave without
                                    // showing any message.
                                    openShare: {
                                        try {
                                            hideProgressBarDialog();
                                            if (!ActivityUtils.isContextAlive(activity) || !isAdded()) {
                                                return;
                                            }
                                            if (projectHelper == null) {
                                                return;
                                            }
                                        } catch (Throwable th) {
                                            error = th;
                                            break openShare;
                                        }
                                        ArrayList pages = fragmentList;
                                        try {
                                            String sizeText;
                                            String fileType;
                                            if (pages != null && !pages.isEmpty()) {
                                                SavedProject page = (SavedProject) pages.get(0);
                                                if (page != null) {
                                                    if (this.imageFormat != 3) {
                                                        // The int cast applies to the width alone, before
                                                        // the multiply. Any fraction is dropped first, then
                                                        // the result is scaled by imageQuality.
                                                        String widthHeight = String.valueOf((int) page.getWidth() * this.imageQuality)
                                                                + " X "
                                                                + String.valueOf((int) page.getHeight() * this.imageQuality);
                                                        // sizeText uses "*" and goes to the dimension log.
                                                        // dimensionText uses " X " and is passed to the
                                                        // share screen.
                                                        sizeText = String.valueOf((int) page.getWidth() * this.imageQuality) + "*"
                                                                + String.valueOf((int) page.getHeight() * this.imageQuality);
                                                        // dimensionText briefly holds the format name. That
                                                        // name is moved into fileType, and dimensionText
                                                        // then takes the "W X H" string.
                                                        int format = this.imageFormat;
                                                        if (format == 2) {
                                                            dimensionText = "PNG";
                                                        } else if (format == 1) {
                                                            dimensionText = "JPEG";
                                                        }
                                                        fileType = dimensionText;
                                                        dimensionText = widthHeight;
                                                    } else {
                                                        dimensionText = String.valueOf((int) page.getWidth() * this.imageQuality) + " X "
                                                                + String.valueOf((int) page.getHeight() * this.imageQuality);
                                                        sizeText = String.valueOf((int) page.getWidth() * this.imageQuality) + "*"
                                                                + String.valueOf((int) page.getHeight() * this.imageQuality);
                                                        fileType = "PDF";
                                                    }
                                                } else {
                                                    sizeText = "";
                                                    fileType = "";
                                                }
                                            } else {
                                                sizeText = "";
                                                fileType = "";
                                            }
                                            Intent intent;
                                            // Large devices get the tablet variant of the share
                                            // screen; both receive the same extras.
                                            if (isLargeDevice) {
                                                intent = new Intent(activity, ShareImgActivityTab.class);
                                            } else {
                                                intent = new Intent(activity, ShareImgActivity.class);
                                            }
                                            intent.putExtra("re_edit_id", reEditId);
                                            intent.putExtra("remove_ai_bg_remover", removeAiBgRemover);
                                            intent.putExtra("is_come_from_post_cal", this.isComeFromPostCal);
                                            intent.putExtra("is_show_branding", autoSave);
                                            intent.putExtra("image_format", this.imageFormat);
                                            intent.putExtra("image_quality", this.imageQuality);
                                            intent.putExtra("img_path", sampleImg);
                                            intent.putExtra("file_width_height", dimensionText);
                                            // For JPEG and PNG the size comes from the exported
                                            // image file; for PDF it comes from the PDF path built
                                            // from pdfFileName.
                                            if (this.imageFormat != 3) {
                                                intent.putExtra("file_size", FileUtils.toFile(sampleImg).length());
                                            } else {
                                                String pdfName = this.pdfFileName;
                                                intent.putExtra("file_size", FileUtils.toFile(FileUtils.resolveFileUri(activity, pdfName)).length());
                                            }
                                            intent.putExtra("file_type", fileType);
                                            intent.putExtra("file_dimension", this.imageQuality);
                                            projectHelper.launch(intent, null);
                                            // The flag is set only after the launch call returns.
                                            // A throw before this point leaves it unset and shows
                                            // the error message.
                                            AppFlags.shareScreenOpened = true;
                                            logExportDimension(sizeText);
                                            return;
                                        } catch (Throwable th) {
                                            error = th;
                                        }
                                    }
                                    showErrorMessage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_unknown_try_again));
                                    error.printStackTrace();
                                } else if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                                    showErrorMessage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_unknown_try_again));
                                }
                            }
                        }
                    } else {
                        hideProgressBarDialog();
                    }
                }
            } else {
                hideProgressBarDialog();
            }
        }
    }

    /**
     * The selection goes to the current page first. The border state is then stored in the static
     * KeyboardUtils fields, but only when the border image view exists.
     */
    public final void onImageSelected(Integer color, GradientColor gradient, String texture, Integer textureType, boolean change) {
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).onImageSelected(color, gradient, texture, textureType, change);
        }
        AppCompatImageView imageView = this.borderImageView;
        if (imageView != null) {
            // The previous border bitmap is cleared before the new border is drawn into this view.
            imageView.setImageBitmap(null);
            KeyboardUtils.borderApplied = true;
            KeyboardUtils.borderType = color;
            KeyboardUtils.borderStyle = gradient;
            KeyboardUtils.borderName = texture;
            KeyboardUtils.borderExtra = textureType;
            if (hasCurrentEditor()) {
                ((CardEditorFragment) getCurrentEditor()).applyBorder(color, gradient, texture, textureType, this.borderImageView);
            }
            FragmentActivity hostActivity = (FragmentActivity) activity;
            if (ActivityUtils.isContextAlive(hostActivity)) {
                EditorMainFragment2 editorMainFragment2 = (EditorMainFragment2) hostActivity.getSupportFragmentManager().findFragmentByTag(EditorMainFragment2.class.getName());
                if (editorMainFragment2 != null) {
                    // Child fragments of the main editor are refreshed so their border state
                    // matches the new selection.
                    editorMainFragment2.refreshChildFragments();
                }
            }
        }
    }

    /*
     * Hosts the page pager. Most actions act on the current page's editor, cast from getCurrentEditor
     * to CardEditorFragment, so a page of any other type throws ClassCastException.
     */
    /**
     * exportIndex drives page export and pageIndex drives PDF writing; each advances on its own.
     */
    public int exportIndex = 0;

    /**
     * Apply text effect (glitch, neon, etc.).
     */
    public final void applyTextEffect(TextEffect effect) {
        if (isFragmentReady()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            Objects.toString(effect);
            if (effect != null) {
                // These static values are written before any sticker check, so they change even
                // when no text sticker is selected.
                TextEffectState.effectName = effect.getEffectName();
                // This call uses the tolerant parser. Neon, None and Glitch call Color.parseColor
                // directly, which throws IllegalArgumentException on a malformed color string.
                TextEffectState.effectColor = AppUtils2.parseColor(effect.getTextEffectColor());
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
                                editor.applyStickerChange(11, currentSticker);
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
                                    effectColor = ColorMixer.blend(AppUtils2.getDominantColor(editor.context, textTexture), -1, 0.4F);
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
                                        effectColor = ColorMixer.blend(textSticker.getStrokeColor(), -1, 0.4F);
                                        textSticker.setStrokeColor(textSticker.getStrokeColor());
                                    } else {
                                        // The effect color is derived before the text color is
                                        // cleared a few lines down; swapping the order would
                                        // derive it from 0.
                                        effectColor = ColorMixer.blend(textSticker.getTextColor(), -1, 0.4F);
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
                                editor.applyStickerChange(11, currentSticker);
                                // Refreshes the open options panel, found by its class-name tag,
                                // so it shows the newly derived effect color. It is skipped when
                                // the activity is gone or the panel is not attached.
                                if (AppUtils2.isContextAlive(editor.getActivity()) && editor.getActivity().getSupportFragmentManager() != null) {
                                    androidx.fragment.app.FragmentManager supportFragmentManager = editor.getActivity()
                                            .getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        TextEffectSubOptFragment optionsFragment = (TextEffectSubOptFragment) supportFragmentManager
                                                .findFragmentByTag(TextEffectSubOptFragment.class.getName());
                                        if (optionsFragment != null) {
                                            optionsFragment.refreshEffectOptions();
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
                                    effectColor = AppUtils2.getDominantColor(editor.activity, textTexture);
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
                                        effectColor = ColorMixer.blend(textSticker.getStrokeColor(), -1, 0.4F);
                                        textSticker.setTextColor(textSticker.getStrokeColor());
                                    } else {
                                        effectColor = ColorMixer.blend(textSticker.getTextColor(), -1, 0.4F);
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
                                editor.applyStickerChange(11, currentSticker);
                                // Same options-panel refresh as Splice, so the panel shows Echo's
                                // derived color.
                                if (AppUtils2.isContextAlive(editor.getActivity()) && editor.getActivity().getSupportFragmentManager() != null) {
                                    androidx.fragment.app.FragmentManager supportFragmentManager = editor.getActivity()
                                            .getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        TextEffectSubOptFragment optionsFragment = (TextEffectSubOptFragment) supportFragmentManager
                                                .findFragmentByTag(TextEffectSubOptFragment.class.getName());
                                        if (optionsFragment != null) {
                                            optionsFragment.refreshEffectOptions();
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
                                editor.applyStickerChange(11, currentSticker);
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
                                editor.applyStickerChange(11, currentSticker);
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
                                editor.applyStickerChange(11, currentSticker);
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
                EditorHost host = editor.editorCallback;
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
                        editor.applyBorder(-16777216, null, "", StrokeSettings.opacity, editor.borderImageView);
                        EditorHost currentHost = editor.editorCallback;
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
                EditorHost host = editor.editorCallback;
                if (host != null) {
                    ((EditorFragment) host).setStrokeEnabled(active);
                }
            }
            // Runs on both paths, so the preview reflects both on and off.
            editor.refreshView();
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
                        editor.layoutPanel.post(new PageExportRunnable(editor, 1, 1, nextIndex, 0));
                    }
                } else {
                    // An empty list only hides the progress dialog. Nothing is saved, the screen
                    // stays open, and exportIndex is not reset.
                    if (jsonObjectList != null && jsonObjectList.size() > 0) {
                        MultiPageJsonList designData = new MultiPageJsonList();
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
                                    ((DesignDataSource) AppContainer.getContainer().designStore).updateDesign(reEditId, Analytics3.getMainInstance().getExposeGson().toJson(designData));
                                } else {
                                    // insertDesign returns the id as a string; a non-numeric value
                                    // throws NumberFormatException before the screen closes.
                                    reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getContainer().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(designData)));
                                }
                            } else {
                                reEditId = Integer.parseInt(((DesignDataSource) AppContainer.getContainer().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(designData)));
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

                    // With pageIndex starting at 0, pageNumber is the 1-based number of the page
                    // being written. The index advances before the task is posted, just as in
                    // exportPages.
                    int pageNumber = ++pageIndex;
                    if (editor.bgTransparentImageView != null && editor.stickerView != null && editor.imageStickerView != null && pageNumber > 0) {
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
                            editor.layoutPanel.post(new PdfPageTask(editor, pdfDocument, pageNumber, 1));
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


    /* ---------- small helpers the handlers above share ---------- */

    /** True while this fragment is added and the page shown is a card page editor. */
    public final boolean isEditorAttached() {
        return isAdded() && isCardEditorActive();
    }

    /** Same check as isEditorAttached: a card page editor is current. */
    public final boolean hasCurrentEditor() {
        return isEditorAttached();
    }

    /** Same check as isEditorAttached. */
    public final boolean hasEditor() {
        return isEditorAttached();
    }

    /** Same check as isEditorAttached. */
    public final boolean isReady() {
        return isEditorAttached();
    }

    /** Same check as isEditorAttached. */
    public final boolean isCardEditor() {
        return isEditorAttached();
    }

    /** Same check as isEditorAttached. */
    public final boolean isAdjustReady() {
        return isEditorAttached();
    }

    /** Dismisses the floating popup (sticker menu) if one is showing. */
    public final void closeActivePanel() {
        android.widget.PopupWindow popup = popupHelper;
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /** Shows the main toolbar again in place of the resize toolbar. */
    public final void restoreToolbar() {
        if (resizeToolbar != null) {
            resizeToolbar.setVisibility(View.GONE);
        }
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.VISIBLE);
        }
    }

    /** Ends the layer-panel guide: the guide views go and the bottom panel comes back. */
    public final void finishLayerGuide() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
        if (nextLayout != null) {
            nextLayout.setVisibility(View.GONE);
        }
        if (guideStepPanel != null) {
            guideStepPanel.setVisibility(View.GONE);
        }
        if (bottomPanel != null) {
            bottomPanel.setVisibility(View.VISIBLE);
        }
        LayerListAdapter.tooltipStep = 1;
        if (editorView != null) {
            editorView.isToolTip = false;
            editorView.notifyDataSetChanged();
        }
    }

    /** Slides the layers panel out. */
    public final void closeLayerPanel() {
        slideLayers(false);
    }

    /** Slides the layers panel in (true) or out (false). */
    public final void setPanelVisible(boolean visible) {
        slideLayers(visible);
    }

    /** Tool panels closed: the pager may be swiped again (setPagerScroll keeps its page-count rule). */
    public final void updateNavigationState() {
        setPagerScroll(true);
    }

    /** Turns page swiping on or off. */
    public final void setPagerUserInput(boolean enabled) {
        if (pageViewPager != null) {
            pageViewPager.setUserInputEnabled(enabled);
        }
    }

    /** Index of the highlighted tool in the tool row; -1 when none is. */
    public int selectedToolIndex = -1;

    public final void setSelectedTool(int index) {
        selectedToolIndex = index;
    }

    /** Hides the tool fragment container. */
    public final void hideToolFragment() {
        hideToolbarWithAnimation();
    }

    /** Closes the tool panel, with its exit animation when animate is true. */
    public final void closeStickerPanel(boolean animate) {
        if (animate) {
            hideToolbarWithAnimation();
        } else if (fragmentContainer != null) {
            currentPanelType = -1;
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    /** Leaves canvas-resize mode: tool panel closed, main toolbar back, swiping allowed again. */
    public final void closeResizePanel() {
        editorMode = -1;
        if (layoutCanvasResize != null) {
            layoutCanvasResize.setVisibility(View.GONE);
        }
        closeStickerPanel(false);
        restoreToolbar();
        resetCanvasState();
        setPagerScroll(true);
    }

    /** True when the link options row is expanded. */
    public final boolean isLinkOptionsVisible() {
        return linkOptionsLayout != null && linkOptionsLayout.getVisibility() == View.VISIBLE;
    }

    /** Copy/hide buttons after an undo or redo (nothing is selected then). */
    public final void refreshControls(boolean isHideEnable, boolean isCopyEnable) {
        setCopyEnabled(isHideEnable, isCopyEnable);
    }

    /** The selected sticker's tools (the copy button) as its page reports a selection. */
    @Override
    public void updateStickerTools(boolean isHideEnable, boolean isCopyEnable) {
        setCopyEnabled(isHideEnable, isCopyEnable);
    }

    /** The stroke switch of the text tools follows the given state. */
    public final void setStrokeEnabled(boolean enabled) {
        StrokeSettings.enabled = enabled;
        if (isEditorAttached()) {
            StickerView stickerView = ((CardEditorFragment) getCurrentEditor()).stickerView;
            if (stickerView != null) {
                stickerView.invalidate();
            }
        }
    }

    /** Opens the purchase screen with the given bundle (come_from etc.). */
    public final void openPurchaseScreen(Bundle bundle) {
        FragmentActivity fragmentActivity = getActivity();
        if (ActivityUtils.isContextAlive(fragmentActivity) && isAdded()) {
            PurchaseScreenManager.getInstance().showPurchaseScreen(fragmentActivity, bundle, null);
        }
    }

    /** Same as openPurchaseScreen. */
    public final void openPremiumScreen(Bundle bundle) {
        openPurchaseScreen(bundle);
    }

    /** After the pro checks pass, the save options sheet is shown. */
    public final void showFilterDialog() {
        showEditorOptions();
    }

    /** Shows a message over the editor as a toast. */
    public final void showErrorMessage(String message) {
        saveImage(message);
    }

    /** A design with links is logged as "save with link". */
    public final boolean isExportLoggingEnabled() {
        return hasAnyLink();
    }

    /** Whether the link-reminder dialog is worth showing: some layer carries a link. */
    public final boolean shouldShowLinkDialog() {
        return hasAnyLink();
    }

    public final void logExportFormat(String format, float width, float height) {
        logSaveWithLink(format, width, height);
    }

    public final void logExportDimension(String size) {
        logExport(size);
    }

    /** Save without the link dialog: progress and export start at once. */
    public final void finishLinkFlow() {
        startSaveProcess();
    }

    /** Exports every page from the first one, into a list emptied of an earlier Save's pages. */
    public final void exportDesign() {
        jsonObjectList.clear();
        pageIndex = 0;
        exportNextPage();
    }

    /** The save button's work after any ad: the link check, then the export. */
    public final void exportEditedDesign() {
        showLinkDialog();
    }

    /** The save interstitial was closed: carry on with the save. */
    public final void handleAdClosed() {
        hideProgressBarDialog();
        exportEditedDesign();
    }

    /** Android 13+: asks for READ_MEDIA_IMAGES; once granted the save goes on (PermissionCheckCallback kind 5). */
    public final void requestMediaPermission() {
        if (ActivityUtils.isContextAlive(activity)) {
            Dexter.withContext(activity)
                    .withPermissions(DateUtils2.listOf("android.permission.READ_MEDIA_IMAGES"))
                    .withListener(new PermissionCheckCallback(this, 5))
                    .withErrorListener(new MultiListener(12))
                    .onSameThread()
                    .check();
        }
    }

    /** Android 13+ needs no storage permission to save: go straight on to the save (as the permission callback does). */
    public final void openGallery() {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            showLinkDialog();
        }
    }

    /** Redraws the current page and its tool buttons. */
    public final void refreshEditor() {
        updateEditorState();
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).refreshStickerList();
        }
    }

    /**
     * A slider of the text panel was let go: besides the refresh, the selected text's new values
     * go into the page's JSON and the undo history, as the panel's buttons do.
     */
    public final void refreshCurrentSticker() {
        refreshEditor();
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            Sticker sticker = editor.stickerView != null ? editor.stickerView.getCurrentSticker() : null;
            if (sticker instanceof TextSticker) {
                editor.applyStickerChange(11, sticker);
            }
        }
    }

    /** Undo/redo, zoom and copy buttons follow the current page. */
    public final void refreshEditorState() {
        updateEditorState();
    }

    public final void updateEditorState() {
        updateUndoVisibility();
        if (hasCurrentEditor()) {
            updateZoomButtons();
        }
    }

    /* ---------- members the colour/option click hubs use ---------- */

    /** Marks the current page as edited (a colour or option was applied). */
    public final void markChanged() {
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).hasChanges = true;
        }
    }

    /** The page thumbnails show in the add-page dialog, when it is open; its list is rebound. */
    @Override
    public void refreshPageThumbnails() {
        if (getActivity() == null) {
            return;
        }
        androidx.fragment.app.Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag(AddPageDialogFragment.class.getName());
        if (dialog instanceof AddPageDialogFragment && ((AddPageDialogFragment) dialog).pageAdapter != null) {
            ((AddPageDialogFragment) dialog).pageAdapter.notifyDataSetChanged();
        }
        // The page walk's capture (DeferredFragmentTask 15) ends here: the walk goes on to the next page.
        if (nextPageToApply > 0) {
            applyPagesSequentially();
        }
    }

    /** Forgets the font picked from the filter list, so the font catalog's pick replaces it. */
    public final void removeFontHashMap() {
        ViewDefaults.fontName = null;
    }
}
