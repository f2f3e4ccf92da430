package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of a 401 answer whose session has expired: the server sends a fresh session token, which
 * the request classes hand on in their ApiError.
 */
public class SessionResponse extends BaseResponse implements Serializable {
    @SerializedName("response")
    @Expose
    private Session response;

    public Session getResponse() {
        return response;
    }

    /** The "response" member: the new session token. */
    public static class Session implements Serializable {
        @SerializedName("session_token")
        @Expose
        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
