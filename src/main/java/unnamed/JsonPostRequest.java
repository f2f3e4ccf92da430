/*
 * Volley POST request that sends a JSON string body and parses the reply into ChannelResponse.
 * getHeaders adds device and app details to the caller's headers, and getCacheKey extends Volley's
 * key with the cacheParams entries. parseNetworkResponse reads the envelope code through
 * BaseResponse, turns 200 and 432 into success, and turns other codes into an ApiError holding a
 * code, a message and an extra string. Successful results reach the success listener through
 * deliverResponse.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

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
import java.util.Iterator;
import java.util.Map;

public final class JsonPostRequest extends Request {

    public final Gson gson = new Gson();
    public final Class responseClass;
    public final String body;
    public final String contentType;
    public final Context context;
    public final AddChannelSuccessListener successListener;
    public final HashMap cacheParams = new HashMap();
    public HashMap headers;

    public JsonPostRequest(
            String url, String body, HashMap hashMap, AddChannelSuccessListener successListener,
            RequestErrorListener2 errorListener) {
        // Method 1 is Volley's POST constant.
        super(1, url, errorListener);
        this.body = body;
        this.responseClass = ChannelResponse.class;
        this.headers = hashMap;
        this.successListener = successListener;
        // The context is read from the shared app context once, at construction, and later
        // supplies the package name and version code headers.
        this.context = TaggedHolder2.appContext;
        this.contentType = "application/json";
    }

    @Override
    public final void deliverResponse(Object response) {
        this.successListener.onResponse(response);
    }

    @Override
    public final byte[] getBody() {
        String str = this.body;
        if (str == null) {
            str = "";
        }
        // A null body sends an empty array; getBytes uses the platform default charset.
        return str.getBytes();
    }

    @Override
    public final String getBodyContentType() {
        String str = this.contentType;
        return str != null ? str : "application/json";
    }

    @Override
    public final String getCacheKey() {
        StringBuilder sb = new StringBuilder(super.getCacheKey());
        HashMap hashMap = this.cacheParams;
        if (hashMap != null && hashMap.size() > 0) {
            Iterator it = hashMap.entrySet().iterator();
            // Entries are appended as key=value with no separator in HashMap order, so entries a=1
            // and b=2 give "a=1b=2".
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                sb.append((String) entry.getKey());
                sb.append("=");
                sb.append((String) entry.getValue());
            }
        }
        return sb.toString();
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = this.headers;
        // A null or empty caller map is replaced by a new map; a non-empty map is changed in place
        // and returned.
        if (hashMap == null || hashMap.equals(Collections.emptyMap())) {
            this.headers = new HashMap();
        }
        this.headers.put("device_platform", "Android");
        this.headers.put("device_os_version", Build.VERSION.RELEASE);
        HashMap hashMap2 = this.headers;
        Context context2 = this.context;
        hashMap2.put("project_package_name", AppUtils3.getPackageName(context2));
        this.headers.put("device_application_version", String.valueOf(AppUtils3.getVersionCode(context2)));
        this.headers.put("Accept", "application/json");
        return this.headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        Class cls = this.responseClass;
        Gson gson2 = this.gson;
        try {
            int i = networkResponse.statusCode;
            // Decoded with the charset that HttpHeaderParser reads from the response headers.
            String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            BaseResponse baseResponse2 = gson2.fromJson(json, BaseResponse.class);
            // A missing envelope or code gives ApiError 201 with an empty extra, the same result
            // as malformed JSON.
            if (baseResponse2 == null || baseResponse2.getCode() == null) {
                return Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            }
            if (baseResponse2.getCode().intValue() == 200) {
                return Response.success(gson2.fromJson(json, cls), HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            // Code 432 is handled like 200, and the full body is parsed into the response class.
            if (baseResponse2.getCode().intValue() == 432) {
                return Response.success(gson2.fromJson(json, cls), HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            // A 401 with an expired token puts the new session token in the extra; a 401 without
            // one falls through to the general handling below.
            if (baseResponse2.getCode().intValue() == 401) {
                if (baseResponse2.isTokenExpire()) {
                    return Response.error(new ApiError(401, "Application is unable to communicate with server",
                            gson2.fromJson(json, SessionResponse.class).getResponse().getSessionToken()));
                }
            }
            // Code 440 carries the response value as a string extra, or an empty extra when the
            // value is absent.
            if (baseResponse2.getCode().intValue() == 440) {
                ErrorResponse2 errorResponse = gson2.fromJson(json, ErrorResponse2.class);
                if (errorResponse.getResponse() == null || errorResponse.getResponse().getValue() == null) {
                    return Response.error(new ApiError(baseResponse2.getCode(), baseResponse2.getMessage(), ""));
                }
                errorResponse.getResponse().getValue();
                int intValue = errorResponse.getResponse().getValue();
                return Response.error(new ApiError(440, baseResponse2.getMessage(), String.valueOf(intValue)));
            }
            ErrorResponse2 errorResponse2 = gson2.fromJson(json, ErrorResponse2.class);
            // For the remaining codes, only a response type of "user" becomes 427, with the value
            // as the extra when present. Anything else keeps the envelope code and message.
            if (errorResponse2.getResponse() == null || errorResponse2.getResponse().getType() == null || !errorResponse2.getResponse().getType().equals("user")) {
                return Response.error(new ApiError(baseResponse2.getCode(), baseResponse2.getMessage(), ""));
            }
            errorResponse2.getResponse().getType();
            if (errorResponse2.getResponse().getValue() == null) {
                return Response.error(new ApiError(427, baseResponse2.getMessage(), ""));
            }
            int intValue2 = errorResponse2.getResponse().getValue();
            return Response.error(new ApiError(427, baseResponse2.getMessage(), String.valueOf(intValue2)));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException unused) {
            return Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
        }
    }
}
