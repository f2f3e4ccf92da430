// Stand-in for com.facebook.GraphRequest (Facebook Android SDK, stand-in with no network).
// There is no Graph API to ask here: executeAsync answers, on the main thread. "me" gets the profile of
// the local login (its user id, a fixed name, no picture and no e-mail: the app asks for one); any
// other path gets a response with no JSON object that says why, so callers take their "no details" path.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** A Graph API request. */
public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** A request for the signed-in user ("me"). */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    /** Answers later on the main thread: the local profile for "me", else no object. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if ("me".equals(graphPath) && accessToken != null) {
                try {
                    JSONObject me = new JSONObject().put("id", accessToken.getUserId()).put("first_name", "Local")
                            .put("last_name", "User").put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
                    callback.onCompleted(me, new GraphResponse(me, null));
                    return;
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            callback.onCompleted(null, new GraphResponse(null, "The Graph API is not available in this build."));
        });
    }

    /** Told with the JSON object of a Graph answer. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
