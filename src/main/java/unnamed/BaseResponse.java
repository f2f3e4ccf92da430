package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common envelope of every server reply: the body's own status code, a message, its cause and
 * whether the session token has expired. Typed responses extend it and add their "data".
 */
public class BaseResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("is_token_expire")
    @Expose
    private Boolean isTokenExpire;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public boolean isTokenExpire() {
        return isTokenExpire != null && isTokenExpire;
    }

    public void setTokenExpire(Boolean tokenExpire) {
        this.isTokenExpire = tokenExpire;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message='" + message + "', cause='" + cause + "', isTokenExpire=" + isTokenExpire + '}';
    }
}
