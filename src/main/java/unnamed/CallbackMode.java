package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listeners of the home screen's testimonial-status request, chosen by kind. Kind 27 takes the
 * reply: a 200 reply that carries a data record means this app's testimonial is already on file,
 * so "is_testimonial_feedback_given" is stored and the request is not sent again. Kind 28 takes a
 * failed request, which only logs; the check runs again on the next launch.
 */
public final class CallbackMode implements Response.Listener<ApiResponse2>, Response.ErrorListener {
    private static final String TAG = "CallbackMode";

    public final int kind;

    public CallbackMode(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiResponse2 response) {
        if (kind != 27 || response == null) {
            return;
        }
        Integer code = response.getCode();
        if (code != null && code == 200 && response.getData() != null) {
            AppStateStore.getInstance().editor.putBoolean("is_testimonial_feedback_given", true).apply();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (kind == 28) {
            Log.w(TAG, "testimonial status request failed: " + (error != null ? error.getMessage() : null));
        }
    }
}
