/*
 * A Volley POST request that sends an empty JSON body, adds device and app identification headers,
 * and hands the raw response text to a listener. parseNetworkResponse decodes the bytes with the
 * charset named in the response headers and attaches the cache metadata parsed from those headers;
 * Volley then passes the string to deliverResponse. Parse failures are returned as ParseError,
 * which Volley routes to the error listener given to the constructor. The context used for the
 * package name and version code is TaggedHolder2.appContext, read at construction.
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

public final class JsonPostRequest2 extends Request<String> {

    public final Context context;
    public final String body;
    public final String contentType;
    public final Response.Listener listener;
    /**
     * The map passed to the constructor; when it is non-empty, getHeaders writes its five entries
     * into that same map, so a caller holding it sees them.
     */
    public HashMap<String, String> headers;
    public HashMap<String, String> params;

    public JsonPostRequest2(String url,
                            HashMap<String, String> headerParams,
                            Response.Listener listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);

        new Gson();
        this.params = new HashMap<>();
        this.body = "";
        this.headers = headerParams;
        this.listener = listener;
        this.context = TaggedHolder2.appContext;
        this.contentType = "application/json";
    }

    @Override
    public void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A null or empty map is replaced by a new one; the same five keys are overwritten on each
        // call, so repeated calls do not add duplicates.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        headers.put("project_package_name", AppUtils3.getPackageName(context));
        headers.put("device_application_version", String.valueOf(AppUtils3.getVersionCode(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Starts empty from the constructor; entries a caller adds to the returned map are folded
        // into getCacheKey.
        if (params == null || params.equals(Collections.emptyMap())) {
            params = new HashMap<>();
        }

        return params;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header through HttpHeaderParser, which uses
            // a default when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);

            if (shouldCache() && cacheEntry != null) {
                System.currentTimeMillis();
            }

            return Response.success(json, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            ApiError apiError = new ApiError(201, "Application is unable to communicate with server", "");
            Response.error(apiError);
            return Response.error(new ParseError(e));
        } catch (Throwable th) {
            ApiError apiError = new ApiError(201, "Application is unable to communicate with server", "");
            Response.error(apiError);
            return Response.error(new ParseError(th));
        }
    }

    @Override
    public String getBodyContentType() {
        return contentType == null ? "application/json" : contentType;
    }

    @Override
    public byte[] getBody() {
        // An empty body encodes to zero bytes; getBytes uses the platform default charset.
        return (body == null ? "" : body).getBytes();
    }

    @Override
    public String getCacheKey() {
        // Appends each param as key=value with no separator between pairs, in HashMap iteration
        // order; for example, params {id: 7} turn a base key K into "Kid=7".
        StringBuilder cacheKey = new StringBuilder(super.getCacheKey());
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                cacheKey.append(entry.getKey());
                cacheKey.append("=");
                cacheKey.append(entry.getValue());
            }
        }
        return cacheKey.toString();
    }
}
