package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ui.BusinessCardApplication;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor screen for one card design. It holds the sticker layers, the background and filter
 * objects, the working bitmaps and the undo and redo lists. Everything here is dropped by
 * releaseResources.
 */
public class CardEditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, ActivityCallback {
    /**
     * Static, so it is shared by every instance. buildSaveData writes it into each saved item next
     * to the canvas pixel size.
     */
    public static float density;
    public StickerView imageStickerView;
    public float canvasHeight;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public BlurConfig blurConfig;
    public MyCardViewNew cardView;
    public AdjustFilter bgEditLayer;
    public LinearLayout linearContainer;
    public ToneFilter backgroundLoader;
    public AdjustFilter contrastFilter;
    public WhiteBalanceFilter crosshatchFilter;
    public ImageLoader2 imageLoader;
    public AlignmentPanel dilationFilter;
    public DissolveFilter dissolveBlendFilter;
    public EmbossFilter embossFilter;
    public AdjustFilter exposureFilter;
    public ColorMatrixFilter falseColorFilter;
    public AdjustFilter gammaFilter;
    public BlurConfig gaussianBlurFilter;
    public WhiteBalanceFilter hazeFilter;
    public UploadHelper colorPicker;
    public AdjustFilter hueFilter;
    public EditorToolbar editorState;
    public DissolveFilter lookUpFilter;
    public AdjustFilter luminanceFilter;
    public EditorToolbar actionHistory;
    public AdjustFilter backgroundHelper;
    public EditorToolbar layerDrawer;
    public AlignmentPanel rgbDilationFilter;
    public String currentFontName;
    public BorderPanel rgbFilter;
    public Activity activity;
    public FileStorage fileStorage;
    public SepiaFilter sepiaToneFilter;
    public TemplateItem templateData;
    public BackgroundCallback listener;
    public GroupFilter sobelEdgeGroup;
    public CustomBorderImageView borderImageView;
    public SaturationFilter bitmapCache;
    public FrameLayout frameContainer;
    public AdjustFilter bottomPanel;
    public EditorCallback2 callbackHandler;
    public PanelView swirlFilter;
    public GroupFilter imageHelper;
    public ImageView imageView;
    public TemplateItem backgroundInfo;
    public ToneCurveFilter toneCurveFilter;
    public TemplateItem lastJson;
    public VignetteFilter cardProcessor;
    public AdjustFilter colorPicker2;
    public VignetteCenterFilter imageLoader2;
    public WhiteBalanceFilter drawingHolder;
    public ImageView imageView2;
    public SepiaFilter zoomBlurFilter;
    public Handler handler;
    public ScalableImageView backgroundView;
    public TemplateItem templateData2;
    public FrameLayout stickerContainer;
    public String backgroundColorHex = "";
    public Sticker selectedSticker = null;
    /**
     * Final, so releaseResources can only clear this list. Unlike the redo list, it is never set
     * to null.
     */
    public final ArrayList historyStack = new ArrayList();
    public ArrayList redoStack = new ArrayList();
    public BackgroundData backgroundSettings = new BackgroundData();
    /**
     * Stays -1 until a mode is opened. openCustomRatio sets it to 12.
     */
    public int currentMode = -1;
    public LayerState layerState = new LayerState();
    public ArrayList stickerList2 = new ArrayList();
    public Bitmap backgroundBitmap = null;
    public Bitmap bitmapOverlay = null;
    public Bitmap bitmapFrame = null;
    public Bitmap bitmapPreview = null;
    public Bitmap bitmapSticker1 = null;
    public Bitmap bitmapSticker2 = null;
    public Bitmap bitmapSticker3 = null;
    public Bitmap bitmapSticker4 = null;
    public Bitmap bitmapSticker5 = null;
    public Bitmap bitmapSticker6 = null;
    public Bitmap bitmapSticker7 = null;
    public Bitmap bitmapSticker8 = null;
    public Bitmap backgroundBitmap2 = null;
    public Bitmap overlayBitmap = null;
    public Analytics3 gpuImage = null;
    public Bitmap backgroundBitmap4 = null;
    public Bitmap backgroundBitmap5 = null;
    public Bitmap backgroundBitmap3 = null;
    public Bitmap backgroundBitmap6 = null;
    public Bitmap backgroundCanvas = null;
    public Bitmap backgroundBitmap7 = null;
    public final ArrayList frameFeatures = new ArrayList();
    public boolean featuresCollected = false;
    public CustomFilter customFilter = null;
    public Bitmap bitmapPhoto = null;
    public boolean customRatioPending = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    public final int minStickerWidth;
    public final int minStickerHeight;
    public int lastAction;
    public final ImageSelectionHolder colorPalette;

