package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import java.util.ArrayList;

/**
 * Hosts the editor screen and forwards most actions to the current CardEditorFragment. Each action
 * first checks isFragmentReady and then casts getCurrentEditor, so the current editor must be a
 * CardEditorFragment or the cast throws.
 */
public class EditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, AdCloseListener2, View.OnTouchListener, EditorListener {
    public BlurSettings blurFilter;
    public ColorPicker contrastFilter;
    public BackgroundLoader backgroundLoader;
    public ColorPicker colorPicker;
    public ExposureSettings exposureSettings;
    public StickerPicker stickerPicker;
    public ColorSettings alignPanel;
    public SliderControl adjustController;
    public ColorPicker dilationFilter;
    public FontSettings borderPanel;
    public ColorPicker colorPickerB;
    public BlurSettings gammaFilter;
    public ExposureSettings exposureFilter;
    public ColorPicker colorMatrixFilter;
    public HueSettings hueFilter;
    public ColorSettings hazeFilter;
    public ColorPicker backgroundPanel;
    public HueSettings lookupIntensityFilter;
    public ColorPicker gridPanel;
    public HueSettings borderHelper;
    public StickerPicker stickerPickerB;
    public ItemSettings alignmentController;
    public AlertDialogHelper2 dialogHelper;
    public OpacitySettings opacitySettings;
    public BitmapCache2 bitmapCache;
    public ColorPicker alignHelper;
    public ScaleSettings scaleSettings;
    public FlipSettings curveSlider;
    public OpacitySettings opacitySettingsB;
    public IconSettings iconHelper;
    public LayerSettings layerSettings;
    public ColorPicker layerControllerC;
    public OutlineSettings gradientSlider;
    public ExposureSettings gradientPanel;
    public AlertDialogHelper2 dialogHelperB;

    public EditorPanel editorView;
    public android.widget.LinearLayout layersLayout;
    public androidx.appcompat.widget.LinearLayoutCompat addTextButton;
    public androidx.appcompat.widget.LinearLayoutCompat fontOptionsLayout;
    public androidx.appcompat.widget.LinearLayoutCompat optionsRow;
    public android.widget.TextView saveButton;
    public android.widget.ImageView closeButton;
    public ImageView backgroundView;
    public ImageView backgroundPreview;
    public ScalableImageView bgImageView;
    public androidx.appcompat.widget.LinearLayoutCompat fontRow;
    public androidx.appcompat.widget.LinearLayoutCompat alignRow;
    public androidx.appcompat.widget.LinearLayoutCompat adjustLayout;
    public androidx.appcompat.widget.LinearLayoutCompat graphicsButton;
    public androidx.appcompat.widget.LinearLayoutCompat addImageButton;
    public androidx.appcompat.widget.LinearLayoutCompat layerRow;
    public MyCardViewNew cardView;
    public ImageView brandKitProLabel, aiRemoverProLabel, adjustImageView, alignIcon, toolProLabel, drawingProLabel;
    public CustomBorderImageView borderImage;
    public android.widget.ImageView redoButton, proBadge, undoButton, flipHorizontalButton, flipVerticalButton, rotateButton;
    public androidx.appcompat.widget.LinearLayoutCompat addDrawingButton;
    public android.widget.ImageView alignButton, deleteView, closeButton1;
    public Sticker selectedSticker = null;
    /**
     * -1 means no sub-panel is open; onSubMenuClosed sets it back to this value.
     */
    public int currentPanelType = -1;
    public ArrayList itemList = new ArrayList<>();
    public SwipeTouchHelper itemTouchHelper;
    public boolean animationEnabled = false;
    public LayerPosition editorState = new LayerPosition();
    public ArrayList historyList = new ArrayList<>();
    public TypedHolder fontCache = null;
    public Bitmap previewBitmap = null;
    public Bitmap renderedBitmap = null;
    public Bitmap maskBitmap = null;
    public float filterIntensity = 0.0F;
    public boolean isInitialized = false;
    public ImageSaver2 bitmapLoader = null;
    public BackgroundTask colorHelper;
    public Bitmap previewBitmap2 = null;
    public Bitmap filterPreviewBitmap = null;
    public Fragment currentEditor = null;
    public Handler handler, autoSaveHandler, delayHandler;
    public FilterCallback delayedAction, gestureHelper;
    public int columnIndex = -1, lastSubTabIndex = -1;
    public String lastText = "";
    /**
     * When true, releaseViews keeps the shared ViewDefaults and KeyboardUtils values.
     */
    public boolean isComeFromCanvasResize = false;
    /**
     * Stays -1 until set; updateUndoVisibility shows the badge only when this is 0.
     */
    public int freeTemplate = -1;
    public ImageLoader3 activityHelper;

    public Activity activity;
    public CustomTabsLauncher dataSource;
    public ImageView canvasZoomInButton, canvasZoomOutButton, bullet13Button;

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
        if (isFragmentReady()) {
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
            ViewDefaults.tertiaryListener = null;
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
        if (blurFilter != null) {
            blurFilter = null;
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
        if (stickerPicker != null) {
            stickerPicker = null;
        }
        if (alignPanel != null) {
            alignPanel = null;
        }
        if (adjustController != null) {
            adjustController = null;
        }
        if (dilationFilter != null) {
            dilationFilter = null;
        }
        if (borderPanel != null) {
            borderPanel = null;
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
        if (backgroundPanel != null) {
            backgroundPanel = null;
        }
        if (lookupIntensityFilter != null) {
            lookupIntensityFilter = null;
        }
        if (gridPanel != null) {
            gridPanel = null;
        }
        if (borderHelper != null) {
            borderHelper = null;
        }
        if (stickerPickerB != null) {
            stickerPickerB = null;
        }
        if (alignmentController != null) {
            alignmentController = null;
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
        if (alignHelper != null) {
            alignHelper = null;
        }
        if (scaleSettings != null) {
            scaleSettings = null;
        }
        if (curveSlider != null) {
            curveSlider = null;
        }
        if (opacitySettingsB != null) {
            opacitySettingsB = null;
        }
        if (iconHelper != null) {
            iconHelper = null;
        }
        if (layerSettings != null) {
            layerSettings = null;
        }
        if (layerControllerC != null) {
            layerControllerC = null;
        }
        if (gradientSlider != null) {
            gradientSlider = null;
        }
        if (gradientPanel != null) {
            gradientPanel = null;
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

            android.os.Handler delayedActionHandler2 = delayedActionHandler;
            FilterCallback delayedAction = new FilterCallback(this, 10);
            delayedActionHandler2.postDelayed(delayedAction, 500L);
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
     * Changes are committed only when the fragment is ready, but the editor is always dismissed.
     */
    public final void closeEditor() {
        if (this.isFragmentReady()) {
            ((CardEditorFragment) this.getCurrentEditor()).commitChanges();
        }
        this.dismissEditor();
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
                editor.setStickerFillColor(count);
            }
        }

    }

}
