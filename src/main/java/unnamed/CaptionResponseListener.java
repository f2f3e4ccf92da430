package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Answer to ApiManager's AI caption request. A caption comes back to the listener with code 200
 * and counts one free credit (not for pro users); no caption is code -26 with the server's
 * message, or the manager's hashtag text when there is none.
 */
public final class CaptionResponseListener implements Response.Listener {
    public final ApiManager manager;

    public CaptionResponseListener(ApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(Object obj) {
        CaptionResponse response = (CaptionResponse) obj;
        // Cleared first, so it resets even when no listener is attached.
        ApiManager.loading = false;
        ApiManager apiManager = this.manager;
        if (apiManager.listener == null) {
            return;
        }
        try {
            ApiCallback callback = (ApiCallback) apiManager.listener;
            String caption = firstCaption(response);
            if (caption == null) {
                String message = response != null ? response.getMessage() : null;
                callback.getAICaptionGeneratorResponse(-26,
                        message != null && !message.isEmpty() ? message : apiManager.hashTag);
            } else {
                countFreeCredit();
                callback.getAICaptionGeneratorResponse(200, caption);
            }
            callback.hideProgressBar();
        } catch (Throwable th) {
            // Nothing thrown by the screen's callbacks reaches Volley.
            th.printStackTrace();
        }
    }

    /** The first non-blank caption of the answer, or null. */
    private static String firstCaption(CaptionResponse response) {
        if (response == null || response.getGetAICaptionGeneratorResponse() == null) {
            return null;
        }
        ArrayList<String> captions = response.getGetAICaptionGeneratorResponse().getCaptionList();
        if (captions == null) {
            return null;
        }
        for (String caption : captions) {
            if (caption != null && !caption.trim().isEmpty()) {
                return caption;
            }
        }
        return null;
    }

    private static void countFreeCredit() {
        AppStateStore store = AppStateStore.getInstance();
        if (store.isPurchasedAdFree()) {
            return;
        }
        CaptionSessionDetails details = store.getAiCaptionToolDetails();
        if (details == null) {
            return;
        }
        Integer used = details.getUserUsedFreeCredit();
        details.setUserUsedFreeCredit(used == null ? 1 : used + 1);
        store.saveAiCaptionToolDetails(TypedHolder.getMainInstance().getPlainGson().toJson(details, CaptionSessionDetails.class));
    }
}
