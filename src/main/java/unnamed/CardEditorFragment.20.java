package unnamed;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.Dexter;
import com.ui.view.BorderView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.EasyFlipView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

public class CardEditorFragment extends BaseFragment implements View.OnClickListener,
        StickerEditListener, EditorCallback, TextEditListener, ActivityCallback {
    /**
     * Static, so it is shared by every instance and keeps the last value written in onViewCreated.
     * That happens only when the activity is alive.
     */
    public static float density;
    public RelativeLayout bottomLayout;
    public ImageView imageView, imageView2, bgTransparentImageView;
    public ImageView backgroundImageView;
    public ImageView bgImageView;

    public ScalableImageView backgroundView;
    public LinearLayout linearContainer;

    public String backgroundColorHex = "";
    public String backgroundImageUrl = "";
    public boolean backgroundApplied = false;

    public CustomBorderImageView borderImageView;
    public LinearLayout bottomBar;

    public float firstFloat;
    public BorderView borderView;
    public FrameLayout stickerContainer;
    public StickerView imageStickerView;
    public StickerView stickerView;
    public MyCardViewNew cardView;
    public ZoomLayout zoomLayout;
    public StickerView frameStickerView;
    public EasyFlipView flipView;
    public int screenHeight;

    public final ArrayList undoStack = new ArrayList();
    public int copyCount = 0;

    public RelativeLayout backgroundLayout, overlayContainer;
    public final ArrayList frameStickerList = new ArrayList();
    public int indexNumber = -1;
    public Activity activity;
    public Bitmap bitmapOverlay = null;
    public TemplateItem templateData;
    public TemplateItem backgroundInfo;
    public Bitmap backgroundBitmap6 = null;
    public Bitmap backgroundCanvas = null;
    public FrameLayout frameContainer;
    public TemplateItem templateData2;
    public float zoomLevel = 0.0f;
    public float canvasWidth, canvasHeight;

    public CustomImageView customImageView;

    public String currentFontName;
    public TypedHolder gpuImage = null;

    public FrameLayout frameTakeScreenshotStatic;

    public EditorHelper editorHelper;
    public EditorManager editorManager;
    public Handler handler;

    public final ArrayList proFeatureTags = new ArrayList();
    public final ArrayList historyEntries = new ArrayList();
    public final ArrayList backgroundFeatures = new ArrayList();
    public final ArrayList featureKeys = new ArrayList();
    public boolean featuresCollected = false;

    public CustomFilterManager customFilterManager = null;

    public final ArrayList filterHistory = new ArrayList();

    public final ArrayList pendingOperations = new ArrayList();

    public boolean isMenuShown = false;
    /**
     * The default is replaced in onViewCreated by the zoom layout's animation duration when a zoom
     * layout exists.
     */
    public int maxImageSize = 500;
    public float alphaValue = 0;
    public String currentImageUrl = "";
    public boolean isPartialGreyed = false;
    public long lastClickTime = 0;
    public final int defaultPage;
    public int currentPage;
    public int lastAction;


    /**
     * Drops click listeners and view references after the view tree is gone, so this fragment does
     * not keep the old views alive. Sticker views are reset before they are released.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clear background view
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }

        // Clear image views
        if (bgTransparentImageView != null) {
            bgTransparentImageView.setOnClickListener(null);
            bgTransparentImageView = null;
        }

        if (imageView != null) {
            imageView.setOnClickListener(null);
            imageView = null;
        }

        if (imageView2 != null) {
            imageView2.setOnClickListener(null);
            imageView2 = null;
        }

        if (bgImageView != null) {
            bgImageView = null;
        }

        // Clear StickerViews
        if (imageStickerView != null) {
            imageStickerView.resetState();
            imageStickerView = null;
        }

        if (stickerView != null) {
            stickerView.resetState();
            stickerView = null;
        }

        // Clear custom views
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }

        // Clear layout containers
        if (linearContainer != null) {
            linearContainer.removeAllViews();
            linearContainer = null;
        }

        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }

        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }
        if (borderImageView != null) {
            borderImageView = null;
        }
    }

    /**
     * Releases the editor only after the base class has detached.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseEditor();
    }

    /**
     * The color argument is not read. The loaded image and the delayed task both depend on
     * backgroundView being set.
     */
    public final void showBackgroundImage(int color, String imgUrl) {

        this.backgroundApplied = true;

        this.backgroundImageUrl = imgUrl;


        // These are static fields, so clearing them here also clears the value text, suffix and
        // fill style seen by any other code reading EditorConstants.
        EditorConstants.currentValueText = "";
        EditorConstants.currentSuffixText = "";
        EditorConstants.fillStyle = null;

        loadImageInto(this.backgroundView, imgUrl);

        // The follow-up task runs 150 ms later, after the image load has been started.
        getHandler().postDelayed(new EditorTask(this, 1), 150);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Work runs only while the hosting activity is alive and the fragment is attached.
        if (ActivityUtils.isActivityAlive(this.context) && isAdded()) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                lastAction = 1;
            }
            setHardwareLayer(true);
            updateToolbarVisibility();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Shared start index is reset before each new view setup.
        EditorConstants.startIndex = -1;
        if (ActivityUtils.isActivityAlive(activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.screenHeight = displayMetrics.heightPixels;

            density = displayMetrics.density;
        }
        isMenuShown = true;
        updateToolbarVisibility();

        if (flipView != null) {


            // Always starts from the front side, then flips over 2500 ms.
            flipView.setCurentFlipState(FlipState.FRONT_SIDE);
            flipView.setFlipDuration(2500);
            flipView.flip();

        }


        if (backgroundImageView != null) {
            backgroundImageView.setOnClickListener(this);
        }

        final GestureListener gestureListener = new GestureListener(this, 8);

        if (overlayContainer != null) {
            overlayContainer.setOnTouchListener(new ZoomTouchListener(this, 0));
        }
        if (backgroundView != null) {
            backgroundView.setOnTouchListener(new ZoomTouchListener(this, 1));
        }
        if (bottomBar != null) {
            bottomBar.setOnTouchListener(new ZoomTouchListener(this, 2));
        }

        if (zoomLayout != null) {
            maxImageSize = zoomLayout.getZoomAnimationDuration();

            if (zoomLayout != null) {
                zoomLayout.setSetOnTouchLayout(new CompositeHandler(this,
                        25, gestureListener, false));
            }

            if (zoomLayout != null) {
                EditorHolder editorHolder = new EditorHolder(this);
                // The listener list is created on first use, so earlier listeners are kept.
                if (zoomLayout.zoomListeners == null) {
                    zoomLayout.zoomListeners = new ArrayList<>();
                }
                zoomLayout.zoomListeners.add(editorHolder);
            }
        }

        // A template without a size leaves the whole sticker setup
        setup:
        if (this.templateData != null) {
            // The copy counter restarts for each newly created view.
            copyCount = 0;
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {

                StickerIcon stickerCopy = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_scale), 3, context);
                stickerCopy.setIconEvent(new ScaleIconEvent());

                StickerIcon stickerDelete = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_remove), 0, context);
                stickerDelete.setIconEvent(new UrlFetcher(10, false));
                StickerIcon stickerRotate = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_rotate), 2, context);
                stickerRotate.setIconEvent(new StickerTouchListener());

                ArrayList<StickerIcon> icons = new ArrayList<>();
                icons.add(stickerCopy);
                icons.add(stickerDelete);
                icons.add(stickerRotate);


                StickerIcon stickerCopy1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_scale), 3, context);
                stickerCopy1.setIconEvent(new ScaleIconEvent());

                StickerIcon stickerDelete1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_remove), 0, context);
                stickerDelete1.setIconEvent(new UrlFetcher(10, false));

                ArrayList<StickerIcon> iconsText = new ArrayList<>();

                StickerIcon stickerRotate1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_rotate), 2, context);
                stickerRotate1.setIconEvent(new StickerTouchListener());

                StickerIcon stickerEdit1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_text_alignment), 1, context);
                stickerEdit1.setIconEvent(new ErrorListener2(24));
                iconsText.add(stickerCopy1);
                iconsText.add(stickerDelete1);
                iconsText.add(stickerRotate1);

                // Both sticker views get the same settings. resetState comes last, so each view
                // starts with no previous state.
                this.stickerView.setIcons(iconsText);
                this.stickerView.setBackgroundColor(Color.TRANSPARENT);
                this.stickerView.keepInBounds = true;
                this.stickerView.postInvalidate();
                this.stickerView.locked = false;
                this.stickerView.invalidate();
                this.stickerView.resetState();

                this.imageStickerView.setIcons(icons);
                this.imageStickerView.setBackgroundColor(Color.TRANSPARENT);
                this.imageStickerView.keepInBounds = true;
                this.imageStickerView.postInvalidate();
                this.imageStickerView.locked = false;
                this.imageStickerView.invalidate();
                this.imageStickerView.resetState();

                try {
                    assignStickerIndices(templateData);

                    if (templateData.getFrameJson() != null) {
                        if (templateData.getFrameJson().getFrameImage() != null && templateData.getFrameJson().getFrameImage().length() > 0) {
                            // A frame path without an http, https or file scheme counts as
                            // relative. Online templates (isOffline 0) get the base URL prefixed;
                            // offline ones use the stored path as is. The resolved path is kept in
                            // backgroundColorHex, so that field holds an image location here, not
                            // a color.
                            if (!templateData.getFrameJson().getFrameImage().startsWith("http://")
                                    && !templateData.getFrameJson().getFrameImage().startsWith("https://")
                                    && !templateData.getFrameJson().getFrameImage().startsWith("file://")) {
                                if (templateData.getIsOffline() == 0) {
                                    this.backgroundColorHex = ApiConstants.imageBaseUrl + templateData.getFrameJson().getFrameImage();
                                    loadImageInto(this.imageView, ApiConstants.imageBaseUrl +
                                            templateData.getFrameJson().getFrameImage());
                                } else {
                                    backgroundColorHex = templateData.getFrameJson().getFrameImage();
                                    loadImageInto(imageView, templateData.getFrameJson().getFrameImage());
                                }
                            } else {
                                backgroundColorHex = templateData.getFrameJson().getFrameImage();
                                loadImageInto(this.imageView, templateData.getFrameJson().getFrameImage());
                            }
                        }
                    }


                    if (this.templateData.getSampleImg() != null && this.templateData.getSampleImg().length() > 0) {
                        if (!this.templateData.getSampleImg().startsWith("http://")
                                && !this.templateData.getSampleImg().startsWith("https://")
                                && !this.templateData.getSampleImg().startsWith("file://")) {
                            if (this.templateData.getIsOffline() == 0) {
                                loadSampleImage(ApiConstants.imageBaseUrl + this.templateData.getSampleImg());
                            } else {
                                loadSampleImage(this.templateData.getSampleImg());
                            }
                            // The view is hidden (8 is View.GONE) only for relative sample paths.
                            // An absolute path leaves its visibility unchanged.
                            this.imageView2.setVisibility(8);
                        } else {
                            loadSampleImage(this.templateData.getSampleImg());
                        }
                    }


                    this.canvasWidth = this.templateData.getWidth();
                    this.canvasHeight = this.templateData.getHeight();
                    // Only a width or height of exactly zero is rejected here. Leaving through the
                    // label skips the shake animation and the undo push below, but the zoom reset
                    // and listener wiring after the block still run.
                    if (this.canvasWidth == 0.0f || this.canvasHeight == 0.0f) {
                        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                            showToast(this.activity.getResources().
                                    getString(com.bg.socialcardmaker.R.string.err_process_img));
                        }
                        break setup;
                    } else {
                        StickerView stickerView2 = this.imageStickerView;

                        if (stickerView2 != null) {

                            stickerView2.canvasWidth = canvasWidth;
                            stickerView2.canvasHeight = canvasHeight;
                        }

                        StickerView stickerView3 = this.stickerView;
                        if (stickerView3 != null) {
                            stickerView3.canvasWidth = canvasWidth;
                            stickerView3.canvasHeight = canvasHeight;
                        }
                        StickerView frameStickerView3 = this.frameStickerView;
                        if (frameStickerView3 != null) {

                            frameStickerView3.canvasWidth = canvasWidth;
                            frameStickerView3.canvasHeight = canvasHeight;
                        }
                        // The ratio is width over height, so a 1080 by 1920 template gives 0.5625.
                        // The zero check above keeps this division from producing Infinity or NaN.
                        this.cardView.setAspectRatio(this.canvasWidth / this.canvasHeight, this.canvasWidth,
                                this.canvasHeight);
                        this.cardView.setRestartActivity(this);

                        // Posting with zero delay still defers template loading to a later turn of
                        // the handler's queue, after this method returns.
                        getHandler().postDelayed(new DelayedRunnable(this,
                                26, this.templateData, false), 0);
                    }


                } catch (Throwable e) {
                    e.printStackTrace();

                    if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                        showToast(this.activity.getResources().
                                getString(com.bg.socialcardmaker.R.string.err_process_img));
                    }
                }

                try {
                    // Shake runs for 700 ms and repeats twice. A failure here is only printed.
                    YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(stickerView);

                } catch (Throwable e) {
                    e.printStackTrace();
                }


                // The background info becomes an undo entry only when it is set.
                if (undoStack != null && backgroundInfo != null) {
                    undoStack.add(backgroundInfo);
                }
            }
        }

        // Zoom returns to 1 whether or not a template was set up.
        if (this.zoomLayout != null) {
            this.zoomLayout.setScale(1);
        }

        // These listeners are attached even when no template is set, as long as the views exist.
        if (this.borderView != null) {
            this.borderView.setOnStickerOperationListener(new ConfirmListener(this));
        }
        if (this.stickerView != null) {
            this.stickerView.stickerListener = new TextStickerCallback(this);
        }
        if (this.imageStickerView != null) {
            this.imageStickerView.stickerListener = new ImageCallback2(this);
        }
        if (this.frameStickerView != null) {
            this.frameStickerView.stickerListener = new EditorCallbacks(this);
        }
    }

    /**
     * On Android 13 and later (TIRAMISU), no storage permission is requested and the current mode
     * is applied directly. Below that, read access is requested, plus write access below Android
     * 10 (Q). onSameThread delivers the callbacks on the calling thread.
     */
    public final void requestStoragePermission() {
        if (ActivityUtils.isActivityAlive(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applyCurrentMode();
            } else {
                ArrayList<String> permissions = DateUtils2.arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Only add WRITE_EXTERNAL_STORAGE for SDK < 29
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                Dexter.withContext(activity)
                        .withPermissions(permissions)
                        .withListener(new PermissionCheckCallback(this, 15))
                        .withErrorListener(new ErrorListener2(14))
                        .onSameThread()
                        .check();
            }
        }
    }

    /**
     * Applies the custom filter selected in the editor to the bitmap.
     */
    public final Bitmap applySelectedFilter(Bitmap bitmap) {
        Bitmap filteredBitmap = null;
        try {
            for (Object next : this.filterHistory) {
                FilterModels.CustomFilter customFilter = (FilterModels.CustomFilter) next;
                if (customFilter.getId().equals(EditorConstants.selectedFilterId)) {
                    filteredBitmap = customFilterManager.applyFilter(customFilter, bitmap,
                            EditorConstants.filterIntensity);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String message = ActivityUtils.buildLogMessage("getBitmapfromCustomFilterName()",
                    "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
            if (FirebaseCrashlytics.getInstance() != null) {
                CrashLogger.log(message, FirebaseCrashlytics.getInstance());
            }
        }
        return filteredBitmap;
    }

    /**
     * Child views are looked up at id minus one, so frame sticker ids are 1-based. An id with no
     * matching child gets a null from getChildAt and is skipped. The border reset runs again for
     * every child that is found.
     */
    public final void clearSelectionLoop() {
        Objects.toString(this.frameStickerList);
        for (int index = 0; index < this.frameStickerList.size(); ++index) {
            FrameStickerData frameStickerData = (FrameStickerData) this.frameStickerList.get(index);
            View childAt = this.frameStickerView.getChildAt(frameStickerData.getId() - 1);
            if (childAt != null) {
                CustomImageView customImageView2 = childAt.findViewById(com.bg.socialcardmaker.R.id.customImage);
                BorderView borderView2 = this.borderView;
                if (borderView2 != null) {
                    borderView2.isTouching = false;
                    borderView2.isMoving = false;
                    borderView2.isScaling = false;
                    borderView2.currentItem = null;
                    borderView2.currentView = null;
                    ArrayList arrayList = (borderView2).borderItems;
                    for (BorderItemView borderItemView : (ArrayList<BorderItemView>) arrayList) {
                        // Moving border handles to -100 puts them outside the visible area without
                        // removing them.
                        borderItemView.setX(-100.0f);
                        borderItemView.setY(-100.0f);
                    }
                    borderView2.postInvalidate();
                }
                if (customImageView2 != null) {
                    customImageView2.setBorderHidden(true);
                }
            }
        }
        if (this.customImageView != null) {
            this.customImageView = null;
        }
    }

    /**
     * Applies the custom filter with the given id to the bitmap.
     */
    public final Bitmap applyFilterById(Bitmap bitmap, int filterId, int intensity) {
        Bitmap filteredBitmap = null;
        try {
            for (Object next : this.filterHistory) {
                FilterModels.CustomFilter customFilter = (FilterModels.CustomFilter) next;
                if (customFilter.getId().equals(filterId)) {
                    filteredBitmap = customFilterManager.applyFilter(customFilter, bitmap, intensity);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String message = ActivityUtils.buildLogMessage("getBitmapfromCustomFilterName()",
                    "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
            if (FirebaseCrashlytics.getInstance() != null) {
                CrashLogger.log(message, FirebaseCrashlytics.getInstance());
            }
        }
        return filteredBitmap;
    }

    /**
     * Same reset as clearSelectionLoop, using an iterator. Changing frameStickerList while this
     * loop runs throws ConcurrentModificationException.
     */
    public final void clearSelection() {
        for (Object next : this.frameStickerList) {
            FrameStickerData frameStickerData = (FrameStickerData) next;
            View childAt = this.frameStickerView.getChildAt(frameStickerData.getId() - 1);
            if (childAt != null) {
                CustomImageView customImageView2 = childAt.findViewById(com.bg.socialcardmaker.R.id.customImage);
                BorderView borderView2 = this.borderView;
                if (borderView2 != null) {
                    borderView2.isTouching = false;
                    borderView2.isMoving = false;
                    borderView2.isScaling = false;
                    borderView2.currentItem = null;
                    borderView2.currentView = null;
                    ArrayList arrayList = (borderView2).borderItems;
                    for (BorderItemView borderItemView : (ArrayList<BorderItemView>) arrayList) {
                        borderItemView.setX(-100.0f);
                        borderItemView.setY(-100.0f);
                    }
                    borderView2.postInvalidate();
                }
                if (customImageView2 != null) {
                    customImageView2.setBorderHidden(true);
                }
            }
        }
        if (this.customImageView != null) {
            this.customImageView = null;
        }
    }

    /**
     * Renders the card at the template's full size, not at its on-screen size. Both backgroundInfo
     * dimensions must be positive, because createBitmap throws otherwise. For example, a 1080 by
     * 1080 template over a 540 by 540 view scales the canvas by 2.0.
     */
    public final void saveImage(ImageSink sVar) {
        View frameLayout = this.cardView;
        if (frameLayout != null && backgroundInfo != null) {
            final Canvas canvas = new android.graphics.Canvas();
            Bitmap createBitmap = Bitmap.createBitmap((int) backgroundInfo.getWidth(), (int) backgroundInfo.getHeight(), Bitmap.Config.ARGB_8888);
            this.bitmapOverlay = createBitmap;
            canvas.setBitmap(createBitmap);
            canvas.scale(((float) backgroundInfo.getWidth()) / ((float) frameLayout.getWidth()), ((float) backgroundInfo.getHeight()) / ((float) frameLayout.getHeight()));
            frameLayout.draw(canvas);
            if (this.bitmapOverlay != null) {
                try {
                    // currentFontName is used as the output location here. A content URI goes
                    // through the content resolver, any other value is treated as a file path, and
                    // null or empty writes nothing. I/O errors are swallowed.
                    if (this.currentFontName != null && !this.currentFontName.isEmpty()) {
                        if (this.currentFontName.startsWith("content://")) {
                            sVar.writeTo(activity.getContentResolver().openOutputStream(Uri.parse(this.currentFontName)));
                        } else {
                            sVar.writeTo(new FileOutputStream(new File(this.currentFontName)));
                        }
                    }
                } catch (IOException e) {
                    e.toString();
                }
                // The crop happens after the stream is handed to the sink, so only the bitmap
                // passed to the task is cropped.
                if (isRatioFixed()) {
                    this.bitmapOverlay = cropToCircle(this.bitmapOverlay);
                }
                new De0(new PdfSaveTask(this,
                        this.bitmapOverlay, 1))
                        .A(Sx0.a)
                        .s(z4.a()).y(new ImageLoader2(this,
                                canvas, frameLayout, sVar));


                View frameLayout2 = this.cardView;
                if (frameLayout2 != null) {
                    frameLayout2.destroyDrawingCache();
                }
                updateToolbarVisibility();

                if (bgTransparentImageView != null) {
                    bgTransparentImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Falls back to 1.0, meaning unscaled, when there is no zoom layout.
     */
    public final float getCurrentZoom() {
        if (this.zoomLayout != null) {
            return this.zoomLayout.getCurrentZoom();
        }
        return 1.0f;
    }

    /**
     * Same render path as saveImage, but the result goes into the given PDF document. It also
     * refreshes empty image placeholders afterward. Sizes come from backgroundInfo, while the
     * guard checks templateData.
     */
    public final void exportPdf(PdfDocument document) {
        View frameLayout = this.cardView;
        if (frameLayout != null && this.templateData != null) {
            final Canvas canvas = new android.graphics.Canvas();
            Bitmap createBitmap = Bitmap.createBitmap((int) backgroundInfo.getWidth(), (int) backgroundInfo.getHeight(), Bitmap.Config.ARGB_8888);
            this.bitmapOverlay = createBitmap;
            canvas.setBitmap(createBitmap);
            canvas.scale(((float) backgroundInfo.getWidth()) / ((float) frameLayout.getWidth()), ((float) backgroundInfo.getHeight()) / ((float) frameLayout.getHeight()));
            frameLayout.draw(canvas);
            if (this.bitmapOverlay != null) {

                if (isRatioFixed()) {
                    this.bitmapOverlay = cropToCircle(this.bitmapOverlay);
                }
                new De0(new PdfSaveTask(this,
                        this.bitmapOverlay, 0))
                        .A(Sx0.a)
                        .s(z4.a()).y(new EmojiEditTextDelegate(
                                this, 23, document, false));

                View frameLayout2 = this.cardView;
                if (frameLayout2 != null) {
                    frameLayout2.destroyDrawingCache();
                }

                updateToolbarVisibility();
                updateEmptyImagePlaceholders();

                if (bgTransparentImageView != null) {
                    bgTransparentImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds a default text layer whose color contrasts with the card background.
     */
    public final TextJson createTextJson(String text) {
        TextJson textJson = new TextJson();
        int color = -16777216;
        if (this.backgroundInfo != null && this.backgroundInfo.getBackgroundJson() != null) {
            if (this.backgroundInfo.getBackgroundJson().getBackgroundColor() != null
                    && !this.backgroundInfo.getBackgroundJson().getBackgroundColor().isEmpty()) {
                if (!this.backgroundInfo.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                    color = getContrastColor(ActivityUtils.parseColor(
                            this.backgroundInfo.getBackgroundJson().getBackgroundColor()));
                }
            } else if (this.backgroundView != null) {
                // No background color: sample the rendered view down to a single pixel
                View rootView = this.backgroundView.getRootView();
                if (rootView != null) {
                    rootView.setDrawingCacheEnabled(true);
                    rootView.buildDrawingCache(true);
                    Bitmap drawingCache = Bitmap.createBitmap(rootView.getDrawingCache());
                    SimpleDateFormat dateFormat = ActivityUtils.dateFormat;
                    Bitmap pixelBitmap = Bitmap.createScaledBitmap(drawingCache, 1, 1, true);
                    if (pixelBitmap != null) {
                        color = pixelBitmap.getPixel(0, 0);
                        pixelBitmap.recycle();
                    }
                    color = getContrastColor(color);
                    rootView.setDrawingCacheEnabled(false);
                }
            }
        }
        textJson.setXPos(20.0f);
        textJson.setYPos(20.0f);
        textJson.setText(text);
        // Size is in pixels: 20 times density, so density 2.75 gives 55. If onViewCreated never
        // set density, the size is 0.
        textJson.setSize(density * 20.0f);
        textJson.setColor(ActivityUtils.colorToHex(color));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }


}
