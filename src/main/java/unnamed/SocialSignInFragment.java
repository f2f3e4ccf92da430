/*
 * Bottom-sheet fragment that offers Google, Facebook and Twitter sign-in buttons, starts the
 * chosen provider's flow and relays the outcome to a ProgressAware listener. onAttach registers
 * the fragment as the shared helper's loginListener, so provider results come back through
 * onSignInFailed, processSignInResponse or onActivityResult. processSignInResponse checks the
 * payload and passes it to AccountManager with this fragment as ApiStatusListener, whose
 * userSignInStatus callback closes the sheet and routes the server status to the listener. A click
 * stores provider code 1, 2 or 3 in shared preferences, and userSignInStatus reads that code back
 * to choose what to report. Progress bars and button states are changed through runOnUiThread, and
 * only while the activity is alive and the fragment is added.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bg.socialcardmaker.R;
import com.facebook.login.LoginManager;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

import java.net.ConnectException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocialSignInFragment extends BaseBottomSheetFragment implements View.OnClickListener, ApiStatusListener {

    /**
     * Base value: the listener always receives DEFAULT_VALUE - 1, i.e. -1, as the "no special
     * source" code, while signInWithSocial receives DEFAULT_VALUE itself.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Single background thread shared by all instances; Credential Manager delivers sign-in and
     * sign-out callbacks on it rather than on the UI thread, so UI changes they trigger have to be
     * posted back with runOnUiThread.
     */
    private static final ExecutorService googleSignInExecutor = Executors.newSingleThreadExecutor();
    public View rootView;
    public ImageView closeButton;
    public ImageView infoButton;
    public RelativeLayout googleLayout;
    public RelativeLayout facebookLayout;
    public RelativeLayout twitterLayout;

    /**
     * Elapsed-realtime stamp of the last accepted click, used by onClick to drop any click that
     * comes within 500 ms of it.
     */
    public long lastClickTime = 0;
    public ProgressBar googleProgressBar;
    public ProgressBar facebookProgressBar;
    public ProgressBar twitterProgressBar;
    public Activity activity;
    /**
     * Receives the final outcome. It may be null, so every call on it is guarded, and nothing in
     * this class assigns it.
     */
    public ProgressAware listener;
    public View googleSignInView;
    public View facebookSignInView;
    public View twitterSignInView;
    /**
     * Caller-chosen context code, -1 by default. A value of 1 picks the page-permission Facebook
     * login and lets a Facebook success report 1. A value of 4 picks the alternate Twitter launch
     * and lets a Twitter success report 4.
     */
    public int signInFrom = -1;
    /**
     * Analytics parameters: source and screen go unchanged into every event, while loginMethod is
     * set by each provider click and set to null on close or info.
     */
    public String loginSource = "";
    public String loginScreen = "";
    public String loginMethod = "";
    public View bottomAnchorView;
    public CoordinatorLayout coordinatorRoot;

    public SocialSignInFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle so getArguments() is non-null; no argument is read anywhere in this
     * class.
     */
    public static SocialSignInFragment newInstance() {
        Bundle args = new Bundle();
        SocialSignInFragment fragment = new SocialSignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }

        // An unusable activity dismisses the sheet, tells the listener to close, and skips all
        // provider setup below.
        if (!ActivityChecker.isActivityUsable(activity)) {
            dismissSafely();
            if (listener != null) {
                listener.closeLoginBSD();
            }
            return;
        }
        // Initialize all social login SDKs & Api's

        try {
            ResourceLoader2.getSocialLoginHelper().initGoogleLogin(activity);

            // The Twitter launcher keeps its own activity reference, which is replaced on every
            // attach.
            ResourceLoader2.getTwitterLogin().activity = activity;

            // The return value is ignored; the accessor is called only for its side effects before
            // the SDK is initialised.
            ResourceLoader2.getFacebookLoginHelper();
            LoginSdk.initialize(activity);

            // Created once and reused on later attaches.
            if (ResourceLoader2.loginSessionHolder == null) {
                ResourceLoader2.loginSessionHolder = new LoginSessionHolder();
            }

            // This makes the fragment the target of every helper.loginListener lookup below, so
            // the failure and success reports from the provider flows land back here.
            ResourceLoader2.getSocialLoginHelper().loginListener = this;
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDetach() {
        // Drops the activity reference so the fragment holds none after detach; later callbacks
        // see null here.
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the reference again; setting it to null twice changes nothing.
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with all three spinners hidden and close and info clickable, but only if the
        // activity is alive and the fragment added, because hideProgressBars checks both before
        // posting.
        hideProgressBars();

        // The null checks cover views missing from the inflated layout. All five views share
        // onClick, which branches on the view id.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (infoButton != null) {
            infoButton.setOnClickListener(this);
        }
        if (googleLayout != null) {
            googleLayout.setOnClickListener(this);
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(this);
        }
        if (twitterLayout != null) {
            twitterLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views here; click listeners are attached in onViewCreated and removed again
        // in onDestroyView.
        rootView = inflater.inflate(R.layout.bsd_social_sign_in, container, false);

        coordinatorRoot = rootView.findViewById(R.id.coordinatorBSDRoot);
        bottomAnchorView = rootView.findViewById(R.id.bottomAnchorView);

        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        infoButton = rootView.findViewById(R.id.imgInfoSocialSignIn);
        googleLayout = rootView.findViewById(R.id.relativeGoogleSocialSignIn);
        facebookLayout = rootView.findViewById(R.id.relativeFacebookSocialSignIn);
        twitterLayout = rootView.findViewById(R.id.relativeTwitterSocialSignIn);

        googleProgressBar = rootView.findViewById(R.id.progressBarGoogleSocialSignIn);
        facebookProgressBar = rootView.findViewById(R.id.progressBarFacebookSocialSignIn);
        twitterProgressBar = rootView.findViewById(R.id.progressBarTwitterSocialSignIn);

        googleSignInView = rootView.findViewById(R.id.viewGoogleSignIn);
        facebookSignInView = rootView.findViewById(R.id.viewFacebook);
        twitterSignInView = rootView.findViewById(R.id.viewTwitter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the listeners, empties the button layouts and nulls the fields, so late
        // callbacks such as hideProgressBars find null views and skip them instead of touching a
        // discarded hierarchy.
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (infoButton != null) {
            infoButton.setOnClickListener(null);
            infoButton = null;
        }

        if (googleLayout != null) {
            googleLayout.setOnClickListener(null);
            googleLayout.removeAllViews();
            googleLayout = null;
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(null);
            facebookLayout.removeAllViews();
            facebookLayout = null;
        }
        if (twitterLayout != null) {
            twitterLayout.setOnClickListener(null);
            twitterLayout.removeAllViews();
            twitterLayout = null;
        }

        if (googleProgressBar != null) {
            googleProgressBar = null;
        }
        if (facebookProgressBar != null) {
            facebookProgressBar = null;
        }
        if (twitterProgressBar != null) {
            twitterProgressBar = null;
        }

        if (bottomAnchorView != null) {
            bottomAnchorView = null;
        }

    }

    @Override
    public void APIRunning() {
        // The server request is running: only the spinners are hidden, and close and info stay
        // unclickable until hideProgressBars runs.
        hideProgressBarsAsync();
    }

    @Override
    public void userSignInStatus(int statusCode, String response) {
        // Outcome of AccountManager.signInWithSocial; the sheet is dismissed before the status is
        // routed, whatever the code.
        hideProgressBarsAsync();
        dismissSafely();
        // Without a helper, nothing is reported to the listener.
        if (ResourceLoader2.getSocialLoginHelper() != null) {
            // Status 404 logs out every provider session without callbacks and reports -1.
            if (statusCode == 404) {
                ResourceLoader2.getSocialLoginHelper().logoutWithoutCallback(activity, ShareTarget3.ALL);
                if (listener != null) {
                    listener.userSignIn(statusCode, response, DEFAULT_VALUE - 1);
                }
            } else if (statusCode == 433) {
                // Sign In Response
                if (listener != null) {
                    // Status 433 parses the raw response into a social login response and passes
                    // it, with signInFrom, to addEmailAndSignIn; a null response string parses to
                    // null.
                    ObSocialLoginResponse loginResponse = Analytics3.getMainInstance().getSpecialGson().fromJson(response, ObSocialLoginResponse.class);
                    listener.addEmailAndSignIn(loginResponse, signInFrom);
                }
            } else {
                if (listener != null) {
                    // Any other status is routed by the provider code stored by onClick (1 Google,
                    // 2 Facebook, 3 Twitter, -1 if never stored). For example, stored 2 with
                    // signInFrom 1 reports 1, and stored 2 with signInFrom 0 reports -1.
                    if (((SharedPreferences) UserSession.getInstance().preferences).getInt("postwizz_account_sign_in_from", -1) == 1) {
                        listener.userSignIn(statusCode, response, DEFAULT_VALUE - 1);
                    } else if (((SharedPreferences) UserSession.getInstance().preferences).getInt("postwizz_account_sign_in_from", -1) == 2) {
                        if (signInFrom == 1) {
                            listener.userSignIn(statusCode, response, 1);
                        } else {
                            listener.userSignIn(statusCode, response, DEFAULT_VALUE - 1);
                        }
                    } else if (((SharedPreferences) UserSession.getInstance().preferences).getInt("postwizz_account_sign_in_from", -1) == 3) {
                        if (signInFrom == 4) {
                            listener.userSignIn(statusCode, response, 4);
                        } else {
                            listener.userSignIn(statusCode, response, DEFAULT_VALUE - 1);
                        }
                    } else {
                        // Google sign out
                        SocialLoginHelper helper = ResourceLoader2.getSocialLoginHelper();
                        // No stored provider code: any Google credential state is cleared on the
                        // shared executor, and the listener gets -1 straight away without waiting
                        // for the clear to finish.
                        LogUtil.debug("SocialLoginHelper", " >>> performSignOut <<< :  -> ");
                        LogUtil.debug("SocialLoginHelper", " >>> getGoogleCredentialRequest <<< :  -> ");
                        if (helper.googleCredentialRequest != null && ActivityChecks.isActivityValid(activity)) {
                            androidx.credentials.CredentialManager credentialManager = helper.credentialManager;
                            if (credentialManager != null) {
                                credentialManager.clearCredentialStateAsync(new androidx.credentials.ClearCredentialStateRequest(), new CancellationSignal(), googleSignInExecutor, new SignOutCallback(helper, 23));
                            }
                        }
                        listener.userSignIn(statusCode, response, DEFAULT_VALUE - 1);
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Ignored when the activity is unusable, when the fragment is not added, or within 500 ms
        // of the last accepted click. For example, clicks at 10000 and 10400 ms keep only the
        // first, and one at 10501 ms passes.
        if (!ActivityChecker.isActivityUsable(activity) || SystemClock.elapsedRealtime() - lastClickTime <= 500 || view == null || !isAdded()) {
            return;
        }
        // The stamp is taken only after the guards pass, so rejected clicks do not extend the
        // window.
        lastClickTime = SystemClock.elapsedRealtime();

        if ((view.getId() == R.id.imgCloseBSD)) {
            // Close clears loginMethod, logs the event, dismisses the sheet and notifies the
            // listener; no sign-in state is changed.
            loginMethod = null;
            Analytics3.getInstance().logEvent("login_close_button_click", loginSource, null, loginScreen);
            dismissSafely();
            if (listener != null) {
                listener.closeLoginBSD();
            }

        } else if ((view.getId() == R.id.imgInfoSocialSignIn)) {
            loginMethod = null;
            Analytics3.getInstance().logEvent("login_info_button_click", loginSource, null, loginScreen);
            // Info opens the tablet or phone host activity, with fragment code 12 and the popup
            // source name in the extras.
            Intent intent = null;
            if (AppUtils2.isTablet(activity)) {
                intent = new Intent(activity, BaseFragmentActivityTab.class);
            } else {
                intent = new Intent(activity, BaseFragmentActivity.class);
            }
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 12);
            Bundle bundle = new Bundle();
            bundle.putString("analytic_event_param_name", "login_popup");
            intent.putExtras(bundle);
            activity.startActivity(intent);

        } else if ((view.getId() == R.id.relativeGoogleSocialSignIn)) {

            // When a login cannot start now, the buttons are shown again and the spinners hidden,
            // and nothing else happens.
            if (!ActivityUtils.canStartLogin()) {
                resetLoginUi();
            } else {
                // Each provider branch runs the same order: hide its own sign-in view, lock close
                // and info, store its code, show its spinner, log, then start the flow. The stored
                // code is what userSignInStatus reads later.
                setProviderVisibility(1);
                if (closeButton != null) {
                    closeButton.setClickable(false);
                }
                if (infoButton != null) {
                    infoButton.setClickable(false);
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so userSignInStatus already sees the new code.
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putInt("postwizz_account_sign_in_from", 1);
                ((SharedPreferences.Editor) session.editor).apply();
                if (googleProgressBar != null) {
                    googleProgressBar.setVisibility(View.VISIBLE);
                }
                loginMethod = "login_with_google";
                Analytics3.getInstance().logEvent("login_button_click", loginSource, loginMethod, loginScreen);
                // Signs out any earlier Google session before the new request is built.
                ResourceLoader2.getSocialLoginHelper().signOutWithoutCallback(activity);

                SocialLoginHelper helper = ResourceLoader2.getSocialLoginHelper();
                // Every failure below reports through helper.loginListener, which onAttach set to
                // this fragment, with a ConnectException; onSignInFailed then hides the spinners
                // and restores the buttons.
                if (!ActivityChecks.isActivityValid(activity)) {
                    LogUtil.debug("SocialLoginHelper", " >>> lunchGoogleSignIn <<< : activity= False -> ");
                    SocialSignInFragment fragment = helper.loginListener;
                    if (fragment != null) {
                        fragment.onSignInFailed(new ConnectException());
                    }
                } else {
                    if (ActivityChecks.isActivityValid(activity)) {
                        // Only an active, connected network lets the request go out; every other
                        // case falls through to the offline report after this block.
                        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                LogUtil.debug("SocialLoginHelper", " >>> performSignIn <<< : Login start ... -> ");
                                LogUtil.debug("SocialLoginHelper", " >>> getGoogleCredentialRequest <<< :  -> ");
                                // A missing credential request or credential manager means
                                // initGoogleLogin did not complete, so the click is reported as a
                                // failure and returns.
                                if (helper.googleCredentialRequest == null) {
                                    LogUtil.debug("SocialLoginHelper", " >>> lunchGoogleSignIn <<< : getGoogleCredentialRequest null -> ");
                                    SocialSignInFragment fragment = helper.loginListener;
                                    if (fragment != null) {
                                        fragment.onSignInFailed(new ConnectException());
                                    }
                                    return;
                                }
                                if (helper.credentialManager == null) {
                                    LogUtil.debug("SocialLoginHelper", " >>> lunchGoogleSignIn <<< : credentialManager null -> ");
                                    SocialSignInFragment fragment = helper.loginListener;
                                    if (fragment != null) {
                                        fragment.onSignInFailed(new ConnectException());
                                    }
                                    return;
                                }
                                // Empties any stored provider response before the new request
                                // starts.
                                AuthPreferences.getInstance().setSocialLoginResponse("");
                                LogUtil.debug("SocialLoginHelper", " >>> getGoogleCredentialRequest <<< :  -> ");
                                // The request asks for the Google ID option built in initGoogleLogin.
                                androidx.credentials.GetCredentialRequest credentialRequest = new androidx.credentials.GetCredentialRequest.Builder()
                                        .addCredentialOption(helper.googleOption)
                                        .build();
                                CancellationSignal signal = new CancellationSignal();
                                ExecutorService service = googleSignInExecutor;
                                // The credential result reaches this callback on
                                // googleSignInExecutor, off the UI thread. The return below keeps
                                // the offline failure report from also running.
                                androidx.credentials.CredentialManagerCallback callback = new MultiplexedCallback(helper, 16);
                                helper.credentialManager.getCredentialAsync(activity, credentialRequest, signal, service, callback);
                                return;
                            }
                        }
                    }
                    // Reached when the activity check or the network check fails.
                    LogUtil.debug("SocialLoginHelper", " >>> lunchGoogleSignIn <<< : isDeviceOnline FALSE -> ");
                    SocialSignInFragment fragment = helper.loginListener;
                    if (fragment != null) {
                        fragment.onSignInFailed(new ConnectException());
                    }
                }
            }

        } else if ((view.getId() == R.id.relativeFacebookSocialSignIn)) {

            if (!ActivityUtils.canStartLogin()) {
                resetLoginUi();
            } else {
                setProviderVisibility(2);
                if (closeButton != null) {
                    closeButton.setClickable(false);
                }
                if (infoButton != null) {
                    infoButton.setClickable(false);
                }
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putInt("postwizz_account_sign_in_from", 2);
                ((SharedPreferences.Editor) session.editor).apply();
                if (facebookProgressBar != null) {
                    facebookProgressBar.setVisibility(View.VISIBLE);
                }
                loginMethod = "login_with_facebook";
                Analytics3.getInstance().logEvent("login_button_click", loginSource, loginMethod, loginScreen);

                // The helper's Facebook callback is unregistered and any Facebook session is
                // logged out before a new login starts.
                SocialLoginHelper helper = ResourceLoader2.getSocialLoginHelper();
                LoginManager.getInstance().unregisterCallback(helper.getFacebookCallback());
                LoginManager.getInstance().logOut();

                // signInFrom 1 requests the page permission set; any other value requests the
                // plain login permission set.
                if (signInFrom == 1) {
                    ResourceLoader2.getSocialLoginHelper().loginWithFacebook(activity, ShareTarget2.FACEBOOK_PAGE);
                } else {
                    ResourceLoader2.getSocialLoginHelper().loginWithFacebook(activity, ShareTarget2.LOGIN_PERMISSION);
                }
            }

        } else if ((view.getId() == R.id.relativeTwitterSocialSignIn)) {

            if (!ActivityUtils.canStartLogin()) {
                resetLoginUi();
            } else {
                setProviderVisibility(3);
                if (closeButton != null) {
                    closeButton.setClickable(false);
                }
                if (infoButton != null) {
                    infoButton.setClickable(false);
                }
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putInt("postwizz_account_sign_in_from", 3);
                ((SharedPreferences.Editor) session.editor).apply();
                if (twitterProgressBar != null) {
                    twitterProgressBar.setVisibility(View.VISIBLE);
                }
                loginMethod = "login_with_twitter";
                Analytics3.getInstance().logEvent("login_button_click", loginSource, loginMethod, loginScreen);

                // The two branches differ only in the flag passed to launchTwitterLogin, which is
                // true just for signInFrom 4. An invalid activity reports a failure instead of
                // launching.
                if (signInFrom == 4) {
                    SocialLoginHelper helper = ResourceLoader2.getSocialLoginHelper();
                    LogUtil.debug("SocialLoginHelper", "startTwitterLogin:  --> ");
                    if (ActivityChecks.isActivityValid(activity)) {
                        helper.launchTwitterLogin(true, activity);
                    } else {
                        LogUtil.debug("SocialLoginHelper", "performTwitterSignIn:  --> ");
                        SocialSignInFragment fragment = helper.loginListener;
                        if (fragment != null) {
                            fragment.onSignInFailed(new Throwable("Activity null."));
                        }
                    }
                } else {
                    SocialLoginHelper helper = ResourceLoader2.getSocialLoginHelper();
                    LogUtil.debug("SocialLoginHelper", "startTwitterLogin:  --> ");
                    if (ActivityChecks.isActivityValid(activity)) {
                        helper.launchTwitterLogin(false, activity);
                    } else {
                        LogUtil.debug("SocialLoginHelper", "performTwitterSignIn:  --> ");
                        SocialSignInFragment fragment = helper.loginListener;
                        if (fragment != null) {
                            fragment.onSignInFailed(new Throwable("Activity null."));
                        }
                    }
                }
            }

        }
    }

    /**
     * Hides and disables the sign-in view of provider 1, 2 or 3, and shows and enables the other
     * two. Any other value changes nothing; for example, 2 hides the Facebook view and shows
     * Google and Twitter.
     */
    public void setProviderVisibility(int from) {
        if (from == 1) { // google
            if (googleSignInView != null) {
                googleSignInView.setVisibility(View.GONE);
                googleSignInView.setClickable(false);
            }
            if (facebookSignInView != null) {
                facebookSignInView.setVisibility(View.VISIBLE);
                facebookSignInView.setClickable(true);
            }
            if (twitterSignInView != null) {
                twitterSignInView.setVisibility(View.VISIBLE);
                twitterSignInView.setClickable(true);
            }
        } else if (from == 2) { // facebook
            if (facebookSignInView != null) {
                facebookSignInView.setVisibility(View.GONE);
                facebookSignInView.setClickable(false);
            }
            if (googleSignInView != null) {
                googleSignInView.setVisibility(View.VISIBLE);
                googleSignInView.setClickable(true);
            }
            if (twitterSignInView != null) {
                twitterSignInView.setVisibility(View.VISIBLE);
                twitterSignInView.setClickable(true);
            }
        } else if (from == 3) { // twitter
            if (twitterSignInView != null) {
                twitterSignInView.setVisibility(View.GONE);
                twitterSignInView.setClickable(false);
            }
            if (googleSignInView != null) {
                googleSignInView.setVisibility(View.VISIBLE);
                googleSignInView.setClickable(true);
            }
            if (facebookSignInView != null) {
                facebookSignInView.setVisibility(View.VISIBLE);
                facebookSignInView.setClickable(true);
            }
        }
    }

    /**
     * Common failure path: prints the error, hides the spinners and restores the buttons. Close
     * and info become clickable again through resetLoginUi's call to hideProgressBars.
     */
    public void onSignInFailed(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
        e.getMessage();
        hideProgressBarsAsync();
        resetLoginUi();
    }

    public void processSignInResponse(ObSocialLoginResponse loginResponse, ShareTarget3 socialMedia) {

        loginResponse.toString();
        Objects.toString(socialMedia);

        // The sheet is dismissed and the busy state cleared before any check, so even a rejected
        // payload closes the sheet.
        dismissSafely();
        hideProgressBars();

        // socialMedia must be non-null, since switching on a null enum throws
        // NullPointerException.
        switch (socialMedia) {
            case GOOGLE:
                // A null Google payload ends the case here without resetting the UI.
                if (loginResponse.getObSocialSignInGoogle() != null) {
                    GoogleSignInData obSocialSignInGoogle = loginResponse.getObSocialSignInGoogle();
                    // Google needs a non-empty account id and user name. The email then sets the
                    // email type: present gives type 1 with the custom-email flag false, absent
                    // gives type 3 with the flag true.
                    if (obSocialSignInGoogle != null && obSocialSignInGoogle.getAccountId() != null && !obSocialSignInGoogle.getAccountId().isEmpty() && obSocialSignInGoogle.getUserName() != null && !obSocialSignInGoogle.getUserName().isEmpty()) {
                        if (obSocialSignInGoogle.getEmailId() != null && !obSocialSignInGoogle.getEmailId().isEmpty()) {
                            UserSession.getInstance().setUserEmailType(1);
                            UserSession.getInstance().setCustomEmailAdded(false);
                            // The listener is set before the request so its outcome reaches
                            // userSignInStatus. The first argument, 1, 2 or 3, matches the
                            // provider codes stored by onClick.
                            AccountManager.getInstance().setApiStatusListener(this);
                            AccountManager.getInstance().signInWithSocial(1, DEFAULT_VALUE, loginResponse, activity);
                        } else {
                            UserSession.getInstance().setUserEmailType(3);
                            UserSession.getInstance().setCustomEmailAdded(true);
                            AccountManager.getInstance().setApiStatusListener(this);
                            AccountManager.getInstance().signInWithSocial(1, DEFAULT_VALUE, loginResponse, activity);
                        }
                    } else {
                        resetLoginUi();
                    }
                }
                break;
            case FACEBOOK:
                if (loginResponse.getObSocialSignInFacebook() != null) {
                    FacebookLoginInfo obSocialSignInFacebook = loginResponse.getObSocialSignInFacebook();
                    loginResponse.getObSocialSignInFacebook().toString();
                    // Facebook needs a non-null access token and a non-empty user id and user
                    // name; the email rule is the same as for Google.
                    if (obSocialSignInFacebook != null && obSocialSignInFacebook.getAccessToken() != null && obSocialSignInFacebook.getUserId() != null && !obSocialSignInFacebook.getUserId().isEmpty() && obSocialSignInFacebook.getUserName() != null && !obSocialSignInFacebook.getUserName().isEmpty()) {
                        if (obSocialSignInFacebook.getEmailId() != null && !obSocialSignInFacebook.getEmailId().isEmpty()) {
                            UserSession.getInstance().setUserEmailType(1);
                            UserSession.getInstance().setCustomEmailAdded(false);
                            AccountManager.getInstance().setApiStatusListener(this);
                            AccountManager.getInstance().signInWithSocial(2, DEFAULT_VALUE, loginResponse, activity);
                        } else {
                            UserSession.getInstance().setUserEmailType(3);
                            UserSession.getInstance().setCustomEmailAdded(true);
                            AccountManager.getInstance().setApiStatusListener(this);
                            AccountManager.getInstance().signInWithSocial(2, DEFAULT_VALUE, loginResponse, activity);
                        }
                    } else {
                        resetLoginUi();
                    }
                }
                break;
            case TWITTER:
                if (loginResponse.getObSocialSignInTwitter() != null) {
                    TwitterAccount obSocialSignInTwitter = loginResponse.getObSocialSignInTwitter();
                    // Twitter needs a non-empty token, token secret, user id and user name before
                    // the same email rule applies.
                    if (obSocialSignInTwitter != null && obSocialSignInTwitter.getOauthToken() != null && !obSocialSignInTwitter.getOauthToken().isEmpty() && obSocialSignInTwitter.getOauthTokenSecret() != null && !obSocialSignInTwitter.getOauthTokenSecret().isEmpty() && obSocialSignInTwitter.getUserId() != null && !obSocialSignInTwitter.getUserId().isEmpty() && obSocialSignInTwitter.getUserName() != null && !obSocialSignInTwitter.getUserName().isEmpty()) {
                        if (obSocialSignInTwitter.getEmailId() != null && !obSocialSignInTwitter.getEmailId().isEmpty()) {
                            UserSession.getInstance().setUserEmailType(1);
                            UserSession.getInstance().setCustomEmailAdded(false);
                            AccountManager.getInstance().setApiStatusListener(this);
                            AccountManager.getInstance().signInWithSocial(3, DEFAULT_VALUE, loginResponse, activity);
                        } else {
                            UserSession.getInstance().setUserEmailType(3);
                            UserSession.getInstance().setCustomEmailAdded(true);
                            AccountManager.getInstance().setApiStatusListener(this);
                            AccountManager.getInstance().signInWithSocial(3, DEFAULT_VALUE, loginResponse, activity);
                        }
                    } else {
                        resetLoginUi();
                    }
                }
                break;
            // Any other provider value restores the buttons without contacting the server.
            default:
                resetLoginUi();
                break;
        }
    }

    @Override
    public void hideProgressBar() {
        // ApiStatusListener progress calls are only forwarded to the host listener; this sheet's
        // own spinners are untouched.
        if (listener != null) {
            listener.hideProgressBar();
        }
    }

    @Override
    public void showProgressBarWithoutHide() {
        if (listener != null) {
            listener.showProgressBarWithoutHide();
        }
    }

    /**
     * Clears the whole busy state: hides all three spinners and makes close and info clickable
     * again. It is posted with runOnUiThread, so background callbacks can call it, and it is
     * skipped when the activity is gone or the fragment is not added.
     */
    public void hideProgressBars() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (googleProgressBar != null) {
                    googleProgressBar.setVisibility(View.GONE);
                }
                if (facebookProgressBar != null) {
                    facebookProgressBar.setVisibility(View.GONE);
                }
                if (twitterProgressBar != null) {
                    twitterProgressBar.setVisibility(View.GONE);
                }

                if (closeButton != null) {
                    closeButton.setClickable(true);
                }
                if (infoButton != null) {
                    infoButton.setClickable(true);
                }
            }
        };
        if (ActivityChecker.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Like hideProgressBars but leaves close and info as they are, so they stay locked while a
     * server request may still be running.
     */
    public void hideProgressBarsAsync() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (googleProgressBar != null) {
                    googleProgressBar.setVisibility(View.GONE);
                }
                if (facebookProgressBar != null) {
                    facebookProgressBar.setVisibility(View.GONE);
                }
                if (twitterProgressBar != null) {
                    twitterProgressBar.setVisibility(View.GONE);
                }
            }
        };
        if (ActivityChecker.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(runnable);
        }
    }

    public void resetLoginUi() {
        // hideProgressBars checks the activity on its own; the check below covers only the
        // visibility update, which makes all three button layouts visible again.
        hideProgressBars();
        if (!ActivityChecker.isActivityAlive(activity) || !isAdded()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (googleLayout != null) {
                    googleLayout.setVisibility(View.VISIBLE);
                }
                if (facebookLayout != null) {
                    facebookLayout.setVisibility(View.VISIBLE);
                }
                if (twitterLayout != null) {
                    twitterLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        // Spinners are hidden first for every result. Close and info stay locked until a path that
        // calls hideProgressBars runs, such as processSignInResponse or resetLoginUi.
        hideProgressBarsAsync();

        if (response == Activity.RESULT_OK) {
            // Only an OK result with request code 110219 is handled, as the Twitter sign-in
            // return. Any other OK result does nothing more, and cancelled or other results only
            // restore the buttons.
            if (request == 110219) {
                // Twitter sign in result
                SocialLoginHelper helper = ResourceLoader2.getSocialLoginHelper();
                LogUtil.debug("SocialLoginHelper", "onActivityResult:  resultCode --> " + response);
                LogUtil.debug("SocialLoginHelper", "onActivityResult:  requestCode --> " + request);
                if (request == 110219) {
                    if (response == Activity.RESULT_OK) {
                        LogUtil.debug("SocialLoginHelper", "onActivityResult: RESULT_OK --> ");
                        if (data != null) {
                            // The JSON payload comes from a result extra. A missing extra gives a
                            // null string, which Gson parses to null and so takes the failure path
                            // below.
                            String accessResponse = data.getStringExtra("authentication_response ");
                            LogUtil.debug("SocialLoginHelper", "onActivityResult: accessResponse --> " + accessResponse);
                            ObSocialLoginResponse loginResponse = helper.getGson().fromJson(accessResponse, ObSocialLoginResponse.class);
                            if (loginResponse != null) {
                                LogUtil.debug("SocialLoginHelper", "onActivityResult: obTwitterAccessTokenResponse --> " + loginResponse.toString());
                                // The raw JSON is saved before processSignInResponse checks the
                                // parsed fields.
                                AuthPreferences.getInstance().setSocialLoginResponse(accessResponse);
                                SocialSignInFragment fragment = helper.loginListener;
                                if (fragment != null) {
                                    fragment.processSignInResponse(loginResponse, ShareTarget3.TWITTER);
                                }
                            } else {
                                SocialSignInFragment fragment = helper.loginListener;
                                if (fragment != null) {
                                    fragment.onSignInFailed(new Throwable("TWAccessTokenResponse Getting Null."));
                                }
                            }
                        } else {
                            // Intent data of null is reported as a failure, which restores the UI.
                            SocialSignInFragment fragment = helper.loginListener;
                            if (fragment != null) {
                                fragment.onSignInFailed(new Throwable("Data Getting Null."));
                            }
                        }
                    } else if (response == Activity.RESULT_CANCELED) {
                        LogUtil.debug("SocialLoginHelper", "onActivityResult:  RESULT_CANCELED --> ");
                        SocialSignInFragment fragment = helper.loginListener;
                        if (fragment != null) {
                            fragment.onSignInFailed(new Throwable("Data Getting Null."));
                        }
                    }
                }
            }
        } else if (response == Activity.RESULT_CANCELED) {
            // Sign In has been cancelled
            resetLoginUi();
        } else {
            // Any result code other than OK or cancelled is handled the same way as a cancel.
            resetLoginUi();
        }
    }
}
