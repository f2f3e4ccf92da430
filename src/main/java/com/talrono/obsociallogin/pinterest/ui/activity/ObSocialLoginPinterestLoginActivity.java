/*
 * Runs a Pinterest OAuth authorization-code sign-in inside a WebView. onCreate makes a fresh
 * random state token, builds the authorization URL with it and loads it. The WebViewClient
 * intercepts URLs under the configured redirect URL, requires both code and state, and compares
 * the state to the token. On a match, callAccessTokenAPI posts the code to the token endpoint with
 * Basic client credentials through TaggedHolder2. Other URLs load in the same WebView, and denial,
 * state mismatch or an inactive activity end it through finishWithError.
 */
package com.talrono.obsociallogin.pinterest.ui.activity;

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

import java.util.HashMap;
import java.util.UUID;

import unnamed.ActivityStateUtils;
import unnamed.AppActivity;
import unnamed.AppLog;
import unnamed.AuthTokenType;
import unnamed.ClickHandler3;
import unnamed.CustomViewChromeClient;
import unnamed.LayoutIds;
import unnamed.LogHelper;
import unnamed.PinterestTokenRequest;
import unnamed.PinterestUserDetailsListener;
import unnamed.ProgressStyles;
import unnamed.StringIds;
import unnamed.TaggedHolder2;
import unnamed.TokenErrorListener;
import unnamed.ViewIds;

public class ObSocialLoginPinterestLoginActivity extends AppActivity {

    public static final int resultCanceled = Activity.RESULT_CANCELED;
    public WebView webView;
    public FrameLayout customViewContainer;
    public RelativeLayout errorView;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ProgressDialog progressDialog;
    /**
     * Set by onReceivedError; after that, onPageFinished no longer hides errorView.
     */
    public boolean errorShown = false;
    public Gson gson;
    /**
     * Empty until onCreate replaces it; the redirect's state parameter is compared against it.
     */
    public String stateToken = "";
    /**
     * Starts at AUTHORIZATION and moves to ACCESS_TOKEN when callAccessTokenAPI begins the token
     * exchange.
     */
    public AuthTokenType authStep = AuthTokenType.AUTHORIZATION;
    public String authUrl = "";

    /**
     * A null error leaves the activity open; otherwise it finishes as cancelled with the text
     * under the key "error " (with a trailing space), which readers of the result must match
     * exactly.
     */
    public final void finishWithError(String error) {
        AppLog.info("ObSocialLoginPinterestLoginActivity", "setResultCanceled:  --> ");
        if (error != null) {
            Intent iii = new Intent();
            iii.putExtra("error ", error);
            setResult(resultCanceled, iii);
            finish();
        }
    }

