/*
 * Turns the subscription data cached in BillingManager's productDetailsMap into values for
 * purchase screens: base-plan and free-trial offers, their offer tokens, the first pricing phase,
 * trial lengths and labels, currency symbols and discount percentages. The lookups getBasePlan,
 * getBasePlanPricePhase and getValidFreeTrialOffer read the same map. The last entry of a
 * product's offer list serves as the base plan, and the first entry, when it has an offer id,
 * serves as the free trial. They catch any Throwable, return null, and report problems through
 * AppUtils2.logBillingInfo under the caller's tag and message prefix.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import android.app.Activity;

import com.bg.socialcardmaker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class OfferUtils {
    public static final int defaultValue = 0;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

    /**
     * Maps the unit letter at the end of a billing period to a word, singular only when the
     * leading number is 1: P1M gives month, P3M months, P1D day. Weeks give days to match
     * getPeriodCount, which turns weeks into days, so P1W reads as 7-days in getFreeTrialText; any
     * other last letter gives an empty string.
     */
    public static String getPeriodUnit(String period) {
        // The last character is read before the try block, so the period must be non-empty.
        char lastChar = period.charAt(period.length() - 1);
        int count = 1;
        try {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(period);
            // Only the first run of digits counts; with no digits the count stays 1.
            period = matcher.find() ? matcher.group() : "";
            count = period != null && !period.isEmpty() ? Integer.parseInt(period) : 1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        switch (lastChar) {
            case 'D':
                return count == 1 ? "day" : "days";
            case 'W':
                return "days";
            case 'M':
                return count == 1 ? "month" : "months";
            case 'Y':
                return count == 1 ? "year" : "years";
            default:
                return "";
        }
    }

    /**
     * Returns a currency marker, not an amount: the symbol found in the formatted price ("$4.99"
     * gives "$"), else the currency code, else the caller's fallback when the code is null or
     * empty.
     */
    public static String resolvePrice(ProductPriceInfo pricePhase, String baseOfferPrice) {
        String currencySymbol = extractCurrencySymbol(pricePhase.formattedPrice);
        if (currencySymbol == null || currencySymbol.isEmpty()) {
            String currencyCode = pricePhase.currencyCode;
            currencySymbol = (currencyCode == null || currencyCode.isEmpty()) ? baseOfferPrice : currencyCode;
        }
        return currencySymbol;
    }

    /**
     * Returns the last entry of the product's subscription offer list; null when the product is
     * not in the map, has no offers, or reading it throws.
     */
    public static ProductDetails.SubscriptionOfferDetails getBasePlan(Activity activity, String eligibilityOffer, String tag, String info) {
        if (BillingManager.getInstance().productDetailsMap != null && BillingManager.getInstance().productDetailsMap.size() != 0 && BillingManager.getInstance().productDetailsMap.get(eligibilityOffer) != null) {
            Throwable e = null;
            ProductDetails validOfferPlanFromSubsId = null;
            try {
                validOfferPlanFromSubsId = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(eligibilityOffer);
                if (validOfferPlanFromSubsId == null) return null;
                if (validOfferPlanFromSubsId.getSubscriptionOfferDetails() == null) {
                    return null;
                }
                if (validOfferPlanFromSubsId.getSubscriptionOfferDetails().size() > 0) {
                    ArrayList productDetails = new ArrayList(validOfferPlanFromSubsId.getSubscriptionOfferDetails());
                    int i = productDetails.size() - 1;
                    if (i >= 0) {
                        return (ProductDetails.SubscriptionOfferDetails) productDetails.get(i);
                    }
                }
                return null;
            } catch (Throwable e2) {
                e = e2;
            }
            // Reached only after a throw; the log includes the product details when they were read
            // before the failure.
            if (e != null) {
                e.printStackTrace();
                AppUtils2.logBillingInfo(activity, tag, info + "> getBasePlanFromSubsId() \n > Product Id:" + eligibilityOffer + "\n > Product Details:" + (validOfferPlanFromSubsId != null ? validOfferPlanFromSubsId.toString() : "") + "\n > Exception: " + e.getMessage());
            }
        } else if (BillingManager.getInstance().isBillingClientConnected2()) {
            // The product is missing from the map: the miss is logged only when the billing client
            // is connected and the device is online, and null is returned in every case.
            if (!AppUtils2.isOnline(activity)) {
                return null;
            }
            AppUtils2.logBillingInfo(activity, tag, AnalyticsLogger.buildMessage(info, "> getBasePlanFromSubsId() \n> Product ID:", eligibilityOffer, "\n"));
        }
        return null;
    }

    /**
     * Gives the first pricing phase of the offer getBasePlan would pick (the last in the list),
     * converted with ProductPriceInfo.from; null when any step is missing or throws.
     */
    public static ProductPriceInfo getBasePlanPricePhase(Activity activity, String eligibilityOffer, String tag, String info) {
        String subscriptionAlias = eligibilityOffer;
        Throwable e;
        ProductPriceInfo pricePhase = null;
        if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty() && BillingManager.getInstance().productDetailsMap.get(eligibilityOffer) != null) {
            ProductDetails priceList = null;
            try {
                priceList = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(eligibilityOffer);
                if (priceList == null) return null;
                if (priceList.getSubscriptionOfferDetails() == null) {
                    return null;
                }
                if (priceList.getSubscriptionOfferDetails().isEmpty()) return null;
                ArrayList productDetails = new ArrayList(priceList.getSubscriptionOfferDetails());
                int i = productDetails.size() - 1;
                if (i < 0) return null;
                ProductDetails.SubscriptionOfferDetails listBpLength = (ProductDetails.SubscriptionOfferDetails) productDetails.get(i);
                if (listBpLength != null && listBpLength.getPricingPhases() != null) {
                    List listBp = listBpLength.getPricingPhases().getPricingPhaseList();
                    if (listBp != null && listBp.size() > 0) {
                        if (listBp.get(0) != null) {
                            pricePhase = ProductPriceInfo.from((ProductDetails.PricingPhase) listBp.get(0));
                        }
                        return pricePhase;
                    }
                }
                // The offer or its pricing phases are missing or empty, so this is logged and null
                // is returned, since pricePhase is still unset.
                AppUtils2.logBillingInfo(activity, tag, info + "\nProduct ID: " + subscriptionAlias + "\nPricePhase Details: " + (listBpLength == null ? "BasePlan List getting null" : listBpLength.toString()));
                return pricePhase;
            } catch (Throwable e2) {
                e = e2;
            }
        } else if (BillingManager.getInstance().isBillingClientConnected2()) {
            if (!AppUtils2.isOnline(activity)) return null;
            AppUtils2.logBillingInfo(activity, tag, AnalyticsLogger.buildMessage(info, " getBasePlanPricePhaseFromSubsId()\n Product ID:", subscriptionAlias, "\n"));
            return null;
        } else {
            return null;
        }
        // Only the catch path gets here, because every other branch returns; e is therefore
        // assigned.
        e.printStackTrace();
        AppUtils2.logBillingInfo(activity, tag, info + "getBasePlanPricePhaseFromSubsId() \n Product Id:" + subscriptionAlias + "\n Exception: " + e.getMessage());
        return null;
    }

    /**
     * Converts a billing period to a count in its own unit, with weeks turned into days: P3D gives
     * 3, P2W gives 14, P6M gives 6, P1Y gives 1. Null, empty, an unknown last letter or a parse
     * failure give 1.
     */
    public static int getPeriodCount(String period) {
        if (period == null || period.isEmpty()) return 1;
        try {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(period);
            int count = matcher.find() ? Integer.parseInt(matcher.group()) : 1;

            char lastChar = period.charAt(period.length() - 1);
            switch (lastChar) {
                case 'D':
                    return count;
                case 'W':
                    return count * 7;
                case 'M':
                    return count;
                case 'Y':
                    return count;
                default:
                    return 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static int calculateDiscountPercent(int type, int period, long normalPrice, long salePrice) {
        float discount = 0;
        long rounded = 0;
        // Type 5 scales normalPrice by 4.34524, 26.0715 or 52.1429 for period 1, 2 or 3 (factors
        // in ratio 1:6:12). Example: normal 1,000,000, sale 3,000,000 and period 1 compare 4.345
        // with 3.0, giving 30.96%, ceil 31, then 30 after roundToSignificant.
        if (type == 5) {
            float monthlyAverage = 0;
            switch (period) {
                case 1:
                    monthlyAverage = (float) ((normalPrice / 1000000f) * 4.34524);
                    break;
                case 2:
                    monthlyAverage = (normalPrice / 1000000f) * 26.0715f;
                    break;
                case 3:
                    monthlyAverage = (normalPrice / 1000000f) * 52.1429f;
                    break;
            }
            discount = ((monthlyAverage - salePrice / 1000000f) * 100f / monthlyAverage);
            rounded = roundToSignificant((int) (Math.ceil(discount)));
        } else {
            // Other types give period and type lengths of 1, 6 or 12, and their ratio uses integer
            // division. Example: type 1 with period 3 gives factor 12, so normal 1,000,000 becomes
            // 12.0; sale 8,000,000 is 66.7% of that, leaving 33.3, ceil 34, then 30.
            int basePeriod = 0;
            switch (period) {
                case 1:
                    basePeriod = 1;
                    break;
                case 2:
                    basePeriod = 6;
                    break;
                case 3:
                    basePeriod = 12;
                    break;
            }
            int basePlanDuration = 0;
            // A type other than 1, 2 or 3 (and not 5) leaves basePlanDuration at 0, and the
            // integer division below then throws ArithmeticException.
            switch (type) {
                case 1:
                    basePlanDuration = 1;
                    break;
                case 2:
                    basePlanDuration = 6;
                    break;
                case 3:
                    basePlanDuration = 12;
                    break;
            }
            float monthlyNormal = (normalPrice / 1000000f) * (basePeriod / basePlanDuration);
            discount = (100f - ((salePrice / 1000000f) / monthlyNormal) * 100f);
            rounded = roundToSignificant((int) Math.ceil(discount));
        }

        return (int) rounded;
    }

    /**
     * Plain percent off, rounded up: normal 10,000,000 and sale 7,490,000 give 25.1, which is
     * returned as 26. Dividing both prices by 1,000,000 does not change the ratio.
     */
    public static int calculateDiscount(long normalPrice, long salePrice) {
        float discount = (100f - ((salePrice / 1000000f) / (normalPrice / 1000000f)) * 100f);
        return (int) Math.ceil(discount);
    }

    /**
     * Returns the first run of characters that are not digits, '.', '_' or ',': "$4.99" gives "$",
     * and "4,99 €" gives " €" with its space. Returns null when the text holds only those
     * characters; a null text throws NullPointerException.
     */
    public static String extractCurrencySymbol(String priceText) {
        Pattern pattern = Pattern.compile("[^\\d._,]+");
        Matcher matcher = pattern.matcher(priceText);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * Picks the default purchase option from string resources: DEFAULT_OFFER_PURCHASE_SELECTION is
     * parsed as an int and compared, in order, with MONTH, SIX_MONTH, TWELVE_MONTH and ONE_TIME. A
     * dead context, no match, or a value that does not parse leaves the twelve-month default; when
     * two resources hold the same number, the earlier check wins.
     */
    public static PurchaseType getPurchaseType(Activity appContext) {
        PurchaseType purchaseType = PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
        try {
            if (AppUtils2.isContextAlive(appContext)) {

                int defaultPurchaseValue = Integer.parseInt(appContext.getResources().getString(R.string.DEFAULT_OFFER_PURCHASE_SELECTION));
                int monthly = Integer.parseInt(appContext.getResources().getString(R.string.MONTH));
                int sixMonthly = Integer.parseInt(appContext.getResources().getString(R.string.SIX_MONTH));
                int twelveMonthly = Integer.parseInt(appContext.getResources().getString(R.string.TWELVE_MONTH));
                int oneTime = Integer.parseInt(appContext.getResources().getString(R.string.ONE_TIME));

                if (defaultPurchaseValue == monthly) {
                    purchaseType = PurchaseType.MONTHLY_SUBS_PURCHASE;
                } else if (defaultPurchaseValue == sixMonthly) {
                    purchaseType = PurchaseType.SIX_MONTHLY_SUBS_PURCHASE;
                } else if (defaultPurchaseValue == twelveMonthly) {
                    purchaseType = PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE;
                } else if (defaultPurchaseValue == oneTime) {
                    purchaseType = PurchaseType.IN_APP_PURCHASE;

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return purchaseType;
    }

    /**
     * Returns input when price is null or empty; otherwise drops ".00" when price ends with it
     * ("$5.00" gives "$5", "$5.50" is unchanged). replace removes every ".00" in the string, not
     * only the last one.
     */
    public static String trimPriceDecimals(String input, String price) {
        if (price == null || price.isEmpty()) return input;

        if (price.endsWith(".00")) {
            price = price.replace(".00", "");
        }
        return price;
    }

    /**
     * Length of the free-trial offer's first pricing phase, as counted by getPeriodCount: P7D and
     * P1W both give 7, but P1M gives 1, because months and years are not turned into days. Returns
     * 0 when there is no trial offer or no phase, or when reading fails.
     */
    public static int getFreeTrialDays(Activity activity, String productId, String info) {
        ProductDetails.SubscriptionOfferDetails offerPlan = getValidFreeTrialOffer(activity, productId, "PURCHASE_FREE_TRIAL_SCREEN", info + "> getOfferText() \n");
        if (offerPlan == null || offerPlan.getPricingPhases() == null) return 0;

        String billingPeriod = "";
        int period = 0;
        Throwable e = null;
        try {
            List PricePhaseDetails = offerPlan.getPricingPhases().getPricingPhaseList();
            if (PricePhaseDetails == null || PricePhaseDetails.size() <= 0)
                return 0;

            ArrayList productDetails = new ArrayList(PricePhaseDetails);
            if (productDetails.get(0) == null) return 0;
            ProductPriceInfo pricePhase = ProductPriceInfo.from((ProductDetails.PricingPhase) productDetails.get(0));
            if (pricePhase == null) return 0;
            billingPeriod = pricePhase.billingPeriod;
            period = getPeriodCount(billingPeriod);
            getPeriodUnit(billingPeriod);
        } catch (Throwable th) {
            e = th;
        }
        // The failure is logged with the offer, which is non-null here because the null case
        // returned above.
        if (e != null) {
            e.printStackTrace();
            AppUtils2.logBillingInfo(activity, "PURCHASE_FREE_TRIAL_SCREEN", info + "> getOfferText() \n > Product Id:" + productId + "\n > Product Details:" + offerPlan.toString() + "\n > Exception: " + e.getMessage());
            return 0;
        }
        return period;

    }

    /**
     * Builds a label such as "3-days", "7-days" for P1W, or "1-month" from the free-trial offer's
     * first pricing phase; returns an empty string when any part is missing or fails.
     */
    public static String getFreeTrialText(Activity activity, String productId, String info) {


        ProductDetails.SubscriptionOfferDetails offerPlan = getValidFreeTrialOffer(activity, productId, "PURCHASE_FREE_TRIAL_SCREEN", info + "> getOfferText() \n");
        if (offerPlan == null || offerPlan.getPricingPhases() == null) return "";
        String billingPeriod = "";
        Throwable e = null;
        try {
            List PricePhaseDetails = offerPlan.getPricingPhases().getPricingPhaseList();
            if (PricePhaseDetails == null || PricePhaseDetails.size() <= 0) return "";
            ArrayList productDetails = new ArrayList(PricePhaseDetails);
            if (productDetails.get(0) == null) return "";
            ProductPriceInfo pricePhase = ProductPriceInfo.from((ProductDetails.PricingPhase) productDetails.get(0));
            if (pricePhase == null) return "";
            billingPeriod = pricePhase.billingPeriod;
            billingPeriod = getPeriodCount(billingPeriod) + "-" + getPeriodUnit(billingPeriod);
        } catch (Throwable th) {
            e = th;
        }
        if (e != null) {
            e.printStackTrace();
            AppUtils2.logBillingInfo(activity, "PURCHASE_FREE_TRIAL_SCREEN", info + "> getOfferText() \n > Product Id:" + productId + "\n > Product Details:" + offerPlan.toString() + "\n > Exception: " + e.getMessage());
            return "";
        }
        return billingPeriod;
    }

    /**
     * Returns the offer token of the free-trial offer (OFFER_PLAN) or of the base plan
     * (BASE_PLAN). Returns empty when the id is empty, when the offer or its token is missing, or
     * when a lookup throws. A null planType makes the switch throw NullPointerException, which is
     * caught and logged like any other failure.
     */
    public static String getOfferToken2(String offerIdentifier, PurchaseType3 planType, String tag, String logPrefix, Activity activity) {
        String token = "";
        if (offerIdentifier == null || offerIdentifier.isEmpty()) return token;
        Throwable error = null;
        ProductDetails.SubscriptionOfferDetails plan = null;
        try {
            switch (planType) {
                case OFFER_PLAN:
                    plan = getValidFreeTrialOffer(activity, offerIdentifier, tag, logPrefix + "> getOfferToken() \n");
                    if (plan == null || plan.getOfferToken() == null) {
                        token = "";
                        AppUtils2.logBillingInfo(activity, tag, logPrefix + "> getOfferToken() \n > Product Id:" + offerIdentifier + "\n > Product Details:" + (plan != null ? plan.toString() : ""));
                    } else {
                        token = plan.getOfferToken();
                    }
                    break;
                case BASE_PLAN:
                    plan = getBasePlan(activity, offerIdentifier, tag, logPrefix + "> getOfferToken() \n");
                    if (plan == null || plan.getOfferToken() == null) {
                        token = "";
                        AppUtils2.logBillingInfo(activity, tag, logPrefix + "> getOfferToken() \n > Product Id:" + offerIdentifier + "\n > Product Details:" + (plan != null ? plan.toString() : ""));
                    } else {
                        token = plan.getOfferToken();
                    }
                    break;

            }
        } catch (Throwable e) {
            error = e;
        }
        if (error != null) {
            error.printStackTrace();
            AppUtils2.logBillingInfo(activity, tag, logPrefix + "> getOfferToken() \n > Product Id:" + offerIdentifier + "\n > Exception: " + error.getMessage());
        }
        return token;
    }

    // Rounds down, keeping the leading half of the digits (1234 -> 1200)
    public static long roundToSignificant(int value) {
        // Digits are counted on the magnitude, so a sign does not add to the length; 0 to 9 and -9
        // to -1 come back unchanged.
        int length = String.valueOf(Math.abs(value)).length();
        if (length > 1) {
            // The factor is 10 raised to the larger half of the digit count: two digits round to
            // tens (34 to 30), three to hundreds (456 to 400), five to thousands. Negative values
            // floor away from zero, so -34 becomes -40.
            long factor = (long) Math.pow(10.0, length - length / 2);
            return (int) (Math.floor((float) value / factor) * factor);
        }
        return value;
    }


    /**
     * Returns the first entry of the product's offer list, and only when that entry has a
     * non-empty offer id; returns null when the product is missing, the list is empty, or the
     * first entry has no id.
     */
    public static ProductDetails.SubscriptionOfferDetails getValidFreeTrialOffer(Activity activity, String productId, String tag, String logPrefix) {
        ProductDetails validOfferPlanForFreeTrial = null;
        if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty() && BillingManager.getInstance().productDetailsMap.get(productId) != null) {
            Throwable error = null;

            try {
                validOfferPlanForFreeTrial = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
                if (validOfferPlanForFreeTrial == null) return null;
                if (validOfferPlanForFreeTrial.getSubscriptionOfferDetails() == null) return null;

                if (validOfferPlanForFreeTrial.getSubscriptionOfferDetails().size() > 0) {
                    ArrayList productDetails = new ArrayList(validOfferPlanForFreeTrial.getSubscriptionOfferDetails());
                    // The bound size - 1 leaves out the last entry, the one getBasePlan returns,
                    // so a product with a single offer never yields a free trial.
                    for (int i = 0; i < productDetails.size() - 1; i++) {
                        if (productDetails.get(i) != null) {
                            ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) productDetails.get(i);
                            if (offer != null && offer.getOfferId() != null && !offer.getOfferId().isEmpty()) {
                                // Only the first offer in the list is accepted
                                if (i == 0) {
                                    return offer;
                                }
                            }
                        }
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                error = e;
            }
            // Only exceptions are logged; a product whose first entry lacks an offer id returns
            // null without a log.
            if (error != null) {
                error.printStackTrace();
                AppUtils2.logBillingInfo(activity, tag, logPrefix + "> getValidOfferPlanFromSubsIdForFreeTrial() \n > Product Id:" + productId + "\n > Product Details:\n > Exception: " + error.getMessage());
            }
        } else if (AppUtils2.isContextAlive(activity) && BillingManager.getInstance().isBillingClientConnected2() && AppUtils2.isOnline(activity)) {
            // A product missing from the map is logged only when the context is alive, the billing
            // client is connected and the device is online.
            AppUtils2.logBillingInfo(activity, tag, AnalyticsLogger.buildMessage(logPrefix, "> getValidOfferPlanFromSubsIdForFreeTrial()\n> Product ID:", productId, "\n"));
        }
        return null;
    }

    /**
     * True when any entry except the last in the product's detail list has a non-empty offer id;
     * unlike getValidFreeTrialOffer, any position in that range counts. False when the map is
     * null, the list has one entry, or reading throws, for example when a null list makes the
     * ArrayList copy fail.
     */
    public static boolean hasOfferPlan(String productId) {

        boolean hasOutOfferPlan = false;
        if (BillingManager.getInstance().productDetailsMap != null) {
            if (BillingManager.getInstance().productDetailsMap.size() == 0) {
                // With an empty map, getProductDetails is called once before the read below, and
                // this first result is discarded.
                BillingManager.getInstance().getProductDetails(productId);
            }
            try {
                ArrayList productDetails = new ArrayList(BillingManager.getInstance().getProductDetails(productId));

                if (productDetails.size() > 0) {
                    for (int i = 0; i < productDetails.size() - 1; i++) {
                        if (productDetails.get(i) != null) {
                            ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) productDetails.get(i);
                            if (offer != null && offer.getOfferId() != null && !offer.getOfferId().isEmpty()) {
                                hasOutOfferPlan = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return hasOutOfferPlan;

    }
}
