/*
 * Hosts a shape-crop editor. It loads a source image and a shape image, then lets the user rotate,
 * flip, clear or lock the shape through the sticker view and choose a background: the default
 * transparent one, a solid color, a gradient or an image shape. Tool fragments and dialogs receive
 * this activity as their listener and call back into it. Background choices are written both to
 * this activity's fields and to static StreamUtils fields, which the color picker overlay and
 * dialogs read as their starting state. Saving asks for storage permission below Android 13, shows
 * an interstitial to non-premium users, and then renders the result or finishes, depending on
 * pendingAction.
 */
package com.talrono.obshapecrop.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.talrono.obshapecrop.ui.other.ObCShapeMaskableFrameLayout;
import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AdCloseListener2;
import unnamed.AdManager;
import unnamed.AnimationHolder;
import unnamed.Animations;
import unnamed.AppConfig;
import unnamed.Assertions;
import unnamed.BackKeyListener;
import unnamed.BannerPosition;
import unnamed.BaseActivity;
import unnamed.BitmapTask;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher;
import unnamed.ClickSource;
import unnamed.Colors;
import unnamed.ColorPickerDialog;
import unnamed.ColorPickerOverlay;
import unnamed.CompositeHandler;
import unnamed.DelegatingCallbacks;
import unnamed.DrawableResources;
import unnamed.MessageDialogFragment;
import unnamed.FileImageLoader;
import unnamed.GradientModel;
import unnamed.BackgroundBorderDialog;
import unnamed.ImageLoadListener5;
import unnamed.ImageLoadListener7;
import unnamed.ImageLoader3;
import unnamed.ImageRequestListener;
import unnamed.ImageResourceTarget;
import unnamed.InsetsListener;
import unnamed.LayoutUtils;
import unnamed.ShapeColorPickListener;
import unnamed.LoadPriority;
import unnamed.Logger3;
import unnamed.MultiActionListener;
import unnamed.MultiListener;
import unnamed.MultiplexedCallback;
import unnamed.PermissionCheckCallback;
import unnamed.ResourceCompat;
import unnamed.ResourceReadyDispatcher;
import unnamed.ShapeCropTabFragment;
import unnamed.ShapeFooter;
import unnamed.ShapeSubFragment;
import unnamed.ShapeTabsFragment;
import unnamed.ShapeSticker;
import unnamed.CropShapeEditor;
import unnamed.StreamUtils;
import unnamed.Strings;
import unnamed.Styles;
import unnamed.TaskRunnable;
import unnamed.ViewIds;
import unnamed.ObColorLayouts;

/**
 * Implements the footer, editor and ad-close interfaces so that the tool fragments, dialogs and
 * AdManager can all be handed this activity as their callback target.
 */
