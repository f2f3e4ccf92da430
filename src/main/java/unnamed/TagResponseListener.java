/*
 * Volley listener for hashtag generator replies. It clears the manager's static loading flag, and
 * when a listener is attached it reports either the hashtags with code 200 or failure code -26,
 * hiding the progress bar in both cases.
 */
package unnamed;

import com.android.volley.Response;

public final class TagResponseListener implements Response.Listener {
    public final ApiManager manager;

    public TagResponseListener(ApiManager apiManager) {
        this.manager = apiManager;
    }

    @Override
    public final void onResponse(Object response) {
        AiHashTagGeneratorResponse el = (AiHashTagGeneratorResponse) response;
        el.toString();
        ApiManager.loading = false;
        ApiManager apiManager = this.manager;
        if (apiManager.listener != null) {
            try {
                // A null wrapper, a null list or an empty list counts as failure. The server
                // message is passed when it is non-empty; otherwise the manager's token field is
                // passed.
                if (el.getGetAIHashTagGeneratorResponse() == null || el.getGetAIHashTagGeneratorResponse().getHashTags() == null
                        || el.getGetAIHashTagGeneratorResponse().getHashTags().size() <= 0) {
                    ((ApiCallback) apiManager.listener).getAIHashTagGeneratorResponse(-26, null,
                            el.getMessage() != null && !el.getMessage().isEmpty() ? el.getMessage() : apiManager.token);
                    ((ApiCallback) apiManager.listener).hideProgressBar();
                } else {
                    // The free hashtag credit counter goes up only for a non-empty result, before
                    // the callback. Success also passes the wrapper serialized to JSON.
                    AppStateStore.getInstance().incrementFreeCreditHashtag();
                    ((ApiCallback) apiManager.listener).getAIHashTagGeneratorResponse(200,
                            el.getGetAIHashTagGeneratorResponse().getHashTags(),
                            apiManager.getGson().toJson(el.getGetAIHashTagGeneratorResponse(), HashTagResponse.class));
                    ((ApiCallback) apiManager.listener).hideProgressBar();
                }
            } catch (Throwable th) {
                // Any throwable is printed and swallowed, so a throw inside the callback skips the
                // hideProgressBar call that follows it.
                th.printStackTrace();
            }
        }
    }
}
