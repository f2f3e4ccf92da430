/*
 * Shows a finished image from the "img_path" extra in a preview card. It offers print, per-app
 * share, full-screen preview and an editor hand-off, next to a rotating sign-in banner or the
 * user's social channels. onCreate binds the views, picks the banner, builds the channel and tool
 * lists, starts the image load and the ad, then tries at most one startup dialog. When the user is
 * logged in, refreshChannels asks ChannelPostRepository for channels and onChannelsLoaded fills
 * channelItems. A channel tap or the schedule card opens the composer with request code 2699,
 * which onActivityResult answers, while saveState and restoreSavedState bracket the editor
 * hand-off by snapshotting thirteen static Logger4 fields.
 */
package com.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

import unnamed.ChannelClickHandler;
import unnamed.DialogManager;
import unnamed.SurveyManager;
import unnamed.AppUtils;
import unnamed.DialogCallback;
import unnamed.SocialChannel;
import unnamed.FileUtils;
import unnamed.MemberActionRunnable;
import unnamed.LoginErrorClickListener2;
import unnamed.DiskCacheStore;
import unnamed.MessageDialogFragment;
import unnamed.AspectRatioSample;
import unnamed.CallbackHolder;
import unnamed.ChannelListAdapter;
import unnamed.Logger4;
import unnamed.ImageLoadListener2;
import unnamed.DataHolder;
import unnamed.ApiStatusListener;
import unnamed.LayoutReadyCallback;
import unnamed.ObSocialLoginResponse;
import unnamed.StringUtils;
import unnamed.ResourceReadyDispatcher;
import unnamed.ApiResultListener;
import unnamed.ProgressView;
import unnamed.ApiRequestType;
import unnamed.AnalyticsLogger;
import unnamed.ChannelPostRepository;
import unnamed.MessageType;
import unnamed.AssetReader;
import unnamed.AppUtils2;
import unnamed.ActivityContext;
import unnamed.SocialSignInFragment;
import unnamed.LayerListAdapter;
import unnamed.AdListener2;
import unnamed.AppCallbacks;
import unnamed.LoadPriority;
import unnamed.TaggedHolder2;
import unnamed.ActionClickListener2;
import unnamed.BannerPosition;
import unnamed.AdManager;
import unnamed.EmailAddFragment;
import unnamed.ImageLoader3;
import unnamed.TypedHolder;
import unnamed.ProgressDialog2;
import unnamed.BaseActivity;
import unnamed.AppStateStore;
import unnamed.ResourceCompat;

/**
 * One instance serves as the callback target for everything on the screen. It is set as the click
 * listener of every wired view, as listener of the sign-in dialog, as listener of
 * ChannelPostRepository in refreshChannels, and as contextHolder of the channel adapter. Results
 * from all of these come back into the methods below and share the fields declared here.
 */
