/*
 * Sends a POST with a JSON string body through Volley and maps the server's reply to either a
 * SearchTemplateResponse or an ApiError. parseNetworkResponse first reads the reply as
 * BaseResponse to get its code. It then parses the same text again as the target class,
 * SessionResponse or ErrorResponse2, depending on that code. Every request gets device and app
 * headers in getHeaders. The cache key can be extended by cacheParams, and softTtlEnabled lets
 * successful cached replies expire softTtlMillis after parsing.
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
import java.util.Iterator;
import java.util.Map;

public final class JsonApiRequest2 extends Request {
    public final String body;
    public final String contentType;
    public final Class responseClass;
    public final Gson gson = new Gson();
    public final Response.Listener successListener;
    public final Context context;
    public final HashMap cacheParams = new HashMap();
    public long softTtlMillis = 0;
    public boolean softTtlEnabled = false;
    public HashMap headers;

    public JsonApiRequest2(
            String url, String requestBody, HashMap headers, Response.Listener successListener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST. The response type is fixed to SearchTemplateResponse, and the
        // app context is read from TaggedHolder2 at construction.
        super(1, url, errorListener);
        body = requestBody;
        responseClass = SearchTemplateResponse.class;
        this.headers = headers;
        this.successListener = successListener;
        context = TaggedHolder2.appContext;
        contentType = "application/json";
    }

    @Override
    public void deliverResponse(Object response) {
        successListener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        // A null body is sent as zero bytes. The encoding uses the platform default charset
        // because none is given.
        String requestBody = (body == null ? "" : body);
        return requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return (contentType != null ? contentType : "application/json");
    }

    @Override
    public String getCacheKey() {
        // Each cacheParams entry is appended as key=value with no separator between entries, in
        // HashMap iteration order. Example: params {page: 2} turn key K into Kpage=2. Keys and
        // values must be Strings or the casts throw.
        StringBuilder sb = new StringBuilder(super.getCacheKey());
        if (cacheParams != null && cacheParams.size() > 0) {
            HashMap map = cacheParams;
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                sb.append(key);
                sb.append("=");
                String value = (String) entry.getValue();
                sb.append(value);
            }
        }
        return sb.toString();
    }

    @Override
    public Map getHeaders() {
        Map map = this.headers;
        // A null or empty map is replaced by a new HashMap. A non-empty map from the constructor
        // is changed in place, and these fixed headers overwrite any entries with the same names.
        if (map == null || map.equals(Collections.emptyMap())) {
            this.headers = new HashMap();
        }
        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        headers.put("project_package_name", AppUtils3.getAppPackageName(context));
        headers.put("device_application_version", String.valueOf(AppUtils3.getAppVersionCode(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        Object parsed;
        try {
            int statusCode = response.statusCode;

            // The body is decoded with the charset named in the response headers. An unsupported
            // charset throws UnsupportedEncodingException, which the outer catch handles.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);
            Class responseClazz = this.responseClass;
            try {
                // Code 200 parses the JSON into responseClass and succeeds with the cache entry
                // Volley derives from the response headers.
                if (baseResponse != null && baseResponse.getCode() == 200) {
                    parsed = gson.fromJson(json, responseClazz);

                    Cache.Entry cacheHeaders = HttpHeaderParser.parseCacheHeaders(response);
                    // With caching off or no cache entry, that entry, possibly null, is returned
                    // unchanged.
                    if (!shouldCache() || cacheHeaders == null) {
                        return Response.success(parsed, cacheHeaders);
                    }

                    long now = System.currentTimeMillis();
                    boolean useHeaderTtl = this.softTtlEnabled;
                    // Example: softTtlMillis 60000 parsed at time T sets softTtl to T+60000,
                    // replacing the header value. When this flag is off, the header-derived
                    // softTtl is kept.
                    if (useHeaderTtl) {
                        long softExpire = now + this.softTtlMillis;
                        cacheHeaders.softTtl = (softExpire);
                    }

                    return Response.success(parsed, cacheHeaders);
                }
                // Code 427 skips all error mapping and falls through to the success path below,
                // parsing the body as responseClass exactly like 200.
                if (baseResponse == null || baseResponse.getCode() != 427) {
                    // A 401 flagged as token expiry yields ApiError 401. It carries the new
                    // session token from the body when one is present, and an empty string
                    // otherwise.
                    if (baseResponse != null && baseResponse.getCode() == 401 && baseResponse.isTokenExpire()) {
                        SessionResponse sessionResponse = gson.fromJson(json, SessionResponse.class);
                        if (sessionResponse != null && sessionResponse.getResponse() != null && sessionResponse.getResponse().getSessionToken() != null) {
                            String sessionToken = sessionResponse.getResponse().getSessionToken();
                            return Response.error(new ApiError(401, "Application is unable to communicate with server", sessionToken));
                        }
                        return Response.error(new ApiError(401, "Application is unable to communicate with server", ""));
                    }

                    // A 440 error carries the body's retry time as a string when present, and an
                    // empty string otherwise.
                    if (baseResponse != null && baseResponse.getCode() == 440) {

                        ErrorResponse2 serverErrorResponse = gson.fromJson(json, ErrorResponse2.class);
                        if (serverErrorResponse != null && serverErrorResponse.getResponse() != null) {
                            if (serverErrorResponse.getResponse().getRetryTime() != null) {

                                serverErrorResponse.getResponse().getClass();
                                int retryTime = serverErrorResponse.getResponse().getRetryTime();
                                return Response.error(new ApiError(440, baseResponse.getMessage(), String.valueOf(retryTime)));
                            }
                            return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
                        }
                        return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    }

                    ErrorResponse2 serverErrorResponse = gson.fromJson(json, ErrorResponse2.class);
                    // Among the remaining codes, only an error of type "user" is reported as 427
                    // with a retry time, empty when the body has none. All others keep their own
                    // code and message.
                    if (serverErrorResponse == null || serverErrorResponse.getResponse() == null || serverErrorResponse.getResponse().getType() == null || !serverErrorResponse.getResponse().getType().equals("user")) {
                        // When the body parses to no BaseResponse and no user-type error, the
                        // ApiError has code 0 and an empty message.
                        return Response.error(new ApiError(baseResponse != null ? baseResponse.getCode() : 0, baseResponse != null ? baseResponse.getMessage() : "", ""));
                    }

                    if (serverErrorResponse.getResponse().getRetryTime() == null) {
                        return Response.error(new ApiError(427, baseResponse != null ? baseResponse.getMessage() : "", ""));
                    }
                    serverErrorResponse.getResponse().getClass();
                    int retryTime = serverErrorResponse.getResponse().getRetryTime();
                    return Response.error(new ApiError(427, baseResponse != null ? baseResponse.getMessage() : "", String.valueOf(retryTime)));
                }
                parsed = gson.fromJson(json, responseClazz);

                Cache.Entry cacheHeaders = HttpHeaderParser.parseCacheHeaders(response);
                if (!shouldCache() || cacheHeaders == null) {
                    return Response.success(parsed, cacheHeaders);
                }

                long now = System.currentTimeMillis();
                boolean useHeaderTtl = this.softTtlEnabled;
                if (useHeaderTtl) {
                    long softExpire = now + this.softTtlMillis;

                    cacheHeaders.softTtl = (softExpire);
                }

                return Response.success(parsed, cacheHeaders);
            } catch (Throwable t) {
                ApiError apiError = new ApiError(201, "Application is unable to communicate with server", "");
                Response.error(apiError);

                ParseError te = new ParseError(t);
                return Response.error(te);
            }
        } catch (UnsupportedEncodingException e) {
            // Charset failures from decoding the body end here as a ParseError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            // Malformed JSON in the first BaseResponse parse lands here. Like the other catches,
            // it returns a ParseError holding the cause.
            ApiError apiError = new ApiError(201, "Application is unable to communicate with server", "");
            Response.error(apiError);
            ParseError te = new ParseError(e);
            return Response.error(te);
        } catch (Throwable t) {
            ApiError apiError = new ApiError(201, "Application is unable to communicate with server", "");
            Response.error(apiError);
            ParseError te = new ParseError(t);
            return Response.error(te);
        }
    }
}
