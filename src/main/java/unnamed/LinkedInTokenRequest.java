/*
 * Volley request that exchanges a LinkedIn OAuth authorization code for an access token. The
 * constructor points the request at the accessToken path on ServerConfig's base URL and wires in
 * the reply and error listeners. getParams then builds the form body from the stored code plus the
 * client id, client secret and redirect URI, read as string resources through the login activity.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;

import java.util.HashMap;
import java.util.Map;

public final class LinkedInTokenRequest extends StringRequest {
    public final ObSocialLogin_LinkedInLoginActivity activity;
    public final String authCode;

    public LinkedInTokenRequest(ObSocialLogin_LinkedInLoginActivity activity, AccessTokenListener listener, LinkedInLoginErrorListener errorListener, String code) {
        // Method 1 is Volley's POST, so the map from getParams is sent as the request body rather
        // than in the URL.
        super(1, ServerConfig.baseUrl() + "/oauth/v2/accessToken", listener, errorListener);
        this.activity = activity;
        this.authCode = code;
    }

    @Override
    public final String getBodyContentType() {
        // Declares the body as URL-encoded form fields in UTF-8, which is how Volley encodes the
        // getParams map.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public final Map getParams() {
        HashMap params = new HashMap();
        params.put("grant_type", "authorization_code");
        params.put("code", this.authCode);
        int obsociallogin_linkedin_client_id = StringIds.obsociallogin_linkedin_client_id;
        // The activity serves only as the Context that resolves the three string resources below.
        Context context = this.activity;
        params.put("client_id", context.getString(obsociallogin_linkedin_client_id));
        params.put("client_secret", context.getString(StringIds.obsociallogin_linkedin_client_token));
        params.put("redirect_uri", context.getString(StringIds.obsociallogin_linkedin_redirect_url));
        return params;
    }
}
