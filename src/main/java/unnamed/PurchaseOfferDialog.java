/*
 * Bottom-sheet purchase offer that shows a discounted yearly subscription against the regular
 * yearly price, rotates among three offer layouts on each normal opening, and drives checkout
 * through the BillingManager singleton. Lifecycle order matters: onCreate loads product ids and
 * strings, onCreateView picks the layout and offerTier, onViewCreated either closes for a user who
 * already has a stored purchase or registers with billing and fills prices, and onResume starts
 * the product-details-then-purchases sync. BillingManager answers through the BillingCallback
 * methods here, which show snackbars, check the stored purchase and close the sheet. Open, click,
 * success, failure and close analytics events share the argument parameters, and the
 * pendingPurchaseAnalytics flag limits each purchase click to one outcome event.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import static android.text.TextUtils.isEmpty;
import static java.util.Objects.nonNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.view.StrikeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Serves as the click listener for the five tappable views and as the BillingCallback that
 * BillingManager reports to after init or setListener; most state lives in public fields that the
 * lifecycle methods fill in a fixed order.
 */
public class PurchaseOfferDialog extends BaseBottomSheetFragment2 implements View.OnClickListener, BillingCallback {

    /**
     * offerTier holds this value 0 until onCreateView sets it to 1, 2 or 3, or to 4 for the cancel
     * offer.
     */
    public static final int NO_OFFER_TIER = 0;

    public View rootView;
    /**
     * Set from OfferUtils.getPurchaseType in onViewCreated and overwritten by startPurchase;
     * logPurchaseFlowFailed and the already-owned branch read it to pick the product id and the
     * flags passed to applyPurchaseState.
     */
    public PurchaseType purchaseType = null;
    /**
     * True only between a tap on the close button and the next click; canDismiss uses it to tell a
     * user close apart from other dismiss requests.
     */
    public boolean closeRequested = false;

    public ConstraintLayout layoutContainer;
    public CardView ctaCard;
    public ImageView closeButton, giftImage, ctaImage;
    public StrikeTextView priceText;
    public TextView termsLinkView, privacyLinkView, restoreView, offerPriceWeekView, priceDetailsView, subsDetailsView;
    /**
     * Filled from string resources in onCreate; twelveMonthlyPrice is the default regular yearly
     * price that is shown struck through.
     */
    public String termsUrl = "", privacyUrl = "", twelveMonthlyPrice = "";

    public boolean priceVisible = true;
    public String queryErrorMessage = "", restoreRetryMessage = "", subsDescription = "",
            nothingToRestoreMessage = "", restoreSuccessMessage = "", yearlyPriceDescription = "", appName = "SampleApp";
    /**
     * Active product ids from string resources; updatePriceViews shows the twelve-month offer
     * price as the current price and the twelve-month subs price as the struck-through one.
     */
    public String monthlyOfferId = "", sixMonthlyOfferId = "", twelveMonthlyOfferId = "";
    public String weeklySubsId = "", monthlySubsId = "", sixMonthlySubsId = "", twelveMonthlySubsId = "";
    public String adFreeId = "";

    /**
     * Raw lists of the String ids from the INACTIVE_* array resources; each is cleared and
     * refilled in onCreate, and a failed resource lookup leaves its list empty, so the matching
     * isInactive check returns false.
     */
    public final ArrayList inactiveMonthlyIds = new ArrayList(), inactiveSixMonthlyIds = new ArrayList(), inactiveTwelveMonthlyIds = new ArrayList(), inactiveInAppIds = new ArrayList(), inactiveWeeklyIds = new ArrayList();

    /**
     * Product ids the next purchase uses per plan; they start as the offer ids, resetPurchaseState
     * restores them, and setPendingPurchaseIds changes one at a time.
     */
    public String pendingMonthlyId = "", pendingSixMonthlyId = "", pendingTwelveMonthlyId = "";
    public String currencyCode = "";
    /**
     * Keeps the last snackbar shown so a product-details response, a new purchase or onResume can
     * dismiss it before going on.
     */
    public Snackbar snackbar;
    public Activity activity;
    public FrameLayout anchorView;
    /**
     * Ad-free status captured in onCreate; refreshHostScreens compares against it and only
     * refreshes host screens when it has flipped.
     */
    public boolean wasSubscribed = false;
    /**
     * Optional listener set from outside; every call to it here is null-guarded.
     */
    public OfferCallback offerCallback;
    public FragmentActivity hostActivity;
    public String sourceScreen = "", extraParam1 = "", extraParam2 = "";
    /**
     * Read once at construction from UserSession's app open count; onCreateView picks the gift art
     * from it in the groups 1 to 5, 6 to 10 and everything else, so a count of 0 lands in the last
     * group.
     */
    public final int screenSizeClass = UserSession.getInstance().getAppOpenCount();
    /**
     * offerOpenCount is read from preferences at construction; onCreateView increments and rereads
     * it for normal offers, while a cancel offer keeps this initial value, which onStart still
     * uses to choose the animation and colors.
     */
    public int offerTier, offerOpenCount = ((SharedPreferences) UserSession.getInstance().backing).getInt("offer_app_open_count", 0);
    /**
     * Armed by startPurchase when a click event is sent and cleared by whichever of
     * logPurchaseFlowFailed or handlePurchaseResult runs first, so each click yields at most one
     * success or failure event.
     */
    public boolean pendingPurchaseAnalytics = false;
    public boolean showCancelOffer = false;
    public String screenName = null;

    /**
     * Set by handlePurchaseResult just before dismissSafely; canDismiss then closes the sheet even
     * though no close tap happened.
     */
    public boolean purchaseCompleted = false;

    /**
     * Supplies the transparent bottom-sheet theme to the base class.
     */
    @Override
    public final int getStyleRes() {
        return R.style.BSDTransparentStyle;
    }

    /**
     * Prefers getActivity() and otherwise casts the context, which throws ClassCastException for a
     * context that is not an Activity; hostActivity stays null unless the activity is a
     * FragmentActivity.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
        if (activity instanceof FragmentActivity) {
            hostActivity = (FragmentActivity) activity;
        }
    }

    /**
     * Loads every product id, default price and message up front so the billing callbacks can use
     * plain fields later.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the framework is recreating the sheet; it is dismissed
        // rather than rebuilt, though the rest of onCreate still runs.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();

        // Snapshot later compared in refreshHostScreens.
        wasSubscribed = UserSession.getInstance().isPurchasedAdFree();

        // Bundle.getString returns null for a missing key, so these fields can become null instead
        // of "", which is why later checks use TextUtils.isEmpty.
        Bundle args = getArguments();
        if (args != null) {
            sourceScreen = args.getString("come_from");
            extraParam1 = args.getString("extra_parameter_1");
            extraParam2 = args.getString("extra_parameter_2");
            showCancelOffer = args.getBoolean("need_to_show_cancel_offer");
            screenName = args.getString("screen_name");
        }

        appName = getString(com.karumi.dexter.R.string.app_name);

        monthlyOfferId = getString(R.string.ACTIVE_OFFER_MONTHLY_PURCHASE_ID);
        sixMonthlyOfferId = getString(R.string.ACTIVE_OFFER_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyOfferId = getString(R.string.ACTIVE_OFFER_TWELVE_MONTHLY_PURCHASE_ID);

        weeklySubsId = getString(R.string.ACTIVE_SUBS_WEEKLY_PURCHASE_ID);
        monthlySubsId = getString(R.string.ACTIVE_SUBS_MONTHLY_PURCHASE_ID);
        sixMonthlySubsId = getString(R.string.ACTIVE_SUBS_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlySubsId = getString(R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID);

        adFreeId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);

        // Each list is cleared before filling so a repeated onCreate does not duplicate ids; a
        // lookup failure is only printed.
        inactiveWeeklyIds.clear();
        try {
            inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_SUBS_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_SUBS_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveSixMonthlyIds.clear();
        try {
            inactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_SUBS_SIX_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveTwelveMonthlyIds.clear();
        try {
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveInAppIds.clear();
        try {
            inactiveInAppIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_IN_APP_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Pending ids start at the offer ids, so a CTA tap buys twelveMonthlyOfferId unless
        // setPendingPurchaseIds changed it.
        pendingMonthlyId = monthlyOfferId;
        pendingSixMonthlyId = sixMonthlyOfferId;
        pendingTwelveMonthlyId = twelveMonthlyOfferId;

        twelveMonthlyPrice = getString(R.string.DEFAULT_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        currencyCode = getString(R.string.PRICE_CURRENCY);

        // Read through activity, which onAttach has already set before onCreate runs.
        queryErrorMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.txt_purchase_restore_try_again);
        yearlyPriceDescription = getString(R.string.txt_purchase_subs_desc_yearly_price);

        restoreSuccessMessage = getString(R.string.txt_purchase_restored_successfully);
        nothingToRestoreMessage = getString(R.string.txt_setting_purchase_nothing_to_restore);
        subsDescription = getString(R.string.txt_purchase_subs_description);
        termsUrl = getString(R.string.txt_purchase_terms_of_use_link);
        privacyUrl = getString(R.string.txt_purchase_privacy_policy_link);

    }

    /**
     * Chooses one of eight layouts from showCancelOffer, fullWidth and the rotation count, records
     * offerTier for analytics and colors, sends the open event, binds the views and sizes the
     * tablet container.
     */
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View v;

