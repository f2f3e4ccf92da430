/*
 * Shows a survey page in a WebView inside a bottom sheet that opens fully expanded and cannot be
 * dragged, filling the device ID into the survey link. surveyConfig must be set before
 * onViewCreated runs, or nothing is loaded. onCreateView binds the views, and onViewCreated wires
 * the web clients, loads the link and attaches click handlers. The buttons, the back key, a
 * submitted form and a restore from saved state each go through closeSurvey, which notifies the
 * close listener, dismisses the sheet and releases the WebView. The Activity reference is held
 * only from attach until detach or destroy.
 */
package com.ui.survey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bg.socialcardmaker.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import unnamed.DeviceIdProvider;
import unnamed.Survey;
import unnamed.SurveyShowListener;

/**
 * Dialog fragment for displaying a survey in a WebView
 */
public class SurveyDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = SurveyDialogFragment.class.getSimpleName();

    public CoordinatorLayout mainLayout;
    public TextView selectText;
    public TextView cancelText;
    public TextView currentUrlText;
    public WebView webView;
    public ImageView closeButton;
    public TextView titleText;
    public ProgressBar progressBar;

    /**
     * Last URL seen by doUpdateVisitedHistory; it stays null until the first navigation.
     */
    public String currentUrl;

    public Activity activity;
    public Gson gson;
    public Survey surveyConfig;
    public DeviceIdProvider deviceIdProvider;
    /**
     * Notified first in closeSurvey, before dismissal; it may stay null.
     */
    public OnDialogCloseListener closeListener;
    /**
     * Receives each visited URL, and is cleared by releaseWebView, so it gets no calls after the
     * view is torn down.
     */
    public OnUrlChangeListener urlChangeListener;

    /**
     * Callback interface for dialog close events
     */
    public interface OnDialogCloseListener {
        void onDialogClose();
    }

    /**
     * Callback interface for URL change events
     */
    public interface OnUrlChangeListener {
        void onUrlChanged(String newUrl);
    }

    public void closeSurvey() {
        // The listener runs before the isAdded check, so it is notified even when the fragment is
        // no longer attached. dismissAllowingStateLoss allows closing after state has been saved.
        // Any exception is printed instead of thrown.
        try {
            if (closeListener != null) {
                closeListener.onDialogClose();
            }
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
            releaseWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the survey URL with mobile_udid parameter replaced
     * @return The complete survey URL
     */
    public final String buildSurveyUrl() {
        // Ensure device ID provider is initialized
        if (deviceIdProvider == null) {
            deviceIdProvider = new DeviceIdProvider(activity);
        }
        
        String deviceId = deviceIdProvider.getUDID();
        // surveyConfig must be non-null here; both callers check it, and a non-empty link, first.
        String baseLink = surveyConfig.getSurvey_link();
        
        // Every occurrence of the literal mobile_udid is replaced; for example, a link ending
        // ?id=mobile_udid with ID abc123 becomes ?id=abc123. A null or empty ID leaves the
        // placeholder in the link.
        if (baseLink != null && !baseLink.isEmpty() && baseLink.contains("mobile_udid")) {
            if (deviceId != null && !deviceId.isEmpty()) {
                return baseLink.replace("mobile_udid", deviceId);
            }
        }
        
        // If no placeholder or empty device ID, return the original link
        return baseLink;
    }

    /**
     * Destroys the WebView and clears the URL listener and progress bar references
     */
    public final void releaseWebView() {
        // Each field is nulled after use, so a second call, as when closeSurvey and onDestroyView
        // both run, does nothing.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        
        if (urlChangeListener != null) {
            urlChangeListener = null;
        }
        
        // Nulling the bar makes the page callbacks, which check it for null, stop touching it.
        if (progressBar != null) {
            progressBar = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // All three controls close the survey; txtSelect is hidden in onCreateView but is still
        // wired to this handler.
        if (viewId == R.id.btnClose || viewId == R.id.txtCancel || viewId == R.id.txtSelect) {
            closeSurvey();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated from saved state is closed at once instead of being shown again.
        if (savedInstanceState != null) {
            closeSurvey();
        }
        // onAttach has already set activity, since it runs before onCreate; buildSurveyUrl also
        // creates the provider lazily if it is still missing.
        if (deviceIdProvider == null) {
            deviceIdProvider = new DeviceIdProvider(activity);
        }
        if (gson == null) {
            gson = new Gson();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Outside touches and dragging are both disabled and the sheet opens expanded, which
        // leaves the close controls and the back key as the ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setOnShowListener(new SurveyShowListener(this));
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back so the default dialog cancel does not run as well
                // as closeSurvey; all other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeSurvey();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.bottom_sheet_survey, viewGroup, false);
        mainLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayout);
        selectText = (TextView) view.findViewById(R.id.txtSelect);
        // The select button starts hidden, and nothing in this class shows it again.
        selectText.setVisibility(View.GONE);
        cancelText = (TextView) view.findViewById(R.id.txtCancel);
        currentUrlText = (TextView) view.findViewById(R.id.txtCurrentUrl);
        webView = (WebView) view.findViewById(R.id.webView);
        closeButton = (ImageView) view.findViewById(R.id.btnClose);
        titleText = (TextView) view.findViewById(R.id.surveyTitle);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed together with the view hierarchy it belongs to.
        releaseWebView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here keeps a detached fragment from holding on to the Activity.
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (webView != null && webView.getSettings() != null) {
            // JavaScript is enabled before any page is loaded; the load happens further down in
            // this method.
            webView.getSettings().setJavaScriptEnabled(true);
        }

        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                    // Returning false lets the WebView load every link itself, keeping navigation
                    // inside the sheet.
                    return false;
                }

                @Override
                public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                    super.doUpdateVisitedHistory(webView, url, isReload);
                    String tag = SurveyDialogFragment.TAG;
                    // A visited URL containing privacy, terms or reportabuse triggers a reload of
                    // the survey link, which sends the user back to the survey. The three branches
                    // differ only in the word they match.
                    if (url.contains("privacy")) {
                        if (!(SurveyDialogFragment.this.surveyConfig == null || SurveyDialogFragment.this.webView == null || SurveyDialogFragment.this.surveyConfig.getSurvey_link() == null)) {
                            if (!SurveyDialogFragment.this.surveyConfig.getSurvey_link().isEmpty()) {
                                SurveyDialogFragment.this.webView.loadUrl(buildSurveyUrl());
                            }
                        }
                    } else if (url.contains("terms")) {
                        if (!(SurveyDialogFragment.this.surveyConfig == null || SurveyDialogFragment.this.webView == null || SurveyDialogFragment.this.surveyConfig.getSurvey_link() == null)) {
                            if (!SurveyDialogFragment.this.surveyConfig.getSurvey_link().isEmpty()) {
                                SurveyDialogFragment.this.webView.loadUrl(buildSurveyUrl());
                            }
                        }
                    } else if (url.contains("reportabuse")) {
                        if (!(SurveyDialogFragment.this.surveyConfig == null || SurveyDialogFragment.this.webView == null || SurveyDialogFragment.this.surveyConfig.getSurvey_link() == null)) {
                            if (!SurveyDialogFragment.this.surveyConfig.getSurvey_link().isEmpty()) {
                                SurveyDialogFragment.this.webView.loadUrl(buildSurveyUrl());
                            }
                        }
                    }
                    // These updates also run for a matched URL, after the survey reload has been
                    // requested.
                    SurveyDialogFragment.this.currentUrl = url;
                    if (SurveyDialogFragment.this.currentUrlText != null) {
                        SurveyDialogFragment.this.currentUrlText.setText(url);
                    }
                    if (SurveyDialogFragment.this.urlChangeListener != null) {
                        SurveyDialogFragment.this.urlChangeListener.onUrlChanged(SurveyDialogFragment.this.currentUrl);
                    }
                    // A URL containing formResponse marks a submitted form, and the sheet closes
                    // only after the label and the listener have received that URL.
                    if (url.contains("formResponse")) {
                        SurveyDialogFragment.this.closeSurvey();
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    // The bar is visible from page start until page finish, and onProgressChanged
                    // fills it in between; the null checks cover the case where releaseWebView has
                    // cleared it.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }
            });
            // When surveyConfig is null or the link is empty, nothing loads; when the title is
            // null or empty, titleText keeps its layout text.
            if (surveyConfig != null) {
                if (webView != null &&
                        surveyConfig.getSurvey_link() != null &&
                        !surveyConfig.getSurvey_link().isEmpty()) {
                    webView.loadUrl(buildSurveyUrl());
                }
                if (titleText != null &&
                        surveyConfig.getSurvey_title() != null && 
                        !surveyConfig.getSurvey_title().isEmpty()) {
                    titleText.setText(surveyConfig.getSurvey_title());
                }
            }
        }
        // All three click targets route to onClick on this fragment, and they are attached only
        // after the WebView setup.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (cancelText != null) {
            cancelText.setOnClickListener(this);
        }
        if (selectText != null) {
            selectText.setOnClickListener(this);
        }
    }
}
