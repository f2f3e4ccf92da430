// Stand-in for com.facebook.GraphResponse (Facebook Android SDK, stand-in with no network).
package com.facebook;

import org.json.JSONObject;

/** The answer to a Graph request: a JSON object, or an error message when there is none. */
public class GraphResponse {
    private final JSONObject jsonObject;
    private final String errorMessage;

    public GraphResponse(JSONObject jsonObject, String errorMessage) {
        this.jsonObject = jsonObject;
        this.errorMessage = errorMessage;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (jsonObject != null ? jsonObject.toString() : "null") + ", error: " + errorMessage + "}";
    }
}