        // The cancel offer uses tier 4 and does not advance the rotation count.
        if (showCancelOffer) {
            offerTier = 4;
            // Only the tab layouts bind layContainer, and only tiers 2 and 3 bind imgCtaOffer; in
            // phone layouts these fields stay null and the sizing methods skip them.
            if (fullWidth) {
                v = inflater.inflate(R.layout.bsd_purchase_cancel_offer_tab, container, false);
                rootView = v;
                layoutContainer = rootView.findViewById(R.id.layContainer);
            } else {
                v = inflater.inflate(R.layout.bsd_purchase_cancel_offer, container, false);
                rootView = v;
            }

        } else {
            // Writes the stored count plus one and reads it back, so after a stored 0 the first
            // normal opening reads 1 and shows tier 1.
            UserSession session = UserSession.getInstance();
            ((SharedPreferences.Editor) session.editor).putInt("offer_app_open_count", offerOpenCount + 1);
            ((SharedPreferences.Editor) session.editor).apply();
            offerOpenCount = ((SharedPreferences) UserSession.getInstance().backing).getInt("offer_app_open_count", 0);

            // the layout variant rotates with every opening
            switch (offerOpenCount % 3) {
                // With the count read back as 4, 4 % 3 is 1 and gives tier 1; 5 gives case 2 and
                // tier 2; 6 gives 0 and falls to the default, tier 3.
                case 1:
                    offerTier = 1;
                    if (fullWidth) {
                        v = inflater.inflate(R.layout.bsd_purchase_offer_one_tab, container, false);
                        rootView = v;
                        layoutContainer = rootView.findViewById(R.id.layContainer);
                    } else {
                        v = inflater.inflate(R.layout.bsd_purchase_offer_one, container, false);
                        rootView = v;
                    }
                    break;

                case 2:
                    offerTier = 2;
                    if (fullWidth) {
                        v = inflater.inflate(R.layout.bsd_purchase_offer_two_tab, container, false);
                        rootView = v;
                        layoutContainer = rootView.findViewById(R.id.layContainer);
                        ctaImage = rootView.findViewById(R.id.imgCtaOffer);
                    } else {
                        v = inflater.inflate(R.layout.bsd_purchase_offer_two, container, false);
                        rootView = v;
                    }
                    break;

                default:
                    offerTier = 3;
                    if (fullWidth) {
                        v = inflater.inflate(R.layout.bsd_purchase_offer_three_tab, container, false);
                        rootView = v;
                        layoutContainer = rootView.findViewById(R.id.layContainer);
                        ctaImage = rootView.findViewById(R.id.imgCtaOffer);
                    } else {
                        v = inflater.inflate(R.layout.bsd_purchase_offer_three, container, false);
                        rootView = v;
                    }
                    break;
            }
        }

        // The open event is sent only when a come_from argument was given; extra_parameter_2 is
        // lowercased for its own key but copied unchanged as the screen_name fallback when no
        // screen_name was passed.
        if (ActivityUtils.isContextAlive(activity) && isAdded() && !isEmpty(sourceScreen)) {
            Bundle param = new Bundle();
            param.putString("source", PurchaseOfferDialog.class.getName());

            if (!isEmpty(extraParam1))
                param.putString("extra_parameter_1", extraParam1);
            if (!isEmpty(extraParam2))
                param.putString("extra_parameter_2", extraParam2.toLowerCase());

            if (nonNull(screenName) && !isEmpty(screenName)) {
                param.putString("screen_name", screenName);
            } else if (!isEmpty(extraParam2)) {
                param.putString("screen_name", extraParam2);
            }

            // The helper receives the click_from key, the source, the bundle and the prefix, and
            // sourceScreen is appended to the builder it returns, so the event name ends with the
            // source screen.
            String eventName = BundleUtils.putStringAndBuilder("click_from", sourceScreen, param, "p_s_o_f_").append(sourceScreen).toString();
            Analytics.getSharedInstance().sendAnalyticsEvent(eventName, param);

            // Common parameters and offer_type_N are added only after the first event is sent, so
            // only the p_s_o_f_common event carries them.
            param.putAll(AnalyticsParams.getCommonParams());
            param.putString("name", "offer_type_" + offerTier);
            Analytics.getSharedInstance().sendAnalyticsEvent("p_s_o_f_common", param);
        }

        if (rootView.findViewById(R.id.shimmer_view_container) != null)
            throw new ClassCastException();

        anchorView = rootView.findViewById(R.id.anchorView);
        closeButton = rootView.findViewById(R.id.btnClose);
        priceText = rootView.findViewById(R.id.txtPurchaseOfferPrice);
        giftImage = rootView.findViewById(R.id.imgOfferUserTitle);
        termsLinkView = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyLinkView = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        restoreView = rootView.findViewById(R.id.txtRestore);
        offerPriceWeekView = rootView.findViewById(R.id.txtOfferPriceWeek);
        priceDetailsView = rootView.findViewById(R.id.txtPriceDetails);
        ctaCard = rootView.findViewById(R.id.cardViewPurchaseOfferCTA);
        subsDetailsView = rootView.findViewById(R.id.txtSubsDetailsProcess);

        // Gift art is skipped for the cancel offer; within each count group, tier 1 picks the
        // first artwork, tier 2 the second and anything else the third.
        if (!showCancelOffer && ActivityUtils.isContextAlive(activity)) {
            // For example a count of 7 with tier 2 falls in the 6 to 10 group and selects the
            // second milestone-bonus drawable.
            if (giftImage != null && (screenSizeClass >= 1) && (screenSizeClass <= 5)) {
                giftImage.setImageDrawable(ResourceUtils.getDrawable(activity, (offerTier == 1) ?
                        R.drawable.ic_purchase_offer_first_new_comer_gift
                        : (offerTier == 2) ? R.drawable.ic_purchase_offer_second_new_comer_gift
                        : R.drawable.ic_purchase_offer_third_new_comer_gift));

            } else if (giftImage != null && (screenSizeClass >= 6) && (screenSizeClass <= 10)) {
                giftImage.setImageDrawable(ResourceUtils.getDrawable(activity, (offerTier == 1) ?
                        R.drawable.ic_purchase_offer_first_milestone_bonus_gift
                        : (offerTier == 2) ? R.drawable.ic_purchase_offer_second_milestone_bonus_gift
                        : R.drawable.ic_purchase_offer_third_milestone_bonus_gift));

            } else {
                if (giftImage != null) {
                    giftImage.setImageDrawable(ResourceUtils.getDrawable(activity, (offerTier == 1) ?
                            R.drawable.ic_purchase_offer_first_loyal_user_gift
                            : (offerTier == 2) ? R.drawable.ic_purchase_offer_second_loyal_user_gift
                            : R.drawable.ic_purchase_offer_third_loyal_user_gift));
                }
            }
        }

