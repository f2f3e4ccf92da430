/*
 * Runs a login flow inside a WebView: it loads an authentication URL taken from the launching
 * Intent, watches each navigation for a configured callback URL, and trades the oauth_token and
 * oauth_verifier found there for an access token through a Volley POST request. onCreate reads the
 * extras, finishes with RESULT_CANCELED if the URL is missing, configures the WebView and installs
 * a client that handles page completion, load errors and redirects. When the callback carries both
 * parameters, callAccessTokenAPI moves authStage on, shows the progress dialog and queues the
 * request, whose listeners are built with this activity. The progress dialog, the hasError flag
 * and the error view are shared between the page callbacks and the token request path.
 */
package com.talrono.obsociallogin.twitter.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.AccessTokenErrorListener;
import unnamed.AccessTokenListener;
import unnamed.AppActivity;
import unnamed.ServerConfig;
import unnamed.AppLog;
import unnamed.ActivityStateUtils;
import unnamed.ClickHandler3;
import unnamed.CustomViewChromeClient;
import unnamed.JsonPostRequest2;
import unnamed.LayoutIds;
import unnamed.LogHelper;
import unnamed.ProgressStyles;
import unnamed.StringIds;
import unnamed.TaggedHolder2;
import unnamed.TwitterAuthStage;
import unnamed.ViewIds;

public class ObSocialLoginTwitterLoginActivity extends AppActivity {

    private static final String TAG = "ObTwitterLoginActivity";

    public WebView webView;
    public ProgressDialog progressDialog;
    public String authenticationUrl;
    public RelativeLayout errorView;
    /**
     * Set to true on the first load error and not reset anywhere in this class, so after any error
     * onPageFinished stops hiding the error view.
     */
    public boolean hasError = false;
    public boolean isFromSocialSignIn;
    public boolean isFromChannelSignIn;

    public Gson gson;

    public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View customView;
    public static final int defaultValue = 0;

