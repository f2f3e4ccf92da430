/*
 * Runs a LinkedIn OAuth authorization-code sign-in inside a WebView. onCreate builds the
 * authorization URL around the state token held by StateTokenStore and loads it. The WebViewClient
 * then watches each navigation until one starts with the configured redirect URL. That redirect
 * must carry the same state and a code parameter; the code goes to callGetLinkedInAccessToken,
 * which queues a LinkedInTokenRequest on a lazily created Volley queue that onDestroy stops.
 * Failures on these paths end the activity through finishWithError, and a progress dialog covers
 * loading until a page finishes or fails.
 */
package com.talrono.obsociallogin.linkedin.ui.activity;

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
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import unnamed.AccessTokenListener;
import unnamed.ActivityStateUtils;
import unnamed.AppActivity;
import unnamed.AppLog;
import unnamed.ClickHandler3;
import unnamed.CustomViewChromeClient;
import unnamed.LayoutIds;
import unnamed.LinkedInLoginErrorListener;
import unnamed.LinkedInTokenRequest;
import unnamed.LogHelper;
import unnamed.ProgressStyles;
import unnamed.ServerConfig;
import unnamed.StateTokenStore;
import unnamed.StringIds;
import unnamed.ViewIds;

public class ObSocialLogin_LinkedInLoginActivity extends AppActivity {

    /**
     * Result code every finishWithError call reports; it equals Activity.RESULT_CANCELED.
     */
    public static final int resultCanceled = Activity.RESULT_CANCELED;
    public WebView webView;
    public FrameLayout customViewContainer;
    public RelativeLayout errorView;
    /**
     * Non-null while a full-screen custom view sits in customViewContainer; onBackPressed uses it
     * to choose between hiding that view and finishing.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ProgressDialog progressDialog;
    public String authUrl;
    public String redirectUrl;
    /**
     * Set by onReceivedError; after that, onPageFinished no longer hides errorView.
     */
    public boolean errorShown = false;
    public Gson gson;
    /**
     * Created on the first token call and reused; onDestroy stops it and sets it back to null.
     */
    private RequestQueue requestQueue;

