package unnamed;

import com.android.volley.VolleyError;

/**
 * A Volley error built from the server's answer: the status code the server sent, its message,
 * and a cause (a new session token on 401, a retry time on 427/440, else empty).
 */
public class ApiError extends VolleyError {

    private final Integer code;
    private final String message;
    private final String errCause;

    public ApiError(Integer code, String message, String errCause) {
        super(message);
        this.code = code;
        this.message = message;
        this.errCause = errCause;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getErrCause() {
        return errCause;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message='" + message + "', errCause='" + errCause + "'}";
    }
}
