package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POST of the Pinterest sign-in code for an access token: form-encoded body parameters
 * (grant_type, code, redirect_uri) and the Basic authorization header the caller builds. The
 * answer is parsed into a {@link PinterestTokenResponse}. The token endpoint hangs off the app's
 * one server setting.
 */
public final class PinterestTokenRequest extends Request<PinterestTokenResponse> {
    public static final String TOKEN_URL = ServerConfig.baseUrl() + "/pinterest/v5/oauth/token";

    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Response.Listener listener;
    private final Gson gson = new Gson();

    public PinterestTokenRequest(Map<String, String> headers, Map<String, String> params,
                                 Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.POST, TOKEN_URL, errorListener);
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<PinterestTokenResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            return Response.success(gson.fromJson(json, PinterestTokenResponse.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (java.io.UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(PinterestTokenResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
