/*
 * Volley GET request to the Pinterest user-account endpoint; Gson turns the JSON reply into
 * PinterestUserDetails for the success listener. getHeaders adds device and app fields to the
 * caller's header map, and getCacheKey extends Volley's key with cacheParams. Parse failures come
 * back as ParseError.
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

public final class UserAccountRequest extends Request {
    public final Gson gson;
    public final Class<PinterestUserDetails> responseType;
    public HashMap<String,String> headers;
    public final Response.Listener listener;
    public final String body;
    public final String bodyContentType;
    public final HashMap<String, String> cacheParams;
    public final Context context;

    public UserAccountRequest(HashMap<String, String> headers, Response.Listener listener, Response.ErrorListener errorListener) {
        // Method code 0 is Volley's GET.
        super(0, "https://api.pinterest.com/v5/user_account", errorListener);
        this.gson = new Gson();
        this.cacheParams = new HashMap<>();
        this.body = "";
        this.bodyContentType = "application/json";
        this.responseType = PinterestUserDetails.class;
        this.headers = headers;
        this.listener = listener;
        // The app context is captured at construction; getHeaders uses it for the package name and
        // version.
        this.context = TaggedHolder2.appContext;
    }

    @Override
    public final void deliverResponse(Object response) {
        this.listener.onResponse(response);
    }

    @Override
    public final byte[] getBody() {
        String str = this.body;
        // A null body falls back to an empty string; getBytes uses the platform default charset.
        if (str == null) {
            str = "";
        }
        return str.getBytes();
    }

    @Override
    public final String getBodyContentType() {
        String str = this.bodyContentType;
        return str == null ? "application/json" : str;
    }

    @Override
    public final String getCacheKey() {
        StringBuilder sb = new StringBuilder(super.getCacheKey());
        HashMap<String, String> hashMap = this.cacheParams;
        if (hashMap != null && hashMap.size() > 0) {
            // Pairs are appended as key=value with no separator between them, in HashMap iteration
            // order; with no params the key is Volley's default one.
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                sb.append((String) entry.getKey());
                sb.append("=");
                sb.append((String) entry.getValue());
            }
        }
        return sb.toString();
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A null or empty map is replaced by a new one; otherwise the caller's own map is modified
        // and returned.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        // Each call puts the same keys again, overwriting earlier values, including any the caller
        // set under these names.
        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        headers.put("project_package_name", ErrorMessages.getPackageName(this.context));
        headers.put("device_application_version", String.valueOf(ErrorMessages.getVersionCode(this.context)));
        headers.put("Accept", "application/json");

        return headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            int statusCode = networkResponse.statusCode;
            // The charset comes from the Content-Type header via HttpHeaderParser.
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));

            PinterestUserDetails parsed = gson.fromJson(jsonString, responseType);
            // The cache entry built from the response headers goes with the success result and may
            // be null.
            Cache.Entry parseCacheHeaders = HttpHeaderParser.parseCacheHeaders(networkResponse);
            if (shouldCache() && parseCacheHeaders != null) {
                long currentTimeMillis = System.currentTimeMillis();
            }
            return Response.success(parsed, parseCacheHeaders);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            // For a malformed body or any other failure, the returned error is a ParseError
            // wrapping the exception.
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            return Response.error(new ParseError(e));
        } catch (Throwable th) {
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            return Response.error(new ParseError(th));
        }
    }
}
