/*
 * Marks the device as not registered in AppStateStore whenever a Volley error response arrives.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        AppStateStore.getInstance().setDeviceRegistered(false);
    }
}
