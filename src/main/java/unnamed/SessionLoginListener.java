/*
 * Handles a Volley session response for the shape list screen. When the activity is valid, a
 * missing or empty token hides the shimmer and shows the error state. Otherwise the token may be
 * stored, and loadPage runs with the action given at construction.
 */
package unnamed;

import com.android.volley.Response;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;

public final class SessionLoginListener implements Response.Listener {

    public final ObCShapeListActivityTab activity;
    public final int action;

    public SessionLoginListener(ObCShapeListActivityTab obCShapeListActivityTab, int action) {
        activity = obCShapeListActivityTab;
        this.action = action;
    }

    @Override
    public void onResponse(Object response) {
        String sessionToken;
        SessionResponse2 sessionResponse2 = (SessionResponse2) response;
        ObCShapeListActivityTab activityTab = activity;
        // When Assertions.isActivityValid rejects the activity, the response is dropped with no UI
        // change.
        if (Assertions.isActivityValid(activityTab)) {
            // The checks run from the outside in, so getResponse is never called on a null
            // response and getSessionToken never on a null body.
            if (sessionResponse2 == null || sessionResponse2.getResponse() == null || sessionResponse2.getResponse().getSessionToken() == null) {
                int i = ObCShapeListActivityTab.DEFAULT_INT;
                activityTab.hideShimmer();
                activityTab.showErrorState();
                Logger3.log();
                return;
            }
            sessionToken = sessionResponse2.getResponse().getSessionToken();
            Logger3.log();
            // An empty token gets the same error handling as a missing one.
            if (sessionToken == null || sessionToken.length() <= 0) {
                activityTab.hideShimmer();
                activityTab.showErrorState();
                Logger3.log();
                return;
            }
            // The token is stored only when the app hosts the shape crop (its StickerCropFragment
            // host is set); the app keeps it as its session token. loadPage runs either way.
            if (AppConfig.get().listener != null) {
                AppConfig.get().token = sessionToken;
                AppStateStore.getInstance().setSessionToken(sessionToken);
            }
            activityTab.loadPage(this.action);
        }
    }
}
