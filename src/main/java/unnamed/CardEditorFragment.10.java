package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import com.ui.BusinessCardApplication;
import com.ui.view.CustomBorderImageView;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class CardEditorFragment extends BaseFragment
        implements View.OnClickListener,
        StickerEditListener,
        TextEditListener,
        EditorCallback,
        ActivityCallback {

    public StickerView imageStickerView;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public ImageLoader2 imageLoader;
    public UploadHelper colorPicker;
    public AdjustFilter adjustFilter;
    public AlignmentPanel alignmentPanel;
    public String currentFontName;
    public SaturationFilter saturationFilter;
    public Activity activity;
    public EditorToolbar editorToolbar;
    public SepiaFilter sepiaToneFilter;
    public TemplateItem templateData;
    public BackgroundCallback listener;
    public GroupFilter filterGroup;
    public CustomBorderImageView borderImageView;
    public ToneCurveFilter toneCurveFilter;
    public CardView cardView;
    public GroupFilter sobelEdgeGroup;
    public ImageView imageView;
    public TemplateItem backgroundInfo;
    public RgbFilter rgbFilter;
    public TemplateItem lastJson;
    public StickerPicker stickerPicker;
    public ScalableImageView scalableImageView;
    public TemplateItem templateData2;
    public CustomImageView customImageView;
    public boolean backgroundApplied = false;
    public boolean isLinkMode = false;
    public boolean isFontChanged = false;
    public Sticker selectedSticker = null;
    public int stickerCount = 0;
    public final ArrayList stickerList = new ArrayList<>();
    public Bitmap bitmapSticker8 = null;
    public Bitmap overlayBitmap = null;
    public Bitmap cachedBitmap = null;
    public Analytics3 gpuImage = null;
    public Bitmap backgroundBitmap5 = null;
    public Bitmap backgroundBitmap6 = null;
    public float zoomLevel = 0.0F;
    public final ArrayList frameFeatures = new ArrayList<>();
    public final ArrayList featureKeys = new ArrayList<>();
    public boolean isSaving = false;
    public int currentStickerId = 0;
    public int pageNumber = -1;
    public final int defaultPage;
    public int currentPage;
    public boolean isBackgroundReady;
    public boolean isCanvasReady;
    public boolean pendingRefresh;
    public int lastAction;
    public final ImageSelectionHolder colorPalette;

    public final void addLinkSticker(StickerData data) {
        data.toString();
        Analytics3.getSharedInstance().sendAnalyticsEvent("menu_add_link", null);
        // Only sticker type 1 becomes an editable hyperlink text layer. Every other type goes
        // through addStickerFromItem.
        if (data.getStickerType() == 1) {
            isLinkMode = true;
            backgroundApplied = false;
            EditorConstants.isAnimated = true;

            TextJson textJson = buildTextLayer(data.getStickerText());
            HyperLinkType linkJson = new HyperLinkType();
            linkJson.setLinkId(data.getLinkId());
            linkJson.setLinkIcon(data.getLinkIcon());
            linkJson.setLinkPrefix(data.getLinkPrefix());
            linkJson.setLinkPlaceholder(data.getLinkPlaceholder());
            textJson.setLinkJson(linkJson);

            // Stores the initial colour and font on the layer itself, taken from the values
            // buildTextLayer produced.
            textJson.setStartTextColor(textJson.getColor());
            textJson.setStartFontPath(textJson.getFontName());

            TextSticker textSticker = createTextSticker(textJson);
            textSticker.setUpdatedTextSize(true);
            textSticker.setTextWithAutoAlignMent();
            textSticker.resizeText();

            // Pre-increment, so ids start at 1 and each new sticker takes the next number after
            // stickerCount.
            int stickerId = ++stickerCount;
            stickerView.addStickerWithId(textSticker, stickerId);
            selectedSticker = textSticker;

            initDefaults(context);
            if (stickerView != null) {
                stickerView.setLocked(false);
            }
            if (listener != null) {
                ((EditorCallback3) listener).setEditorState(true, false);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("text_sticker", textJson);
            bundle.putBoolean("is_show_link_panel", true);
            // Status 3 asks the host to show its tool panel with this text layer. The flag asks it
            // to open the link panel as well.
            notifyHost(3, bundle);
            return;
        }

        addStickerFromItem(data);
    }

    public final void refreshStickerViews() {
        // Only views that currently hold stickers are locked and reset; empty views are left as
        // they are.
        if (imageStickerView != null && imageStickerView.getStickerCount() > 0) {
            imageStickerView.setLocked(true);
            imageStickerView.resetStickerState();
        }
        if (stickerView != null && stickerView.getStickerCount() > 0) {
            stickerView.setLocked(true);
            stickerView.resetStickerState();
        }

        clearSelectionLoop();
    }

    public final void notifyHost(int status, Bundle bundle) {
        if (listener != null) {
            ((EditorCallback3) listener).switchToolPanel(status, bundle);
        }
    }

    public final void openPremiumScreen(Bundle bundle) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Does nothing once the activity is gone, so the keyboard and the flow are never touched
        // on a dead context.
        if (!ActivityUtils.isContextAlive(activity)) {
            return;
        }

        KeyboardUtils.hideKeyboard(activity);
        // This writes into the caller's bundle, which is then passed on to the placement flow.
        bundle.putString("screen_name", "editor_screen");
        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new FragmentBundleAction(activity, bundle, 3));
    }

    // Copies the template's background settings into the shared editor state.
    public final void applyBackgroundJson() {
        if (backgroundInfo == null || backgroundInfo.getBackgroundJson() == null) {
            return;
        }

        backgroundInfo.getBackgroundJson().toString();

        BackgroundData data = backgroundInfo.getBackgroundJson();

        // These are static fields, so the values apply to whatever reads EditorConstants and
        // KeyboardUtils, not just this fragment.
        EditorConstants.sweepCount = data.getBackgroundBlur();
        EditorConstants.prefixText = data.getBackgroundImage();
        EditorConstants.fontName = data.getBackgroundFilterName();
        EditorConstants.opacityPercent = data.getBackgroundFilterIntensity();
        EditorConstants.nameText = data.getBackgroundBlendName();
        EditorConstants.progressValue = data.getBackgroundBlendOpacity();
        EditorConstants.lineWidth = data.getBackgroundImageScale();
        EditorConstants.valueText = data.getBackgroundTexture();
        EditorConstants.tickCount = data.getBackgroundTextureType();
        EditorConstants.suffixText = data.getBackgroundColor();

        EditorConstants.defaultColorIndex = data.getBackgroundCustomFilterId();
        EditorConstants.brightness = data.getBackgroundCustomFilterIntensity();

        KeyboardUtils.borderEnabled = data.isBackgroundBorderEnabled();
        KeyboardUtils.borderSize = data.getBackgroundBorderSize();
        KeyboardUtils.borderSolidColor = data.getBackgroundBorderSolidColor();
        KeyboardUtils.borderGradientColor = data.getBackgroundBorderGradientColor();
        KeyboardUtils.borderTexture = data.getBackgroundBorderTexture();
        KeyboardUtils.borderTextureType = data.getBackgroundBorderTextureType();

        // An absent gradient is written as null explicitly, so a gradient left by a previous
        // template does not carry over.
        if (data.getObGradientColor() != null) {
            EditorConstants.fillStyle = data.getObGradientColor();
        } else {
            EditorConstants.fillStyle = null;
        }
        int position = EditorConstants.selectedPosition;
    }

    @Override
    public final void onScreenChanged(String path) {
        // Code 1 loads a bitmap from the path; a null or empty path does nothing. Code 2 applies
        // the path to customImageView when it exists, and otherwise to stickerView.
        if (currentStickerId == 1) {
            if (path != null && !path.isEmpty()) {
                imageLoader.loadBitmap(path, new BitmapCallback(25), new ResourceReadyDispatcher(this, 13));
            }
            return;
        }

        if (currentStickerId == 2) {
            if (customImageView != null) {
                applyImageUrl(path, customImageView, false);
            } else if (stickerView != null) {
                applyImageToSticker(path, stickerView, false);
            }
        }
    }

    public final void updateLayerNavigation() {
        if (stickerList == null) {
            return;
        }

        if (stickerList.size() > 1) {
            // The four flags follow the position of scrollDelta in stickerList: last, first or in
            // between. With two entries, the last position gives isBold false and the other three
            // true, and the first position gives isGlowing false and the other three true. Any
            // middle position clears all four.
            if (EditorConstants.scrollDelta == stickerList.size() - 1) {
                EditorConstants.isBold = false;
                EditorConstants.isGlowing = true;
                EditorConstants.isItalic = true;
                if (stickerList.size() == 2) {
                    EditorConstants.isUnderlined = true;
                } else {
                    EditorConstants.isUnderlined = false;
                }
            } else if (EditorConstants.scrollDelta == 0) {
                EditorConstants.isGlowing = false;
                EditorConstants.isBold = true;
                EditorConstants.isUnderlined = true;
                if (stickerList.size() == 2) {
                    EditorConstants.isItalic = true;
                } else {
                    EditorConstants.isItalic = false;
                }
            } else {
                EditorConstants.isGlowing = false;
                EditorConstants.isItalic = false;
                EditorConstants.isBold = false;
                EditorConstants.isUnderlined = false;
            }
        } else {
            // With zero or one entry every flag is true.
            EditorConstants.isGlowing = true;
            EditorConstants.isItalic = true;
            EditorConstants.isBold = true;
            EditorConstants.isUnderlined = true;
        }
    }

    public final void openWatermarkScreen() {
        // The page is reset before the attachment check, so it changes even when the screen is not
        // opened.
        currentPage = defaultPage;
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "water_mark");
            openPremiumScreen(bundle);
        }
    }

    public final void loadFrameImage(FrameStickerData sticker) {
        // Frame sticker ids are 1-based. The view for id n is child n - 1 of frameStickerView.
        View stickerView = frameStickerView.getChildAt(sticker.getId() - 1);
        FrameLayout addImage = (FrameLayout) stickerView.findViewById(com.bg.socialcardmaker.R.id.layAddImage);
        RelativeLayout deleteImage = (RelativeLayout) stickerView.findViewById(com.bg.socialcardmaker.R.id.layEmptyImage);
        CustomImageView imageView = (CustomImageView) stickerView.findViewById(com.bg.socialcardmaker.R.id.customImage);

        // With no image, the CustomImageView is cleared and shown, layAddImage is hidden and
        // layEmptyImage is shown. No load is started.
        if (sticker.getStickerImage() == null || sticker.getStickerImage().isEmpty()) {
            imageView.setUrl("");
            imageView.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
            return;
        }

        imageLoader.loadImage(sticker.getStickerImage(), new ImageLoadCallback(this, sticker, addImage, deleteImage, imageView, stickerView, 1), new ImageSizeTransform(21), LoadPriority.IMMEDIATE);
    }

    @Override
    public final void onResultBundle(Bundle bundle, String name) {
        // name must be non-null. An empty name sends no event.
        if (!name.isEmpty()) {
            Analytics3.getSharedInstance().sendAnalyticsEvent(name, bundle);
        }
    }

    public final String resolveImagePath(String url) {
        // Only values without a file, http or https scheme are rewritten; anything else is
        // returned unchanged. A relative value becomes ApiConstants.baseUrl plus the value, unless
        // the template is offline.
        if (!url.startsWith("file://") && !url.startsWith("http://") && !url.startsWith("https://")) {
            if (templateData.getIsOffline() == 1) {
                // Offline templates: copy the bundled asset into the app folder and use its file URI.
                InputStream input = null;
                Context context = activity;
                String storageDir = FileUtils.externalStorageDir;
                // Offline templates ship their images as assets. The asset is copied to the same
                // relative path inside the app's root folder, and that file's URI is returned.
                File internal = new File(FileUtils.getInternalFolder(context, BusinessCardApplication.ROOT_FOLDER) + File.separator + url);
                // Any earlier copy is deleted first, so the asset is always written out fresh.
                if (internal.exists()) {
                    internal.exists();
                    internal.delete();
                    internal.exists();
                }
                try {
                    input = context.getAssets().open(url);
                    OutputStream output = new FileOutputStream(internal.getAbsoluteFile());
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        // A read of 0 or -1 ends the copy. The 1024-byte buffer only sets the
                        // chunk size, not a size limit.
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    input.close();
                    output.close();

                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This is reached even when opening or copying the asset threw, because the
                // exception is only logged.
                return FileUtils.addFileScheme(internal.getAbsolutePath());
            }

            url = ApiConstants.baseUrl + url;
        }

        return url;
    }

    public final void startExport() {
        // Set before the activity check, so it stays true even when no export starts.
        backgroundApplied = true;
        if (!ActivityUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }

        resetExportState();
        // A new UploadHelper is built for every export. Results reach colorPalette through its
        // callback.
        colorPicker = new UploadHelper(activity);
        colorPicker.callback = colorPalette;
        colorPicker.generateMetadata = true;
        colorPicker.generateThumbnails = true;
        colorPicker.start();
    }

    // Applies one recorded change, selected by its action code, to a copy of the current template.
    public final void applyJsonChange(int type, TemplateItem data) {
        try {
            if (backgroundInfo == null) {
                return;
            }
            TemplateItem cloned = cloneTemplate(backgroundInfo);
            // The change fields are cleared on the copy so it holds only the resulting state, not
            // the change record it was cloned with.
            if (cloned != null) {
                cloned.setChangedImageStickerJson(null);
                cloned.setChangedStickerJson(null);
                cloned.setChangedTextJson(null);
                cloned.setChangedBackgroundJson(null);
                cloned.setChangedLayerJson(null);
                cloned.setChangedFrameStickerJson(null);
            }
            if (cloned == null) {
                return;
            }

            // Codes 0-3 are image stickers, 4-7 stickers, 8-11 text, 12 background, 14 layer
            // order, 15-18 pictograms and 19 frame images. Within each group the codes are add,
            // update, delete, update. A code not listed leaves the copy unchanged, but it still
            // replaces the template and redraws it.
            switch (type) {
                case 0:
                    if (cloned.getImageStickerJson() != null) {
                        cloned.getImageStickerJson().add(data.getChangedImageStickerJson());
                    }
                    break;
                case 1:
                    if (cloned.getImageStickerJson() != null && cloned.getImageStickerJson().size() > 0) {
                        Iterator<ImageStickerData> it = cloned.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageStickerData item = it.next();
                            if (item != null && item.getId() != null && data.getChangedImageStickerJson() != null && item.getId() == data.getChangedImageStickerJson().getId()) {
                                item.setAllValues(data.getChangedImageStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    if (cloned.getImageStickerJson() != null && cloned.getImageStickerJson().size() > 0) {
                        Iterator<ImageStickerData> it = cloned.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageStickerData item = it.next();
                            if (item != null && item.getId() != null && data.getChangedImageStickerJson() != null && item.getId() == data.getChangedImageStickerJson().getId()) {
                                // Removing through the list rather than the iterator is only safe
                                // because of the break right after it. The iterator is never
                                // advanced again, so no ConcurrentModificationException is raised.
                                cloned.getImageStickerJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 3:
                    if (cloned.getImageStickerJson() != null && cloned.getImageStickerJson().size() > 0) {
                        Iterator<ImageStickerData> it = cloned.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageStickerData item = it.next();
                            if (item != null && item.getId() != null && data.getChangedImageStickerJson() != null && item.getId() == data.getChangedImageStickerJson().getId()) {
                                item.setAllValues(data.getChangedImageStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 4:
                    if (cloned.getStickerJson() != null) {
                        cloned.getStickerJson().add(data.getChangedStickerJson());
                    }
                    break;
                case 5:
                    if (cloned.getStickerJson() != null && cloned.getStickerJson().size() > 0) {
                        Iterator<StickerData2> it = cloned.getStickerJson().iterator();
                        while (it.hasNext()) {
                            StickerData2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedStickerJson() != null && item.getId() == data.getChangedStickerJson().getId()) {
                                item.setAllValues(data.getChangedStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 6:
                    if (cloned.getStickerJson() != null && cloned.getStickerJson().size() > 0) {
                        Iterator<StickerData2> it = cloned.getStickerJson().iterator();
                        while (it.hasNext()) {
                            StickerData2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedStickerJson() != null && item.getId() == data.getChangedStickerJson().getId()) {
                                cloned.getStickerJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 7:
                    if (cloned.getStickerJson() != null && cloned.getStickerJson().size() > 0) {
                        Iterator<StickerData2> it = cloned.getStickerJson().iterator();
                        while (it.hasNext()) {
                            StickerData2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedStickerJson() != null && item.getId() == data.getChangedStickerJson().getId()) {
                                item.setAllValues(data.getChangedStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 8:
                    if (cloned.getTextJson() != null) {
                        cloned.getTextJson().add(data.getChangedTextJson());
                    }
                    break;
                case 9:
                    if (cloned.getTextJson() != null && cloned.getTextJson().size() > 0) {
                        Iterator<TextJson> it = cloned.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson item = it.next();
                            if (item != null && item.getId() != null && data.getChangedTextJson() != null && item.getId() == data.getChangedTextJson().getId()) {
                                // The changed text is cloned so the stored template does not share
                                // one TextJson instance with the change record. Later edits to
                                // either one then cannot leak into the other.
                                item.setAllValues(data.getChangedTextJson().clone());
                                break;
                            }
                        }
                    }
                    break;
                case 10:
                    if (cloned.getTextJson() != null && cloned.getTextJson().size() > 0) {
                        Iterator<TextJson> it = cloned.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson item = it.next();
                            if (item != null && item.getId() != null && data.getChangedTextJson() != null && item.getId() == data.getChangedTextJson().getId()) {
                                cloned.getTextJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 11:
                    if (cloned.getTextJson() != null && cloned.getTextJson().size() > 0) {
                        Iterator<TextJson> it = cloned.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson item = it.next();
                            if (item != null && item.getId() != null && data.getChangedTextJson() != null && item.getId() == data.getChangedTextJson().getId()) {
                                item.setAllValues(data.getChangedTextJson().clone());
                                break;
                            }
                        }
                    }
                    break;
                case 12:
                    if (cloned.getBackgroundJson() != null) {
                        cloned.getBackgroundJson().setAllValues(data.getChangedBackgroundJson());
                    }
                    break;
                case 14:
                    if (cloned.getStickerJson() != null) {
                        // Runs only when the layer change carries a non-empty position list. Only
                        // the from and to entries are swapped. For example, from 0 and to 2 on [A,
                        // B, C] gives [C, B, A].
                        if (data.getChangedLayerJson() != null && data.getChangedLayerJson().getLayerPositionList() != null && data.getChangedLayerJson().getLayerPositionList().size() != 0) {
                            ArrayList<StickerData2> s = cloned.getStickerJson();
                            int startPos = data.getChangedLayerJson().getFromPosition();
                            int endPos = data.getChangedLayerJson().getToPosition();

                            if (s.size() >= startPos && s.size() >= endPos) {
                                Collections.swap(s, startPos, endPos);
                            }
                            cloned.setStickerJson(s);
                        }
                    }
                    break;
                case 15:
                    if (cloned.getPictogramStickerJson() != null) {
                        cloned.getPictogramStickerJson().add(data.getChangedPictogramStickerJson());
                    }
                    break;
                case 16:
                    if (cloned.getPictogramStickerJson() != null && cloned.getPictogramStickerJson().size() > 0) {
                        Iterator<PictogramSticker> it = cloned.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker item = it.next();
                            if (item != null && item.getId() != null && data.getChangedPictogramStickerJson() != null && item.getId() == data.getChangedPictogramStickerJson().getId()) {
                                item.setAllValues(data.getChangedPictogramStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 17:
                    if (cloned.getPictogramStickerJson() != null && cloned.getPictogramStickerJson().size() > 0) {
                        Iterator<PictogramSticker> it = cloned.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker item = it.next();
                            if (item != null && item.getId() != null && data.getChangedPictogramStickerJson() != null && item.getId() == data.getChangedPictogramStickerJson().getId()) {
                                cloned.getPictogramStickerJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 18:
                    if (cloned.getPictogramStickerJson() != null && cloned.getPictogramStickerJson().size() > 0) {
                        Iterator<PictogramSticker> it = cloned.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker item = it.next();
                            if (item != null && item.getId() != null && data.getChangedPictogramStickerJson() != null && item.getId() == data.getChangedPictogramStickerJson().getId()) {
                                item.setAllValues(data.getChangedPictogramStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 19:
                    if (cloned.getFrameImageStickerJson() != null && cloned.getFrameImageStickerJson().size() > 0) {
                        Iterator<FrameStickerData> it = cloned.getFrameImageStickerJson().iterator();
                        while (it.hasNext()) {
                            FrameStickerData item = it.next();
                            if (item != null && item.getId() != null && data.getChangedFrameStickerJson() != null) {
                                data.getChangedFrameStickerJson().toString();
                                if (item.getId() == data.getChangedFrameStickerJson().getId()) {
                                    item.setAllValues(data.getChangedFrameStickerJson());
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
            // Both fields end up referring to the same copied template.
            backgroundInfo = cloned;
            lastJson = cloned;
            applyTemplateToCanvas();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onFontChanged(int fontIndex, String fontPath, Typeface typeface) {
        // The label is updated even when no text sticker is selected. Only a selected TextSticker
        // gets the new typeface, a resize and a redraw.
        EditorConstants.label = fontPath;
        backgroundApplied = true;

        try {
            if (stickerView != null) {
                Sticker s = stickerView.getCurrentSticker();
                if (s != null && s instanceof TextSticker) {
                    ((TextSticker) s).setTypeface(fontIndex, fontPath, typeface);
                    ((TextSticker) s).resizeText();
                    s.setIsFree(ApiConstants.defaultFree);
                    stickerView.postInvalidate();
                    applyStickerChange(11, s);
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