public class BgRemoverShareImgActivityTab extends ActivityContext
        implements View.OnClickListener, ProgressView, ApiResultListener, AdListener2, ApiStatusListener, ChannelClickHandler
{
    /**
     * Zero serves as the "unknown" image size, as the fallback for a missing scheduler result
     * code, and as the start index passed to the adapter notify calls.
     */
    public static final int DEFAULT_INT = 0;


    public ImageView backButton, homeButton, rateButton, templateImage;

    public LinearLayout anchorLayout, printLayout, whatsAppLayout,
            facebookLayout, instagramLayout, shareMoreLayout, testimonialLayout;

    public RecyclerView channelsList,toolsList;

    public LottieAnimationView giftAnimation;
    public RelativeLayout templateContainer,shimmerContainer,channelsErrorView;

    public CardView scheduleCard,createTemplateCard;
    public View rootView,toolbarView,scrollView,bottomAnchor;
    public TextView bannerTitleText,bannerDescText;
    public ImageView rightBannerImage,leftBannerImage,bannerBorderImage;

    public FrameLayout bannerAdContainer;
    /**
     * Set to this in onCreate and used as the Context for intents, dialogs and resources. It is
     * null until onCreate has run.
     */
    public BgRemoverShareImgActivityTab activity;


    public ChannelListAdapter channelAdapter;
    /**
     * The same list object is handed to the ChannelListAdapter constructor. Every add, remove or
     * clear here is followed by a matching notify call on channelAdapter, so the two stay in step.
     * onDestroy sets it to null.
     */
    public ArrayList channelItems = new ArrayList();
    /**
     * Together with selectedChannel this is the current pick; -1 and null mean "no channel".
     * openCreatePost attaches a channel only when both are set, so clearing just one of them is
     * enough to send the composer no channel.
     */
    public int selectedChannelIndex = -1;
    public SocialChannel selectedChannel = null;
    public ImageLoader3 imageLoader;
    public String imagePathValue = null;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. onClick ignores taps that
     * come within 500 ms of it.
     */
    public long lastClickTime = 0;
    /**
     * When both are above DEFAULT_INT the preview path uses them as they are. Otherwise it reads
     * the bounds from the image file on every tap.
     */
    public int imageWidth = DEFAULT_INT, imageHeight = DEFAULT_INT;
    /**
     * Built on a 401 sign-in result. While it is showing, another 401 does not build a second one.
     */
    public android.app.AlertDialog sessionLimitDialog;
    public ProgressDialog2 progressDialog;
    /**
     * isImageLoading is raised in loadImage when a load starts and is checked again in onResume.
     * isLoginPromptShown is raised by showGiftDialog so that showStartupDialog does not offer the
     * gift dialog a second time.
     */
    public boolean isImageLoading = false, isLoginPromptShown = false;

    /**
     * isDialogShowing blocks showStartupDialog; the gift and session-limit dialogs raise it, while
     * userLogout and non-401 sign-in results clear it. isStateSaved pairs one saveState with one
     * restoreSavedState. isTabVariant picks the tablet activity classes and widths.
     */
    public boolean isDialogShowing = false, isStateSaved = false, isTabVariant = false;
    /**
     * Created lazily the first time the schedule card is tapped while logged out, and reused on
     * later taps. Its loginSource, loginMethod and loginScreen feed the login analytics in
     * userSignIn.
     */
    public SocialSignInFragment loginDialog;
    /**
     * Kept from addEmailAndSignIn while the email dialog is shown; onDestroy drops it.
     */
    public ObSocialLoginResponse pendingSignInData;
    public EmailAddFragment addEmailDialog;

    public LinearLayout schedulePostLayout,loginBannerLayout,scheduleBannerBorder;
    /**
     * Banner name picked by setupSchedulerBanner, later sent as the login source and as the
     * schedule banner analytics value.
     */
    public String scheduleSource = "";

    // Copies of the shared editor state, taken before opening the editor
    public String savedStateOne, savedStateTwo, savedStateThree, savedStateFour, savedStateFive,
            savedStateSix, savedStateSeven, savedStateEight, savedStateNine, savedStateTen,
            savedStateEleven, savedStateTwelve, savedStateThirteen;

    public BgRemoverShareImgActivityTab()
    {
        super();
    }

    /**
     * Static form of the liveness check, delegating to AppUtils2.isActivityAlive for callers that
     * hold a reference to this screen.
     */
    public static boolean isActivityAlive(BgRemoverShareImgActivityTab tab)
    {
        return AppUtils2.isActivityAlive(tab);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The content view must be set before any findViewById below, and imageLoader must exist
        // before the setup calls in the try block. setupChannelAdapter, setupToolsList and
        // loadImage each skip their main work when imageLoader is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_remover_share);
        activity = this;
        // Built on the application context; the print path rebuilds it with the activity and a
        // placeholder drawable if it was lost.
        imageLoader = new ImageLoader3(getApplicationContext());

        // Computed before anything reads it, since updateCardWidth and the schedule card sizing
        // below both branch on it.
        isTabVariant = AppUtils2.isTablet(this);

        // Every step of the extras chain is null-checked, so an intent without extras leaves
        // imagePathValue null rather than failing.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getString("img_path") != null)
        {
            imagePathValue = getIntent().getExtras().getString("img_path");
        }

        rootView = findViewById(R.id.rootParentView);
        toolbarView = findViewById(R.id.toolbarParentView);
        scrollView = findViewById(R.id.rootScrollView);

        backButton = findViewById(R.id.btnBack);
        homeButton = findViewById(R.id.btnHome);
        rateButton = findViewById(R.id.btnRate);
        giftAnimation = findViewById(R.id.imgUserGift);
        testimonialLayout = findViewById(R.id.layTestimonial);
        templateContainer = findViewById(R.id.templateViewContainer);

        shimmerContainer = findViewById(R.id.shimmerLoadingContainer);

        templateImage = findViewById(R.id.templateView);

        bottomAnchor = findViewById(R.id.bottomAnchorView);
        anchorLayout = findViewById(R.id.anchorView);
        printLayout = findViewById(R.id.linearPrint);
        whatsAppLayout = findViewById(R.id.linearWhatsApp);
        facebookLayout = findViewById(R.id.linearFaceBook);
        instagramLayout = findViewById(R.id.linearInstagram);
        shareMoreLayout = findViewById(R.id.linearShareMore);
        bannerAdContainer = findViewById(R.id.bannerAdView);


        scheduleCard = findViewById(R.id.layAddAccountForSchedule);
        createTemplateCard = findViewById(R.id.cardCreateTemplateWithImage);
        scheduleBannerBorder = findViewById(R.id.relScheduleBannerBorder);
        loginBannerLayout = findViewById(R.id.layMainSchedulerLoginBanner);
        channelsErrorView = findViewById(R.id.errorViewUserChannels);
        schedulePostLayout = findViewById(R.id.laySchedulePost);
        rightBannerImage = findViewById(R.id.imgRightSchedulerLoginBanner);
        bannerBorderImage = findViewById(R.id.imgSchedulerBannerBorder);
        leftBannerImage = findViewById(R.id.imgLeftSchedulerLoginBanner);
        bannerDescText = findViewById(R.id.txtDescSchedulerLoginBanner);
        bannerTitleText = findViewById(R.id.txtSchedulerLoginBanner);

        channelsList = findViewById(R.id.listAllChannels);
        toolsList = findViewById(R.id.listAllTools);


        // The error label lives inside the channels error view; its text is the err_error_list
        // format filled with the app name.
        TextView errorLabel = channelsErrorView.findViewById(R.id.labelError);

        if (rootView != null)
        {
            AppCallbacks.getInstance().setLayoutInsetsListener(rootView, new LayoutReadyCallback(this, 3));

        }
        if(AppUtils2.isActivityAlive(this) && errorLabel != null)
        {
            errorLabel.setText(String.format(getString(R.string.err_error_list),
                getString(R.string.app_name)));
        }

        // Any Throwable from the setup steps is printed and swallowed, so a failing step skips the
        // rest of this block. The schedule card sizing after the block still runs.
        try
        {
            DiskCacheStore.getInstance().reset();
            setupSchedulerBanner();
            // The adapter is built before refreshChannels, because a logged-in refresh calls
            // channelAdapter.notifyItemInserted straight away.
            setupChannelAdapter();
            // The tool list is built once per create; it depends only on the activity being alive,
            // toolsList and imageLoader.
            setupToolsList();
            refreshChannels();
            loadImage();

            // The adaptive banner ad loads only for users without a purchase; onResume hides the
            // container if a purchase happens later.
            if(!AppStateStore.getInstance().isPurchased() && bannerAdContainer != null && AppUtils2.isContextAlive(this))
            {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this,
                        BannerPosition.TOP);
            }


            // Every listener below is this activity, so all taps funnel into onClick, which
            // dispatches on the view id. A view missing from the layout is simply not wired.
            if(backButton != null)
            {
                backButton.setOnClickListener(this);
            }

            if(homeButton != null)
            {
                homeButton.setOnClickListener(this);
            }

            if(rateButton != null)
            {
                rateButton.setOnClickListener(this);
            }

            if (printLayout != null)
            {
                printLayout.setOnClickListener(this);
            }

            if (whatsAppLayout != null)
            {
                whatsAppLayout.setOnClickListener(this);
            }

            if (facebookLayout != null)
            {
                facebookLayout.setOnClickListener(this);
            }

            if (instagramLayout != null)
            {
                instagramLayout.setOnClickListener(this);
            }

            if (shareMoreLayout != null)
            {
                shareMoreLayout.setOnClickListener(this);
            }

            if (templateImage != null)
            {
                templateImage.setOnClickListener(this);
            }

            if (testimonialLayout != null)
            {
                testimonialLayout.setOnClickListener(this);
            }

            if (scheduleCard != null)
            {
                scheduleCard.setOnClickListener(this);
            }

            if (createTemplateCard != null)
            {
                createTemplateCard.setOnClickListener(this);
            }

            // The testimonial entry shows only while AppStateStore allows it, with a paid or free
            // animation file. A repeat count of -1 makes the Lottie animation loop until onDestroy
            // cancels it.
            if (giftAnimation != null && testimonialLayout != null)
            {
                if (AppStateStore.getInstance().shouldShowTestimonial())
                {
                    testimonialLayout.setVisibility(View.VISIBLE);
                    if (AppStateStore.getInstance().isTestimonialPaid())
                    {
                        giftAnimation.setAnimation("testimonial_pro_effect.json");
                    } else
                    {
                        giftAnimation.setAnimation("testimonial_free_effect.json");
                    }
                    giftAnimation.setRepeatCount(-1);
                    giftAnimation.playAnimation();
                } else
                {
                    testimonialLayout.setVisibility(View.GONE);
                }
            }

            // On a first create both dialog fields are still null, so in practice only
            // isDialogShowing decides whether the startup dialog chain runs.
            if (!isDialogShowing && (loginDialog == null || !loginDialog.isVisible())
                    && (addEmailDialog == null || !addEmailDialog.isVisible()))
            {
                showStartupDialog();
            }

            updateCardWidth();
        }catch (Throwable th)
        {
            th.printStackTrace();
        }

        // Apply tablet-responsive sizing to schedule card
        if (scheduleCard != null)
        {
            // The cast requires the schedule card to sit in a RelativeLayout. This block is
            // outside the try above, so a failure here is not swallowed.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scheduleCard.getLayoutParams();
            if (isTabVariant)
            {
                // Set fixed width for tablets (550dp)
                int widthInPixels = (int) (550 * getResources().getDisplayMetrics().density);
                // With a density of 2.0 the width is 1100 px; the int cast truncates, so 1.5 × 550
                // gives 825.
                params.width = widthInPixels;
            } else
            {
                // Match parent for phones
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            scheduleCard.setLayoutParams(params);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        // Only tablets resize on rotation, because updateCardWidth gives phones a fixed 320 dp
        // whatever the orientation.
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isActivityAlive(this) && isTabVariant) {
            updateCardWidth();
        }
    }

    @Override
    public void onClick(View view)
    {
        // elapsedRealtime is monotonic, so clock changes do not affect the debounce. With the last
        // accepted tap at 10000 ms, a tap at 10400 is dropped and one at 10501 is handled. Because
        // lastClickTime starts at 0, the first tap passes.
        if (AppUtils2.isActivityAlive(this) && (SystemClock.elapsedRealtime() - lastClickTime > 500))
        {
            lastClickTime = SystemClock.elapsedRealtime();

            Intent intent;
            // One bundle serves as the analytics payload for whichever case runs; only the home
            // and rate cases fill it through logSourceEvent.
            Bundle bundle = new Bundle();
            String source = null;
            switch (view.getId())
            {
                case R.id.btnBack:

                    // Restoring before finish puts back the Logger4 values captured when the
                    // editor was opened from here. If saveState never ran, this does nothing.
                    restoreSavedState();
                    bundle.putString("source", BgRemoverShareImgActivityTab.class.getName());
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("btnBack", bundle);
                    setResult(RESULT_OK);
                    finish();
                    break;

                case R.id.btnHome:

                    source = "btnHome";
                    StringUtils.logSourceEvent(BgRemoverShareImgActivityTab.class,
                            bundle,
                            "source",
                            source, bundle);

                    if (AppUtils2.isActivityAlive(this))
                    {
                        // The tablet and phone home activities are chosen the same way as
                        // elsewhere on this screen. The combined flags clear the task, so this
                        // screen and everything under it are dropped and home becomes the new
                        // root.
                        if(isTabVariant) {
                            intent = new Intent(this, BusinessCardMainActivityTab.class);
                        }else{
                            intent = new Intent(this, BusinessCardMainActivity.class);
                        }
                        intent.putExtra("is_come_form_share_screen", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("showDialog", 1);
                        startActivity(intent);
                    }
                    break;

                case R.id.btnRate:

                    source = "btnRate";
                    StringUtils.logSourceEvent(BgRemoverShareImgActivityTab.class,
                            bundle,
                            "source",
                            source, bundle);

                    AppUtils2.showRatingDialog(this, true, "success_screen");
                    break;

                case R.id.linearPrint:

                    bundle.putString("click_from", "success_screen");
                    bundle.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_print", bundle);

                    // imageLoader is null after onDestroy, so it is rebuilt here with a
                    // transparent placeholder before the print load.
                    if (imageLoader == null)
                    {
                        imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity,
                                R.drawable.ob_glide_app_img_loader_trans));
                    }

                    // A null or empty path makes print do nothing. Otherwise the load runs at
                    // IMMEDIATE priority and its result goes to the ResourceReadyDispatcher.
                    if (imagePathValue != null && !imagePathValue.isEmpty())
                    {
                        imageLoader.loadBitmap((imagePathValue.startsWith("content://")
                                        ? imagePathValue : FileUtils.addFileScheme(imagePathValue)),
                                new unnamed.ImageLoadListener7(3),
                                new ResourceReadyDispatcher(this, 2), LoadPriority.IMMEDIATE);
                    }
                    break;
                case R.id.linearWhatsApp:

                    bundle.putString("click_from", "success_screen");
                    bundle.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share_whatsapp", bundle);

                    // Each share button passes the image path and a target app package to
                    // AppUtils2.shareImage; the more-apps button passes no package name.
                    AppUtils2.shareImage(this, imagePathValue, "com.whatsapp");
                    break;
                case R.id.linearFaceBook:

                    bundle.putString("click_from", "success_screen");
                    bundle.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share_facebook", bundle);

                    AppUtils2.shareImage(this, imagePathValue, "com.facebook.katana");
                    break;
                case R.id.linearInstagram:

                    bundle.putString("click_from", "success_screen");
                    bundle.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share_instagram", bundle);

                    AppUtils2.shareImage(this, imagePathValue, "com.instagram.android");
                    break;
                case R.id.linearShareMore:

                    bundle.putString("click_from", "success_screen");
                    bundle.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share", bundle);

                    AppUtils2.shareImage(this, imagePathValue, "");
                    break;

                case R.id.templateView:

                    source = "templateView";
                    StringUtils.logSourceEvent(BgRemoverShareImgActivityTab.class,
                            bundle,
                            "source",
                            source, bundle);

                    if (AppUtils2.isActivityAlive(this))
                    {
                        // The path is resolved to a file URI first; when that yields null or
                        // empty, tapping the preview does nothing.
                        String destination = FileUtils.resolveFileUri(this, imagePathValue);

                        if (destination != null && !destination.isEmpty())
                        {
                            ArrayList imagePaths = new ArrayList();
                            AspectRatioSample sample = new AspectRatioSample();
                            sample.setSampleImage(imagePathValue);

                            // Known sizes are used when both are positive. Otherwise only the
                            // bounds are decoded: inJustDecodeBounds makes BitmapFactory fill
                            // outWidth and outHeight without allocating pixels, and it reports -1
                            // when the file cannot be decoded.
                            if (imageWidth > DEFAULT_INT && imageHeight > DEFAULT_INT)
                            {
                                sample.setHeight(imageWidth);
                                sample.setWidth(imageHeight);
                            } else
                            {
                                String imagePath = FileUtils.toFile(destination).getAbsolutePath();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(imagePath, options);

                                int imgWidth = options.outWidth, imgHeight = options.outHeight;

                                if (imgWidth == -1)
                                {
                                    options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(imagePath, options);
                                    imgWidth = options.outWidth;
                                }
                                sample.setHeight(imgHeight);
                                sample.setWidth(imgWidth);
                            }
                            imagePaths.add(sample);

                            if(!imagePaths.isEmpty())
                            {
                                if (isTabVariant)
                                {
                                    intent = new Intent(this.activity, PreviewImageActivityTab.class);
                                } else
                                {
                                    intent = new Intent(this.activity, PreviewImageActivity.class);
                                }
                                // The sample list goes to the preview screen, with the flag that
                                // shows the image without a border.
                                intent.putExtra("preview_img_path_list", imagePaths);

                                intent.putExtra("is_preview_show_without_border", true);

                                startActivity(intent);
                            }
                        }
                    }
                    break;

                case R.id.imgUserGift:
                case R.id.layTestimonial:
                    showGiftDialog();
                    break;
                case R.id.cardCreateTemplateWithImage:

                    // The snapshot must come before the editor starts, since restoreSavedState on
                    // back or system back relies on it.
                    saveState();

                    if (AppUtils2.isActivityAlive(this))
                    {
                        if (this.isTabVariant)
                        {
                            intent = new Intent(this.activity, BaseFragmentActivityTab.class);
                        } else
                        {
                            intent = new Intent(this.activity, BaseFragmentActivity.class);
                        }
                        // The editor gets the image path, the remove_ai_bg_remover flag and
                        // fragment code 2 inside a nested "bundle" extra.
                        Bundle newBundle = new Bundle();
                        newBundle.putString("img_path_to_editor", imagePathValue);
                        newBundle.putBoolean("remove_ai_bg_remover", true);
                        intent.putExtra("bundle", newBundle);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
                        startActivity(intent);
                    }
                    break;
                case R.id.layAddAccountForSchedule:
                    // While logged out the card opens the sign-in dialog; once logged in it opens
                    // the composer with no preset channel.
                    if (!AppStateStore.getInstance().isLoggedIn())
                    {
                        TypedHolder.getSharedInstance().logEventWithParams("schedule_banner_click",
                                "success_screen", null, scheduleSource);
                        String bannerName = scheduleSource;
                        if (getSupportFragmentManager() != null)
                        {
                            FragmentManager fm = getSupportFragmentManager();
                            Fragment fragment = fm.findFragmentByTag(SocialSignInFragment.class.getName());
                            // A sign-in fragment already added under this tag, even from a
                            // previous instance, ends the click so two dialogs never stack.
                            if (fragment != null && fragment.isAdded())
                            {
                                break;
                            }
                            if (this.loginDialog == null)
                            {
                                this.loginDialog = SocialSignInFragment.newInstance();
                            }
                            // The first show wires the dialog to this activity, so userSignIn and
                            // addEmailAndSignIn receive its results. It also stamps the banner
                            // name and screen for analytics before showing.
                            if (!this.loginDialog.isAdded() && !this.loginDialog.isVisible())
                            {
                                this.loginDialog.listener = this;
                                this.loginDialog.signInFrom = -1;
                                this.loginDialog.loginSource = bannerName;
                                this.loginDialog.loginScreen = "success_screen";
                                TypedHolder.getSharedInstance().logEventWithParams("login_popup_open",
                                        bannerName, null, "success_screen");
                                this.loginDialog.show(fm, SocialSignInFragment.class.getName());
                                break;
                            }
                            // An instance that is added but hidden is shown again without
                            // resetting its fields.
                            if (this.loginDialog.isAdded() && !this.loginDialog.isVisible())
                            {
                                this.loginDialog.show(fm, SocialSignInFragment.class.getName());
                            }
                        }
                    } else
                    {
                        // Clearing the selection makes openCreatePost send no channel.
                        selectedChannelIndex = -1;
                        selectedChannel = null;
                        openCreatePost();
                    }
                    break;
            }
        }

    }

    @Override
    public final void onBackPressed()
    {
        // System back restores the same snapshot as the on-screen back button, so both exits leave
        // Logger4 in the same state.
        restoreSavedState();
        super.onBackPressed();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // While a load is still flagged, this posts the same runnable that loadImage posts when
        // there is nothing to load.
        if (isImageLoading && AppUtils2.isActivityAlive(this))
        {
            runOnUiThread(new MemberActionRunnable(this, 0));
        }

        // Only hides the ad container; a purchase made while the screen was paused takes effect
        // here.
        if(AppStateStore.getInstance().isPurchased() && bannerAdContainer != null)
        {
            bannerAdContainer.setVisibility(View.GONE);
        }

        // Hides the testimonial entry once it is no longer allowed. This method never makes it
        // visible again.
        if (!AppStateStore.getInstance().shouldShowTestimonial()
                && testimonialLayout != null)
        {
            testimonialLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy()
    {
        // Listeners are removed and fields set to null so that the null checks in late callbacks
        // skip their view work once the screen is gone.
        super.onDestroy();

        if (templateImage != null)
        {
            templateImage.setOnClickListener(null);
            if (imageLoader != null)
            {
                // Pending requests for the preview are cleared while the loader is still held,
                // before the reference is dropped below.
                imageLoader.clear(templateImage);
            }
        }


        if(giftAnimation != null)
        {
            if(giftAnimation.isAnimating())
            {
                giftAnimation.cancelAnimation();
            }
            giftAnimation.setOnClickListener(null);
            giftAnimation = null;
        }

        // Detaching the adapter breaks the RecyclerView's link to it before the adapter's own back
        // reference is cleared further down.
        RecyclerView channelsListActual = channelsList;
        if (channelsListActual != null)
        {
            channelsListActual.setAdapter(null);
            channelsList = null;
        }

        View subLayout = testimonialLayout;

        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            testimonialLayout = null;
        }

        subLayout = backButton;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            backButton = null;
        }

        subLayout = homeButton;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            homeButton = null;
        }

        subLayout = rateButton;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            rateButton = null;
        }

        subLayout = printLayout;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            printLayout = null;
        }

        subLayout = whatsAppLayout;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            whatsAppLayout = null;
        }

        subLayout = facebookLayout;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            facebookLayout = null;
        }

        subLayout = instagramLayout;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            instagramLayout = null;
        }

        subLayout = shareMoreLayout;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            shareMoreLayout = null;
        }

        ViewGroup linearLayout = shimmerContainer;
        if (linearLayout != null)
        {
            linearLayout.removeAllViews();
            shimmerContainer = null;
        }

        subLayout = scheduleCard;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            scheduleCard = null;
        }

        subLayout = createTemplateCard;
        if (subLayout != null)
        {
            subLayout.setOnClickListener(null);
            ((ViewGroup) subLayout).removeAllViews();
            createTemplateCard = null;
        }

        linearLayout = scheduleBannerBorder;
        if (linearLayout != null)
        {
            linearLayout.removeAllViews();
            scheduleBannerBorder = null;
        }

        linearLayout = loginBannerLayout;
        if (linearLayout != null)
        {
            linearLayout.removeAllViews();
            loginBannerLayout = null;
        }

        linearLayout = channelsErrorView;
        if (linearLayout != null)
        {
            linearLayout.removeAllViews();
            channelsErrorView = null;
        }

        linearLayout = schedulePostLayout;
        if (linearLayout != null)
        {
            linearLayout.removeAllViews();
            schedulePostLayout = null;
        }

        ImageView imageView = rightBannerImage;
        if (imageView != null)
        {
            rightBannerImage = null;
        }

        imageView = bannerBorderImage;
        if (imageView != null)
        {
            bannerBorderImage = null;
        }

        imageView = leftBannerImage;
        if (imageView != null)
        {
            leftBannerImage = null;
        }

        TextView textView = bannerDescText;
        if (textView != null)
        {
            bannerDescText = null;
        }

        textView = bannerTitleText;
        if (textView != null)
        {
            bannerTitleText = null;
        }

        linearLayout = bannerAdContainer;
        if (linearLayout != null)
        {
            linearLayout.removeAllViews();
            bannerAdContainer = null;
        }

        if (selectedChannel != null)
        {
            selectedChannel = null;
        }

        ChannelListAdapter changedImagesAdapterLoc = channelAdapter;
        if (changedImagesAdapterLoc != null)
        {
            // contextHolder pointed back at this activity, so it is nulled to drop that reference.
            changedImagesAdapterLoc.contextHolder = null;
            channelAdapter = null;
        }

        if (imageLoader != null)
        {
            imageLoader = null;
        }


        if (sessionLimitDialog != null)
        {
            sessionLimitDialog = null;
        }
        if (loginDialog != null)
        {
            loginDialog = null;
        }
        if (addEmailDialog != null)
        {
            addEmailDialog = null;
        }

        ArrayList list = channelItems;
        if (list != null)
        {
            // The list is emptied before the field is dropped; no adapter notify is needed because
            // the adapter was already detached.
            if (list.size() > 0)
            {
                list.clear();
            }
            channelItems = null;
        }

        if (imagePathValue != null)
        {
            imagePathValue = null;
        }
        if (isImageLoading)
        {
            isImageLoading = false;
        }
        if (pendingSignInData != null)
        {
            pendingSignInData = null;
        }
        if (progressDialog != null)
        {
            progressDialog = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent responseData)
    {
        super.onActivityResult(requestCode, resultCode, responseData);

        // While logged out with the sign-in dialog on screen, results go to that dialog so its
        // sign-in flow can finish. Everything else is handled below.
        if (!AppStateStore.getInstance().isLoggedIn() && this.loginDialog != null && this.loginDialog.isVisible() && this.loginDialog.isAdded())
        {
            this.loginDialog.onActivityResult(requestCode, resultCode, responseData);
        } else
        {
            // 2699 is the request code that openCreatePost uses to start the composer.
            if (requestCode == 2699 && responseData != null
                    && AppUtils2.isActivityAlive(this))
            {
                // A missing error code reads as 0, which matches neither case, so no message is
                // shown. The refresh flag is checked regardless of the code.
                int postSchedulerResultCode = responseData.getIntExtra("post_scheduled_error_code", DEFAULT_INT);
                String postSchedulerResultMessage = responseData.getStringExtra("post_scheduled_error_msg");
                boolean isNeedToChangeChannelListData = responseData.getBooleanExtra("is_refresh_channel_list", false);

                switch (postSchedulerResultCode)
                {
                case 200:
                    showMessage(postSchedulerResultMessage, MessageType.INFO);
                    break;

                case 201:
                    showMessage(postSchedulerResultMessage, MessageType.WARNING);
                    break;
                }

                if (isNeedToChangeChannelListData)
                {
                    // The list is rebuilt only when the composer asks for it, for example after it
                    // changed the user's channels.
                    refreshChannels();
                }
            }
        }
    }

    @Override
    public final void showProgressBarWithoutHide()
    {
        if (AppUtils2.isActivityAlive(this))
        {
            // Posted with runOnUiThread because callers may arrive from a background thread; code
            // 1 is the same runnable onApiCallStarted posts.
            runOnUiThread(new MemberActionRunnable(this, 1));
        }
    }

    @Override
    public final void hideProgressBar()
    {
        // Any Throwable from posting is printed and swallowed, so callers such as APIRunning never
        // fail on it.
        try
        {
            if (AppUtils2.isActivityAlive(this))
            {
                runOnUiThread(new MemberActionRunnable(this, 2));
            }
        } catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    public final void loadImage()
    {
        // A load starts only with a view, a loader and a non-empty path. It then returns at once,
        // leaving isImageLoading raised and the shimmer visible until the listener reacts.
        if (templateImage != null && imageLoader != null)
        {
            if (imagePathValue != null && !imagePathValue.isEmpty())
            {
                isImageLoading = true;
                if (shimmerContainer != null)
                {
                    shimmerContainer.setVisibility(View.VISIBLE);
                }
                imageLoader.loadIntoView(templateImage, (imagePathValue.startsWith("content://")
                        ? imagePathValue : FileUtils.addFileScheme(imagePathValue)), new ImageLoadListener2(this, 6), LoadPriority.IMMEDIATE);
                return;
            }
        }
        // Reached only when no load could start: the runnable is posted and the preview shows the
        // app_img_loader placeholder.
        if (AppUtils2.isActivityAlive(this))
        {
            runOnUiThread(new MemberActionRunnable(this, 0));
        }
        if (templateImage != null)
        {
            templateImage.setImageResource(R.drawable.app_img_loader);
        }
    }

    public final void setupToolsList()
    {
        // Three parallel lists are kept index-aligned, so each tool's id, title and image must sit
        // at the same position. A new tool has to be appended to all three in the same order.
        if(AppUtils2.isActivityAlive(this) && toolsList != null && imageLoader != null)
        {
            ArrayList<Drawable> toolsImages = new ArrayList<>();
            ArrayList<String> toolsTitles = new ArrayList<>();
            ArrayList<Integer> toolsIds = new ArrayList<>();

            // AI caption generator
            toolsIds.add(0);
            toolsTitles.add(getResources().getString(R.string.txt_success_tool_ai_caption_generator));
            toolsImages.add(ResourceCompat.getDrawable(this,
                    R.drawable.img_success_ai_caption_generator));

            // AI hashtag generator
            toolsIds.add(1);
            toolsTitles.add(getResources().getString(R.string.txt_success_tool_ai_hashtag_generator));
            toolsImages.add(ResourceCompat.getDrawable(this,
                    R.drawable.img_success_ai_hashtag_generator));

            // Post calendar
            toolsIds.add(2);
            toolsTitles.add(getResources().getString(R.string.txt_success_tool_post_calender));
            toolsImages.add(ResourceCompat.getDrawable(this,
                    R.drawable.img_success_post_calender));

            LayerListAdapter toolsAdapter = new LayerListAdapter(toolsImages,
                    toolsIds,
                    toolsTitles,
                    toolsList);
            // The adapter receives a TaggedHolder2 built with this activity and the code 10 as its
            // activity field.
            toolsAdapter.activity = new TaggedHolder2(this, 10);
            toolsList.setAdapter(toolsAdapter);
        }
    }

    public final void setupSchedulerBanner()
    {
        // A banner count of 3 on a new day steps to 4 and is bumped to 5, and a count of 5 wraps
        // past 5 to 1. On the same day a count of 2 stays 2, so reopening the screen shows the
        // same banner.
        int currentBanner = AppStateStore.getInstance().getPostSchedulerBannerCount();
        int backgroundColor = 0;
        int borderBackground = 0;

        // Move to the next banner once per day
        if (!AppStateStore.getInstance().getShareScreenBannerDate().equals(AppUtils2.getTodayDate()))
        {
            currentBanner++;
        }

        // Banner four is skipped
        if(currentBanner == 4)
        {
            currentBanner = 5;
        }
        if(currentBanner > 5)
        {
            currentBanner = 1;
        }

        // The count and today's date are written back on every call, which is what keeps a second
        // visit on the same day on the same banner.
        scheduleSource = AppUtils2.getBannerName(currentBanner);
        AppStateStore.getInstance().savePostSchedulerBannerCount(currentBanner);
        AppStateStore.getInstance().setShareScreenBannerDate(AppUtils2.getTodayDate());

        switch (currentBanner)
        {
            // Any value other than 2, 3 or 5 falls into the case 1 layout, including values below
            // 1.
            default:
            case 1:
                if(leftBannerImage != null)
                {
                    // Banners 1 and 2 get 20 dp padding with FIT_CENTER, while banners 3 and 5 use
                    // no padding and FIT_END.
                    leftBannerImage.setPadding(AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this,
                                    R.drawable.ic_post_scheduler_first_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                if(bannerTitleText != null)
                {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_one));
                }

                if(rightBannerImage != null)
                {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_one)));
                }

                if(scheduleBannerBorder != null)
                {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity,
                            R.drawable.bg_success_post_scheduler_banner_one));
                }

                if(bannerDescText != null)
                {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_first_dialog),
                            getResources().getString(R.string.txt_login_reminder_first_dialog_2),
                            (R.color.color_social_login_remainder_first), this));
                }
                // These are resource ids applied after the switch. Each branch sets both, so
                // neither is still 0 when the switch ends.
                backgroundColor = R.color.dialog_banner_bg_1;
                borderBackground = R.drawable.bg_post_scheduler_reminder_border_one;
                break;
            case 2:
                if(leftBannerImage != null)
                {
                    leftBannerImage.setPadding(AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 20));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this,
                            R.drawable.ic_post_scheduler_second_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                if(bannerTitleText != null)
                {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_two));
                }

                if(scheduleBannerBorder != null)
                {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity,
                            R.drawable.bg_success_post_scheduler_banner_two));
                }

                if(rightBannerImage != null)
                {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_two)));
                }

                if(bannerDescText != null)
                {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_second_dialog),
                            getResources().getString(R.string.txt_login_reminder_second_dialog_2),
                            (R.color.color_social_login_remainder_second), this));
                }

                backgroundColor = R.color.dialog_banner_bg_2;
                borderBackground = R.drawable.bg_post_scheduler_reminder_border_two;
                break;
            case 3:
                if(leftBannerImage != null)
                {
                    leftBannerImage.setPadding(AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this,
                            R.drawable.ic_post_scheduler_third_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }

                if(bannerTitleText != null)
                {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_three));
                }
                if(scheduleBannerBorder != null)
                {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity,
                            R.drawable.bg_success_post_scheduler_banner_three));
                }

                if(rightBannerImage != null)
                {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_three)));
                }

                if(bannerDescText != null)
                {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_third_dialog),
                            getResources().getString(R.string.txt_login_reminder_third_dialog_2),
                            (R.color.color_social_login_remainder_third), this));
                }

                backgroundColor = R.color.dialog_banner_bg_3;
                borderBackground = R.drawable.bg_post_scheduler_reminder_border_three;
                break;

            // Banner 5 takes its text colour, border drawable and tint from the resources suffixed
            // four, and its image, description and background from those suffixed fifth or 5.
            case 5:
                if(leftBannerImage != null)
                {
                    leftBannerImage.setPadding(AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0),
                            AppUtils.dpToPxRounded(BgRemoverShareImgActivityTab.this, 0));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this,
                            R.drawable.ic_post_scheduler_fifth_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }

                if(bannerTitleText != null)
                {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_four));
                }

                if(scheduleBannerBorder != null)
                {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity,
                            R.drawable.bg_success_post_scheduler_banner_four));
                }

                if(rightBannerImage != null)
                {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_four)));
                }

                if(bannerDescText != null)
                {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_fifth_dialog),
                            getResources().getString(R.string.txt_login_reminder_fifth_dialog_2),
                            (R.color.color_social_login_remainder_fifth), this));
                }
                backgroundColor = R.color.dialog_banner_bg_5;
                borderBackground = R.drawable.bg_post_scheduler_reminder_border_five;
                break;

        }

        // Applied after the switch so that each banner branch only has to pick the ids.
        if(loginBannerLayout != null)
        {
            loginBannerLayout.setBackgroundColor(ResourceCompat.getColor(this,
                    backgroundColor));
        }

        if(bannerBorderImage != null)
        {
            bannerBorderImage.setImageDrawable(ResourceCompat.getDrawable(this,
                    borderBackground));
        }
    }

    public final void setupChannelAdapter()
    {
        // The list is emptied first so a rebuild never keeps stale rows. When the activity is gone
        // or the view or loader is missing, the logged-out layout is shown instead.
        if (AppUtils2.isActivityAlive(this))
        {
            clearChannelList();
            if (channelsList != null && imageLoader != null)
            {
                // The adapter receives this activity, the shared imageLoader, the RecyclerView and
                // the channelItems list itself.
                channelAdapter = new ChannelListAdapter(1, activity, imageLoader, channelsList, this.channelItems);
                channelAdapter.contextHolder = this;
                channelsList.setAdapter(channelAdapter);
            } else
            {
                showChannelList();
            }
        } else
        {
            showChannelList();
        }
    }

    public final void refreshChannels()
    {
        // Logged in means schedule card hidden, error hidden and post layout shown; logged out
        // falls back to showChannelList.
        if(AppStateStore.getInstance().isLoggedIn())
        {
            if(scheduleCard != null && scheduleCard.getVisibility() != View.GONE)
            {
                scheduleCard.setVisibility(View.GONE);
            }
            if(channelsErrorView != null && channelsErrorView.getVisibility() != View.GONE)
            {
                channelsErrorView.setVisibility(View.GONE);
            }
            if(schedulePostLayout != null)
            {
                schedulePostLayout.setVisibility(View.VISIBLE);
            }

            if(channelItems != null)
            {
                if(channelItems.size() > 0)
                {
                    // Only one leading entry with status -99, -108 or -111 is dropped before the
                    // -111 entry is put at the head. A refresh while another such entry sits at
                    // index 0 therefore does not stack them.
                    if(channelItems.size() > 0
                            && channelItems.get(0) != null && ((((SocialChannel) channelItems.get(0)).getActiveStatus() == -99)
                            || (((SocialChannel) channelItems.get(0)).getActiveStatus() == -108)
                            || (((SocialChannel) channelItems.get(0)).getActiveStatus() == -111)))
                    {
                        channelItems.remove(0);
                        channelAdapter.notifyItemRemoved(0);
                    }
                }

                // channelAdapter must already exist whenever channelItems is non-null here, which
                // is why onCreate builds the adapter first. The SocialChannel(-111) entry sits at
                // index 0 until onChannelsLoaded clears the list.
                channelItems.add(0, new SocialChannel(-111));
                channelAdapter.notifyItemInserted(0);
            }

            if(ChannelPostRepository.getInstance() != null)
            {
                // The listener is set again before each fetch, so the result arrives in this
                // instance's onChannelsLoaded and onApiCallStarted.
                ChannelPostRepository.getInstance().setListener(this);
                ChannelPostRepository.getInstance().fetchAllUserChannels(activity);
            }

        }else
        {
            showChannelList();
        }
    }

    public final void openCreatePost()
    {
        if (AppUtils2.isActivityAlive(this))
        {
            Intent intent;
            if(isTabVariant)
            {
                intent = new Intent(this, CreatePostActivityTab.class);
            }else
            {
                intent = new Intent(this, CreatePostActivity.class);
            }

            Bundle bundle = new Bundle();
            // The composer always gets a one-element image list, even when imagePathValue is null.
            ArrayList<String> imagePaths = new ArrayList<>();

            imagePaths.add(imagePathValue);
            bundle.putStringArrayList("social_post_image", imagePaths);
            // The channel travels as Gson JSON, and only when both selection fields agree that one
            // is picked.
            if(selectedChannel != null && this.selectedChannelIndex > -1)
            {
                bundle.putString("social_post_to_channel", TypedHolder.getMainInstance().getGson()
                        .toJson(selectedChannel, SocialChannel.class));
            }
            intent.putExtras(bundle);
            // Started through the activity field with request code 2699, so the reply lands in
            // onActivityResult.
            activity.startActivityForResult(intent, 2699);
        }
    }

    public final void showErrorState()
    {
        // Error layout: the list is cleared and only the error view is left visible. Each
        // visibility is changed only when it differs from the target.
        clearChannelList();
        if(scheduleCard != null && scheduleCard.getVisibility() != View.GONE)
        {
            scheduleCard.setVisibility(View.GONE);
        }
        if(schedulePostLayout != null && schedulePostLayout.getVisibility() != View.GONE)
        {
            schedulePostLayout.setVisibility(View.GONE);
        }
        if(channelsErrorView != null && channelsErrorView.getVisibility() != View.VISIBLE)
        {
            channelsErrorView.setVisibility(View.VISIBLE);
        }
    }

    public final void showChannelList()
    {
        // Logged-out layout: the list is cleared, the schedule card is visible, and the post
        // layout and error view are hidden. onChannelsLoaded also lands here when no channel
        // passes its filter.
        clearChannelList();
        if(scheduleCard != null && scheduleCard.getVisibility() != View.VISIBLE)
        {
            scheduleCard.setVisibility(View.VISIBLE);
        }

        if(schedulePostLayout != null && schedulePostLayout.getVisibility() != View.GONE)
        {
            schedulePostLayout.setVisibility(View.GONE);
        }

        if(channelsErrorView != null && channelsErrorView.getVisibility() != View.GONE)
        {
            channelsErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * A long press on the channel list's add or select row (ApiResultListener): the composer
     * opens without a preset channel, as the schedule entry points do.
     */
    @Override
    public final void onPrimaryLongClick() {
        if (!isFinishing()) {
            selectedChannelIndex = -1;
            selectedChannel = null;
            openCreatePost();
        }
    }

    @Override
    public final void onSecondaryLongClick() {
        // Behaves exactly like a primary long press.
        onPrimaryLongClick();
    }

    @Override
    public final void onChannelClick(int position)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            // A position outside the list, or a null row, clears the selection instead of failing.
            // For example, position 3 in a 3-item list resets to -1.
            if(position > -1 && channelItems != null
                    && position < channelItems.size()
                    && channelItems.get(position) != null)
            {
                this.selectedChannelIndex = position;
                this.selectedChannel = (SocialChannel) channelItems.get(position);
            }else
            {
                selectedChannelIndex = -1;
                selectedChannel = null;
            }

            // The channel name is sent to analytics only when the selected channel has a non-empty
            // type; otherwise the value is null.
            TypedHolder.getSharedInstance().logEventWithParams("channel_click",
                    "success_screen", null,
                    (selectedChannel != null
                            && selectedChannel.getChannelType() != null
                            && !selectedChannel.getChannelType()
                            .isEmpty()) ? AppUtils2
                            .getChannelName(selectedChannel.getChannelType()) : null);

            // The composer opens only with a non-blank image path and a selected channel, so an
            // out-of-range tap only logs the event.
            if (imagePathValue != null && imagePathValue.trim().length() > 0 && this.selectedChannel != null)
            {
                openCreatePost();
            }
        }
    }

    @Override
    public final void APIRunning() {
        hideProgressBar();
    }

    @Override
    public final void userLogout(int i, String s)
    {
        // Logout only clears the dialog flag; the channel layout is not changed here.
        isDialogShowing = false;
    }

    @Override
    public final void userSignIn(int status, String message, int requestCode)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            if(this.loginDialog != null)
            {
                // Only status 200 is logged as login_success; every other status, including 201,
                // counts as login_failed.
                TypedHolder.getSharedInstance().logEventWithParams(
                        status == 200 ? "login_success" : "login_failed",
                        this.loginDialog.loginSource,
                        this.loginDialog.loginMethod,
                        this.loginDialog.loginScreen
                );
            }
            switch (status)
            {
                case -26:
                case -99:
                    showMessage(message, MessageType.ERROR);
                    break;

                case 401:
                    // A 401 while the session-limit dialog is already up is ignored, so only one
                    // such dialog exists at a time.
                    if(sessionLimitDialog != null && sessionLimitDialog.isShowing())
                    {

                    } else if (AppUtils2.isActivityAlive(this))
                    {

                        LayoutInflater layoutInflater = LayoutInflater.from(activity);
                        View promptView = layoutInflater.inflate(R.layout.dialog_postwizz_session_limit, null);
                        TextView okText = promptView.findViewById(R.id.txtViewRE_Yes);
                        TextView helpText = promptView.findViewById(R.id.txtViewRE_No);
                        ImageView closeImage = promptView.findViewById(R.id.imageViewRE_close);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity,
                                android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);

                        alertDialogBuilder
                                .setView(promptView);

                        sessionLimitDialog = alertDialogBuilder
                                .create();

                        if (sessionLimitDialog != null && sessionLimitDialog.getWindow() != null)
                        {
                            AnalyticsLogger.setWindowBackground(DEFAULT_INT,
                                    sessionLimitDialog.getWindow());
                        }


                        if (sessionLimitDialog != null)
                        {
                            // Touching outside does not close it; only its own views, wired below,
                            // can act on it.
                            sessionLimitDialog.setCanceledOnTouchOutside(false);
                        }

                        // The help and close views get LoginErrorClickListener2 instances that
                        // differ only in their int argument; the OK view's listener also receives
                        // the server message.
                        helpText.setOnClickListener(new LoginErrorClickListener2(this, DEFAULT_INT));

                        closeImage.setOnClickListener(new LoginErrorClickListener2(this, 1));


                        okText.setOnClickListener(new ActionClickListener2(5, this, message));

                        if (sessionLimitDialog != null)
                        {
                            // The flag is raised before showing so that showStartupDialog stays
                            // blocked while the dialog is up. The dialog is resized after show().
                            isDialogShowing = true;
                            sessionLimitDialog.show();
                            AppUtils2.resizeDialog(this, sessionLimitDialog, 0.5f, 0.5f);
                        }
                    }

                    break;
                case 200:
                    showMessage(message, MessageType.INFO);
                    break;

                case 201:
                    showMessage(message, MessageType.WARNING);
                    break;

                default:
                    if (AppUtils2.isActivityAlive(this))
                    {
                        showMessage(activity.getResources()
                                .getString(R.string.err_login_failed), MessageType.ERROR);
                    }
                    break;
            }
        }

        // This runs outside the liveness check above. Every status except 401 refreshes the
        // channels and clears the dialog flag, while a 401 keeps the flag raised for the
        // session-limit dialog.
        if(status != 401)
        {
            refreshChannels();
            isDialogShowing = false;
        }
    }

    @Override
    public final void userSignInStatus(int i, String s)
    {
        // A status-only callback is handled like a sign-in result with request code -1.
        userSignIn(i, s, -1);
    }

    public final void showMessage(String message, MessageType messageType)
    {
        // Purchased users get bottomAnchor and others get anchorLayout as the anchor; backButton
        // is passed alongside it.
        AppUtils2.showToastDelayed(
                messageType, activity, backButton,
                (AppStateStore.getInstance().isPurchased()) ? bottomAnchor : anchorLayout,
                message
        );
    }

    public final void showGiftDialog()
    {
        if (AppUtils2.isActivityAlive(this))
        {
            if (AppStateStore.getInstance().shouldShowTestimonial()
                    && getSupportFragmentManager() != null)
            {
                // Both flags are raised here, which keeps showStartupDialog from offering any
                // other dialog and from showing the gift dialog again.
                DialogManager.getInstance().showTestimonialDialog(getSupportFragmentManager(),
                        this, "success",
                        new DialogCallback(this, 1));
                this.isDialogShowing = true;
                isLoginPromptShown = true;
            } else
            {
                // An entry that is no longer eligible is hidden instead of opening the dialog.
                if (testimonialLayout != null)
                {
                    testimonialLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onApiCallStarted(ApiRequestType requestType)
    {
        // Every request type except the channel fetch shows the progress view; the channel fetch
        // shows none.
        if(requestType != ApiRequestType.GET_ALL_USER_CHANNEL)
        {
            if (AppUtils2.isActivityAlive(this))
            {
                runOnUiThread(new MemberActionRunnable(this, 1));

            }
        }
    }

    @Override
    public final void onRequestInProgress(ApiRequestType requestType)
    {
        hideProgressBar();
    }

    @Override
    public final void onChannelsLoaded(int resultCode, String resultMessage, ArrayList resultChannels)
    {
        try
        {
            if (AppUtils2.isActivityAlive(this))
            {
                switch (resultCode)
                {
                    case 200:
                        // Clearing here also drops the placeholder entry that refreshChannels put
                        // at index 0 before the fetch.
                        clearChannelList();

                        ArrayList<SocialChannel> filteredChannels = null;

                        // Keep only channels with status 1 or 3
                        if(resultChannels != null && resultChannels.size() > 0)
                        {
                            filteredChannels = new ArrayList<>();
                            for(Object data: resultChannels)
                            {
                                SocialChannel channelData = (SocialChannel) data;
                                // getActiveStatus is null-checked before it is compared. For
                                // statuses 1, 2, 3 and null, only the 1 and 3 channels are kept.
                                if(channelData != null &&
                                        (channelData.getActiveStatus() != null
                                                && ((channelData.getActiveStatus() == 1)
                                                || (channelData.getActiveStatus() == 3)))
                                )
                                {
                                    filteredChannels.add(channelData);
                                }
                            }
                        }

                        if (channelItems != null && channelAdapter != null && filteredChannels != null
                                && filteredChannels.size() > DEFAULT_INT)
                        {
                            channelItems.addAll(0, filteredChannels);
                            channelAdapter.notifyItemRangeInserted(DEFAULT_INT, channelItems.size());

                        } else
                        {
                            // An empty or fully filtered result shows the logged-out layout, with
                            // the schedule card visible again.
                            showChannelList();
                        }
                        break;

                    case -99:
                        showErrorState();

                        if (AppUtils2.isActivityAlive(this))
                        {
                            // An empty or null server message is replaced by
                            // err_refresh_please_try_again; the -99 case warns, while the default
                            // case reports an error.
                            showMessage(resultMessage == null
                                            || resultMessage.isEmpty() ?
                                            activity.getResources().getString(R.string.err_refresh_please_try_again)
                                            : resultMessage
                                    , MessageType.WARNING);
                        }
                        break;
                    case 401:
                    case 400:
                    case 404:
                        if (AppUtils2.isActivityAlive(this))
                        {
                            // A 404 shows token_error_msg, while a 400 or 401 shows the
                            // invalid-token text.
                            String message = resultCode != 404 ? getString(R.string.token_error_msg_invalid)
                                    : getString(R.string.token_error_msg);
                            MessageDialogFragment dialogFragment = MessageDialogFragment.newAlert(getString(R.string.error),
                                    message, getString(R.string.general_ok));
                            dialogFragment.listener = new DataHolder(this, 14);

                            // The dialog comes from createDialog and is shown directly rather than
                            // through the fragment manager, so it is not restored on recreation.
                            final Dialog dialog = dialogFragment.createDialog(activity);

                            if (dialog != null)
                            {
                                dialog.show();
                            }
                        }

                        break;
                    default:
                        showErrorState();
                        if (AppUtils2.isActivityAlive(this))
                        {
                            showMessage(resultMessage == null
                                            || resultMessage.isEmpty() ? activity.getResources()
                                            .getString(R.string.err_refresh_please_try_again)
                                            : resultMessage,
                                    MessageType.ERROR);
                        }
                        break;
                }
            }
        } catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    @Override
    public final void addEmailAndSignIn(ObSocialLoginResponse signInData, int requestCode)
    {
        // The data is stored even when no dialog can be shown. Showing a DialogFragment after the
        // state has been saved would throw IllegalStateException, so that case is skipped.
        this.pendingSignInData = signInData;

        if (this.getSupportFragmentManager() != null && this.pendingSignInData != null && !this
                .getSupportFragmentManager().isStateSaved())
        {
            FragmentManager fm = this.getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(EmailAddFragment.class.getName());
            // An email dialog already added under this tag makes the call do nothing further.
            if (fragment != null && fragment.isAdded())
            {
            } else
            {
                if (this.addEmailDialog == null)
                {
                    this.addEmailDialog = EmailAddFragment.newInstance();
                }

                // The shared instance receives this activity and request code -1 before it is
                // shown.
                this.addEmailDialog.activity = this.activity;
                this.addEmailDialog.requestCode = -1;
                if (!this.addEmailDialog.isAdded() && !this.addEmailDialog.isAdded())
                {
                    this.addEmailDialog.show(fm, EmailAddFragment.class
                            .getName());
                }
            }
        }
    }

    public final void clearChannelList()
    {
        if(channelItems != null && channelItems.size() > 0)
        {
            // The size is read before clear() so the adapter is told the old range; with 3 items
            // it is told 0 through 3 were removed. An empty list sends no notify.
            int listItemCount = channelItems.size();
            channelItems.clear();
            if(channelAdapter != null)
            {
                channelAdapter.notifyItemRangeRemoved(DEFAULT_INT, listItemCount);
            }
        }
    }

    public final void updateCardWidth()
    {
        if(AppUtils2.isContextAlive(this) && templateContainer != null)
        {
            if (isTabVariant)
            {
                // Widths are 360 dp for a tablet in landscape, 520 dp for a tablet in portrait and
                // 320 dp for a phone, with wrap_content height. At a density of 3.0 the phone
                // width is 960 px.
                if (AppUtils2.isLandscape(this))
                {
                    templateContainer.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    templateContainer.getLayoutParams().width = (int) AppUtils.dpToPx(this, 360);
                    // LayoutParams are changed in place, which does not trigger a new layout on
                    // its own, so requestLayout is called after each change.
                    templateContainer.requestLayout();
                } else
                {
                    templateContainer.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    templateContainer.getLayoutParams().width = (int) AppUtils.dpToPx(this, 520);
                    templateContainer.requestLayout();
                }
            } else
            {
                templateContainer.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                templateContainer.getLayoutParams().width = (int) AppUtils.dpToPx(this, 320);
                templateContainer.requestLayout();
            }
        }
    }

    public final void showStartupDialog()
    {
        if (AppUtils2.isActivityAlive(this))
        {
            // At most one dialog is offered per call, in priority order: nothing while a dialog or
            // the progress dialog is up, then the gift dialog, then the survey, then the rating
            // dialog.
            if (isDialogShowing || (progressDialog != null && progressDialog.isShowing()))
            {
                return;
            }
            else if (!isLoginPromptShown && AppStateStore.getInstance().shouldShowTestimonial())
            {
                showGiftDialog();
            }
            else if(backButton != null
                    && getSupportFragmentManager() != null &&
                    SurveyManager.canShowSurvey(AppStateStore.getInstance().getTotalDesignCount(),
                            "3", StringUtils.isPremiumUser()))
            {
                // The survey runs only when backButton exists and SurveyManager accepts the design
                // count, the "3" key and the premium flag; its result goes to a CallbackHolder
                // with code 12.
                SurveyManager.getInstance().showSurveyIfEligible(this,
                        this.getSupportFragmentManager(),
                        "3",
                        StringUtils.isPremiumUser(),
                        AppStateStore.getInstance().getTotalDesignCount(),
                        new CallbackHolder(this, 12));
            }else
            {
                // The fallback rating call passes false, where the rate button passes true.
                AppUtils2.showRatingDialog(this, false, "success_screen");
            }
        }
    }

    public final void saveState()
    {
        // The flag is raised first, so a later restoreSavedState knows a snapshot exists. All
        // thirteen fields are copied before AssetReader.reset runs.
        isStateSaved = true;
        savedStateOne = Logger4.stateOne;
        savedStateTwo = Logger4.stateTwo;
        savedStateThree = Logger4.stateThree;
        savedStateFour = Logger4.stateFour;
        savedStateFive = Logger4.stateFive;
        savedStateSix = Logger4.stateSix;
        savedStateSeven = Logger4.stateSeven;
        savedStateEight = Logger4.stateEight;
        savedStateNine = Logger4.stateNine;
        savedStateTen = Logger4.stateTen;
        savedStateEleven = Logger4.stateEleven;
        savedStateTwelve = Logger4.stateTwelve;
        savedStateThirteen = Logger4.stateThirteen;

        AssetReader.reset();
    }

    public final void restoreSavedState()
    {
        // The flag is cleared on the first restore, so a second back or a repeated call cannot
        // overwrite Logger4 with the same old snapshot.
        if(isStateSaved) {
            isStateSaved = false;
            Logger4.stateOne = savedStateOne;
            Logger4.stateTwo = savedStateTwo;
            Logger4.stateThree = savedStateThree;
            Logger4.stateFour = savedStateFour;
            Logger4.stateFive = savedStateFive;
            Logger4.stateSix = savedStateSix;
            Logger4.stateSeven = savedStateSeven;
            Logger4.stateEight = savedStateEight;
            Logger4.stateNine = savedStateNine;
            Logger4.stateTen = savedStateTen;
            Logger4.stateEleven = savedStateEleven;
            Logger4.stateTwelve = savedStateTwelve;
            Logger4.stateThirteen = savedStateThirteen;
        }
    }
}
