/*
 * Bottom sheet that verifies a signed-in social account with a one-time code. onCreateView
 * inflates the layout and finds the views. onViewCreated fills in the user's email from the stored
 * sign-in details, connects the click handlers, announces that a code was sent and starts a
 * 60-second OtpCountDownTimer with resending disabled. Clicks lead to verifyOtp, resendOtp or
 * dismissal. Both requests go through the shared AccountVerifier, which reports back through
 * userSendOtpStatus or an OtpVerifyCallback. onDestroyView cancels the timer and releases the view
 * references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

public class VerifySocialAccountDialog extends BaseBottomSheetFragment implements View.OnClickListener, ApiStatusListener {

    public ImageView closeButton;
    public EditText otpInput;
    public CardView cardView;
    public ProgressBar progressBar;
    public Activity activity;
    /**
     * Receives the status code for results 400, 401, 404 and 201 just before the sheet dismisses.
     */
    public TaggedHolder2 listener;
    /**
     * At most one timer is kept: every place that starts a timer first cancels and nulls the old
     * one.
     */
    public CountDownTimer resendTimer;
    public TextView timerText, resendText, userNameText;
    /**
     * Incremented for every reported send status except 400, 401 and 404; resendOtp refuses to
     * send once it exceeds 3.
     */
    public int resendCount = 0;
    public View rootView;
    public static final int DEFAULT_STATUS = 0;
    /**
     * The duration given to each new countdown; it is reset to 60000 before every start.
     */
    public long timeoutMillis = 60000L;
    public ProgressDialog2 progressController;
    /**
     * onClick ignores taps on the resend text while this is false, and every timer start sets it
     * to false.
     */
    public boolean resendEnabled = false;
    /**
     * AccountVerifier calls this when a request is already in flight; the dialog only hides its
     * progress bar.
     */
    @Override
    public void APIRunning() {
        this.hideProgressBar();
    }

    @Override
    public void hideProgressBar() {
        // Any throwable is printed rather than thrown, so calls from lifecycle methods such as
        // onDestroyView cannot fail because of it.
        try {
            if (this.isContextReady()) {
                this.activity.runOnUiThread(new UiAction2(this, 0));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is preferred; the fallback casts the context, which throws a
        // ClassCastException if the context is not an Activity.
        if (getActivity() != null) {
            this.activity = getActivity();
        } else {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (this.isContextReady()) {
            // The check for an open keyboard lets each action wait for the keyboard to close
            // before it runs.
            boolean isKeyboardVisible = false;
            if (this.rootView != null) {
                View decorView;
                // The dialog window's decor view is used when it exists; otherwise the sheet's own
                // root view is used.
                if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                    decorView = this.getDialog().getWindow().getDecorView();
                } else {
                    decorView = this.rootView;
                }
                if (decorView != null) {
                    int screenHeight = decorView.getHeight();
                    Rect r = new Rect();
                    decorView.getWindowVisibleDisplayFrame(r);
                    // the soft keyboard is treated as open when it covers more than 15% of the height
                    if (screenHeight - r.bottom > (double) screenHeight * 0.15) {
                        isKeyboardVisible = true;
                    }
                }
            }
            if (v.getId() == R.id.imgCloseBSD) {
                KeyboardUtils.hideKeyboard(this.activity, this.otpInput);
                // With the keyboard open, a posted action runs 300 ms later on the root view;
                // otherwise dismissSafely runs at once.
                if (isKeyboardVisible && this.rootView != null) {
                    this.rootView.postDelayed(new UiAction2(this, 2), 300L);
                } else {
                    this.dismissSafely();
                }
            } else if (v.getId() == R.id.cardViewVerifyOtp) {
                // A blank code never reaches the server: the field shows an error instead.
                if (this.otpInput != null && this.otpInput.getText() != null && !this.otpInput.getText().toString().isEmpty()) {
                    KeyboardUtils.hideKeyboard(this.activity, this.otpInput);
                    if (isKeyboardVisible && this.rootView != null) {
                        this.rootView.postDelayed(new UiAction2(this, 3), 300L);
                    } else {
                        this.verifyOtp();
                    }
                } else if (this.otpInput != null && this.activity.getResources() != null) {
                    this.otpInput.setError(this.activity.getResources().getString(R.string.err_verifed_otp_empty));
                }
            } else if (v.getId() == R.id.txtResendOtp && this.resendEnabled) {
                KeyboardUtils.hideKeyboard(this.activity, this.otpInput);
                if (isKeyboardVisible && this.rootView != null) {
                    this.rootView.postDelayed(new UiAction2(this, 4), 300L);
                } else {
                    this.resendOtp();
                }
            }
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false; the fragment attaches the returned view
        // itself.
        this.rootView = inflater.inflate(R.layout.bsd_verify_social_account, container, false);
        this.closeButton = this.rootView.findViewById(R.id.imgCloseBSD);
        this.otpInput = this.rootView.findViewById(R.id.editTextOtp);
        this.cardView = this.rootView.findViewById(R.id.cardViewVerifyOtp);
        this.progressBar = this.rootView.findViewById(R.id.progressBarVerifyOtp);
        this.timerText = this.rootView.findViewById(R.id.txtTimer);
        this.resendText = this.rootView.findViewById(R.id.txtResendOtp);
        this.userNameText = this.rootView.findViewById(R.id.txtUserName);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detach, isAdded() is false, so every path guarded by isContextReady stops touching
        // the activity.
        if (this.activity != null) {
            activity = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer here stops its ticks from reaching views that are being released.
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
            this.resendTimer = null;
        }

        if (this.cardView != null) {
            this.cardView.setOnClickListener(null);
            this.cardView = null;
        }
        if (this.progressBar != null) {
            this.progressBar = null;
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.otpInput != null) {
            this.otpInput = null;
        }

        // The progress bar is hidden only when a progress controller was created.
        if (this.progressController != null) {
            this.hideProgressBar();
            this.progressController = null;
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            activity = null;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The email line is filled only for a logged-in user with a sign-in token while
        // LayoutUtils.isFlagSet() is false; otherwise the text keeps what the layout gives it.
        if (AppStateStore.getInstance().isLoggedIn() && AppStateStore.getInstance().getUserSignInToken() != null && !LayoutUtils.isFlagSet()) {
            // The default is a single space, so the formatted text shows a blank when the sign-in
            // type is not 1, 2 or 3 or the matching account object is null; a null email from
            // getEmailId would print as "null".
            String user_email = " ";
            ObSocialLoginResponse socialLoginResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(AppStateStore.getInstance().getUserSignInDetails(), ObSocialLoginResponse.class);
            if (socialLoginResponse != null) {
                // The sign-in type chooses which stored account to read: 1 reads the Google
                // sign-in, 2 the Facebook one and 3 the Twitter one.
                switch (socialLoginResponse.getSignInType()) {
                    case 1: {
                        if (socialLoginResponse.getObSocialSignInGoogle() != null) {
                            user_email = socialLoginResponse.getObSocialSignInGoogle().getEmailId();
                        }
                        break;
                    }
                    case 2: {
                        if (socialLoginResponse.getObSocialSignInFacebook() != null) {
                            user_email = socialLoginResponse.getObSocialSignInFacebook().getEmailId();
                        }
                        break;
                    }
                    case 3: {
                        if (socialLoginResponse.getObSocialSignInTwitter() != null) {
                            user_email = socialLoginResponse.getObSocialSignInTwitter().getEmailId();
                        }
                        break;
                    }
                }
            }
            if (this.userNameText != null) {
                this.userNameText.setText(String.format(this.activity.getString(R.string.txt_account_verification_desc), user_email));
            }

        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }
        if (this.cardView != null) {
            this.cardView.setOnClickListener(this);
        }
        if (this.resendText != null) {
            this.resendText.setOnClickListener(this);
        }
        // The sent-code message is shown each time the view is created, including when it is
        // recreated.
        this.showMessage(this.activity.getString(R.string.msg_sent_otp), MessageType.INFO);
        this.timeoutMillis = 60000L;
        this.resendEnabled = false;
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
            this.resendTimer = null;
        }
        // The first countdown starts here with resending disabled; the code never sets
        // resendEnabled back to true itself.
        this.resendTimer = new OtpCountDownTimer(this, this.timeoutMillis).start();
    }

    /**
     * Any running countdown is stopped, and dismissal is always allowed.
     */
    @Override
    public boolean canDismiss() {
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
            this.resendTimer = null;
        }
        return true;
    }

    @Override
    public void showProgressBarWithoutHide() {
        if (this.isContextReady()) {
            this.activity.runOnUiThread(new UiAction2(this, 1));
        }
    }

    @Override
    public void userSendOtpStatus(int requestId, String statusMessage) {

        // requestId is the send status. -26 and -99 count the attempt and show the message as an
        // error. 400, 401 and 404 go to the listener and close the sheet without counting. 201
        // counts the attempt, notifies the listener and closes the sheet. 200 counts the attempt
        // and restarts the countdown. Any other value counts the attempt and shows a generic
        // failure.
        switch (requestId) {
            case -26:
            case -99: {
                this.resendCount = this.resendCount + 1;
                this.showMessage(statusMessage, MessageType.ERROR);
                break;
            }
            case 404:
            case 401:
            case 400: {
                if (this.listener != null) {
                    this.listener.handleResponseCode(requestId, statusMessage);
                }
                this.dismissSafely();
                break;
            }
            case 201: {
                this.resendCount = this.resendCount + 1;
                if (this.listener != null) {
                    this.listener.handleResponseCode(requestId, statusMessage);
                }
                this.dismissSafely();
                break;
            }
            case 200: {
                this.resendCount = this.resendCount + 1;
                // A successful resend hides the resend text and shows the timer again, but only
                // when both views still exist.
                if (this.timerText != null && this.resendText != null) {
                    this.resendText.setVisibility(View.GONE);
                    this.timerText.setVisibility(View.VISIBLE);
                }
                this.timeoutMillis = 60000L;
                this.resendEnabled = false;
                if (this.resendTimer != null) {
                    this.resendTimer.cancel();
                    this.resendTimer = null;
                }
                this.resendTimer = new OtpCountDownTimer(this, this.timeoutMillis).start();
                this.showMessage(statusMessage, MessageType.WARNING);
                break;
            }
            default: {
                this.resendCount = this.resendCount + 1;
                // This line reads the activity without a readiness check, unlike the other paths.
                this.showMessage(this.activity.getResources().getString(R.string.err_sent_otp_failed), MessageType.ERROR);
                break;
            }
        }
    }

    public boolean isContextReady() {
        return AppUtils2.isActivityAlive(this.activity) && this.isAdded();
    }

    public void resendOtp() {
        if (this.isContextReady()) {
            // The timer is cancelled before the limit check, so when the limit is hit, no
            // countdown is left running.
            if (this.resendTimer != null) {
                this.resendTimer.cancel();
                this.resendTimer = null;
            }
            // For example, after four counted reports resendCount is 4, which is more than 3, so
            // only the limit message is shown and nothing is sent.
            if (this.resendCount > 3) {
                if (this.activity.getResources() != null) {
                    this.showMessage(this.activity.getResources().getString(R.string.msg_sent_otp_max), MessageType.ERROR);
                }
                return;
            }
            if (this.isContextReady()) {
                // AccountVerifier holds a single listener, so setting this dialog here routes send
                // results to userSendOtpStatus and replaces any verify callback.
                AccountVerifier.getInstance().setListener(this);
                AccountVerifier verifier = AccountVerifier.getInstance();
                // The static isRequestRunning flag stops overlapping requests; while one is
                // running, the current listener's APIRunning is called instead.
                if (!AccountVerifier.isRequestRunning) {
                    verifier.sendOtp(this.activity);
                } else if (verifier.listener != null) {
                    verifier.listener.APIRunning();
                }
            }
        }

    }

    public void showMessage(String msg, MessageType messageType) {
        // A null type falls back to DEFAULT, so the toast helper never receives null for the type.
        if (messageType == null) {
            messageType = MessageType.DEFAULT;
        }
        // The toast is anchored on closeButton, which is null after onDestroyView.
        AppUtils2.showToastDelayed(messageType, this.activity, this.closeButton, null, msg);
    }

    public void verifyOtp() {
        if (this.isContextReady()) {
            if (this.otpInput != null) {
                if (this.otpInput.getText() != null && !this.otpInput.getText().toString().isEmpty()) {
                    String userInput = this.otpInput.getText().toString();
                    // A new OtpVerifyCallback replaces the verifier's listener, so the verify
                    // result goes to that callback and not to userSendOtpStatus.
                    AccountVerifier.getInstance().setListener(new OtpVerifyCallback(this));
                    AccountVerifier verifier = AccountVerifier.getInstance();
                    if (!AccountVerifier.isRequestRunning) {
                        verifier.verifyOtp(this.activity, userInput);
                    } else if (verifier.listener != null) {
                        verifier.listener.APIRunning();
                    }
                } else if (this.activity.getResources() != null) {
                    // An empty input sets an error on the field and sends no request.
                    this.otpInput.setError(this.activity.getResources().getString(R.string.err_verifed_otp_empty));
                }
            }
        }
    }
}