    /**
     * Starts at AUTHORIZATION while the user is on the provider's pages and becomes ACCESS_TOKEN
     * just before the token exchange request is built.
     */
    public TwitterAuthStage authStage = TwitterAuthStage.AUTHORIZATION;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.obsociallogin_activity_twitter_webview);

        webView = findViewById(ViewIds.webview);
        customViewContainer = findViewById(ViewIds.customViewContainer);
        errorView = findViewById(ViewIds.errorView);

        TextView labelError = findViewById(ViewIds.labelError);

        labelError.setText(getString(StringIds.obsociallogin_err_process_webView));

        if (getIntent() != null) {
            // Extra keys are matched exactly, including their trailing space, so the sender must
            // use identical strings.
            authenticationUrl = getIntent().getStringExtra("authentication_url ");
            isFromSocialSignIn = getIntent().getBooleanExtra("is_from_social_sign_in ", false);
            isFromChannelSignIn = getIntent().getBooleanExtra("is_from_channel_sign_in ", false);
        }

        // Returning right after finishWithError keeps the WebView from being configured or loaded
        // when there is nothing to load.
        if (authenticationUrl == null || authenticationUrl.isEmpty()) {
            finishWithError("Authentication URL getting null or Empty.");
            return;
        }

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus(View.FOCUS_DOWN);

        // Clearing history and the cache, including disk files, makes each login start from
        // freshly fetched pages.
        webView.clearHistory();
        webView.clearCache(true);

        // Force links and redirects to open in the WebView instead of in a browser
        WebViewClient webViewClient = new myWebViewClient();
        // This client is replaced by the anonymous one installed below, which is the client in
        // effect when the page loads.
        webView.setWebViewClient(webViewClient);

        CustomViewChromeClient customViewChromeClient = new CustomViewChromeClient(this, 1);
        webView.setWebChromeClient(customViewChromeClient);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        errorView.setOnClickListener(new ClickHandler3(this, 3));

        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    LogHelper.logConcat("Finished loading URL: ", url, TAG);
                    dismissProgressDialog();
                    // Only hides the error view while no error has been recorded, so a later
                    // successful page does not mask an earlier failure.
                    if (!hasError)
                        errorView.setVisibility(View.GONE);
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    AppLog.error(TAG, "Error: " + description);

                    dismissProgressDialog();
                    // Dismissing the dialog first keeps a spinner from staying over the error
                    // view.
                    hasError = true;
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogHelper.logConcat("shouldOverrideUrlLoading...", url, TAG);
                    // Prefix match on the callback URL: for callback +
                    // "?oauth_token=abc&oauth_verifier=xyz" both values are read and
                    // callAccessTokenAPI("abc", "xyz") runs; if either parameter is absent the
                    // activity ends with an error instead.
                    if (url != null && url.length() > 0 && url.startsWith(getString(StringIds.obsociallogin_twitter_redirect_url))) {
                        AppLog.debug(TAG, "");
                        Uri uri = Uri.parse(url);
                        String oauthTokenStr = uri.getQueryParameter("oauth_token");
                        String oauthVerifierStr = uri.getQueryParameter("oauth_verifier");
                        if (oauthTokenStr != null && oauthVerifierStr != null) {
                            AppLog.debug(TAG, "Auth token received oauth_token: " + oauthTokenStr);
                            AppLog.debug(TAG, "Auth token received oauth_verifier: " + oauthVerifierStr);
                            callAccessTokenAPI(oauthTokenStr, oauthVerifierStr);
                        } else {
                            AppLog.debug(TAG, "The user doesn't allow authorization.");
                            finishWithError("The user doesn't allow authorization.");
                        }
                    } else {
                        AppLog.debug(TAG, "Redirecting to: " + url);
                        // Any other URL is loaded in this same WebView, so the whole flow stays
                        // inside the activity.
                        view.loadUrl(url);
                    }
                    // Returning true for every URL means the WebView never loads the callback URL
                    // itself; all navigation goes through the branches above.
                    return true;
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (webView != null && authenticationUrl != null && !authenticationUrl.isEmpty()) {
            webView.loadUrl(authenticationUrl);
        }
    }

    @Override
    public final void onBackPressed() {
        // A non-null customView means content is shown in customViewContainer; back restores the
        // WebView, detaches that view and tells its callback it was hidden before clearing the
        // reference.
        if (customView != null) {
            // Hide the custom view.
            webView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
        } else {
            // No result is set on this path, so the caller gets Android's default RESULT_CANCELED
            // without the "error " extra.
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its extra processing while the screen is not
        // in the foreground; onResume undoes it.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Does nothing when errorMsg is null, so the activity only closes when a message is supplied.
     */
    public final void finishWithError(String errorMsg) {
        AppLog.debug(TAG, "setResultCanceled: " + " --> ");
        if (errorMsg != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("error ", errorMsg);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    private void callAccessTokenAPI(String oAuthToken, String oAuthVerifier) {
        AppLog.debug(TAG, "callAccessTokenAPI: " + " oauth_token" + " --> " + oAuthToken);
        AppLog.debug(TAG, "callAccessTokenAPI: " + " oauth_verifier" + " --> " + oAuthVerifier);
        authStage = TwitterAuthStage.ACCESS_TOKEN;
        showProgressDialog();

        AccessTokenListener twitterAccessTokenListener = new AccessTokenListener(this);
        AccessTokenErrorListener twitterAccessTokenErrorListener = new AccessTokenErrorListener(this);
        //to get Access Token
        String API_WITH_PARAMETERS = ServerConfig.baseUrl() + "/oauth/access_token" + "?" + "oauth_token=" + oAuthToken + "&oauth_verifier=" + oAuthVerifier;
        AppLog.debug(TAG, "callAccessTokenAPI: API_TO_CALL" + " --> " + API_WITH_PARAMETERS);

        // The body is null; the request carries its parameters only in the URL.
        JsonPostRequest2 jsonPostRequest2 = new JsonPostRequest2(API_WITH_PARAMETERS, null, twitterAccessTokenListener, twitterAccessTokenErrorListener);

        // If the activity is no longer valid, the dialog just shown is dismissed and the activity
        // finishes with an error rather than sending the request.
        if (ActivityStateUtils.isActivityValid(this)) {
            jsonPostRequest2.setShouldCache(false);
            // Caching is off so each exchange reaches the server; the policy sets a 60000 ms
            // timeout with one retry, so at most two attempts.
            jsonPostRequest2.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(this).addRequest(jsonPostRequest2);
        } else {
            dismissProgressDialog();
            finishWithError("Context getting null.");
        }
    }

    /**
     * Creates a single Gson on first use and returns the same instance afterwards.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }


    /**
     * Reuses one dialog: it is built and shown on first call, and later calls reset the message
     * and show it again if hidden. It cannot be cancelled by the user, so it stays until
     * dismissProgressDialog runs.
     */
    public final void showProgressDialog() {
        try {
            if (ActivityStateUtils.isActivityValid(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, ProgressStyles.ObFileConverter_RoundedProgressDialog);
                    progressDialog.setMessage(getString(StringIds.obsociallogin_please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(StringIds.obsociallogin_please_wait));
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(StringIds.obsociallogin_please_wait));
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, which lets page
        // callbacks call it on every load.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
