/*
 * Shows native ads inside a FrameLayout, putting an in-house advertisement in place first and a
 * live ad-network ad over it when one is loaded. refreshAd inflates a house layout and fills it
 * with a randomly chosen entry from AdManager's advertise list. If nativeAds holds any live ads,
 * it then replaces that layout with one through displayLiveNative, preferring the index at the
 * head of recentlyUpdated and otherwise picking at random. It ends with requestNewNativeAd, which
 * loads another ad through the shared adLoaderBuilder while recentlyUpdated holds fewer than three
 * indexes. The activity field must be set before any view is inflated or image loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talrono.obinhouseads.core.home_advertise.ObAdsAdvertise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class NativeAdManager {

    private static final String TAG = "NativeAdHandler";

    /**
     * Host activity, used for inflating layouts, loading images and checking connectivity, and
     * returned by getActivity.
     */
    public Activity activity;
    /**
     * Loaded live NativeAd objects, indexed by the integers held in recentlyUpdated; read but
     * never modified here.
     */
    public ArrayList nativeAds;
    /**
     * Queue of Integer indexes into nativeAds: refreshAd shows and removes the head entry, and
     * requestNewNativeAd only loads more while it holds fewer than three entries. While it is
     * null, no new ad is ever requested.
     */
    public ArrayList recentlyUpdated;
    /**
     * Shared loader builder that each request reconfigures with fresh listeners and options before
     * building; no request is made while it is null.
     */
    public AdLoader.Builder adLoaderBuilder;
    public static final int UNSET = 0;

    /**
     * Opens url in an external viewer. It does nothing when offline or when url is null or empty.
     * If no activity resolves the intent, or the resolved one is not exported, a long toast is
     * shown instead of launching. The manager argument is not read.
     */
    public static void openBrowser(NativeAdManager nativeAdManager, Activity activity, String url) {
        Logger4.log(TAG, " openBrowser : ");
        if (ConnectivityUtil.isConnected(activity) && url != null && url.length() > 0) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Resolving first keeps startActivity from being reached when no handler exists for
            // the URI.
            ActivityInfo ai = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());
            if (ai == null || !ai.exported) {
                Toast.makeText(activity, AdStrings.err_no_app_found, Toast.LENGTH_LONG).show();
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Inflates the large native template, binds nativeAd into it, makes it the only child of
     * nativeAdLayout and shows the layout. Any failure, including a null nativeAd reaching the
     * binding code, is caught and hides the layout instead.
     */
    public final void displayLiveNative(FrameLayout nativeAdLayout, NativeAd nativeAd) {

        Logger4.log(TAG, " displayLiveNative : ");

        try {

            boolean isInstalledApp;

            Logger4.log(TAG, " isInstallNativeAd : ");
            // True only for a non-null ad whose advertiser is null.
            isInstalledApp = nativeAd != null && nativeAd.getAdvertiser() == null;

            int showNativeAdTemplate;

            Logger4.log(TAG, " getNativeAdLayout : ");
            showNativeAdTemplate = isInstalledApp ? LayoutIds.ob_admob_ad_large_native : LayoutIds.ob_admob_ad_large_native;

            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(showNativeAdTemplate, null);

            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) adView.findViewById(ViewIds.shimmer_view_container);

            // The placeholder shimmer is stopped only when ads are disabled; otherwise it keeps
            // animating in the inflated view.
            if (shimmerFrameLayout != null && !AdManager.getInstance().isAdsEnabled()) {
                Logger4.log(TAG, " >>> displayLiveNative <<< : HideShimmer -> ");
                shimmerFrameLayout.hideShimmer();
            }

            Logger4.log(TAG, " populateNativeAds : ");
            if (isInstalledApp) {
                populateCommonUnifiedNativeAdView(nativeAd, adView);
            } else {
                populateCommonUnifiedNativeAdView(nativeAd, adView);
            }

            // Clearing first keeps exactly one ad view in the container, replacing any house ad
            // that refreshAd placed there earlier.
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);
            Logger4.log(TAG, " showNativeParentView : ");
            nativeAdLayout.setVisibility(View.VISIBLE);

        } catch (Throwable e) {
            hideNativeParentView(nativeAdLayout);
            e.printStackTrace();
        }
    }

    /**
     * Binds each asset of nativeAd to its view in adView by id. The layout must contain every
     * looked-up view, since they are dereferenced without null checks. Icon, price, store and
     * rating are shown when present and set to GONE when null.
     */
    public static void populateCommonUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        Logger4.log(TAG, " populateCommonUnifiedNativeAdView : ");

        MediaView mediaView = (MediaView) adView.findViewById(ViewIds.ad_media);

        // Media content is handed to the MediaView only for video ads; other ads leave it unset,
        // though the view is still registered below.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            Logger4.log(TAG, " populateCommonUnifiedNativeAdView : nativeAd hasVideoContent !!");
            mediaView.setMediaContent(nativeAd.getMediaContent());
        } else {
            Logger4.log(TAG, " populateCommonUnifiedNativeAdView : nativeAd has not VideoContent !!");
        }

        RelativeLayout layNativeLogo = (RelativeLayout) adView.findViewById(ViewIds.layNativeLogo);
        ProgressBar progressBar = (ProgressBar) adView.findViewById(ViewIds.progressBar);

        adView.setMediaView(mediaView);

        // Registering the asset views lets the ads SDK attribute clicks and impressions to them;
        // the text is filled in right after.
        adView.setHeadlineView(adView.findViewById(ViewIds.ad_text_headline));
        adView.setBodyView(adView.findViewById(ViewIds.ad_text_body));
        adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
        adView.setPriceView(adView.findViewById(ViewIds.ad_text_price));
        adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
        adView.setStoreView(adView.findViewById(ViewIds.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The loading spinner is hidden as soon as the text is bound, before the optional assets
        // are checked.
        progressBar.setVisibility(View.GONE);

        // Without an icon, both the icon view and its surrounding logo container are hidden.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
            layNativeLogo.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            layNativeLogo.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        // The store value only decides visibility; the view always shows a fixed Play badge
        // drawable, not the store text.
        if (nativeAd.getStore() == null) {
            Logger4.log(TAG, "populateCommonUnifiedNativeAdView : nativeAd.getStore()= NULL");
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            Logger4.log(TAG, " populateCommonUnifiedNativeAdView : nativeAd.getStore()");
            ((ImageView) adView.getStoreView()).setImageResource(DrawableIds.ob_admob_ad_google_play);
            adView.getStoreView().setVisibility(View.VISIBLE);
        }

        // When present, the rating is passed to the RatingBar as a float.
        if (nativeAd.getStarRating() == null) {
            Logger4.log(TAG, " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()= NULL");
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            Logger4.log(TAG, " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()");
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Fills an already inflated house-ad view from an advertise record. Icon and banner images
     * load asynchronously, each with its own spinner. Title and description are capped at two and
     * three lines, and every visible part opens the same ad target when clicked.
     */
    public final void populateLargeHomeNativeAdView(View viewLarge, final ObAdsAdvertise advertiseData) {

        Logger4.log(TAG, " populateLargeHomeNativeAdView : ");

        ProgressBar progressBar = (ProgressBar) viewLarge.findViewById(ViewIds.progressBar);
        final ProgressBar progressBarBanner = (ProgressBar) viewLarge.findViewById(ViewIds.progressBarBanner);

        final ImageView app_icon = viewLarge.findViewById(ViewIds.ad_app_icon);
        final ImageView ad_banner = viewLarge.findViewById(ViewIds.ad_image);

        TextView appTitle = viewLarge.findViewById(ViewIds.ad_text_headline);
        TextView appDesc = viewLarge.findViewById(ViewIds.ad_text_body);
        Button btnAdAction = viewLarge.findViewById(ViewIds.ad_call_to_action);

        // House ads carry no rating, price or store, so those views are hidden outright.
        viewLarge.findViewById(ViewIds.ad_stars).setVisibility(View.GONE);
        viewLarge.findViewById(ViewIds.ad_text_price).setVisibility(View.GONE);
        viewLarge.findViewById(ViewIds.ad_store).setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        String adIconUrl = advertiseData.getAppLogoThumbnailImg();

        new ImageLoader3(activity).load(app_icon, adIconUrl, new ImageLoadCallback4(progressBar, app_icon), LoadPriority.IMMEDIATE);

        String adImageUrl = null;

        // Content type 2 selects the GIF feature graphic; any other value, or null, selects the
        // compressed image. If the chosen field is null or empty, adImageUrl stays null and the
        // loader is still called with it.
        if (advertiseData.getContentType() != null && advertiseData.getContentType() == 2) {
            if (advertiseData.getFeatureGraphicGif() != null && advertiseData.getFeatureGraphicGif().length() > 0) {
                adImageUrl = advertiseData.getFeatureGraphicGif();
            }
        } else {
            if (advertiseData.getFgCompressedImg() != null && advertiseData.getFgCompressedImg().length() > 0) {
                adImageUrl = advertiseData.getFgCompressedImg();
            }
        }

        progressBarBanner.setVisibility(View.VISIBLE);
        new ImageLoader3(activity).load(ad_banner, adImageUrl, new ImageLoadCallback4(ad_banner, progressBarBanner), LoadPriority.IMMEDIATE);

        appTitle.setText(advertiseData.getName());
        appDesc.setText(advertiseData.getAppDescription());

        appTitle.setMaxLines(2);
        appTitle.setEllipsize(TextUtils.TruncateAt.END);

        appDesc.setMaxLines(3);
        appDesc.setEllipsize(TextUtils.TruncateAt.END);

        // Each clickable view gets its own listener carrying the ad id and URL, so a tap anywhere
        // on the ad leads to the same target.
        appTitle.setOnClickListener(new AdClickListener(this, advertiseData.getAdsId(), advertiseData.getUrl()));
        appDesc.setOnClickListener(new AdClickListener(this, advertiseData.getAdsId(), advertiseData.getUrl()));
        app_icon.setOnClickListener(new AdClickListener(this, advertiseData.getAdsId(), advertiseData.getUrl()));
        ad_banner.setOnClickListener(new AdClickListener(this, advertiseData.getAdsId(), advertiseData.getUrl()));

        btnAdAction.setOnClickListener(new AdClickListener(this, advertiseData.getAdsId(), advertiseData.getUrl()));
    }

    /**
     * Null-safe: a null layout is ignored.
     */
    public static void hideNativeParentView(FrameLayout nativeAdLayout) {
        Logger4.log(TAG, " hideNativeParentView : ");
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Places a house ad in adFrameLayout, replaces it with a live ad if any are held, and finally
     * requests another live ad. When offline or given a null frame it returns at once, showing
     * nothing and making no request. adRemove_tag is only logged.
     */
    public final void refreshAd(FrameLayout adFrameLayout, final String adRemove_tag) {

        Logger4.log(TAG, "refreshAd: " + adRemove_tag + "\tnativeAdType: " + 2);

        if (!ConnectivityUtil.isConnected(activity)) {
            return;
        }

        if (adFrameLayout == null) {
            return;
        }

        try {
            Logger4.log(TAG, " refreshAd : CONST_NATIVE_AD_TYPE_LARGE ");
            int home_res = 0;
            // Failures in the house-ad part are caught here so that the live-ad step below still
            // runs.
            try {
                home_res = LayoutIds.ob_admob_ad_large_home_native;
                // With a zero layout id nothing is inflated, but the live-ad path below still
                // runs.
                if (home_res != 0) {
                    Logger4.log(TAG, " refreshAd : home_res !=0 ");
                    View viewLarge;
                    adFrameLayout.removeAllViews();
                    viewLarge = activity.getLayoutInflater().inflate(home_res, null);
                    adFrameLayout.addView(viewLarge);

                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) viewLarge.findViewById(ViewIds.shimmer_view_container);

                    if (shimmerFrameLayout != null && !AdManager.getInstance().isAdsEnabled()) {
                        shimmerFrameLayout.hideShimmer();
                    }

                    // A null or empty list, or a null first entry, hides the frame; a live ad
                    // shown below makes it visible again.
                    ArrayList list_advertise = AdManager.getInstance().getAdvertise2();
                    if (list_advertise != null && !list_advertise.isEmpty()) {

                        // Shuffling reorders the returned list itself in place, so its first
                        // element is a random pick among all entries.
                        Collections.shuffle(list_advertise);

                        if (list_advertise.get(0) != null) {
                            Logger4.log(TAG, " refreshAd : nativeAdType = CONST_NATIVE_AD_TYPE_LARGE & CONST_NATIVE_AD_TYPE_LARGE_V2 ");
                            populateLargeHomeNativeAdView(viewLarge, (ObAdsAdvertise) list_advertise.get(0));
                            Logger4.log(TAG, " showNativeParentView : ");
                            adFrameLayout.setVisibility(View.VISIBLE);
                        } else {
                            Logger4.log(TAG, "refreshAd 2 : appList size : 0");
                            hideNativeParentView(adFrameLayout);
                        }
                    } else {
                        Logger4.log(TAG, "refreshAd 2 : appList size : 0");
                        hideNativeParentView(adFrameLayout);
                    }
                } else {
                    Logger4.log(TAG, " refreshAd : home_res is Zero");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Logger4.log(TAG, " refreshAd : isShowHomeAdOnly = FALSE");

            // With no live ads, the house ad, or the hidden frame, stays as it is.
            if (nativeAds != null && !nativeAds.isEmpty()) {

                Logger4.log(TAG, " UnifiedNativeAd List Size : " + nativeAds.size());
                // The head of recentlyUpdated is used only while it is below the size of
                // nativeAds. For example, with three ads and a queue of [1, 2], ad 1 is shown and
                // the queue becomes [2]. The index is removed after display, so the queue does not
                // yield it again.
                if (recentlyUpdated != null && recentlyUpdated.size() > 0 && nativeAds.size() > ((Integer) recentlyUpdated.get(0)).intValue()) {
                    Logger4.log(TAG, "UnifiedNativeAd recentlyUpdated Before Selection : " + recentlyUpdated.toString());
                    displayLiveNative(adFrameLayout, (NativeAd) nativeAds.get(((Integer) recentlyUpdated.get(0)).intValue()));
                    recentlyUpdated.remove(0);
                    Logger4.log(TAG, "UnifiedNativeAd recentlyUpdated After Selection : " + recentlyUpdated.toString());
                } else {
                    Logger4.log(TAG, "refreshAd : recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)");
                    Logger4.log(TAG, "refreshAd : Used native ad will show");
                    int min = 0;
                    int max = nativeAds.size() - 1;
                    Logger4.log(TAG, " randInt : ");
                    // The fallback picks uniformly from 0 to size minus one; with 4 ads,
                    // nextInt(4) yields 0 to 3.
                    int randInt = new Random().nextInt((max - min) + 1) + min;
                    displayLiveNative(adFrameLayout, (NativeAd) nativeAds.get(randInt));
                }

            }

            // Runs after every refresh that reaches this point, so the pool of loaded ads is
            // topped up; it is skipped only when an error escapes to the outer catch.
            requestNewNativeAd(adFrameLayout);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one load through adLoaderBuilder when recentlyUpdated exists with fewer than three
     * entries and the builder is set. For example, two queued indexes trigger a load, while three
     * only log the count. The loaded ad and the load events go to listeners bound to
     * adFrameLayout, and the request itself comes from AdManager.
     */
    public final void requestNewNativeAd(FrameLayout adFrameLayout) {
        Logger4.log(TAG, " requestNewNativeAd : ");
        if (recentlyUpdated != null && recentlyUpdated.size() < 3) {
            Logger4.log(TAG, " requestNewNativeAd : List size is less then 3");
            if (adLoaderBuilder != null) {
                Logger4.log(TAG, " requestNewNativeAd : Builder obj getting ..");
                adLoaderBuilder.forNativeAd(new NativeAdListener(this, adFrameLayout));
                // Video ads start muted; multiple images and custom mute are requested as well.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                adLoaderBuilder.withNativeAdOptions(
                    new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setRequestMultipleImages(true)
                        .setRequestCustomMuteThisAd(true)
                        .build());
                // The builder is configured again on every call, so each build uses the listeners
                // from that call.
                adLoaderBuilder.withAdListener(new AdLoadListener(this, adFrameLayout))
                        .build()
                        .loadAd(AdManager.getInstance().getAdRequest());
                return;
            }
            return;
        }
        Logger4.log(TAG, " requestNewNativeAd : Already loaded native ad count : " + (recentlyUpdated != null ? recentlyUpdated.size() : 0));
    }

    /**
     * Static accessor for the activity field of the given manager.
     */
    public static Activity getActivity(NativeAdManager nativeAdManager) {
        return nativeAdManager.activity;
    }
}
