/*
 * Bottom sheet that reads an email, checks it, and asks AccountVerifier to send an OTP. The result
 * comes back through the ApiStatusListener methods and is forwarded to listener. Views are bound
 * in onCreateView, get click listeners in onViewCreated, and are released in onDestroyView. A
 * click first estimates whether the soft keyboard is open. If it is, the sheet hides the keyboard
 * and posts a ProgressDialogUpdater 300 ms later instead of acting at once. Progress bar changes
 * are posted to the UI thread as ProgressDialogUpdater codes 1 and 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bg.socialcardmaker.R;

public class UpdateEmailBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener, ApiStatusListener {

    public static final int DEFAULT_VALUE = 0;

    public Activity activity;
    public CallbackHolder listener;

    /**
     * Set on each update click to the input text, or to null when the text is empty. sendOtp sends
     * this value.
     */
    public String email = null;

    /**
     * When this is non-null, onDestroyView hides the progress bar before clearing it.
     */
    public ProgressDialog2 pendingRequest;

    public CoordinatorLayout coordinatorRoot;
    public ImageView closeButton;
    public EditText emailInput;
    public ProgressBar progressBar;
    public CardView updateButton;
    public View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // setup Activity
        if (this.getActivity() !=null){
            // Prefers the host activity. Otherwise it casts context, which throws if context is
            // not an Activity.
            activity = this.getActivity();
        }else{
            activity = (Activity) context;
        }

    }

    // Set Theme Style
    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.bsd_update_email_address, container, false);

        coordinatorRoot = rootView.findViewById(R.id.coordinatorBSDRoot);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        emailInput = rootView.findViewById(R.id.editTextInputUpdatedEmail);
        progressBar =  rootView.findViewById(R.id.progressBarUpdateEmailAddress);
        updateButton = rootView.findViewById(R.id.cardViewUpdateEmail);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view may be null if the layout lacks its id. The progress bar starts hidden.
        if ( updateButton != null ) {
            updateButton.setOnClickListener(this);
        }
        if ( closeButton != null ) {
            closeButton.setOnClickListener(this);
        }
        if ( progressBar != null ) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if ( closeButton != null ) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if ( emailInput != null ) {
            emailInput = null;
        }

        if ( progressBar != null ) {
            progressBar = null;
        }

        if ( updateButton != null ) {
            updateButton.setOnClickListener(null);
            // Also detaches the card's child views before the reference is dropped.
            updateButton.removeAllViews();
            updateButton = null;
        }

        if (pendingRequest != null){
            hideProgressBar();
            pendingRequest = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity!= null) {
            activity = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity!= null) {
            activity = null;
        }
    }

    @Override
    public void onClick(View view) {

        // Ignores the click when the activity is gone or the fragment is not added. This also
        // means activity is non-null in the branches below.
        if (view==null || !AppUtils2.isActivityAlive(activity) || !isAdded()) { return;}

        boolean isKeyboardOpen = false;

        if (rootView!=null) {
            // if device keyboard was open
            View rootForCalculation;
            // Measures the dialog window's decor view when there is one, and falls back to
            // rootView when there is no dialog or window.
            if (getDialog() !=null) {
                if (getDialog().getWindow() !=null) {
                    rootForCalculation = getDialog().getWindow().getDecorView();
                }else{
                    rootForCalculation = rootView;
                }
            }else{
                rootForCalculation = rootView;
            }

            // A. Heights
            if (rootForCalculation!=null) {
                // A. Screen Height
                final int screenHeight = rootForCalculation.getHeight();

                // B. Visible Screen Size
                final Rect rectangle = new Rect();
                rootForCalculation.getWindowVisibleDisplayFrame(rectangle);
                final int visibleScreenHeight = rectangle.bottom;

                // C. See if keyboard is open
                final int hiddenScreenHeight = (screenHeight - visibleScreenHeight);
                // The keyboard counts as open when more than 15% of the height lies below the
                // visible frame. With height 2000 the threshold is 300: a visible bottom of 1200
                // hides 800, so it is open, and a bottom of 1800 hides 200, so it is closed.
                final double percentage = screenHeight * 0.15;

                if (hiddenScreenHeight > percentage ) {
                    isKeyboardOpen = true;
                }
            }
        }


        switch (view.getId()) {
            case R.id.imgCloseBSD:
                if (isKeyboardOpen && rootView!=null) {
                    KeyboardUtils.hideKeyboard(activity,emailInput);
                    // Hides the keyboard first, then posts ProgressDialogUpdater code 3 after 300
                    // ms. With no keyboard open the sheet dismisses at once.
                    rootView.postDelayed(new ProgressDialogUpdater(UpdateEmailBottomSheet.this, 3),300);
                }else{
                    dismissSafely();
                }
                break;
            case R.id.cardViewUpdateEmail:
                // Read the email and check that it is not empty
                if (emailInput !=null && emailInput.getText() !=null && !emailInput.getText().toString().isEmpty()) {
                    email = emailInput.getText().toString();
                }else{
                    email = null;
                }

                if (email==null || email.isEmpty()) {
                    if (emailInput !=null) {
                        emailInput.setError(activity.getString(R.string.err_email_empty));
                    }
                }else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    if (emailInput !=null) {
                        emailInput.setError(activity.getString(R.string.err_email_invalid));
                    }
                } else {
                    // Send OTP to email
                    if (isKeyboardOpen && rootView !=null) {
                        KeyboardUtils.hideKeyboard(activity,emailInput);
                        // Same deferral as closing, but with code 2. With no keyboard open sendOtp
                        // runs directly.
                        rootView.postDelayed(new ProgressDialogUpdater(UpdateEmailBottomSheet.this, 2),300);
                    }else{
                        sendOtp();
                    }
                }
                break;
        }
    }

    public void sendOtp(){
        // Applies the same liveness check as onClick and returns before any view changes.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded()) { return; }

        if (progressBar !=null) {
            // Shows progress and locks the input and close button while the request is pending.
            progressBar.setVisibility(View.VISIBLE);
        }
        if (emailInput !=null) {
            emailInput.setEnabled(false);
        }
        if (closeButton !=null) {
            closeButton.setClickable(false);
        }

        // Registers a new SendOtpCallback for this sheet before the branch, so both paths use the
        // same callback.
        AccountVerifier.getInstance().setStatusCallback(new SendOtpCallback(this));
        AccountVerifier accountVerifier = AccountVerifier.getInstance();
        // A request already in progress only reports that the API is running
        if (!AccountVerifier.isRequestRunning) {
            accountVerifier.requestOtp(activity, email);
        } else {
            // When a request is already running, no new one is sent. The verifier's
            // statusListener, if set, is told the API is running instead.
            ApiStatusListener statusListener = accountVerifier.statusListener;
            if (statusListener != null) {
                statusListener.APIRunning();
            }
        }
    }

    @Override
    public void APIRunning() {
        hideProgressBar();
    }

    @Override
    public void userSendOtpStatus(int errorCode, String errorAdditionalInfo) {
        // Every known code is passed to listener. All codes except 201 then dismiss the sheet, so
        // 201 leaves it open. Unknown codes dismiss without notifying listener.
        switch (errorCode) {
            case 404:
                if (listener !=null) {
                    listener.handleErrorCode(errorCode,errorAdditionalInfo);
                }
                dismissSafely();
                break;
            case -26:
            case -99:
                if (listener !=null) {
                    listener.handleErrorCode(errorCode,errorAdditionalInfo);
                }
                dismissSafely();
                break;
            case 400:
                if (listener !=null) {
                    listener.handleErrorCode(errorCode,errorAdditionalInfo);
                }
                dismissSafely();
                break;
            case 401:
                if (listener !=null) {
                    listener.handleErrorCode(errorCode,errorAdditionalInfo);
                }
                dismissSafely();
                break;
            case 201:
                if (listener !=null) {
                    listener.handleErrorCode(errorCode,errorAdditionalInfo);
                }
                break;
            case 200:
                if (listener !=null) {
                    listener.handleErrorCode(errorCode,errorAdditionalInfo);
                }
                dismissSafely();
                break;
            default:
                dismissSafely();
                break;
        }
    }

    @Override
    public void showProgressBarWithoutHide() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // Only posts when the activity context is alive and the fragment is added. Otherwise
            // the call does nothing.
            activity.runOnUiThread(new ProgressDialogUpdater(UpdateEmailBottomSheet.this, 1));
        }
    }

    @Override
    public void hideProgressBar() {
        // Any Throwable from the check or the post is caught and printed, so onDestroyView and
        // APIRunning never receive it.
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                activity.runOnUiThread(new ProgressDialogUpdater(UpdateEmailBottomSheet.this, 0));
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
