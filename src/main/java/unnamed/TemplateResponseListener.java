package unnamed;

import com.android.volley.Response;
import com.ui.activity.EditActivityTab;

/**
 * Answer to the edit screen's guest sign-in made before loading a template: a usable session
 * token is stored and the template (jsonId) is requested again with it; without one the screen
 * shows its failed state.
 */
public final class TemplateResponseListener implements Response.Listener<LoginResponse> {
    public final EditActivityTab activity;
    public final int jsonId;

    public TemplateResponseListener(EditActivityTab activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onResponse(LoginResponse response) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        String token = response != null && response.getResponse() != null
                ? response.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            activity.isFetching = false;
            activity.showFailedState();
            return;
        }
        UserSession.getInstance().setSessionToken(token);
        activity.loadTemplateWithAuth(jsonId);
    }
}
