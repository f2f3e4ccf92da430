/*
 * Shows one image full screen with zoom, read from the "img_path" intent extra, together with a
 * banner ad. onCreate binds the views, reads the extras, starts the banner through the helper and
 * sends the path to loadImage, where Glide decodes a bitmap for the scale view and then hides the
 * spinner. onResume hides the ad container when the app state reports an ad-free purchase and
 * resumes the AdView; onPause pauses it. onDestroy clears views before the ad and field state, so
 * a bitmap that arrives late meets null views and is ignored.
 */
package com.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bg.socialcardmaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdView;

import unnamed.BannerAdHelper;
import unnamed.FileUtils;
import unnamed.AppStateStore;

public class FullScreenActivityPortrait extends AppCompatActivity {


    private LinearLayout rootView;
    private ImageView closeButton;
    private SubsamplingScaleImageView finalImage;
    private ProgressBar progressBar;
    private AdView adView;

    private BannerAdHelper bannerLoader;
    private FrameLayout adContainer;

    /**
     * Static, so a single value is shared by all instances of this class.
     */
    private static String logTag = "FullScreenActivityPortrait";

    private String imagePath;
    /**
     * Taken from the "orientation" extra with 1 as default; in this class it is only logged and
     * then reset.
     */
    private int orientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        rootView = (LinearLayout) findViewById(R.id.rootView);
        finalImage = (SubsamplingScaleImageView) findViewById(R.id.finalImg);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        closeButton = (ImageView) findViewById(R.id.btnClose);

        Intent intent = getIntent();

        if (intent != null) {
            // Null if the extra is missing; the later check on the path handles null and empty
            // alike.
            imagePath = intent.getStringExtra("img_path");
            orientation = intent.getIntExtra("orientation", 1);
            Log.e(logTag , "ori_type : " + orientation);
            Log.e(logTag , "URL : " + imagePath);
        }

        bannerLoader = new BannerAdHelper(this);
        adContainer = findViewById(R.id.adView_F);
        // Created in code instead of from the layout and given to the helper along with the
        // container and the ad unit string.
        adView = new AdView(this);

        if (bannerLoader != null) {
            bannerLoader.loadAdaptiveBanner(adContainer, adView, this, getString(R.string.banner_ad1));
        }

        // Without a path nothing loads, so the spinner is hidden here to avoid an endless progress
        // display.
        if (imagePath != null && !imagePath.isEmpty()) {
            // Only local paths are resolved; remote URLs are loaded as they are
            if (!imagePath.startsWith("http") && !imagePath.startsWith("https"))
                imagePath = FileUtils.normalizeUri(imagePath);
            loadImage();
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // finish closes the activity and so triggers onDestroy and the release steps.
        closeButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tested on each resume, not only at creation, so a change in ad-free state takes effect
        // when the screen returns.
        if (
                AppStateStore.getInstance().isPurchasedAdFree()) {
            hideAd();
        }

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {

        // Paused before super.onPause, mirroring onResume, which resumes the ad after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "onDestroy()");
        // Views are cleared first so a late Glide callback sees null fields; releaseResources then
        // destroys and clears the ad.
        releaseViews();
        releaseResources();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * imagePath here is either an http(s) URL or the result of normalizeUri.
     */
    private void loadImage() {
        // Tied to the application context, so the request outlives this activity and may complete
        // after onDestroy.
        Glide.with(getApplicationContext()).asBitmap().load(imagePath)
                .placeholder(R.drawable.app_img_loader)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // After releaseViews both fields are null and a late bitmap is dropped;
                        // otherwise zoom is limited to 5x and a double tap zooms to 2x.
                        if ((finalImage != null) && (progressBar != null)) {
                            finalImage.setZoomEnabled(true);
                            finalImage.setMaxScale(5.0f);
                            finalImage.setDoubleTapZoomScale(2);
                            finalImage.setImage(ImageSource.bitmap(resource));
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                });

    }

    private void hideAd() {
        // Hides only the container; the AdView in it still gets pause, resume and destroy.
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Drops view references and the close listener, and removes the root layout's children.
     */
    private void releaseViews() {

        if (progressBar != null) {
            progressBar = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (finalImage != null) {
            finalImage = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    /**
     * Clears the helper, destroys and nulls the ad, and resets the extras; orientation becomes 0,
     * not its intent default of 1.
     */
    private void releaseResources() {
        if (bannerLoader != null) {
            bannerLoader = null;
        }

        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (logTag != null) {
            logTag = null;
        }

        if (imagePath != null) {
            imagePath = null;
        }

        if (orientation != 0) {
            orientation = 0;
        }

    }

}
