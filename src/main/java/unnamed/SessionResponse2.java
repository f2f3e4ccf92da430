/*
 * Gson fills this model from the sign-in answer; the token is read as
 * getResponse().getSessionToken(), and either step gives null when its member is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server answer to a guest sign-in: the session token to send with later catalog requests.
 */
public class SessionResponse2 extends BaseResponse implements Serializable {

    /**
     * The JSON member is "data", not "response", though the field and accessors are named
     * response.
     */
    @SerializedName("data")
    @Expose
    private Session response;

    public Session getResponse() {
        return response;
    }

    public void setResponse(Session response) {
        this.response = response;
    }

    /**
     * Maps the object under "data"; only its "session_token" member is read.
     */
    public static class Session implements Serializable {
        @SerializedName("session_token")
        @Expose
        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}
