/*
 * Volley error listener that reads the error's message and discards it, so a failed request causes
 * no further action here.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivityTab;

public final class EditErrorListener2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int i = EditActivityTab.INITIAL_STATE;
        volleyError.getMessage();
    }
}
