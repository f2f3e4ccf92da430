/*
 * Runs the app's settings screen as a fragment. It inflates the settings layout, wires click,
 * touch and switch listeners, and shows stored state in the views: sign-in, premium purchase,
 * survey eligibility and editor toggles. When the view is created it starts a blog-feed task and
 * initialises the shared BillingManager with this fragment as its callback. Billing answers come
 * back through the BillingCallback methods and end in handlePurchaseResult, which stores the
 * purchase state and repaints the premium banner. Sign-in goes through a bottom-sheet dialog and
 * AccountVerifier, and userSignIn reports the result. View references are dropped in
 * onDestroyView, and other resources in releaseResources on destroy and detach.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.ProductDetails;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bg.socialcardmaker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;
import com.ui.view.ScrollDirectionControlRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment2 implements View.OnClickListener, ProgressAware, BillingCallback {


    public static String TAG = "lB0";
    /**
     * Holds whether the system reports notifications as enabled for the app. It is read again on
     * each onResume and copied into the "open_notification" preference and the notification
     * switch.
     */
    private boolean isSwitchOpenNotification;
    private String IS_COME_FROM = "";
    /**
     * This root view and bottomAnchorView are passed to AppUtils2.showToastDelayed for every
     * message this screen shows. Both are looked up in onCreateView, so a message shown before
     * then, or after onDestroyView, gets whatever these fields hold at that moment.
     */
    private View rootParentView;
    View bottomAnchorView;
    private ImageLoader3 imageLoader;
    private TextView txtPremiumMainTitle, txtPremiumSubTitleOne, txtUpgrade, txtAccountName, txtEditorSetting, tvLearnMore;
    private TextView txtPremiumSubTitle2;
    private ImageView imgPremium1, imgPremium2;
    private LinearLayout btnAboutUs, btnRestorePurchase, btnMoreApp, btnBrandKit;
    private LinearLayout btnFeedBack, btnRateUs, btnGiveSurvey, btnShare, btnWhatsNew, btnUserGuide;
    private LinearLayout layAccount;
    private LinearLayout btnPrivacyPolicy, btnGiveTestimonials;
    private View ipView;
    private ImageView imgGuideSnapping, imgGuideGridLines, imgGuideHaptic, imgGuideSafeArea;
    private LinearLayout btnWhyPostCal;
    private LinearLayout btnWhyScheduler;
    private LinearLayout btnIndustryPref;
    /**
     * One debounce timestamp, in elapsedRealtime milliseconds, shared by the sign-in row, the
     * notification-settings opener (500 ms gap) and share (1000 ms gap). Because it is shared, a
     * tap on one resets the window for the others. Example: a sign-in tap at 10000 ms sets it to
     * 10000, so a share tap at 10900 gives 900, which is not above 1000, and is ignored. A share
     * tap at 11001 goes through.
     */
    private long lastTimeClicked = 0;
    private LinearLayout laySnapping;
    private SwitchCompat switchSnapping, switchGridlines, switchHaptic, switchSafeArea;
    private LinearLayout layoutGridlines, layoutHaptic, layoutSafeArea;
    private ImageView txtProLable;
    private ImageView imgUpgradeBack, imgBlurTick;
    /**
     * Loading dialog that hideProgressBarDialog dismisses only while it is showing. onDestroyView
     * clears it after asking for the dismissal.
     */
    LoadingDialog progress;
    private View accountDivider, dividerSurvey;
    private LinearLayout txtPremiumMainTitle2;
    private SwitchCompat switchNotification;
    private LinearLayout layNotification;
    private RelativeLayout laySignInContainer;
    private LinearLayout layUpgrade;
    /**
     * showLearnMoreBlogs replaces this with a fresh adapter each time posts are shown.
     */
    private LearnMoreAdapter learnMoreBlogAdapter;
    ScrollView scrollView;
    private CardView cardViewSettingPremium;
    private ScrollDirectionControlRecyclerView listLearnMore;
    /**
     * Sign-in response kept between steps. addEmailAndSignIn stores it for the add-email callback,
     * and callbackFromSessionLimitDialog stores it before verification. A 200 logout and
     * onDestroyView clear it.
     */
    private ObSocialLoginResponse obSocialLoginResponse;
    /**
     * Sign-in bottom sheet, created on first need and reused on later taps. userSignIn reads its
     * login source, method and screen for the login analytics event.
     */
    private SocialSignInFragment socialLoginBSD;
    /**
     * Add-email bottom sheet, created on first need by addEmailAndSignIn and reused afterwards.
     * releaseResources drops it.
     */
    private EmailAddFragment addEmailToAccountBSD;
    /**
     * Posts read by showLearnMoreBlogs. While it is empty, the learn-more title and list are
     * hidden even when online.
     */
    ArrayList<BlogPost> learnBlogArrayList = new ArrayList<BlogPost>();

    /**
     * While true, a tap on the what's-new row does nothing. It is checked before the
     * fragment-manager lookup.
     */
    boolean isWhatsNewDialogShowing = false;
    /**
     * Session-limit dialog built in userSignIn for status 401. A new one is built only while this
     * is null or not showing, so repeated 401 answers do not stack dialogs.
     */
    AlertDialog dialog;
    private View stripTestimonial;

    /**
     * Built with this fragment when the instance is created, and executed in onViewCreated with
     * the blog feed URL.
     */
    private LearnMoreBlogTask learnMoreBlogAsyncTask = new LearnMoreBlogTask(this);
    private String appNAME = "";
    /**
     * The restore texts, the privacy link and the app name are loaded in onCreate, and only if the
     * activity is ready then. Otherwise they stay empty strings: the privacy row ignores taps, and
     * the restore messages and error reports carry empty text.
     */
    private String purchase_text_nothing_to_restore = "";
    private String purchase_text_restored_successfully = "";
    private String txt_purchase_privacy_policy_link = "";
    /**
     * Guards the billing init in onResume. onViewCreated initialises billing itself and sets this
     * to true, and nothing in this class sets it back.
     */
    private boolean isInitPayment = false;
    /**
     * Set in onAttach. It picks the "Tab" activity variant for every screen this fragment launches
     * and is passed to the learn-more adapter.
     */
    private boolean istabletSize = false;

    // Shows the loaded blog posts in the "learn more" list, or hides the section when offline or empty.
    public static void showLearnMoreBlogs(SettingFragment fragment) {
        // The whole body sits in a catch-all, so a failing view or adapter call only prints a
        // stack trace.
        try {
            // Does nothing when the host activity is gone or the fragment is detached, so a late
            // call cannot touch released views.
            if (fragment.isActivityReady()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) fragment.baseActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo;
                boolean isConnected;
                // A network that is still connecting counts as connected. A missing
                // ConnectivityManager or no active network counts as offline, and both hide the
                // section.
                if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                        && activeNetworkInfo.isConnectedOrConnecting()) {
                    isConnected = true;
                } else {
                    isConnected = false;
                }
                if (isConnected) {
                    // Posts are shown only when online and the list is non-empty. Each of the
                    // other two cases hides the title and the list, and only when both views are
                    // still present.
                    if (fragment.learnBlogArrayList != null && !fragment.learnBlogArrayList.isEmpty()) {
                        Activity baseActivity = fragment.baseActivity;
                        LearnMoreAdapter adapter = new LearnMoreAdapter();
                        new ArrayList<>();
                        // The adapter's fields are set directly instead of through a constructor.
                        // The item size is first zeroed, then set to 500 by 300 dp converted to
                        // pixels for this activity.
                        adapter.scale = 0.0F;
                        adapter.itemWidth = 0;
                        adapter.itemHeight = 0;
                        adapter.blogList = fragment.learnBlogArrayList;
                        adapter.imageLoader = fragment.imageLoader;
                        adapter.isTablet = fragment.istabletSize;
                        adapter.itemWidth = (int) DisplayUtils.dpToPx(baseActivity, 500.0F);
                        adapter.itemHeight = (int) DisplayUtils.dpToPx(baseActivity, 300.0F);
                        fragment.learnMoreBlogAdapter = adapter;
                        // A horizontal layout manager and the new adapter replace whatever the
                        // list held before, so calling this again rebuilds the list from the
                        // current posts.
                        LinearLayoutManager manager = new LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false);
                        fragment.listLearnMore.setLayoutManager(manager);
                        fragment.listLearnMore.setAdapter(fragment.learnMoreBlogAdapter);
                        // Item clicks go through BlogItemClickCallback, built with this fragment
                        // and variant 1. It is set after setAdapter, so it applies to the adapter
                        // the list now uses.
                        fragment.learnMoreBlogAdapter.clickListener = new BlogItemClickCallback(fragment, 1);
                        if (fragment.tvLearnMore != null && fragment.listLearnMore != null) {
                            fragment.tvLearnMore.setVisibility(View.VISIBLE);
                            fragment.listLearnMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (fragment.tvLearnMore != null && fragment.listLearnMore != null) {
                            fragment.tvLearnMore.setVisibility(View.GONE);
                            fragment.listLearnMore.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (fragment.tvLearnMore != null && fragment.listLearnMore != null) {
                        fragment.tvLearnMore.setVisibility(View.GONE);
                        fragment.listLearnMore.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Applies the purchases returned by the billing client; a pending purchase is handed back to the billing manager.
    public static void handleQueryPurchases(SettingFragment fragment, List<Purchase> purchaseList, ActionType type) {
        // Ignored when the activity is not ready, so no purchase state is written either.
        if (fragment.isActivityReady()) {
            // A null or empty list counts as owning nothing. The code falls through to
            // applyEmptyPurchaseState, which stores a cleared state.
            if (purchaseList != null && purchaseList.size() > 0) {
                Purchase pendingPurchase = null;
                boolean hasPendingPurchase = false;
                boolean hasPurchased = false;
                for (int i = 0; i < purchaseList.size(); i++) {
                    Purchase purchase = purchaseList.get(i);
                    if (purchase != null) {
                        // State 1 is the billing library's purchased state. For each non-empty
                        // product id: a subscription id (isSubsIdInList) calls
                        // handlePurchaseResult with flags (true, false), and otherwise an id known
                        // to isPurchasedProduct calls it with (false, true). One purchase with
                        // several ids can call it more than once.
                        if (purchase.getPurchaseState() == 1) {
                            if (BillingManager.getInstance() != null && StringUtils.getProductCount(purchase) > 0) {
                                for (String productId : purchase.getProducts()) {
                                    if (productId != null && !productId.isEmpty()) {
                                        if (BillingManager.getInstance().isSubsIdInList(productId)) {
                                            fragment.handlePurchaseResult(type, true, false, purchase);
                                            continue;
                                        }
                                        if (BillingManager.getInstance().isPurchasedProduct(productId)) {
                                            fragment.handlePurchaseResult(type, false, true, purchase);
                                        }
                                    }
                                }
                            }
                            // Set even when no product id matched either list, so a purchased item
                            // with unknown ids still skips the empty-state reset below.
                            hasPurchased = true;
                        } else if (purchase.getPurchaseState() == 2) {
                            pendingPurchase = purchase;
                            hasPendingPurchase = true;
                        } else {
                            purchase.getPurchaseState();
                        }
                    }
                    // The loop stops at the first purchased entry, so later entries are never
                    // read. Example: for [pending A, purchased B, pending C], A is kept as
                    // pending, B is applied and C is skipped.
                    if (hasPurchased) {
                        break;
                    }
                }
                // The pending purchase goes to BillingManager even when a purchased one was also
                // found in the same list.
                if (hasPendingPurchase && pendingPurchase != null) {
                    BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                }
                // If nothing was in the purchased state, for example only pending or unknown
                // states, the stored purchase state is cleared.
                if (!hasPurchased) {
                    fragment.applyEmptyPurchaseState(type);
                }
                return;
            }
            fragment.applyEmptyPurchaseState(type);
        }
    }

    public static void openNotificationSettings(SettingFragment fragment) {
        // Runs only when ready, attached and at least 500 ms after the last debounced tap, then
        // records this tap.
        if (fragment.isActivityReady() && SystemClock.elapsedRealtime() - fragment.lastTimeClicked > 500L && fragment.isAdded()) {
            fragment.lastTimeClicked = SystemClock.elapsedRealtime();
            Intent intent = new Intent();
            // Opens the system per-app notification settings. It sets both the older
            // app_package/app_uid extras and the platform EXTRA_APP_PACKAGE key, so Android
            // versions that read either form find the package.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", fragment.baseActivity.getPackageName());
            intent.putExtra("app_uid", fragment.baseActivity.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.baseActivity.getPackageName());
            fragment.startActivity(intent);
        }
    }

    // Snapping needs gridlines, so enabling snapping also switches gridlines on.
    public static void onSnappingCheckedChanged(SettingFragment fragment) {
        // Reads the switch's current state instead of a passed value. It writes both the canvas
        // and the general snapping flags in AppStateStore.
        if (fragment.switchSnapping != null) {
            if (fragment.switchSnapping.isChecked()) {
                if (fragment.switchSnapping != null && fragment.switchSnapping.isChecked()) {
                    AppStateStore.getInstance().setCanvasSnappingEnabled(true);
                    AppStateStore.getInstance().setSnappingEnabled(true);
                    if (fragment.switchGridlines != null) {
                        // setChecked fires the gridlines switch's own listener when its state
                        // changes, and that listener stores the gridlines flags. Gridlines turned
                        // on never touches snapping, so the two switches cannot loop.
                        fragment.switchGridlines.setChecked(true);
                    }
                }
            } else {
                if (fragment.switchSnapping != null && !fragment.switchSnapping.isChecked()) {
                    AppStateStore.getInstance().setCanvasSnappingEnabled(false);
                    AppStateStore.getInstance().setSnappingEnabled(false);
                }
            }
        }
    }

    // Turning gridlines off also switches snapping off.
    public static void onGridlinesCheckedChanged(SettingFragment fragment) {
        // Reads the switch's current state, and writes both the canvas and the general gridlines
        // flags in AppStateStore.
        if (fragment.switchGridlines != null) {
            if (fragment.switchGridlines.isChecked()) {
                if (fragment.switchGridlines != null && fragment.switchGridlines.isChecked()) {
                    AppStateStore.getInstance().setCanvasGridlinesEnabled(true);
                    AppStateStore.getInstance().setGridlinesEnabled(true);
                }
            } else {
                if (fragment.switchGridlines != null && !fragment.switchGridlines.isChecked()) {
                    AppStateStore.getInstance().setCanvasGridlinesEnabled(false);
                    AppStateStore.getInstance().setGridlinesEnabled(false);
                    if (fragment.switchSnapping != null) {
                        // Unchecking snapping fires its listener, which clears the snapping flags.
                        // Snapping turned off never touches gridlines, so this cascade stops after
                        // one step.
                        fragment.switchSnapping.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Stores the haptic switch's current state in AppStateStore. A null switch, for example after
     * onDestroyView, makes this a no-op.
     */
    public static void onHapticCheckedChanged(SettingFragment fragment) {
        if (fragment.switchHaptic != null) {
            if (fragment.switchHaptic.isChecked()) {
                if (fragment.switchHaptic != null && fragment.switchHaptic.isChecked()) {
                    AppStateStore.getInstance().setHapticEnabled(true);
                }
            } else {
                if (fragment.switchHaptic != null && !fragment.switchHaptic.isChecked()) {
                    AppStateStore.getInstance().setHapticEnabled(false);
                }
            }
        }
    }

    /**
     * Stores the safe-area switch's current state in AppStateStore. It has no coupling to the
     * other editor switches.
     */
    public static void onSafeAreaCheckedChanged(SettingFragment fragment) {
        if (fragment.switchSafeArea != null) {
            if (fragment.switchSafeArea.isChecked()) {
                if (fragment.switchSafeArea != null && fragment.switchSafeArea.isChecked()) {
                    AppStateStore.getInstance().setSafeAreaEnabled(true);
                }
            } else {
                if (fragment.switchSafeArea != null && !fragment.switchSafeArea.isChecked()) {
                    AppStateStore.getInstance().setSafeAreaEnabled(false);
                }
            }
        }
    }

    /**
     * Shows a neutral message anchored to this fragment's root and bottom anchor views, like every
     * other message on this screen.
     */
    public static void showDefaultSnackBar(SettingFragment fragment, String message) {
        AppUtils2.showToastDelayed(MessageType.DEFAULT, fragment.baseActivity, fragment.rootParentView, fragment.bottomAnchorView, message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Tablet detection happens on attach, before onCreate and view creation, so every later
        // layout and launch choice sees the final value.
        this.istabletSize = AppUtils2.isTablet(context);
    }

    /**
     * Runs from both onDestroy and onDetach, so it can run twice. The field steps are
     * null-checked, and BillingManager.resetState runs each time. Billing must therefore be
     * initialised again, as onViewCreated and the restore row do, before it is used with this
     * fragment.
     */
    public final void releaseResources() {

        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        // TAG is static, so setting it to null here affects every instance of the class, not just
        // this one.
        if (TAG != null) {
            TAG = null;
        }

        if (this.socialLoginBSD != null) {
            this.socialLoginBSD = null;
        }
        if (this.addEmailToAccountBSD != null) {
            this.addEmailToAccountBSD = null;
        }

        // The RecyclerView's manager and adapter are detached before the reference is dropped, so
        // the adapter no longer holds the view.
        if (listLearnMore != null) {
            listLearnMore.setLayoutManager(null);
            listLearnMore.setAdapter(null);
            listLearnMore = null;
        }

        BillingManager.getInstance().resetState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // runOnUiThread runs its runnable at once when called on the UI thread. Provided the alive
        // and isAdded checks pass, the dismissal happens before the field is set to null here.
        if (this.progress != null) {
            hideProgressBarDialog();
            this.progress = null;
        }

        // Each click listener is removed before the reference is dropped, so these views no longer
        // point back at this fragment.
        if (this.btnAboutUs != null) {
            this.btnAboutUs.setOnClickListener(null);
            this.btnAboutUs = null;
        }

        if (this.btnShare != null) {
            this.btnShare.setOnClickListener(null);
            this.btnShare = null;
        }

        if (this.btnRateUs != null) {
            this.btnRateUs.setOnClickListener(null);
            this.btnRateUs = null;
        }

        if (this.btnGiveSurvey != null) {
            this.btnGiveSurvey.setOnClickListener(null);
            this.btnGiveSurvey = null;
        }

        if (this.btnFeedBack != null) {
            this.btnFeedBack.setOnClickListener(null);
            this.btnFeedBack = null;
        }

        if (this.btnMoreApp != null) {
            this.btnMoreApp.setOnClickListener(null);
            this.btnMoreApp = null;
        }

        // Containers are also emptied with removeAllViews, which detaches their children from the
        // layout being torn down.
        if (this.laySignInContainer != null) {
            this.laySignInContainer.setOnClickListener(null);
            this.laySignInContainer.removeAllViews();
            this.laySignInContainer = null;
        }

        if (this.layAccount != null) {
            this.layAccount.setOnClickListener(null);
            this.layAccount.removeAllViews();
            this.layAccount = null;
        }

        if (this.layUpgrade != null) {
            this.layUpgrade.removeAllViews();
            this.layUpgrade = null;
        }

        if (this.txtPremiumMainTitle2 != null) {
            this.txtPremiumMainTitle2.removeAllViews();
            this.txtPremiumMainTitle2 = null;
        }

        if (this.cardViewSettingPremium != null) {
            this.cardViewSettingPremium.setOnClickListener(null);
            this.cardViewSettingPremium.removeAllViews();
            this.cardViewSettingPremium = null;
        }

        if (this.txtProLable != null) {
            this.txtProLable = null;
        }

        if (this.txtPremiumMainTitle != null) {
            this.txtPremiumMainTitle = null;
        }

        if (this.txtPremiumSubTitleOne != null) {
            this.txtPremiumSubTitleOne = null;
        }

        if (this.txtPremiumSubTitle2 != null) {
            this.txtPremiumSubTitle2 = null;
        }

        if (this.txtUpgrade != null) {
            this.txtUpgrade = null;
        }

        if (this.txtAccountName != null) {
            this.txtAccountName = null;
        }

        if (this.imgPremium2 != null) {
            this.imgPremium2 = null;
        }

        if (this.imgUpgradeBack != null) {
            this.imgUpgradeBack = null;
        }

        if (this.imgBlurTick != null) {
            this.imgBlurTick = null;
        }

        if (accountDivider != null) {
            accountDivider = null;
        }

        if (dividerSurvey != null) {
            dividerSurvey = null;
        }

        if (stripTestimonial != null) {
            stripTestimonial = null;
        }

        if (ipView != null) {
            ipView = null;
        }

        // Any unfinished sign-in response is dropped together with the view. A later email
        // callback therefore takes the error branch.
        if (this.obSocialLoginResponse != null) {
            this.obSocialLoginResponse = null;
        }

        if (this.btnUserGuide != null) {
            this.btnUserGuide.setOnClickListener(null);
            this.btnUserGuide = null;
        }
        if (this.btnPrivacyPolicy != null) {
            this.btnPrivacyPolicy.setOnClickListener(null);
            this.btnPrivacyPolicy = null;
        }
        if (this.btnGiveTestimonials != null) {
            this.btnGiveTestimonials.setOnClickListener(null);
            this.btnGiveTestimonials = null;
        }

        if (this.btnIndustryPref != null) {
            this.btnIndustryPref.setOnClickListener(null);
            this.btnIndustryPref.removeAllViews();
            this.btnIndustryPref = null;
        }
        if (this.btnWhyPostCal != null) {
            this.btnWhyPostCal.setOnClickListener(null);
            this.btnWhyPostCal.removeAllViews();
            this.btnWhyPostCal = null;
        }
        if (this.btnWhatsNew != null) {
            this.btnWhatsNew.setOnClickListener(null);
            this.btnWhatsNew.removeAllViews();
            this.btnWhatsNew = null;
        }
        if (this.btnRestorePurchase != null) {
            this.btnRestorePurchase.setOnClickListener(null);
            this.btnRestorePurchase.removeAllViews();
            this.btnRestorePurchase = null;
        }
        if (this.btnWhyScheduler != null) {
            this.btnWhyScheduler.setOnClickListener(null);
            this.btnWhyScheduler.removeAllViews();
            this.btnWhyScheduler = null;
        }
        if (this.scrollView != null) {
            this.scrollView.removeAllViews();
            this.scrollView = null;
        }

        // The notification row and switch had touch and checked-change listeners attached, so the
        // matching kinds are removed here.
        if (this.layNotification != null) {
            this.layNotification.removeAllViews();
            this.layNotification.setOnTouchListener(null);
            this.layNotification = null;
        }

        if (this.switchNotification != null) {
            this.switchNotification.setOnCheckedChangeListener(null);
            this.switchNotification = null;
        }

        if (this.laySnapping != null) {
            this.laySnapping.removeAllViews();
            this.laySnapping = null;
        }
        if (this.layoutGridlines != null) {
            this.layoutGridlines.removeAllViews();
            this.layoutGridlines = null;
        }
        if (this.layoutHaptic != null) {
            this.layoutHaptic.removeAllViews();
            this.layoutHaptic = null;
        }
        if (this.layoutSafeArea != null) {
            this.layoutSafeArea.removeAllViews();
            this.layoutSafeArea = null;
        }
        if (this.layAccount != null) {
            this.layAccount.removeAllViews();
            this.layAccount = null;
        }
        if (this.txtEditorSetting != null) {
            this.txtEditorSetting = null;
        }
        if (this.tvLearnMore != null) {
            this.tvLearnMore = null;
        }
        // Removing the checked-change listeners first means no preference write or
        // snapping/gridlines cascade can happen once the views are gone.
        if (this.switchSnapping != null) {
            this.switchSnapping.setOnCheckedChangeListener(null);
            this.switchSnapping = null;
        }
        if (this.switchGridlines != null) {
            this.switchGridlines.setOnCheckedChangeListener(null);
            this.switchGridlines = null;
        }
        if (this.switchHaptic != null) {
            this.switchHaptic.setOnCheckedChangeListener(null);
            this.switchHaptic = null;
        }
        if (this.switchSafeArea != null) {
            this.switchSafeArea.setOnCheckedChangeListener(null);
            this.switchSafeArea = null;
        }
        if (this.imgGuideSnapping != null) {
            this.imgGuideSnapping = null;
        }
        if (this.imgGuideGridLines != null) {
            this.imgGuideGridLines = null;
        }
        if (this.imgGuideHaptic != null) {
            this.imgGuideHaptic = null;
        }
        if (this.imgGuideSafeArea != null) {
            this.imgGuideSafeArea = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void userLogout(int status_code, String message) {
        // Only status 200 clears the stored sign-in response. Other codes leave it and the screen
        // unchanged.
        if (status_code == 200) {
            this.obSocialLoginResponse = null;
        }
    }

    public final void updateAccountView() {
        // Signed in means all three hold: the logged-in flag, a non-null token and a session that
        // has not expired. Otherwise the sign-in row is shown and the account row and divider are
        // hidden.
        if (AppStateStore.getInstance().isLoggedIn() && AppStateStore.getInstance().getUserSignInToken() != null && !LayoutUtils.isSessionExpired()) {
            String userName = "";
            String signInDetails = AppStateStore.getInstance().getUserSignInDetails();
            // Parses the stored sign-in details JSON with the shared Gson instance. Sign-in type
            // 1, 2 or 3 picks which provider object holds the user name. Any other type, or a
            // missing object, leaves the name empty.
            ObSocialLoginResponse response = TypedHolder.getMainInstance().getSpecialGson().fromJson(signInDetails, ObSocialLoginResponse.class);
            if (response != null) {
                switch (response.getSignInType()) {
                    case 1:
                        if (response.getObSocialSignInGoogle() != null) {
                            userName = response.getObSocialSignInGoogle().getUserName();
                        }
                        break;
                    case 2:
                        if (response.getObSocialSignInFacebook() != null) {
                            userName = response.getObSocialSignInFacebook().getUserName();
                        }
                        break;

                    case 3:
                        if (response.getObSocialSignInTwitter() != null) {
                            userName = response.getObSocialSignInTwitter().getUserName();
                        }
                        break;
                }
            }
            // The row swap happens only when the name view exists, so a missing name view also
            // leaves the sign-in row visible.
            if (this.txtAccountName != null) {
                txtAccountName.setText(userName);
                if (this.laySignInContainer != null) {
                    laySignInContainer.setVisibility(View.GONE);
                }
                if (this.accountDivider != null) {
                    accountDivider.setVisibility(View.VISIBLE);
                }
                if (this.layAccount != null) {
                    layAccount.setVisibility(View.VISIBLE);
                }
            }

            // The blur tick shows when no custom email has been added and the stored email type is
            // 1 or 2. Otherwise it is hidden. The signed-out branch leaves it as it was.
            if (!AppStateStore.getInstance().preferences.getBoolean("postwizz_is_custom_email_add", false)
                    && (AppStateStore.getInstance().getUserEmailType() == 1 || AppStateStore.getInstance().getUserEmailType() == 2)) {
                if (this.imgBlurTick != null) {
                    imgBlurTick.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.imgBlurTick != null) {
                    imgBlurTick.setVisibility(View.GONE);
                }
            }

        } else {
            if (this.laySignInContainer != null) {
                laySignInContainer.setVisibility(View.VISIBLE);
            }
            if (this.accountDivider != null) {
                accountDivider.setVisibility(View.GONE);
            }
            if (this.layAccount != null) {
                layAccount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Initialises billing only if onViewCreated has not already done it and set this flag.
        if (!isInitPayment) {
            isInitPayment = true;
            BillingManager.getInstance().init(SettingFragment.this, baseActivity);
            BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);
        }
        // The pro label is hidden for ad-free buyers and shown for everyone else.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (txtProLable != null) {
                txtProLable.setVisibility(View.GONE);
            }
        } else {
            if (txtProLable != null) {
                txtProLable.setVisibility(View.VISIBLE);
            }
        }
        // Refreshes every state-driven part of the screen on each resume, so changes made in
        // screens launched from here show on return.
        updateProVisibility();
        updatePremiumState();
        updateAccountView();
        updateSurveyVisibility();

        // Notification permission is read from the system on every resume, so a change made in the
        // system settings screen opened from here shows on return. The switch only has a touch
        // listener, so this setChecked writes nothing back.
        if (isActivityReady()) {
            new NotificationHelper(baseActivity);
            NotificationHelper ntHelper = new NotificationHelper(baseActivity);
            this.isSwitchOpenNotification = ntHelper.notificationManager.areNotificationsEnabled();

            AppStateStore appStateStore = AppStateStore.getInstance();
            // The result is also saved under "open_notification" with apply, which writes
            // asynchronously.
            appStateStore.editor.putBoolean("open_notification", this.isSwitchOpenNotification);
            appStateStore.editor.apply();

            switchNotification.setChecked(this.isSwitchOpenNotification);
        }
    }

    public final void updateSurveyVisibility() {

        // The auto-show flag and total design count are copied into the shared SurveyManager
        // first, because the eligibility check below reads them from there.
        boolean autoShow = StringUtils.isAutoShowEnabled();
        int sessionCount = AppStateStore.getInstance().getTotalDesignCount();
        SurveyManager.getInstance().isAutoShow = autoShow;
        SurveyManager.getInstance().sessionCount = sessionCount;
        boolean isEligibleInstallation = false;

        try {
            // The row is shown only if the manager is enabled and at least one non-null survey
            // passes isEligibleForSettings against the stored current survey id. Only the first
            // match is needed. An exception before a match leaves the row hidden.
            if (SurveyManager.getInstance().isEnabled) {
                String currentSurveyId = SurveyPreferences.getSecondaryInstance().prefs.getString("in_app_survey_id", "");
                ArrayList<Survey> surveyArrayList = new ArrayList<>();
                surveyArrayList = SurveyUtils.getSurveyList();
                if (surveyArrayList != null && !surveyArrayList.isEmpty()) {
                    for (Survey item : surveyArrayList) {
                        if ((item != null) && SurveyUtils.isEligibleForSettings(item, currentSurveyId, SurveyManager.getInstance().surveyCount, SurveyManager.getInstance().isAnswered, SurveyManager.getInstance().isAutoShow, SurveyManager.getInstance().countryCode, SurveyManager.getInstance().sessionCount)) {
                            isEligibleInstallation = true;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The survey row and its divider are always shown or hidden together.
        if (isEligibleInstallation) {
            if (btnGiveSurvey != null) {
                btnGiveSurvey.setVisibility(View.VISIBLE);
            }
            if (dividerSurvey != null) {
                dividerSurvey.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnGiveSurvey != null) {
                btnGiveSurvey.setVisibility(View.GONE);
            }
            if (dividerSurvey != null) {
                dividerSurvey.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_setting, container, false);
        // Every view reference is looked up here. onViewCreated then wires them, and onDestroyView
        // drops them.
        this.ipView = v.findViewById(R.id.ipView);
        this.btnIndustryPref = v.findViewById(R.id.btnIndustryPref);
        this.btnWhyPostCal = v.findViewById(R.id.btnWhyPostCal);
        this.btnWhatsNew = v.findViewById(R.id.btnWhatsNew);
        this.btnWhyScheduler = v.findViewById(R.id.btnWhyPostScheduler);
        // The scroll view's id is taken from a library R class, not from the app's own R.
        this.scrollView = v.findViewById(com.facebook.R.id.scrollView);
        this.rootParentView = v.findViewById(R.id.rootParentView);
        this.bottomAnchorView = v.findViewById(R.id.bottomAnchorView);
        this.btnRestorePurchase = v.findViewById(R.id.btnRestorePurchase);
        this.btnMoreApp = v.findViewById(R.id.btnMoreApp);
        this.btnFeedBack = v.findViewById(R.id.btnFeedBack);
        this.btnRateUs = v.findViewById(R.id.btnRateUs);
        this.btnGiveSurvey = v.findViewById(R.id.btnGiveSurvey);
        this.btnShare = v.findViewById(R.id.btnShare);
        this.btnAboutUs = v.findViewById(R.id.btnAboutUs);
        this.laySignInContainer = v.findViewById(R.id.laySignInContainer);
        this.layAccount = v.findViewById(R.id.layAccount);
        this.accountDivider = v.findViewById(R.id.accountDivider);
        this.dividerSurvey = v.findViewById(R.id.dividerSurvey);
        this.btnUserGuide = v.findViewById(R.id.btnUserGuide);
        this.btnPrivacyPolicy = v.findViewById(R.id.btnPrivacyPolicy);
        this.btnGiveTestimonials = v.findViewById(R.id.btnGiveTestimonials);
        this.stripTestimonial = v.findViewById(R.id.stripTestimonial);
        this.layNotification = v.findViewById(R.id.layNotification);
        this.switchNotification = v.findViewById(R.id.switchNotification);
        this.txtAccountName = v.findViewById(R.id.txtAccountName);
        this.listLearnMore = v.findViewById(R.id.listLearnMore);
        this.txtProLable = v.findViewById(R.id.txt_pro_lable);
        this.btnBrandKit = v.findViewById(R.id.btnBrandKit);
        this.imgPremium1 = v.findViewById(R.id.imgPremium1);
        this.imgPremium2 = v.findViewById(R.id.imgPremium2);
        this.imgUpgradeBack = v.findViewById(R.id.imgUpgradeBack);
        this.txtPremiumMainTitle = v.findViewById(R.id.txtPremiumMainTitle);
        this.txtPremiumMainTitle2 = v.findViewById(R.id.txtPremiumMainTitle2);
        this.txtPremiumSubTitleOne = v.findViewById(R.id.txtPremiumSubTitleOne);
        this.txtPremiumSubTitle2 = v.findViewById(R.id.txtPremiumSubTitle2);
        this.txtUpgrade = v.findViewById(R.id.txtUpgrade);
        this.layUpgrade = v.findViewById(R.id.layUpgrade);
        this.cardViewSettingPremium = v.findViewById(R.id.cardViewSettingPremium);
        this.txtEditorSetting = v.findViewById(R.id.txtEditorSetting);
        this.tvLearnMore = v.findViewById(R.id.tvLearnMore);

        this.laySnapping = v.findViewById(R.id.layoutSnapping);
        this.switchSnapping = v.findViewById(R.id.switchSnapping);
        this.layoutGridlines = v.findViewById(R.id.layoutGridlines);
        this.switchGridlines = v.findViewById(R.id.switchGridlines);
        this.layoutHaptic = v.findViewById(R.id.layoutHaptic);
        this.switchHaptic = v.findViewById(R.id.switchHaptic);
        this.layoutSafeArea = v.findViewById(R.id.layoutSafeArea);
        this.switchSafeArea = v.findViewById(R.id.switchSafeArea);
        this.imgGuideSnapping = v.findViewById(R.id.imgGuideSnapping);
        this.imgGuideGridLines = v.findViewById(R.id.imgGuideGridLines);
        this.imgGuideHaptic = v.findViewById(R.id.imgGuideHaptic);
        this.imgGuideSafeArea = v.findViewById(R.id.imgGuideSafeArea);
        this.imgBlurTick = v.findViewById(R.id.imgBlurTick);

        // The insets padding listener is attached only when getRootview returns a view at this
        // point.
        if (this.getRootview() != null) {
            AppCallbacks.getInstance().setPaddingInsetsListener(this.getRootview(), new DelayedAction(this, 1));
        }

        return v;
    }

    public final void updatePremiumState() {
        // Repaints the premium banner from the stored purchase. It falls back to
        // resetPremiumBanner in each of these cases: not ready, no BillingManager, no ad-free
        // flag, an unparsable detail, or no product id.
        if (isActivityReady()) {
            if (BillingManager.getInstance() != null && AppStateStore.getInstance().isPurchasedAdFree()) {
                String productId = "";
                Purchase purchase = null;
                String purchaseDetail = AppStateStore.getInstance().getPurchasedDetail();
                try {
                    // The stored purchase detail is parsed back into a Purchase with Gson. Any
                    // parse failure only prints and leaves purchase null.
                    purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(purchaseDetail, Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {

                    e.printStackTrace();
                }
                if (purchase != null) {
                    // Uses the first non-empty product id of the stored purchase. Later ids are
                    // ignored.
                    if (StringUtils.getProductCount(purchase) > 0) {
                        for (String id : purchase.getProducts()) {
                            if (id != null && id.length() > 0) {
                                productId = id;
                                break;
                            }
                        }
                    }
                    if (!productId.isEmpty()) {
                        // A subscription id gets the "get started" label and the
                        // one-time-purchased background. onClick compares against that exact label
                        // text and finishes the host activity instead of opening the purchase
                        // flow.
                        if (BillingManager.getInstance().isSubsIdInList(productId)) {
                            // Every banner view used below must be present. If any is missing, the
                            // banner is left as it was.
                            if (isActivityReady() && this.txtPremiumMainTitle != null && this.txtPremiumMainTitle2 != null && this.txtPremiumSubTitleOne != null && this.txtPremiumSubTitle2 != null && this.imgUpgradeBack != null && this.txtUpgrade != null && layUpgrade != null) {
                                if (isActivityReady()) {
                                    if (this.imgPremium2 != null && this.imgPremium1 != null) {
                                        imgPremium2.setVisibility(View.VISIBLE);
                                        imgPremium1.setVisibility(View.GONE);
                                    }
                                }

                                txtPremiumMainTitle.setVisibility(View.GONE);
                                txtPremiumMainTitle2.setVisibility(View.VISIBLE);
                                txtPremiumSubTitleOne.setVisibility(View.GONE);
                                txtPremiumSubTitle2.setVisibility(View.VISIBLE);
                                imgUpgradeBack.setImageResource(R.drawable.ic_setting_back);
                                txtUpgrade.setText(getString(R.string.premium_get_started));
                                txtUpgrade.setTextColor(getResources().getColor(R.color.white));
                                layUpgrade.setBackgroundResource(R.drawable.bg_setting_premium_label_one_time_purchased);
                            }
                        } else {

                            // For every other product the purchased titles are shown first. Then
                            // the label depends on whether the stored purchase renews.
                            if (isActivityReady() && this.txtPremiumMainTitle != null && this.txtPremiumSubTitleOne != null) {
                                if (isActivityReady()) {
                                    if (this.imgPremium2 != null && this.imgPremium1 != null) {
                                        imgPremium2.setVisibility(View.VISIBLE);
                                        imgPremium1.setVisibility(View.GONE);
                                    }
                                }

                                txtPremiumMainTitle.setVisibility(View.GONE);
                                txtPremiumMainTitle2.setVisibility(View.VISIBLE);

                                txtPremiumSubTitleOne.setVisibility(View.GONE);
                                txtPremiumSubTitle2.setVisibility(View.VISIBLE);
                            }

                            // An auto-renewing purchase shows "manage subscription" in the
                            // purchased colour with the dark arrow. A non-renewing one shows
                            // "resubscribe" in white on the purchased background.
                            if (purchase.isAutoRenewing()) {
                                if (isActivityReady() && this.txtUpgrade != null && this.imgUpgradeBack != null && layUpgrade != null) {
                                    txtUpgrade.setText(getString(R.string.premium_manage_subscription));
                                    txtUpgrade.setTextColor(getResources().getColor(R.color.setting_premium_bg_purchased_color));
                                    imgUpgradeBack.setImageResource(R.drawable.ic_setting_back_black);
                                    layUpgrade.setBackgroundResource(R.drawable.bg_setting_premium_label_not_renew_plan);
                                }

                            } else {
                                if (isActivityReady() && this.txtUpgrade != null && this.imgUpgradeBack != null && layUpgrade != null) {
                                    txtUpgrade.setText(getString(R.string.premium_resubscribe));
                                    txtUpgrade.setTextColor(getResources().getColor(R.color.white));
                                    imgUpgradeBack.setImageResource(R.drawable.ic_setting_back);
                                    layUpgrade.setBackgroundResource(R.drawable.bg_setting_premium_label_purchased);
                                }
                            }
                        }
                    } else {
                        // Reaching any of these fallbacks shows the plain "upgrade now" banner,
                        // even if an older purchased banner was on screen.
                        resetPremiumBanner();
                    }
                } else {
                    resetPremiumBanner();
                }
            } else {
                resetPremiumBanner();
            }

        } else {
            resetPremiumBanner();
        }
    }

    public final void resetPremiumBanner() {
        // Restores the default upgrade banner: the first icon and main titles become visible, the
        // purchased variants are hidden, and the label reads "upgrade now". It does nothing when
        // not ready or when a required banner view is missing.
        if (isActivityReady()) {
            if (this.txtPremiumMainTitle != null && this.txtPremiumSubTitleOne != null && layUpgrade != null && this.txtUpgrade != null && imgUpgradeBack != null && layUpgrade != null) {
                if (isActivityReady()) {
                    if (this.imgPremium2 != null && this.imgPremium1 != null) {
                        imgPremium2.setVisibility(View.GONE);
                        imgPremium1.setVisibility(View.VISIBLE);
                    }
                }

                txtPremiumMainTitle.setVisibility(View.VISIBLE);
                txtPremiumMainTitle2.setVisibility(View.GONE);

                txtPremiumSubTitleOne.setVisibility(View.VISIBLE);
                txtPremiumSubTitle2.setVisibility(View.GONE);
                txtUpgrade.setText(getString(R.string.premium_upgrade_now));
                txtUpgrade.setTextColor(getResources().getColor(R.color.white));
                imgUpgradeBack.setImageResource(R.drawable.ic_setting_back);
                layUpgrade.setBackgroundResource(R.drawable.bg_setting_premium_label_purchased);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureToolBar("Settings");

        // The analytics screen event is sent on every view creation, including when the view is
        // recreated for the same fragment.
        TypedHolder.getSharedInstance().sendAnalyticsEvent("open_setting_screen", null);

        try {
            // Requests the blog feed at the server base URL plus "/feed/". Any failure to start is
            // only printed, and the learn-more section keeps its state from the layout.
            String[] mString = {ServerConfig.baseUrl() + "/feed/"};
            this.learnMoreBlogAsyncTask.execute(mString);
        } catch (Throwable ex) {

            ex.printStackTrace();
        }

        try {
            // On API 26 and 27 only, the scroll view is asked to focus the restore-purchase row.
            // Other versions keep the default scroll position.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                if (this.scrollView != null && this.btnRestorePurchase != null) {
                    this.scrollView.requestChildFocus(this.btnRestorePurchase, this.btnRestorePurchase);
                }
            }
        } catch (Throwable ex) {

            ex.printStackTrace();
        }

        // Billing is initialised on each view creation with this fragment as callback, then
        // product details are queried. onProductDetailsResponse continues with a purchase query,
        // whose results come back through onQueryPurchasesResponse.
        isInitPayment = true;
        BillingManager.getInstance().init(SettingFragment.this, baseActivity);
        BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);

        // The industry row and its divider are shown only when a post-calendar industry with a
        // name is stored.
        if (this.btnIndustryPref != null) {
            if (AppStateStore.getInstance().getPostCalendarIndustry() != null && AppStateStore.getInstance().getPostCalendarIndustry().getName() != null) {
                this.btnIndustryPref.setVisibility(View.VISIBLE);
                this.ipView.setVisibility(View.VISIBLE);
            } else {
                this.btnIndustryPref.setVisibility(View.GONE);
                this.ipView.setVisibility(View.GONE);
            }
        }

        if (this.btnIndustryPref != null) {
            // Every row uses this fragment as its one click listener, and onClick routes by view
            // id.
            this.btnIndustryPref.setOnClickListener(this);
        }
        if (this.btnWhyPostCal != null) {
            this.btnWhyPostCal.setOnClickListener(this);
        }
        if (this.btnWhatsNew != null) {
            this.btnWhatsNew.setOnClickListener(this);
        }
        if (this.btnWhyScheduler != null) {
            this.btnWhyScheduler.setOnClickListener(this);
        }
        if (this.btnRestorePurchase != null) {
            this.btnRestorePurchase.setOnClickListener(this);
        }
        if (this.switchSnapping != null) {
            // The switches are restored from preferences before their listeners are attached
            // further down. This first restore therefore writes nothing back and does not cascade
            // between snapping and gridlines. Defaults: snapping, gridlines and haptic on, safe
            // area off.
            this.switchSnapping.setChecked(AppStateStore.getInstance().preferences.getBoolean("is_canvas_snapping_enable", true));
        }
        if (this.switchGridlines != null) {
            this.switchGridlines.setChecked(AppStateStore.getInstance().preferences.getBoolean("is_canvas_gridlines_enable", true));
        }
        if (this.switchHaptic != null) {
            this.switchHaptic.setChecked(AppStateStore.getInstance().preferences.getBoolean("is_haptic_enable", true));
        }
        if (this.switchSafeArea != null) {
            this.switchSafeArea.setChecked(AppStateStore.getInstance().preferences.getBoolean("is_safe_area_enable", false));
        }
        if (this.btnPrivacyPolicy != null) {
            this.btnPrivacyPolicy.setOnClickListener(this);
        }

        if (this.btnGiveTestimonials != null) {
            this.btnGiveTestimonials.setOnClickListener(this);
        }

        if (this.btnMoreApp != null) {
            this.btnMoreApp.setOnClickListener(this);
        }
        if (this.btnFeedBack != null) {
            this.btnFeedBack.setOnClickListener(this);
        }
        if (this.btnRateUs != null) {
            this.btnRateUs.setOnClickListener(this);
        }
        if (this.btnGiveSurvey != null) {
            this.btnGiveSurvey.setOnClickListener(this);
        }
        if (this.btnShare != null) {
            this.btnShare.setOnClickListener(this);
        }
        if (this.btnAboutUs != null) {
            this.btnAboutUs.setOnClickListener(this);
        }
        if (this.cardViewSettingPremium != null) {
            this.cardViewSettingPremium.setOnClickListener(this);
        }
        if (this.laySignInContainer != null) {
            this.laySignInContainer.setOnClickListener(this);
        }
        if (this.layUpgrade != null) {
            this.layUpgrade.setOnClickListener(this);
        }

        if (this.btnUserGuide != null) {
            this.btnUserGuide.setOnClickListener(this);
        }
        if (this.btnBrandKit != null) {
            this.btnBrandKit.setOnClickListener(this);
        }

        if (this.layNotification != null) {
            // The notification row and switch get touch listeners (variants 0 and 1) instead of a
            // checked-change listener. The switch's state is set only in onResume.
            this.layNotification.setOnTouchListener(new NotificationTouchListener(this, 0));
        }

        if (this.switchNotification != null) {
            this.switchNotification.setOnTouchListener(new NotificationTouchListener(this, 1));
        }

        if (this.laySnapping != null) {
            this.laySnapping.setOnClickListener(this);
        }

        if (this.layoutGridlines != null) {
            this.layoutGridlines.setOnClickListener(this);
        }

        if (this.layoutHaptic != null) {
            this.layoutHaptic.setOnClickListener(this);
        }

        if (this.layoutSafeArea != null) {
            this.layoutSafeArea.setOnClickListener(this);
        }

        if (this.layAccount != null) {
            this.layAccount.setOnClickListener(this);
        }


        if (this.imgGuideSnapping != null) {
            this.imgGuideSnapping.setOnClickListener(this);
        }
        if (this.imgGuideGridLines != null) {
            this.imgGuideGridLines.setOnClickListener(this);
        }
        if (this.imgGuideHaptic != null) {
            this.imgGuideHaptic.setOnClickListener(this);
        }
        if (this.imgGuideSafeArea != null) {
            this.imgGuideSafeArea.setOnClickListener(this);
        }

        if (this.switchSnapping != null) {
            // Each editor switch gets its own listener variant number, 0 to 3. From here on, any
            // setChecked call, including the row toggles in onClick, goes through these listeners.
            this.switchSnapping.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));
        }
        if (this.switchGridlines != null) {
            this.switchGridlines.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
        }

        if (this.switchHaptic != null) {
            this.switchHaptic.setOnCheckedChangeListener(new SwitchCheckedListener(this, 2));
        }

        if (this.switchSafeArea != null) {
            this.switchSafeArea.setOnCheckedChangeListener(new SwitchCheckedListener(this, 3));
        }

        if (this.btnGiveTestimonials != null && this.stripTestimonial != null) {
            // The testimonial row and strip are shown only when either testimonial flag is on in
            // remote config and a testimonial link is stored. onClick checks the same condition
            // again.
            if ((RemoteConfigManager.getInstance().isTestimonialEnabled() || RemoteConfigManager.getInstance().isHopeTestimonialEnabled()) && !AppStateStore.getInstance().getTestimonialLink().isEmpty()) {
                this.btnGiveTestimonials.setVisibility(View.VISIBLE);
                this.stripTestimonial.setVisibility(View.VISIBLE);
            } else {
                this.btnGiveTestimonials.setVisibility(View.GONE);
                this.stripTestimonial.setVisibility(View.GONE);
            }
        }
        // The account row is filled here as well, so it is right before the first onResume.
        updateAccountView();
        AssetReader.readAll();
    }

    public void callbackFromSessionLimitDialog(String response) {
        Gson gson = TypedHolder.getMainInstance().getSpecialGson();
        // Parses the response handed back by the session-limit dialog. A null result shows the
        // login error and refreshes the account row. Otherwise the account is verified again with
        // a progress callback, variant 1.
        this.obSocialLoginResponse = gson.fromJson(response, ObSocialLoginResponse.class);
        if (this.obSocialLoginResponse != null) {
            AccountVerifier.getInstance().setCallback(new ProgressCallbackAdapter(this, 1));
            AccountVerifier.getInstance().verifyAccount(this.obSocialLoginResponse.getSignInType(), 1, this.obSocialLoginResponse, this.baseActivity);
        } else {
            showSnackBar(this.baseActivity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
            updateAccountView();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored entirely while the activity is gone or the fragment is detached.
        if (isActivityReady()) {
            int id = v.getId();
            // One bundle per click. It is passed to source-event logging and, for the guide icons,
            // holds the learn-tools tag.
            Bundle bundle = new Bundle();
            switch (id) {

                case R.id.btnIndustryPref:
                    // Tablet detection picks the "Tab" variant of each launched activity, here and
                    // in every other launch below.
                    if (istabletSize) {
                        startActivity(new Intent(this.baseActivity, IndustryPreferenceActivityTab.class));
                    } else {
                        startActivity(new Intent(this.baseActivity, IndustryPreferenceActivity.class));
                    }
                    break;
                case R.id.btnBrandKit:
                    if (istabletSize) {
                        startActivity(new Intent(this.baseActivity, BrandProfileActivityTab.class));
                    } else {
                        startActivity(new Intent(this.baseActivity, BrandProfileActivity.class));
                    }
                    break;
                case R.id.btnMoreApp:
                    StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnMoreApp", bundle);

                    // Opening the store link is wrapped in a catch-all. Any failure shows the
                    // no-app toast.
                    try {
                        AppUtils2.openUrlInCustomTab(this.baseActivity, this.getString(R.string.OB_LAB_PLAYSTORE_LINK));
                    } catch (Throwable e) {
                        Toast.makeText(this.baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.btnAboutUs:
                    StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnAboutUs", bundle);
                    openSignupFragment(4);
                    break;

                case R.id.btnUserGuide:
                    StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnUserGuide", bundle);
                    openSignupFragment(8);
                    break;
                case R.id.btnPrivacyPolicy:
                    // Ignored while the privacy link from onCreate is empty. Only
                    // ActivityNotFoundException is caught around the custom tab.
                    if (this.txt_purchase_privacy_policy_link != null && !this.txt_purchase_privacy_policy_link.isEmpty()) {
                        StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnPrivacyPolicy", bundle);
                        if (isActivityReady()) {
                            try {
                                AppUtils2.openUrlInCustomTab(this.baseActivity, this.txt_purchase_privacy_policy_link);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(this.baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case R.id.btnGiveTestimonials:
                    // The condition is checked again at tap time. If it no longer holds, the row
                    // and strip are hidden instead of opening anything.
                    if ((RemoteConfigManager.getInstance().isTestimonialEnabled() || RemoteConfigManager.getInstance().isHopeTestimonialEnabled()) && !AppStateStore.getInstance().getTestimonialLink().isEmpty()) {
                        try {
                            TypedHolder.getSharedInstance().sendAnalyticsEvent("setting_opt_give_testimonials", null);
                            AppUtils2.openUrlInCustomTab(this.baseActivity, AppStateStore.getInstance().getTestimonialLink());

                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(this.baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (this.btnGiveTestimonials != null) {
                            this.btnGiveTestimonials.setVisibility(View.GONE);
                        }

                        if (this.stripTestimonial != null) {
                            this.stripTestimonial.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.btnFeedBack:
                    StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnFeedBack", bundle);
                    openSignupFragment(3);
                    break;

                case R.id.btnWhatsNew:
                    // Duplicates are blocked twice: by the isWhatsNewDialogShowing flag and by
                    // looking up the dialog's tag in the child manager. commitAllowingStateLoss
                    // lets the add go through even after state has been saved, at the cost of
                    // losing it on restore.
                    if (isActivityReady() && !isWhatsNewDialogShowing) {
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        DialogCallback whatsNewCallback = new DialogCallback(this, 5);
                        if (AppUtils2.isActivityAlive(this.baseActivity) && childFragmentManager != null) {
                            // if the dialog is already added to FragmentManager, Don't add it again
                            Fragment whatsNewFragment = childFragmentManager.findFragmentByTag(WhatsNewDialog.class.getName());
                            if (whatsNewFragment != null && whatsNewFragment.isAdded()) {
                                break;
                            }
                            Bundle args = new Bundle();
                            WhatsNewDialog whatsNewDialog = new WhatsNewDialog();
                            whatsNewDialog.setArguments(args);
                            FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            whatsNewDialog.callback = whatsNewCallback;
                            transaction.add(whatsNewDialog, WhatsNewDialog.class.getName());
                            transaction.commitAllowingStateLoss();
                        }
                    }
                    break;
                case R.id.btnWhyPostScheduler:
                    if (isActivityReady()) {
                        // Launched for a result with request code 232323. onActivityResult answers
                        // that code by opening the sign-in sheet when the user is not signed in.
                        TypedHolder.getSharedInstance().logEventWithParams("why_post_scheduler_click", "setting_screen", null, null);

                        Intent intent;
                        if (this.istabletSize) {
                            intent = new Intent(this.baseActivity, BaseFragmentActivityTab.class);
                        } else {
                            intent = new Intent(this.baseActivity, BaseFragmentActivity.class);
                        }
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 12);
                        Bundle extras = new Bundle();
                        extras.putString("analytic_event_param_name", "why_post_scheduler_click");
                        extras.putBoolean("is_from_setting_screen", true);
                        intent.putExtras(extras);
                        this.baseActivity.startActivityForResult(intent, 232323);
                    }
                    break;
                case R.id.btnWhyPostCal:
                    Intent intent;
                    // Unlike the scheduler row, this launch waits for no result and does not
                    // repeat the readiness check.
                    if (this.istabletSize) {
                        intent = new Intent(this.baseActivity, BaseFragmentActivityTab.class);
                    } else {
                        intent = new Intent(this.baseActivity, BaseFragmentActivity.class);
                    }
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 10);
                    Bundle extras = new Bundle();
                    extras.putString("analytic_event_param_name", "setting_opt_why_post_calender");
                    extras.putBoolean("is_from_setting_screen", true);
                    intent.putExtras(extras);
                    this.baseActivity.startActivity(intent);

                    break;

                case R.id.btnRateUs:
                    StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnRateUs", bundle);
                    // Shows the rating dialog with the in-app flag set and "setting_screen" as its
                    // source.
                    AppUtils2.showRatingDialog(this.baseActivity, true, "setting_screen");
                    break;
                case R.id.btnGiveSurvey:
                    // Shows the first survey that is eligible from the settings screen.
                    if (isActivityReady()) {
                        // Stores the current auto-show flag, the design count and the result
                        // callback (variant 26) in SurveyManager before scanning. The scan repeats
                        // updateSurveyVisibility's rule, and only the first eligible survey is
                        // shown.
                        FragmentActivity activity = getActivity();
                        if (AppUtils2.isContextAlive(activity)) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            SurveyManager surveyManager = SurveyManager.getInstance();
                            boolean autoShow = StringUtils.isAutoShowEnabled();
                            int sessionCount = AppStateStore.getInstance().getTotalDesignCount();
                            MultiplexedCallback surveyCallback = new MultiplexedCallback(this, 26);
                            SurveyManager.getInstance().isAutoShow = autoShow;
                            SurveyManager.getInstance().sessionCount = sessionCount;
                            surveyManager.listener = surveyCallback;
                            // The survey dialog is shown only while the activity is running. Any
                            // exception during the scan is printed and nothing is shown.
                            if (ActivityState.isRunning(this.baseActivity)) {
                                try {
                                    if (SurveyManager.getInstance().isEnabled) {
                                        String currentSurveyId = SurveyPreferences.getSecondaryInstance().prefs.getString("in_app_survey_id", "");
                                        ArrayList<Survey> surveyArrayList = new ArrayList<>();
                                        surveyArrayList = SurveyUtils.getSurveyList();
                                        if (surveyArrayList != null && !surveyArrayList.isEmpty()) {
                                            for (Survey item : surveyArrayList) {
                                                if ((item != null) && SurveyUtils.isEligibleForSettings(item, currentSurveyId, SurveyManager.getInstance().surveyCount, SurveyManager.getInstance().isAnswered, SurveyManager.getInstance().isAutoShow, SurveyManager.getInstance().countryCode, SurveyManager.getInstance().sessionCount)) {
                                                    surveyManager.showSurveyDialog(this.baseActivity, fragmentManager, item);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                case R.id.btnRestorePurchase:
                    // Restore initialises billing again, since releaseResources may have reset it,
                    // and queries purchases with RESTORE. handlePurchaseResult then shows either
                    // the restored or the nothing-to-restore message for that action type.
                    BillingManager.getInstance().init(this, baseActivity);
                    BillingManager.getInstance().queryPurchasesAsync(true, ActionType.RESTORE);
                    break;
                case R.id.cardViewSettingPremium:
                case R.id.layUpgrade:

                    StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnPremium", bundle);

                    // The label text doubles as state. "Get started", set by updatePremiumState
                    // for subscription purchases, finishes the host activity. Any other label
                    // hides the keyboard and opens the purchase placement flow with these source
                    // extras.
                    if (this.txtUpgrade != null && this.txtUpgrade.getText().equals(getString(R.string.premium_get_started))) {
                        this.baseActivity.finish();

                    } else {
                        FragmentActivity activity = getActivity();
                        if (AppUtils2.isContextAlive(activity)) {
                            KeyboardUtils.hideKeyboard(activity);
                            Bundle outBundle = new Bundle();
                            outBundle.putString("come_from", "upgrade_now_banner");
                            outBundle.putString("extra_parameter_2", "setting_screen");
                            outBundle.putString("screen_name", "setting_screen");
                            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, outBundle, new ProActivityCallback(activity, outBundle, 3));

                        }
                    }

                    break;
                case R.id.laySignInContainer:
                    if (isActivityReady()) {
                        //mis-click prevention, using threshold of 500 ms
                        if (SystemClock.elapsedRealtime() - lastTimeClicked > 500) {
                            // Returns from onClick early if a sign-in sheet is already added under
                            // its tag. Otherwise the cached sheet is set up with this fragment as
                            // listener and shown, or shown again if it is added but not visible.
                            if (isAdded()) {
                                lastTimeClicked = SystemClock.elapsedRealtime();
                                if (getChildFragmentManager() != null) {
                                    FragmentManager fragmentManager = getChildFragmentManager();
                                    // if BottomSheetDialog Fragment is already added to FragmentManager, Don't add it again
                                    Fragment fragment = fragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
                                    if (fragment != null && fragment.isAdded()) {
                                        return;
                                    }
                                    if (this.socialLoginBSD == null) {
                                        this.socialLoginBSD = SocialSignInFragment.newInstance();
                                    }
                                    if (!this.socialLoginBSD.isAdded() && !this.socialLoginBSD.isVisible()) {
                                        this.socialLoginBSD.listener = this;
                                        this.socialLoginBSD.signInFrom = -1;
                                        String loginSource = "sign_in_button_click";
                                        this.socialLoginBSD.loginSource = loginSource;
                                        String screenName = "setting_screen";
                                        this.socialLoginBSD.loginScreen = screenName;

                                        TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", loginSource, null, screenName);
                                        this.socialLoginBSD.show(fragmentManager, SocialSignInFragment.class.getName());
                                    } else if (this.socialLoginBSD.isAdded() && !this.socialLoginBSD.isVisible()) {
                                        this.socialLoginBSD.show(fragmentManager, SocialSignInFragment.class.getName());
                                    }

                                }
                            }
                        }
                    }
                    break;
                case R.id.layAccount:
                    // Opens the host activity with index 13, which leads to the signed-in account
                    // screen.
                    openSignupFragment(13);
                    break;
                case R.id.layoutSnapping:
                    // Tapping a row flips its switch, and the switch listener then stores the
                    // value and applies the snapping/gridlines coupling.
                    if (switchSnapping != null)
                        switchSnapping.setChecked(!switchSnapping.isChecked());
                    break;

                case R.id.layoutGridlines:
                    if (switchGridlines != null)
                        switchGridlines.setChecked(!switchGridlines.isChecked());
                    break;

                case R.id.layoutHaptic:
                    if (switchHaptic != null)
                        switchHaptic.setChecked(!switchHaptic.isChecked());
                    break;

                case R.id.layoutSafeArea:
                    if (switchSafeArea != null)
                        switchSafeArea.setChecked(!switchSafeArea.isChecked());
                    break;

                case R.id.imgGuideSnapping:
                    // The tag string goes to the learn-tools screen in the bundle extra and is the
                    // only thing that tells the four guide icons apart.
                    bundle.putString("learn_tools_tag", "How does snapping work?");
                    openLearnToolsFragment(bundle);
                    break;

                case R.id.imgGuideGridLines:
                    bundle.putString("learn_tools_tag", "How does gridline work?");
                    openLearnToolsFragment(bundle);
                    break;

                case R.id.imgGuideHaptic:
                    bundle.putString("learn_tools_tag", "How does haptic work?");
                    openLearnToolsFragment(bundle);
                    break;

                case R.id.imgGuideSafeArea:
                    bundle.putString("learn_tools_tag", "How does safe area work?");
                    openLearnToolsFragment(bundle);
                    break;

                case R.id.btnShare:
                    // Share uses a longer 1000 ms debounce on the same shared timestamp. The
                    // subject is empty and the text and chooser title are fixed.
                    if (SystemClock.elapsedRealtime() - lastTimeClicked > 1000) {
                        lastTimeClicked = SystemClock.elapsedRealtime();
                        StringUtils.logSourceEvent(SettingFragment.class, bundle, "source", "btnShare", bundle);
                        String subject = "";
                        String text = "Share Application";
                        String stringTitle = "Share with..";
                        AppUtils2.shareTextChooser(this.baseActivity, subject, text, stringTitle);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void openLearnToolsFragment(Bundle bundle) {
        // Launches the host activity with index 8 and the tag bundle under the "bundle" extra. The
        // user guide row uses the same index without a bundle, so the tag is what differs.
        if (isActivityReady()) {
            Intent intent;
            if (this.istabletSize) {
                intent = new Intent(this.baseActivity, BaseFragmentActivityTab.class);
            } else {
                intent = new Intent(this.baseActivity, BaseFragmentActivity.class);
            }
            intent.putExtra("bundle", bundle);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 8);
            this.startActivity(intent);
        }
    }

    public final boolean isActivityReady() {
        // The common guard for most UI steps: the host activity must be alive and the fragment
        // attached. Billing, network and dialog callbacks that arrive after the fragment is gone
        // therefore do nothing.
        return (AppUtils2.isContextAlive(this.baseActivity) && isAdded());
    }

    public final void openSignupFragment(int fragment_index) {

        // Starts BaseFragmentActivity, or its tablet variant, with the given index in
        // EXTRA_FRAGMENT_SIGNUP. The index is read by that activity, and nothing starts when not
        // ready.
        if (isActivityReady()) {
            Intent intent;
            if (this.istabletSize) {
                intent = new Intent(this.baseActivity, BaseFragmentActivityTab.class);
            } else {
                intent = new Intent(this.baseActivity, BaseFragmentActivity.class);
            }
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment_index);
            this.startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader and strings are created only if the activity is already ready here. If
        // not, imageLoader stays null and the strings stay empty for the life of the fragment.
        if (isActivityReady()) {
            this.imageLoader = new ImageLoader3(this.baseActivity, ResourceCompat.getDrawable(this.baseActivity, R.drawable.ob_glide_app_img_loader_trans));
            this.purchase_text_restored_successfully = getString(R.string.txt_purchase_restored_successfully);
            this.txt_purchase_privacy_policy_link = getString(R.string.txt_purchase_privacy_policy_link);
            this.purchase_text_nothing_to_restore = getString(R.string.txt_setting_purchase_nothing_to_restore);
            // The app name is read from a library R class and used only in billing error reports.
            this.appNAME = getString(com.karumi.dexter.R.string.app_name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // While signed out with the sign-in sheet visible and added, every result is forwarded to
        // the sheet and nothing else runs.
        if (AppStateStore.getInstance().isLoggedIn() == false) {
            if (socialLoginBSD != null && socialLoginBSD.isVisible() && socialLoginBSD.isAdded()) {
                socialLoginBSD.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        // The scheduler info screen returned OK. A user who is not fully signed in (logged-in
        // flag, token and unexpired session) then gets the sign-in sheet, with its own login
        // source and screen recorded for analytics.
        if (requestCode == 232323) {
            if (resultCode == Activity.RESULT_OK) {
                if (!AppStateStore.getInstance().isLoggedIn() || AppStateStore.getInstance().getUserSignInToken() == null || LayoutUtils.isSessionExpired()) {
                    if (getChildFragmentManager() != null) {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        // if BottomSheetDialog Fragment is already added to FragmentManager, Don't add it again
                        Fragment fragment = fragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
                        if (fragment != null && fragment.isAdded()) {
                            return;
                        }
                        if (this.socialLoginBSD == null) {
                            this.socialLoginBSD = SocialSignInFragment.newInstance();
                        }
                        if (!this.socialLoginBSD.isAdded() && !this.socialLoginBSD.isVisible()) {
                            this.socialLoginBSD.listener = SettingFragment.this;
                            this.socialLoginBSD.signInFrom = -1;
                            String loginSource = "info_lets_start_button_click";
                            this.socialLoginBSD.loginSource = loginSource;
                            String screenName = "setting_opt_why_post_scheduler";
                            this.socialLoginBSD.loginScreen = screenName;

                            TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", loginSource, null, screenName);
                            this.socialLoginBSD.show(fragmentManager, SocialSignInFragment.class.getName());
                        } else if (this.socialLoginBSD.isAdded() && !this.socialLoginBSD.isVisible()) {
                            this.socialLoginBSD.show(fragmentManager, SocialSignInFragment.class.getName());
                        }
                    }
                }

            }
        } else if (data != null) {
            // Any other result matters only when it is OK and carries force_logout. In that case
            // the account row is refreshed.
            if (resultCode == Activity.RESULT_OK) {
                boolean isForceLogout = data.getBooleanExtra("force_logout", false);
                if (isForceLogout) {
                    updateAccountView();
                }
            }
        }
    }

    @Override
    public void showProgressBarWithoutHide() {
        // Uses the generic please-wait text.
        showProgressBarDialog(R.string.please_wait);
    }

    public void showProgressBarDialog(int resId) {
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
            // Showing is posted with runOnUiThread through ShowProgressTask, variant 0. It runs at
            // once on the UI thread and is queued from any other thread.
            this.baseActivity.runOnUiThread(new ShowProgressTask(resId, 0, this));
        }
    }

    @Override
    public void hideProgressBar() {
        if ((AppUtils2.isContextAlive(this.baseActivity) && isAdded())) {
            hideProgressBarDialog();
        }
    }

    public void hideProgressBarDialog() {
        // Dismisses only a dialog that is showing. The whole step is wrapped in a catch-all, so a
        // detached window just prints a stack trace.
        try {
            if ((AppUtils2.isContextAlive(this.baseActivity) && isAdded())) {
                this.baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //This code will be executed on the UI thread
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                });
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void userSignIn(int status_code, String message, int index) {
        if (AppUtils2.isActivityAlive(this.baseActivity)) {
            // The outcome is logged as login_success only for status 200, and as login_failed
            // otherwise. The sheet supplies the source, method and screen.
            if (this.socialLoginBSD != null) {
                String eventName = "login_success";
                String loginSource = this.socialLoginBSD.loginSource;
                String loginMethod = this.socialLoginBSD.loginMethod;
                String loginScreen = this.socialLoginBSD.loginScreen;
                if (status_code != 200) {
                    eventName = "login_failed";
                }
                TypedHolder.getSharedInstance().logEventWithParams(eventName, loginSource, loginMethod, loginScreen);
            }

            // Codes -99 and -26 show the server message as an error. 401 with a message opens the
            // session-limit dialog. 200 and 201 show the message as info or as a warning. Every
            // other code shows the generic login error. The account row is refreshed at the end in
            // every case.
            if (status_code == -99 || status_code == -26) {
                showSnackBar(message, MessageType.ERROR);
            } else {

                switch (status_code) {
                    case 401: {
                        if (message != null && !message.isEmpty()) {
                            // A new dialog is built only when none exists or the old one is not
                            // showing, and only while ready.
                            if (this.dialog == null || (this.dialog.isShowing() == false)) {
                                if (isActivityReady()) {
                                    View customView = LayoutInflater.from(this.baseActivity).inflate(R.layout.dialog_postwizz_session_limit, null);
                                    TextView yes = customView.findViewById(R.id.txtViewRE_Yes);
                                    TextView no = customView.findViewById(R.id.txtViewRE_No);
                                    ImageView imgClose = customView.findViewById(R.id.imageViewRE_close);
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.baseActivity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                                    alertDialog.setView(customView);
                                    this.dialog = alertDialog.create();

                                    if (this.dialog.getWindow() != null) {
                                        // Window flags are set before showing, and only when the
                                        // dialog has a window.
                                        AnalyticsLogger.setWindowFlags(0, this.dialog.getWindow());
                                    }

                                    if (this.dialog != null) {
                                        this.dialog.setCanceledOnTouchOutside(false);
                                    }
                                    // "No" dismisses and refreshes the account row, close only
                                    // dismisses, and "yes" is handled by ClickDispatcher2 with the
                                    // server message.
                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                                updateAccountView();
                                            }

                                        }
                                    });

                                    imgClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });


                                    yes.setOnClickListener(new ClickDispatcher2(8, this, message));
                                    if (this.dialog != null) {
                                        this.dialog.show();
                                        if (isActivityReady()) {
                                            // Resized only after show, and only if the fragment is
                                            // still ready at that moment.
                                            AppUtils2.resizeDialog(this.baseActivity, this.dialog, 0.5f, 0.5f);
                                        }

                                    }
                                }
                            }
                        } else {
                            showSnackBar(this.baseActivity.getString(R.string.err_login_failed), MessageType.ERROR);
                            updateAccountView();
                        }
                    }
                    break;
                    default: {
                        if (status_code == 200) {
                            showSnackBar(message, MessageType.INFO);
                        } else if (status_code == 201) {
                            showSnackBar(message, MessageType.WARNING);
                        } else {
                            showSnackBar(this.baseActivity.getString(R.string.err_login_failed), MessageType.ERROR);
                            updateAccountView();
                        }
                    }
                    break;
                }
            }
            updateAccountView();
        }
    }


    @Override
    public void closeLoginBSD() {

    }

    public final void showSnackBar(String message, final MessageType messageType) {
        // Every message on this screen goes through here with the same root and anchor views. Only
        // the message type changes the style.
        AppUtils2.showToastDelayed(messageType, this.baseActivity, this.rootParentView, this.bottomAnchorView, message);
    }

    @Override
    public void onQueryPurchasesResponse(List purchaseList, ActionType type) {
        // Billing results are posted to the UI thread as a PurchaseTask, variant 12, carrying the
        // list and the action type. They are dropped when the fragment is not ready.
        if (isActivityReady()) {
            this.baseActivity.runOnUiThread(new PurchaseTask(SettingFragment.this, 12, purchaseList, type));
        }
    }

    public final void handlePurchaseResult(ActionType type, boolean purchasesListPresent, boolean subsListPresent, Purchase backupPurchase) {
        // The one place purchase outcomes land. It stores the two flags and the backup purchase in
        // AppStateStore, shows a message only for RESTORE, then repaints the banner. Example: a
        // restore with nothing owned arrives through applyEmptyPurchaseState as (false, false,
        // null) and shows nothing-to-restore.
        AppStateStore.getInstance().applyPurchaseState(purchasesListPresent, subsListPresent, backupPurchase);

        if (type == ActionType.RESTORE) {
            if (purchasesListPresent || subsListPresent) {
                AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, baseActivity);
                AppUtils2.showToastDelayed(MessageType.DEFAULT, this.baseActivity, this.rootParentView, this.bottomAnchorView, this.purchase_text_restored_successfully);
            } else {
                AppUtils2.showToastDelayed(MessageType.DEFAULT, this.baseActivity, this.rootParentView, this.bottomAnchorView, this.purchase_text_nothing_to_restore);
            }
        }
        updatePremiumState();
    }

    @Override
    public void onProductDetailsFailed(BillingResult productDetailsError, String errorTag, ActionType type) {
        // Only non-empty tags are logged, with the method name appended, and only while the
        // activity is alive. No state changes.
        if (errorTag != null) {
            if (errorTag != null && !errorTag.isEmpty()) {
                if (!(AppUtils2.isActivityAlive(baseActivity))) {
                    return;
                }
                errorTag = errorTag.concat("> onProductDetailsFailed() \n");
                AppUtils2.logBillingInfo(baseActivity, "SETTING_SCREEN", errorTag);
            }
        }
    }

    @Override
    public void onProductDetailsResponse(List offerList, ActionType type, boolean isRefresh) {
        // Once product details arrive, purchases are queried with the same refresh flag and action
        // type, so a RESTORE or AUTO_SYNC carries through to the purchase results.
        BillingManager.getInstance().queryPurchasesAsync(isRefresh, type);
    }

    @Override
    public void onQueryPurchasesFailed(int responseCode, String responseMessage, int status, ActionType type) {
        String errTag = "InAppBilling";
        String errFile = "";
        String errFunction = "";
        String errMsgType = "";
        // Status 0 or 1 picks the file, function and message texts for the report. Any other
        // status leaves them empty, and the report is still built and sent to Crashlytics.
        switch (status) {
            case 0: {
                errFile = "establishConnection ";
                errFunction = "onPurchasesUpdated()";
                errMsgType = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            }
            case 1: {
                errFile = "queryPurchasesAsync ";
                errFunction = "onQueryPurchasesResponse()";
                errMsgType = "Error occurred while QueryPurchase failed.";
                break;
            }
        }

        String error = AppUtils2.buildErrorReport(errTag, errFile, errFunction, errMsgType, responseCode, appNAME, responseMessage);
        if (FirebaseCrashlytics.getInstance() != null) {
            StringUtils.logCrashlytics(error, FirebaseCrashlytics.getInstance());
        }

        // Only two response codes change state. ITEM_ALREADY_OWNED records both flags as true with
        // no backup purchase. BILLING_UNAVAILABLE checks the stored purchase again. All other
        // codes are only reported.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: {
                handlePurchaseResult(type, true, true, null);
                break;
            }
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: {
                // For an ad-free user the state is cleared in these cases: the stored detail is
                // null, a restore is running, the product id is empty, or the purchase time is 0.
                // It is also cleared when the id is a one-time product that isTrialExpired reports
                // as not expired. Any other case keeps the stored state. A user without the
                // ad-free flag is left as is.
                if (BillingManager.getInstance() != null && AppStateStore.getInstance().isPurchasedAdFree()) {
                    String prodId = "";
                    Purchase backupPurchase = null;
                    if (AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseRestoring()) {
                        try {
                            backupPurchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        if (backupPurchase != null) {
                            if (StringUtils.getProductCount(backupPurchase) > 0) {
                                for (String id : backupPurchase.getProducts()) {
                                    if (id != null && id.length() > 0) {
                                        prodId = id;
                                        break;
                                    }
                                }
                            }
                        }

                        // The purchase time starts at 0, so a purchase that failed to parse or has
                        // no time falls into the clear branch.
                        long oTPdata = 0;

                        if (backupPurchase != null && backupPurchase.getPurchaseTime() != 0) {
                            oTPdata = backupPurchase.getPurchaseTime();
                        }

                        if (prodId.isEmpty() || oTPdata == 0) {
                            applyEmptyPurchaseState(type);
                        } else {
                            if (BillingManager.getInstance().isPurchasedProduct(prodId)) {
                                if (!BillingManager.getInstance().isTrialExpired(prodId, backupPurchase.getPurchaseTime())) {
                                    applyEmptyPurchaseState(type);
                                }
                            }
                        }
                    } else {
                        applyEmptyPurchaseState(type);
                    }
                }
                break;
            }
        }
    }

    public final void applyEmptyPurchaseState(ActionType actionType) {
        // Records that nothing is owned: both flags false and no backup purchase. For RESTORE this
        // shows the nothing-to-restore message.
        handlePurchaseResult(actionType, false, false, null);
    }

    public void onConsumeFinished(String consumedToken, int responseCode, ActionType type) {

    }

    public void onConsumeFailed(String failedToken, ActionType type) {

    }

    public void onPriceChangeConfirmationResult(ActionType type) {

    }

    public void onPriceChangeConfirmationFailed(String errorMessage, ActionType type) {
    }

    @Override
    public void onPurchaseFlowLaunchingFailed(String errorMessage, ActionType type) {
    }

    @Override
    public void onBillingClientRetryFailed(String errorMessage, BillingErrorSource errorSource, ActionType type) {
        // Only non-empty messages are logged, with the method name appended, and only while the
        // activity is alive. Purchase state is not touched.
        if (errorMessage != null) {
            if (errorMessage != null && !errorMessage.isEmpty()) {
                if (!(AppUtils2.isActivityAlive(baseActivity))) {
                    return;
                }
                errorMessage = errorMessage.concat("> onBillingClientRetryFailed() \n");
                AppUtils2.logBillingInfo(baseActivity, "SETTING_SCREEN", errorMessage);
            }
        }
    }

    @Override
    public void addEmailAndSignIn(ObSocialLoginResponse obSocialLoginResponse1, int from) {
        // Keeps the response for callbackAddEmailToAccountBSD. It then shows the add-email sheet
        // with this fragment as parent and request code -1, unless the child manager's state is
        // saved or a sheet with that tag is already added.
        this.obSocialLoginResponse = obSocialLoginResponse1;
        if (getChildFragmentManager() != null && obSocialLoginResponse != null && !getChildFragmentManager().isStateSaved()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // if BottomSheetDialog Fragment is already added to FragmentManager, Don't add it again
            Fragment fragment1 = fragmentManager.findFragmentByTag(EmailAddFragment.class.getName());
            if (fragment1 != null && fragment1.isAdded()) {
                return;
            }
            if (this.addEmailToAccountBSD == null) {
                this.addEmailToAccountBSD = EmailAddFragment.newInstance();
            }
            this.addEmailToAccountBSD.parentFragment = this;
            this.addEmailToAccountBSD.requestCode = -1;
            if (!this.addEmailToAccountBSD.isAdded() && !this.addEmailToAccountBSD.isAdded()) {
                this.addEmailToAccountBSD.show(fragmentManager, EmailAddFragment.class.getName());
            }
        }
    }

    public void callbackAddEmailToAccountBSD(String emailId) {
        // Writes the entered email into the provider object picked by sign-in type 1, 2 or 3, then
        // verifies the account with mode 0 and progress callback variant 0. A missing response or
        // an empty email shows the login error and refreshes the account row instead.
        if (this.obSocialLoginResponse != null && emailId != null && !emailId.isEmpty()) {
            switch (this.obSocialLoginResponse.getSignInType()) {
                case 1:
                    if (this.obSocialLoginResponse.getObSocialSignInGoogle() != null) {
                        this.obSocialLoginResponse.getObSocialSignInGoogle().setEmailId(emailId);
                    }
                    break;
                case 2:
                    if (this.obSocialLoginResponse.getObSocialSignInFacebook() != null) {
                        this.obSocialLoginResponse.getObSocialSignInFacebook().setEmailId(emailId);
                    }
                    break;

                case 3:
                    if (this.obSocialLoginResponse.getObSocialSignInTwitter() != null) {
                        this.obSocialLoginResponse.getObSocialSignInTwitter().setEmailId(emailId);
                    }
                    break;
            }
            // Verify credentials
            AccountVerifier.getInstance().setCallback(new ProgressCallbackAdapter(this, 0));
            AccountVerifier.getInstance().verifyAccount(this.obSocialLoginResponse.getSignInType(), 0, this.obSocialLoginResponse, this.baseActivity);
        } else {
            showSnackBar(this.baseActivity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
            updateAccountView();
        }
    }


}