    /**
     * Ends the activity as cancelled, with the error text in the "LOGIN_FAILED" extra of the
     * result Intent, so the starting activity can read why sign-in failed.
     */
    public final void finishWithError(String error) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("LOGIN_FAILED", error);
        setResult(resultCanceled, returnIntent);
        finish();
    }

    /**
     * Builds the dialog once and reuses it: the first call creates a non-cancelable indeterminate
     * spinner and shows it, and later calls reset the message and re-show it if hidden. Nothing
     * happens unless ActivityStateUtils.isActive passes, and any Throwable is printed and
     * swallowed, so dialog trouble never stops the login flow.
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
        // A back press first closes a showing custom view, restoring the WebView and calling
        // onCustomViewHidden; only when none is showing does it finish, and then without the
        // "LOGIN_FAILED" extra.
        if (customView != null) {
            webView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customViewCallback.onCustomViewHidden();
            // Clearing the reference makes the next back press finish the activity.
            customView = null;
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.obsociallogin_activity_linkedin_webview);
        redirectUrl = getString(StringIds.obsociallogin_linkedin_redirect_url);

        webView = findViewById(ViewIds.webview);
        customViewContainer = findViewById(ViewIds.customViewContainer);
        errorView = findViewById(ViewIds.errorView);
        TextView labelError = findViewById(ViewIds.labelError);
        labelError.setText(getString(StringIds.obsociallogin_err_process_webView));

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus(View.FOCUS_DOWN);
        // History and the whole cache, disk files included, are cleared, so the authorization page
        // is fetched fresh.
        webView.clearHistory();
        webView.clearCache(true);

        // This client is replaced by the anonymous one set inside the try below; only that later
        // client receives the page events.
        WebViewClient webViewClient = new myWebViewClient();
        webView.setWebViewClient(webViewClient);
        CustomViewChromeClient chromeViewClient = new CustomViewChromeClient(this, 2);
        webView.setWebChromeClient(chromeViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        // Shown before the URL is built and loaded; onPageFinished or onReceivedError dismisses
        // it.
        showProgressDialog();
        authUrl = getAuthorizationUrl();
        AppLog.info("ObLinkedInLoginActivity", "Loading Auth Url: " + authUrl);

        errorView.setOnClickListener(new ClickHandler3(this, 4));

        try {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    LogHelper.logValue("Finished loading URL: ", url, "ObLinkedInLoginActivity");
                    if (!errorShown) {
                        errorView.setVisibility(View.GONE);
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            final String description,
                                            final String failingUrl) {
                    // Any load error ends sign-in at once: errorView is shown, the dialog closed,
                    // and the WebView's description becomes the "LOGIN_FAILED" text.
                    AppLog.error("ObLinkedInLoginActivity", "Error: " + description);
                    errorShown = true;
                    errorView.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                    finishWithError(description);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogHelper.logValue("Processing webview url click...", url, "ObLinkedInLoginActivity");

                    // A URL under the redirect address ends the flow and is handled here, not
                    // loaded. For "<redirect>?code=C&state=S", S is checked against the stored
                    // token and C is passed to the token request.
                    if (url.startsWith(getString(StringIds.obsociallogin_linkedin_redirect_url))) {

                        AppLog.info("ObLinkedInLoginActivity", "");
                        Uri uri = Uri.parse(url);

                        String stateToken = uri.getQueryParameter("state");
                        LogHelper.logValue("shouldOverrideUrlLoading: stateToken --> ", stateToken, "ObLinkedInLoginActivity");

                        // The state must exactly equal the token getAuthorizationUrl put into the
                        // URL; a missing or different value finishes with an error before the code
                        // is even read.
                        if (stateToken == null || !stateToken.equals(StateTokenStore.getInstance().stateToken)) {
                            AppLog.error("ObLinkedInLoginActivity", "State token doesn't match");
                            finishWithError("StateToken not match or Null.");
                            // Returning false hands the URL back to the WebView, but the activity
                            // is already finishing.
                            return false;
                        }

                        //If the user doesn't allow authorization to your application, the authorizationToken Parameter won't be returned.
                        String authorizationToken = uri.getQueryParameter("code");
                        if (authorizationToken == null) {
                            AppLog.info("ObLinkedInLoginActivity", "The user doesn't allow authorization.");
                            finishWithError("authorizationToken Null.");
                            return false;
                        }
                        AppLog.info("ObLinkedInLoginActivity", "Auth token received: " + authorizationToken);

                        // The token exchange runs asynchronously through Volley; returning true
                        // below keeps the WebView from loading the redirect URL.
                        callGetLinkedInAccessToken(authorizationToken);

                    } else {
                        AppLog.info("ObLinkedInLoginActivity", "Redirecting to: " + url);
                        // Every other URL is loaded explicitly in the same WebView, so the whole
                        // LinkedIn flow stays inside this activity.
                        view.loadUrl(url);
                    }
                    return true;
                }

            });
            // Any Throwable while installing the client or loading the page closes the dialog and
            // finishes with "WebView Load :" followed by the exception message.
            webView.loadUrl(authUrl);

        } catch (Throwable e) {
            e.printStackTrace();
            dismissProgressDialog();
            finishWithError("WebView Load : \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Rejects an empty code, then builds the request with this activity, both listeners and the
     * code. The retry policy starts at 60000 ms with Volley's default retry count and backoff
     * multiplier; with those defaults (one retry, multiplier 1), a timed-out first try at 60 s is
     * retried once with a 120 s timeout.
     */
    private void callGetLinkedInAccessToken(String authorizationToken) {
        AppLog.info("ObLinkedInLoginActivity", "callGetLinkedInAccessToken:  --> ");
        if (authorizationToken.isEmpty()) {
            finishWithError("authorizationToken getting null.");
            return;
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;
        LinkedInTokenRequest linkedInTokenRequest = new LinkedInTokenRequest(this, new AccessTokenListener(this), new LinkedInLoginErrorListener(this), authorizationToken);
        linkedInTokenRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        linkedInTokenRequest.setShouldCache(false); //here your request will not be cached, otherwise cached data will used
        queue.add(linkedInTokenRequest);
    }

    /**
     * Builds the authorization URL from ServerConfig.baseUrl(), the client id, the shared state
     * token, the redirect URL and the scope list. The state here must be the same token that
     * shouldOverrideUrlLoading compares against later.
     */
    private String getAuthorizationUrl() {
        final StringBuilder url = new StringBuilder();
        url.append(ServerConfig.baseUrl() + "/oauth/v2/authorization?response_type=code");
        final String clientId = getResources().getString(StringIds.obsociallogin_linkedin_client_id);
        final String redirectUrl = getString(StringIds.obsociallogin_linkedin_redirect_url);
        final String state = StateTokenStore.getInstance().stateToken;
        url.append("&client_id=").append(clientId).append("&state=").append(state).append("&redirect_uri=").append(redirectUrl);
        url.append("&scope=r_basicprofile");
        // "%20" is an encoded space, so the scope parameter lists five scopes: r_basicprofile,
        // w_member_social, rw_organization_admin, r_organization_social and w_organization_social.
        url.append("%20w_member_social%20rw_organization_admin%20r_organization_social%20w_organization_social");
        final String out = url.toString();
        LogHelper.logValue("getAuthorizationUrl: Url --> ", out, "ObLinkedInLoginActivity");
        return out;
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
     * Does nothing when the dialog was never created or is already hidden, so it can be called
     * from every page or error callback.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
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

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers and drops the reference; a later token call would create a
        // fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

}
