/*
 * Bottom sheet that asks for an email address and hands it to the screen that opened it, so that a
 * pending social sign-in can go on. Clicks on the close icon or the add card are debounced, hide
 * the keyboard and then call skipEmail or submitEmail. submitEmail validates the input and shows
 * an error on the field; skipEmail clears the email and logs out of every social session. Both
 * then call notifyParentResult, which picks a receiver by parentFragment or else by the hosting
 * activity's class, and then dismiss the sheet. The result is passed only through direct calls
 * into those screens' fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;

public class EmailAddFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach and cleared in both onDestroy and onDetach; isReady checks it before any
     * click or result handling.
     */
    public Activity activity;

    /**
     * Assigned by the opener; when non-null it takes precedence and the activity branches of
     * notifyParentResult are never reached.
     */
    public androidx.fragment.app.Fragment parentFragment;
    public ImageView closeButton;

    public EditText emailInput;

    public CardView addEmailCard;

    public View rootView;
    /**
     * Empty until submitEmail accepts an address, and reset to empty by skipEmail;
     * notifyParentResult treats an empty value as a failed sign-in for every receiver except
     * SettingFragment.
     */
    public String email = "";

    /**
     * Passed to the MultiTypeHolder sign-in listener when the parent is HomeFragment; stays -1
     * unless it is set from outside.
     */
    public int requestCode = -1;
    /**
     * Elapsed-realtime time of the last click that got past the guards in onClick, used for the
     * 500 ms debounce.
     */
    public long lastClickTime = 0;

    /**
     * The argument bundle is empty; parentFragment and requestCode keep their defaults until the
     * caller sets them on the returned instance.
     */
    public static EmailAddFragment newInstance() {
        Bundle bundle = new Bundle();
        EmailAddFragment emailAddFragment = new EmailAddFragment();
        emailAddFragment.setArguments(bundle);
        return emailAddFragment;
    }


    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Prefers getActivity() and only falls back to casting the context, which throws
        // ClassCastException if the context is not an Activity.
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View view) {
        // The guards run in this order, and lastClickTime is updated only after all of them pass,
        // so an ignored click does not extend the debounce window. Example: a click at 1000 ms is
        // taken, one at 1400 ms is dropped (400 <= 500), and one at 1501 ms is taken.
        if (!isReady()) {
            return;
        }
        if ((SystemClock.elapsedRealtime() - lastClickTime) <= 500) {
            return;
        }
        if (view == null) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        boolean isVisible = false;
        View root = rootView;
        if (root != null) {
            // Measures the dialog's window decor view when the dialog and its window exist, and
            // otherwise the inflated root view.
            View decorView = getDialog() != null && getDialog().getWindow() != null ? getDialog().getWindow().getDecorView() : this.rootView;
            if (decorView != null) {
                // The soft keyboard counts as open when it covers more than 15% of the view
                int height = decorView.getHeight();
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Example: a height of 2000 px with a visible frame ending at 1400 px leaves 600
                // px hidden, which is more than 300 px (15%), so the keyboard counts as open.
                if (height - rect.bottom > height * 0.15) {
                    isVisible = true;
                }
            }
        }
        // The keyboard is hidden for either button before the action runs.
        KeyboardUtils.hideKeyboard(activity, emailInput);
        if (view.getId() == R.id.imgCloseBSD) {
            if (isVisible && rootView != null) {
                // When the keyboard was open, the action runs 300 ms later on the root view's
                // message queue; otherwise it runs at once. The delayed call still passes through
                // the isReady check inside skipEmail.
                rootView.postDelayed(() -> skipEmail(), 300);
            } else {
                skipEmail();
            }
        } else if (view.getId() == R.id.cardViewAddEmail) {
            if (isVisible && rootView != null) {
                // Same 300 ms delay rule as for the close icon, applied to submitEmail.
                rootView.postDelayed(() -> submitEmail(), 300);
            } else {
                submitEmail();
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, @androidx.annotation.Nullable Bundle bundle) {
        // Views are only looked up here; their click listeners are attached in onViewCreated.
        rootView = layoutInflater.inflate(R.layout.bsd_add_email_address, viewGroup, false);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        emailInput = rootView.findViewById(R.id.edtTxAddEmail);
        addEmailCard = rootView.findViewById(R.id.cardViewAddEmail);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the activity reference, so isReady depends on how AppUtils2.isActivityAlive treats
        // null if a delayed action fires after this.
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches both click listeners and drops the view references, and the card's child views
        // are removed before the card itself is released.
        super.onDestroyView();
        if (emailInput != null) {
            emailInput = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (addEmailCard != null) {
            addEmailCard.setOnClickListener(null);
            addEmailCard.removeAllViews();
            addEmailCard = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here as well as in onDestroy, so the fragment holds no activity once it is
        // detached.
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both views are null-checked because onCreateView may not have found them in the layout.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (addEmailCard != null) {
            addEmailCard.setOnClickListener(this);
        }
    }

    public void submitEmail() {
        if (!isReady()) {
            return;
        }
        if (emailInput != null) {
            if (emailInput.getText() != null && !emailInput.getText().toString().isEmpty()) {

                if (Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                    // The email is stored before notifyParentResult reads it, and the sheet is
                    // dismissed only after the receiver has been called.
                    email = String.valueOf(emailInput.getText());
                    notifyParentResult();
                    dismissSafely();
                } else {
                    emailInput.setError(activity.getString(R.string.err_email_invalid));
                }
            } else {
                // Both error messages use the activity's resources, which isReady has just
                // checked.
                emailInput.setError(activity.getString(R.string.err_email_empty));
            }
        }

    }

    /**
     * True only while the activity is alive and the fragment is added. It guards onClick,
     * submitEmail and skipEmail, including runs delayed by postDelayed.
     */
    public boolean isReady() {
        return AppUtils2.isActivityAlive(activity) && isAdded();
    }

    public void skipEmail() {
        if (!isReady())
            return;
        // Clearing the email first makes notifyParentResult take the failure branches, or pass an
        // empty string to SettingFragment.
        email = "";
        // The session gets email type 3 and the custom-email flag, and then every social session
        // is logged out with no callback, all before the receiver is notified.
        UserSession.getInstance().setUserEmailType(3);
        UserSession.getInstance().setCustomEmailAdded(true);
        ResourceLoader2.getSocialLoginHelper().logoutWithoutCallback(activity, ShareTarget3.ALL);
        notifyParentResult();
        dismissSafely();
    }

    /**
     * A non-null parentFragment is handled only when it is a HomeFragment or a SettingFragment;
     * any other parent gets nothing. With no parent, the activity must pass
     * AppUtils2.isContextAlive and then match one of eight screen classes. Each sign-in branch has
     * the same shape: when the screen holds pending sign-in data and the email is non-empty, the
     * email is copied onto the provider object chosen by sign-in type 1, 2 or 3. The screen, or a
     * MultiTypeHolder for HomeFragment, is registered as the AccountVerifier listener, and verify
     * is called with that type.
     */
    public void notifyParentResult() {
        if (this.parentFragment != null) {
            if (this.parentFragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) this.parentFragment;
                // Example: with sign-in type 2 and a non-null provider object for type 2, only
                // that object gets the email. A type outside 1 to 3 changes nothing but still goes
                // on to verify.
                if (homeFragment.emailSignInCallback != null && this.email != null && !this.email.isEmpty()) {
                    int signInType = homeFragment.emailSignInCallback.getSignInType();
                    if (signInType == 1) {
                        if (homeFragment.emailSignInCallback.getObSocialSignInGoogle() != null) {
                            homeFragment.emailSignInCallback.getObSocialSignInGoogle().setEmailId(this.email);
                        }
                    } else if (signInType == 2) {
                        if (homeFragment.emailSignInCallback.getObSocialSignInFacebook() != null) {
                            homeFragment.emailSignInCallback.getObSocialSignInFacebook().setEmailId(this.email);
                        }
                    } else if (signInType == 3 && homeFragment.emailSignInCallback.getObSocialSignInTwitter() != null) {
                        homeFragment.emailSignInCallback.getObSocialSignInTwitter().setEmailId(this.email);
                    }
                    // The listener is set before login starts so that the result reaches
                    // HomeFragment through MultiTypeHolder (userSignInStatus -> userSignIn).
                    AccountVerifier.getInstance().setListener(new MultiTypeHolder(this.requestCode, 3, homeFragment));
                    // Verification runs with the stored sign-in type and the HomeFragment's own
                    // activity.
                    AccountVerifier manager = AccountVerifier.getInstance();
                    ObSocialLoginResponse signInData = homeFragment.emailSignInCallback;
                    manager.verify(signInData.getSignInType(), 0, signInData, homeFragment.activity);
                } else {
                    // The failure path, taken when there is no pending sign-in data or no email,
                    // shows the login-failed message and refreshes the current tab with -1.
                    homeFragment.showMessage(homeFragment.activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    homeFragment.refreshCurrentTab(-1);
                }
            } else if (this.parentFragment instanceof SettingFragment) {
                ((SettingFragment) this.parentFragment).callbackAddEmailToAccountBSD(this.email);
            }
        } else if (AppUtils2.isContextAlive(activity)) {
            if (activity instanceof BusinessCardMainActivity) {
                BusinessCardMainActivity mainActivity = (BusinessCardMainActivity) activity;
                if (mainActivity.pendingLoginCallback != null && this.email != null && !this.email.isEmpty()) {
                    int signInType = mainActivity.pendingLoginCallback.getSignInType();
                    if (signInType == 1) {
                        if (mainActivity.pendingLoginCallback.getObSocialSignInGoogle() != null) {
                            mainActivity.pendingLoginCallback.getObSocialSignInGoogle().setEmailId(this.email);
                        }
                    } else if (signInType == 2) {
                        if (mainActivity.pendingLoginCallback.getObSocialSignInFacebook() != null) {
                            mainActivity.pendingLoginCallback.getObSocialSignInFacebook().setEmailId(this.email);
                        }
                    } else if (signInType == 3 && mainActivity.pendingLoginCallback.getObSocialSignInTwitter() != null) {
                        mainActivity.pendingLoginCallback.getObSocialSignInTwitter().setEmailId(this.email);
                    }
                    // The activity itself is registered as the listener, so the verification
                    // result goes back to it.
                    AccountVerifier.getInstance().setListener(mainActivity);
                    AccountVerifier manager = AccountVerifier.getInstance();
                    ObSocialLoginResponse signInData = mainActivity.pendingLoginCallback;
                    manager.verify(signInData.getSignInType(), 0, signInData, mainActivity);
                } else {
                    mainActivity.showStatusMessage(mainActivity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    // The failure path reports the error and lets the screen close out its pending
                    // login.
                    mainActivity.handleLoginResult();
                }
            } else if (activity instanceof BusinessCardMainActivityTab) {
                BusinessCardMainActivityTab mainActivityTab = (BusinessCardMainActivityTab) activity;
                if (mainActivityTab.pendingLoginCallback != null && this.email != null && !this.email.isEmpty()) {
                    int signInType = mainActivityTab.pendingLoginCallback.getSignInType();
                    if (signInType == 1) {
                        if (mainActivityTab.pendingLoginCallback.getObSocialSignInGoogle() != null) {
                            mainActivityTab.pendingLoginCallback.getObSocialSignInGoogle().setEmailId(this.email);
                        }
                    } else if (signInType == 2) {
                        if (mainActivityTab.pendingLoginCallback.getObSocialSignInFacebook() != null) {
                            mainActivityTab.pendingLoginCallback.getObSocialSignInFacebook().setEmailId(this.email);
                        }
                    } else if (signInType == 3 && mainActivityTab.pendingLoginCallback.getObSocialSignInTwitter() != null) {
                        mainActivityTab.pendingLoginCallback.getObSocialSignInTwitter().setEmailId(this.email);
                    }
                    AccountVerifier.getInstance().setListener(mainActivityTab);
                    AccountVerifier manager = AccountVerifier.getInstance();
                    ObSocialLoginResponse signInData = mainActivityTab.pendingLoginCallback;
                    manager.verify(signInData.getSignInType(), 0, signInData, mainActivityTab);
                } else {
                    mainActivityTab.showStatusMessage(mainActivityTab.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    mainActivityTab.handleLoginResult();
                }
            } else if (activity instanceof ShareImgActivity) {
                ShareImgActivity shareActivity = (ShareImgActivity) activity;
                // Both share screens check again that the activity is alive, and do nothing at all
                // when it is not.
                if (AppUtils2.isActivityAlive(shareActivity)) {
                    if (shareActivity.userAccount != null && this.email != null && !this.email.isEmpty()) {
                        int signInType = shareActivity.userAccount.getSignInType();
                        if (signInType == 1) {
                            if (shareActivity.userAccount.getObSocialSignInGoogle() != null) {
                                shareActivity.userAccount.getObSocialSignInGoogle().setEmailId(this.email);
                            }
                        } else if (signInType == 2) {
                            if (shareActivity.userAccount.getObSocialSignInFacebook() != null) {
                                shareActivity.userAccount.getObSocialSignInFacebook().setEmailId(this.email);
                            }
                        } else if (signInType == 3 && shareActivity.userAccount.getObSocialSignInTwitter() != null) {
                            shareActivity.userAccount.getObSocialSignInTwitter().setEmailId(this.email);
                        }
                        AccountVerifier.getInstance().setListener(shareActivity);
                        AccountVerifier manager = AccountVerifier.getInstance();
                        ObSocialLoginResponse signInData = shareActivity.userAccount;
                        manager.verify(signInData.getSignInType(), 0, signInData, shareActivity);
                    } else {
                        if (AppUtils2.isActivityAlive(shareActivity)) {
                            shareActivity.showSnackbar(shareActivity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                        }
                        shareActivity.refreshScheduleBanner();
                        // On failure the banner is refreshed and dialogShowing is cleared, so the
                        // screen can show its dialog again.
                        shareActivity.dialogShowing = false;
                    }
                }
            } else if (activity instanceof ShareImgActivityTab) {
                ShareImgActivityTab shareActivityTab = (ShareImgActivityTab) activity;
                if (AppUtils2.isActivityAlive(shareActivityTab)) {
                    if (shareActivityTab.userAccount != null && this.email != null && !this.email.isEmpty()) {
                        int signInType = shareActivityTab.userAccount.getSignInType();
                        if (signInType == 1) {
                            if (shareActivityTab.userAccount.getObSocialSignInGoogle() != null) {
                                shareActivityTab.userAccount.getObSocialSignInGoogle().setEmailId(this.email);
                            }
                        } else if (signInType == 2) {
                            if (shareActivityTab.userAccount.getObSocialSignInFacebook() != null) {
                                shareActivityTab.userAccount.getObSocialSignInFacebook().setEmailId(this.email);
                            }
                        } else if (signInType == 3 && shareActivityTab.userAccount.getObSocialSignInTwitter() != null) {
                            shareActivityTab.userAccount.getObSocialSignInTwitter().setEmailId(this.email);
                        }
                        AccountVerifier.getInstance().setListener(shareActivityTab);
                        AccountVerifier manager = AccountVerifier.getInstance();
                        ObSocialLoginResponse signInData = shareActivityTab.userAccount;
                        manager.verify(signInData.getSignInType(), 0, signInData, shareActivityTab);
                    } else {
                        if (AppUtils2.isActivityAlive(shareActivityTab)) {
                            shareActivityTab.showSnackbar(shareActivityTab.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                        }
                        shareActivityTab.refreshScheduleBanner();
                        shareActivityTab.dialogShowing = false;
                    }
                }
            } else if (activity instanceof BgRemoverShareImgActivity) {
                BgRemoverShareImgActivity removerActivity = (BgRemoverShareImgActivity) activity;
                if (removerActivity.userAccount != null && this.email != null && !this.email.isEmpty()) {
                    // The four remaining screens share signInWithEmail; each keeps its pending
                    // sign-in data in a differently named field.
                    signInWithEmail(removerActivity.userAccount, removerActivity);
                } else {
                    removerActivity.showMessage(removerActivity.getString(R.string.err_login_failed), MessageType.ERROR);
                    removerActivity.refreshChannels();
                    // Each of these failure paths resets its own flag after refreshing, just as
                    // the share screens reset dialogShowing.
                    removerActivity.sessionLimitShown = false;
                }
            } else if (activity instanceof BgRemoverShareImgActivityTab) {
                BgRemoverShareImgActivityTab removerActivityTab = (BgRemoverShareImgActivityTab) activity;
                if (removerActivityTab.pendingSignInData != null && this.email != null && !this.email.isEmpty()) {
                    signInWithEmail(removerActivityTab.pendingSignInData, removerActivityTab);
                } else {
                    removerActivityTab.showMessage(removerActivityTab.getString(R.string.err_login_failed), MessageType.ERROR);
                    removerActivityTab.refreshChannels();
                    removerActivityTab.isDialogShowing = false;
                }
            } else if (activity instanceof ToolsShareImgActivity) {
                ToolsShareImgActivity toolsActivity = (ToolsShareImgActivity) activity;
                if (toolsActivity.pendingAccount != null && this.email != null && !this.email.isEmpty()) {
                    signInWithEmail(toolsActivity.pendingAccount, toolsActivity);
                } else {
                    toolsActivity.showMessage(toolsActivity.getString(R.string.err_login_failed), MessageType.ERROR);
                    toolsActivity.loadUserChannels();
                    toolsActivity.sessionLimitShown = false;
                }
            } else if (activity instanceof ToolsShareImgActivityTab) {
                ToolsShareImgActivityTab toolsActivityTab = (ToolsShareImgActivityTab) activity;
                if (toolsActivityTab.pendingSignInResult != null && this.email != null && !this.email.isEmpty()) {
                    signInWithEmail(toolsActivityTab.pendingSignInResult, toolsActivityTab);
                } else {
                    toolsActivityTab.showMessage(toolsActivityTab.getString(R.string.err_login_failed), MessageType.ERROR);
                    toolsActivityTab.refreshChannels();
                    toolsActivityTab.isAwaitingLogin = false;
                }
            }
        }
    }

    /**
     * Puts the email on the Google, Facebook or Twitter sign-in data by its sign-in type, then
     * signs in with the screen as the listener of the result.
     */
    private <T extends Activity & ApiStatusListener> void signInWithEmail(ObSocialLoginResponse signInData, T screen) {
        // getSignInType is read again in each test, so the same type chooses both the provider
        // object and the verify call below.
        if (signInData.getSignInType() == 1 && signInData.getObSocialSignInGoogle() != null) {
            signInData.getObSocialSignInGoogle().setEmailId(this.email);
        } else if (signInData.getSignInType() == 2 && signInData.getObSocialSignInFacebook() != null) {
            signInData.getObSocialSignInFacebook().setEmailId(this.email);
        } else if (signInData.getSignInType() == 3 && signInData.getObSocialSignInTwitter() != null) {
            signInData.getObSocialSignInTwitter().setEmailId(this.email);
        }
        // The listener is registered before verify is called, the same order used in
        // notifyParentResult.
        AccountVerifier.getInstance().setListener(screen);
        AccountVerifier.getInstance().verify(signInData.getSignInType(), 0, signInData, screen);
    }
}
