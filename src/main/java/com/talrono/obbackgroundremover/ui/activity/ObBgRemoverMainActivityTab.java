/*
 * Runs a background-removal screen for one input image whose path comes from the shared
 * BgRemoverConfig. onCreate binds the views and reads the path, then either compresses a local
 * file, which leads to initUi, or reloads a server image. The start button calls startProcessing,
 * which picks the original or compressed file and makes removeBackground upload it as a multipart
 * request. If no access token is stored, it calls loginAsGuest instead. The UI moves through
 * processingState 0 (idle), 1 (processing) and 2 (result) via changeOptLayouts, while delayed
 * Handler posts step a progress bar through 0, 33 and 66. Handlers, runnables, dialogs and
 * animations are shared fields that resetProgress and onDestroy tear down.
 */
package com.talrono.obbackgroundremover.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.talrono.obbackgroundremover.ui.view.ObBgRemoverClippingImageView;
import com.ui.view.MyCardView;

import java.io.File;
import java.util.HashMap;

import unnamed.NavigationCallbacks;
import unnamed.ServerConfig;
import unnamed.AppUtils;
import unnamed.StorageLocation;
import unnamed.IdResources;
import unnamed.BgRemoverConfig;
import unnamed.DesignImageCompressor;
import unnamed.MessageCallback;
import unnamed.MultiListener;
import unnamed.CompositeListener;
import unnamed.ContextUtils;
import unnamed.ImageFileHelper;
import unnamed.StyleResources;
import unnamed.HelpDialog;
import unnamed.FileUtils2;
import unnamed.GuestLoginResponse;
import unnamed.Logger4;
import unnamed.ColorResources;
import unnamed.AlertDialogBuilder;
import unnamed.TabClickListener;
import unnamed.AlertDialog2;
import unnamed.BgRemoverProgressStep;
import unnamed.ObActionListener;
import unnamed.ObAnimationListener;
import unnamed.BgRemoverLoadListener;
import unnamed.BgRemovalTask;
import unnamed.ImageLoadListener5;
import unnamed.RemoveBgRequestBody;
import unnamed.ImageUploadResponse;
import unnamed.DelegatingCallback2;
import unnamed.ObFontSessionManager;
import unnamed.LoadPriority;
import unnamed.TaggedHolder2;
import unnamed.MultipartUploadRequest;
import unnamed.LayoutResources;
import unnamed.BannerPosition;
import unnamed.AdManager;
import unnamed.ImageResourceTarget;
import unnamed.MultiplexedCallback;
import unnamed.StringResources;
import unnamed.BaseActivity;
import unnamed.ResourceCompat;
import unnamed.ImageLoader3;
import unnamed.AnimResources;
import unnamed.GsonRequest2;

/**
 * Full-screen activity that receives every registered button click through onClick. It implements
 * MessageCallback so a result path can come back into onMessage, which loads it into the output
 * view.
 */
public class ObBgRemoverMainActivityTab extends BaseActivity implements MessageCallback, View.OnClickListener {

    /**
     * Passed to changeOptLayouts by initUi and onCreate; the value 0 selects the idle layout,
     * where the input image is shown and saving is disabled.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Reused buffer that display.getMetrics fills just before the help dialog and the first-time
     * sheet are sized on tablets; both dialogs share it.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Reused window parameters. Each dialog copies its own window attributes into this object,
     * replaces only the width and writes it back, so no values carry over from one dialog to the
     * other.
     */
    public final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    /**
     * Built in onCreate as the internal files path, then File.separator, then "TempBgRemoval"; a
     * directory left at that path is deleted when the screen opens.
     */
    public StringBuffer tempPath;

    /**
     * Read only by removeBackground: 0 sends isHuman "1" and 1 sends "0". Any other value leaves
     * isHuman unset in the request body. The type buttons set it to 0 or 1.
     */
    public int subjectType = 0;

    /**
     * Stays empty until compressImage stores a path or a compression callback does. Once set,
     * startProcessing sends this file instead of compressing the input again. onDestroy sets it to
     * null.
     */
    public String compressedImagePath = "";
    public String inputImagePath = "";

    /**
     * Holds the last state given to changeOptLayouts; the layout branches there compare against
     * it.
     */
    public int processingState = 0;

    /**
     * Gate for the start button. A tap proceeds only while this is true and then clears it, so
     * repeated taps do not queue more uploads; the retry layout starts processing without checking
     * it.
     */
    public boolean canStart = true;

    /**
     * Cleared on start, retry and reset. When true, hideSavingProgressDialog may store the
     * first-open preference and the feedback button sends the config's selectedIndex instead of
     * -1.
     */
    public boolean firstTimeOpened = false;

    /**
     * When true, scheduleProgressStep returns the screen to the idle state instead of posting the
     * next progress step. Start, retry and reset clear it.
     */
    public boolean isRetryPending = false;

    public boolean isPaused = false;

    /**
     * Kept so onCreate can skip building the first-time sheet while one is already showing, and so
     * onDestroy can dismiss it.
     */
    public AlertDialog2 firstTimeDialog;

    public View toolbarParentView;

    public View rootParentView;

    public FrameLayout bannerAdView;

    public ImageView outputImageView;

    public ObBgRemoverClippingImageView inputImageView;

    public TextView humanTypeButton;

    public TextView objectTypeButton;
    public ImageView helpButton;

    public Display display;

    public LinearLayout beforeOptLayout;
    public LinearLayout afterOptLayout;
    public LinearLayout processingLayout;
    public LinearLayout retryLayout;
    public LinearLayout outputRetryLayout;
    public LinearLayout resetButtonLayout;
    public LinearLayout saveButtonLayout;
    public LinearLayout startOptButtonLayout;
    public ImageView backButton;
    public LinearLayout refineEdgesLayout;
    public ImageView messageButton;
    public ImageView infoButton;

    public MyCardView cardView;

    public View lineView;
    public View redTransparentBackground;

    public TextView progressTextView;
    public TextView saveTextView;
    public TextView proLabel;

    public ProgressBar progressBar;

    /**
     * Each handler posts one stage runnable. firstHandler posts stage1Runnable after 30 ms and
     * secondHandler posts stage2Runnable after 2000 ms. resetProgress removes the stage runnables
     * from their own handlers, so a handler and its runnable must stay paired.
     */
    public Handler secondHandler;
    public Handler thirdHandler;
    public Handler firstHandler;

    /**
     * Each runnable is created on first use and then reused, so removeCallbacks with the same
     * instance in resetProgress cancels whatever post is still pending.
     */
    public BgRemoverProgressStep stage3Runnable;
    public BgRemoverProgressStep stage2Runnable;
    public BgRemoverProgressStep stage1Runnable;

    public ProgressDialog progressDialog;

    /**
     * The bitmap that saveToGallery passes to BgRemovalTask; no save task is started while it is
     * null.
     */
    public Bitmap resultBitmap;

    /**
     * Holds only the task started for EXTERNAL storage; the internal-storage task is not kept.
     */
    public BgRemovalTask saveTask;
    public Gson gson;
    /**
     * Copied from the config listener in onCreate. Every use is null-checked because onDestroy
     * clears it.
     */
    public NavigationCallbacks resultListener;


    public FileUtils2 fileManager;

