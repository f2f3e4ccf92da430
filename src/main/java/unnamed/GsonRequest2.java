/*
 * Volley POST request that sends a JSON string body with fixed device headers. It turns the reply
 * into either a typed object parsed by Gson or an ApiError. The branch is chosen by the code field
 * after the same JSON is first parsed as BaseResponse, and the JSON is then parsed again as the
 * target class or as an error shape. Inside this class, params are read only by getCacheKey, and
 * enableOneDayCache only sets a soft expiry on entries that Volley caches.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GsonRequest2<T> extends Request<T> {
    public final String body;
    public final Gson gson = new Gson();
    public final String contentType;
    public final Class<T> responseType;
    public HashMap headers;
    public final Response.Listener<T> listener;
    public final Context context;
    public final HashMap<String, String> params = new HashMap<>();

    public boolean useSoftTtl = false;
    public long softTtlMillis = 0;

    /**
     * The method is always POST and the content type is always JSON. The headers may be null or
     * empty, because getHeaders replaces such a map.
     */
    public GsonRequest2(String url, String body, Class<T> tClass, HashMap headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.body = body;
        this.responseType = tClass;
        this.headers = headers;
        this.listener = listener;
        this.contentType = "application/json";
        this.context = TaggedHolder2.appContext;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void enableOneDayCache() {
        // One day in milliseconds is 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int before
        // it widens to long.
        this.softTtlMillis = (1000 * 60 * 60 * 24);
        this.useSoftTtl = true;
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            final String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // A null parse, such as from an empty body, falls to the last else branch, which
            // reports code 0 with an empty message.
            final BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);
            if (baseResponse != null && baseResponse.getCode() == 200) {
                // Only codes 200 and 427 succeed. The same JSON is parsed again as the caller's
                // class, so that class sees the wrapper fields as well.
                final Object _rspObj = gson.fromJson(json, responseType);
                final Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                // The soft TTL is set only when the request caches and the headers produced an
                // entry. With the one-day setting, the entry needs a refresh 86,400,000 ms after
                // parsing, while its hard ttl stays as the headers set it.
                if (shouldCache() && entry != null) {
                    long now = System.currentTimeMillis();
                    // Set soft expiry if enabled
                    if (useSoftTtl)
                        entry.softTtl = now + softTtlMillis;
                }
                return Response.success((T) _rspObj, entry);
            } else if (baseResponse != null && baseResponse.getCode() == 427) {
                final Object _rspObj = gson.fromJson(json, responseType);
                final Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                if (shouldCache() && entry != null) {
                    long now = System.currentTimeMillis();
                    // Set soft expiry if enabled
                    if (useSoftTtl)
                        entry.softTtl = now + softTtlMillis;
                }
                return Response.success((T) _rspObj, entry);
            } else if (baseResponse != null && baseResponse.getCode() == 401 && baseResponse.isTokenExpire()) {
                // A 401 counts as an expired session only when isTokenExpire is true. The new
                // session token travels as ApiError's third argument, or as an empty string if it
                // is missing. A 401 without the flag falls to the last branch.
                final SessionResponse sessionResponse = gson.fromJson(json, SessionResponse.class);
                if (sessionResponse != null && sessionResponse.getResponse() != null && sessionResponse.getResponse().getSessionToken() != null) {
                    final String token = sessionResponse.getResponse().getSessionToken();
                    return Response.error(new ApiError(401, "Application is unable to communicate with server", token));
                } else
                    return Response.error(new ApiError(401, "Application is unable to communicate with server", ""));
            } else if (baseResponse != null && baseResponse.getCode() == 440) {
                // For code 440, the numeric errorCode becomes the third argument as text, so
                // errorCode 12 gives "12".
                final ErrorResponse2 errorResponse = gson.fromJson(json, ErrorResponse2.class);
                if (errorResponse != null && errorResponse.getResponse() != null && errorResponse.getResponse().getErrorCode() != null) {
                    final int code = errorResponse.getResponse().getErrorCode();
                    return Response.error(new ApiError(440, baseResponse.getMessage(), String.valueOf(code)));
                } else
                    return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
            } else {
                final ErrorResponse2 errorResponse = gson.fromJson(json, ErrorResponse2.class);
                // This branch is also reached when BaseResponse parsed to null. A body whose
                // errorType is "user" is reported as 427 whatever its real code, with errorCode as
                // text, or empty when it is absent.
                if (errorResponse != null && errorResponse.getResponse() != null && errorResponse.getResponse().getErrorType() != null && errorResponse.getResponse().getErrorType().equals("user")) {
                    final Integer code = errorResponse.getResponse().getErrorCode();
                    return Response.error(new ApiError(427, baseResponse != null ? baseResponse.getMessage() : "", code != null ? String.valueOf(code) : ""));
                } else {
                    return Response.error(new ApiError(baseResponse != null ? baseResponse.getCode() : 0, baseResponse != null ? baseResponse.getMessage() : "", ""));
                }
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            // Syntax errors and any other failure both reach the error listener as a ParseError
            // that wraps the cause.
            return Response.error(new ParseError(e));
        } catch (Throwable e) {
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getCacheKey() {
        // Each param is appended as key=value straight after the base key, with no separator. A
        // URL U with {a=1} gives "Ua=1".
        final StringBuilder builder = new StringBuilder(super.getCacheKey());
        if (params != null)
            if (params.size() > 0)
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.append(entry.getKey());
                    builder.append("=");
                    builder.append(entry.getValue());
                }
        return builder.toString();
    }

    @Override
    public Map getHeaders() {
        // Any empty map, including an immutable one, is swapped for a new HashMap before the puts.
        // A non-empty map from the caller is written into directly, so the caller sees the added
        // entries.
        if (headers == null || headers.equals(Collections.emptyMap()))
            headers = new HashMap<>();
        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        headers.put("project_package_name", AppUtils3.getPackageName(context));
        headers.put("device_application_version", String.valueOf(AppUtils3.getAppVersionCode(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return contentType != null ? contentType : "application/json";
    }

    @Override
    public byte[] getBody() {
        // getBytes uses the platform default charset, which is UTF-8 on Android. A null body sends
        // zero bytes.
        return (this.body == null ? "" : this.body).getBytes();
    }
}
