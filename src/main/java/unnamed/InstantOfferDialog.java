/*
 * Shows a bottom-sheet offer for a twelve-month subscription, prices it from billing product
 * details, and drives the purchase, restore and error flows through BillingManager callbacks.
 * onCreate reads launch arguments and product ids from resources, onCreateView and onViewCreated
 * bind views, register this sheet as the billing callback and fill in prices, and onResume
 * re-registers the listener and queries product details or purchases. Billing results come back
 * through the BillingCallback methods, which update AppStateStore, show snackbars and decide
 * whether to dismiss. Analytics events for open, click, finish, success and close share one bundle
 * layout, and offerAnalyticsPending ties each armed click to one later finish or success event.
 * canDismiss decides whether a dismissal may proceed and then calls refreshOpenActivities, which
 * re-runs onResume on the host and its visible fragments when the ad-free state has changed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;
import com.ui.view.StrikeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts both as the click listener for its own buttons and as the BillingCallback handed to
 * BillingManager.init in onViewCreated and to setListener in onResume, so billing results for this
 * screen arrive on this instance.
 */
public class InstantOfferDialog extends BaseBottomSheetFragment2 implements View.OnClickListener, BillingCallback {

    /**
     * Host activity captured in onAttach; most UI and billing work below is guarded by
     * AppUtils2.isContextAlive(activity) together with isAdded().
     */
    public Activity activity;
    /**
     * Last snackbar created by showSnackbar or showRetrySnackbar, kept so startPurchase,
     * onProductDetailsResponse and onResume can close it before new billing work starts.
     */
    public Snackbar snackbar;
    /**
     * View the snackbars are anchored to, looked up from R.id.anchorView in onCreateView.
     */
    public FrameLayout anchorView;
    public View rootView;
    /**
     * Cleared at the start of every click and set only by the close button, so canDismiss allows a
     * plain close only right after that button was tapped.
     */
    public boolean closeRequested = false;
    /**
     * onQueryPurchasesFailed starts this timer on non-restore failures, and only when the field is
     * non-null.
     */
    public OtpCountDownTimer countDownTimer;
    /**
     * Digit views looked up by id in onCreateView; each one is null if the inflated layout lacks
     * that id.
     */
    public TextView minTens, minOnes, secTens, secOnes, msTens, msOnes;

    /**
     * Replaced in onCreate by the app_name string; it fills the subscription description and the
     * error report.
     */
    public String appName = "PostWizz";

    /**
     * Tap targets that get this sheet as their listener in onViewCreated, and only when no
     * purchase is active there.
     */
    public ImageView closeButton;
    public TextView termsOfUseLink, privacyPolicyLink;
    /**
     * Shows the offer price followed by the regular price, with the regular part also passed to
     * setStrikeWords.
     */
    public StrikeTextView offerPrice;
    public TextView restoreLink;
    public TextView subsDetailsProcess;
    public TextView priceDetails;
    public TextView offerPriceWeek;
    /**
     * Looked up only in the full-width layout and then handed to setupContainer.
     */
    public CardView containerCard;
    public CardView ctaCard;

    /**
     * Images switched in onViewCreated according to the user's onboarding intention.
     */
    public ImageView bgDynamicOffer, discountLabel;
    public TextView discountGift;


    /**
     * Activity whose fragment tree and onResume are refreshed by refreshOpenActivities and which
     * opens the policy links; it is a separate field from activity.
     */
    public FragmentActivity hostActivity;

    public static final int DEFAULT_CODE = 0;

    public boolean isNotified = false;

    /**
     * When true, a failed purchase-flow launch also dismisses the sheet; it starts false.
     */
    public boolean dismissOnLaunchFailure = false;
    public long timeoutMillis = 60000L;

    /**
     * Policy link addresses read from string resources in onCreate and opened in a custom tab by
     * onClick.
     */
    public String termsUrl = "", privacyUrl = "";

    public boolean isEnabled = true;

    /**
     * Snackbar and toast messages plus the subscription and yearly-price format strings, all
     * filled from string resources in onCreate.
     */
    public String queryFailedMessage = "", restoreRetryMessage = "", subsDescription = "", nothingToRestoreMessage = "",
            restoredMessage = "", yearlyPriceDesc = "";

    /**
     * Product ids of the three offer plans, read in onCreate; they are also the default values of
     * the matching purchase id fields.
     */
    public String monthlyOfferId = "", sixMonthOfferId = "", twelveMonthOfferId = "";
    /**
     * Ids of the regular weekly, monthly, six-month and twelve-month plans and of the ad-free
     * product, used to classify a stored purchase in getPurchaseType, isSubscriptionExpired and
     * onQueryPurchasesFailed.
     */
    public String weeklySubsId = "", monthlySubsId = "", sixMonthSubsId = "", twelveMonthSubsId = "", adFreeId = "";
    /**
     * Raw lists filled with strings from resource arrays in onCreate; the isInactive methods cast
     * each element to String, so only strings may be added.
     */
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthIds = new ArrayList<>();
    public final ArrayList inactiveInAppIds = new ArrayList<>();
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();

    /**
     * Ids that startPurchase actually buys for each plan length; they start equal to the offer ids
     * and are rewritten by assignPurchaseId and resetSubscriptionState. priceCurrency is the last
     * fallback for the weekly price label.
     */
    public String monthlyPurchaseId = "", sixMonthPurchaseId = "", twelveMonthPurchaseId = "", priceCurrency = "";

    /**
     * Ad-free state at creation or at the last refresh; refreshOpenActivities acts only when
     * AppStateStore reports a different value.
     */
    public boolean wasSubscribed = false;

    /**
     * Analytics context from the launch arguments; comeFrom must be non-empty for any offer event
     * to be sent and is appended to every event name.
     */
    public String comeFrom = "", extraParameter1 = "", extraParameter2 = "", screenName = "";
    public String textProFeatures = "", imgProFeatures = "", bgProFeatures = "", frameProFeatures = "", commonProFeatures = "";

    /**
     * Set by startPurchase when its click event goes out and cleared by whichever of
     * logFlowFinished or handlePurchase runs first, so each armed click produces at most one
     * finish or success event.
     */
    public boolean offerAnalyticsPending = false;

    /**
     * Set once a purchase leaves the user ad-free; canDismiss then lets the sheet close even while
     * BillingManager is not idle.
     */
    public boolean purchaseCompleted = false;

    /**
     * Plan being bought: set from OfferUtils in onViewCreated, overwritten by startPurchase, and
     * read when an item-already-owned error decides which state to apply.
     */
    public PurchaseType purchaseType = null;

