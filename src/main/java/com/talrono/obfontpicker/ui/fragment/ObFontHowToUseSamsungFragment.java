/*
 * Loads one fixed external help page into a WebView for this screen, using the same shared
 * keyboard-help layout. The fragment shows a progress indicator until the page finishes and shows
 * a retry panel when a load fails. onCreateView binds the views and the optional ObFontCallbacks,
 * and onViewCreated installs a WebViewClient and starts the load. The client and the panel's click
 * listener coordinate through isShowErrorWiew, so a page-finished event after an error does not
 * hide the panel. onDestroyView destroys the WebView and releases both view references.
 */
package com.talrono.obfontpicker.ui.fragment;

import unnamed.ObFontCallbacks;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrono.obfontpicker.ObFontPicker;
import com.talrono.obfontpicker.R;
import com.talrono.obfontpicker.util.ObFontLogger;

public class ObFontHowToUseSamsungFragment extends BaseFragment {
    private WebView webView;
    /**
     * Hidden on a successful load, shown on error, and reloads the page when tapped.
     */
    private RelativeLayout errorView;
    private String TAG = "ObFontHowToUseSamsungFragment";
    /**
     * Set by onReceivedError and cleared by a retry tap; it decides whether onPageFinished may
     * hide the error panel.
     */
    private boolean isShowErrorWiew = false;
    private ObFontCallbacks obFontCallbacks;
    private boolean isPurchase = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume sets this title again, so it is restored whenever the fragment resumes.
        setToolbarTitle(getString(R.string.ob_font_samsung_keybord));
        isPurchase = ObFontPicker.getInstance().isPurchased();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ob_font_how_to_use_keyboard_fragment, container, false);

        webView = (WebView) view.findViewById(R.id.webview);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        TextView labelError = (TextView) view.findViewById(R.id.labelError);
        // The same error text is used for every load failure; the error code appears only in the
        // log.
        labelError.setText(getString(R.string.ob_font_err_process_webView));
        obFontCallbacks = ObFontPicker.getInstance().getObFontCallbacks();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObFontLogger.log(TAG, "onDestroy: ");
        // Shared with onDetach: whichever of the two runs first clears TAG, and the other finds it
        // already null.
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObFontLogger.log(TAG, "onDestroyView: ");
        // The WebView's children are removed before destroy; nulling both fields keeps the
        // fragment from holding the discarded view tree.
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ObFontLogger.log(TAG, "onDetach: ");
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the WebView's pause state in step with the fragment lifecycle.
        webView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.ob_font_samsung_keybord));
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Shown before the first load and again on each retry; only onPageFinished hides it.
        showProgressBarWithoutHide();
        errorView.setOnClickListener(v -> {
            // Resets the error state so that if the reload succeeds, onPageFinished hides the
            // panel.
            isShowErrorWiew = false;
            showProgressBarWithoutHide();
            webView.loadUrl("https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
        });

        try {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    ObFontLogger.log(TAG, "Finished loading URL: " + url);
                    // After an error the flag is still true, so the panel stays visible; errorView
                    // is null once the view has been destroyed.
                    if (!isShowErrorWiew && errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    hideProgressBar();

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    ObFontLogger.log(TAG, "errorCode: " + errorCode);
                    ObFontLogger.log(TAG, "Error: " + description);
                    ObFontLogger.log(TAG, "failingUrl: " + failingUrl);

                    isShowErrorWiew = true;
                    errorView.setVisibility(View.VISIBLE);
                    // Lost-connection failures are shown to the user but not reported; any other
                    // description goes to the callbacks when they are registered.
                    if (!description.contains("ERR_INTERNET_DISCONNECTED")) {
                        ObFontLogger.log(TAG, "onReceivedError: IF ");
                        if (obFontCallbacks != null) {
                            obFontCallbacks.onWebError(errorCode, description, failingUrl);
                        }
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    ObFontLogger.log(TAG, "Processing webview url click...");
                    // Keeps navigation inside this WebView; returning true means WebView does not
                    // handle the link itself.
                    view.loadUrl(url);
                    return true;
                }
            });

            String samsung = "https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/";
            webView.loadUrl(samsung);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
