package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.core.database.providers.BusinessCardContentProvider;
import com.karumi.dexter.Dexter;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import java.util.ArrayList;

/**
 * Editor screen fragment hosting the card pages, the sticker and text tools and the export flow.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback {
    public ImageView backButton;
    public MeasurementFragment stickerPageFragment;
    public Handler handler;
    public Handler autoSaveHandler;
    public ImageView saveButton;
    public ViewPager2 pageViewPager;
    public EditorPagerAdapter pagerAdapter;
    public TextView pageCountText;
    public AdjustFilter adjustFilter;
    public ImageView adjustImageView;
    public ImageView colorButton;
    public SepiaFilter sepiaFilter;
    public LinearLayoutCompat addTextButton;
    public ToneCurveFilter toneCurveFilter;
    public Activity activity;
    public ActivityLauncher activityLauncher;
    public LayerPosition editorState;
    public AdjustFilter previewAdjustFilter;
    public ResultLauncher shareLauncher;
    public EditorToolbar editorToolbar;
    public CustomBorderImageView borderImageView;
    public String pdfFileName;
    public ToneCurveFilter previewToneCurveFilter;
    public View overlayView;
    public ImageView blendButton;
    public ImageView howToUseResizeButton;
    public ImageView closeResizeButton;
    public BackgroundTask overlayHelper;
    public ImageView backgroundPreview;
    public ImageView upgradeButton;
    public ImageView drawingProLabel;
    public ImageView previewButton;
    public ImageView backgroundView;
    public ImageView alignButton;
    public BorderPanel borderPanel;
    public ImageView alignIcon;
    public ImageView bulletNoneButton;
    public ImageView bullet1Button;
    public ImageView bullet2Button;
    public ImageView bullet3Button;
    public ImageView bullet6Button;
    public ImageView bullet7Button;
    public ImageView bullet8Button;
    public Handler delayHandler;
    public RelativeLayout backgroundLayout;
    public ImageView bullet9Button;
    public FilterCallback filterCallback;
    public boolean isCopyEnabled = false;
    /**
     * -1 means this design has not been saved as a re-edit row yet.
     */
    public int reEditId = -1;
    public boolean isInitialized = false;
    /**
     * -1 means no panel is open.
     */
    public int previousPanelType = -1;
    public LoadingState loadingState = new LoadingState();
    public boolean exportPending = false;
    public boolean exportEnabled = true;
    public String sampleImagePath = "";
    public boolean isFreshCard = false;
    public CustomFilter customFilter = null;
    public int presetTypeInt = 0;
    public Bitmap previewBitmap = null;
    public boolean isResumed = true;
    public boolean isLocked = false;
    public boolean isComeFromPostCal = false;
    public boolean isShowBranding = true;
    public final ArrayList fragmentList = new ArrayList<>();
    public final ArrayList jsonObjectList = new ArrayList<>();
    /**
     * Export cursor: the index of the next page to export, reset to 0 once the share screen is
     * opened.
     */
    public int pageIndex = 0;
    /**
     * 1 is JPEG, 2 is PNG and 3 is PDF, as used by the export and share code.
     */
    public int imageFormat = 1;
    /**
     * Multiplier applied to page width and height for the export size.
     */
    public int imageQuality = 1;
    public boolean shouldLogExport = false;
    public boolean removeAiBgRemover = false;
    public int customRatioId = -1;
    public boolean isLargeDevice = false;

    public final void onTextAlign(int align) {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            // The alignment is also kept in EditorConstants.colorPos, so later text edits pick it
            // up.
            editor.selectedTextLength2 = true;
            EditorConstants.colorPos = align;
            if (editor.mStickerView != null) {
                // The event is sent even when the current sticker is not text.
                editor.sendEvent();
                Sticker currentSticker = editor.mStickerView.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) currentSticker;
                    sticker.setTextAlign(align);
                    // Text is resized after the alignment change so the sticker bounds fit the
                    // realigned lines.
                    sticker.resizeText();
                    editor.mStickerView.postInvalidate();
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
        View button = this.previewButton;
        // With no preview button, neither the button nor isCopyEnabled changes.
        if (button != null) {
            if (isHideEnable) {
                isCopyEnabled = true;
                button.setEnabled(true);
                this.previewButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_copy_selected);
            } else {
                // When disabling, the flag follows isCopyEnable, so copy can stay marked available
                // while the button shows as disabled.
                if (isCopyEnable)
                    isCopyEnabled = true;
                else
                    isCopyEnabled = false;

                button.setEnabled(false);
                this.previewButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_copy_disable);
            }
        }
    }

    /**
     * Does nothing when no editor page is current.
     */
    public final void applyBackground(int color, StyleOption listener, String ids, int kind) {
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).applyBackground(color, listener, ids, kind);
        }
    }

    /**
     * Launches the AI background remover for the selected image or for the current sticker.
     */
    public final void startAiRemoval() {
        if (hasCurrentEditor()) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
            StickerView stickerView = editor.mStickerView;
            // Nothing happens while the sticker view is locked. With no sticker view at all, the
            // removal still proceeds.
            if (stickerView == null || !stickerView.isLocked) {
                editor.currentStickerId = 2;
                String pendingUrl = editor.currentImageUrl;
                // A leftover file from an earlier run is deleted and the field cleared before a
                // new removal starts.
                if (pendingUrl != null && pendingUrl.length() > 0) {
                    if (editor.fileStorage == null) {
                        editor.fileStorage = new FileStorage(editor.activity);
                    }
                    FileStorage.deleteFile(editor.currentImageUrl);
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
                            if (ImageSelectionHolder.getInstance() != null && ActivityUtils.isContextAlive(editor.activity) && UserSession.getInstance() != null) {
                                ImageSelectionHolder holder = ImageSelectionHolder.getInstance();
                                holder.enableCrop = UserSession.getInstance().isPurchasedAdFree();
                                holder.showBanner = true;
                                holder.message = "menu_frame_sticker_ai_removal";
                                holder.listener = editor;
                                holder.subtitle = editor.customImageView.getUrl();
                                holder.storageType = StorageLocation.INTERNAL;
                                ImageSelectionHolder.launchBgRemover(editor.activity, null);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    StickerView currentStickerView = editor.mStickerView;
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
                                        FileStorage.clearDirectory(tempDirPath);
                                        FileStorage.createDirectory(tempDirPath);
                                        imagePath = tempDirPath + "/" + FileUtils.getFileNameFromPath(currentSticker.getUrl());
                                        FileUtils.copyAssetToFile(editor.activity, currentSticker.getUrl(), imagePath);
                                    } else {
                                        imagePath = currentSticker.getUrl();
                                    }
                                    // If the holder, the activity or the user session is
                                    // unavailable, the remover is silently not launched.
                                    if (ImageSelectionHolder.getInstance() != null && ActivityUtils.isContextAlive(editor.activity) && UserSession.getInstance() != null) {
                                        ImageSelectionHolder holder = ImageSelectionHolder.getInstance();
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
                                        ImageSelectionHolder.launchBgRemover(editor.activity, null);
                                    }
                                }
                            } catch (Throwable th2) {
                                th2.printStackTrace();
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
            StickerView stickerView = editor.mStickerView;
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
                        editor.mStickerView.postInvalidate();
                    } else if (textSticker.getOriginalText() != null) {
                        textSticker.setText(textSticker.getOriginalText());
                        int textType = textSticker.getCurrentType();
                        int colorPos = EditorConstants.selectedPosition;

                        // Curved text needs its curve re-applied after the text changes
                        if (textType == 1) {
                            textSticker.setTextCurve(textSticker.getTextCurve());
                        }
                        textSticker.resizeText();
                        editor.mStickerView.postInvalidate();
                    }
                    // The sticker change is recorded in both branches, even when nothing was
                    // restored.
                    editor.applyStickerChange(11, sticker);
                    if (sticker != null) {
                        TextJson stickerData = editor.mStickerView.getTextJson(textSticker);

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
                            EditorHost spreadFragment = (EditorHost) fm.findFragmentByTag(EditorHost.class.getName());
                            if (spreadFragment != null) {
                                spreadFragment.refreshTextSticker(bundle);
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
        MeasurementFragment fragment = stickerPageFragment;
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

    public final void applyTextStyle(int type, StyleOption listener, String ids, int kind, boolean change) {
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).applyTextStyle(type, listener, ids, kind, change);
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
                    .withListener(new PermissionCallback(this, 5))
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
                            ImageView imageView2 = editor.backgroundView;
                            if (imageView2 != null && imageView2.getDrawable() != null) {
                                editor.enabled = false;
                                ColorPickerView picker = editor.colorPicker3 = ColorPickerView.create(editor.activity, editor.bitmapPhoto);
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
                            ColorPickerView picker = editor.colorPicker3;
                            // The selector starts at the canvas center. For example, a 1080 x 1350
                            // layout starts it at (540, 675).
                            int centerX = (int) (editor.zoomLayout.getWidth() / 2.0F);
                            int centerY = (int) (editor.zoomLayout.getHeight() / 2.0F);
                            picker.selectorX = centerX;
                            picker.selectorY = centerY;
                            editor.colorPicker3.setOnOutSideTouchListener(new MaskResultConsumer(editor));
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
                    ImageView indicator = editor.editIndicator;
                    // If any of these three views is missing, nothing is posted for this page, but
                    // pageIndex has already moved on.
                    if (indicator != null && editor.mStickerView != null && editor.stickerContainer != null) {
                        // The edit indicator and guide overlay are hidden, and the selection and
                        // guides cleared, before the page is captured.
                        indicator.setVisibility(View.GONE);
                        View guide = editor.guideOverlay;
                        if (guide != null) {
                            guide.setVisibility(View.GONE);
                        }
                        editor.prepareForExport();
                        editor.deselectAll();
                        editor.hideGuides();
                        editor.isEditing = false;
                        View rootView = editor.exportRootView;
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
                        if ((DatabaseUtils) DatabaseManager.getInstance().databaseUtils != null) {
                            // A reEditId of -1 means this design has no saved row yet. An existing
                            // row is updated in place. A missing row, or no id, gets a new insert,
                            // and reEditId is replaced by the id that addJson returns, parsed as
                            // an int.
                            if (reEditId != -1) {
                                if (((DatabaseUtils) DatabaseManager.getInstance().databaseUtils).isRowExist(BusinessCardContentProvider.RE_EDIT_CONTENT_URI, (long) reEditId)) {
                                    ReEditDAO dao = (ReEditDAO) DatabaseManager.getInstance().reEditDAO;
                                    String json = GsonHolder.getInstance().getGson().toJson(pageJson);
                                    dao.updateJson(reEditId, json);
                                } else {
                                    reEditId = Integer.parseInt(((ReEditDAO) DatabaseManager.getInstance().reEditDAO).addJson(GsonHolder.getInstance().getGson().toJson(pageJson)));
                                }
                            } else {
                                reEditId = Integer.parseInt(((ReEditDAO) DatabaseManager.getInstance().reEditDAO).addJson(GsonHolder.getInstance().getGson().toJson(pageJson)));
                            }
                        }
                        GsonHolder.getInstance().getGson().toJson(pageJson);
                        JsonListObj firstPage = (JsonListObj) list.get(0);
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
                                            if (shareLauncher == null) {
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
                                                JsonListObj page = (JsonListObj) pages.get(0);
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
                                            intent.putExtra("is_show_branding", this.isShowBranding);
                                            intent.putExtra("image_format", this.imageFormat);
                                            intent.putExtra("image_quality", this.imageQuality);
                                            intent.putExtra("img_path", sampleImg);
                                            intent.putExtra("file_width_height", dimensionText);
                                            // For JPEG and PNG the size comes from the exported
                                            // image file; for PDF it comes from the PDF path built
                                            // from pdfFileName.
                                            if (this.imageFormat != 3) {
                                                intent.putExtra("file_size", FileUtils.getImageFile(sampleImg).length());
                                            } else {
                                                String pdfName = this.pdfFileName;
                                                intent.putExtra("file_size", FileUtils.getPdfFile(FileUtils.getPdfPath(activity, pdfName)).length());
                                            }
                                            intent.putExtra("file_type", fileType);
                                            intent.putExtra("file_dimension", this.imageQuality);
                                            shareLauncher.launch(intent, null);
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
    public final void onImageSelected(Integer src, StyleOption listener, String ids, Integer obj, boolean change) {
        if (hasCurrentEditor()) {
            ((CardEditorFragment) getCurrentEditor()).onImageSelected(src, listener, ids, obj, change);
        }
        AppCompatImageView imageView = this.borderImageView;
        if (imageView != null) {
            // The previous border bitmap is cleared before the new border is drawn into this view.
            imageView.setImageBitmap(null);
            KeyboardUtils.borderApplied = true;
            KeyboardUtils.borderType = src;
            KeyboardUtils.borderStyle = listener;
            KeyboardUtils.borderName = ids;
            KeyboardUtils.borderExtra = obj;
            if (hasCurrentEditor()) {
                ((CardEditorFragment) getCurrentEditor()).applyBorder(src, listener, ids, obj, this.borderImageView);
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
}
