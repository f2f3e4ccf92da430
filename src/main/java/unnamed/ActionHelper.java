package unnamed;

import android.content.SharedPreferences;

/**
 * The social sign-in store: the Facebook, LinkedIn and combined sign-in details as JSON and the
 * user's token, kept in the app's preference file under the "obsociallogin_" keys.
 *
 * <p>Not yet here: the callback roles the screens also create with {@code new ActionHelper(kind,
 * target, arg)} (purchase-flow results, the billing purchase listener, a JSON file read, a
 * background task start) and the media-cache uses; they wait for the callback interfaces they
 * implement.
 */
public final class ActionHelper implements SelectionListener, OfferCallback {
    private static final String KEY_FACEBOOK = "obsociallogin_facebook_login_info";
    private static final String KEY_LINKEDIN = "obsociallogin_linkedin_login_info";
    private static final String KEY_SOCIAL_SIGN_IN = "obsociallogin_social_sign_in_info";
    private static final String KEY_USER_TOKEN = "obsociallogin_user_token";

    private static ActionHelper instance;

    /** The preference file, for keys that have no method here. */
    public final Object preferences;

    /** Callback role: which one, its owner and the value it was made with (null for the store). */
    public final int kind;
    public final Object target;
    public final Object arg;

    private ActionHelper(SharedPreferences preferences) {
        this.preferences = preferences;
        this.kind = -1;
        this.target = null;
        this.arg = null;
    }

    /**
     * A callback role. Kind 24: start callback of the card editor's frame-colour job (target the
     * CardEditorFragment, arg the recoloured CustomImageView); the colour is already applied on the
     * main thread, so the job has no background work and its finish callback records the change.
     */
    public ActionHelper(int kind, Object target, Object arg) {
        this.preferences = null;
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * The purchase screen opened with this callback closed. Kind 1 (target the
     * AddPageDialogFragment): the pro button, pro tags and page rows are drawn again, so they
     * follow a purchase made meanwhile.
     */
    @Override
    public void onDismiss() {
        if (kind == 1) {
            AddPageDialogFragment fragment = (AddPageDialogFragment) target;
            if (!fragment.isAdded()) {
                return;
            }
            AppUtils2.setAdVisibility(fragment.proButton);
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                if (fragment.bannerAdView != null) {
                    fragment.bannerAdView.setVisibility(android.view.View.GONE);
                }
                fragment.updateProTags();
                if (fragment.pageAdapter != null) {
                    fragment.pageAdapter.notifyItemRangeChanged(0, fragment.pages.size());
                }
            }
        }
    }

    public static synchronized ActionHelper getInstance() {
        if (instance == null) {
            instance = new ActionHelper(AppStateStore.getInstance().preferences);
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppStateStore.getInstance().preferences;
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /** The stored LinkedIn sign-in JSON; "" when nothing is stored. */
    public String getLinkedinLoginInfo() {
        return prefs().getString(KEY_LINKEDIN, "");
    }

    public void setLinkedinLoginInfo(String json) {
        put(KEY_LINKEDIN, json);
    }

    public void setFacebookLoginInfo(String json) {
        put(KEY_FACEBOOK, json);
    }

    public void setSocialSignInInfo(String json) {
        put(KEY_SOCIAL_SIGN_IN, json);
    }

    public void setUserToken(String token) {
        put(KEY_USER_TOKEN, token);
    }
}