    public ImageLoader3 imageLoader;

    /**
     * Started on lineView when progress begins at 0. Its listener is ObAnimationListener variant
     * 0, set at the end of onCreate.
     */
    public Animation lineAnimation;
    public Animation lineAnimationAlt;

    public Animation redLayerUpwardAnimation;

    public Animation redLayerDownwardAnimation;

    /**
     * Both scale animations run for 1 ms around the view centre with fill-after, so the view stays
     * at the final scale. The reset button uses growAnimation to bring the input image back to
     * full size.
     */
    public ScaleAnimation shrinkAnimation;

    public ScaleAnimation growAnimation;

    public ObBgRemoverMainActivityTab() {
        super(1);
    }

    /**
     * Loads inputImagePath as a bitmap at IMMEDIATE priority into BgRemoverLoadListener variant 0
     * with target 14, and the result is handled there. Only exceptions thrown synchronously by the
     * call are caught here. They close the wait dialog, report the no-image message to the
     * listener and finish the screen.
     */
    public final void reloadInputFromServer() {
        try {
            imageLoader.loadBitmap(inputImagePath, new BgRemoverLoadListener(this, 0), new ImageResourceTarget(14), LoadPriority.IMMEDIATE);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            if (resultListener != null)
                resultListener.onNameEvent(getResources().getString(StringResources.obBgRemoverErrorNoImage));
            finish();
        }
    }

    /**
     * Used by the output retry layout. It loads the config description path into
     * BgRemoverLoadListener variant 2. Nothing happens when the output view is already cleared or
     * the path is empty.
     */
    public final void reloadOutputImage() {
        if (outputImageView != null) {
            String description = BgRemoverConfig.getInstance().description;
            if (!BgRemoverConfig.getInstance().description.isEmpty())
                imageLoader.loadBitmap(BgRemoverConfig.getInstance().description,
                        new BgRemoverLoadListener(this, 2),
                        new ImageResourceTarget(12),
                        LoadPriority.IMMEDIATE
                );
        }
    }

    /**
     * Shows the retry layout, cancels every pending progress post and returns to the idle layout.
     * scheduleProgressStep calls it when a retry is pending, and removeBackground calls it when
     * the image path is empty.
     */
    public final void resetToStart() {
        if (retryLayout != null)
            retryLayout.setVisibility(View.VISIBLE);
        resetProgress();
        changeOptLayouts(0);
    }


    /**
     * Every call first hides all three option layouts and then shows one per state. A value other
     * than 0, 1 or 2 leaves all three hidden. State 0 also stops and hides the scan line and red
     * layer and disables save; state 2 swaps the input image for the output and enables save.
     */
    public final void changeOptLayouts(int state) {
        processingState = state;
        if (beforeOptLayout != null)
            beforeOptLayout.setVisibility(View.GONE);
        if (processingLayout != null)
            processingLayout.setVisibility(View.GONE);
        if (afterOptLayout != null)
            afterOptLayout.setVisibility(View.GONE);

        if (processingState == 0) {
            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "changeOptLayouts: processing state 0");
            if (outputRetryLayout != null)
                outputRetryLayout.setVisibility(View.GONE);
            if (lineView != null) {
                lineView.clearAnimation();
                lineView.setVisibility(View.GONE);
            }
            if (proLabel != null)
                proLabel.setVisibility(View.GONE);
            if (redTransparentBackground != null) {
                redTransparentBackground.clearAnimation();
                redTransparentBackground.setVisibility(View.GONE);
            }
            if (beforeOptLayout != null)
                beforeOptLayout.setVisibility(View.VISIBLE);
            if (processingLayout != null)
                processingLayout.setVisibility(View.GONE);
            if (afterOptLayout != null)
                afterOptLayout.setVisibility(View.GONE);

            if (inputImageView != null)
                inputImageView.setVisibility(View.VISIBLE);
            if (outputImageView != null)
                outputImageView.setVisibility(View.GONE);
            if (saveTextView != null) {
                // Disabling save in the idle state means the save text cannot trigger
                // saveToGallery until state 2 enables it again.
                saveTextView.setEnabled(false);
                saveTextView.setTextColor(getResources().getColor(ColorResources.obBgRemoverDisableTextColor));
                saveTextView.setBackgroundResource(com.bg.socialcardmaker.R.drawable.ob_bg_remove_save_unselect);
            }
        } else if (processingState == 1) {
            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "changeOptLayouts: processing state 1");
            // The processing state only swaps the layouts and hides the output. The input image,
            // scan line and red layer keep whatever visibility they already had.
            if (beforeOptLayout != null)
                beforeOptLayout.setVisibility(View.GONE);
            if (processingLayout != null)
                processingLayout.setVisibility(View.VISIBLE);
            if (afterOptLayout != null)
                afterOptLayout.setVisibility(View.GONE);