    /**
     * Creates the dialog on first use and reuses it after; nothing happens unless
     * ActivityStateUtils.isActive passes, and any Throwable is printed and swallowed.
     */
    public final void showProgressDialog() {
        try {
            if (ActivityStateUtils.isActive(this)) {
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

    @Override
    public final void onBackPressed() {
        // A back press first closes a showing full-screen custom view and restores the WebView;
        // only when none is showing does it finish the activity, without an error extra.
        if (customView != null) {
            webView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.obsociallogin_activity_twitter_webview);
        webView = findViewById(ViewIds.webview);
        customViewContainer = findViewById(ViewIds.customViewContainer);
        errorView = findViewById(ViewIds.errorView);
        TextView labelError = findViewById(ViewIds.labelError);
        labelError.setText(getString(StringIds.obsociallogin_err_process_webView));

        AppLog.info("ObSocialLoginPinterestLoginActivity", "createAuthWebUrl:  --> ");
        // A fresh token is made on each onCreate, so a recreated activity expects a new state.
        stateToken = UUID.randomUUID().toString();
        // A UUID string is 36 characters including four dashes; removing them leaves 32 lowercase
        // hex digits.
        stateToken = stateToken.replaceAll("-", "");
        // Scopes are comma-separated, and every value is concatenated into the URL as is.
        authUrl = "https://www.pinterest.com/oauth/?client_id=" + getString(StringIds.obsociallogin_pintererst_client_id) +
                "&redirect_uri=" + getString(StringIds.obsociallogin_pintererst_redirect_url) + "&response_type=code" +
                "&scope=user_accounts:read,pins:read,boards:read,boards:write,pins:write&state=" + stateToken;
        AppLog.info("ObSocialLoginPinterestLoginActivity", "createAuthWebUrl: AuthUrl --> " + authUrl);

        showProgressDialog();

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.clearHistory();
        webView.clearCache(true);

        // This client is replaced by the anonymous one set inside the try below.
        WebViewClient webViewClient = new myWebViewClient();
        webView.setWebViewClient(webViewClient);
        CustomViewChromeClient chromeViewClient = new CustomViewChromeClient(this, 0);
        webView.setWebChromeClient(chromeViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        errorView.setOnClickListener(new ClickHandler3(this, 2));
        try {
            // Only installing the client is inside the try; the page load happens after it, so a
            // failure here is printed and the load still runs.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    LogHelper.logValue("Finished loading URL: ", url, "ObSocialLoginPinterestLoginActivity");
                    dismissProgressDialog();
                    if (!errorShown) {
                        errorView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            final String description,
                                            final String failingUrl) {
                    AppLog.error("ObSocialLoginPinterestLoginActivity", "Error: " + description);
                    dismissProgressDialog();
                    errorShown = true;
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogHelper.logValue("shouldOverrideUrlLoading...", url, "ObSocialLoginPinterestLoginActivity");
                    // Only non-empty URLs under the configured redirect address are handled as the
                    // OAuth callback; all others fall to the else branch.
                    if (url != null && url.length() > 0 && url.startsWith(getString(StringIds.obsociallogin_pintererst_redirect_url))) {
                        AppLog.info("ObSocialLoginPinterestLoginActivity", "");
                        Uri uri = Uri.parse(url);
                        String code = uri.getQueryParameter("code");
                        String redirectUrlState = uri.getQueryParameter("state");
                        // A redirect without a code or without a state is treated as the user
                        // refusing access.
                        if (code == null || redirectUrlState == null) {
                            AppLog.info("ObSocialLoginPinterestLoginActivity", "The user doesn't allow authorization.");
                            finishWithError("The user doesn't allow authorization.");
                            return true;
                        } else if (!redirectUrlState.equalsIgnoreCase(stateToken)) {
                            AppLog.info("ObSocialLoginPinterestLoginActivity", "Redirect URL wrong");
                            finishWithError("Wrong redirect URL state found.");
                            return true;
                        } else {
                            AppLog.info("ObSocialLoginPinterestLoginActivity", "Auth token received code: " + code);
                            AppLog.info("ObSocialLoginPinterestLoginActivity", "Auth token received state: " + redirectUrlState);
                            // Every branch returns true, so the redirect URL itself is never
                            // loaded in the WebView.
                            callAccessTokenAPI(code);
                            return true;
                        }
                    } else {
                        AppLog.info("ObSocialLoginPinterestLoginActivity", "Redirecting to: " + url);
                        view.loadUrl(url);
                        return true;
                    }
                }

            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The load is skipped if authUrl is empty.
        if (webView != null && authUrl != null && !authUrl.isEmpty()) {
            webView.loadUrl(authUrl);
        }
    }

    /**
     * Moves authStep to ACCESS_TOKEN, reopens the dialog, then builds the token request. The
     * Authorization header is "Basic " plus "clientId:clientSecret" passed through
     * ActivityStateUtils.getBase64EncodedString. The form body sends grant_type, the code and the
     * same redirect URL used in the authorization URL, since OAuth requires the two redirect
     * values to match.
     */
    private void callAccessTokenAPI(String authCode) {
        AppLog.info("ObSocialLoginPinterestLoginActivity", "callAccessTokenAPI:  code --> " + authCode);
        authStep = AuthTokenType.ACCESS_TOKEN;
        showProgressDialog();

        //encoded format: CLIENT_ID:CLIENT_SECRET_KEY
        String AUTHORIZATIONValue = getString(StringIds.obsociallogin_pintererst_client_id) + ":" + getString(StringIds.obsociallogin_pintererst_client_secret_key);
        String accessToken = ActivityStateUtils.getBase64EncodedString(AUTHORIZATIONValue);

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", "Basic " + accessToken);
        header.put("Content-Type", "application/x-www-form-urlencoded");

        HashMap<String, String> bodyParam = new HashMap<>();
        bodyParam.put("grant_type", "authorization_code");
        bodyParam.put("code", authCode);
        bodyParam.put("redirect_uri", getString(StringIds.obsociallogin_pintererst_redirect_url));

        String API_TO_CALL = "https://api.pinterest.com/v5/oauth/token";
        AppLog.error("ObSocialLoginPinterestLoginActivity", "API_TO_CALL: " + API_TO_CALL + "\nHeader:" + header.keySet() + "\nbodyParam:" + bodyParam);

        PinterestTokenRequest mAuthTokenRequest;
        mAuthTokenRequest = new PinterestTokenRequest(header, bodyParam, new PinterestUserDetailsListener(this), new TokenErrorListener(this));
        // The request is queued only while the activity is still active; otherwise the dialog
        // closes and the activity finishes with "Context getting null.".
        if (ActivityStateUtils.isActive(this)) {
            mAuthTokenRequest.setShouldCache(false);
            // Starts with a 60000 ms timeout and uses Volley's default retry count and backoff
            // multiplier, with caching off so no stored response is reused.
            mAuthTokenRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(this)
                    .addRequest(mAuthTokenRequest);
        } else {
            dismissProgressDialog();
            finishWithError("Context getting null.");
        }
    }

    /**
     * Defers every URL decision to the default WebViewClient behaviour.
     */
    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the WebView's own processing along with the activity; onResume restarts it.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }
}
