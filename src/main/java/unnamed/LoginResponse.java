package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the login / session calls: the server wraps the new session token in its "data" object.
 * A key missing from the payload leaves its field null.
 */
public class LoginResponse implements Serializable {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private SessionData response;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SessionData getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "LoginResponse{code=" + code + ", message='" + message + "', response=" + response + '}';
    }

    /** The "data" object of a login reply. */
    public static class SessionData implements Serializable {

        @SerializedName("session_token")
        @Expose
        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }

        @Override
        public String toString() {
            return "SessionData{sessionToken='" + sessionToken + "'}";
        }
    }
}
