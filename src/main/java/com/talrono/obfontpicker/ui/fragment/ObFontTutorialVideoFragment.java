/*
 * Plays a fixed tutorial video page in a WebView, showing a progress indicator until the page
 * loads and a tappable error panel that retries after a failure. onCreateView binds the views,
 * onViewCreated installs the WebViewClient and starts the load, and onDestroyView destroys the
 * WebView. The isShowErrorWiew flag is shared by the client callbacks and the retry listener.
 * Unlike the keyboard help screens, this one reports errors to no callback and sets its toolbar
 * title only on resume.
 */
package com.talrono.obfontpicker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrono.obfontpicker.R;
import com.talrono.obfontpicker.util.ObFontLogger;

public class ObFontTutorialVideoFragment extends BaseFragment {
    /**
     * Exists only between onCreateView and onDestroyView; onDestroyView destroys it and sets it to
     * null.
     */
    private WebView webView;
    private RelativeLayout errorView;
    private String TAG = "TutorialVideoFragment";
    /**
     * Set by a failed load and cleared by a retry tap; while it is set, onPageFinished keeps the
     * error panel visible.
     */
    private boolean isShowErrorWiew = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ob_font_tutorial_video_fragment, container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        TextView labelError = (TextView) view.findViewById(R.id.labelError);
        // The panel always shows this fixed text, whatever error occurred.
        labelError.setText(getString(R.string.ob_font_err_process_webView));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObFontLogger.log(TAG, "onDestroy: ");
        // TAG is cleared here and in onDetach; the check makes the later clear harmless.
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObFontLogger.log(TAG, "onDestroyView: ");
        // Drops the error panel and tears down the WebView so the fragment holds no views from the
        // destroyed hierarchy.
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
        // Keeps the WebView's processing paused while the fragment is paused.
        webView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The title is set only here, by resource id, so it appears on each resume.
        setToolbarTitle(R.string.ob_font_tutorial_video);
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The indicator remains until onPageFinished hides it.
        showProgressBarWithoutHide();
        errorView.setOnClickListener(v -> {
            // Resetting the flag lets a successful retry hide the panel once the page finishes.
            isShowErrorWiew = false;
            showProgressBarWithoutHide();
            webView.loadUrl("https://www.youtube.com/watch?v=a8ShdflDmIc");
        });

        try {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    ObFontLogger.log(TAG, "Finished loading URL: " + url);
                    // An earlier error keeps the panel shown; the null check covers a callback
                    // after onDestroyView.
                    if (!isShowErrorWiew && errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    hideProgressBar();

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    ObFontLogger.log(TAG, "Error: " + description);

                    // Every load error just reveals the panel; nothing is reported outside the
                    // fragment.
                    isShowErrorWiew = true;
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    ObFontLogger.log(TAG, "Processing webview url click...");
                    // Links stay inside this WebView; returning true tells WebView the navigation
                    // is handled here.
                    view.loadUrl(url);
                    return true;
                }
            });

            String tutorialVideo = "https://www.youtube.com/watch?v=a8ShdflDmIc";
            webView.loadUrl(tutorialVideo);
        } catch (Throwable e) {
            // Any failure during client setup or the first load is printed and swallowed.
            e.printStackTrace();
        }

    }
}
