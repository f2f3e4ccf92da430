/*
 * Turns a failed Volley request into an error message for the request's listener, but only while
 * the request's context is still alive; with no listener the error is dropped.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final CategoryState request;

    public VolleyErrorListener(CategoryState request) {
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        CategoryState state = this.request;
        if (Util.isContextAlive(state.context)) {
            String message = AppUtils3.getErrorMessage(volleyError);
            ResultCallback5 callback = state.listener;
            if (callback != null) {
                callback.onError(message);
            }
        }
    }
}