public class ObCShapeMainActivityTab extends BaseActivity implements View.OnClickListener
        , SeekBar.OnSeekBarChangeListener, ShapeFooter,
        AdCloseListener2, CropShapeEditor {
    public static final int DEFAULT_TOOL = 0;
    public LinearLayout shapeButton, adjustmentButton, backgroundButton;
    public View toolbarParentView, rootParentView;
    public LinearLayout linearParent;
    public ImageView imageShape;
    public ImageView transShape;
    public FrameLayout bannerAdFrame;
    // -1: no tool open, 2: shape, 3: adjustment, 4: background
    public int selectedTool = -1;
    public float startScale, startRotation, lastTouchX, lastTouchY;
    public ImageView backImage, cancelImage;
    public ObCShapeStickerView stickerView;
    public TextView saveText, titleText;
    public ImageLoader3 shapePresenter;
    public ProgressDialog progressDialog;
    public String shapeUrl;
    // 0: default transparent background, 1: a custom background was chosen
    public int selectionMode = 0;

    /**
     * Path or URL of the source image, read from AppConfig. When it is null or empty, onCreate
     * loads nothing and saveEditedImage returns at once.
     */
    public String imagePath = "";
    /**
     * When true, the next background callback leaves selectionMode and the StreamUtils fields
     * untouched. Every such callback, and resetEditorState, sets it back to false afterwards, so
     * it affects exactly one callback.
     */
    public boolean skipReset = false;
    /**
     * The solid color last applied through onColorSelected. Shape and gradient selections set it
     * to null. removeColorPicker copies it back into StreamUtils.colorValue.
     */
    public Integer colorPickerValue = null;
    public ObCShapeMaskableFrameLayout maskFrame;
    public BitmapDrawable shapeDrawable;
    public Handler handler;
    public Runnable hideRunnable;
    public boolean saveRequested;
    public FrameLayout frontHostLayout;
    public RelativeLayout editorLayer;
    /**
     * Non-null only while a picker overlay is attached to frontHostLayout. removeColorPicker,
     * onBackPressed and the case-1 branch of onToolSelected test it to tell whether the overlay is
     * open.
     */
    public ColorPickerOverlay colorPickerOverlay = null;
    /**
     * Instance constants that tell the ad, permission and activity-result paths whether to render
     * the result or to finish. pendingAction holds one of them.
     */
    public final int ACTION_SAVE = 1, ACTION_CANCEL = 2;
    public int pendingAction = ACTION_SAVE;
    /**
     * canvasBitmap, shapeBitmap and maskBitmap are filled by saveEditedImage. snapshotBitmap is
     * the frontHostLayout snapshot that the color picker overlay samples. All of them are taken
     * from CallbackDispatcher.getBitmap.
     */
    public Bitmap canvasBitmap = null, shapeBitmap = null, maskBitmap = null, snapshotBitmap = null;
    /**
     * Copied into the gradient dialog's pickerWidth and pickerHeight in onToolSelected. This class
     * never assigns them, so they keep their initial -1 unless code outside it does.
     */
    public int dialogWidth = -1, dialogHeight = -1;
    /**
     * Set to true the first time the exit dialog is shown and never cleared in this class.
     * showExitDialog therefore shows the dialog at most once per activity instance.
     */
    public boolean exitDialogShown = false;

    public ObCShapeMainActivityTab() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ObColorLayouts.ob_cs_activity_main);

        // Without a listener in AppConfig the activity finishes. finish() only schedules the close
        // and does not return from onCreate, so the setup below still runs.
        if (AppConfig.current().listener == null) {

            finish();
        }

        // Pops any fragments the framework restored. The screen then starts with no tool panel
        // open, which matches selectedTool starting at -1.
        popAllFragments();


        // Created on the thread running onCreate, the main thread. Its only use is to post the
        // delayed reset of saveRequested.
        handler = new Handler();
        // A second tap on save is ignored until this runs, 1 s after the first.
        hideRunnable = () -> saveRequested = false;


        // Seeds the background state with the same values that resetEditorState uses. The
        // StreamUtils fields are static and keep values left by any earlier editor instance, so
        // they must be reset here as well.
        colorPickerValue = 9999;
        StreamUtils.colorValue = 9999;
        StreamUtils.gradientValue = null;
        StreamUtils.shapeKey = "";


        // The "shapeUrl" extra is optional. Without it shapeUrl stays null, and loadShapeImage
        // does nothing until onShapeUrlReceived supplies a URL.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            shapeUrl = (String) bundle.get("shapeUrl");

        }


        imagePath = AppConfig.current().shapePath;


        // Image loader used for the shape (loadShapeImage), for background shapes
        // (onShapeSelected) and for network source images (loadShapeFromUrl). onDestroy sets it to
        // null.
        shapePresenter = new ImageLoader3(this);


        toolbarParentView = findViewById(ViewIds.toolbarParentView);
        rootParentView = findViewById(ViewIds.rootParentView);
        linearParent = (LinearLayout) findViewById(ViewIds.linearParent);
        imageShape = (ImageView) findViewById(ViewIds.ImageShape);

        backImage = findViewById(ViewIds.backImage);
        cancelImage = findViewById(ViewIds.btnCancel);
        transShape = (ImageView) findViewById(ViewIds.transShape);
        stickerView = (ObCShapeStickerView) findViewById(ViewIds.ImageSrc);
        maskFrame = (ObCShapeMaskableFrameLayout) findViewById(ViewIds.frm_mask_animated);


        bannerAdFrame = findViewById(ViewIds.bannerAdView);
        shapeButton = (LinearLayout) findViewById(ViewIds.btnShape);
        backgroundButton = (LinearLayout) findViewById(ViewIds.btnBackground);
        adjustmentButton = (LinearLayout) findViewById(ViewIds.btnAdjustment);
        editorLayer = (RelativeLayout) findViewById(ViewIds.editorLayer);

        saveText = (TextView) findViewById(ViewIds.save);
        titleText = (TextView) findViewById(ViewIds.txtAppTitle);
        frontHostLayout = (FrameLayout) findViewById(ViewIds.layoutFHostFront);

        imagePath = AppConfig.current().shapePath;


        // In landscape the tool row gets a weight sum of 6. onConfigurationChanged applies the
        // same value when the device turns to landscape later.
        if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
            if (linearParent != null) {
                if (Assertions.isLandscape(ObCShapeMainActivityTab.this)) {
                    linearParent.setWeightSum(6);
                }
            }
        }


        if (rootParentView != null) {

            MultiListener.bindInsetsListenerAlt(rootParentView, new InsetsListener() {
                // The toolbar takes the status bar height on top, the tool row the navigation bar.
                @Override
                public void systemBarSpacing(int top, int bottom) {
                    if (toolbarParentView != null) {
                        toolbarParentView.setPadding(0, top, 0, 0);
                    }
                    if (linearParent != null) {
                        linearParent.setPadding(0, 0, 0, bottom);
                    }
                }
            });
        }
        if (backImage != null) {
            backImage.getViewTreeObserver().addOnGlobalLayoutListener(new AnimationHolder(this, 5));
        }
        // The editor layer, the toolbar buttons and the three tool buttons all route to onClick,
        // which branches on the view id.
        if (editorLayer != null) {
            editorLayer.setOnClickListener(this);
        }
        if (saveText != null) {
            saveText.setOnClickListener(this);
        }

        if (cancelImage != null) {
            cancelImage.setOnClickListener(this);
        }
        if (shapeButton != null) {
            shapeButton.setOnClickListener(this);
        }
        if (adjustmentButton != null) {
            adjustmentButton.setOnClickListener(this);
        }

        if (backgroundButton != null) {
            backgroundButton.setOnClickListener(this);
        }

        // Non-premium users get a banner and a preloaded interstitial, so an ad is ready when
        // handleSaveAction asks for one on save. onResume hides the banner frame once the user is
        // premium.
        if (!AppConfig.current().isPremium) {
            Logger3.trace();
            if (AdManager.getInstance() != null && bannerAdFrame != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdFrame, this, BannerPosition.BOTH);
            }
        }


        if (!AppConfig.current().isPremium) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
            }
        }
        // A progress dialog covers both loads started here. loadShapeImage fetches the shape from
        // shapeUrl. The source image comes from the network for http and https URLs, and from disk
        // otherwise.
        if (imagePath != null && !imagePath.isEmpty()) {
            showProgressDialog(Strings.ob_cs_please_wait);
            loadShapeImage();
            if (imagePath != null && !imagePath.isEmpty()) {
                String imagePath1 = imagePath;

                Logger3.trace();
                if (imagePath1 != null && !imagePath1.isEmpty()) {
                    try {
                        if (imagePath1.startsWith("https://") || imagePath1.startsWith("http://")) {
                            loadShapeFromUrl(0, 0, imagePath1);
                        } else {
                            // Removes every occurrence of "file:/" from the path before handing it
                            // to the file loader. The original string is passed along to the
                            // handler unchanged.
                            FileImageLoader.loadFromFile(imagePath1.replace("file:/",""),new CompositeHandler(this,15,imagePath1,false));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }

            } else {
                dismissProgressDialog();
            }
            if (imageShape != null) {
                imageShape.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger3.trace();


        if (AdManager.getInstance() != null) {

            // The ad timer is resumed here, paused in onPause and cancelled in onDestroy,
            // following the activity's lifecycle.
            AdManager.getInstance().resumeTimer();
        }

        if (AppConfig.current().isPremium) {
            Logger3.trace();

            Logger3.trace();

            if (bannerAdFrame != null) {
                bannerAdFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        // Any progress dialog is dismissed on pause. The instance is kept, so showProgressDialog
        // can show it again later.
        dismissProgressDialog();


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }

        if (imageShape != null) {
            // Clearing these view references means callbacks that arrive after destroy find null
            // fields, and the null checks throughout the class then skip their work.
            imageShape = null;
        }

        if (transShape != null) {
            transShape = null;
        }

        if (backImage != null) {
            backImage = null;
        }

        if (cancelImage != null) {
            cancelImage = null;
        }
        if (stickerView != null) {
            stickerView = null;
        }

        if (saveText != null) {
            saveText.setOnClickListener(this);
            saveText = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        if (shapeButton != null) {
            shapeButton.setOnClickListener(null);
            shapeButton = null;
        }

        if (adjustmentButton != null) {
            adjustmentButton.setOnClickListener(null);
            adjustmentButton = null;
        }

        if (backgroundButton != null) {
            backgroundButton.setOnClickListener(null);
            backgroundButton = null;
        }

        if (frontHostLayout != null) {
            frontHostLayout = null;
        }

        if (maskFrame != null) {
            maskFrame = null;
        }

        if (editorLayer != null) {
            editorLayer.setOnClickListener(null);
            editorLayer.removeAllViews();
            editorLayer = null;
        }
        dismissProgressDialog();

        if (shapePresenter != null) {
            shapePresenter = null;
        }

        if (progressDialog != null) {
            progressDialog = null;
        }

        if (bannerAdFrame != null) {
            bannerAdFrame = null;
        }

        if (shapeUrl != null) {
            shapeUrl = null;
        }

        if (shapeDrawable != null) {
            shapeDrawable = null;
        }
        // Removes the pending save-tap reset before dropping the handler, so hideRunnable cannot
        // run after destroy.
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
        // Empties the CallbackDispatcher pool that getBitmap and putBitmap take bitmaps from and
        // return them to.
        CallbackDispatcher.clearPool();

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // While saveRequested is true a tap does nothing. Otherwise Android 13 and later go
        // straight to handleSaveAction, and older versions go through requestStoragePermission
        // first. The guard is raised after the call and cleared one second later.
        if (id == ViewIds.save) {
            if (!saveRequested) {
                removeColorPicker();

                pendingAction = ACTION_SAVE;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    handleSaveAction(pendingAction);
                } else {
                    requestStoragePermission();
                }

                saveRequested = true;
                if (handler != null && hideRunnable != null) {
                    handler.postDelayed(hideRunnable, 1000);
                }
            }


            // The save event is logged on every tap, including taps ignored by the guard, but only
            // when an event source is configured.
            if (AppConfig.current().eventSource != null && !AppConfig.current().eventSource.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_save", AppConfig.current().eventSource, AppConfig.current().listener);
            }


        } else if (id == ViewIds.btnShape) {

            // A tool is opened only if it is not already the selected one, so repeated taps do not
            // rebuild it. The shape fragment receives shapeUrl as its title and this activity as
            // its listener.
            if (selectedTool != 2) {
                selectedTool = 2;
                ShapeCropTabFragment shapefragment = new ShapeCropTabFragment();
                shapefragment.listener = this;
                shapefragment.title = shapeUrl;
                shapefragment.setArguments(null);
                showFragment(shapefragment);

            }


            if (AppConfig.current().eventSource != null && !AppConfig.current().eventSource.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_shape", AppConfig.current().eventSource, AppConfig.current().listener);
            }


        } else if (id == ViewIds.btnCancel) {
            // pendingAction is set to cancel before the dialog is shown. A later ad or permission
            // callback then finishes the activity instead of saving.
            pendingAction = ACTION_CANCEL;
            removeColorPicker();

            showExitDialog();
        } else if (id == ViewIds.btnAdjustment) {

            if (selectedTool != 3) {
                selectedTool = 3;
                ShapeSubFragment subFragment = new ShapeSubFragment();
                subFragment.listener = this;
                subFragment.setArguments(null);
                showFragment(subFragment);
            }


            if (AppConfig.current().eventSource != null && !AppConfig.current().eventSource.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_adjustment", AppConfig.current().eventSource, AppConfig.current().listener);
            }


        } else if (id == ViewIds.btnBackground) {

            if (selectedTool != 4) {
                selectedTool = 4;
                ShapeTabsFragment fragment = new ShapeTabsFragment();
                fragment.data = this;
                fragment.setArguments(null);
                showFragment(fragment);
            }


            if (AppConfig.current().eventSource != null && !AppConfig.current().eventSource.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_background", AppConfig.current().eventSource, AppConfig.current().listener);
            }


        } else if (id == ViewIds.editorLayer) {
            removeColorPicker();
        }
    }

    /**
     * Empties the back stack, then replaces the loadFragment container with the new fragment,
     * using a slide-in animation. The back-stack name and the fragment tag are the class name,
     * which lets refreshBackgroundFragment find ShapeTabsFragment. commitAllowingStateLoss commits
     * even after onSaveInstanceState. Any error is logged and no fragment is shown.
     */
    public final void showFragment(Fragment fragment) {
        try {
            Logger3.trace();
            if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
                popAllFragments();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(
                            Animations.ob_cs_bottom_to_top_enter_anim, Animations.ob_cs_top_to_bottom_exit_anim);
                    String tag = fragment.getClass().getName();
                    fragmentTransaction.addToBackStack(tag);
                    fragmentTransaction.replace(ViewIds.loadFragment, fragment, fragment.getClass().getName());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The SeekBar callbacks have empty bodies.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Shows a progress dialog, then renders the edit. With a custom background (selectionMode not
     * 0), all of frontHostLayout is drawn into a pooled bitmap and passed to a BitmapTask. With
     * the default transparent background, the sticker view is drawn and the shape mask is cut out
     * of it before applyCroppedBitmap runs. The dialog is dismissed here only when an error is
     * caught.
     */
    public final void saveEditedImage() {
        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        showProgressDialog(Strings.ob_cs_please_wait);

        if (selectionMode != 0) {
            try {
                Logger3.trace();
                if (frontHostLayout != null) {
                    // The background is removed before drawing so that the ob_cs_bg_trans drawable
                    // does not appear in the output. It is set back after the draw.
                    frontHostLayout.setBackground(null);
                    frontHostLayout.setDrawingCacheEnabled(true);
                    frontHostLayout.buildDrawingCache(true);
                }

                FrameLayout container = frontHostLayout;

                container.setDrawingCacheEnabled(true);
                container.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                Canvas canvas = new Canvas();
                // A pooled ARGB_8888 bitmap the size of the host layout; drawing the container
                // into it captures the background and every child.
                canvasBitmap = CallbackDispatcher.getBitmap(
                        container.getWidth(),
                        container.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
                canvas.setBitmap(canvasBitmap);

                canvas.scale(1.0f, 1.0f);
                container.draw(canvas);

                final BitmapTask maskTask = new BitmapTask(this, 1);
                // The drawn bitmap is handed to a BitmapTask. The image is cleared and the
                // background restored right after execute returns.
                maskTask.execute(canvasBitmap);

                if (imageShape != null) {
                    imageShape.setImageBitmap(null);
                }

                if (frontHostLayout != null) {
                    frontHostLayout.destroyDrawingCache();
                    frontHostLayout.setBackground(ResourceCompat.getDrawable(this, DrawableResources.ob_cs_bg_trans));
                }

            } catch (Throwable e) {
                if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
                    dismissProgressDialog();
                }
                e.printStackTrace();
            }

        } else {
            // setColorFilter(int) tints with SRC_ATOP, so every visible pixel of the mask view
            // turns black while its alpha is kept. The MULTIPLY tint is restored after the try
            // block, which also runs when the render fails.
            if (transShape != null) {
                transShape.setColorFilter(Color.BLACK);
            }
            try {
                Logger3.trace();
                if (frontHostLayout != null) {
                    frontHostLayout.setBackground(null);
                }
                if (transShape != null) {
                    transShape.buildDrawingCache();
                }


                // The sticker view is laid out at its own size and drawn into a pooled bitmap of
                // the same size. That bitmap becomes shapeBitmap, the image the mask is cut from.
                View view = stickerView;
                int width = view.getWidth();
                int height = stickerView.getHeight();
                Bitmap stickerBitmap = null;
                try {
                    stickerBitmap = CallbackDispatcher.getBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(stickerBitmap);
                    view.layout(0, 0, view.getWidth(), view.getHeight());
                    view.draw(canvas);
                } catch (Throwable e) {
                    e.printStackTrace();
                    stickerBitmap = null;
                }

                shapeBitmap = stickerBitmap;

                Canvas canvas = new Canvas(shapeBitmap);

                // The mask view's drawing cache is scaled to the sticker view's size so that mask
                // pixels line up with sticker pixels. For example, a 540x540 cache drawn over a
                // 1080x1080 view is scaled by 2 in each direction.
                Bitmap maskDrawingCache = transShape.getDrawingCache();
                maskBitmap = Bitmap.createScaledBitmap(
                        maskDrawingCache,
                        stickerView.getWidth(),
                        stickerView.getHeight(),
                        true
                );

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                if (!shapeBitmap.isRecycled()) {

                    canvas.drawBitmap(shapeBitmap, 0, 0, null);
                }
                if (!maskBitmap.isRecycled()) {
                    // DST_OUT keeps the destination scaled by one minus the source alpha. A mask
                    // pixel with alpha 255 erases the sticker pixel there. Alpha 0 leaves it
                    // unchanged. Alpha 128 keeps roughly half of its opacity.
                    canvas.drawBitmap(maskBitmap, 0, 0, paint);
                }
                paint.setXfermode(null);
                if (maskDrawingCache != null) {

                    maskDrawingCache.recycle();
                }
                if (maskBitmap != null && !maskBitmap.isRecycled()) {

                    // The scaled mask is no longer needed once it has been drawn, so it goes back
                    // to the pool.
                    CallbackDispatcher.putBitmap(maskBitmap);

                }
                applyCroppedBitmap(shapeBitmap);

            } catch (Throwable e) {
                if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
                    dismissProgressDialog();
                }
                e.printStackTrace();
            }

            if (transShape != null) {
                transShape.setColorFilter(ResourceCompat.getColor(
                        this,
                        Colors.obCShapeTransBGColor
                ), PorterDuff.Mode.MULTIPLY);
            }
        }
    }


    /**
     * Passes an absolute angle to the sticker view. rotateBy adds its delta to the current angle
     * before calling rotate.
     */
    public final void onRotationChanged(float angle) {
        if (stickerView != null) {
            stickerView.rotate(angle);
        }

    }

    /** Degrees one tap on a rotate button turns the shape. */
    public static final float ROTATE_STEP = 1.0f;

    @Override
    public final void rotateClockwise() {
        rotateBy(ROTATE_STEP);
    }

    @Override
    public final void rotateAntiClockwise() {
        rotateBy(-ROTATE_STEP);
    }

    @Override
    public final void applyRotation(float degrees) {
        onRotationChanged(degrees);
    }

    /** Turns the current shape by delta degrees from its present angle. */
    public final void rotateBy(float delta) {
        // Does nothing when no sticker is current. For example, at 30 degrees rotateClockwise
        // calls rotate(31) and rotateAntiClockwise calls rotate(29).
        if (stickerView != null && stickerView.getCurrentSticker() != null) {
            ShapeSticker sticker = stickerView.getCurrentSticker();
            stickerView.rotate(sticker.getRotationAngle(sticker.matrix) + delta);
        }
    }

    /**
     * This method and the four after it forward to the sticker view. They do nothing once
     * onDestroy has set stickerView to null.
     */
    public final void onStickerSelected() {
        if (stickerView != null) {
            stickerView.select();
        }
    }

    public final void onStickerStarted() {
        if (stickerView != null) {
            stickerView.startInteraction();
        }
    }

    public final void onStickerFlipped() {
        if (stickerView != null) {
            stickerView.flip();
        }
    }

    public final void onStickerCleared() {
        if (stickerView != null) {
            stickerView.clear();
        }
    }

    public final void onStickerLockChanged(boolean isLocked) {
        if (stickerView != null) {
            stickerView.setLocked(isLocked);
        }
    }

    /**
     * Returns the screen to the default transparent background: maskFrame is hidden, backImage's
     * background is cleared, and transShape is shown with the MULTIPLY tint. The stored color,
     * gradient and shape state is reset only when skipReset is false.
     */
    public final void resetEditorState() {
        if (!skipReset) {
            selectionMode = 0;
            colorPickerValue = 9999;
            StreamUtils.colorValue = 9999;
            StreamUtils.gradientValue = null;
            StreamUtils.shapeKey = "";
        }
        skipReset = false;
        if (maskFrame != null) {
            maskFrame.setVisibility(View.GONE);
        }

        if (backImage != null) {
            backImage.setBackground(null);
        }

        if (transShape != null && Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
            transShape.setVisibility(View.VISIBLE);
            transShape.setColorFilter(
                    ResourceCompat.getColor(this, Colors.obCShapeTransBGColor),
                    PorterDuff.Mode.MULTIPLY
            );
        }
    }


    public final void onColorSelected(RecyclerView parent, int position, int color) {


        try {
            // Scrolling the list to the chosen item is cosmetic. Its errors are logged and do not
            // stop the color from being applied.
            if (Assertions.isActivityValid(ObCShapeMainActivityTab.this) && parent != null && position != -11) {

                Assertions.scrollToPosition(this,parent,position);

            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (!skipReset) {
            selectionMode = 1;
            StreamUtils.colorValue = color;
            StreamUtils.gradientValue = null;
            StreamUtils.shapeKey = "";
        }
        // colorPickerValue is updated even when skipReset holds back the StreamUtils fields, so
        // removeColorPicker later writes this color back.
        colorPickerValue = color;
        skipReset = false;
        if (maskFrame != null) {
            maskFrame.setVisibility(View.GONE);
        }

        // Hides any image-shape background by hiding maskFrame. With SRC_ATOP tinting, the shape
        // area of transShape then shows the chosen color.
        if (transShape != null) {
            transShape.setVisibility(View.VISIBLE);
            transShape.setColorFilter(color);
        }

        ActivityUtils.logEvent("color_click", "cropshape_menu_background_color", AppConfig.current().listener);

    }

    /**
     * Closing from the picker also resets selectedTool, so the next tool tap opens a fresh
     * fragment. Cancelling only removes the overlay.
     */
    public final void onColorPickerClosed() {
        removeColorPicker();
        selectedTool = -1;
    }


    public final void onColorPickerCancelled() {
        removeColorPicker();
    }

    /**
     * Does nothing unless an overlay is attached. Otherwise it detaches and dismisses the overlay,
     * writes colorPickerValue back into StreamUtils while clearing the gradient and shape key, and
     * returns the snapshot bitmap to the pool.
     */
    public final void removeColorPicker() {
        if (colorPickerOverlay != null && frontHostLayout != null) {
            Logger3.trace();
            frontHostLayout.removeView(colorPickerOverlay);
            colorPickerOverlay.dismiss();
            colorPickerOverlay = null;


            StreamUtils.colorValue = colorPickerValue;
            StreamUtils.gradientValue = null;
            StreamUtils.shapeKey = "";

            if (snapshotBitmap != null && !snapshotBitmap.isRecycled()) {
                CallbackDispatcher.putBitmap(snapshotBitmap);
            }
        }
    }

    public final void onShapeSelected(RecyclerView parent, int position, String shapePath) {


        try {
            if (Assertions.isActivityValid(ObCShapeMainActivityTab.this) && parent != null && position != -11) {

                Assertions.scrollToPosition(this,parent,position);

            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        // The shape path becomes the stored background, and the color and gradient are cleared,
        // unless skipReset is set.
        if (!skipReset) {
            selectionMode = 1;
            colorPickerValue = null;
            StreamUtils.colorValue = null;
            StreamUtils.gradientValue = null;
            StreamUtils.shapeKey = shapePath;
        }
        skipReset = false;


        // An empty path still clears the stored color and gradient above, but leaves the visible
        // background as it was.
        if (shapePath == null || shapePath.isEmpty()) {
            return;
        }

        try {
            // An image-shape background is shown in maskFrame in place of the tinted transShape.
            // The bitmap itself is loaded asynchronously by shapePresenter.
            if (transShape != null) {
                transShape.setVisibility(View.GONE);
            }

            if (maskFrame != null) {
                maskFrame.setVisibility(View.VISIBLE);
            }

            shapePresenter.loadBitmapUrl(
                    shapePath,
                    new ImageLoadListener7(10),
                    new ResourceReadyDispatcher(this,9),
                    LoadPriority.IMMEDIATE

            );


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onGradientSelected(
            RecyclerView parent,
            int position,
            GradientModel gradient
    ) {

        Logger3.trace();


        try {
            if (Assertions.isActivityValid(ObCShapeMainActivityTab.this) && parent != null && position != -11) {

                Assertions.scrollToPosition(this,parent,position);

            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }



        // Same bookkeeping as the other background callbacks: the gradient replaces any stored
        // color or shape unless skipReset is set.
        if (!skipReset) {
            selectionMode = 1;
            colorPickerValue = null;
            StreamUtils.colorValue = null;
            StreamUtils.gradientValue = gradient;
            StreamUtils.shapeKey = "";
        }
        skipReset = false;
        try {
            if (transShape != null) {
                transShape.setVisibility(View.GONE);
            }
            if (maskFrame != null) {
                maskFrame.setVisibility(View.VISIBLE);
            }
            // The gradient is applied by a TaskRunnable posted to frontHostLayout. It runs on a
            // later pass of the main thread's queue rather than inside this callback.
            if (backImage != null) {
                frontHostLayout.post(
                        new TaskRunnable(this,1,gradient,false)
                );
            }
        } catch (Exception e) {
            e.getMessage();
            Logger3.trace();
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when the activity is no longer valid or any of the three views is null.
     * Otherwise it shows the cropped bitmap in imageShape, draws that view into the bitmap, hands
     * the bitmap to a BitmapTask, and then clears the image and both drawing caches.
     */
    public final void applyCroppedBitmap(Bitmap croppedBitmap) {

        if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
            if (imageShape != null && frontHostLayout != null && transShape != null) {
                imageShape.setImageBitmap(croppedBitmap);
                frontHostLayout.setBackground(ResourceCompat.getDrawable(
                        this,
                        DrawableResources.ob_cs_bg_trans
                ));


                ImageView shape = imageShape;
                shape.setDrawingCacheEnabled(true);
                shape.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


                Canvas canvas = new Canvas(croppedBitmap);

                canvas.scale(1.0f, 1.0f);
                shape.draw(canvas);
                final BitmapTask maskTask = new BitmapTask(this,1);
                maskTask.execute(croppedBitmap);
                imageShape.setImageBitmap(null);
                frontHostLayout.destroyDrawingCache();
                transShape.destroyDrawingCache();



            }
        }

    }


    /**
     * Builds the dialog once, with the rounded style when configured, and reuses it afterwards. A
     * later call only replaces the message and shows the dialog again if it is hidden. A message
     * id of 0 or an invalid activity does nothing. The dialog is not cancelable, so only
     * dismissProgressDialog closes it.
     */
    public final void showProgressDialog(int message) {

        try {
            if (Assertions.isActivityValid(ObCShapeMainActivityTab.this) && message != 0) {
                if (progressDialog == null) {
                    if (AppConfig.current().useRoundedDialog){
                        progressDialog = new ProgressDialog(ObCShapeMainActivityTab.this,Styles.ObCSRoundedProgressDialog);
                    } else {
                        progressDialog = new ProgressDialog(ObCShapeMainActivityTab.this);
                    }

                    progressDialog.setMessage(getString(message));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(message));
                    } else {
                        if (!progressDialog.isShowing()) {
                            progressDialog.setMessage(getString(message));
                            progressDialog.show();
                        }
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the dialog but keeps the instance, so showProgressDialog reuses it.
     */
    public final void dismissProgressDialog() {

        Logger3.trace();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void loadShapeImage() {


        // Does nothing without a shapeUrl. The requested size is frontHostLayout's current width
        // and height, as measured at the time of the call.
        if (shapeUrl != null && !shapeUrl.isEmpty()) {

            shapePresenter.loadBitmapSized(
                    shapeUrl,
                    new ImageRequestListener(this, 2),

                    new ImageResourceTarget(18),
                    frontHostLayout.getWidth(),
                    frontHostLayout.getHeight(),

                    LoadPriority.IMMEDIATE

            );
        }

    }


    /**
     * Takes the height before the width but passes the width first to loadBitmap. onCreate passes
     * 0 for both. A null loader or an empty URL only dismisses the progress dialog.
     */
    public final void loadShapeFromUrl(int targetHeight, int targetWidth, String url) {

        if (shapePresenter != null && url != null && !url.isEmpty()) {


            shapePresenter.loadBitmap(
                    url,
                    new ImageLoadListener5(7, this, url),
                    new ImageResourceTarget(17),
                    targetWidth,
                    targetHeight,
                    LoadPriority.IMMEDIATE

            );
        } else {
            dismissProgressDialog();
        }
    }

    // -3: reset background, 1: color picker overlay, 2: solid color dialog, 3: gradient dialog
    @Override
    public final void onToolSelected(int type) {

        switch (type) {
            case -3:
                // Resetting first closes any open overlay. removeColorPicker writes
                // colorPickerValue back before resetEditorState clears it.
                removeColorPicker();
                resetEditorState();
                break;
            case 1: {
                // Only one overlay can be open at a time; a request while one is attached does
                // nothing. The overlay samples a snapshot of frontHostLayout, copied from its
                // drawing cache into a pooled bitmap. If the snapshot fails, no overlay is added
                // and the setup below is skipped.
                if (colorPickerOverlay == null) {
                    FrameLayout container = frontHostLayout;
                    if (container != null) {
                        try {
                            container.setDrawingCacheEnabled(true);
                            container.buildDrawingCache(true);
                            snapshotBitmap = CallbackDispatcher.getBitmap(
                                    container.getWidth(),
                                    container.getHeight(),
                                    Bitmap.Config.ARGB_8888
                            );
                            Canvas canvas = new Canvas(snapshotBitmap);
                            canvas.drawBitmap(container.getDrawingCache(), 0, 0, null);
                            if (container.getDrawingCache() != null) {
                                container.destroyDrawingCache();
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    if (frontHostLayout != null) {
                        if (snapshotBitmap != null && !snapshotBitmap.isRecycled()) {
                            colorPickerOverlay = ColorPickerOverlay.create(this, snapshotBitmap);
                            if (colorPickerOverlay != null) {
                                frontHostLayout.addView(colorPickerOverlay);
                            }
                        }
                    }
                    // The pick listener is given the background state as it stands before picking
                    // begins.
                    Integer finalColor = StreamUtils.colorValue;
                    GradientModel finalGradient = StreamUtils.gradientValue;
                    String finalShape = StreamUtils.shapeKey;

                    if (colorPickerOverlay != null) {
                        if (snapshotBitmap != null && !snapshotBitmap.isRecycled()) {
                            colorPickerOverlay.setOnColorPickerListener(new ShapeColorPickListener(
                                    this,
                                    finalColor,
                                    finalGradient,
                                    finalShape
                            ));

                            if (colorPickerOverlay != null && Assertions.isActivityValid(ObCShapeMainActivityTab.this) && frontHostLayout != null) {

                                int circle = DrawableResources.ob_canvas_color_picker_ic_circle;

                                colorPickerOverlay.setPreviewDrawable(ResourceCompat.getDrawable(this, circle));
                                colorPickerOverlay.setSelectorDrawableColor(
                                        ResourceCompat.getColor(
                                                this,
                                                Colors.colorPrimary
                                        )
                                );
                                ColorPickerOverlay overlay = colorPickerOverlay;
                                // The selector starts at the center of the host. For example, a
                                // 1080x1350 host gives x = 540 and y = 675.
                                int centerX = (int) (frontHostLayout.getWidth() / 2.0f);
                                int centerY = (int) (frontHostLayout.getHeight() / 2.0f);
                                overlay.selectorX = centerX;
                                overlay.selectorY = centerY;

                                colorPickerOverlay.setOnOutSideTouchListener(
                                        new CallbackAdapter(this, 14)
                                );
                            }
                        }
                    }
                }

                break;
            }
            case 2: {
                // The overlay is closed before the dialog opens. The dialog starts from the stored
                // color when there is one, and BackKeyListener handles the back key while it is
                // shown.
                removeColorPicker();
                if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
                    ColorPickerDialog instance = ColorPickerDialog.create(
                            this,
                            this,
                            AppConfig.current().isDarkTheme ?
                                    ColorPickerDialog.DARK_THEME :
                                    ColorPickerDialog.LIGHT_THEME
                    );
                    if (instance != null) {
                        instance.colorListener = new DelegatingCallbacks(this,11);
                        instance.setCancelable(false);
                        instance.initView();
                        Integer prevColor = StreamUtils.colorValue;
                        if (prevColor != null) {
                            instance.initialColor = prevColor;
                        }

                        instance.show();
                        instance.setOnKeyListener(new BackKeyListener(8));
                    }
                }else {
                    Logger3.trace();
                }

                break;
            }
            case 3: {
                removeColorPicker();
                // The gradient dialog is only for premium users. Other users are sent through the
                // AppConfig listener to its crop screen, with the gradient picker's event names.
                if (AppConfig.current().isPremium) {
                    BackgroundBorderDialog instance = BackgroundBorderDialog.newInstance(
                            this,
                            this,
                            AppConfig.current().isDarkTheme ?
                                    BackgroundBorderDialog.DARK_THEME :
                                    BackgroundBorderDialog.LIGHT_THEME
                    );
                    instance.listener = new MultiActionListener(this,13);

                    int width = dialogWidth;
                    int height = dialogHeight;
                    instance.pickerWidth = width;
                    instance.pickerHeight = height;

                    // The layout is set up and the adapter refreshed or built only when the dialog
                    // is not already configured for mode 10.
                    if (!instance.isConfigured
                            || instance.configuredMode != 10) {
                        instance.isConfigured = true;
                        instance.configuredMode = 10;
                        instance.setupLayout();

                        RecyclerView.Adapter adapter = instance.adapter;

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            instance.buildAdapter();
                        }
                    }
                    instance.setCancelable(false);
                    GradientModel prevGradient = StreamUtils.gradientValue;
                    if (prevGradient != null) {
                        instance.setColors(prevGradient.getColorArray());
                        // Adds one to the stored gradient type to get the dialog's numbering: 0
                        // becomes 1, 1 becomes 2, 2 becomes 3. Any other type leaves the dialog's
                        // own default.
                        switch (StreamUtils.gradientValue.getGradientType()) {
                            case 0:
                                instance.setGradientType(1);
                                break;
                            case 1:
                                instance.setGradientType(2);
                                break;
                            case 2:
                                instance.setGradientType(3);
                                break;
                        }
                    }

                    instance.show();
                    ActivityUtils.logEvent(
                            "gradient_colorpicker",
                            "cropshape_menu_background_gradient",
                            AppConfig.current().listener
                    );
                    instance.setOnKeyListener(new BackKeyListener(9));
                } else {
                    if (AppConfig.current().listener != null && Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
                        AppConfig.current().listener.openCropScreen(
                                this,
                                "",
                                "gradient_colorpicker",
                                "cropshape_menu_background_gradient"
                        );
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onShapeUrlReceived(String url) {
        Logger3.trace();
        // Replaces the shape URL and reloads the shape at frontHostLayout's current size.
        shapeUrl = url;
        loadShapeImage();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open overlay, then an open tool panel, and only after that asks to
        // exit. super.onBackPressed is never called, so back never finishes the activity directly.
        if (colorPickerOverlay != null && frontHostLayout != null) {
            removeColorPicker();
        } else {
            if (selectedTool != -1) {
                selectedTool = -1;
                popAllFragments();
            } else {
                pendingAction = ACTION_CANCEL;
                showExitDialog();
            }
        }
    }

    public final void popAllFragments() {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // Each popBackStackImmediate removes one entry synchronously, so the loop ends
                // once the count reaches 0. An exception thrown after the state has been saved is
                // logged and leaves the remaining entries in place.
                while (supportFragmentManager.getBackStackEntryCount() > 0) {
                    supportFragmentManager.popBackStackImmediate();
                    Logger3.trace();
                }
            } else {
                Logger3.trace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public final void showExitDialog() {

        MessageDialogFragment magicDialog = MessageDialogFragment.newConfirm(
                getString(Strings.ob_cs_dialog_title),
                getString(Strings.ob_cs_dialog_description),
                getString(Strings.ob_cs_dialog_ok),
                getString(Strings.ob_cs_dialog_cancel)
        );

        // A new dialog fragment is built on every call, but it is shown only while exitDialogShown
        // is still false.
        magicDialog.listener = new MultiplexedCallback(this, 8);

        if (Assertions.isActivityValid(ObCShapeMainActivityTab.this) && !exitDialogShown) {

            Dialog dialog = magicDialog.createDialog(this);

            if (dialog != null) {
                dialog.show();
            } else {
                Logger3.trace();
            }

            exitDialogShown = true;
        }

    }

    public final void onDialogDismissed() {
        Logger3.trace();
        dismissProgressDialog();

    }

    public final void onAdRequested() {
        Logger3.trace();
    }

    public final void onAdLoading() {
        Logger3.trace();
        // Reuses the progress dialog with the ad-loading message while an interstitial loads.
        showProgressDialog(Strings.ob_cs_loading_ad);
    }

    @Override
    public final void onAdClosed() {
        Logger3.trace();
        // Once the interstitial closes, the choice recorded in pendingAction decides between
        // rendering the result and finishing.
        if (pendingAction == ACTION_SAVE) {
            saveEditedImage();
        } else {
            finish();
        }
    }

    public final void onAdFlowFinished() {
        Logger3.trace();
        if (pendingAction == ACTION_SAVE) {
            saveEditedImage();
        } else {
            finish();
        }
    }


    /**
     * Finds the background tabs fragment by the class-name tag that showFragment gives it, and
     * does nothing if that fragment is not attached.
     */
    public static void refreshBackgroundFragment(ObCShapeMainActivityTab activity) {
        if (Assertions.isActivityValid(activity)) {
            FragmentManager fragManager = activity.getSupportFragmentManager();
            Fragment fragment = fragManager.findFragmentByTag(ShapeTabsFragment.class.getName());
            if (fragment instanceof ShapeTabsFragment) {
                ((ShapeTabsFragment) fragment).refreshChildFragment();
            }
        }
    }

    public final void requestStoragePermission() {


        // Android 13 and later skip the request. Below that, read access is requested, and below
        // Android 10 write access as well. The Dexter result goes to PermissionCheckCallback, with
        // errors going to MultiListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            handleSaveAction(pendingAction);
        } else {


            List<String> permissions = LayoutUtils.createList(
                    Manifest.permission.READ_EXTERNAL_STORAGE
            );

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            Dexter.withContext(ObCShapeMainActivityTab.this)
                    .withPermissions(permissions)
                    .withListener(new PermissionCheckCallback(this, 7))
                    .withErrorListener(
                            new MultiListener(21)
                    )
                    .onSameThread()
                    .check();
        }
    }



    public final void handleSaveAction(int action) {
        // In the ad branch the action argument is not read. The ad callbacks check pendingAction
        // instead. Premium users save or finish at once, based on the argument.
        if (!AppConfig.current().isPremium) {
            if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
                AdManager.getInstance().showInterstitialAd(
                        ObCShapeMainActivityTab.this,
                        ObCShapeMainActivityTab.this,
                        ClickSource.INSIDE_EDITOR,
                        false
                );
            }
        } else {
            if (action == ACTION_SAVE) {
                saveEditedImage();
            } else {
                finish();
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 123 restarts the save or exit the same way a save tap does:
        // directly on Android 13 and later, otherwise through the permission request.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                handleSaveAction(pendingAction);
            } else {
                requestStoragePermission();
            }
        }
    }




    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (Assertions.isActivityValid(ObCShapeMainActivityTab.this)) {
            // Acts only when the device turns to landscape. It closes the overlay, clears the
            // sticker 150 ms later once the view has been resized, and sets the landscape weight
            // sum again.
            if (Assertions.isLandscape(ObCShapeMainActivityTab.this)) {
                removeColorPicker();
                if (Assertions.isActivityValid(ObCShapeMainActivityTab.this) && stickerView != null) {
                    if (Assertions.isLandscape(ObCShapeMainActivityTab.this)) {
                        stickerView.postDelayed(() -> {
                            // Refits the current sticker to the resized view.
                            if (stickerView != null) stickerView.clear();
                        }, 150);
                    }
                }
                if (Assertions.isActivityValid(ObCShapeMainActivityTab.this) && linearParent != null) {
                    if (Assertions.isLandscape(ObCShapeMainActivityTab.this)) {
                        linearParent.setWeightSum(6);
                    }
                }
            }
        }

    }






}
