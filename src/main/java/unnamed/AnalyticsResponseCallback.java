/*
 * Routes a finished Graph API response by the integer fixed at construction. Type 0 passes it to
 * AppEventsCAPIManager, and every other value takes the default branch, so one class serves two
 * callbacks.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.ViewIndexer;

public final class AnalyticsResponseCallback implements GraphRequest.Callback {
    /**
     * Set once in the constructor and never changed, so each instance always takes the same
     * branch.
     */
    public final int type;

    public AnalyticsResponseCallback(int i) {
        this.type = i;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.type) {
            case 0:
                AppEventsCAPIManager.a(graphResponse);
                return;
            default:
                ((ViewIndexer.Companion) null).a(graphResponse);
                return;
        }
    }
}
