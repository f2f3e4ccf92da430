/*
 * Graph request callback that, once the request completes, hands the stored cache key, the wrapped
 * graph-me cache callback and the response to Utility.a.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

public final class FacebookMeCallback implements GraphRequest.Callback {
    public final Utility.GraphMeRequestWithCacheCallback callback;
    public final String cacheKey;

    public FacebookMeCallback(String cacheKey, Utility.GraphMeRequestWithCacheCallback callback) {
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        Utility.a(this.callback, this.cacheKey, response);
    }
}