            if (outputImageView != null)
                outputImageView.setVisibility(View.GONE);
        } else if (processingState == 2) {
            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "changeOptLayouts: processing state 2");
            // The result state hides the scan line and red layer without clearing their
            // animations, unlike the idle state.
            if (inputImageView != null)
                inputImageView.setVisibility(View.GONE);
            if (lineView != null)
                lineView.setVisibility(View.GONE);
            if (redTransparentBackground != null)
                redTransparentBackground.setVisibility(View.GONE);
            if (beforeOptLayout != null)
                beforeOptLayout.setVisibility(View.GONE);
            if (processingLayout != null)
                processingLayout.setVisibility(View.GONE);
            if (afterOptLayout != null)
                afterOptLayout.setVisibility(View.VISIBLE);
            if (outputImageView != null)
                outputImageView.setVisibility(View.VISIBLE);
            if (saveTextView != null) {
                saveTextView.setEnabled(true);
                saveTextView.setTextColor(getResources().getColor(ColorResources.obBgRemoverEnableTextColor));
                saveTextView.setBackgroundResource(com.bg.socialcardmaker.R.drawable.ob_bg_remove_save_select);
            }
        }
    }

    /**
     * Does nothing without a progress bar. When a retry is pending it resets to the idle layout
     * instead of advancing. Otherwise it posts stage1Runnable on firstHandler after 30 ms, and
     * because the runnable instance is reused, resetProgress can cancel that post.
     */
    public final void scheduleProgressStep() {
        if (progressBar != null) {
            if (isRetryPending) {
                resetToStart();
            } else {
                if (firstHandler == null) {
                    firstHandler = new Handler();
                }
                firstHandler.postDelayed(stage1Runnable == null ? (stage1Runnable = new BgRemoverProgressStep(this, 0)) : stage1Runnable, 30L);
            }
        }
    }

    /**
     * Acts only on the progress values 0, 33, 66 and 100 and ignores any other value. With z
     * false, 0 starts the scan line, shows stage 1 text and schedules a step, and 33 posts
     * stage2Runnable after 2 s. With z true, 66 shows stage 3 text and schedules a step. For
     * example, the start button first resets progress to 0, so updateProgress(false) takes the 0
     * branch.
     */
    public final void updateProgress(boolean z) {
        if (progressBar != null) {
            int progress;
            if (progressBar.getProgress() < 0 && progressBar.getProgress() >= 100) {
                progressBar.setProgress(0);
            }
            if (z) {
                progress = progressBar.getProgress();
                if (progress == 66) {
                    TextView textView = progressTextView;
                    if (textView != null)
                        textView.setText(StringResources.obBgRemoverProcessingStage3Text);
                    // Handing control to scheduleProgressStep here means a pending retry resets
                    // the screen rather than moving on from 66.
                    scheduleProgressStep();
                    ProgressBar progressBar2 = progressBar;
                    if (progressBar2 != null)
                        progressBar2.setProgress(66);

                } else if (progress == 100) {
                    // At 100 the bar is set to its current value and nothing further is scheduled,
                    // so no more steps are posted.
                    progressBar.setProgress(100);
                }
            } else {
                progress = progressBar.getProgress();

                if (progress == 0) {
                    // The line may have been hidden by resetProgress or the idle layout, so it is
                    // made visible before its animation starts.
                    if (lineView != null && lineView.getVisibility() == View.GONE)
                        lineView.setVisibility(View.VISIBLE);
                    if (lineView != null)
                        lineView.startAnimation(lineAnimation);
                    if (progressTextView != null)
                        progressTextView.setText(StringResources.obBgRemoverProcessingStage1Text);
                    ProgressBar progressBar2 = progressBar;
                    if (progressBar2 != null)
                        progressBar2.setProgress(0);
                    scheduleProgressStep();

                } else {
                    if (progress == 33) {
                        if (secondHandler == null) {
                            secondHandler = new Handler();
                        }
                        // This post waits 2000 ms, while scheduleProgressStep waits only 30 ms, so
                        // the step from 33 stays on screen noticeably longer.
                        secondHandler.postDelayed(stage2Runnable == null ? (stage2Runnable = new BgRemoverProgressStep(this, 2)) : stage2Runnable, 2000L);
                        ProgressBar progressBar2 = progressBar;
                        if (progressBar2 != null)
                            progressBar2.setProgress(33);

                    }
                }
            }
        }
    }

    /**
     * Sets progress to 0 and removes each stage runnable from its own handler, then stops and
     * hides the scan line. The null checks let it run before any handler or runnable exists, as in
     * onCreate and initUi, and a second call changes nothing more.
     */
    public final void resetProgress() {
        if (progressBar != null && progressBar.getProgress() != 0) {
            progressBar.setProgress(0);
        }

        if (stage1Runnable != null) {
            Handler handler = firstHandler;
            if (handler != null) {
                handler.removeCallbacks(stage1Runnable);
            }
        }
        if (stage2Runnable != null) {
            Handler handler = secondHandler;
            if (handler != null) {
                handler.removeCallbacks(stage2Runnable);
            }
        }
        if (stage3Runnable != null) {
            Handler handler = thirdHandler;
            if (handler != null) {
                handler.removeCallbacks(stage3Runnable);
            }
        }

        if (lineView != null) {
            lineView.clearAnimation();
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built once and then reused. Later calls only change the message and show it
     * again if it was dismissed. Calls are skipped while the activity is not alive. Any Throwable
     * raised while building or showing the dialog is printed and swallowed.
     */
    public final void showProgressDialog(int messageResId) {
        try {
            if (ContextUtils.isAlive(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, StyleResources.RoundedProgressDialog);
                    progressDialog.setMessage(getString(messageResId));
                    // Style 0 is ProgressDialog.STYLE_SPINNER. The dialog is indeterminate and not
                    // cancelable, so the user cannot dismiss it while the work runs.
                    progressDialog.setProgressStyle(0);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(messageResId));
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(messageResId));
                    progressDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only while it is showing and keeps the instance, so showProgressDialog
     * can show it again with a new message.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Receives the stored result path after saving. With crop enabled, or with the first-open flag
     * false, the path goes to onScreenChanged; otherwise onFragmentShown gets the config message.
     * When crop is off, the flag is false and firstTimeOpened is true, the key
     * "is_library_opens_first_time" is set to true. The screen finishes only when the config
     * exists.
     */
    public final void hideSavingProgressDialog(String storeImagePath) {
        Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "hideSavingProgressDialog: storeImagePath " + storeImagePath);
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (BgRemoverConfig.getInstance() != null) {
            if (BgRemoverConfig.getInstance().enableCrop) {
                if (resultListener != null)
                    resultListener.onScreenChanged(storeImagePath);
            } else {
                if ((!BgRemoverConfig.getInstance().enableCrop && !ObFontSessionManager.getInstance().isLibraryOpenedFirstTime())) {
                    if (resultListener != null)
                        resultListener.onScreenChanged(storeImagePath);
                } else {
                    if (ContextUtils.isAlive(this))
                        if (resultListener != null)
                            resultListener.onFragmentShown(this, BgRemoverConfig.getInstance().message);
                }
            }
            if (!BgRemoverConfig.getInstance().enableCrop && ObFontSessionManager.getInstance() != null) {
                if (!ObFontSessionManager.getInstance().isLibraryOpenedFirstTime() && firstTimeOpened) {
                    ObFontSessionManager sessionManager = ObFontSessionManager.getInstance();
                    // apply writes the preference asynchronously, so finish below does not wait
                    // for the disk write.
                    sessionManager.editor.putBoolean("is_library_opens_first_time", true);
                    sessionManager.editor.apply();
                }
            }

            finish();
        }
    }

    /**
     * Loads the given path, or inputImagePath when the given path is null or empty, into the input
     * view through BgRemoverLoadListener variant 1. It then lays out the refine-edges row and
     * returns to the idle state with progress cleared. After compression it is called with the
     * compressed path, so the preview shows the file that will be uploaded.
     */
    public final void initUi(String path) {
        Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "<<<initUi: contains which view to show and load user image>>>");
        if (ContextUtils.isAlive(this) && BgRemoverConfig.getInstance() != null) {
            try {
                String imagePath;
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "loadInputImage:  - > ");
                if (path != null && path.length() > 0) {
                    imagePath = path;
                } else {
                    imagePath = inputImagePath;
                }
                imageLoader.loadInto(inputImageView, ImageFileHelper.getLoadPath(imagePath), new BgRemoverLoadListener(this, 1), false, LoadPriority.IMMEDIATE);
            } catch (Exception e) {
                e.printStackTrace();
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "library doesn't init properly. error with imageview - > ");
                // If the loader throws, the wait dialog is closed here, but the layout setup below
                // still runs.
                dismissProgressDialog();
            }

            if (BgRemoverConfig.getInstance().showBanner) {
                if (refineEdgesLayout != null)
                    refineEdgesLayout.setVisibility(View.VISIBLE);
            } else {
                // Without the refine-edges button, the reset button gets MATCH_PARENT with weight
                // 1.0 so it fills the row on its own.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                if (refineEdgesLayout != null)
                    refineEdgesLayout.setVisibility(View.GONE);
                if (resetButtonLayout != null)
                    resetButtonLayout.setLayoutParams(layoutParams);
            }
            changeOptLayouts(DEFAULT_ZERO);
            resetProgress();
        }
    }

    @Override
    public final void onMessage(String path) {
        Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "resultFromEraser: path ".concat(path));
        if (outputImageView != null && !path.isEmpty()) {
            imageLoader.loadBitmap(path,
                    new ImageLoadListener5(5, this, path),
                    new ImageResourceTarget(13),
                    LoadPriority.IMMEDIATE
            );
        } else {
            showError(getResources().getString(StringResources.obBgRemoverErrorEraserEmptyImage));
        }
    }

    /**
     * Forwards a message to the config listener's onSharedTransition, with the back button as the
     * anchor view. It is dropped without notice when the activity is not alive, the listener or
     * back button is null, or the message is null or empty.
     */
    public final void showError(String message) {
        if (ContextUtils.isAlive(this) && BgRemoverConfig.getInstance().listener != null && backButton != null && message != null && !message.isEmpty())
            BgRemoverConfig.getInstance().listener.onSharedTransition(this, backButton, null, message);
    }

    /**
     * Chooses the file to upload, with 1,000,000 bytes as the limit. A larger input is compressed
     * the first time and the stored compressed path is reused afterwards. A smaller input sends
     * the compressed path if one exists, otherwise the original. For example, a 2,500,000-byte
     * input with no compressed path calls compressImage with required set to true; a 400,000-byte
     * input goes straight to removeBackground.
     */
    public final void startProcessing() {
        if (ContextUtils.isAlive(this) && BgRemoverConfig.getInstance() != null) {

            String imagePathTemp = inputImagePath;
            String basePath = ImageFileHelper.imageBasePath;
            // File.length returns 0 for a missing file, so a path that does not exist takes the
            // small-file branch.
            if (new File(imagePathTemp).length() > 1000000) {
                if (compressedImagePath.isEmpty()) {
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "first time compression ");
                    compressImage(ImageFileHelper.getFile(inputImagePath), ImageFileHelper.getCompressFlag(inputImagePath), true);
                } else {
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "reuse compression image ");
                    removeBackground(compressedImagePath);
                }
            } else {
                String imagePath = "";
                if (!compressedImagePath.isEmpty()) {
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "reuse compression image ");
                    imagePath = compressedImagePath;
                } else {
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "no need of compression");
                    imagePath = inputImagePath;
                }
                if (imagePath != null && !imagePath.isEmpty())
                    removeBackground(imagePath);
            }
        }
    }

    /**
     * Compresses when the file is over 1,000,000 bytes or when required is true, and the result
     * arrives through the callback installed here. Otherwise the file is used as is: its path is
     * stored, the wait dialog is shown and initUi previews it. startProcessing and
     * removeBackground pass true, and onCreate passes false, so a small file opened from onCreate
     * skips compression. A null file does nothing.
     */
    public final void compressImage(File file, boolean isPng, boolean isCompressionRequired) {
        if (file != null) {

            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "compressImage: size - > " + file.length());

            if (file.length() > 1000000 || isCompressionRequired) {
                try {
                    // The compressor is a shared singleton. It is given this context, and its
                    // callback is replaced so that only this screen receives the result.
                    // DelegatingCallback2 variant 3 carries the required flag along.
                    DesignImageCompressor.getInstance().init(this);
                    DesignImageCompressor compressor = DesignImageCompressor.getInstance();
                    DelegatingCallback2 compressCallback = new DelegatingCallback2(3, this, isCompressionRequired);
                    if (compressor.callback != null) {
                        compressor.callback = null;
                    }
                    compressor.callbackMode = 1;
                    compressor.callback = compressCallback;
                    DesignImageCompressor.getInstance().compressImage(file, isPng, isCompressionRequired);
                } catch (Exception e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            } else {
                compressedImagePath = file.getAbsolutePath();
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "compressingImageProcessSuccess: compressImgPath " + compressedImagePath);
                if (!isCompressionRequired)
                    showProgressDialog(StringResources.obBgRemoverPleaseWaitProgressDialogText);
                initUi(compressedImagePath);

            }


        }
    }

    /**
     * Rejects a null or empty path by showing an error string and resetting to idle. A file over
     * 1,000,000 bytes is compressed again before upload. Without an access token in the config
     * title it calls loginAsGuest, and no upload is sent on this call. Otherwise it builds a
     * multipart request with the file under "image", a JSON body and a Bearer header. Success goes
     * to ObActionListener variant 0 and failure to CompositeListener variant 14 with the path.
     */
    public final void removeBackground(String imageToSend) {
        if (imageToSend != null && !imageToSend.isEmpty()) {

            String imagePathTemp = imageToSend;
            String basePath = ImageFileHelper.imageBasePath;

            if (new File(imagePathTemp).length() > 1000000) {
                compressImage(ImageFileHelper.getFile(imagePathTemp), ImageFileHelper.getCompressFlag(imagePathTemp), true);
            } else {
                String accessToken = BgRemoverConfig.getInstance().title;
                if (accessToken == null || accessToken.isEmpty()) {
                    loginAsGuest();
                } else {
                    String apiToCall = ServerConfig.baseUrl() + "/api/public/api/removeBg";
                    RemoveBgRequestBody removeBgRequestBody = new RemoveBgRequestBody();
                    // The application id is the config imageCount converted to text. Platform "1"
                    // and debug "0" are fixed values.
                    removeBgRequestBody.setApplicationId(String.valueOf(BgRemoverConfig.getInstance().imageCount));
                    removeBgRequestBody.setUserPlatform("1");
                    removeBgRequestBody.setIsDebug("0");

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer ".concat(accessToken));

                    switch (subjectType) {
                        case 0:
                            removeBgRequestBody.setIsHuman("1");
                            break;
                        case 1:
                            removeBgRequestBody.setIsHuman("0");
                            break;
                    }
                    if (gson == null)
                        gson = new Gson();
                    String jsonString = gson.toJson(removeBgRequestBody);
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", " API_TO_CALL: " + String.format("%s\tRequest: \n%s", apiToCall, jsonString));

                    File videoOrImageFile = ImageFileHelper.getFile(imageToSend);

                    // Success is parsed as ImageUploadResponse. The error listener receives
                    // imageToSend so a failed upload can be tied back to the file that was sent.
                    Request request = new MultipartUploadRequest(
                            apiToCall,
                            "image",
                            videoOrImageFile,
                            jsonString,
                            ImageUploadResponse.class,
                            headers,
                            new ObActionListener(this, 0),
                            new CompositeListener(14, this, imageToSend)
                    );
                    // The request is tagged with its own URL so that the back button and onDestroy
                    // can cancel it with cancelAll on the same string.
                    request.setTag(apiToCall);
                    request.setShouldCache(false);
                    // DefaultRetryPolicy(60000, 1, 1.0f) allows one retry. After each attempt the
                    // timeout grows by timeout times the multiplier, so the retry waits 120 s and
                    // a request can take up to about 180 s in total.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

                    TaggedHolder2.getInstance(this).addRequest(request);

                }
            }
        } else {
            showError(getResources().getString(StringResources.obBgRemoverErrorNoInternetConnectionText));
            resetToStart();
            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "input image path empty or null");
        }
    }

    /**
     * Sends the JSON text {} to the guest login endpoint and parses the reply as
     * GuestLoginResponse. ObActionListener variant 1 handles success and variant 2 handles errors.
     * The request has no tag, so the cancelAll calls on the removeBg URL do not cancel it. Nothing
     * is sent while the activity is not alive.
     */
    public final void loginAsGuest() {

        if (ContextUtils.isAlive(this)) {
            String apiToCall = ServerConfig.baseUrl() + "/api/public/api/doLoginForGuest";

            String jsonString = "{}";

            Request request = new GsonRequest2(apiToCall, jsonString, GuestLoginResponse.class, null, new ObActionListener(this, 1),
                    new ObActionListener(this, 2));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            TaggedHolder2.getInstance(this).addRequest(request);
        }
    }

    /**
     * Changes only the look of the two type buttons; the caller sets subjectType. true fills the
     * object button and clears the human one; false does the reverse.
     */
    public final void selectSubjectType(boolean selectObjectType) {

        if (selectObjectType) {
            if (humanTypeButton != null) {
                humanTypeButton.setBackgroundColor(getResources().getColor(ColorResources.obBgRemoverDefaultTransparent));
                humanTypeButton.setTextColor(getResources().getColor(ColorResources.obBgUnSelectedTextColor));
            }
            if (objectTypeButton != null) {
                objectTypeButton.setBackground(ResourceCompat.getDrawable(this, com.bg.socialcardmaker.R.drawable.ob_bg_remover_fill_rounded_object));
                objectTypeButton.setTextColor(getResources().getColor(ColorResources.obBgSelectedTextColor));
            }
        } else {
            if (objectTypeButton != null) {
                objectTypeButton.setBackgroundColor(getResources().getColor(ColorResources.obBgRemoverDefaultTransparent));
                objectTypeButton.setTextColor(getResources().getColor(ColorResources.obBgUnSelectedTextColor));
            }
            if (humanTypeButton != null) {
                humanTypeButton.setBackground(ResourceCompat.getDrawable(this, com.bg.socialcardmaker.R.drawable.ob_bg_remover_fill_rounded_human));
                humanTypeButton.setTextColor(getResources().getColor(ColorResources.obBgSelectedTextColor));
            }
        }
    }

    /**
     * Needs a drawable in the output view, so it has no effect before a result is shown. It shows
     * the wait dialog and runs BgRemovalTask on resultBitmap: variant 2 for EXTERNAL storage, kept
     * in saveTask, and variant 1 otherwise.
     */
    public final void saveToGallery() {

        if (ContextUtils.isAlive(this)) {
            if (outputImageView != null && outputImageView.getDrawable() != null) {

                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "saveToGallery: imgOutput > " + outputImageView);

                showProgressDialog(StringResources.obBgRemoverPleaseWaitProgressDialogText);
                if (BgRemoverConfig.getInstance().storageType == StorageLocation.EXTERNAL) {
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "saveToGallery: EXTERNAL > ");
                    if (resultBitmap != null) {
                        saveTask = new BgRemovalTask(this, 2);
                        saveTask.execute(resultBitmap);
                    }
                } else {
                    Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "saveToGallery: Internal > ");
                    if (resultBitmap != null) {
                        new BgRemovalTask(this, 1).execute(resultBitmap);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View view) {

        // Reset cancels pending progress posts and clears the retry and first-time flags before
        // returning to idle. growAnimation restores the input image to full scale in case it was
        // shrunk. compressedImagePath is kept, so the next start reuses the compressed file.
        if (view.getId() == IdResources.btnResetMain) {
            if (resultListener != null)
                AppUtils.logClickEvent("btn_reset", "", resultListener);
            if (proLabel != null)
                proLabel.setVisibility(View.GONE);
            if (saveTextView != null) {
                saveTextView.setEnabled(false);
                saveTextView.setBackgroundResource(com.bg.socialcardmaker.R.drawable.ob_bg_remove_save_unselect);
                saveTextView.setTextColor(getResources().getColor(ColorResources.obBgRemoverDisableTextColor));
            }

            resetProgress();
            isRetryPending = false;
            firstTimeOpened = false;
            if (inputImageView != null)
                inputImageView.startAnimation(this.growAnimation);
            changeOptLayouts(0);

        } else if (view.getId() == IdResources.btnInfoMain) {
            // Opens the tablet or phone variant of the info activity, depending on
            // ContextUtils.isTablet.
            startActivity(
                    new Intent(this,
                            ContextUtils.isTablet(this) ? ObBgRemoverInfoActivityTab.class : ObBgRemoverInfoActivity.class));

            if (resultListener != null)
                AppUtils.logClickEvent("how_to_capture_img", "", resultListener);

        } else if (view.getId() == IdResources.btnSaveMain) {

            // Saving is allowed when crop is enabled, or when crop is off and the first-open flag
            // is false. Otherwise onFragmentShown is called with the config message instead. If
            // the config or session manager is missing, the screen simply finishes.
            if (resultListener != null) {
                AppUtils.logClickEvent("bg_remover_save", "", resultListener);
                AppUtils.logOpenEvent("ai_bg_remove_image_saved", resultListener);
            }
            if (BgRemoverConfig.getInstance() != null && ObFontSessionManager.getInstance() != null) {
                if (BgRemoverConfig.getInstance().enableCrop || (!BgRemoverConfig.getInstance().enableCrop && !ObFontSessionManager.getInstance().isLibraryOpenedFirstTime())) {
                    saveToGallery();
                } else {
                    if (ContextUtils.isAlive(this))
                        if (resultListener != null)
                            resultListener.onFragmentShown(this, BgRemoverConfig.getInstance().message);
                }
            } else {
                finish();
            }
        } else if (view.getId() == IdResources.typeObjectBtnMain) {

            // The subject type must be set here, before the upload, because removeBackground reads
            // it when it builds the request body.
            subjectType = 1;
            selectSubjectType(true);

        } else if (view.getId() == IdResources.typeHumanBtnMain) {


            subjectType = 0;
            selectSubjectType(false);

        } else if (view.getId() == IdResources.btnRefineEdgesMain) {
            if (resultListener != null)
                AppUtils.logClickEvent("btn_refine_edges", "", resultListener);
            if (resultListener != null && ContextUtils.isAlive(this)) {
                if (BgRemoverConfig.getInstance() != null) {
                    // Hands the config description path to onPageEvent and stores this activity in
                    // the config's analytics field.
                    resultListener.onPageEvent(BgRemoverConfig.getInstance().description);
                    BgRemoverConfig.getInstance().analytics = this;
                }
            }

        } else if (view.getId() == IdResources.btnMessageMain) {

            if (resultListener != null && BgRemoverConfig.getInstance() != null) {

                if (ContextUtils.isAlive(this)) {
                    // The feedback event carries the config's selectedIndex only when
                    // firstTimeOpened is true, and -1 otherwise.
                    if (firstTimeOpened) {
                        resultListener.onIndexEvent(BgRemoverConfig.getInstance().selectedIndex, "");
                    } else {
                        resultListener.onIndexEvent(-1, "");
                    }
                    if (resultListener != null)
                        AppUtils.logClickEvent("submit_feedback", "", resultListener);
                }
            }
        } else if (view.getId() == IdResources.helpBtnMain) {

            // Builds the help dialog with no title and a transparent background. On tablets its
            // width is half the display width in landscape and 0.7 of it in portrait; for example,
            // 1600 px in landscape gives 800 px. On phones, setLayout(-1, -2) means MATCH_PARENT
            // width and WRAP_CONTENT height.
            if (ContextUtils.isAlive(this)) {
                Dialog dialog = new HelpDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                if (ContextUtils.isTablet(this)) {
                    DisplayMetrics displayMetrics2 = this.displayMetrics;
                    if (!(display == null || displayMetrics2 == null)) {
                        WindowManager.LayoutParams layoutParams = this.windowParams;
                        if (!(layoutParams == null || window == null || window.getAttributes() == null)) {
                            boolean isTablet = ContextUtils.isTablet(this);
                            display.getMetrics(displayMetrics2);
                            layoutParams.copyFrom(window.getAttributes());
                            float widthFraction = 0.0f;
                            if (isTablet) {
                                widthFraction = ContextUtils.isLandscape(this) ? 0.5f : 0.7f;
                            }
                            layoutParams.width = (int) (widthFraction * displayMetrics2.widthPixels);
                            window.setAttributes(layoutParams);
                        }
                    }
                } else if (window != null) {
                    window.setLayout(-1, -2);
                }
                dialog.show();
            }

            if (resultListener != null)
                AppUtils.logClickEvent("how_to_optimization", "", resultListener);

        } else if (view.getId() == IdResources.btnBackMain) {
            // Cancels every queued request tagged with the removeBg URL before finishing, so a
            // late upload response is not delivered to a finished screen.
            TaggedHolder2.getInstance(this).createRequestQueue().cancelAll(ServerConfig.baseUrl() + "/api/public/api/removeBg");
            finish();

        } else if (view.getId() == IdResources.txtSaveMain) {
            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onClick: btnDoneMain" + BgRemoverConfig.getInstance().subtitle);
            if (resultListener != null) {
                AppUtils.logClickEvent("bg_remover_save", "", resultListener);
                AppUtils.logOpenEvent("ai_bg_remove_image_saved", resultListener);
            }

            if (BgRemoverConfig.getInstance() != null && ObFontSessionManager.getInstance() != null) {
                // Same save decision as the save button layout; the two controls behave
                // identically.
                if (BgRemoverConfig.getInstance().enableCrop || (!BgRemoverConfig.getInstance().enableCrop && !ObFontSessionManager.getInstance().isLibraryOpenedFirstTime())) {
                    saveToGallery();
                } else {
                    if (ContextUtils.isAlive(this))
                        if (resultListener != null)
                            resultListener.onFragmentShown(this, BgRemoverConfig.getInstance().message);
                }
            } else {
                finish();
            }
        } else if (view.getId() == IdResources.btnStartOptMain) {
            if (subjectType == 0) {
                if (resultListener != null)
                    AppUtils.logClickEvent("btn_remove_background", "human", resultListener);
            } else {
                if (resultListener != null)
                    AppUtils.logClickEvent("btn_remove_background", "object", resultListener);
            }

            // The event is logged before the empty-path check, so a tap with no image is still
            // recorded before the screen finishes.
            if (inputImagePath == null || inputImagePath.isEmpty()) {

                if (resultListener != null)
                    resultListener.onNameEvent(getResources().getString(StringResources.obBgRemoverErrorNoImage));

                finish();
                return;
            }
            if (resultListener != null)
                AppUtils.logOpenEvent("ai_bg_remove_generate_btn_click", resultListener);

            // A server path has not been downloaded yet, so the tap reloads it from the server
            // instead of starting an upload.
            if (ImageFileHelper.isServerPath(inputImagePath)) {
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onClick: btnStartOptMain 0 again find server path 2nd time");
                reloadInputFromServer();

            } else {
                Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onClick: btnStartOptMain 1 ");

                // resetProgress sets the bar to 0 first, which makes updateProgress(false) take
                // its starting branch. changeOptLayouts(1) runs before it so the processing layout
                // is visible when the scan line starts.
                resetProgress();
                if (canStart) {
                    isRetryPending = false;
                    firstTimeOpened = false;
                    canStart = false;
                    changeOptLayouts(1);
                    updateProgress(false);
                    startProcessing();
                }

            }
        } else if (view.getId() == IdResources.layoutRetryMain) {

            // Retry repeats the start sequence but skips the canStart gate and the server-path
            // check, and it hides the retry layout first.
            resetProgress();
            isRetryPending = false;

            firstTimeOpened = false;
            canStart = false;
            if (retryLayout != null)
                retryLayout.setVisibility(View.GONE);
            changeOptLayouts(1);
            updateProgress(false);
            startProcessing();
        } else if (view.getId() == IdResources.layoutOutputRetryMain) {

            Logger4.info("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "click for reload image ");
            // Hides the output retry layout and asks reloadOutputImage to load the config
            // description path again.
            if (outputRetryLayout != null)
                outputRetryLayout.setVisibility(View.GONE);
            reloadOutputImage();
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.ob_bg_remover_activity_main);

            // The display is cached for sizing the dialogs; when it stays null, neither dialog is
            // resized.
            if (getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                display = getWindowManager().getDefaultDisplay();

            }

        imageLoader = new ImageLoader3(this);
        getFileManager();

        // binding XML object with Java
        toolbarParentView = findViewById(IdResources.toolbarParentView);
        rootParentView = findViewById(IdResources.rootParentView);

        // banner ad view
        bannerAdView = findViewById(IdResources.bannerAdView);

        // image view
        outputImageView = findViewById(IdResources.outputImageMain);
        inputImageView = findViewById(IdResources.inputImageMain);

        // types load view
        humanTypeButton = findViewById(IdResources.typeHumanBtnMain);

        objectTypeButton = findViewById(IdResources.typeObjectBtnMain);
        helpButton = findViewById(IdResources.helpBtnMain);

        // processing state view
        beforeOptLayout = findViewById(IdResources.beforeOptLayoutMain);
        afterOptLayout = findViewById(IdResources.afterOptLayoutMain);
        processingLayout = findViewById(IdResources.processingLayoutMain);

        // buttons display view
        backButton = findViewById(IdResources.btnBackMain);
        saveButtonLayout = findViewById(IdResources.btnSaveMain);
        resetButtonLayout = findViewById(IdResources.btnResetMain);
        startOptButtonLayout = findViewById(IdResources.btnStartOptMain);
        messageButton = findViewById(IdResources.btnMessageMain);
        infoButton = findViewById(IdResources.btnInfoMain);

        refineEdgesLayout = findViewById(IdResources.btnRefineEdgesMain);
        redTransparentBackground = findViewById(IdResources.redTransparentBackgroundMain);

        // progress bar view
        saveTextView = findViewById(IdResources.txtSaveMain);
        progressBar = findViewById(IdResources.progressBarMain);
        progressTextView = findViewById(IdResources.progressBarTextMain);

        // retry
        retryLayout = findViewById(IdResources.layoutRetryMain);
        outputRetryLayout = findViewById(IdResources.layoutOutputRetryMain);
        lineView = findViewById(IdResources.viewLineMain);

        cardView = findViewById(IdResources.myCardViewMain);
        proLabel = findViewById(IdResources.proLabelMain);

        // Attaches a window-insets listener to the root view through MultiplexedCallback variant
        // 5.
        MultiListener.getFirstInstance().bindInsetsListener(rootParentView, new MultiplexedCallback(this, 5));

        // This return happens before any click listener is registered, so an aborted screen has no
        // working buttons.
        if (BgRemoverConfig.getInstance() == null || ObFontSessionManager.getInstance() == null || BgRemoverConfig.getInstance().listener == null) {
            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onCreate: library doesn't init properly. - > ");
            finish();
            return;
        }

        resultListener = BgRemoverConfig.getInstance().listener;
        if (resultListener != null)
            AppUtils.logOpenEvent("ai_bg_remove_open", resultListener);

        tempPath = new StringBuffer().append(getFileManager().getInternalFilesPath()).append(File.separator).append("TempBgRemoval");

        // Deletes a directory left at the temp path from an earlier session before any new work
        // starts.
        if (getFileManager().fileExists(new String(tempPath)))
            getFileManager().deleteDirectory(new String(tempPath));

        input_path_extraction_process:
        {
            String subtitle = BgRemoverConfig.getInstance().subtitle;
            String imageBasePath3 = ImageFileHelper.imageBasePath;
            if (subtitle != null && subtitle.length() != 0) {
                if (subtitle.startsWith("file://")) {
                    subtitle = subtitle.replace("file://", "");
                }
                inputImagePath = subtitle;
                break input_path_extraction_process;
            }
            inputImagePath = "";
        }

        // The idle state is set before any image load, so the start button is shown while the wait
        // dialog runs.
        changeOptLayouts(DEFAULT_ZERO);
        resetProgress();

        // With crop enabled the banner is hidden; otherwise an adaptive banner is loaded into
        // bannerAdView with position BOTH.
        if (BgRemoverConfig.getInstance().enableCrop) {
            if (bannerAdView != null)
                bannerAdView.setVisibility(View.GONE);
        } else {
            if (bannerAdView != null && AdManager.getInstance() != null) {
                if (!BgRemoverConfig.getInstance().enableCrop) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, this, BannerPosition.BOTH);
                }
            }
        }

        if (inputImagePath != null && inputImagePath.length() > 0) {

            Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onCreate: IMG_PATH  - > " + inputImagePath);

            // An existing local file is passed to compressImage with required set to false, so a
            // file of 1,000,000 bytes or less goes straight to initUi. A server path is loaded
            // from the server instead. Anything else reports the no-image message and finishes.
            if (ImageFileHelper.isLocalPath(inputImagePath) && ImageFileHelper.fileExists(inputImagePath)) {
                showProgressDialog(StringResources.obBgRemoverPleaseWaitProgressDialogText);
                compressImage(ImageFileHelper.getFile(inputImagePath), ImageFileHelper.getCompressFlag(inputImagePath), false);
            } else if (ImageFileHelper.isServerPath(inputImagePath)) {
                showProgressDialog(StringResources.obBgRemoverPleaseWaitProgressDialogText);
                reloadInputFromServer();
            } else {
                dismissProgressDialog();
                if (resultListener != null)
                    resultListener.onNameEvent(getResources().getString(StringResources.obBgRemoverErrorNoImage));
                finish();
            }
        } else {
            dismissProgressDialog();
            if (resultListener != null)
                resultListener.onNameEvent(getResources().getString(StringResources.obBgRemoverErrorNoImage));
            finish();
        }
        first_time_opened_bottom_sheet:
        {
            // The first-time sheet appears only when crop is off and the first-open flag is false.
            // Any Throwable raised while building it is printed and the rest of onCreate
            // continues.
            if (!BgRemoverConfig.getInstance().enableCrop && !ObFontSessionManager.getInstance().isLibraryOpenedFirstTime()) {


                try {
                    if (firstTimeDialog != null) {
                        if (firstTimeDialog.isShowing()) {
                            break first_time_opened_bottom_sheet;
                        }
                    }

                    if (ContextUtils.isAlive(this)) {
                        View myView = LayoutInflater.from(this).inflate(LayoutResources.ob_bg_remove_first_time_user, null);

                        LinearLayout withBannerBtn = myView.findViewById(IdResources.btnPurchase);
                        MaterialButton continueBtn = myView.findViewById(IdResources.btnClose);
                        RelativeLayout withoutBannerBtn = myView.findViewById(IdResources.btnFreeRemovalFirstTimeSheet);

                        TextView txtTerms = myView.findViewById(IdResources.txtTerms);

                        TextView txtFirstFreeTitle = myView.findViewById(IdResources.txtFirstFree);
                        if (txtFirstFreeTitle != null) {
                            txtFirstFreeTitle.setSelected(true);
                        }

                        String text_00 = getString(StringResources.obBgRemoverBottomSheetFirstDetails);
                        SpannableString spannableString = new SpannableString(text_00);
                        // The note text is colored red inside the details text. For example,
                        // details "abc NOTE xyz" with note "NOTE" gives a span from 4 to 8. If the
                        // note is not found, indexOf returns -1, setSpan throws, and the catch
                        // shows the plain text instead.
                        if (spannableString.length() > 0) {
                            String text_01 = getString(StringResources.obBgRemoverBottomSheetFirstNoteText);
                            try {
                                spannableString.setSpan(
                                        new ForegroundColorSpan(Color.RED),
                                        text_00.indexOf(text_01),
                                        text_00.indexOf(text_01) + text_01.length(),
                                        0);
                                txtTerms.setText(spannableString);
                            } catch (Exception e) {
                                txtTerms.setText(text_00);
                                e.printStackTrace();
                            }
                        } else {
                            txtTerms.setText(text_00);
                        }

                        AlertDialogBuilder builder = new AlertDialogBuilder(this);
                        builder.setView(myView);
                        firstTimeDialog = builder.create();

                        if (ContextUtils.isAlive(this)) {
                            Window window = firstTimeDialog.getWindow();
                            DisplayMetrics displayMetrics = this.displayMetrics;
                            if (!(display == null || displayMetrics == null)) {
                                WindowManager.LayoutParams layoutParams = this.windowParams;
                                if (!(layoutParams == null || firstTimeDialog == null || window == null || window.getAttributes() == null)) {
                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    // The dialog is shown before its window attributes are copied,
                                    // and only then is the width changed. On tablets the width is
                                    // 0.3 of the display in landscape and 0.5 in portrait; for
                                    // example, a 2000 px landscape display gives 600 px. On phones
                                    // the default window width is kept, so the 1.0 fraction is not
                                    // applied.
                                    firstTimeDialog.setCanceledOnTouchOutside(false);
                                    firstTimeDialog.show();
                                    display.getMetrics(displayMetrics);
                                    layoutParams.copyFrom(window.getAttributes());
                                    float widthFraction = 1.0f;
                                    if (ContextUtils.isTablet(this)) {
                                        if (ContextUtils.isLandscape(this)) {
                                            widthFraction = 0.3f;
                                        } else {
                                            widthFraction = 0.5f;
                                        }
                                        layoutParams.width = (int) (widthFraction * displayMetrics.widthPixels);
                                        window.setAttributes(layoutParams);
                                    }
                                }
                            }
                        }

                        // The three sheet buttons are handled by TabClickListener variants 0, 1
                        // and 2.
                        continueBtn.setOnClickListener(new TabClickListener(this, 0));
                        withBannerBtn.setOnClickListener(new TabClickListener(this, 1));
                        withoutBannerBtn.setOnClickListener(new TabClickListener(this, 2));

                    }


                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Both line animations and both red-layer animations come from XML but run for 1500 ms
        // whatever duration the XML sets.
        lineAnimation = AnimationUtils.loadAnimation(this, AnimResources.ob_bg_remover_line);
        lineAnimation.setDuration(1500);

        lineAnimationAlt = AnimationUtils.loadAnimation(this, AnimResources.ob_bg_remover_line);
        lineAnimationAlt.setDuration(1500);

        redLayerUpwardAnimation = AnimationUtils.loadAnimation(this, AnimResources.ob_bg_remover_red_layer_upward);
        redLayerUpwardAnimation.setDuration(1500);

        redLayerDownwardAnimation = AnimationUtils.loadAnimation(this, AnimResources.ob_bg_remover_red_layer_downward);
        redLayerDownwardAnimation.setDuration(1500);

        // Scales around the view centre (pivot 0.5 of its own size) from full size down to
        // nothing.
        shrinkAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setFillEnabled(true);
        shrinkAnimation.setFillAfter(true);
        shrinkAnimation.setDuration(1L);
        growAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnimation.setFillEnabled(true);
        growAnimation.setFillAfter(true);
        growAnimation.setDuration(1L);

        // Click listeners are registered only after all state is set up, so no click can reach
        // onClick before the input path and animations exist.
        if (resetButtonLayout != null)
            resetButtonLayout.setOnClickListener(this);
        if (outputRetryLayout != null)
            outputRetryLayout.setOnClickListener(this);
        if (infoButton != null)
            infoButton.setOnClickListener(this);
        if (saveButtonLayout != null)
            saveButtonLayout.setOnClickListener(this);
        if (objectTypeButton != null)
            objectTypeButton.setOnClickListener(this);
        if (refineEdgesLayout != null)
            refineEdgesLayout.setOnClickListener(this);
        if (messageButton != null)
            messageButton.setOnClickListener(this);
        if (retryLayout != null)
            retryLayout.setOnClickListener(this);
        if (humanTypeButton != null)
            humanTypeButton.setOnClickListener(this);
        if (startOptButtonLayout != null)
            startOptButtonLayout.setOnClickListener(this);
        if (helpButton != null)
            helpButton.setOnClickListener(this);
        if (backButton != null)
            backButton.setOnClickListener(this);
        if (saveTextView != null)
            saveTextView.setOnClickListener(this);

        // ObAnimationListener variants 0, 1 and 2 receive the events of the line, upward and
        // downward animations.
        if (lineAnimation != null)
            lineAnimation.setAnimationListener(new ObAnimationListener(this, 0));
        if (redLayerUpwardAnimation != null)
            redLayerUpwardAnimation.setAnimationListener(new ObAnimationListener(this, 1));
        if (redLayerDownwardAnimation != null)
            redLayerDownwardAnimation.setAnimationListener(new ObAnimationListener(this, 2));
    }

    /**
     * Creates the FileUtils2 instance on first use and returns the same instance afterwards;
     * onCreate calls it before it needs the temp path.
     */
    public final FileUtils2 getFileManager() {
        if (fileManager == null) {
            fileManager = new FileUtils2(this);
        }
        return fileManager;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger4.debug("com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab", "onDestroy: ");
        TaggedHolder2.getInstance(this).createRequestQueue().cancelAll(ServerConfig.baseUrl() + "/api/public/api/removeBg");

        if (gson != null) gson = null;
        if (imageLoader != null) imageLoader = null;

        if (compressedImagePath != null) compressedImagePath = null;
        resetProgress();
        if (secondHandler != null) secondHandler = null;
        if (thirdHandler != null) thirdHandler = null;
        if (firstHandler != null) firstHandler = null;
        if (stage3Runnable != null) stage3Runnable = null;
        if (stage2Runnable != null) stage2Runnable = null;
        if (stage1Runnable != null) stage1Runnable = null;
        if (beforeOptLayout != null) {
            // removeAllViews detaches each layout's children before the field is cleared.
            beforeOptLayout.removeAllViews();
            beforeOptLayout = null;
        }
        if (outputRetryLayout != null) {
            outputRetryLayout.removeAllViews();
            outputRetryLayout = null;
        }
        if (processingLayout != null) {
            processingLayout.removeAllViews();
            processingLayout = null;
        }
        if (afterOptLayout != null) {
            afterOptLayout.removeAllViews();
            afterOptLayout = null;
        }
        if (retryLayout != null) {
            retryLayout.removeAllViews();
            retryLayout = null;
        }
        if (resetButtonLayout != null) {
            resetButtonLayout.removeAllViews();
            resetButtonLayout = null;
        }
        if (saveButtonLayout != null) {
            saveButtonLayout.removeAllViews();
            saveButtonLayout = null;
        }
        if (startOptButtonLayout != null) {
            startOptButtonLayout.removeAllViews();
            startOptButtonLayout = null;
        }
        if (inputImageView != null) inputImageView = null;
        if (backButton != null) backButton = null;
        if (refineEdgesLayout != null) {
            refineEdgesLayout.removeAllViews();
            refineEdgesLayout = null;
        }
        if (outputImageView != null) outputImageView = null;
        if (helpButton != null) helpButton = null;
        if (messageButton != null) messageButton = null;
        if (infoButton != null) infoButton = null;
        if (cardView != null) cardView = null;
        if (lineView != null) {
            lineView.clearAnimation();
            lineView = null;
        }
        if (redTransparentBackground != null) {
            redTransparentBackground.clearAnimation();
            redTransparentBackground = null;
        }
        if (humanTypeButton != null) humanTypeButton = null;
        if (objectTypeButton != null) objectTypeButton = null;
        if (progressTextView != null) progressTextView = null;
        if (saveTextView != null) saveTextView = null;

        if (proLabel != null) proLabel = null;

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (firstTimeDialog != null) {
            firstTimeDialog.dismiss();
            firstTimeDialog = null;
        }
        if (progressBar != null) progressBar = null;
        if (resultListener != null) resultListener = null;
        if (saveTask != null) saveTask = null;
        if (lineAnimationAlt != null) {
            lineAnimationAlt.cancel();
            lineAnimationAlt = null;
        }
        if (lineAnimation != null) {
            lineAnimation.cancel();
            lineAnimation = null;
        }
        if (redLayerUpwardAnimation != null) {
            redLayerUpwardAnimation.cancel();
            redLayerUpwardAnimation = null;
        }
        if (redLayerDownwardAnimation != null) {
            redLayerDownwardAnimation.cancel();
            redLayerDownwardAnimation = null;
        }
        if (shrinkAnimation != null) {
            shrinkAnimation.cancel();
            shrinkAnimation = null;
        }
        if (growAnimation != null) {
            growAnimation.cancel();
            growAnimation = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();


        if (ObFontSessionManager.getInstance() != null && proLabel != null) {
            if (BgRemoverConfig.getInstance().enableCrop) {
                if (bannerAdView != null)
                    bannerAdView.setVisibility(View.GONE);
                proLabel.setVisibility(View.GONE);
            } else if (!ObFontSessionManager.getInstance().isLibraryOpenedFirstTime()) {
                proLabel.setVisibility(View.GONE);
            }
        }
    }
}