    /**
     * Returns the first non-null, non-empty entry of getProducts() on the stored purchase, or an empty
     * string. It returns "" when the user is not ad-free, no purchase detail is stored, the check
     * is skipped, or parsing fails. Every exception is swallowed, so callers only ever see a
     * string.
     */
    public static String getActivePurchaseId() {
        String purchaseID = "";
        // All three conditions must hold before the stored JSON is parsed; otherwise the empty
        // default is returned as is.
        if (AppStateStore.getInstance().isPurchasedAdFree()
                && AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseCheckSkipped()) {

            Purchase purchase = null;
            try {
                purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (purchase != null) {
                try {
                    purchase.getProducts();
                    if (purchase.getProducts().size() > 0) {
                        // Scans in product order and keeps the first usable id; for products
                        // [null, "", "a", "b"] the result is "a".
                        for (int i = 0; i < purchase.getProducts().size(); i++) {
                            if (!purchase.getProducts().isEmpty() && purchase.getProducts().get(i) != null && !purchase.getProducts().get(i).isEmpty()) {
                                purchaseID = purchase.getProducts().get(i);
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return purchaseID;
    }

    /**
     * Walks the fragment tree depth-first, adding each visible fragment before recursing into its
     * child manager, so a parent always comes before its children in visibleFragments. A hidden
     * fragment is skipped together with its whole subtree. A null or empty list adds nothing, and
     * any exception stops the walk while keeping what was already added.
     */
    public static void collectVisibleFragments(List fragments, ArrayList visibleFragments) {
        try {
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    // Elements come from a raw List, so an element that is not a Fragment ends the
                    // walk through the catch below.
                    Fragment fragment = (Fragment) fragments.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        visibleFragments.add(fragment);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            collectVisibleFragments(childFragmentManager.getFragments(), visibleFragments);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a purchase only when no known plan is already active and the requested type is one of
     * the four subscription types; every other case dismisses the sheet. The billing call returns
     * at once, and its outcome arrives later through the BillingCallback methods of this class.
     */
    public final void startPurchase(PurchaseType purchaseType) {
        // Assigned before the check, so later callbacks such as onQueryPurchasesFailed see the
        // requested type even when the sheet dismisses here.
        this.purchaseType = purchaseType;
        // getPurchaseType returns null both when nothing is stored and when the stored id matches
        // none of the known plan or inactive ids.
        if (getPurchaseType() == null && (purchaseType == PurchaseType.WEEKLY_SUBS_PURCHASE || purchaseType == PurchaseType.MONTHLY_SUBS_PURCHASE
                || purchaseType == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE || purchaseType == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE)) {
            String purchaseId = getPurchaseIdFor(this.purchaseType);

            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                String purchaseKey = getPurchaseIdFor(this.purchaseType);
                // The click event needs both a source screen and a product id; sending it arms
                // offerAnalyticsPending for one follow-up event.
                if (comeFrom != null && !comeFrom.isEmpty()
                        && purchaseKey != null && !purchaseKey.isEmpty()) {
                    offerAnalyticsPending = true;

                    Bundle bundle = new Bundle();
                    // The source is the class name, so every event from this sheet carries the
                    // same source value.
                    bundle.putString("source", InstantOfferDialog.class.getName());

                    if (textProFeatures != null && !textProFeatures.isEmpty()) {
                        bundle.putString("text_pro_features", textProFeatures);
                    }
                    if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                        bundle.putString("img_pro_features", imgProFeatures);
                    }
                    if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                        bundle.putString("bg_pro_features", bgProFeatures);
                    }
                    if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                        bundle.putString("frame_pro_features", frameProFeatures);
                    }
                    if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                        bundle.putString("common_pro_features", commonProFeatures);
                    }
                    if (!purchaseKey.isEmpty()) {
                        bundle.putString("purchase_product_id", purchaseKey);
                    }
                    if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                        bundle.putString("extra_parameter_1", extraParameter1);
                    }
                    if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                        // extra_parameter_2 is lowercased in every event, while extra_parameter_1
                        // is sent as given.
                        bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                    }
                    bundle.putString("screen_name", screenName);
                    bundle.putString("click_from", comeFrom);

                    // The same bundle is reused: the source-specific event goes first, then common
                    // params and the name key are added for the shared event, so the shared event
                    // carries a superset of the keys.
                    String eventName = "p_b_c_f_" + comeFrom;
                    TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);

                    // common event
                    bundle.putAll(AssetReader.getCommonParams());
                    bundle.putString("name", "instant_offer");
                    eventName = "p_b_c_f_common";
                    TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
                }

            }

            // Describe the purchase already stored on this device; both stay empty when there is
            // none.
            String activeId = "", activeToken = "";

            // A leftover error snackbar is closed before the billing flow launches.
            if (snackbar != null && snackbar.isShown())
                snackbar.dismiss();

            // Because the type check above passed, activeId is non-empty here only when the stored
            // product id is none of the known plan or inactive ids.
            activeId = getActivePurchaseId();
            // Parses the stored purchase again, this time for its token; a parse failure or empty
            // token leaves activeToken empty.
            if (AppStateStore.getInstance().isPurchasedAdFree()
                    && AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseCheckSkipped()) {

                Purchase purchase = null;
                try {
                    purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchase != null && purchase.getPurchaseToken() != null && !purchase.getPurchaseToken().isEmpty()) {
                    activeToken = purchase.getPurchaseToken();
                }
            }

            // With no cached product details, the billing retry delay is reset before the launch.
            if (BillingManager.getInstance().productDetailsMap == null
                    || BillingManager.getInstance().productDetailsMap.isEmpty())
                BillingManager.getInstance().resetRetryDelay();

            // A stored purchase id sends both its id and token through initiatePurchaseFlow2;
            // otherwise launchPurchaseFlow gets only the token.
            if (!activeId.isEmpty())
                BillingManager.getInstance().initiatePurchaseFlow2(activity, "subs",
                        purchaseId, activeId, activeToken, ActionType.PURCHASE_SUBS, PurchaseType3.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
            else
                BillingManager.getInstance().launchPurchaseFlow(activity, "subs",
                        purchaseId, activeToken, ActionType.PURCHASE_SUBS, PurchaseType3.BASE_PLAN, "PURCHASE_OFFER_SCREEN");

        } else dismissSafely();
    }

    /**
     * Sends the finish event pair only while offerAnalyticsPending is set, clearing it first, so
     * repeated failures after one click report once. It runs from onQueryPurchasesFailed and
     * onPurchaseFlowLaunchingFailed. The key comes from the current purchaseType, so a type with
     * no id yields an empty key and no event.
     */
    public final void logFlowFinished() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            String purchaseKey = getPurchaseIdFor(purchaseType);
            if (comeFrom != null && !comeFrom.isEmpty() && offerAnalyticsPending
                    && purchaseKey != null && !purchaseKey.isEmpty()) {
                offerAnalyticsPending = false;

                Bundle bundle = new Bundle();
                bundle.putString("source", InstantOfferDialog.class.getName());

                if (textProFeatures != null && !textProFeatures.isEmpty()) {
                    bundle.putString("text_pro_features", textProFeatures);
                }
                if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                    bundle.putString("img_pro_features", imgProFeatures);
                }
                if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                    bundle.putString("bg_pro_features", bgProFeatures);
                }
                if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                    bundle.putString("frame_pro_features", frameProFeatures);
                }
                if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                    bundle.putString("common_pro_features", commonProFeatures);
                }
                if (!purchaseKey.isEmpty()) {
                    bundle.putString("purchase_product_id", purchaseKey);
                }
                if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                    bundle.putString("extra_parameter_1", extraParameter1);
                }
                if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                }
                bundle.putString("screen_name", screenName);
                bundle.putString("click_from", comeFrom);

                // Source-specific event is the prefix p_f_f_ plus comeFrom, followed by
                // p_f_f_common with the same bundle plus common params.
                String eventName = "p_f_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);

                // common event
                bundle.putAll(AssetReader.getCommonParams());
                bundle.putString("name", "instant_offer");
                eventName = "p_f_f_common";
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
            }
        }
    }

    /**
     * Sends the close event pair whenever comeFrom is set, with no pending flag and no product id;
     * canDismiss calls it once per accepted close.
     */
    public final void logOfferClosed() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("source", InstantOfferDialog.class.getName());

                if (textProFeatures != null && !textProFeatures.isEmpty()) {
                    bundle.putString("text_pro_features", textProFeatures);
                }
                if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                    bundle.putString("img_pro_features", imgProFeatures);
                }
                if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                    bundle.putString("bg_pro_features", bgProFeatures);
                }
                if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                    bundle.putString("frame_pro_features", frameProFeatures);
                }
                if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                    bundle.putString("common_pro_features", commonProFeatures);
                }
                if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                    bundle.putString("extra_parameter_1", extraParameter1);
                }
                if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                }
                bundle.putString("screen_name", screenName);
                bundle.putString("click_from", comeFrom);

                String eventName = "p_s_c_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);

                // common event
                bundle.putAll(AssetReader.getCommonParams());
                bundle.putString("name", "instant_offer");
                eventName = "p_s_c_f_common";
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
            }
        }
    }

    /**
     * Re-runs onResume on the visible fragments and on the host activity, but only when the
     * ad-free state differs from wasSubscribed. wasSubscribed is updated first, so a second call
     * with no state change does nothing.
     */
    public final void refreshOpenActivities() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (wasSubscribed != AppStateStore.getInstance().isPurchasedAdFree()) {
                wasSubscribed = AppStateStore.getInstance().isPurchasedAdFree();

                ArrayList targetFragments = new ArrayList<>();
                // The fragment tree is read from hostActivity's support fragment manager, so the
                // same liveness check guards it.
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    FragmentManager childFragmentManager = hostActivity.getSupportFragmentManager();
                    if (childFragmentManager != null) {
                        List visibleFragments = childFragmentManager.getFragments();
                        collectVisibleFragments(visibleFragments, targetFragments);
                    }
                }
                // Fragments are resumed parent before child, the order collectVisibleFragments
                // produced.
                for (Fragment frag : (ArrayList<Fragment>) targetFragments) {
                    if (frag != null) {
                        frag.onResume();
                    }
                }

                // Each instanceof check calls onResume directly on the host; a host of any type
                // not listed in these two groups gets no activity-level refresh.
                if (hostActivity instanceof SearchResultActivity) ((SearchResultActivity) hostActivity).onResume();
                if (hostActivity instanceof EditActivity) ((EditActivity) hostActivity).onResume();
                if (hostActivity instanceof BusinessCardMainActivity) ((BusinessCardMainActivity) hostActivity).onResume();
                if (hostActivity instanceof ShareImgActivity) ((ShareImgActivity) hostActivity).onResume();
                if (hostActivity instanceof ToolsShareImgActivity) ((ToolsShareImgActivity) hostActivity).onResume();
                if (hostActivity instanceof BgRemoverShareImgActivity) ((BgRemoverShareImgActivity) hostActivity).onResume();
                if (hostActivity instanceof EraserActivity) ((EraserActivity) hostActivity).onResume();
                if (hostActivity instanceof ObCShapeMainActivity) ((ObCShapeMainActivity) hostActivity).onResume();
                if (hostActivity instanceof ObCShapeListActivity) ((ObCShapeListActivity) hostActivity).onResume();
                if (hostActivity instanceof ObFontMainActivity) ((ObFontMainActivity) hostActivity).onResume();
                if (hostActivity instanceof ObBgRemoverMainActivity) ((ObBgRemoverMainActivity) hostActivity).onResume();
                if (hostActivity instanceof ObIconsPickerIconsActivity) ((ObIconsPickerIconsActivity) hostActivity).onResume();
                if (hostActivity instanceof CreatePostActivity) ((CreatePostActivity) hostActivity).onResume();
                if (hostActivity instanceof ViewPostActivity) ((ViewPostActivity) hostActivity).onResume();
                if (hostActivity instanceof PreviewImageActivity) ((PreviewImageActivity) hostActivity).onResume();
                if(hostActivity instanceof BrandProfileActivity) ((BrandProfileActivity) hostActivity).onResume();

                // Tab activity begin
                if (hostActivity instanceof SearchResultActivityTab) ((SearchResultActivityTab) hostActivity).onResume();
                if (hostActivity instanceof BusinessCardMainActivityTab) ((BusinessCardMainActivityTab) hostActivity).onResume();
                if (hostActivity instanceof ShareImgActivityTab) ((ShareImgActivityTab) hostActivity).onResume();
                if (hostActivity instanceof ToolsShareImgActivityTab) ((ToolsShareImgActivityTab) hostActivity).onResume();
                if (hostActivity instanceof BgRemoverShareImgActivityTab) ((BgRemoverShareImgActivityTab) hostActivity).onResume();
                if (hostActivity instanceof EraserActivityTab) ((EraserActivityTab) hostActivity).onResume();
                if (hostActivity instanceof ObCShapeMainActivityTab) ((ObCShapeMainActivityTab) hostActivity).onResume();
                if (hostActivity instanceof ObCShapeListActivityTab) ((ObCShapeListActivityTab) hostActivity).onResume();
                if (hostActivity instanceof ObBgRemoverMainActivityTab) ((ObBgRemoverMainActivityTab) hostActivity).onResume();
                if (hostActivity instanceof EditActivityTab) ((EditActivityTab) hostActivity).onResume();
                if (hostActivity instanceof ObIconsPickerIconsActivityTab) ((ObIconsPickerIconsActivityTab) hostActivity).onResume();
                if (hostActivity instanceof CreatePostActivityTab) ((CreatePostActivityTab) hostActivity).onResume();
                if (hostActivity instanceof ViewPostActivityTab) ((ViewPostActivityTab) hostActivity).onResume();
                if (hostActivity instanceof PreviewImageActivityTab) ((PreviewImageActivityTab) hostActivity).onResume();
                if(hostActivity instanceof BrandProfileActivityTab) ((BrandProfileActivityTab) hostActivity).onResume();
                // Tab activity end
            }
        }
    }

    /**
     * fullWidth comes from the base sheet and also picks the _tab layout in onCreateView; the
     * full-width sheet uses the transparent style.
     */
    @Override
    public final int getStyleRes() {
        return fullWidth ?
                R.style.BSDTransparentStyle :
                R.style.BSDStyle;
    }

    /**
     * Points the chosen plan at purchaseId and resets the other two plans to their offer ids, so
     * at most one plan differs from its default. For example, (SIX_MONTHLY_SUBS_PURCHASE, "x")
     * leaves monthlyPurchaseId = monthlyOfferId, twelveMonthPurchaseId = twelveMonthOfferId and
     * sixMonthPurchaseId = "x". Weekly, in-app and null types change nothing.
     */
    public final void assignPurchaseId(PurchaseType type, String purchaseId) {
        if (type == PurchaseType.MONTHLY_SUBS_PURCHASE) {
            sixMonthPurchaseId = sixMonthOfferId;
            twelveMonthPurchaseId = twelveMonthOfferId;
            monthlyPurchaseId = purchaseId;
        } else if (type == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) {
            monthlyPurchaseId = monthlyOfferId;
            twelveMonthPurchaseId = twelveMonthOfferId;
            sixMonthPurchaseId = purchaseId;
        } else if (type == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE) {
            monthlyPurchaseId = monthlyOfferId;
            sixMonthPurchaseId = sixMonthOfferId;
            twelveMonthPurchaseId = purchaseId;
        }
    }

    /**
     * Fills the offer price line, the yearly description and the per-week tag from live billing
     * prices of the regular and offer twelve-month plans, falling back to default string resources
     * when either price is missing. The regular price follows the offer price and is colored and
     * struck. The description is then hidden when no offer id is configured.
     */
    public final void setupOfferPrices() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            ProductPriceInfo purchaseAmountPriceInfo = null;
            ProductPriceInfo offerAmountPriceInfo = null;

            // The regular plan price, shown struck, and the offer plan price, shown as current,
            // are both looked up as base-plan phases; either may come back null.
            purchaseAmountPriceInfo = OfferUtils.getBasePlanPricePhase(activity, twelveMonthSubsId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ");
            offerAmountPriceInfo = OfferUtils.getBasePlanPricePhase(activity, twelveMonthOfferId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ");

            // Live prices are used only when both have a non-empty formatted price; one missing
            // price sends everything to the fallback branch.
            if (purchaseAmountPriceInfo != null && purchaseAmountPriceInfo.formattedPrice != null
                    && !purchaseAmountPriceInfo.formattedPrice.isEmpty() && offerAmountPriceInfo != null && offerAmountPriceInfo.formattedPrice != null
                    && !offerAmountPriceInfo.formattedPrice.isEmpty()) {
                String actualAmount = OfferUtils.trimPriceDecimals(activity.getResources().getString(R.string.DEFAULT_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY), purchaseAmountPriceInfo.formattedPrice);
                String actualOfferAmount = OfferUtils.trimPriceDecimals(String.valueOf(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY), offerAmountPriceInfo.formattedPrice);

                // The regular amount is wrapped by txt_strike_purchase_offer, and that whole
                // formatted string is what gets colored and struck.
                String text_strike_purchase_offer = String.format(activity.getResources().getString(R.string.txt_strike_purchase_offer),
                        actualAmount);
                // The combined text is the formatted offer price, a space, then the strike text,
                // so the strike part sits at the end of the line.
                String text_purchase_offer_price = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price),
                        actualOfferAmount).concat(" ").concat(text_strike_purchase_offer);

                SpannableStringBuilder spannable = new SpannableStringBuilder(text_purchase_offer_price);
                int offerPriceTxtColor = ResourceCompat.getColor(activity, R.color.txt_color_full_instant_offer_price_color);
                ForegroundColorSpan purchasePriceSpan = new ForegroundColorSpan(offerPriceTxtColor);
                // Colors just the strike part, and the same text is handed to setStrikeWords on
                // the StrikeTextView.
                spannable.setSpan(purchasePriceSpan, text_purchase_offer_price.indexOf(text_strike_purchase_offer),
                        text_purchase_offer_price.indexOf(text_strike_purchase_offer) + text_strike_purchase_offer.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (offerPrice != null) {
                    offerPrice.setText(spannable);
                    offerPrice.setStrikeWords(text_strike_purchase_offer);
                }

                // yearlyPriceDesc is a format string whose placeholder receives the trimmed offer
                // amount.
                if (priceDetails != null)
                    priceDetails.setText(
                            String.format(
                                    yearlyPriceDesc,
                                    actualOfferAmount
                            )
                    );


                if (offerPriceWeek != null) {
                    // The currency label falls back in order: symbol parsed from the formatted
                    // offer price, then its currency code, then the PRICE_CURRENCY resource.
                    String currency = null;
                    currency = OfferUtils.extractCurrencySymbol(offerAmountPriceInfo.formattedPrice);
                    if (currency == null || currency.isEmpty()) {
                        currency = offerAmountPriceInfo.currencyCode;
                        if (currency == null || currency.isEmpty())
                            currency = priceCurrency;
                    }
                    // The offer amount in micros is converted to units, divided by 52.1429 and
                    // floored to two decimals. For 29,990,000 micros: 29.99 / 52.1429 is about
                    // 0.5752, times 100 floors to 57, giving 0.57. The float is concatenated
                    // directly, so a whole result prints as 1.0 rather than 1.
                    float weeklyPrice = (float) (offerAmountPriceInfo.priceAmountMicros / 1000000f) / 52.1429f;
                    String weeklyPrice_ = (weeklyPrice % 1 == 0) ? (""
                            + ((float) Math.floor(weeklyPrice * 100) / 100))
                            : ("" + ((float) Math.floor(weeklyPrice * 100) / 100));
                    // formatPrice combines the currency label and the number, and the result
                    // becomes the argument of the per-week template.
                    currency = StringUtils.formatPrice(currency, weeklyPrice_);

                    String text_purchase = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price_tag_per_week),
                            currency);

                    SpannableString spannable_ = new SpannableString(text_purchase);
                    ForegroundColorSpan ForegroundColor = new ForegroundColorSpan(Color.WHITE);
                    // Indexes 0 up to 4 of the formatted tag are drawn white; setSpan throws
                    // IndexOutOfBoundsException if that text is shorter than four characters.
                    spannable_.setSpan(
                            ForegroundColor,
                            0,
                            4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    offerPriceWeek.setText(spannable_);
                }


            } else if (AppUtils2.isContextAlive(activity) && isAdded()) {

                // Fallback branch: the same three texts are built the same way, but every amount
                // comes from default string resources.
                String text_strike_purchase_offer = String.format(activity.getResources().getString(R.string.txt_strike_purchase_offer),
                        activity.getResources().getString(R.string.DEFAULT_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY));
                String text_purchase_offer_price = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price),
                        OfferUtils.trimPriceDecimals(String.valueOf(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY),
                                activity.getResources().getString(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY)))
                        .concat(" ").concat(text_strike_purchase_offer);

                SpannableStringBuilder spannable = new SpannableStringBuilder(text_purchase_offer_price);
                int offerPriceTxtColor = ResourceCompat.getColor(activity, R.color.txt_color_full_instant_offer_price_color);
                ForegroundColorSpan purchasePriceSpan = new ForegroundColorSpan(offerPriceTxtColor);
                spannable.setSpan(purchasePriceSpan, text_purchase_offer_price.indexOf(text_strike_purchase_offer),
                        text_purchase_offer_price.indexOf(text_strike_purchase_offer) + text_strike_purchase_offer.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (offerPrice != null) {
                    offerPrice.setText(spannable);
                    offerPrice.setStrikeWords(text_strike_purchase_offer);
                }

                if (priceDetails != null)
                    priceDetails.setText(
                            String.format(
                                    yearlyPriceDesc,
                                    activity.getResources().getString(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY)
                            )
                    );

                if (offerPriceWeek != null) {
                    // The per-week tag here uses a fixed default amount instead of dividing the
                    // yearly price.
                    String text_purchase_offer_tag = String.format(activity.getResources().getString(R.string.txt_purchase_offer_price_tag_per_week),
                            activity.getResources().getString(R.string.DEFAULT_OFFER_PER_WEEK_AMOUNT_OF_TWELVE_MONTH));

                    SpannableString spannable_ = new SpannableString(text_purchase_offer_tag);
                    ForegroundColorSpan ForegroundColor = new ForegroundColorSpan(Color.WHITE);
                    spannable_.setSpan(
                            ForegroundColor,
                            0,
                            4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    offerPriceWeek.setText(spannable_);
                }

            }

            // Runs after either branch; the description is hidden only when all three offer ids
            // are null or empty, and shown otherwise.
            if (priceDetails != null) {
                priceDetails.setVisibility(
                        (monthlyOfferId == null || monthlyOfferId.isEmpty())
                                && (sixMonthOfferId == null || sixMonthOfferId.isEmpty())
                                && (twelveMonthOfferId == null || twelveMonthOfferId.isEmpty())
                                ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Shows message through AppUtils2.showToastDelayed, anchored to the purchase button; nothing
     * is shown when the view or button is gone, and any exception is swallowed.
     */
    public final void showSuccessMessage(String message) {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (rootView != null && ctaCard != null && rootView.getRootView() != null) {
                    AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, rootView.getRootView(), ctaCard, message);
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the snackbar field with a new long snackbar over the sheet's root view, anchored to
     * anchorView; when the view is not ready or the fragment is detached nothing is shown.
     */
    public final void showSnackbar(String message) {
        try {
            if (rootView != null
                    && rootView.getRootView() != null
                    && AppUtils2.isActivityAlive(activity) && isAdded()) {
                snackbar = Snackbar.make(rootView.getRootView(), message, Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(anchorView);
                snackbar.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Indefinite snackbar that stays until dismissed or until its Retry action runs; the action
     * listener receives this sheet, the error source and the action type.
     */
    public final void showRetrySnackbar(String message, BillingErrorSource billingErrorSource, ActionType actionType) {
        try {
            if (rootView != null
                    && rootView.getRootView() != null
                    && AppUtils2.isActivityAlive(activity) && isAdded()) {
                snackbar = Snackbar.make(rootView.getRootView(), message, Snackbar.LENGTH_INDEFINITE);
                if (snackbar != null) {
                    snackbar.setAnchorView(anchorView);
                    snackbar.setActionTextColor(ResourceCompat.getColor(activity, R.color.white));
                    snackbar.setAction("Retry", new ActionClickListener(this, 22, billingErrorSource, actionType));
                    snackbar.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports restore success, logs one success event when a click is pending, and dismisses the
     * sheet once AppStateStore shows the user as ad-free. The product id is read from the
     * purchase's original JSON and stays "None" when the JSON is empty or has no usable productId.
     */
    public final void handlePurchase(Purchase purchase, ActionType actionType) {
        if (actionType == ActionType.RESTORE) {
            showSnackbar(restoredMessage);
        }

        String productId = "None";
        if (purchase.getOriginalJson() != null && !purchase.getOriginalJson().isEmpty()) {
            JsonObject json = null;

            // This parse has no try block, so malformed JSON throws out of handlePurchase before
            // any state changes below.
            json = TypedHolder.getMainInstance().getSpecialGson().fromJson(purchase.getOriginalJson(), JsonObject.class);
            if (json != null && json.get("productId") != null && json.get("productId").getAsString() != null
                    && !json.get("productId").getAsString().isEmpty())
                productId = json.get("productId").getAsString();
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()
                    && productId != null && !productId.isEmpty()
                    && offerAnalyticsPending) {
                // Sent only when a click armed offerAnalyticsPending; clearing it here stops
                // logFlowFinished from also reporting that click.
                offerAnalyticsPending = false;

                Bundle bundle = new Bundle();
                bundle.putString("source", InstantOfferDialog.class.getName());
                // The success event uses the product id from the purchase itself rather than
                // getPurchaseIdFor.
                bundle.putString("purchase_product_id", productId);
                bundle.putString("click_from", comeFrom);

                if (textProFeatures != null && !textProFeatures.isEmpty()) {
                    bundle.putString("text_pro_features", textProFeatures);
                }
                if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                    bundle.putString("img_pro_features", imgProFeatures);
                }
                if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                    bundle.putString("bg_pro_features", bgProFeatures);
                }
                if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                    bundle.putString("frame_pro_features", frameProFeatures);
                }
                if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                    bundle.putString("common_pro_features", commonProFeatures);
                }
                if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                    bundle.putString("extra_parameter_1", extraParameter1);
                }
                if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                }
                bundle.putString("screen_name", screenName);

                String eventName = "p_s_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);

                // common event
                bundle.putAll(AssetReader.getCommonParams());
                bundle.putString("name", "instant_offer");
                eventName = "p_s_f_common";
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
            }
        }
        // A pending free-trial flag is consumed here: it is cleared and the questionnaire is sent
        // before the ad-free check. Both branches close only when the user is ad-free, setting
        // purchaseCompleted first so canDismiss accepts the close.
        if (BillingManager.getInstance().isFreeTrialChecked) {
            BillingManager.getInstance().isFreeTrialChecked = false;
            AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, activity);
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                purchaseCompleted = true;
                dismissSafely();
            }
        } else if (AppStateStore.getInstance().isPurchasedAdFree()) {
            purchaseCompleted = true;
            dismissSafely();
        }
    }

    /**
     * Routes taps from the close button, purchase button, restore link and the two policy links;
     * any other id is ignored.
     */
    @Override
    public final void onClick(View view) {
        closeRequested = false;
        switch (view.getId()) {
            case R.id.btnClose:
                closeRequested = true;
                dismissSafely();
                break;

            case R.id.cardViewPurchaseOfferCTA:
                // An ad-free user just closes the sheet; otherwise the twelve-month purchase
                // starts only when BillingManager reports an idle flow, so taps during a running
                // flow are ignored.
                if (AppStateStore.getInstance().isPurchasedAdFree()) {
                    dismissSafely();
                } else {
                    if (BillingManager.getInstance().isPurchaseFlowIdle())
                        startPurchase(PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE);
                }
                break;

            case R.id.txtRestore:
                // Restore queries purchases with the RESTORE action; the result arrives through
                // onQueryPurchasesResponse or onQueryPurchasesFailed, which show the restore
                // messages.
                BillingManager.getInstance().queryPurchasesAsync(true, ActionType.RESTORE);
                break;

            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // When the link cannot be opened, for example with no app to handle it, a
                        // short toast is shown instead.
                        AppUtils2.openUrlInCustomTab(hostActivity, privacyUrl);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        AppUtils2.openUrlInCustomTab(hostActivity, termsUrl);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Marks the user as not purchased and points every plan back at its offer id; on RESTORE it
     * also tells the user there was nothing to restore.
     */
    public final void resetSubscriptionState(ActionType actionType) {
        AppStateStore.getInstance().applyPurchaseState(false, false, null);
        monthlyPurchaseId = monthlyOfferId;
        sixMonthPurchaseId = sixMonthOfferId;
        twelveMonthPurchaseId = twelveMonthOfferId;
        if (actionType == ActionType.RESTORE) {
            showSnackbar(nothingToRestoreMessage);
        }
    }

    /**
     * Prefers getActivity() and falls back to casting the context, which throws ClassCastException
     * if that context is not an Activity.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a state restore the sheet dismisses itself, but the rest of onCreate still runs,
        // so the fields below are still filled.
        if (savedInstanceState != null) dismissAllowingStateLoss();

        // Baseline for refreshOpenActivities: only a change from this value triggers a refresh.
        wasSubscribed = AppStateStore.getInstance().isPurchasedAdFree();

        Bundle bundle = getArguments();
        // Missing keys yield null strings here; later code null-checks these values or passes them
        // into bundles as null.
        if (bundle != null) {

            comeFrom = bundle.getString("come_from");

            textProFeatures = bundle.getString("text_pro_features");
            bgProFeatures = bundle.getString("bg_pro_features");
            imgProFeatures = bundle.getString("img_pro_features");
            frameProFeatures = bundle.getString("frame_pro_features");
            commonProFeatures = bundle.getString("common_pro_features");

            extraParameter1 = bundle.getString("extra_parameter_1");
            extraParameter2 = bundle.getString("extra_parameter_2");
            screenName = bundle.getString("screen_name");
        }
        appName = getString(com.karumi.dexter.R.string.app_name);

        monthlyOfferId = getString(R.string.ACTIVE_OFFER_MONTHLY_PURCHASE_ID);
        sixMonthOfferId = getString(R.string.ACTIVE_OFFER_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthOfferId = getString(R.string.ACTIVE_OFFER_TWELVE_MONTHLY_PURCHASE_ID);

        weeklySubsId = getString(R.string.ACTIVE_SUBS_WEEKLY_PURCHASE_ID);
        monthlySubsId = getString(R.string.ACTIVE_SUBS_MONTHLY_PURCHASE_ID);
        sixMonthSubsId = getString(R.string.ACTIVE_SUBS_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthSubsId = getString(R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID);

        adFreeId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);

        // Each inactive list is cleared and reloaded in its own try, so a missing resource array
        // leaves only that list empty.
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
        inactiveSixMonthIds.clear();
        try {
            inactiveSixMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_SUBS_SIX_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveTwelveMonthIds.clear();
        try {
            inactiveTwelveMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveInAppIds.clear();
        try {
            inactiveInAppIds.addAll(Arrays.asList(getResources().getStringArray(R.array.INACTIVE_IN_APP_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Every plan starts pointing at its offer id.
        monthlyPurchaseId = monthlyOfferId;
        sixMonthPurchaseId = sixMonthOfferId;
        twelveMonthPurchaseId = twelveMonthOfferId;

        getString(R.string.DEFAULT_TWELVE_MONTHLY_OFFER_PURCHASE_AMOUNT_WITH_CURRENCY);
        priceCurrency = getString(R.string.PRICE_CURRENCY);

        // activity is already set here because onAttach runs before onCreate.
        queryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.txt_purchase_restore_try_again);

        yearlyPriceDesc = getString(R.string.txt_purchase_subs_desc_yearly_price);
        restoredMessage = getString(R.string.txt_purchase_restored_successfully);
        nothingToRestoreMessage = getString(R.string.txt_setting_purchase_nothing_to_restore);
        subsDescription = getString(R.string.txt_purchase_subs_description);
        termsUrl = getString(R.string.txt_purchase_terms_of_use_link);
        privacyUrl = getString(R.string.txt_purchase_privacy_policy_link);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // fullWidth picks the _tab layout and its container card; in the other layout
        // containerCard is not looked up and keeps its earlier value.
        if (fullWidth) {
            rootView = inflater.inflate(R.layout.bsd_purchase_instant_offer_tab, container, false);
            containerCard = rootView.findViewById(R.id.layContainer);
        } else {
            rootView = inflater.inflate(R.layout.bsd_purchase_instant_offer, container, false);
            RelativeLayout containerLayout = rootView.findViewById(R.id.rootParentView);
        }

        // The open event pair is sent every time the view is created, with prefix p_s_o_f_ plus
        // comeFrom and then p_s_o_f_common.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (comeFrom != null && !comeFrom.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("source", InstantOfferDialog.class.getName());

                if (textProFeatures != null && !textProFeatures.isEmpty()) {
                    bundle.putString("text_pro_features", textProFeatures);
                }
                if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                    bundle.putString("img_pro_features", imgProFeatures);
                }
                if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                    bundle.putString("bg_pro_features", bgProFeatures);
                }
                if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                    bundle.putString("frame_pro_features", frameProFeatures);
                }
                if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                    bundle.putString("common_pro_features", commonProFeatures);
                }
                if (extraParameter1 != null && !extraParameter1.isEmpty()) {
                    bundle.putString("extra_parameter_1", extraParameter1);
                }
                if (extraParameter2 != null && !extraParameter2.isEmpty()) {
                    bundle.putString("extra_parameter_2", extraParameter2.toLowerCase());
                }
                bundle.putString("screen_name", screenName);
                bundle.putString("click_from", comeFrom);

                String eventName = "p_s_o_f_" + comeFrom;
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);

                // common event
                bundle.putAll(AssetReader.getCommonParams());
                bundle.putString("name", "instant_offer");
                eventName = "p_s_o_f_common";
                TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
            }
        }

        // findViewById returns null for ids the inflated layout lacks, so later code null-checks
        // most of these views.
        minTens = rootView.findViewById(R.id.minTens);
        minOnes = rootView.findViewById(R.id.minOnes);
        secTens = rootView.findViewById(R.id.secTens);
        secOnes = rootView.findViewById(R.id.secOnes);
        msTens = rootView.findViewById(R.id.msTens);
        msOnes = rootView.findViewById(R.id.msOnes);

        bgDynamicOffer = rootView.findViewById(R.id.imgBgPurchaseDynamicOfferV2);

        discountLabel = rootView.findViewById(R.id.imgPurchaseOfferDiscountLabel);
        discountGift = rootView.findViewById(R.id.txtPurchaseInstantDiscountGift);

        if (rootView.findViewById(R.id.shimmer_view_container) != null)
            throw new ClassCastException();

        anchorView = rootView.findViewById(R.id.anchorView);
        closeButton = rootView.findViewById(R.id.btnClose);
        RelativeLayout layDescContainer = rootView.findViewById(R.id.imgPurchaseOfferDesc);
        termsOfUseLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        offerPrice = rootView.findViewById(R.id.txtPurchaseOfferPrice);
        restoreLink = rootView.findViewById(R.id.txtRestore);
        offerPriceWeek = rootView.findViewById(R.id.txtOfferPriceWeek);
        priceDetails = rootView.findViewById(R.id.txtPriceDetails);
        ctaCard = rootView.findViewById(R.id.cardViewPurchaseOfferCTA);
        subsDetailsProcess = rootView.findViewById(R.id.txtSubsDetailsProcess);

        // Hands the container card to the base sheet; for the compact layout this is null unless
        // the field was set earlier.
        setupContainer(containerCard);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // new Handler() binds to the calling thread's looper, so the DispatchTask for this sheet
        // runs there one second after view creation.
        new Handler().postDelayed(new DispatchTask(this, 17),
                1000);
        if (subsDetailsProcess != null) {
            // subsDescription is a format string filled with appName.
            subsDetailsProcess.setText(String.format(subsDescription, appName));
        }

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (discountGift != null) {
                String text_gift_txt = activity.getResources().getString(R.string.txt_instant_purchase_gift);
                SpannableString spannable = new SpannableString(text_gift_txt);
                ForegroundColorSpan ForegroundColor_ = new ForegroundColorSpan(ResourceCompat.getColor(activity, R.color.txt_color_instant_purchase_offer_highlight_word));
                // Indexes 5 up to 9 of the gift text get the highlight color; a gift string
                // shorter than nine characters makes setSpan throw.
                spannable.setSpan(
                        ForegroundColor_,
                        5,
                        9,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                discountGift.setText(spannable);
            }
        }

        // With an active stored purchase the sheet dismisses at once, before billing is
        // initialized and before any click listener is attached.
        String purchaseKey = getActivePurchaseId();
        if (purchaseKey != null && !purchaseKey.isEmpty())
            dismissSafely();
        else {
            // Billing is initialized with this sheet as the callback before any listener is
            // attached.
            BillingManager.getInstance().init(this, activity);

            if (closeButton != null)
                closeButton.setOnClickListener(this);

            if (termsOfUseLink != null)
                termsOfUseLink.setOnClickListener(this);

            if (privacyPolicyLink != null)
                privacyPolicyLink.setOnClickListener(this);

            if (ctaCard != null)
                ctaCard.setOnClickListener(this);

            if (restoreLink != null)
                restoreLink.setOnClickListener(this);

            // The default plan type comes from OfferUtils before prices are drawn; startPurchase
            // later overwrites it with the plan being bought.
            purchaseType = OfferUtils.getPurchaseType(activity);

            setupOfferPrices();
        }

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (bgDynamicOffer != null && discountLabel != null) {
                // An onboarding intention equal to Schedule Post, ignoring case, hides the dynamic
                // background and uses the schedule discount label; any other value, including
                // null, shows the background with the create label.
                if (AppStateStore.getInstance().getUserOnboardingIntention() != null && AppStateStore.getInstance().getUserOnboardingIntention().equalsIgnoreCase("Schedule Post")) {
                    bgDynamicOffer.setVisibility(View.GONE);
                    discountLabel.setImageDrawable(
                            ResourceCompat.getDrawable(
                                    activity,
                                    R.drawable.img_purchase_instant_offer_schedule_discount_label
                            )
                    );
                } else {
                    bgDynamicOffer.setVisibility(View.VISIBLE);
                    discountLabel.setImageDrawable(
                            ResourceCompat.getDrawable(
                                    activity,
                                    R.drawable.img_purchase_instant_offer_create_discount_label
                            )
                    );
                }
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            Dialog bottomSheetDialog = getDialog();
            if (bottomSheetDialog != null) {
                Window window = bottomSheetDialog.getWindow();
                if (window != null) {
                    // Bar colors are set only up to API 30, and the two layouts use different
                    // color resources.
                    if (Build.VERSION.SDK_INT <= 30) {
                        if (fullWidth) {
                            window.setStatusBarColor(ResourceCompat.getColor(activity, R.color.bg_color_purchase_offer));
                            window.setNavigationBarColor(ResourceCompat.getColor(activity, R.color.bg_color_purchase_offer));
                        } else {
                            window.setStatusBarColor(ResourceCompat.getColor(activity, R.color.bg_color_instant_purchase_offer));
                            window.setNavigationBarColor(ResourceCompat.getColor(activity, R.color.bg_color_instant_purchase_offer));
                        }
                    }

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        ActionDispatcher dispatcher = new ActionDispatcher(decorView);

                        ImageTypeReader insetsController;
                        // Picks a bar controller by API level, 35 and up, 30 to 34, or older, then
                        // passes false for both light status and light navigation bars.
                        if (Build.VERSION.SDK_INT >= 35) {
                            insetsController = new Api35WindowController(window, dispatcher);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            insetsController = new Api30WindowController(window, dispatcher);
                        } else {
                            insetsController = new SystemBarsController(window, dispatcher);
                        }

                        insetsController.setLightStatusBars(false);
                        insetsController.setLightNavigationBars(false);

                    }
                }
            }

            View root = rootView;
            if (root != null) {
                // Only the compact sheet above API 30 gets the insets listener on its root view.
                if (!fullWidth && Build.VERSION.SDK_INT > 30)
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, new DispatchingAdapter(6));
            }

        }

    }

    /**
     * Product details arrived, so any error snackbar is closed and the purchase query is chained
     * with the same flags; the UI-thread task is posted only while the sheet is attached.
     */
    @Override
    public final void onProductDetailsResponse(List productDetailsList, ActionType actionType, boolean withPurchaseQuery) {
        Objects.toString(productDetailsList);
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();

        BillingManager.getInstance().queryPurchasesAsync(withPurchaseQuery, actionType);

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DispatchRunnable2(this, 27));
        }
    }

    /**
     * Handles a failed billing step by response code: restore failures only show a retry message,
     * while other failures build an error report, end the pending click's analytics and then log,
     * show a message, reset or apply state depending on the code.
     */
    @Override
    public final void onQueryPurchasesFailed(int responseCode, String debugMessage, int errorSource, ActionType actionType) {
        // Returns early, so a RESTORE failure starts no timer, sends no finish event and skips the
        // response-code handling.
        if (actionType == ActionType.RESTORE) {
            showSnackbar(restoreRetryMessage);
            return;
        }

        String errorTag = "";
        String errorMessage = "";
        String debugMethod = "";

        // errorSource 0 and 1 select the labels for the report; any other value leaves all three
        // empty.
        switch (errorSource) {
            case 0:
                debugMethod = "onPurchasesUpdated()";
                errorTag = "establishConnection ";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;

            case 1:
                debugMethod = "onQueryPurchasesResponse()";
                errorTag = "queryPurchasesAsync ";
                errorMessage = "Error occurred while QueryPurchase failed.";
                break;

        }

        // The report is built for every non-restore failure but only logged for
        // billing-unavailable and unrecognized codes.
        String errorFullMessage = AppUtils2.buildErrorReport("InAppBilling", errorTag, debugMethod, errorMessage, responseCode, appName, debugMessage);
        if (countDownTimer != null)
            countDownTimer.start();

        // Ends any pending click analytics for every non-restore failure, a user cancel included.
        logFlowFinished();

        // Billing response codes
        switch (responseCode) {
            case 3: // billing unavailable
                if (FirebaseCrashlytics.getInstance() != null)
                    StringUtils.logToCrashlytics(
                            errorFullMessage,
                            FirebaseCrashlytics.getInstance()
                    );

                // Billing is unavailable while the user is marked ad-free, so the stored purchase
                // is checked to decide whether to reset that state.
                if (AppStateStore.getInstance().isPurchasedAdFree()) {
                    Purchase purchase = null;
                    String purchaseKey = "";
                    long purchaseTime = 0;

                    if (AppStateStore.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseCheckSkipped()) {
                        try {
                            purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(AppStateStore.getInstance().getPurchasedDetail(), Purchase.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Takes the first non-empty product id, the same rule as
                        // getActivePurchaseId.
                        if (purchase != null && StringUtils.getProductCount(purchase) > 0) {
                            for (String id : purchase.getProducts()) {
                                if (id != null && id.length() > 0) {
                                    purchaseKey = id;
                                    break;
                                }
                            }
                        }

                        if (purchase != null && purchase.getPurchaseTime() != 0) {
                            purchaseTime = purchase.getPurchaseTime();
                        }
                    }

                    // purchaseTime is non-zero only when the purchase was parsed, so the
                    // purchase.getPurchaseTime() calls below never run on a null purchase.
                    if (!purchaseKey.isEmpty() && purchaseTime != 0) {
                        // Each known id is passed with the purchase time to isSubscriptionExpired,
                        // whose answer decides whether resetSubscriptionState runs; an id in none
                        // of these groups leaves the state untouched.
                        if (weeklySubsId.equals(purchaseKey)) {
                            if(!isSubscriptionExpired(weeklySubsId, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (monthlyOfferId.equals(purchaseKey)) {
                            if(!isSubscriptionExpired(monthlyOfferId, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (monthlySubsId.equals(purchaseKey)) {
                            if(!isSubscriptionExpired(monthlySubsId, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (sixMonthOfferId.equals(purchaseKey)) {
                            if(!isSubscriptionExpired(sixMonthOfferId, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (sixMonthSubsId.equals(purchaseKey)) {
                            if(!isSubscriptionExpired(sixMonthSubsId, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (twelveMonthOfferId.equals(purchaseKey)) {
                            if(!isSubscriptionExpired(twelveMonthOfferId, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (twelveMonthSubsId.equals(purchaseKey)) {
                            if(!isSubscriptionExpired(twelveMonthSubsId, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (isInactiveMonthly(purchaseKey)) {
                            if(!isSubscriptionExpired(purchaseKey, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (isInactiveSixMonthly(purchaseKey)) {
                            if(!isSubscriptionExpired(purchaseKey, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (isInactiveTwelveMonthly(purchaseKey)) {
                            if(!isSubscriptionExpired(purchaseKey, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        } else if (isInactiveInApp(purchaseKey)) {
                            if(!isSubscriptionExpired(purchaseKey, purchase.getPurchaseTime())){
                                resetSubscriptionState(actionType);
                            }
                        }
                    } else {
                        // Without both an id and a purchase time, the ad-free state is cleared
                        // outright.
                        resetSubscriptionState(actionType);
                    }
                }
                break;

            case -2: // feature not supported
            case -1: // service disconnected
            case 2: // service unavailable
            case 4: // item unavailable
            case 8: // item not owned
            case 12: // network error
                // These codes only show the billing debug message in a snackbar.
                showSnackbar(debugMessage);
                break;

            case 1: // user canceled
                // No message for a cancel; the finish event above has already been sent.
                break;

            case 7: // item already owned
                if (actionType == ActionType.RESTORE) {
                    AnalyticsReporter.getInstance().sendQuestionnaireSafely(0, activity);
                    showSuccessMessage(restoredMessage);
                }
                // With a known plan type, the stored state is set from it; a subscription then
                // opens a dialog through DialogManager and any other type dismisses. With no type
                // the sheet just dismisses.
                if (purchaseType != null) {
                    boolean inAppPurchase = purchaseType == PurchaseType.IN_APP_PURCHASE ? true : false;
                    boolean subsPurchase = purchaseType == PurchaseType.MONTHLY_SUBS_PURCHASE
                            || purchaseType == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE
                            || purchaseType == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE ? true : false;

                    AppStateStore.getInstance().applyPurchaseState(inAppPurchase, subsPurchase, null);

                    if (subsPurchase) {
                        if (AppUtils2.isContextAlive(activity) && isAdded())
                            DialogManager.getInstance().showDialog(getChildFragmentManager(), activity, new MultiCallbackAdapter(23));
                    } else {
                        dismissSafely();
                    }
                } else {
                    dismissSafely();
                }
                break;

            default:
                // Any other code is only logged to Crashlytics.
                if (FirebaseCrashlytics.getInstance() != null)
                    StringUtils.logToCrashlytics(
                            errorFullMessage,
                            FirebaseCrashlytics.getInstance()
                    );
                break;
        }
    }

    /**
     * Moves purchase handling onto the UI thread through a PurchaseTask carrying the list and
     * action; while detached, the results are dropped.
     */
    @Override
    public final void onQueryPurchasesResponse(List purchases, ActionType actionType) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseTask(
                    this,
                    6, purchases, actionType
            ));
        }
    }

    /**
     * Logs the failure trail, offers a Retry snackbar for the failed source and, for a restore
     * purchase query, also shows the retry message through showSuccessMessage.
     */
    @Override
    public final void onBillingClientRetryFailed(String debugMethod, BillingErrorSource billingErrorSource, ActionType actionType) {
        if (debugMethod != null && !debugMethod.isEmpty()) {
            // The debug trail is extended with this callback's name before it is logged.
            debugMethod = debugMethod.concat("> onBillingClientRetryFailed() \n");
            ActivityUtils.logBillingInfo(activity, "PURCHASE_OFFER_SCREEN", debugMethod);
        }
        if (AppUtils2.isContextAlive(activity) && isAdded())
            showRetrySnackbar(queryFailedMessage, billingErrorSource, actionType);

        switch (billingErrorSource) {
            case QUERY_PURCHASE:
                if (actionType == ActionType.RESTORE) {
                    showSuccessMessage(restoreRetryMessage);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Same logging as the retry failure, with the Retry action bound to the QUERY_INVENTORY
     * source.
     */
    @Override
    public final void onProductDetailsFailed(BillingResult billingResult, String debugMethod, ActionType actionType) {
        if (debugMethod != null && !debugMethod.isEmpty()) {
            debugMethod = debugMethod.concat("> onProductDetailsFailed() \n");
            ActivityUtils.logBillingInfo(activity, "PURCHASE_OFFER_SCREEN", debugMethod);
        }
        if (AppUtils2.isContextAlive(activity) && isAdded())
            showRetrySnackbar(queryFailedMessage, BillingErrorSource.QUERY_INVENTORY, actionType);

    }

    /**
     * Shows the debug text itself as the message, dismisses only when dismissOnLaunchFailure is
     * set, and always ends pending click analytics.
     */
    @Override
    public final void onPurchaseFlowLaunchingFailed(String debugMethod, ActionType actionType) {
        if (debugMethod != null && !debugMethod.isEmpty()) {
            showSnackbar(debugMethod);
        }

        if (dismissOnLaunchFailure)
            dismissSafely();

        logFlowFinished();
    }

    /**
     * Each resume re-registers this sheet with BillingManager and, unless a flow is in progress,
     * refreshes billing data: cached product details lead straight to an AUTO_SYNC purchase query,
     * while an empty cache resets the retry delay and queries details with the purchase flag set,
     * which onProductDetailsResponse then chains to queryPurchasesAsync.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            BillingManager.getInstance().setListener(this, activity);
        }

        if (AppUtils2.isContextAlive(activity) && isAdded() && !BillingManager.getInstance().flowInProgress) {
            if (BillingManager.getInstance().productDetailsMap != null
                    && BillingManager.getInstance().productDetailsMap.size() != 0) {
                BillingManager.getInstance().queryPurchasesAsync(false, ActionType.AUTO_SYNC);
            } else {
                if (snackbar != null && snackbar.isShown())
                    snackbar.dismiss();

                BillingManager.getInstance().resetRetryDelay();
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
            }
        }
    }

    /**
     * Resets BillingManager and clears the static PurchaseScreenManager.isBottomSheetShown flag
     * when the fragment itself is destroyed, not just its view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        PurchaseScreenManager.isBottomSheetShown = false;
    }

    /**
     * Drops view references; only ctaCard also loses its click listener and child views, and the
     * other view fields keep their references.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (closeButton != null)
            closeButton = null;

        if (termsOfUseLink != null)
            termsOfUseLink = null;

        if (privacyPolicyLink != null)
            privacyPolicyLink = null;

        if (ctaCard != null) {
            // Removing the listener drops the card's reference to this sheet.
            ctaCard.setOnClickListener(null);
            ctaCard.removeAllViews();
            ctaCard = null;
        }

    }

    /**
     * Exact, case-sensitive membership test; an empty list or a null id gives false, since
     * equals(null) is false.
     */
    public final boolean isInactiveWeekly(String originalId) {
        boolean loop = false;
        if (inactiveWeeklyIds != null && !inactiveWeeklyIds.isEmpty()) {
            for (Object inactiveId : inactiveWeeklyIds) {
                String currentId = (String) inactiveId;
                if (currentId.equals(originalId)) {
                    loop = true;
                    break;
                }
            }
        }
        return loop;
    }

    /**
     * Same exact-match scan as isInactiveWeekly, over inactiveSixMonthIds.
     */
    public final boolean isInactiveSixMonthly(String originalId) {
        boolean loop = false;
        if (inactiveSixMonthIds != null && inactiveSixMonthIds.size() != 0) {
            for (Object inactiveId : inactiveSixMonthIds) {
                String currentId = (String) inactiveId;
                if (currentId.equals(originalId)) {
                    loop = true;
                    break;
                }
            }
        }
        return loop;
    }

    /**
     * Same exact-match scan, over inactiveTwelveMonthIds.
     */
    public final boolean isInactiveTwelveMonthly(String originalId) {
        boolean loop = false;
        if (inactiveTwelveMonthIds != null && inactiveTwelveMonthIds.size() != 0) {
            for (Object inactiveId : inactiveTwelveMonthIds) {
                String currentId = (String) inactiveId;
                if (currentId.equals(originalId)) {
                    loop = true;
                    break;
                }
            }
        }
        return loop;
    }

    /**
     * Same exact-match scan, over inactiveInAppIds.
     */
    public final boolean isInactiveInApp(String originalId) {
        boolean loop = false;
        if (inactiveInAppIds != null && inactiveInAppIds.size() != 0) {
            for (Object inactiveId : inactiveInAppIds) {
                String currentId = (String) inactiveId;
                if (currentId.equals(originalId)) {
                    loop = true;
                    break;
                }
            }
        }
        return loop;
    }

    /**
     * Same exact-match scan, over inactiveMonthlyIds.
     */
    public final boolean isInactiveMonthly(String originalId) {
        boolean loop = false;
        if (inactiveMonthlyIds != null && inactiveMonthlyIds.size() != 0) {
            for (Object inactiveId : inactiveMonthlyIds) {
                String currentId = (String) inactiveId;
                if (currentId.equals(originalId)) {
                    loop = true;
                    break;
                }
            }
        }
        return loop;
    }

    /**
     * Hands the purchase time as a calendar, a calendar field, an amount, a formatter and the
     * current time to LayoutUtils.isWithinPeriod, returning false whenever that check passes and
     * true otherwise. A zero time, a null or empty id and an unknown id all return false.
     * purchaseTime is a boxed Long, so a null argument throws NullPointerException on the first
     * comparison.
     */
    public final Boolean isSubscriptionExpired(String purchaseId, Long purchaseTime) {
        if (purchaseTime == 0
                || purchaseId == null || purchaseId.equals(""))
            return false;

        // endDate holds the purchase moment and startDate the current time.
        Date endDate = new Date(purchaseTime);
        Date startDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);

        // Periods by plan: weekly one WEEK_OF_MONTH, monthly one MONTH, six-month six MONTH,
        // twelve-month one YEAR; the offer and regular ids of the same length share a period.
        if (purchaseId.equals(weeklySubsId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.WEEK_OF_MONTH, 1, sdf, startDate))
                return false;
            else
                return true;
        } else if (purchaseId.equals(monthlyOfferId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.MONTH, 1, sdf, startDate))
                return false;
            else
                return true;
        } else if (purchaseId.equals(monthlySubsId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.MONTH, 1, sdf, startDate))
                return false;
            else
                return true;
        } else if (purchaseId.equals(sixMonthOfferId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.MONTH, 6, sdf, startDate))
                return false;
            else
                return true;
        } else if (purchaseId.equals(sixMonthSubsId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.MONTH, 6, sdf, startDate))
                return false;
            else
                return true;
        } else if (purchaseId.equals(twelveMonthOfferId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.YEAR, 1, sdf, startDate))
                return false;
            else
                return true;
        } else if (purchaseId.equals(twelveMonthSubsId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.YEAR, 1, sdf, startDate))
                return false;
            else
                return true;
        } else if (isInactiveInApp(purchaseId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.YEAR, 1, sdf, startDate))
                return false;
            else
                return true;
        } else if (isInactiveSixMonthly(purchaseId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.MONTH, 1, sdf, startDate))
                return false;
            else
                return true;
        } else if (isInactiveTwelveMonthly(purchaseId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.MONTH, 6, sdf, startDate))
                return false;
            else
                return true;
        } else if (isInactiveMonthly(purchaseId)) {
            if (LayoutUtils.isWithinPeriod(cal, Calendar.WEEK_OF_MONTH, 1, sdf, startDate))
                return false;
            else
                return true;
        } else
            return false;
    }

    /**
     * A completed purchase always closes, even mid-flow; otherwise nothing closes while
     * BillingManager is busy, and an idle sheet closes only after a close tap. Each accepted close
     * logs the close event, dismisses allowing state loss and refreshes the host.
     */
    @Override
    public final boolean canDismiss() {
        if (purchaseCompleted) {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                logOfferClosed();
                dismissAllowingStateLoss();
                refreshOpenActivities();
            }
            return true;
        } else if (!BillingManager.getInstance().isPurchaseFlowIdle())
            return false;

        if (closeRequested) {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                logOfferClosed();
                dismissAllowingStateLoss();
                refreshOpenActivities();
            }
            return true;
        }

        return false;
    }

    /**
     * Maps the stored product id to a plan type by checking the groups in order and returning the
     * first match, or null when nothing is stored or nothing matches. In each subscription test &&
     * binds tighter than ||, so it reads as: regular id equal, or offer id non-empty and equal, or
     * id in an inactive list.
     */
    public final PurchaseType getPurchaseType() {

        String purchaseKey = getActivePurchaseId();
        if (purchaseKey != null && !purchaseKey.isEmpty()) {
            if (adFreeId.equals(purchaseKey)
                    || isInactiveWeekly(purchaseKey)) {
                return PurchaseType.IN_APP_PURCHASE;
            } else if (weeklySubsId.equals(purchaseKey)
                    || isInactiveMonthly(purchaseKey)) {
                return PurchaseType.WEEKLY_SUBS_PURCHASE;
            } else if (monthlySubsId.equals(purchaseKey)
                    || (this.monthlyOfferId != null && !this.monthlyOfferId.isEmpty())
                    && (!purchaseKey.isEmpty() && this.monthlyOfferId.equals(purchaseKey))
                    || isInactiveSixMonthly(purchaseKey)) {
                return PurchaseType.MONTHLY_SUBS_PURCHASE;
            } else if (sixMonthSubsId.equals(purchaseKey)
                    || (this.sixMonthOfferId != null && !this.sixMonthOfferId.isEmpty())
                    && (!purchaseKey.isEmpty() && this.sixMonthOfferId.equals(purchaseKey))
                    || isInactiveTwelveMonthly(purchaseKey)) {
                return PurchaseType.SIX_MONTHLY_SUBS_PURCHASE;
            } else if (twelveMonthSubsId.equals(purchaseKey)
                    || (this.twelveMonthOfferId != null && !this.twelveMonthOfferId.isEmpty())
                    && (!purchaseKey.isEmpty() && this.twelveMonthOfferId.equals(purchaseKey))
                    || isInactiveInApp(purchaseKey)) {
                return PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
            }
        }
        return null;
    }

    /**
     * Returns the current purchase id for the three plan lengths and an empty string for any other
     * type, null included.
     */
    public final String getPurchaseIdFor(PurchaseType type) {
        String purchaseId = "";

        if (type == PurchaseType.MONTHLY_SUBS_PURCHASE) {
            purchaseId = monthlyPurchaseId;
        } else if (type == PurchaseType.SIX_MONTHLY_SUBS_PURCHASE) {
            purchaseId = sixMonthPurchaseId;
        } else if (type == PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE) {
            purchaseId = twelveMonthPurchaseId;
        }

        return purchaseId;
    }

}
