package unnamed;

import com.android.volley.Response;

/**
 * Error side of a user-account request (see {@link UserAccountRequest}): Volley's error listener.
 */
public interface ResponseErrorListener extends Response.ErrorListener {
}
