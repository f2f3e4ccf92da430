package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Card page editor that applies text, font, image and icon changes to its two sticker views and
 * reports undo/redo and selection state to an EditorFragment listener.
 */
public class CardEditorFragment extends BaseFragment3 implements android.view.View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {
    public StickerView imageStickerView;
    public StickerView stickerView;
    public ImageLoader3 imageLoader;
    public OptionsAdapter primaryOptionsAdapter;
    public ToolsAdapter toolsAdapter;
    public OptionsAdapter secondaryOptionsAdapter;
    public String currentFontName;
    public Activity activity;
    public FileUtils2 fileStorage;
    public EditorListener listener;
    public CustomBorderImageView borderImageView;
    public FontsAdapter fontsAdapter;
    public ImageView previewImageView;
    public SavedProject currentProject;
    public ShapesAdapter shapesAdapter;
    public SavedProject savedProject;
    public StylesAdapter stylesAdapter;
    public FrameLayout containerLayout;
    public ImageView overlayImageView;
    public BrandJsonList brandKit;
    /**
     * This stays -1 until a page is assigned and is part of the sample image file prefix.
     */
    public int pageIndex = -1;
    public boolean backgroundApplied = false;
    public Sticker selectedSticker = null;
    public final ArrayList historyStack = new ArrayList<>();
    public ArrayList redoStack = new ArrayList<>();
    public int textStickerCount = 0;
    public EditorSettings editorSettings = new EditorSettings();
    public Bitmap originalBitmap = null;
    public Bitmap editedBitmap = null;
    public Bitmap backgroundBitmap = null;
    public Bitmap maskBitmap = null;
    public Bitmap previewBitmap = null;
    public final ArrayList proFeatureNames = new ArrayList<>();
    public final ArrayList frameFeatures = new ArrayList<>();
    public final ArrayList featureKeys = new ArrayList<>();
    public boolean imagesLoaded = false;
    public boolean stickersLoaded = false;
    public boolean hasChanges = false;
    public String selectedImagePath = "";
    public boolean isRestoring = false;

    public final void applyImageUrl(String str, CustomImageView customImageView, boolean z) {
        // A null or empty URL is ignored, and no load listener is created.
        if (str != null && !str.isEmpty()) {
            this.imageLoader.requestImage(str, new CustomImageLoadListener(this, customImageView, str, z), new ImageResourceTarget(29), LoadPriority.IMMEDIATE);
        }
    }

