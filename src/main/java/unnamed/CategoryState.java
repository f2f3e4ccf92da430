package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

import java.util.HashMap;

/**
 * Loads the featured template categories for the home screens and keeps the state of that
 * loading: the listener that gets the result, the next gradient id to hand out (0..9, carried over
 * from one reply to the next) and whether the user's personalized category was put first.
 * A 401 reply has already stored a new session token, so the list is asked for again; a 400 reply
 * gets a fresh guest session first, once per load.
 */
public final class CategoryState {

    public final Context context;
    /** Gets the trimmed category list or the error message. */
    public ResultCallback5 listener;
    public int gradientIndex;
    public boolean personalizedApplied;
    private boolean sessionRenewed;

    public CategoryState(Context context) {
        this.context = context;
    }

    /** Asks the server for the categories; {@code personalized} puts the user's category first. */
    public void loadCategories(boolean personalized) {
        if (!AppUtils2.isContextAlive(context)) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        String token = AppStateStore.getInstance().getSessionToken();
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        GsonRequest2<CategoryResponse> request = new GsonRequest2<>(AppConstants3.CATEGORY_LIST_URL, "{}",
                CategoryResponse.class, headers,
                new CategoryResponseListener(this, personalized),
                new ErrorResponseListener2(this, personalized));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.TIMEOUT_MS, 1, 1.0f));
        TaggedHolder2.getInstance(context).addRequest(request);
    }

    /** 400: the session was refused; a new guest session is fetched (once) and the list asked again. */
    public void onBadRequest(boolean personalized) {
        if (sessionRenewed || !AppUtils2.isContextAlive(context)) {
            return;
        }
        sessionRenewed = true;
        GsonRequest2<LoginResponse> request = new GsonRequest2<>(AppConstants3.GUEST_LOGIN_URL, "{}",
                LoginResponse.class, null,
                response -> {
                    if (response != null && response.getResponse() != null
                            && response.getResponse().getSessionToken() != null
                            && !response.getResponse().getSessionToken().isEmpty()) {
                        ListUtils.saveSession(response, AppStateStore.getInstance());
                        loadCategories(personalized);
                    } else if (listener != null) {
                        listener.onError("");
                    }
                },
                error -> {
                    if (listener != null) {
                        listener.onError(ErrorMessages.fromVolleyError(error));
                    }
                });
        request.setShouldCache(false);
        TaggedHolder2.getInstance(context).addRequest(request);
    }

    /** 401: the new session token is already stored; the list is asked for again. */
    public void onUnauthorized(boolean personalized) {
        loadCategories(personalized);
    }
}
