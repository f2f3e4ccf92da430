/*
 * Starts an OAuth 1.0 sign-in by showing a blocking progress dialog and queuing a signed POST to
 * the server's /oauth/request_token endpoint through Volley. launchTwitterFlow stores the context
 * and activity it receives, builds the nonce, timestamp, signature base string and Authorization
 * header, and hands the outcome to TwitterAuthListener or TwitterTokenErrorListener, both given
 * this object. The progressDialog field is kept between calls for reuse and is left showing once
 * the request is queued; hideProgressDialog dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

public final class TwitterLogin {
    public static final int DEFAULT_STATE = 0;
    public Context context;
    public Activity activity;
    public ProgressDialog progressDialog;

    public final void hideProgressDialog() {
        // Dismisses only a showing dialog and keeps the instance, so the next launch reuses it
        // instead of building a new one.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public final void launchTwitterFlow(Context context, Activity activity, SocialChannelListFragment socialChannelListFragment) {
        AppLog.debug("TwitterLogin", "launchTwitterFlow:  --> ");
        // Both the context and the activity must pass ActivityStateUtils.isActive; otherwise
        // nothing is stored, shown or sent.
        if (!ActivityStateUtils.isActive(context) || !ActivityStateUtils.isActive(activity)) {
            return;
        }
        this.activity = activity;
        this.context = context;
        // A dialog from an earlier launch is dismissed first; being no longer showing, it is
        // re-shown with the wait message by the last branch below.
        hideProgressDialog();
        SocialChannelListFragment socialChannelListFragment2 = socialChannelListFragment;
        Activity activity2 = activity;
        Context context2 = context;
        AppLog.debug("TwitterLogin", "getRequestToken:  --> ");
        try {
            if (ActivityStateUtils.isActive(this.context) && ActivityStateUtils.isActive(activity)) {
                // No dialog yet builds a non-cancelable indeterminate spinner (style 0) and shows
                // it; a showing dialog only has its message reset; a hidden one gets the message
                // and is shown. Failures here are printed and do not stop the request.
                Dialog dialog = this.progressDialog;
                if (dialog == null) {
                    this.progressDialog = new ProgressDialog(activity, ProgressStyles.ObFileConverter_RoundedProgressDialog);
                    this.progressDialog.setMessage(this.activity.getString(StringIds.obsociallogin_please_wait));
                    this.progressDialog.setProgressStyle(0);
                    this.progressDialog.setIndeterminate(true);
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.show();
                } else if (dialog.isShowing()) {
                    this.progressDialog.setMessage(this.activity.getString(StringIds.obsociallogin_please_wait));
                } else if (!this.progressDialog.isShowing()) {
                    this.progressDialog.setMessage(this.activity.getString(StringIds.obsociallogin_please_wait));
                    this.progressDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        String consumerKey = activity.getString(StringIds.obsociallogin_twitter_consumer_key);
        String consumerSecret = activity.getString(StringIds.obsociallogin_twitter_consumer_secret);
        // A random UUID with its dashes removed gives a 32-character hex nonce, new on every
        // launch.
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        // OAuth timestamps are whole seconds, e.g. 12345678 ms becomes 12345.
        String timestamp = Long.valueOf(timeInMillis / 1000).toString();
        // Keys appear in alphabetical order because the signature base string must list parameters
        // sorted; the same values are repeated in the header below, so a change must be made in
        // both places.
        String parameterString = "oauth_consumer_key=" + consumerKey + "&oauth_nonce=" + nonce + "&oauth_signature_method=HMAC-SHA1&oauth_timestamp=" + timestamp + "&oauth_version=1.0";
        // Breaking out of this labelled block when signing fails skips the request and falls
        // through to the final line.
        requestToken:
        {
            if (parameterString != null && !parameterString.isEmpty()) {
                AppLog.info("TwitterLogin", "callRequestToken:  parameter_string --> " + parameterString);
                // The method, the encoded endpoint URL and the parameter string encoded as a whole
                // are joined by &, so the parameters' own = and & become %3D and %26.
                String signatureBaseString = "POST&" + ActivityStateUtils.urlEncode(ServerConfig.baseUrl() + "/oauth/request_token") + "&" + ActivityStateUtils.urlEncode(parameterString);
                if (signatureBaseString != null && !signatureBaseString.isEmpty()) {
                    AppLog.debug("TwitterLogin", "callRequestToken: signature_base_string --> " + signatureBaseString);
                    String signature;
                    try {
                        // The signing key is the consumer secret followed by & with nothing after
                        // it, since there is no token secret before a request token is issued.
                        signature = ActivityStateUtils.sign(signatureBaseString, consumerSecret + "&");
                        AppLog.debug("TwitterLogin", "callRequestToken: oauth_signature --> " + signature);
                        AppLog.debug("TwitterLogin", "callRequestToken: URLEncoder oauth_signature --> " + ActivityStateUtils.urlEncode(signature));
                    } catch (Throwable th) {
                        th.printStackTrace();
                        AppLog.debug("TwitterLogin", "getRequestToken: Error : 1 --> ");
                        break requestToken;
                    }
                    // Only the signature is URL-encoded inside the header; the key, timestamp and
                    // nonce are inserted as they are.
                    String authorizationHeader = "OAuth oauth_consumer_key=\"" + consumerKey + "\",oauth_signature_method=\"HMAC-SHA1\",oauth_timestamp=\"" + timestamp + "\",oauth_nonce=\"" + nonce + "\",oauth_version=\"1.0\",oauth_signature=\"" + ActivityStateUtils.urlEncode(signature) + "\"";
                    LayoutUtils.logWithTag("callRequestToken:authorization_header_string  --> ", authorizationHeader, "TwitterLogin");
                    if (authorizationHeader != null && !authorizationHeader.isEmpty()) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", authorizationHeader);
                        Request jsonObjectRequest1 = new JsonPostRequest2(ServerConfig.baseUrl() + "/oauth/request_token", headers, new TwitterAuthListener(this, activity2, socialChannelListFragment2), new TwitterTokenErrorListener(this));
                        if (ActivityStateUtils.isActive(context2)) {
                            jsonObjectRequest1.setShouldCache(false);
                            // 60 second timeout, one retry and Volley's default backoff; caching
                            // is off so each launch sends its own freshly signed request.
                            jsonObjectRequest1.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            TaggedHolder2.getInstance(context2).addRequest(jsonObjectRequest1);
                        } else {
                            AppLog.debug("TwitterLogin", "getRequestToken: Error : 3 --> ");
                        }
                    } else {
                        AppLog.debug("TwitterLogin", "getRequestToken: Error : 2 --> ");
                    }
                } else {
                    AppLog.debug("TwitterLogin", "getRequestToken: Error : 9 --> ");
                }
            } else {
                AppLog.debug("TwitterLogin", "getRequestToken: Error : 10 --> ");
            }
        }
        context2.getString(StringIds.obsociallogin_err_error_twitter);
    }
}
