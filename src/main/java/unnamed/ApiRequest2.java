package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST of a JSON body to the app's server whose answer Gson parses into the given type.
 * Headers, body, cache key and the reading of the answer (code 200/427 succeed, 401 carries a
 * new session token, other codes become an ApiError) are those of GsonRequest2, which this
 * request hands them to.
 */
public class ApiRequest2<T> extends Request<T> {

    private final GsonRequest2<T> format;
    private final Response.Listener<T> listener;

    public ApiRequest2(String url, String body, Class<T> responseType, HashMap headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.format = new GsonRequest2<>(url, body, responseType, headers, listener, errorListener);
    }

    /** A parameter that is part of the cache key, so answers to different pages are cached apart. */
    public void addParam(String key, String value) {
        format.addParam(key, value);
    }

    /** Keeps the cached answer fresh for one day (see GsonRequest2). */
    public void enableOneDayCache() {
        format.enableOneDayCache();
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        format.setShouldCache(shouldCache());
        return format.parseNetworkResponse(response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public String getCacheKey() {
        return format.getCacheKey();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return format.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return format.getBodyContentType();
    }

    @Override
    public byte[] getBody() {
        return format.getBody();
    }
}
