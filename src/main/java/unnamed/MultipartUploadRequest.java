/*
 * Sends a Volley POST whose multipart body holds an optional JPEG file and a JSON string. The JSON
 * reply is turned into either the requested response type or an ApiError. The constructor sets up
 * the entity builder once. getBody and getBodyContentType each call build on it, and getHeaders
 * adds device and app headers to the caller's map. parseNetworkResponse reads the server's code
 * field to choose between success and the different error forms.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MultipartUploadRequest extends Request {

    public final MultipartEntityBuilder multipartBody;
    public final Gson jsonGson = new Gson();
    public final Response.Listener listener;
    public final Class responseType;
    public final Context context;

    /**
     * This field holds the caller's map itself, so the device headers added in getHeaders also
     * appear in that map unless it was null or empty.
     */
    public HashMap headers;

    public MultipartUploadRequest(String url, String fileDataKey, File file, String requestDataObject, Class responseType,
                                  HashMap headers, Response.Listener listener, Response.ErrorListener errorListener) {
        // Error results returned from parseNetworkResponse reach errorListener through Volley.
        super(Method.POST, url, errorListener);

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // This mode is later replaced by BROWSER_COMPATIBLE, and the builder uses the last mode
        // set when build runs.
        builder.setMode(HttpMultipartMode.STRICT);
        multipartBody = builder;
        this.listener = listener;
        this.responseType = responseType;
        this.headers = headers;
        // The context comes from TaggedHolder2's static field and is used only to fill headers.
        this.context = TaggedHolder2.appContext;
        if (file != null) {
            // The file part is always labelled image/jpeg and sent under its own file name.
            ContentType mediaType = ContentType.create("image/jpeg");
            String name = file.getName();
            multipartBody.addPart(fileDataKey, new FileBody(file, mediaType, name));
        }
        ContentType mediaType = ContentType.APPLICATION_JSON;
        multipartBody.addPart("request_data", new StringBody(requestDataObject, mediaType));
        multipartBody.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // A fixed boundary is used. getBodyContentType reports it, so the server splits the body
        // on it.
        multipartBody.setBoundary("xx");
        multipartBody.setCharset(Charset.forName("UTF-8"));
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoded with the charset named in the response headers.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // An empty body becomes ApiError 5001 before any JSON parsing.
            if (jsonString == "" || jsonString.length() <= 0) {
                return Response.error(new ApiError(5001, "Server is unable to upload image. Please try again later.", ""));
            }
            // The body is parsed twice: first as BaseResponse to read the code, then again as the
            // target type.
            BaseResponse baseResponse = jsonGson.fromJson(jsonString, BaseResponse.class);
            if (baseResponse.getCode().intValue() == 200) {
                return Response.success(jsonGson.fromJson(jsonString, this.responseType), HttpHeaderParser.parseCacheHeaders(response));
            }
            // A 401 with an expired token returns the new session token, taken from the
            // SessionResponse form of the body, as the error's third field. A 401 without expiry
            // falls through to the generic error.
            if (baseResponse.getCode().intValue() == 401 && baseResponse.isTokenExpire()) {
                return Response.error(new ApiError(401, "Application is unable to communicate with server", jsonGson.fromJson(jsonString, SessionResponse.class).getResponse().getSessionToken()));
            }
            // Any code other than 200, the expired 401, or 440 becomes an error carrying the
            // server's code and message.
            if (baseResponse.getCode().intValue() != 440) {
                return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
            }
            // For 440, the body is parsed again. The interactive session id, when present, is
            // returned as a string in the error.
            ErrorResponse2 errorResponse = jsonGson.fromJson(jsonString, ErrorResponse2.class);
            if (errorResponse.getResponse() == null || errorResponse.getResponse().getInteractiveSessionId() == null) {
                return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
            }
            errorResponse.getResponse().getInteractiveSessionId();
            int interactiveSessionId = errorResponse.getResponse().getInteractiveSessionId();
            return Response.error(new ApiError(440, baseResponse.getMessage(), String.valueOf(interactiveSessionId)));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public final void deliverResponse(Object response) {
        this.listener.onResponse(response);
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The whole entity, including the file, is written into memory before it is returned.
            this.multipartBody.build().writeTo(bos);
        } catch (IOException e) {
            // On failure the request fails rather than sending a partial or empty body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.");
            throw new RuntimeException("Unable to build the multipart request body", e);
        }
        return bos.toByteArray();
    }

    @Override
    public final String getBodyContentType() {
        // Builds the entity again, so the returned value includes the boundary set in the
        // constructor.
        return this.multipartBody.build().getContentType().getValue();
    }

    @Override
    public final Map getHeaders() {
        // A null or empty map is replaced, so an empty map from the caller is never modified.
        if (this.headers == null || this.headers.equals(Collections.emptyMap())) {
            this.headers = new HashMap();
        }
        // These five entries overwrite any same-named headers the caller supplied.
        this.headers.put("device_platform", "Android");
        this.headers.put("device_os_version", Build.VERSION.RELEASE);
        this.headers.put("project_package_name", AppUtils3.getProjectPackageName(this.context));
        this.headers.put("device_application_version", String.valueOf(AppUtils3.getAppVersionCode(this.context)));
        this.headers.put("Accept", "application/json");
        return this.headers;
    }
}