    public final void updateUndoRedoButtons() {
        // Undo needs at least two history entries, so a single entry leaves it disabled, while
        // redo needs only one. For example, history size 1 and redo size 0 disables both buttons.
        boolean z = this.historyStack != null && this.historyStack.size() > 1;
        boolean z2 = this.redoStack != null && this.redoStack.size() > 0;
        EditorListener editorListener = this.listener;
        if (editorListener != null) {
            // The listener is cast straight to EditorFragment, so any other EditorListener
            // implementation throws ClassCastException here.
            EditorFragment editorFragment = (EditorFragment) editorListener;
            ImageView imageView = editorFragment.undoButton;
            if (imageView != null) {
                if (z) {
                    imageView.setEnabled(true);
                    editorFragment.undoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_undo_arrow);
                    // The first-change analytics event fires once per EditorFragment. The flag is
                    // set after sending, so undo turning off and on again does not resend it.
                    if (!editorFragment.firstChangeLogged) {
                        Bundle bundle = AssetReader.createBundle();
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("editor_first_change_done", bundle);
                        editorFragment.firstChangeLogged = true;
                    }
                } else {
                    imageView.setEnabled(false);
                    editorFragment.undoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_undo_arrow_disable);
                }
            }
            ImageView imageView2 = editorFragment.redoButton;
            if (imageView2 != null) {
                if (z2) {
                    imageView2.setEnabled(true);
                    editorFragment.redoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_redo_arrow);
                } else {
                    imageView2.setEnabled(false);
                    editorFragment.redoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_redo_arrow_disable);
                }
            }
        }
    }

    @Override
    public final void applyTextStyle(boolean z, String str, int i, String str2, Typeface typeface) {
        if (AppUtils2.isContextAlive(this.activity)) {
            this.backgroundApplied = true;
            // These flags are set before the try block, so they stay assigned even when the edit
            // below fails and is swallowed by the catch.
            this.hasChanges = z;
            try {
                if (z) {
                    StickerView stickerView = this.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        // Only a selected TextSticker is rebuilt. With no selection or another
                        // sticker type, the edit branch changes nothing but the flags above.
                        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                            ViewDefaults.isAnimated = false;
                            TextSticker createTextSticker = createTextSticker(((TextSticker) currentSticker).toTextJson(str));
                            String brandData = AppStateStore.getInstance().getBrandData();
                            // The brand kit is parsed again from stored JSON on every call. A null
                            // or empty value skips the brand flags, and the sticker keeps whatever
                            // flags the rebuilt layer already had.
                            if (brandData != null && !brandData.isEmpty()) {
                                BrandJsonList brandJsonList = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
                                this.brandKit = brandJsonList;
                                if (brandJsonList != null) {
                                    String brandHeaderFontPath = brandJsonList.getBrandHeaderFontPath();
                                    String brandSubHeaderFontPath = this.brandKit.getBrandSubHeaderFontPath();
                                    String brandBodyFontPath = this.brandKit.getBrandBodyFontPath();
                                    // Each brand flag is true only on an exact path match, so one
                                    // font can set several flags at once when the brand kit reuses
                                    // the same path.
                                    if (brandHeaderFontPath.equals(str2)) {
                                        createTextSticker.setBrand_header_font(true);
                                    } else {
                                        createTextSticker.setBrand_header_font(false);
                                    }
                                    if (brandSubHeaderFontPath.equals(str2)) {
                                        createTextSticker.setBrand_subHeader_font(true);
                                    } else {
                                        createTextSticker.setBrand_subHeader_font(false);
                                    }
                                    if (brandBodyFontPath.equals(str2)) {
                                        createTextSticker.setBrand_body_font(true);
                                    } else {
                                        createTextSticker.setBrand_body_font(false);
                                    }
                                }
                            }
                            ViewDefaults.label = str2;
                            createTextSticker.setTypeface(i, str2, typeface);
                            createTextSticker.setTextWithAutoAlignMent();
                            createTextSticker.resizeText();
                            // The rebuilt sticker replaces the current one rather than being
                            // added, so the sticker count and z-order are not touched.
                            this.stickerView.replaceTextSticker(createTextSticker);
                            this.selectedSticker = createTextSticker;
                        }
                    }
                } else {
                    ViewDefaults.isAnimated = true;
                    TextJson buildTextLayer = buildTextLayer(str);
                    // The new layer records its own colour and the chosen font path as its
                    // starting values before the sticker is created from it.
                    buildTextLayer.setStartTextColor(buildTextLayer.getColor());
                    buildTextLayer.setStartFontPath(str2);

                    String brandData2 = AppStateStore.getInstance().getBrandData();
                    if (brandData2 != null && !brandData2.isEmpty()) {
                        BrandJsonList brandJsonList2 = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData2, BrandJsonList.class);
                        this.brandKit = brandJsonList2;
                        if (brandJsonList2 != null) {
                            String brandHeaderFontPath2 = brandJsonList2.getBrandHeaderFontPath();
                            String brandSubHeaderFontPath2 = this.brandKit.getBrandSubHeaderFontPath();
                            String brandBodyFontPath2 = this.brandKit.getBrandBodyFontPath();
                            if (brandHeaderFontPath2.equals(str2)) {
                                buildTextLayer.setBrand_header_font(true);
                            } else {
                                buildTextLayer.setBrand_header_font(false);
                            }
                            if (brandSubHeaderFontPath2.equals(str2)) {
                                buildTextLayer.setBrand_subHeader_font(true);
                            } else {
                                buildTextLayer.setBrand_subHeader_font(false);
                            }
                            if (brandBodyFontPath2.equals(str2)) {
                                buildTextLayer.setBrand_body_font(true);
                            } else {
                                buildTextLayer.setBrand_body_font(false);
                            }
                        }
                    }
                    TextSticker createTextSticker2 = createTextSticker(buildTextLayer);
                    createTextSticker2.setUpdatedTextSize(true);
                    createTextSticker2.setTypeface(i, str2, typeface);
                    createTextSticker2.setTextWithAutoAlignMent();
                    createTextSticker2.resizeText();
                    // The counter advances before the null check, so it grows even when no sticker
                    // view exists and nothing is added.
                    this.textStickerCount++;
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        // Zoom is reset before adding, so the new text sticker is placed against
                        // the unzoomed view.
                        resetZoom();
                        this.stickerView.addSticker(createTextSticker2, this.textStickerCount);
                    }
                    this.selectedSticker = createTextSticker2;
                }
                Sticker sticker = this.selectedSticker;
                // After either branch, a selected text sticker moves the visible selection to the
                // image layer and hides it on the sticker layer. The host then receives the
                // sticker's TextJson under "text_sticker".
                if (sticker != null && (sticker instanceof TextSticker) && this.imageStickerView != null) {
                    this.imageStickerView.setSelectionVisible(true);
                    StickerView stickerView3 = this.stickerView;
                    if (stickerView3 != null) {
                        stickerView3.setSelectionVisible(false);
                    }
                    StickerView stickerView4 = this.stickerView;
                    if (stickerView4 != null) {
                        TextJson textJson = stickerView4.getTextJson((TextSticker) this.selectedSticker);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("text_sticker", textJson);
                        notifyHost(3, bundle);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void applyStickerFont(int i, String str, Typeface typeface) {
        ViewDefaults.label = str;
        this.backgroundApplied = true;
        try {
            StickerView stickerView = this.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                    // This branch edits the current sticker in place instead of rebuilding it.
                    // That is why the view is invalidated and the change is reported afterwards.
                    String brandData = AppStateStore.getInstance().getBrandData();
                    if (brandData != null && !brandData.isEmpty()) {
                        BrandJsonList brandJsonList = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
                        this.brandKit = brandJsonList;
                        if (brandJsonList != null) {
                            String brandHeaderFontPath = brandJsonList.getBrandHeaderFontPath();
                            String brandSubHeaderFontPath = this.brandKit.getBrandSubHeaderFontPath();
                            String brandBodyFontPath = this.brandKit.getBrandBodyFontPath();
                            if (brandHeaderFontPath.equals(str)) {
                                ((TextSticker) currentSticker).setBrand_header_font(true);
                            } else {
                                ((TextSticker) currentSticker).setBrand_header_font(false);
                            }
                            if (brandSubHeaderFontPath.equals(str)) {
                                ((TextSticker) currentSticker).setBrand_subHeader_font(true);
                            } else {
                                ((TextSticker) currentSticker).setBrand_subHeader_font(false);
                            }
                            if (brandBodyFontPath.equals(str)) {
                                ((TextSticker) currentSticker).setBrand_body_font(true);
                            } else {
                                ((TextSticker) currentSticker).setBrand_body_font(false);
                            }
                        }
                    }
                    ((TextSticker) currentSticker).setTypeface(i, str, typeface);
                    ((TextSticker) currentSticker).resizeText();
                    this.stickerView.postInvalidate();
                    applyStickerChange(11, currentSticker);
                    refreshStickerList();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void deleteSampleImageFile(int i, SavedProject savedProject) {
        if (savedProject != null) {
            // A missing sample image becomes an empty name, so nothing is deleted.
            String sampleImg = savedProject.getSampleImg() != null ? savedProject.getSampleImg() : "";
            String fileNameFromPath = FileUtils.getFileNameFromPath(sampleImg);
            // The prefix uses pageIndex, which is -1 until set. For pageIndex 2 and i 5 it is
            // "sample_image_2_p_5", which as a prefix also matches "sample_image_2_p_51…".
            String str = "sample_image_" + this.pageIndex + "_p_" + i;
            if (this.fileStorage != null && !fileNameFromPath.isEmpty() && fileNameFromPath.startsWith(str)) {
                FileUtils2 fileUtils22 = this.fileStorage;
                String strReplace = sampleImg.replace("file://", "");
                fileUtils22.getClass();
                FileUtils2.deleteFile(strReplace);
            }
        }
    }

    public final void applyImageToSticker(String str, StickerView stickerView, boolean z) {
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            // With nothing selected, a new sticker is loaded from the URL instead of replacing an
            // image.
            if (currentSticker == null) {
                loadStickerFromUrl(str, stickerView, z);
                return;
            }
            // Only StickerDrawable and ImageSticker selections get their image swapped. Other
            // sticker types are left unchanged.
            if (currentSticker instanceof StickerDrawable || currentSticker instanceof ImageSticker) {
                Objects.toString(currentSticker.getMatrix());
                currentSticker.getWidth();
                currentSticker.getHeight();
                this.imageLoader.requestStickerImage(str, new StickerImageLoadListener(this, currentSticker, str, 1), new ImageResourceTarget(28), LoadPriority.IMMEDIATE);
                stickerView.getChildCount();
            }
        }
    }

    @Override
    public final void onIndexEvent(int i, String str) {
        Activity activity = this.activity;
        if (activity != null) {
            // The email subject is the app name followed by " Support".
            AppUtils2.sendSupportEmail(activity, getString(com.karumi.dexter.R.string.app_name) + " Support", str, i);
        }
    }

    public final void setColorAndOpacity(int i, int i2, boolean z) {
        this.backgroundApplied = true;
        // The colour is stored as a hex string and the opacity as a separate value, and both are
        // read back by applyBackgroundSettings.
        ViewDefaults.nameText = AppUtils2.toHexColor(i);
        ViewDefaults.progressValue = i2;
        applyBackgroundSettings();
    }

    public final void clearStickerSelection() {
        StickerView stickerView = this.stickerView;
        // Clearing happens only when something is selected and the activity is alive. Touch stays
        // enabled, so the user can select again.
        if (stickerView == null || stickerView.getCurrentSticker() == null || !AppUtils2.isContextAlive(this.activity)) {
            return;
        }
        this.stickerView.updateSelection(false, false);
        this.stickerView.setSelectionVisible(false);
        this.stickerView.setTouchEnable(true);
    }

    public final void loadIconSticker(String str, PictogramSticker pictogramSticker, StickerView stickerView) {
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            try {
                if (currentSticker instanceof GridStickerDrawable) {
                    Objects.toString(currentSticker.getMatrix());
                    currentSticker.getWidth();
                    currentSticker.getHeight();
                    if (str.startsWith("file://")) {
                        this.imageLoader.requestStickerImage(str, new IconStickerLoadListener((GridStickerDrawable) currentSticker, str, stickerView, 0), new PictogramErrorListener(3), LoadPriority.IMMEDIATE);
                        stickerView.getChildCount();
                    } else if (str.startsWith("http://")) {
                        this.imageLoader.requestStickerImage(str, new IconStickerLoadListener((GridStickerDrawable) currentSticker, str, stickerView, 1), new PictogramErrorListener(4), LoadPriority.IMMEDIATE);
                        stickerView.getChildCount();
                    } else {
                        Drawable drawableLoadDrawable = loadDrawable(str);
                        if (drawableLoadDrawable != null) {
                            float sourceIconWidth2 = pictogramSticker.getSourceIconWidth();
                            float sourceIconHeight2 = pictogramSticker.getSourceIconHeight();
                            Bitmap bitmapDrawableToBitmap = drawableToBitmap(drawableLoadDrawable);
                            // The bitmap is scaled to the pictogram's source icon size, with
                            // fractions truncated; for example, 48.7 × 32.2 becomes 48 × 32.
                            Bitmap bitmapScaleBitmap = scaleBitmap(bitmapDrawableToBitmap, (int) sourceIconWidth2, (int) sourceIconHeight2);
                            Resources resources = getResources();
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmapScaleBitmap);
                            currentSticker.setUrl(str);
                            // The sticker's current width and height are passed in, so the new
                            // drawable keeps its on-canvas size.
                            currentSticker.setDrawable(bitmapDrawable, currentSticker.getWidth(), currentSticker.getHeight());
                            stickerView.refreshSticker(currentSticker);
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void onImageSelected(Integer num, GradientColor gradientColor, String str, Integer num2, boolean z) {
        CustomBorderImageView customBorderImageView = this.borderImageView;
        if (customBorderImageView != null) {
            // The border view's bitmap is cleared first, so only the colour or gradient border
            // remains visible.
            customBorderImageView.setImageBitmap(null);
            // The static KeyboardUtils fields are set before applyBorder and the listener update,
            // so both see the new background values.
            KeyboardUtils.hasBackgroundColor = true;
            KeyboardUtils.colorId = num;
            KeyboardUtils.gradientColor = gradientColor;
            KeyboardUtils.colorName = str;
            KeyboardUtils.opacity = num2;
            applyBorder(num, gradientColor, str, num2, this.borderImageView);
            EditorListener editorListener = this.listener;
            if (editorListener != null) {
                ((EditorFragment) editorListener).updateBackgroundImage(num, gradientColor, str, num2);
            }
            applyBackgroundDefaults();
            // This cast runs whatever the value of z, so the activity must be a FragmentActivity.
            // Child fragments are refreshed only when z is true and the activity is alive.
            FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
            if (z && AppUtils2.isContextAlive(fragmentActivity)) {
                EditorMainFragment2 editorMainFragment2 = (EditorMainFragment2) fragmentActivity.getSupportFragmentManager().findFragmentByTag(EditorMainFragment2.class.getName());
                if (editorMainFragment2 != null) {
                    editorMainFragment2.refreshChildFragments();
                }
            }
        }
    }
}