        // Container sizing runs only for full-width layouts, the same split that
        // onConfigurationChanged repeats after rotation.
        if (ActivityUtils.isContextAlive(activity) && isAdded() && fullWidth) {
            if (ActivityUtils.isLandscape(activity))
                applyPortraitLayout();
            else
                applyLandscapeLayout();
        }
        return rootView;
    }

    /**
     * If a purchase is already stored the sheet closes at once without registering for billing;
     * otherwise it initialises BillingManager with this callback, wires the clicks and fills the
     * prices from whatever product details are cached.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        if (subsDetailsView != null) {
            // subsDescription holds a format slot filled with the app name.
            subsDetailsView.setText(String.format(subsDescription, appName));
        }

        String purchasedId = getActivePurchasedId();
        if ((purchasedId != null) && !purchasedId.isEmpty()) {
            dismissSafely();
        } else {
            BillingManager.getInstance().init(this, activity);

            if (closeButton != null)
                closeButton.setOnClickListener(this);
            if (termsLinkView != null)
                termsLinkView.setOnClickListener(this);
            if (privacyLinkView != null)
                privacyLinkView.setOnClickListener(this);
            if (ctaCard != null)
                ctaCard.setOnClickListener(this);
            if (restoreView != null)
                restoreView.setOnClickListener(this);

            purchaseType = OfferUtils.getPurchaseType(activity);
            updatePriceViews();
        }
    }

    /**
     * Called when BillingManager stops retrying; it logs the message, offers a Retry snackbar
     * while attached, and for a restore that failed while querying purchases also shows
     * restoreRetryMessage.
     */
    @Override
    public final void onBillingClientRetryFailed(String errMsg, BillingErrorSource billingOperation, ActionType purchaseSource) {
        if (errMsg != null && !errMsg.isEmpty())
            ActivityUtils.logBillingInfo(activity, "PURCHASE_OFFER_SCREEN", errMsg.concat("> onBillingClientRetryFailed() \n"));

        if (ActivityUtils.isContextAlive(activity) && isAdded())
            showRetrySnackbar(queryErrorMessage, billingOperation, purchaseSource);

        // Inventory failures need nothing beyond the Retry snackbar above.
        switch (billingOperation) {
            case QUERY_PURCHASE:
                if (purchaseSource == ActionType.RESTORE)
                    showSuccessAlert(restoreRetryMessage);
                break;

            case QUERY_INVENTORY:
            default:
                break;
        }
    }

    /**
     * Product details arriving is the first step of the sync chain: any retry snackbar is
     * dismissed and purchases are queried next with the same source, whose answer returns through
     * onQueryPurchasesResponse or onQueryPurchasesFailed.
     */
    @Override
    public final void onProductDetailsResponse(List list, ActionType purchaseSource,
                                               boolean isPlayStoreVisible) {
        Objects.toString(list);

        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();

        BillingManager.getInstance().queryPurchasesAsync(isPlayStoreVisible, purchaseSource);
        // The UI-thread task is posted only while the fragment is attached.
        if (ActivityUtils.isContextAlive(activity) && isAdded())
            activity.runOnUiThread(new DispatchRunnable2(this, 28));
    }

    @Override
    public final void onQueryPurchasesFailed(int billingResult, String errMsg, int code, ActionType purchaseSource) {

        // A failed restore only shows restoreRetryMessage and skips error logging and the purchase
        // state checks below.
        if (purchaseSource == ActionType.RESTORE) {
            showSnackbar(restoreRetryMessage);
            return;
        }

        // code 0 describes a connection or purchase-launch failure and 1 a purchase-query failure;
        // any other code leaves the three report parts empty.
        String task = "", methodName = "", errMsgPrefix = "";
        switch (code) {
            case 0:
                task = "establishConnection ";
                methodName = "onPurchasesUpdated()";
                errMsgPrefix = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;

            case 1:
                task = "queryPurchasesAsync ";
                methodName = "onQueryPurchasesResponse()";
                errMsgPrefix = "Error occurred while QueryPurchase failed.";
                break;
        }

        String errorReportText = ActivityUtils.buildErrorReport("InAppBilling", task, methodName, errMsgPrefix, billingResult, appName, errMsg);

        // A failure also ends a pending purchase click, so the failure event is logged here.
        logPurchaseFlowFailed();

        // billing response codes
        switch (billingResult) {
            // In Play Billing these are FEATURE_NOT_SUPPORTED, SERVICE_DISCONNECTED,
            // SERVICE_UNAVAILABLE, ITEM_UNAVAILABLE, ITEM_NOT_OWNED and NETWORK_ERROR; the store's
            // message is shown to the user as is.
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                showSnackbar(errMsg);
                break;

            // USER_CANCELED is ignored, so backing out of checkout shows no error.
            case 1:
                break;

            // BILLING_UNAVAILABLE: the report goes to Crashlytics, and if the session still claims
            // ad-free the stored purchase is checked locally and the flags are cleared when it
            // cannot be read or its period has passed.
            case 3:
                if (FirebaseCrashlytics.getInstance() != null)
                    BillingUtils.logToCrashlytics(errorReportText, FirebaseCrashlytics.getInstance());
                if (UserSession.getInstance().isPurchasedAdFree()) {
                    Purchase purchase = null;

                    // A parse failure leaves purchase null, which reaches resetPurchaseState below
                    // through the empty product id.
                    if (UserSession.getInstance().getPurchasedDetail() != null && !BillingUtils.isPurchaseCheckDisabled()) {
                        try {
                            purchase = Analytics.getMainInstance().getSpecialGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the first non-empty product id of the stored purchase is considered.
                    String activeProductId = "";
                    if (purchase != null && BillingUtils.getProductCount(purchase) > 0) {
                        for (String str : purchase.getProducts()) {
                            if (str != null && str.length() > 0) {
                                activeProductId = str;
                                break;
                            }
                        }
                    }

                    long purchaseDate = 0;
                    if (purchase != null && purchase.getPurchaseTime() != 0) {
                        purchaseDate = purchase.getPurchaseTime();
                    }
                    // A missing id or a zero purchase time clears the ad-free state; an id found
                    // in none of the lists below leaves the state as it is.
                    if (activeProductId.isEmpty() || (purchaseDate == 0)) {
                        resetPurchaseState(purchaseSource);
                    } else if (weeklySubsId.equals(activeProductId)) {
                        if (!isPurchaseStillValid(weeklySubsId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (monthlyOfferId.equals(activeProductId)) {
                        if (!isPurchaseStillValid(monthlyOfferId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (monthlySubsId.equals(activeProductId)) {
                        if (!isPurchaseStillValid(monthlySubsId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (sixMonthlyOfferId.equals(activeProductId)) {
                        if (!isPurchaseStillValid(sixMonthlyOfferId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (sixMonthlySubsId.equals(activeProductId)) {
                        if (!isPurchaseStillValid(sixMonthlySubsId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (twelveMonthlyOfferId.equals(activeProductId)) {
                        if (!isPurchaseStillValid(twelveMonthlyOfferId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (twelveMonthlySubsId.equals(activeProductId)) {
                        if (!isPurchaseStillValid(twelveMonthlySubsId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (isInactiveMonthlyId(activeProductId)) {
                        if (!isPurchaseStillValid(activeProductId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (isInactiveSixMonthlyId(activeProductId)) {
                        if (!isPurchaseStillValid(activeProductId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (isInactiveTwelveMonthlyId(activeProductId)) {
                        if (!isPurchaseStillValid(activeProductId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    } else if (isInactiveInAppId(activeProductId)) {
                        if (!isPurchaseStillValid(activeProductId, purchase.getPurchaseTime())) {
                            resetPurchaseState(purchaseSource);
                        }
                    }
                }
                break;

            // ITEM_ALREADY_OWNED: a restore reports success and sends the questionnaire, then the
            // session is marked in-app or subscribed from purchaseType before the sheet closes.
            case 7:
                if (purchaseSource == ActionType.RESTORE) {
                    AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, activity);
                    showSuccessAlert(restoreSuccessMessage);
                }

                if (purchaseType != null) {
                    // A weekly purchaseType counts as neither in-app nor subscribed here, so both
                    // flags passed are false for it.
                    boolean inApp = purchaseType == PurchaseType.IN_APP_PURCHASE;
                    boolean subs = (purchaseType == PurchaseType.MONTHLY_SUBS_PURCHASE) ||
                            (purchaseType == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) ||
                            (purchaseType == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE);
                    UserSession.getInstance().applyPurchaseState(inApp, subs, null);
                }
                dismissSafely();
                break;

            // Any other code is only reported to Crashlytics.
            default:
                if (FirebaseCrashlytics.getInstance() != null)
                    BillingUtils.logToCrashlytics(errorReportText, FirebaseCrashlytics.getInstance());
                break;
        }
    }

    /**
     * Static lookup of the product held by the stored purchase; returns "" when ad-free is off, no
     * detail is stored, checks are disabled, the JSON fails to parse, or every product id is
     * empty.
     */
    public static String getActivePurchasedId() {
        if (UserSession.getInstance().isPurchasedAdFree() && UserSession.getInstance().getPurchasedDetail() != null && !BillingUtils.isPurchaseCheckDisabled()) {
            Purchase purchase = null;
            try {
                purchase = Analytics.getMainInstance().getSpecialGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (purchase != null) {
                try {
                    purchase.getProducts();
                    if (purchase.getProducts().size() > 0) {
                        // Returns the first non-empty entry, so for products "" and "p" it returns
                        // "p".
                        for (int i = 0; i < purchase.getProducts().size(); i++) {
                            if (!purchase.getProducts().isEmpty() && purchase.getProducts().get(i) != null && !purchase.getProducts().get(i).isEmpty()) {
                                return purchase.getProducts().get(i);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns false for a zero time, a null or empty id, or an id in none of the lists; otherwise
     * asks DateHelper whether the period tied to the id has passed since purchase and returns the
     * opposite.
     */
    public final Boolean isPurchaseStillValid(String id, Long purchaseDate) {
        if (purchaseDate == 0 || id == null || id.equals(""))
            return false;

        Date currentDate, purchase_date;
        purchase_date = new Date(purchaseDate);
        currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

        // The Calendar starts at the purchase time; it is passed to DateHelper together with the
        // current date and the formatter.
        Calendar current = Calendar.getInstance();
        current.setTime(purchase_date);

        // Active ids are tested before the inactive lists, so an id listed in both gets the active
        // id's period.
        if (id.equals(weeklySubsId))
            return !DateHelper.hasPeriodElapsed(current, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate); // 1 week
        else if (id.equals(monthlyOfferId))
            return !DateHelper.hasPeriodElapsed(current, Calendar.MONTH, 1, sdf, currentDate); // 1 month
        else if (id.equals(monthlySubsId))
            return !DateHelper.hasPeriodElapsed(current, Calendar.MONTH, 1, sdf, currentDate); // 1 month
        else if (id.equals(sixMonthlyOfferId))
            return !DateHelper.hasPeriodElapsed(current, Calendar.MONTH, 6, sdf, currentDate); // 6 month
        else if (id.equals(sixMonthlySubsId))
            return !DateHelper.hasPeriodElapsed(current, Calendar.MONTH, 6, sdf, currentDate); // 6 month
        else if (id.equals(twelveMonthlyOfferId))
            return !DateHelper.hasPeriodElapsed(current, Calendar.YEAR, 1, sdf, currentDate); // 1 year
        else if (id.equals(twelveMonthlySubsId))
            return !DateHelper.hasPeriodElapsed(current, Calendar.YEAR, 1, sdf, currentDate); // 1 year
        else if (isInactiveInAppId(id))
            return !DateHelper.hasPeriodElapsed(current, Calendar.YEAR, 1, sdf, currentDate); // 1 year
        else if (isInactiveSixMonthlyId(id))
            return !DateHelper.hasPeriodElapsed(current, Calendar.MONTH, 1, sdf, currentDate); // 1 month
        else if (isInactiveTwelveMonthlyId(id))
            return !DateHelper.hasPeriodElapsed(current, Calendar.MONTH, 6, sdf, currentDate); // 6 month
        else if (isInactiveMonthlyId(id))
            return !DateHelper.hasPeriodElapsed(current, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate); // 1 week
        else
            return false;
    }

    /**
     * Linear scan with equals called on the stored id, so a null id matches nothing and an empty
     * list returns false.
     */
    public final boolean isInactiveMonthlyId(String id) {
        if (inactiveMonthlyIds == null || inactiveMonthlyIds.size() == 0)
            return false;

        for (Object idO : inactiveMonthlyIds) {
            String inactiveId = (String) idO;
            if (inactiveId.equals(id))
                return true;
        }
        return false;
    }

    /**
     * Same scan over the inactive in-app ids.
     */
    public final boolean isInactiveInAppId(String id) {
        if (inactiveInAppIds == null || inactiveInAppIds.size() == 0)
            return false;

        for (Object idO : inactiveInAppIds) {
            String inactiveId = (String) idO;
            if (inactiveId.equals(id))
                return true;
        }
        return false;
    }

    /**
     * Same scan over the inactive six-month ids.
     */
    public final boolean isInactiveSixMonthlyId(String productId) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.size() == 0)
            return false;

        for (Object inactiveId : inactiveSixMonthlyIds) {
            String id = (String) inactiveId;
            if (id.equals(productId))
                return true;
        }
        return false;
    }

    /**
     * Same scan over the inactive twelve-month ids.
     */
    public final boolean isInactiveTwelveMonthlyId(String productId) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.size() == 0)
            return false;

        for (Object inactiveId : inactiveTwelveMonthlyIds) {
            String id = (String) inactiveId;
            if (id.equals(productId))
                return true;
        }
        return false;
    }

    /**
     * Same scan over the inactive weekly ids, using isEmpty instead of size.
     */
    public final boolean isInactiveWeeklyId(String productId) {
        if (inactiveWeeklyIds == null || inactiveWeeklyIds.isEmpty())
            return false;

        for (Object inactiveId : inactiveWeeklyIds) {
            String id = (String) inactiveId;
            if (id.equals(productId))
                return true;
        }
        return false;
    }

    /**
     * Runs from canDismiss after the sheet is dismissed; when ad-free status differs from the
     * snapshot it updates the snapshot and calls onResume on every visible fragment, nested ones
     * included, and on the host if it is one of four known activities, so they redraw for the new
     * status; any exception is printed and ignored.
     */
    public final void refreshHostScreens() {
        try {
            if (wasSubscribed != UserSession.getInstance().isPurchasedAdFree()) {
                wasSubscribed = UserSession.getInstance().isPurchasedAdFree();
                // The list is built first and iterated afterwards, so an onResume that changes the
                // fragment manager does not alter the loop.
                ArrayList<Fragment> fs = new ArrayList<>();
                if (ActivityUtils.isContextAlive(hostActivity) && isAdded()) {
                    FragmentManager fm = hostActivity.getSupportFragmentManager();
                    if (fm != null) {
                        collectVisibleFragments(fm.getFragments(), fs);
                    }
                }
                for (Fragment f : fs) {
                    if (f == null) continue;
                    f.getTag();
                    f.onResume();
                }

                if (ActivityUtils.isContextAlive(hostActivity) && isAdded()) {
                    if (hostActivity instanceof BusinessCardMainActivity) {
                        ((BusinessCardMainActivity) hostActivity).onResume();
                    }
                    if (hostActivity instanceof BusinessCardMainActivityTab) {
                        ((BusinessCardMainActivityTab) hostActivity).onResume();
                    }
                    if (hostActivity instanceof ShareImgActivity) {
                        ((ShareImgActivity) hostActivity).onResume();
                    }
                    if (hostActivity instanceof ShareImgActivityTab) {
                        ((ShareImgActivityTab) hostActivity).onResume();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first walk that adds each visible fragment before its children; an invisible fragment
     * is skipped together with its whole subtree, and an exception stops the walk but keeps what
     * was already added.
     */
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> out) {
        try {
            if (fragments == null || fragments.isEmpty()) return;
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                if (f == null || !f.isVisible()) continue;

                out.add(f);

                FragmentManager cfm = f.getChildFragmentManager();
                if (cfm != null) {
                    collectVisibleFragments(cfm.getFragments(), out);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Close event with the same parameters as the open event under the p_s_c_f_ prefix; canDismiss
     * calls it just before the dialog is dismissed.
     */
    public final void logScreenClosed() {
        if (ActivityUtils.isContextAlive(activity) && isAdded() && !isEmpty(sourceScreen)) {
            Bundle param = new Bundle();
            param.putString("source", PurchaseOfferDialog.class.getName());

            if (!isEmpty(extraParam1))
                param.putString("extra_parameter_1", extraParam1);
            if (!isEmpty(extraParam2))
                param.putString("extra_parameter_2", extraParam2.toLowerCase());

            if (nonNull(screenName) && !isEmpty(screenName)) {
                param.putString("screen_name", screenName);
            } else if (!isEmpty(extraParam2)) {
                param.putString("screen_name", extraParam2);
            }

            String eventName = BundleUtils.putStringAndBuilder("click_from", sourceScreen, param, "p_s_c_f_").append(sourceScreen).toString();
            Analytics.getSharedInstance().sendAnalyticsEvent(eventName, param);

            param.putAll(AnalyticsParams.getCommonParams());
            param.putString("name", "offer_type_" + offerTier);
            Analytics.getSharedInstance().sendAnalyticsEvent("p_s_c_f_common", param);
        }
    }

    /**
     * Sends the failure pair only when a click armed pendingPurchaseAnalytics and purchaseType
     * maps to a non-empty id; the flag is cleared before sending so a second failure for the same
     * click is not logged.
     */
    public final void logPurchaseFlowFailed() {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            // Weekly, in-app and null types map to "" in getPurchaseIdForType, so they never log
            // here.
            String purchaseId = getPurchaseIdForType(purchaseType);
            if (isEmpty(sourceScreen) || !pendingPurchaseAnalytics || purchaseId == null || purchaseId.isEmpty())
                return;

            pendingPurchaseAnalytics = false;

            Bundle params = new Bundle();
            params.putString("source", PurchaseOfferDialog.class.getName());

            if (!purchaseId.isEmpty())
                params.putString("purchase_product_id", purchaseId);
            if (!isEmpty(extraParam1))
                params.putString("extra_parameter_1", extraParam1);
            if (!isEmpty(extraParam2))
                params.putString("extra_parameter_2", extraParam2.toLowerCase());

            if (nonNull(screenName) && !isEmpty(screenName)) {
                params.putString("screen_name", screenName);
            } else if (!isEmpty(extraParam2)) {
                params.putString("screen_name", extraParam2);
            }

            String eventNameFailed = BundleUtils.putStringAndBuilder("click_from", sourceScreen, params, "p_f_f_").append(sourceScreen).toString();
            Analytics.getSharedInstance().sendAnalyticsEvent(eventNameFailed, params);

            params.putAll(AnalyticsParams.getCommonParams());
            params.putString("name", "offer_type_" + offerTier);
            Analytics.getSharedInstance().sendAnalyticsEvent("p_f_f_common", params);
        }
    }

    /**
     * Starts subscription checkout only when getPurchasedType finds no known plan and type is one
     * of the four subscription types; otherwise the sheet just closes.
     */
    public final void startPurchase(PurchaseType type) {
        purchaseType = type;

        if (getPurchasedType() == null && (type == PurchaseType.WEEKLY_SUBS_PURCHASE || type == PurchaseType.MONTHLY_SUBS_PURCHASE || type == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE || type == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE)) {

            // For WEEKLY_SUBS_PURCHASE this id is "", so no click event is sent and
            // pendingPurchaseAnalytics stays unarmed.
            String purchaseId = getPurchaseIdForType(purchaseType);

            if (ActivityUtils.isContextAlive(activity) && isAdded() && !isEmpty(sourceScreen)) {
                purchaseId = getPurchaseIdForType(purchaseType);
                if (sourceScreen != null && !sourceScreen.isEmpty() && purchaseId != null && !purchaseId.isEmpty()) {
                    pendingPurchaseAnalytics = true;

                    Bundle param = new Bundle();
                    param.putString("source", PurchaseOfferDialog.class.getName());

                    if (!purchaseId.isEmpty())
                        param.putString("purchase_product_id", purchaseId);
                    if (!isEmpty(extraParam1))
                        param.putString("extra_parameter_1", extraParam1);
                    if (!isEmpty(extraParam2))
                        param.putString("extra_parameter_2", extraParam2.toLowerCase());

                    if (nonNull(screenName) && !isEmpty(screenName)) {
                        param.putString("screen_name", screenName);
                    } else if (!isEmpty(extraParam2)) {
                        param.putString("screen_name", extraParam2);
                    }

                    String eventName = BundleUtils.putStringAndBuilder("click_from", sourceScreen, param, "p_b_c_f_").append(sourceScreen).toString();
                    Analytics.getSharedInstance().sendAnalyticsEvent(eventName, param);

                    param.putAll(AnalyticsParams.getCommonParams());
                    param.putString("name", "offer_type_" + offerTier);
                    Analytics.getSharedInstance().sendAnalyticsEvent("p_b_c_f_common", param);
                }
            }

            if (snackbar != null && snackbar.isShown())
                snackbar.dismiss();

            // getPurchasedType was null, so a non-empty purchasedId here is a stored product
            // outside every known list; that id goes to initiatePurchaseFlow2 along with the
            // stored token, while an empty one leads to launchPurchaseFlow.
            String purchasedId = getActivePurchasedId();
            String purchaseToken = "";
            if (UserSession.getInstance().isPurchasedAdFree() && UserSession.getInstance().getPurchasedDetail() != null && !BillingUtils.isPurchaseCheckDisabled()) {
                Purchase temp = null;
                try {
                    temp = Analytics.getMainInstance().getSpecialGson().fromJson(UserSession.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (temp != null && temp.getPurchaseToken() != null && !temp.getPurchaseToken().isEmpty())
                    purchaseToken = temp.getPurchaseToken();
            }

            // With no cached product details the retry delay is reset before the flow is launched.
            if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty())
                BillingManager.getInstance().resetRetryDelay();

            if (!purchasedId.isEmpty()) {
                BillingManager.getInstance().initiatePurchaseFlow2(activity, "subs", purchaseId,
                        purchasedId, purchaseToken, ActionType.PURCHASE_SUBS, PurchaseType3.BASE_PLAN,
                        "PURCHASE_OFFER_SCREEN");
            } else {
                BillingManager.getInstance().launchPurchaseFlow(activity, "subs", purchaseId,
                        purchaseToken, ActionType.PURCHASE_SUBS, PurchaseType3.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
            }
        } else {
            dismissSafely();
        }
    }

    /**
     * Classifies the stored product id, testing the in-app, weekly, monthly, six-month and
     * twelve-month groups in that order with the first match winning; returns null when nothing is
     * stored or no group matches.
     */
    public final PurchaseType getPurchasedType() {
        String purchasedProductId = getActivePurchasedId();
        if (purchasedProductId == null || purchasedProductId.isEmpty()) return null;

        if (adFreeId.equals(purchasedProductId) || isInactiveWeeklyId(purchasedProductId))
            return PurchaseType.IN_APP_PURCHASE;
        else if (weeklySubsId.equals(purchasedProductId) || isInactiveMonthlyId(purchasedProductId))
            return PurchaseType.WEEKLY_SUBS_PURCHASE;
        else if (monthlySubsId.equals(purchasedProductId)
                || (monthlyOfferId != null && !monthlyOfferId.isEmpty() && monthlyOfferId.equals(purchasedProductId))
                || isInactiveSixMonthlyId(purchasedProductId))
            return PurchaseType.MONTHLY_SUBS_PURCHASE;
        else if (sixMonthlySubsId.equals(purchasedProductId)
                || (sixMonthlyOfferId != null && !sixMonthlyOfferId.isEmpty() && sixMonthlyOfferId.equals(purchasedProductId))
                || isInactiveTwelveMonthlyId(purchasedProductId))
            return PurchaseType.SIX_MONTHLY_SUBS_PURCHASE;
        else if (twelveMonthlySubsId.equals(purchasedProductId)
                || (twelveMonthlyOfferId != null && !twelveMonthlyOfferId.isEmpty() && twelveMonthlyOfferId.equals(purchasedProductId))
                || isInactiveInAppId(purchasedProductId))
            return PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;

        return null;
    }

    /**
     * Only the three multi-month types have pending ids; weekly, in-app and null return "".
     */
    public final String getPurchaseIdForType(PurchaseType type) {
        String id = "";

        if (type == PurchaseType.MONTHLY_SUBS_PURCHASE)
            id = pendingMonthlyId;
        else if (type == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE)
            id = pendingSixMonthlyId;
        else if (type == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE)
            id = pendingTwelveMonthlyId;

        return id;
    }

    /**
     * Points one plan at the given id and resets the other two to their offer ids, so at most one
     * plan differs from its default at a time; any other type changes nothing.
     */
    public final void setPendingPurchaseIds(PurchaseType type, String id) {
        if (type == PurchaseType.MONTHLY_SUBS_PURCHASE) {
            pendingMonthlyId = id;
            pendingSixMonthlyId = sixMonthlyOfferId;
            pendingTwelveMonthlyId = twelveMonthlyOfferId;
        } else if (type == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) {
            pendingMonthlyId = monthlyOfferId;
            pendingSixMonthlyId = id;
            pendingTwelveMonthlyId = twelveMonthlyOfferId;
        } else if (type == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE) {
            pendingMonthlyId = monthlyOfferId;
            pendingSixMonthlyId = sixMonthlyOfferId;
            pendingTwelveMonthlyId = id;
        }
    }

    /**
     * Builds the price line from store data when both yearly base plans have a formatted price and
     * from resource defaults otherwise; both branches build the same spans and fill the same
     * views, only the price sources differ.
     */
    public final void updatePriceViews() {
        if (ActivityUtils.isContextAlive(activity) && this.isAdded()) {
            ProductPriceInfo subsPriceSubs = OfferUtils.getBasePlanPricePhase(activity, this.twelveMonthlySubsId,
                    "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ");
            ProductPriceInfo subsPriceOffer = OfferUtils.getBasePlanPricePhase(activity, this.twelveMonthlyOfferId,
                    "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ");
            String strikeAmount, priceAmount;
            if ((subsPriceSubs != null) && (subsPriceSubs.formattedPrice != null) && !subsPriceSubs.formattedPrice.isEmpty() &&
                    (subsPriceOffer != null) && (subsPriceOffer.formattedPrice != null) && !subsPriceOffer.formattedPrice.isEmpty()) {

                // The struck text is the regular yearly subscription price wrapped by
                // txt_strike_purchase_offer, passed through OfferUtils.trimPriceDecimals with the
                // default price.
                strikeAmount = String.format(activity.getResources().getString(R.string.txt_strike_purchase_offer),
                        OfferUtils.trimPriceDecimals(twelveMonthlyPrice, subsPriceSubs.formattedPrice));

                priceAmount = OfferUtils.trimPriceDecimals(String.valueOf(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY), subsPriceOffer.formattedPrice);

                // The final text is the offer price sentence, a space, then the struck text; the
                // span below finds the struck text with indexOf, so it colors its first
                // occurrence.
                String dynamicPriceText = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price), priceAmount)
                        .concat(" ").concat(strikeAmount);

                SpannableStringBuilder spannable = new SpannableStringBuilder(dynamicPriceText);

                ForegroundColorSpan colorSpan;
                // The cancel offer uses the offer 4 color, tiers 2 and 3 their own colors, and
                // tier 1 or any other value the offer 1 color.
                if (showCancelOffer) {
                    colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_4_price_color));
                } else {
                    if (offerTier == 1) {
                        colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_1_price_color));
                    } else if (offerTier == 2) {
                        colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_2_price_color));
                    } else if (offerTier == 3) {
                        colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_3_price_color));
                    } else {
                        colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_1_price_color));
                    }
                }

                spannable.setSpan(colorSpan, dynamicPriceText.indexOf(strikeAmount), dynamicPriceText.indexOf(strikeAmount) + strikeAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The cancel offer also highlights the phrase built from
                // txt_purchase_cancel_offer_price_highlight with the offer price.
                if (showCancelOffer) {
                    String secondStrike = String.format(activity.getResources().getString(R.string.txt_purchase_cancel_offer_price_highlight), priceAmount);
                    spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_offer_4_price_color)), dynamicPriceText.indexOf(secondStrike), dynamicPriceText.indexOf(secondStrike) + secondStrike.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (priceText != null) {
                    priceText.setText(spannable);
                    // StrikeTextView is told which words to draw struck through.
                    priceText.setStrikeWords(strikeAmount);
                }

                if (priceDetailsView != null) {
                    priceDetailsView.setText(String.format(yearlyPriceDescription, OfferUtils.trimPriceDecimals(String.valueOf(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY), subsPriceOffer.formattedPrice)));
                }

                if (offerPriceWeekView != null) {
                    // The currency symbol comes from the formatted store price, falling back to
                    // the store currency code and then to the PRICE_CURRENCY resource.
                    String currencySymbol = OfferUtils.extractCurrencySymbol(subsPriceOffer.formattedPrice);

                    if ((currencySymbol == null || currencySymbol.isEmpty())) {
                        if (subsPriceOffer.currencyCode == null || subsPriceOffer.currencyCode.isEmpty()) {
                            currencySymbol = currencyCode;
                        } else {
                            currencySymbol = subsPriceOffer.currencyCode;
                        }
                    }

                    // yearly price in micros spread over the weeks of a year
                    float priceDouble = subsPriceOffer.priceAmountMicros / 1000000f;
                    // 52.1429 is weeks per year (365 / 7); a yearly 29,990,000 micros gives 29.99
                    // / 52.1429, about 0.5752, which flooring to cents turns into "0.57".
                    priceDouble = priceDouble / (52.1429f);

                    String str = "";
                    if (priceDouble % 1 == 0) {
                        str += (float) ((float) Math.floor(priceDouble * 100) / 100);
                    } else {
                        str += (float) ((float) Math.floor(priceDouble * 100) / 100);
                    }

                    String dynamicMonthlyText = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price_tag_per_week),
                            BillingUtils.formatPriceWithCurrency(currencySymbol, str));
                    SpannableString tabSpannable = new SpannableString(dynamicMonthlyText);

                    if (showCancelOffer) {
                        // The first four characters of the per-week text get the highlight color
                        // on the cancel offer and white otherwise.
                        tabSpannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_cancel_purchase_offer_highlight_word)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        tabSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    offerPriceWeekView.setText(tabSpannable);
                }

            } else {
                // Fallback when either store price is missing: amounts come from resources, and
                // the per-week text uses a fixed resource instead of the division above.
                if (ActivityUtils.isContextAlive(activity) && this.isAdded()) {
                    strikeAmount = String.format(activity.getResources().getString(R.string.txt_strike_purchase_offer), twelveMonthlyPrice);

                    priceAmount = OfferUtils.trimPriceDecimals(String.valueOf(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY), activity.getResources().getString(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY));

                    String dynamicPriceText = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price), priceAmount)
                            .concat(" ").concat(strikeAmount);

                    SpannableStringBuilder spannable = new SpannableStringBuilder(dynamicPriceText);

                    ForegroundColorSpan colorSpan;
                    if (showCancelOffer) {
                        colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_4_price_color));
                    } else {
                        if (offerTier == 1) {
                            colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_1_price_color));
                        } else if (offerTier == 2) {
                            colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_2_price_color));
                        } else if (offerTier == 3) {
                            colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_3_price_color));
                        } else {
                            colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_full_offer_1_price_color));
                        }
                    }

                    spannable.setSpan(colorSpan, dynamicPriceText.indexOf(strikeAmount), dynamicPriceText.indexOf(strikeAmount) + strikeAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (showCancelOffer) {
                        String secondStrike = String.format(activity.getResources().getString(R.string.txt_purchase_cancel_offer_price_highlight), priceAmount);
                        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_offer_4_price_color)), dynamicPriceText.indexOf(secondStrike), dynamicPriceText.indexOf(secondStrike) + secondStrike.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (priceText != null) {
                        priceText.setText(spannable);
                        priceText.setStrikeWords(strikeAmount);
                    }

                    if (priceDetailsView != null) {
                        priceDetailsView.setText(String.format(yearlyPriceDescription, activity.getResources().getString(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY)));
                    }

                    if (offerPriceWeekView != null) {
                        String dynamicMonthlyText = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price_tag_per_week),
                                activity.getResources().getString(R.string.DEFAULT_OFFER_PER_WEEK_AMOUNT_OF_TWELVE_MONTH));
                        SpannableString tabSpannable = new SpannableString(dynamicMonthlyText);

                        if (showCancelOffer) {
                            tabSpannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(activity, R.color.txt_color_cancel_purchase_offer_highlight_word)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            tabSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        offerPriceWeekView.setText(tabSpannable);
                    }
                }
            }

            // Price details are visible whenever at least one offer id is non-empty, whichever
            // branch filled the text.
            if (priceDetailsView != null) {
                priceDetailsView.setVisibility(
                        ((monthlyOfferId != null && !monthlyOfferId.isEmpty()) || (sixMonthlyOfferId != null && !sixMonthlyOfferId.isEmpty())
                                || (twelveMonthlyOfferId != null && !twelveMonthlyOfferId.isEmpty())) ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Tier 2 gets 97.5% width and 25% height of its constraints, other tiers 95% and 30%;
     * onCreateView and onConfigurationChanged call it when ActivityUtils.isLandscape returns true.
     */
    public final void applyPortraitLayout() {

        if (layoutContainer != null) {
            ConstraintLayout.LayoutParams lay = (ConstraintLayout.LayoutParams) layoutContainer.getLayoutParams();
            if (offerTier == 2) {
                lay.matchConstraintPercentWidth = (0.975f);
                lay.matchConstraintPercentHeight = (0.25f);
            } else {
                lay.matchConstraintPercentWidth = (0.95f);
                lay.matchConstraintPercentHeight = (0.3f);
            }
            layoutContainer.setLayoutParams(lay);
        }

        if (ctaImage != null) {
            LinearLayout.LayoutParams iop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ((35 * (int) getResources().getDisplayMetrics().density)));
            ctaImage.setLayoutParams(iop);
        }
    }

    /**
     * Sizes the container to 80% width and 55% height for every tier and the CTA image to 45 px
     * per whole density unit, for example 135 px at density 3; used when isLandscape returns
     * false.
     */
    public final void applyLandscapeLayout() {

        if (layoutContainer != null) {
            ConstraintLayout.LayoutParams lay = (ConstraintLayout.LayoutParams) layoutContainer.getLayoutParams();
            lay.matchConstraintPercentWidth = (0.80f);
            lay.matchConstraintPercentHeight = (0.55f);
            layoutContainer.setLayoutParams(lay);
        }

        if (ctaImage != null) {
            LinearLayout.LayoutParams iop = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ((45 * (int) getResources().getDisplayMetrics().density)));
            ctaImage.setLayoutParams(iop);
        }
    }

    /**
     * Shows the launch error when one is given and logs the pending click as failed.
     */
    @Override
    public final void onPurchaseFlowLaunchingFailed(String errorMessage, ActionType purchaseSource) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            showSnackbar(errorMessage);
        }
        logPurchaseFlowFailed();
    }

    /**
     * Handles a finished purchase: logs the success pair once per armed click, forwards the result
     * to offerCallback, and closes the sheet only once the session reports ad-free.
     */
    public final void handlePurchaseResult(Purchase purchase, boolean subscribedPurchase, ActionType purchaseSource) {

        if (purchaseSource == ActionType.RESTORE) {
            showSnackbar(restoreSuccessMessage);
        }

        JsonObject purchaseObject = null;
        // "None" is the fallback, so the success event still fires with a placeholder id when the
        // original JSON lacks productId.
        String productId = "None";
        if (purchase.getOriginalJson() != null && !purchase.getOriginalJson().isEmpty()) {
            purchaseObject = Analytics.getMainInstance().getSpecialGson().fromJson(purchase.getOriginalJson(), JsonObject.class);
            if (purchaseObject != null && purchaseObject.get("productId") != null && purchaseObject.get("productId").getAsString() != null && !purchaseObject.get("productId").getAsString().isEmpty()) {
                productId = purchaseObject.get("productId").getAsString();
            }
        }

        if (ActivityUtils.isContextAlive(activity) && isAdded() && !isEmpty(sourceScreen) && !isEmpty(productId) && pendingPurchaseAnalytics) {
            pendingPurchaseAnalytics = false;

            Bundle param = new Bundle();
            param.putString("source", PurchaseOfferDialog.class.getName());

            param.putString("purchase_product_id", productId);
            param.putString("click_from", sourceScreen);

            if (!isEmpty(extraParam1))
                param.putString("extra_parameter_1", extraParam1);
            if (!isEmpty(extraParam2))
                param.putString("extra_parameter_2", extraParam2.toLowerCase());

            if (nonNull(screenName) && !isEmpty(screenName)) {
                param.putString("screen_name", screenName);
            } else if (!isEmpty(extraParam2)) {
                param.putString("screen_name", extraParam2);
            }

            // Unlike the other events, this name is built directly as p_s_f_ plus the source, and
            // click_from is put into the bundle explicitly.
            String eventName = "p_s_f_" + sourceScreen;
            Analytics.getSharedInstance().sendAnalyticsEvent(eventName, param);

            param.putAll(AnalyticsParams.getCommonParams());
            param.putString("name", "offer_type_" + offerTier);
            Analytics.getSharedInstance().sendAnalyticsEvent("p_s_f_common", param);
        }

        // With BillingManager's free-trial flag set, the flag is cleared, the raw result and
        // questionnaire go out, and once ad-free is confirmed the callback learns whether the
        // purchase auto-renews or is a subscription; without the flag only false is reported. If
        // the session is not ad-free the sheet stays open on both paths.
        if (BillingManager.getInstance().isFreeTrialChecked) {
            BillingManager.getInstance().isFreeTrialChecked = false;
            if (offerCallback != null)
                offerCallback.onPurchaseResult(purchase, subscribedPurchase, purchaseSource);
            AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, activity);
            if (UserSession.getInstance().isPurchasedAdFree()) {

                if (offerCallback != null)
                    offerCallback.onConnectionStateChanged(purchase.isAutoRenewing() || subscribedPurchase);
                purchaseCompleted = true;
                dismissSafely();
            }
        } else if (UserSession.getInstance().isPurchasedAdFree()) {
            if (offerCallback != null)
                offerCallback.onConnectionStateChanged(false);
            purchaseCompleted = true;
            dismissSafely();
        }
    }

    /**
     * Clears both purchase flags in the session, returns the pending ids to the offer ids, and on
     * restore tells the user nothing was found.
     */
    public final void resetPurchaseState(ActionType purchaseSource) {
        UserSession.getInstance().applyPurchaseState(false, false, null);

        pendingMonthlyId = monthlyOfferId;
        pendingSixMonthlyId = sixMonthlyOfferId;
        pendingTwelveMonthlyId = twelveMonthlyOfferId;

        if (purchaseSource == ActionType.RESTORE) {
            showSnackbar(nothingToRestoreMessage);
        }
    }

    /**
     * Long snackbar on the window root, anchored to anchorView; the reference is kept so later
     * steps can dismiss it, and any failure is printed.
     */
    public final void showSnackbar(String errMsg) {
        try {
            if (rootView != null && rootView.getRootView() != null) {
                if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                    snackbar = Snackbar.make(rootView.getRootView(), errMsg, Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(anchorView);
                    snackbar.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both rootView and ctaCard, so nothing is shown once onDestroyView has cleared ctaCard.
     */
    public final void showSuccessAlert(String errMsg) {
        try {
            if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                if (rootView != null && ctaCard != null) {
                    if (rootView.getRootView() != null) {
                        ActivityUtils.showToastDelayed(MessageType.DEFAULT, activity, rootView.getRootView(), ctaCard, errMsg);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Indefinite snackbar whose Retry action receives the failed operation and its source through
     * ColorClickListener; it stays until the next product-details response, purchase start or
     * onResume sync dismisses it.
     */
    public final void showRetrySnackbar(String errMsg, BillingErrorSource billingOperation, ActionType purchaseSource) {
        try {
            if (rootView != null && rootView.getRootView() != null) {
                if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                    snackbar = Snackbar.make(rootView.getRootView(), errMsg, Snackbar.LENGTH_INDEFINITE);

                    if (snackbar != null) {
                        snackbar.setAnchorView(anchorView);
                        snackbar.setActionTextColor(ResourceUtils.getColor(activity, R.color.white));
                        snackbar.setAction("Retry", new ColorClickListener(this, 23, billingOperation, purchaseSource));
                        snackbar.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the purchase list to a PurchaseTask on the UI thread; nothing runs if the fragment is
     * no longer attached.
     */
    @Override
    public final void onQueryPurchasesResponse(List purchases, ActionType purchaseSource) {
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseTask(this, 7, purchases, purchaseSource));
        }
    }

    /**
     * A product-details failure logs the message and, while attached, always offers an inventory
     * retry.
     */
    @Override
    public final void onProductDetailsFailed(BillingResult billingError, String
            errorMessage, ActionType purchaseSource) {
        if (errorMessage != null && !errorMessage.isEmpty())
            ActivityUtils.logBillingInfo(activity, "PURCHASE_OFFER_SCREEN", errorMessage.concat("> onProductDetailsFailed() \n"));

        if (ActivityUtils.isContextAlive(activity) && isAdded())
            showRetrySnackbar(queryErrorMessage, BillingErrorSource.QUERY_INVENTORY, purchaseSource);
    }

    /**
     * Drops view references; only ctaCard is also unhooked and emptied, while rootView and the
     * price views stay set.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (closeButton != null) {
            closeButton = null;
        }
        if (termsLinkView != null) {
            termsLinkView = null;
        }
        if (privacyLinkView != null) {
            privacyLinkView = null;
        }
        if (ctaCard != null) {
            ctaCard.setOnClickListener(null);
            ctaCard.removeAllViews();
            ctaCard = null;
        }
    }

    /**
     * Styles the dialog window on every start: the animation and background color follow
     * offerOpenCount % 3, with 1 sliding bottom-to-top, 2 entering from the right, and 0 scaling
     * in with the dark color.
     */
    @Override
    public final void onStart() {
        super.onStart();

        if ((ActivityUtils.isContextAlive(activity) && isAdded())) {
            Dialog parentDialog = getDialog();

            if (parentDialog != null) {
                Window window = parentDialog.getWindow();
                if (window != null) {

                    int colorId = R.color.bg_dark_color_purchase_offer;

                    switch (offerOpenCount % 3) {
                        case 1:
                            window.setWindowAnimations(R.style.BottomToTopAnimation);
                            colorId = R.color.bg_color_purchase_offer;
                            break;

                        case 2:
                            window.setWindowAnimations(R.style.RightInAnimation);
                            colorId = R.color.bg_color_purchase_offer;
                            break;

                        default:
                            window.setWindowAnimations(R.style.ScaleInAnimation);
                            colorId = R.color.bg_dark_color_purchase_offer;
                            break;
                    }

                    // Bar colors are set only up to Android 11 (API 30).
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        window.setStatusBarColor(ResourceUtils.getColor(activity, colorId));
                        window.setNavigationBarColor(ResourceUtils.getColor(activity, colorId));
                    }

                    window.setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(activity, colorId)));

                    if (window.getDecorView() != null) {
                        View decor = window.getDecorView();
                        DecorViewHelper hy = new DecorViewHelper(decor);

                        // Picks an insets controller for API 35 and up, 30 to 34, or older, and
                        // asks for non-light status and navigation bar appearance.
                        final InsetsController insets;
                        final int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 35) insets = new InsetsControllerApi35(window, hy);
                        else if (sdk >= 30) insets = new InsetsControllerApi30(window, hy);
                        else insets = new InsetsControllerLegacy(window, hy);
                        insets.setLightStatusBars(false);
                        insets.setLightNavigationBars(false);
                    }
                }
                // Phone layouts on API 31 and newer get a window-insets listener on rootView.
                if (rootView != null && !fullWidth && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    DateClickListener listener = new DateClickListener(this, 23);
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
                }
            }
        }
    }

    /**
     * Re-registers this sheet as the billing listener on every resume, then, unless a purchase
     * flow is running, starts the sync: product details first when none are cached, which chains
     * to a purchase query, or the purchase query alone when details exist.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            BillingManager.getInstance().setListener(this, activity);
        }

        if (ActivityUtils.isContextAlive(activity) && isAdded() && !BillingManager.getInstance().flowInProgress) {
            if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0) {
                if (snackbar != null && snackbar.isShown())
                    snackbar.dismiss();
                BillingManager.getInstance().resetRetryDelay();
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
            } else {
                BillingManager.getInstance().queryPurchasesAsync(false, ActionType.AUTO_SYNC);
            }
        }
    }

    /**
     * Reapplies container sizing after rotation for full-width layouts; the view is not rebuilt,
     * so offerTier and the bound views from onCreateView stay.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if ((ActivityUtils.isContextAlive(activity) && fullWidth)) {
            if (ActivityUtils.isLandscape(activity)) {
                applyPortraitLayout();
            } else {
                applyLandscapeLayout();
            }
        }
    }

    /**
     * Resets the shared BillingManager state and clears the global shown flag when the sheet is
     * destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        BillingManager.getInstance().resetState();
        OfferDialogState.isBottomSheetShown = false;
    }

    /**
     * offerCallback.onRetry runs on every detach, whether the sheet closed after a purchase, a
     * close tap or a framework dismissal.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (offerCallback != null)
            offerCallback.onRetry();
    }

    @Override
    public final void onClick(View v) {
        // Cleared on every click so that only a close tap leaves it true for canDismiss.
        closeRequested = false;

        switch (v.getId()) {
            case R.id.btnClose:
                closeRequested = true;

                dismissSafely();
                break;

            // An already ad-free user just closes; otherwise the yearly plan starts only when
            // BillingManager reports its purchase flow idle, so taps during checkout are ignored.
            case R.id.cardViewPurchaseOfferCTA:
                if (UserSession.getInstance().isPurchasedAdFree()) {
                    dismissSafely();
                } else if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    startPurchase(PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE);
                }
                break;

            // Restore queries purchases with the RESTORE source; the callbacks above show the
            // restore messages when the result arrives.
            case R.id.txtRestore:

                BillingManager.getInstance().queryPurchasesAsync(true, ActionType.RESTORE);
                break;

            case R.id.txtViewTermsOfUseLink:

                // If the link cannot be opened, the no-app toast is shown.
                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        ActivityUtils.openUrlInCustomTab(activity, termsUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewPrivacyPolicyLink:
                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        ActivityUtils.openUrlInCustomTab(activity, privacyUrl);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Returns true when it closed the sheet itself, after a completed purchase or after a close
     * tap; both paths log the close event, dismiss allowing state loss, refresh host screens while
     * attached, then call offerCallback.onDismiss. Any other dismiss request returns false and is
     * left to the base class.
     */
    @Override
    public final boolean canDismiss() {

        if (purchaseCompleted) {
            if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                logScreenClosed();
                dismissAllowingStateLoss();
                refreshHostScreens();
            }
            if (offerCallback != null) {
                offerCallback.onDismiss();
            }
            return true; // event consume
        }

        if (!closeRequested) return false; // event not consume

        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            logScreenClosed();
            dismissAllowingStateLoss();
            refreshHostScreens();
        }
        if (offerCallback != null) {
            offerCallback.onDismiss();
        }
        return true; // event consume
    }
}