    /**
     * Tears down the editor. Afterwards most fields are null, so a method called later must check
     * them for null. buildSaveData, syncStickerIndexes and openCustomRatio do check the fields
     * they start from.
     */
    public final void releaseResources() {
        // The hardware layer is turned off before the views and bitmaps it may draw are let go.
        setHardwareLayer(false);
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        if (this.handler != null) {
            this.handler = null;
        }
        this.templateData = null;
        this.backgroundView = null;
        this.imageView = null;
        this.imageView2 = null;
        this.imageStickerView = null;
        this.stickerView = null;
        this.cardView = null;
        this.linearContainer = null;
        this.colorPicker = null;
        this.selectedSticker = null;
        this.redoStack = null;
        this.backgroundInfo = null;
        this.lastJson = null;
        this.backgroundSettings = null;
        this.layerState = null;
        this.stickerList2 = null;
        // Each bitmap is recycled and then nulled, so a second call finds null and skips it. On
        // Android, a view that still draws one of these bitmaps after this point fails on the
        // recycled bitmap.
        Bitmap bitmap = this.backgroundBitmap4;
        if (bitmap != null) {
            bitmap.recycle();
            this.backgroundBitmap4 = null;
        }
        Bitmap bitmap2 = this.backgroundBitmap5;
        if (bitmap2 != null) {
            bitmap2.recycle();
            this.backgroundBitmap5 = null;
        }
        Bitmap bitmap3 = this.backgroundBitmap3;
        if (bitmap3 != null) {
            bitmap3.recycle();
            this.backgroundBitmap3 = null;
        }
        Bitmap bitmap4 = this.backgroundBitmap6;
        if (bitmap4 != null) {
            bitmap4.recycle();
            this.backgroundBitmap6 = null;
        }
        Bitmap bitmap5 = this.backgroundBitmap7;
        if (bitmap5 != null) {
            bitmap5.recycle();
            this.backgroundBitmap7 = null;
        }
        Bitmap bitmap6 = this.backgroundCanvas;
        if (bitmap6 != null) {
            bitmap6.recycle();
            this.backgroundCanvas = null;
        }
        Bitmap bitmap7 = this.bitmapPreview;
        if (bitmap7 != null) {
            bitmap7.recycle();
            this.bitmapPreview = null;
        }
        Bitmap bitmap8 = this.backgroundBitmap;
        if (bitmap8 != null) {
            bitmap8.recycle();
            this.backgroundBitmap = null;
        }
        Bitmap bitmap9 = this.bitmapOverlay;
        if (bitmap9 != null) {
            bitmap9.recycle();
            this.bitmapOverlay = null;
        }
        Bitmap bitmap10 = this.bitmapFrame;
        if (bitmap10 != null) {
            bitmap10.recycle();
            this.bitmapFrame = null;
        }
        // From here on, isRecycled is also checked. A bitmap that is already recycled stays in its
        // field instead of being nulled.
        Bitmap bitmap11 = this.bitmapSticker1;
        if (bitmap11 != null && !bitmap11.isRecycled()) {
            this.bitmapSticker1.recycle();
            this.bitmapSticker1 = null;
        }
        Bitmap bitmap12 = this.bitmapSticker2;
        if (bitmap12 != null && !bitmap12.isRecycled()) {
            this.bitmapSticker2.recycle();
            this.bitmapSticker2 = null;
        }
        Bitmap bitmap13 = this.bitmapSticker3;
        if (bitmap13 != null && !bitmap13.isRecycled()) {
            this.bitmapSticker3.recycle();
            this.bitmapSticker3 = null;
        }
        Bitmap bitmap14 = this.bitmapSticker4;
        if (bitmap14 != null && !bitmap14.isRecycled()) {
            this.bitmapSticker4.recycle();
            this.bitmapSticker4 = null;
        }
        Bitmap bitmap15 = this.bitmapSticker5;
        if (bitmap15 != null && !bitmap15.isRecycled()) {
            this.bitmapSticker5.recycle();
            this.bitmapSticker5 = null;
        }
        Bitmap bitmap16 = this.bitmapSticker6;
        if (bitmap16 != null && !bitmap16.isRecycled()) {
            this.bitmapSticker6.recycle();
            this.bitmapSticker6 = null;
        }
        Bitmap bitmap17 = this.bitmapSticker7;
        if (bitmap17 != null && !bitmap17.isRecycled()) {
            this.bitmapSticker7.recycle();
            this.bitmapSticker7 = null;
        }
        Bitmap bitmap18 = this.bitmapSticker8;
        if (bitmap18 != null && !bitmap18.isRecycled()) {
            this.bitmapSticker8.recycle();
            this.bitmapSticker8 = null;
        }
        Bitmap bitmap19 = this.backgroundBitmap2;
        if (bitmap19 != null && !bitmap19.isRecycled()) {
            this.backgroundBitmap2.recycle();
            this.backgroundBitmap2 = null;
        }
        Bitmap bitmap20 = this.overlayBitmap;
        if (bitmap20 != null && !bitmap20.isRecycled()) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
        Bitmap bitmap21 = this.bitmapPhoto;
        if (bitmap21 != null) {
            bitmap21.recycle();
            this.bitmapPhoto = null;
        }
        // The GPU image object is only dereferenced. Nothing is called on it.
        if (this.gpuImage != null) {
            this.gpuImage = null;
        }
        // The custom filter gets its own release call. Its field keeps the reference.
        CustomFilter filter = this.customFilter;
        if (filter != null) {
            filter.release();
        }
        // The redo list was set to null earlier in this method, so only the null check keeps its
        // branch from throwing. Any Throwable from clearing is printed and teardown goes on.
        ArrayList arrayList = this.historyStack;
        try {
            if (arrayList != null && arrayList.size() > 0) {
                arrayList.clear();
            }
            ArrayList arrayList2 = this.redoStack;
            if (arrayList2 != null && arrayList2.size() > 0) {
                this.redoStack.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (this.templateData != null) {
            this.templateData = null;
        }
        if (this.backgroundInfo != null) {
            this.backgroundInfo = null;
        }
        if (this.lastJson != null) {
            this.lastJson = null;
        }
        if (this.colorPicker != null) {
            this.colorPicker = null;
        }
        if (this.backgroundSettings != null) {
            this.backgroundSettings = null;
        }
        if (this.layerState != null) {
            this.layerState = null;
        }
        if (this.stickerList2 != null) {
            this.stickerList2 = null;
        }
        if (this.blurConfig != null) {
            this.blurConfig = null;
        }
        if (this.bgEditLayer != null) {
            this.bgEditLayer = null;
        }
        if (this.backgroundLoader != null) {
            this.backgroundLoader = null;
        }
        if (this.contrastFilter != null) {
            this.contrastFilter = null;
        }
        if (this.crosshatchFilter != null) {
            this.crosshatchFilter = null;
        }
        if (this.dilationFilter != null) {
            this.dilationFilter = null;
        }
        if (this.dissolveBlendFilter != null) {
            this.dissolveBlendFilter = null;
        }
        if (this.embossFilter != null) {
            this.embossFilter = null;
        }
        if (this.exposureFilter != null) {
            this.exposureFilter = null;
        }
        if (this.falseColorFilter != null) {
            this.falseColorFilter = null;
        }
        if (this.gammaFilter != null) {
            this.gammaFilter = null;
        }
        if (this.gaussianBlurFilter != null) {
            this.gaussianBlurFilter = null;
        }
        if (this.hazeFilter != null) {
            this.hazeFilter = null;
        }
        if (this.hueFilter != null) {
            this.hueFilter = null;
        }
        if (this.editorState != null) {
            this.editorState = null;
        }
        if (this.lookUpFilter != null) {
            this.lookUpFilter = null;
        }
        if (this.luminanceFilter != null) {
            this.luminanceFilter = null;
        }
        if (this.actionHistory != null) {
            this.actionHistory = null;
        }
        if (this.backgroundHelper != null) {
            this.backgroundHelper = null;
        }
        if (this.layerDrawer != null) {
            this.layerDrawer = null;
        }
        if (this.rgbDilationFilter != null) {
            this.rgbDilationFilter = null;
        }
        if (this.rgbFilter != null) {
            this.rgbFilter = null;
        }
        if (this.sepiaToneFilter != null) {
            this.sepiaToneFilter = null;
        }
        if (this.sobelEdgeGroup != null) {
            this.sobelEdgeGroup = null;
        }
        if (this.bitmapCache != null) {
            this.bitmapCache = null;
        }
        if (this.bottomPanel != null) {
            this.bottomPanel = null;
        }
        if (this.callbackHandler != null) {
            this.callbackHandler = null;
        }
        if (this.swirlFilter != null) {
            this.swirlFilter = null;
        }
        if (this.imageHelper != null) {
            this.imageHelper = null;
        }
        if (this.toneCurveFilter != null) {
            this.toneCurveFilter = null;
        }
        if (this.cardProcessor != null) {
            this.cardProcessor = null;
        }
        if (this.colorPicker2 != null) {
            this.colorPicker2 = null;
        }
        if (this.imageLoader2 != null) {
            this.imageLoader2 = null;
        }
        if (this.drawingHolder != null) {
            this.drawingHolder = null;
        }
        if (this.zoomBlurFilter != null) {
            this.zoomBlurFilter = null;
        }
    }

    /**
     * Builds a new TemplateItem snapshot of the current design from backgroundInfo and the live
     * sticker views. It does nothing when templateData or backgroundInfo is null, which is the
     * case after releaseResources. The result is appended to the listener's list, not returned.
     */
    public final void buildSaveData(String sample) {
        float viewWidth;
        float viewHeight;
        if (this.templateData == null || this.backgroundInfo == null) {
            return;
        }
        // A new item is made on every call. An item handed to the listener earlier is not touched.
        this.templateData2 = new TemplateItem();
        FrameJson frameJson = new FrameJson();

        BackgroundData backgroundData = new BackgroundData();

        ArrayList<ImageSticker2> imageStickers = new ArrayList();
        ArrayList<StickerData2> stickers = new ArrayList();
        ArrayList<PictogramSticker> pictograms = new ArrayList();
        ArrayList<TextJson> textJsons = new ArrayList();
        ArrayList customImages = new ArrayList();
        CanvasResizeRatioItem canvasRatio = new CanvasResizeRatioItem();
        if (this.backgroundInfo != null) {
            // As a side effect, the sample image path is also written back onto backgroundInfo.
            this.backgroundInfo.setSampleImg(sample);
            // The ratio is copied field by field into its own object. Without a ratio on
            // backgroundInfo, an empty CanvasResizeRatioItem is saved.
            if (this.backgroundInfo != null && this.backgroundInfo.getResizeRatioItem() != null) {
                canvasRatio.setNo(this.backgroundInfo.getResizeRatioItem().getNo());
                canvasRatio.setIcon(this.backgroundInfo.getResizeRatioItem().getIcon());
                canvasRatio.setName(this.backgroundInfo.getResizeRatioItem().getName());
                canvasRatio.setWidth(this.backgroundInfo.getResizeRatioItem().getWidth());
                canvasRatio.setHeight(this.backgroundInfo.getResizeRatioItem().getHeight());
            }
        }
        String saveFilePath = this.templateData.getSaveFilePath();
        this.templateData2.setSampleImg(sample);
        this.templateData2.setSaveFilePath(saveFilePath);
        // The preview flag is FALSE only when lastAction is 0 and the user has not bought ad-free.
        // Every other case saves TRUE.
        if (this.lastAction == 0 && !UserSession.getInstance().isPurchasedAdFree()) {
            this.templateData2.setPreviewOriginall(Boolean.FALSE);
        } else {
            this.templateData2.setPreviewOriginall(Boolean.TRUE);
        }

        this.templateData2.setShowLastEditDialog(false);
        this.templateData2.setIsFeatured(this.templateData.getIsFeatured());
        this.templateData2.setIsOffline(1);
        this.templateData2.setIsFree(this.lastAction);
        this.templateData2.setIsFree(1);
        this.templateData2.setJsonId(0);
        this.templateData2.setWidth(this.backgroundInfo.getWidth());
        this.templateData2.setHeight(this.backgroundInfo.getHeight());
        this.templateData2.setVersionCode(this.backgroundInfo.getVersionCode());
        // Canvas size is the card view's current size in pixels. It is 0 x 0 when the view is
        // null, and also before layout, where getWidth returns 0. The density saved with it lets
        // the size be scaled later.
        MyCardViewNew cardContainer = this.cardView;
        if (cardContainer != null) {
            viewWidth = cardContainer.getWidth();
            viewHeight = this.cardView.getHeight();
        } else {
            viewWidth = 0.0f;
            viewHeight = 0.0f;
        }
        this.templateData2.setCanvasWidth(viewWidth);
        this.templateData2.setCanvasHeight(viewHeight);
        this.templateData2.setCanvasDensity(density);
        // The frame part of the save holds only the background colour hex string.
        frameJson.setFrameImage(this.backgroundColorHex);
        int i = EditorSelection.selectedPosition;
        // The path variable is reused here for the background image. It is null when there is no
        // background JSON or no image in it.
        if (this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundImage() != null) {
            saveFilePath = this.backgroundInfo.getBackgroundJson().getBackgroundImage();
        } else {
            saveFilePath = null;
        }
        backgroundData.setBackgroundImage(saveFilePath);
        // Each background field falls back to a fixed value when there is no background JSON. The
        // fallbacks are 0, an empty string or null, 3 for the texture types and 0x270f for the
        // border solid colour.
        backgroundData.setBackgroundBlur(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBlur() : 0);
        backgroundData.setBackgroundFilterName(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundFilterName() : "");
        backgroundData.setBackgroundFilterIntensity(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundFilterIntensity() : 0);
        backgroundData.setBackgroundBlendName(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBlendName() : "");
        backgroundData.setBackgroundBlendOpacity(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBlendOpacity() : 0);
        backgroundData.setBackgroundImageScale(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundImageScale() : 0);
        backgroundData.setBackgroundTexture(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundTexture() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundTexture() : null);
        backgroundData.setBackgroundTextureType(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundTextureType() : 3);
        backgroundData.setBackgroundCustomFilterId(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() : null);
        backgroundData.setBackgroundCustomFilterIntensity(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterIntensity() : 0);
        backgroundData.setBackgroundColor(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundColor() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundColor() : "");
        backgroundData.setObGradientColor(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getObGradientColor() != null ? this.backgroundInfo.getBackgroundJson().getObGradientColor() : null);
        backgroundData.setBackgroundBorderEnabled(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().isBackgroundBorderEnabled() : false);
        backgroundData.setBackgroundBorderSize(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderSize() : 0);
        backgroundData.setBackgroundBorderSolidColor((this.backgroundInfo.getBackgroundJson() == null || this.backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor() == null) ? 0x270f : this.backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor());
        backgroundData.setBackgroundBorderGradientColor(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundBorderGradientColor() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderGradientColor() : null);
        backgroundData.setBackgroundBorderTexture(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundBorderTexture() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderTexture() : "");
        backgroundData.setBackgroundBorderTextureType(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderTextureType() : 3);
        // Image stickers are saved by writing each sticker's bitmap as a PNG under the app root
        // folder. The file is named after the current time in milliseconds. Each drawable must be
        // a BitmapDrawable, or the cast throws.
        StickerView imageStickerCanvas = this.imageStickerView;
        if (imageStickerCanvas != null) {
            imageStickerCanvas.getStickerCount();
            // The loop runs over a copy of the sticker list, so changes to the view's list do not
            // affect it.
            ArrayList items = new ArrayList(this.imageStickerView.getAllSticker());
            for (int index = 0; index < items.size(); index++) {
                StickerView imageCanvas = this.imageStickerView;
                if (imageCanvas != null) {
                    ImageSticker2 imageSticker = imageCanvas.toImageStickerData((Sticker) items.get(index));
                    Drawable drawable = ((Sticker) items.get(index)).getDrawable();
                    String fileName = Long.valueOf(System.currentTimeMillis()).toString();
                    String savedImagePath = FileUtils.addFileScheme(FileUtils.saveBitmapToInternal(this.activity, ((BitmapDrawable) drawable).getBitmap(), BusinessCardApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG));
                    imageSticker.setImageStickerImage(savedImagePath);
                    imageStickers.add(imageSticker);
                }
            }
        }
        // The sticker view is walked three times, and each pass keeps one type. DrawableSticker
        // goes to stickers, StickerItem goes to pictograms and TextSticker goes to text. A sticker
        // of any other type is not saved.
        StickerView stickerCanvas = this.stickerView;
        if (stickerCanvas != null) {
            stickerCanvas.getStickerCount();
            ArrayList items2 = new ArrayList(this.stickerView.getAllSticker());
            for (int index2 = 0; index2 < items2.size(); index2++) {
                Sticker sticker = (Sticker) items2.get(index2);
                if (sticker != null && (sticker instanceof DrawableSticker)) {
                    StickerView stickerLayer = this.stickerView;
                    if (stickerLayer != null) {
                        StickerData2 stickerData = stickerLayer.toStickerData(sticker);
                        // Remote sticker images are stored locally so the saved design points to a file
                        if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty() && (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://"))) {
                            Drawable originalDrawable = ((DrawableSticker) items2.get(index2)).getOriginalDrawable();
                            String imagePath = stickerData.getStickerImage();
                            // When the activity is not alive or there is no file storage, the
                            // remote URL is saved as it is.
                            if (ActivityUtils.isContextAlive(this.activity) && this.fileStorage != null) {
                                // The local name is the last part of the URL path. Two URLs that
                                // end in the same file name map to the same local file.
                                String fileName2 = FileUtils.getFileNameFromPath(imagePath);
                                String folderPath = this.activity.getFilesDir().getAbsolutePath() + "/" + BusinessCardApplication.ROOT_FOLDER;
                                String savePath = ViewUtils.joinPath(BillingUtils.startPath(folderPath), File.separator, fileName2);
                                FileStorage fileStorage = this.fileStorage;
                                fileStorage.getClass();
                                boolean exists = FileStorage.pathExists(savePath);
                                // An existing file with that name is reused as it is, and only a
                                // missing one is written. The original drawable is saved, not the
                                // transformed one, and it must be a BitmapDrawable.
                                if (!exists) {
                                    Activity activity = this.activity;
                                    imagePath = FileUtils.addFileScheme(FileUtils.saveBitmapToFile(activity, ((BitmapDrawable) originalDrawable).getBitmap(), folderPath, fileName2));
                                } else {
                                    imagePath = FileUtils.addFileScheme(savePath);
                                }
                            }
                            stickerData.setStickerImage(imagePath);
                        }
                        stickers.add(stickerData);
                    }
                }
            }
        }
        StickerView pictogramCanvas = this.stickerView;
        if (pictogramCanvas != null) {
            pictogramCanvas.getStickerCount();
            ArrayList items3 = new ArrayList(this.stickerView.getAllSticker());
            for (int i4 = 0; i4 < items3.size(); i4++) {
                Sticker sticker2 = (Sticker) items3.get(i4);
                if (sticker2 != null && (sticker2 instanceof StickerItem)) {
                    StickerView pictogramLayer = this.stickerView;
                    if (pictogramLayer != null) {
                        PictogramSticker pictogram = pictogramLayer.toPictogramSticker(sticker2);
                        pictogram.getIconImage();
                        pictograms.add(pictogram);
                    }
                }
            }
        }
        StickerView textCanvas = this.stickerView;
        if (textCanvas != null) {
            textCanvas.getStickerCount();
            ArrayList items4 = new ArrayList(this.stickerView.getAllSticker());
            for (int i5 = 0; i5 < items4.size(); i5++) {
                Sticker textSticker = (Sticker) items4.get(i5);
                if (textSticker != null && (textSticker instanceof TextSticker)) {
                    TextJson textData = this.stickerView.toTextJson((TextSticker) textSticker);
                    textJsons.add(textData);
                }
            }
        }
        if (this.frameStickerView != null) {
            for (int frameIndex = 0; frameIndex < this.frameStickerView.getChildCount(); frameIndex++) {
                View child = this.frameStickerView.getChildAt(frameIndex).findViewById(com.bg.socialcardmaker.R.id.customImage);
                customImages.add(this.frameStickerView.toCustomImageModel((CustomImageView) child));
            }
        }
        // Frame image stickers are carried over from backgroundInfo only when the list has
        // entries. The saved item then refers to the same list object.
        if (this.backgroundInfo != null && this.backgroundInfo.getFrameImageStickerJson() != null && this.backgroundInfo.getFrameImageStickerJson().size() > 0) {
            this.templateData2.setFrameImageStickerJson(this.backgroundInfo.getFrameImageStickerJson());
        }
        this.templateData2.setFrameJson(frameJson);
        this.templateData2.setBackgroundJson(backgroundData);
        this.templateData2.setImageStickerJson(imageStickers);
        this.templateData2.setStickerJson(stickers);
        this.templateData2.setPictogramStickerJson(pictograms);
        this.templateData2.setTextJson(textJsons);
        this.templateData2.setResizeRatioItem(canvasRatio);
        // The listener must be an EditorCallback3, or the cast throws. If its list is null, the
        // snapshot is dropped. Each call appends one more item, so two calls leave two entries.
        BackgroundCallback listener = this.listener;
        if (listener != null) {
            TemplateItem payload = this.templateData2;
            EditorCallback3 editorCallback3 = (EditorCallback3) listener;
            ArrayList list = editorCallback3.jsonObjectList;
            if (list != null && payload != null) {
                list.add(payload);
            }
        }

        this.templateData2.toString();
    }

    /**
     * Copies the saved stickerIndex from backgroundInfo's sticker and text entries onto live
     * stickers that have the same id. Live stickers without a match keep their current index. Any
     * exception is swallowed, so a failure partway leaves earlier stickers updated and later ones
     * not.
     */
    public final void syncStickerIndexes() {
        try {
            if (this.backgroundInfo != null && this.stickerView != null && this.stickerView.getAllSticker() != null) {
                if (this.backgroundInfo.getStickerJson() != null && this.backgroundInfo.getStickerJson().size() > 0) {
                    for (int index = 0; index < this.stickerView.getAllSticker().size(); index++) {
                        for (int j = 0; j < this.backgroundInfo.getStickerJson().size(); j++) {
                            // Entries with a null id are skipped. For each live sticker, the first
                            // entry with a matching id wins, because of the break.
                            if (this.backgroundInfo.getStickerJson().get(j) != null && this.stickerView.getAllSticker().get(index) != null && ((StickerData2) this.backgroundInfo.getStickerJson().get(j)).getId() != null && ((StickerData2) this.backgroundInfo.getStickerJson().get(j)).getId().intValue() == ((Sticker) this.stickerView.getAllSticker().get(index)).getId()) {
                                ((Sticker) this.stickerView.getAllSticker().get(index)).setIndex(((StickerData2) this.backgroundInfo.getStickerJson().get(j)).getStickerIndex());
                                break;
                            }
                        }
                    }
                }
                // Text entries are matched against every live sticker in a second pass. A sticker
                // whose id matches both a sticker entry and a text entry ends up with the text
                // entry's index.
                if (this.backgroundInfo.getTextJson() != null && this.backgroundInfo.getTextJson().size() > 0) {
                    for (int index2 = 0; index2 < this.stickerView.getAllSticker().size(); index2++) {
                        for (int j2 = 0; j2 < this.backgroundInfo.getTextJson().size(); j2++) {
                            if (this.backgroundInfo.getTextJson().get(j2) != null && this.stickerView.getAllSticker().get(index2) != null && ((TextJson) this.backgroundInfo.getTextJson().get(j2)).getId() != null && ((TextJson) this.backgroundInfo.getTextJson().get(j2)).getId().intValue() == ((Sticker) this.stickerView.getAllSticker().get(index2)).getId()) {
                                ((Sticker) this.stickerView.getAllSticker().get(index2)).setIndex(((TextJson) this.backgroundInfo.getTextJson().get(j2)).getStickerIndex());
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void dismissOverlay() {
        removeOverlayView();
        notifyListenerChanged();
    }

    /**
     * Starts the custom ratio screen. The pending flag is cleared even when backgroundInfo is
     * null, and in that case nothing else happens.
     */
    public final void openCustomRatio() {
        this.customRatioPending = false;
        if (this.backgroundInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putFloat("sample_width", this.backgroundInfo.getWidth());
            bundle.putFloat("sample_height", this.backgroundInfo.getHeight());
            // With no saved ratio number, the host gets id -1 and an empty CanvasResizeRatioItem in
            // place of the saved ratio.
            if (this.backgroundInfo.getResizeRatioItem() != null && this.backgroundInfo.getResizeRatioItem().getNo() != null) {
                bundle.putInt("custom_ratio_id", this.backgroundInfo.getResizeRatioItem().getNo().intValue());
                bundle.putSerializable("custom_ratio", this.backgroundInfo.getResizeRatioItem());
            } else {
                bundle.putInt("custom_ratio_id", -1);
                bundle.putSerializable("custom_ratio", new CanvasResizeRatioItem());
            }
            // The mode is set before notifying the host, so code reached from notifyHost already
            // sees mode 12.
            this.currentMode = 12;
            notifyHost(12, bundle);
            updateEmptyState();
            // Sticker touch is turned off while the ratio screen is open.
            setStickersTouchEnabled(false);
        }
    }
}
