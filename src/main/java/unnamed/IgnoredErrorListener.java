package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a background request whose failure needs no reaction (the screen keeps what
 * it shows); the failure is only logged.
 */
public final class IgnoredErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("IgnoredErrorListener", "request failed: " + (error == null ? null : error.getMessage()));
    }
}
