package unnamed;

import com.google.gson.Gson;

/**
 * Entry to the app's shared Gson instances and its analytics events. Both live in TypedHolder:
 * getMainInstance holds the Gson variants, getSharedInstance sends events. getInstance is a
 * small front with the two calls the social screens use. An instance made with a kind follows
 * a purchase flow.
 */
public final class Analytics3 implements BillingListener {

    private static Analytics3 instance;

    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object payload;

    private Analytics3() {
        this(null, -1, null, null);
    }

    /**
     * A purchase-flow follower: kind 9 is the purchase screen opened from the multi-resize
     * sheet (target the sheet, extra its activity, payload the flow's bundle).
     */
    public Analytics3(Object target, int kind, Object extra, Object payload) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /** The holder of the plain, special and expose-only Gson instances. */
    public static TypedHolder getMainInstance() {
        return TypedHolder.getMainInstance();
    }

    /** The analytics sender. */
    public static TypedHolder getSharedInstance() {
        return TypedHolder.getSharedInstance();
    }

    public static synchronized Analytics3 getInstance() {
        if (instance == null) {
            instance = new Analytics3();
        }
        return instance;
    }

    /** The plain Gson used for request bodies. */
    public Gson gson() {
        return getMainInstance().getPlainGson();
    }

    /** Logs an event with its source ("click_from") and two extra parameters. */
    public void logEvent(String eventName, String source, String extra1, String extra2) {
        if (eventName == null) {
            return;
        }
        getSharedInstance().logEventWithParams(eventName, source, extra1, extra2);
    }

    /** The purchase screen was closed: the sheet may close again, and the instant offer follows. */
    @Override
    public void onDismiss() {
        if (kind != 9) {
            return;
        }
        CanvasResizeFragment3 sheet = (CanvasResizeFragment3) target;
        sheet.launchInProgress = false;
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) extra;
        if (AppUtils2.isActivityAlive(activity) && sheet.isAdded()) {
            PurchaseScreenManager.showInstantOffer(activity, (android.os.Bundle) payload);
        }
    }
}
