/*
 * Singleton that queues Volley requests for guest login and for AI caption and hashtag generation,
 * reporting results through one registered listener cast to ApiCallback. The AI requests send the
 * stored sign-in token as a Bearer header; without a token they set apiType and fall back to
 * guestLogin, whose callbacks receive the original text. Every request disables caching, allows
 * one retry and sets the static loading flag, which setListener clears. Without a live context or
 * network the listener gets code -99 instead.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public final class ApiManager {
    public static boolean isRequestRunning;

    public static ApiManager instance;
    public static boolean loading;
    public BaseFragment2 listener;
    public String caption, hashTag, token;
    public LoginMethod apiType;
    public Gson gson;

    /**
     * Created on first call, with the strings starting empty and apiType null.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
            instance.caption = "";
            instance.hashTag = "";
            instance.token = "";
            instance.apiType = null;
        }
        return instance;
    }

    public void guestLogin(Context context, int x, String token) {
        // guestLogin returns silently without a listener or apiType, so callers set apiType first,
        // as both AI requests do.
        if (listener == null || apiType == null)
            return;

        if (AppUtils.isContextAlive(context) && context.getApplicationContext() != null && ActivityUtils.hasNetwork()) {

            // Guest login posts an empty JSON object and parses LoginResponse; x and the passed
            // text go to both callbacks.
            Request gsonRequest = new GsonRequest2(AppConstants.guestLoginUrl, "{}",
                    LoginResponse.class, null,
                    new GuestLoginCallback(this, context, token, x),
                    new GuestLoginErrorListener(this, context, token, x));
            gsonRequest.setShouldCache(false);
            // Volley retry policy: AppConstants.timeoutMs initial timeout, at most one retry,
            // default backoff multiplier.
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(context.getApplicationContext()).addRequest(gsonRequest);
            loading = true;
        } else {
            ((ApiCallback) listener).getGuestLoginResponse(apiType, -99, null);
            ((ApiCallback) listener).hideProgressBar();
        }
    }

    public void requestAiCaption(Context context, int x, String cap) {
        if (listener == null)
            return;

        if (AppUtils.isContextAlive(context) && context.getApplicationContext() != null && ActivityUtils.hasNetwork()) {
            apiType = LoginMethod.API_AI_CAPTION_GENERATOR;
            // A null store, a null token or an empty token all count as signed out.
            if (AppStateStore.getInstance() == null || AppStateStore.getInstance().getUserSignInToken() == null || AppStateStore.getInstance().getUserSignInToken().isEmpty()) {
                // The caption text is passed as guestLogin's third argument and handed on to its
                // callbacks.
                guestLogin(context, x, cap);
                return;
            }
            ((ApiCallback) listener).showProgressBarWithoutHide(apiType);

            String token = AppStateStore.getInstance().getUserSignInToken();

            HashMap<String, String> headers = new HashMap<>();
            // The header value is "Bearer " plus the token, for example Bearer abc123 for token
            // abc123.
            headers.put("Authorization", "Bearer " + token);
            Request gsonRequest = new GsonRequest2(AppConstants.aiCaptionUrl, cap,
                    CaptionResponse.class, headers,
                    new CaptionResponseListener(this),
                    new CaptionErrorListener(this, context, cap, x));
            gsonRequest.setShouldCache(false);
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(context.getApplicationContext()).addRequest(gsonRequest);
            loading = true;
        } else {
            ((ApiCallback) listener).getAICaptionGeneratorResponse(-99, caption);
        }
    }

    /**
     * Same flow as requestAiCaption, tagged API_AI_HASHTAG_GENERATOR; guest login receives x
     * = -1.
     */
    public void requestAiHashTag(Context context, String tag) {
        if (listener == null)
            return;

        if (AppUtils.isContextAlive(context) && context.getApplicationContext() != null && ActivityUtils.hasNetwork()) {
            apiType = LoginMethod.API_AI_HASHTAG_GENERATOR;
            if (AppStateStore.getInstance() == null || AppStateStore.getInstance().getUserSignInToken() == null || AppStateStore.getInstance().getUserSignInToken().isEmpty()) {
                guestLogin(context, -1, tag);
                return;
            }
            ((ApiCallback) listener).showProgressBarWithoutHide(apiType);

            String token = AppStateStore.getInstance().getUserSignInToken();

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            Request gsonRequest = new GsonRequest2(AppConstants.aiHashTagUrl, tag,
                    AiHashTagGeneratorResponse.class, headers,
                    new TagResponseListener(this),
                    new HashTagErrorListener(this, context, tag));
            gsonRequest.setShouldCache(false);
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(context.getApplicationContext()).addRequest(gsonRequest);
            loading = true;
        } else {
            ((ApiCallback) listener).getAIHashTagGeneratorResponse(-99, null, caption);
        }

    }

    public Gson getGson() {
        if (gson == null) {
            // serializeSpecialFloatingPointValues lets NaN and infinities be written instead of
            // making Gson throw.
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }

    /**
     * The argument must also be a BaseFragment2, since it is stored under that type; other
     * ApiCallback types throw ClassCastException at the assignment.
     */
    public void setListener(ApiCallback listener) {
        try {
            BaseFragment2 current = this.listener;
            if (current != null)
                current.getClass().toString();
            // A null argument throws here, is caught and printed, and the field still ends up
            // null.
            listener.getClass().toString();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Registering a listener resets loading, even if an earlier request is still in flight.
        loading = false;
        if (this.listener != null)
            this.listener = null;
        this.listener = (BaseFragment2) listener;
    }
}
