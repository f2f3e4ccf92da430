/*
 * Volley GET request that sends a fixed set of device headers and parses a UTF-8 JSON body into
 * JsonResponse with the shared Gson from AppUtils. The parsed object goes to a
 * SurveyResponseListener. Empty bodies fail with an ApiError of code 201. Malformed JSON and other
 * parse failures reach the error listener as a Volley ParseError that wraps the cause.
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

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GsonRequest extends Request {
   public final String contentType;
   public final Context context;
   public final HashMap params = new HashMap();
   public HashMap headers;
   public final SurveyResponseListener listener;
   public final Class responseClass;

   public GsonRequest(String url, SurveyResponseListener listener, com.android.volley.Response.ErrorListener errorListener) {
      // Method 0 is Volley's GET. The response type is fixed to JsonResponse, and the context
      // comes from TaggedHolder2.appContext.
      super(0, url, errorListener);
      new Gson();
      this.responseClass = JsonResponse.class;
      this.headers = null;
      this.listener = listener;
      this.context = TaggedHolder2.appContext;
      this.contentType = "application/json";
   }

   @Override
   public final void deliverResponse(Object response) {
      this.listener.onResponse(response);
   }

   @Override
   public final byte[] getBody() {
      return "".getBytes();
   }

   @Override
   public final String getBodyContentType() {
      String contentType = this.contentType;
      if (contentType != null) {
         return contentType;
      } else {
         return "application/json";
      }
   }

   @Override
   public final String getCacheKey() {
      // The cache key is the base key followed by each param as key=value with no separator, in
      // HashMap iteration order. For example, base K with {q: a, p: 2} can give Kq=ap=2.
      StringBuilder builder = new StringBuilder(super.getCacheKey());
      HashMap params = this.params;
      if (params != null && params.size() > 0) {
         for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.append((String) entry.getKey());
            builder.append("=");
            builder.append((String) entry.getValue());
         }
      }

      return builder.toString();
   }

   @Override
   public final Map getHeaders() {
      HashMap currentHeaders = this.headers;
      // A null or empty header map is replaced by a new one. The five headers are then put on
      // every call, overwriting earlier values, and the stored map itself is returned.
      if (currentHeaders == null || currentHeaders.equals(Collections.emptyMap())) {
         this.headers = new HashMap();
      }

      this.headers.put("device_platform", "Android");
      this.headers.put("device_os_version", Build.VERSION.RELEASE);
      HashMap headers = this.headers;
      Context context = this.context;
      String packageName = AppUtils3.getPackageName(context);
      headers.put("project_package_name", packageName);
      this.headers.put("device_application_version", String.valueOf(AppUtils3.getAppVersion(context)));
      this.headers.put("Accept", "application/json");
      return this.headers;
   }

   @Override
   public final Response parseNetworkResponse(NetworkResponse response) {
      try {
         int statusCode = response.statusCode;
         String json = new String(response.data, StandardCharsets.UTF_8);
         if (!json.isEmpty()) {
            Object result = AppUtils.getGson().fromJson(json, this.responseClass);
            // Cache headers from the response become the entry passed with the success result; a
            // null entry is allowed.
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            if (shouldCache() && entry != null) {
               System.currentTimeMillis();
            }
            return Response.success(result, entry);
         }
         return Response.error(new ApiError(201, "Application is unable to communicate with server.", ""));
      } catch (JsonSyntaxException e) {
         Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
         return Response.error(new ParseError(e));
      } catch (Throwable e) {
         Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
         return Response.error(new ParseError(e));
      }
   }
}
