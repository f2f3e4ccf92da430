/*
 * Shows the signed-in user's account screen and routes account actions, such as updating the
 * email, verifying the account, deleting the account and logging out. Each time it is needed, the
 * stored social-login JSON is parsed again with Gson, and the sign-in type (1, 2 or 3) picks which
 * provider object supplies the name, profile image URL and email. Taps open bottom sheets or
 * confirm dialogs, or start a request on the AccountVerifier singleton, which reports back through
 * the ApiStatusListener callbacks. Those callbacks turn result codes into toasts, a token-error
 * dialog, or finishing the host activity with a force_logout extra. A single shared confirmDialog
 * allows only one alert at a time, and lifecycle hooks null out views and helpers.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AccountInfoFragment extends BaseFragment2 implements View.OnClickListener, ApiStatusListener {

    /**
     * Cleared to null in releaseResources, so it must not be read after the fragment is destroyed
     * or detached.
     */
    String TAG = AccountInfoFragment.class.getSimpleName();
    private TextView txtSignInFrom;
    private TextView txtAccountName;
    private TextView txtUserEmail;
    RelativeLayout rootParentView, shimmerLoadingContainer;
    private CircularImageView imgAccountProfile;
    /**
     * Created in onCreate and again lazily in showVerifyOtpSheet, then reused across shows, so its
     * listener is reassigned before each show.
     */
    private VerifySocialAccountDialog verifyOTPBSD;
    private UpdateEmailBottomSheet updateEmailAddressBSD;
    private LinearLayout layLogout, layDeleteAccount;
    private CardView cardViewSignInFrom;
    private CardView cardViewVerifyAccount;
    private ImageView imgUserVerificationState;
    Activity activity;
    private ImageLoader3 imageLoader;
    private View bottomAnchorView;
    ProgressDialog2 progress;
    /**
     * Elapsed-realtime stamp of the last accepted tap, used by onClick to drop taps that come too
     * close together.
     */
    private long lastTimeClicked = 0;
    /**
     * Shared by the token-error alert and the delete and logout confirms, so a visible one blocks
     * all three from opening another.
     */
    private MessageDialogFragment confirmDialog;

    /**
     * Called when the verifier already has a request running; it only runs hideProgressBarDialog.
     */
    @Override
    public void APIRunning() {

        hideProgressBarDialog();
    }



    @Override
    public void hideProgressBar() {
        // Checks the activity field, whereas hideProgressBarDialog checks baseActivity; both must
        // pass before anything is posted.
        if (AppUtils2.isContextAlive(activity)) {
            if (!isAdded()) {
                return;
            }
            hideProgressBarDialog();
        }
    }

    /**
     * Posts the work to the UI thread, so it can be called from a callback on any thread.
     */
    public void hideProgressBarDialog() {

        // Any Throwable is caught and printed, so a failure here never reaches the caller.
        try {
            if (AppUtils2.isContextAlive(baseActivity)) {
                if (!isAdded()) {
                    return;
                }
                baseActivity.runOnUiThread(new TaskRunnable4(this, 3));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }



    /**
     * Opens the OTP sheet only when the child manager has not saved its state, because
     * DialogFragment.show commits a transaction, and that commit throws once state is saved.
     */
    public final void showVerifyOtpSheet() {
        if(getChildFragmentManager() !=null && !getChildFragmentManager().isStateSaved()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // A sheet already added under this tag means a second request would add a duplicate,
            // so it returns early.
            Fragment dialogFragment = fragmentManager.findFragmentByTag(VerifySocialAccountDialog.class.getName());
            if (dialogFragment != null && dialogFragment.isAdded()) {
                return;
            }
            if (this.verifyOTPBSD == null) {
                verifyOTPBSD = new VerifySocialAccountDialog();
            }
            // The listener is set on every call because the instance is kept and reused between
            // shows.
            verifyOTPBSD.listener = new TaggedHolder2(this, 2);
            if (!this.verifyOTPBSD.isAdded() && !this.verifyOTPBSD.isVisible()) {
                verifyOTPBSD.show(fragmentManager, VerifySocialAccountDialog.class.getName());
            }
        }
    }


    /**
     * Runs from both onDestroy and onDetach; it only assigns nulls, so running it twice is
     * harmless.
     */
    public final void releaseResources() {

        if (activity != null)
            activity = null;

        if (updateEmailAddressBSD != null)
            updateEmailAddressBSD = null;

        if (verifyOTPBSD != null)
            verifyOTPBSD = null;

        if (imageLoader != null)
            imageLoader = null;

        if (TAG != null)
            TAG = null;
    }


    /**
     * A null type falls back to MessageType.DEFAULT; the sign-in card and the bottom anchor view
     * are passed through to the toast helper.
     */
    public final void showStatusMessage(String msg, MessageType msgType) {
        if (msgType == null) {
            msgType = MessageType.DEFAULT;
        }
        AppUtils2.showToastDelayed(msgType, baseActivity, cardViewSignInFrom, bottomAnchorView, msg);
    }


    /**
     * The message depends on the code. For example, 404 gives token_error_msg and 400 or 401 give
     * token_error_msg_invalid. The delete and sign-out handlers only send 400 or 401, so they
     * always get the invalid-token text.
     */
    public final void showTokenErrorDialog(int errorCode) {
        if (!AppUtils2.isContextAlive(baseActivity))
            return;
        if (!isAdded()) {
            return;
        }

        
        // An alert already on screen wins, so a second error while one is showing is dropped
        // instead of stacked.
        if (confirmDialog != null && confirmDialog.isVisible()) {
            return;
        }
        String errorMsg;
        
        if (errorCode != 404) {
            errorMsg = getString(R.string.token_error_msg_invalid);
        } else {
            errorMsg = getString(R.string.token_error_msg);
        }

        confirmDialog = MessageDialogFragment.newAlert(getString(R.string.error), errorMsg, getString(R.string.general_ok));
        confirmDialog.listener = new DataHolder(this, 3);
        // The Dialog is built and shown directly instead of going through a fragment transaction;
        // a null result shows nothing.
        Dialog dialog = confirmDialog.createDialog(baseActivity);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies baseActivity after super.onAttach, so activity holds whatever the base class set
        // at that point.
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isContextAlive(baseActivity))
            return;
        // Ignore repeated taps within 500 ms
        if (SystemClock.elapsedRealtime() - lastTimeClicked <= 500) {

            return;
        }
        // lastTimeClicked is updated only after every guard passes, so ignored taps do not extend
        // the window. For example, with a last accepted tap at 10,000 ms, a tap at 10,400 is
        // dropped (400 ≤ 500) and one at 10,501 is handled.
        if (!isAdded())
            return;
        lastTimeClicked = SystemClock.elapsedRealtime();

        if (v.getId() == R.id.imgUserVerificationState) {

            // Same duplicate and saved-state guard as showVerifyOtpSheet, applied to the
            // email-update sheet under its own tag.
            if (getChildFragmentManager() != null && !getChildFragmentManager().isStateSaved()) {

                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment dialogFragment = fragmentManager.findFragmentByTag(UpdateEmailBottomSheet.class.getName());

                if (dialogFragment != null && dialogFragment.isAdded()) {
                    return;
                }
                if (this.updateEmailAddressBSD == null) {
                    updateEmailAddressBSD = new UpdateEmailBottomSheet();
                }
                updateEmailAddressBSD.listener = new CallbackHolder(this, 1);
                if (!this.updateEmailAddressBSD.isAdded() && !this.updateEmailAddressBSD.isVisible()) {
                    updateEmailAddressBSD.show(fragmentManager, UpdateEmailBottomSheet.class.getName());
                }
            }

        } else if (v.getId() == R.id.cardViewVerifyAccount) {

            // Registers this fragment on the singleton before starting, so the verifier's status
            // callbacks reach this screen.
            AccountVerifier.getInstance().setListener(this);
            AccountVerifier accountVerifier = AccountVerifier.getInstance();
            // A request already in progress only notifies the listener
            if (!AccountVerifier.isRequestRunning) {
                accountVerifier.startVerification(activity);
            } else {
                // Notifies whichever listener the verifier holds; if that is this fragment,
                // APIRunning calls hideProgressBarDialog.
                ApiStatusListener listener = accountVerifier.listener;
                if (listener != null) {
                    listener.APIRunning();
                }
            }

        } else if (v.getId() == R.id.layDeleteAccount) {
            if (!AppUtils2.isActivityAlive(baseActivity))
                return;
            if (!isAdded()) {
                return;
            }
            if (confirmDialog != null && confirmDialog.isVisible()) {
                return;
            }
            // The delete confirm shares confirmDialog with the logout confirm and the token alert;
            // the two confirms differ only in their strings and the integer passed to
            // ConfirmActionListener.
            confirmDialog = MessageDialogFragment.newConfirm(baseActivity.getResources().getString(R.string.txt_account_delete_title),
                    baseActivity.getResources().getString(R.string.txt_account_delete_desc),
                    baseActivity.getResources().getString(R.string.txt_account_delete_positive),
                    baseActivity.getResources().getString(R.string.txt_account_delete_negative));

            confirmDialog.listener = new ConfirmActionListener(this, 0);
            Dialog dialog = confirmDialog.createDialog(baseActivity);

            if (dialog != null) {
                dialog.show();
            }
        } else if (v.getId() == R.id.layLogout) {
            if (!AppUtils2.isActivityAlive(baseActivity))
                return;
            if (!isAdded()) {
                return;
            }
            if (confirmDialog != null && confirmDialog.isVisible()) {
                return;
            }
            // Builds the logout confirm the same way as the delete confirm above, with the logout
            // strings and code 1 for ConfirmActionListener.
            confirmDialog = MessageDialogFragment.newConfirm(baseActivity.getResources().getString(R.string.txt_account_logout_title),
                    baseActivity.getResources().getString(R.string.txt_account_logout_desc),
                    baseActivity.getResources().getString(R.string.txt_account_logout_positive),
                    baseActivity.getResources().getString(R.string.txt_account_logout_negative));

            confirmDialog.listener = new ConfirmActionListener(this, 1);
            Dialog dialog = confirmDialog.createDialog(baseActivity);

            if (dialog != null) {
                dialog.show();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils2.isContextAlive(baseActivity)) {
            // The image loader is built here with the activity field set in onAttach; it is used
            // later in onViewCreated for the profile picture.
            imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
            if (updateEmailAddressBSD == null) {
                updateEmailAddressBSD = new UpdateEmailBottomSheet();
            }
            if (verifyOTPBSD == null) {
                verifyOTPBSD = new VerifySocialAccountDialog();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account_info, container, false);
        rootParentView = (RelativeLayout) v.findViewById(R.id.rootParentView);
        cardViewSignInFrom = (CardView) v.findViewById(R.id.cardViewSignInFrom);
        bottomAnchorView = v.findViewById(R.id.bottomAnchorView);
        txtSignInFrom = (TextView) v.findViewById(R.id.txtSignInFrom);
        shimmerLoadingContainer = (RelativeLayout) v.findViewById(R.id.shimmerLoadingContainer);
        layLogout = (LinearLayout) v.findViewById(R.id.layLogout);
        layDeleteAccount = (LinearLayout) v.findViewById(R.id.layDeleteAccount);
        txtUserEmail = (TextView) v.findViewById(R.id.txtUserEmail);
        txtAccountName = (TextView) v.findViewById(R.id.txtAccountName);
        imgUserVerificationState = (ImageView) v.findViewById(R.id.imgUserVerificationState);
        cardViewVerifyAccount = (CardView) v.findViewById(R.id.cardViewVerifyAccount);
        imgAccountProfile = (CircularImageView) v.findViewById(R.id.imgAccountProfile);
        // Insets are attached to the base class's root view, not to the view just inflated;
        // registration is skipped when that root is null.
        if (getRootview() != null) {
            AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 1));
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides through the UI-thread post before dropping the reference.
        if (progress != null) {
            hideProgressBarDialog();
            progress = null;
        }
        if (shimmerLoadingContainer != null) {
            shimmerLoadingContainer.removeAllViews();
            shimmerLoadingContainer = null;
        }


        if (txtSignInFrom != null) {
            txtSignInFrom = null;
        }

        if (txtUserEmail != null) {
            txtUserEmail = null;
        }


        if (txtAccountName != null) {
            txtAccountName = null;
        }

        if (imgAccountProfile != null) {
            imgAccountProfile = null;
        }

        if (cardViewSignInFrom != null) {
            cardViewSignInFrom.removeAllViews();
            cardViewSignInFrom = null;
        }

        // Click listeners are removed before each reference is dropped, so no view keeps a pointer
        // back to this fragment after the view is destroyed.
        if (layLogout != null) {
            layLogout.setOnClickListener(null);
            layLogout.removeAllViews();
            layLogout = null;
        }

        if (layDeleteAccount != null) {
            layDeleteAccount.setOnClickListener(null);
            layDeleteAccount.removeAllViews();
            layDeleteAccount = null;
        }
        if (cardViewVerifyAccount != null) {
            cardViewVerifyAccount.setOnClickListener(null);
            cardViewVerifyAccount.removeAllViews();
            cardViewVerifyAccount = null;
        }

        if (imgUserVerificationState != null) {
            imgUserVerificationState.setOnClickListener(null);
            imgUserVerificationState = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // releaseResources also ran in onDestroy; a second pass only reassigns nulls.
        releaseResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshAccountEmail already updates the icon when signed in; the second call also covers
        // the signed-out and tablet cases, where the email step is skipped.
        refreshAccountEmail();
        updateVerificationIcon();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title is set before the alive and added checks, so it runs even when the
        // rest returns early.
        configureToolBar("Account");
        if (!AppUtils2.isContextAlive(activity))
            return;
        if (!isAdded()) {
            return;
        }

        // Click listeners are attached on every device, while the account details below are filled
        // only for a signed-in user on a non-tablet.
        if (cardViewVerifyAccount != null) {
            cardViewVerifyAccount.setOnClickListener(this);
        }

        if (layDeleteAccount != null) {
            layDeleteAccount.setOnClickListener(this);
        }

        if (layLogout != null) {
            layLogout.setOnClickListener(this);
        }

        if (imgUserVerificationState != null) {
            imgUserVerificationState.setOnClickListener(this);
        }

        if (AppStateStore.getInstance().isUserSignedIn() && AppStateStore.getInstance().getUserSession() != null && !LayoutUtils.isTablet()) {
            // The JSON is parsed separately for the provider label, the name and the image; each
            // parse gives the same object because the stored string is not changed in between.
            ObSocialLoginResponse objectSocialLoginResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(AppStateStore.getInstance().getSocialLoginResponseJson(), ObSocialLoginResponse.class);
            if (objectSocialLoginResponse != null) {

                // Sign-in types other than 1, 2 or 3, or a missing provider object, leave the
                // label and icon at their layout defaults.
                switch (objectSocialLoginResponse.getSignInType()) {
                    case 1:
                        if (objectSocialLoginResponse.getObSocialSignInGoogle() != null) {
                            txtSignInFrom.setCompoundDrawablesWithIntrinsicBounds(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_logo_google), null, null, null);
                            StringUtils.setStringResource(baseActivity, R.string.txt_account_google_sign_in, txtSignInFrom);
                        }
                        break;
                    case 2:
                        if (objectSocialLoginResponse.getObSocialSignInFacebook() != null) {
                            txtSignInFrom.setCompoundDrawablesWithIntrinsicBounds(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_logo_facebook), null, null, null);
                            StringUtils.setStringResource(baseActivity, R.string.txt_account_facebook_sign_in, txtSignInFrom);
                        }
                        break;
                    case 3:
                        if (objectSocialLoginResponse.getObSocialSignInTwitter() != null) {
                            txtSignInFrom.setCompoundDrawablesWithIntrinsicBounds(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_logo_twitter), null, null, null);
                            StringUtils.setStringResource(baseActivity, R.string.txt_account_twitter_sign_in, txtSignInFrom);

                        }
                        break;
                }
            }

            // The name starts empty and is always written when signed in, so an unknown type
            // clears the field. This differs from the email, which is written only when non-empty.
            String accountname = "";

            if (AppStateStore.getInstance().isUserSignedIn() && AppStateStore.getInstance().getUserSession() != null && !LayoutUtils.isTablet()) {
                ObSocialLoginResponse objectLoginResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(AppStateStore.getInstance().getSocialLoginResponseJson(), ObSocialLoginResponse.class);
                if (objectLoginResponse != null) {
                    switch (objectLoginResponse.getSignInType()) {
                        case 1:
                            if (objectLoginResponse.getObSocialSignInGoogle() != null) {
                                accountname = objectLoginResponse.getObSocialSignInGoogle().getUserName();
                            }
                            break;
                        case 2:
                            if (objectLoginResponse.getObSocialSignInFacebook() != null) {
                                accountname = objectLoginResponse.getObSocialSignInFacebook().getUserName();
                            }
                            break;
                        case 3:
                            if (objectLoginResponse.getObSocialSignInTwitter() != null) {
                                accountname = objectLoginResponse.getObSocialSignInTwitter().getUserName();
                            }
                            break;
                    }
                }

                if (txtAccountName != null)
                    txtAccountName.setText(accountname);

            }


            if (AppStateStore.getInstance().isUserSignedIn() && AppStateStore.getInstance().getUserSession() != null && !LayoutUtils.isTablet()) {
                ObSocialLoginResponse objectLoginResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(AppStateStore.getInstance().getSocialLoginResponseJson(), ObSocialLoginResponse.class);
                String profileImageUrl = "";
                if (objectLoginResponse != null) {
                    switch (objectLoginResponse.getSignInType()) {
                        case 1:
                            if (objectLoginResponse.getObSocialSignInGoogle() != null) {
                                profileImageUrl = objectLoginResponse.getObSocialSignInGoogle().getProfileUrl();
                            }
                            break;
                        case 2:
                            if (objectLoginResponse.getObSocialSignInFacebook() != null) {
                                profileImageUrl = objectLoginResponse.getObSocialSignInFacebook().getProfileUrl();
                            }
                            break;
                        case 3:
                            if (objectLoginResponse.getObSocialSignInTwitter() != null) {
                                profileImageUrl = objectLoginResponse.getObSocialSignInTwitter().getProfileUrl();
                            }
                            break;
                    }
                }


                // A non-empty URL shows the shimmer container and starts an immediate-priority
                // load with ImageLoadListener2. A null or empty URL, for example from sign-in type
                // 4, hides the shimmer and loads the default profile image.
                if (imgAccountProfile != null && imageLoader != null && profileImageUrl != null && !profileImageUrl.isEmpty()) {
                    if (shimmerLoadingContainer != null) {
                        shimmerLoadingContainer.setVisibility(View.VISIBLE);
                    }
                    imageLoader.load(imgAccountProfile, profileImageUrl, new ImageLoadListener2(this, 0), true, LoadPriority.IMMEDIATE);

                } else {
                    if (shimmerLoadingContainer != null) {
                        shimmerLoadingContainer.setVisibility(View.GONE);
                    }
                    if (imgAccountProfile != null && imageLoader != null) {
                        AppUtils2.loadDefaultProfileImage(imgAccountProfile, imageLoader);
                    }
                }
            }

            refreshAccountEmail();

        }
    }


    /**
     * Called from both onViewCreated and onResume, so the email and icon are refreshed after
     * returning from another screen.
     */
    public final void refreshAccountEmail() {
        if (AppStateStore.getInstance().isUserSignedIn() && AppStateStore.getInstance().getUserSession() != null && !LayoutUtils.isTablet()) {
            ObSocialLoginResponse objectLoginResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(AppStateStore.getInstance().getSocialLoginResponseJson(), ObSocialLoginResponse.class);
            String userEmail = "";
            if (objectLoginResponse != null) {
                switch (objectLoginResponse.getSignInType()) {
                    case 1:
                        if (objectLoginResponse.getObSocialSignInGoogle() != null) {
                            userEmail = objectLoginResponse.getObSocialSignInGoogle().getEmailId();
                        }
                        break;
                    case 2:
                        if (objectLoginResponse.getObSocialSignInFacebook() != null) {
                            userEmail = objectLoginResponse.getObSocialSignInFacebook().getEmailId();
                        }
                        break;
                    case 3:
                        if (objectLoginResponse.getObSocialSignInTwitter() != null) {
                            userEmail = objectLoginResponse.getObSocialSignInTwitter().getEmailId();
                        }
                        break;
                }
            }

            // A null or empty email keeps whatever text the view already had, instead of blanking
            // it.
            if (txtUserEmail != null && userEmail != null && !userEmail.isEmpty()) {
                txtUserEmail.setText(userEmail);
            }
            updateVerificationIcon();
        }
    }


    /**
     * The argument is a string resource id, handed with code 1 to a UI-thread task.
     */
    public void showProgressBarDialog(final int string) {

        if (AppUtils2.isContextAlive(baseActivity)) {
            if (!isAdded()) {
                return;
            }
            baseActivity.runOnUiThread(new UiTaskRunnable(string, 1, this));

        }

    }


    @Override
    public void showProgressBarWithoutHide() {
        showProgressBarDialog(R.string.please_wait);
    }

    @Override
    public void userDeleteInStatus(int code, String msg) {
        if (!AppUtils2.isContextAlive(activity))
            return;


        // Codes -99 and -26 show the server message as an error. 400 and 401 open the token-error
        // alert. 404 and 200 both end the host activity with RESULT_OK and force_logout=true. 201
        // shows a warning, and any other code does nothing.
        switch (code) {
            case -99:
            case -26:
                showStatusMessage(msg, MessageType.ERROR);
                break;

            case 400:
            case 401:
                
                showTokenErrorDialog(code);
                break;
            case 404:
            case 200:

                // The result intent carries force_logout so the activity that launched this screen
                // can react to it after finish.
                Intent intent = new Intent();
                intent.putExtra("force_logout", true);
                baseActivity.setResult(Activity.RESULT_OK, intent);
                baseActivity.finish();
                break;
            case 201:
                showStatusMessage(msg, MessageType.WARNING);
                break;
        }
    }

    @Override
    public void userSendOtpStatus(int code, String msg) {
        // This is the only status handler without an alive check on entry; only its default branch
        // checks before reading resources.
        switch (code) {
            case -99:
            case -26:
                showStatusMessage(msg, MessageType.ERROR);
                break;
            // Here 404 goes to the token-error alert instead of closing the screen, and it gets
            // the token_error_msg text.
            case 404:
            case 400:
            case 401:
                
                showTokenErrorDialog(code);
                break;
            case 200:
                // A 200 opens the OTP entry sheet for the user to enter the code.
                showVerifyOtpSheet();
                break;
            // A 201 shows the message as info and recomputes the icon from stored state.
            case 201:
                showStatusMessage(msg, MessageType.INFO);
                updateVerificationIcon();
                break;

            // Any other code, such as 500, shows the generic OTP-failure string and ignores the
            // server message.
            default:
                if (!AppUtils2.isContextAlive(activity))
                    break;
                showStatusMessage(activity.getString(R.string.err_verifed_otp_failed), MessageType.ERROR);

                break;
        }
    }

    /**
     * No action for these statuses on this screen.
     */
    @Override
    public void userVerifyOtpStatus(int code, String msg) {

    }

    @Override
    public void userUpdateEmailStatus(int code, String msg) {

    }


    @Override
    public void userSignInStatus(int code, String msg) {

    }

    /**
     * Uses the same code mapping as userDeleteInStatus, including closing the screen on 404.
     */
    @Override
    public void userSignOutStatus(int code, String msg) {

        if (!AppUtils2.isContextAlive(activity))
            return;
        switch (code) {
            case -99:
            case -26:
                showStatusMessage(msg, MessageType.ERROR);
                break;

            case 400:
            case 401:
                
                showTokenErrorDialog(code);
                break;
            case 404:
            case 200:

                Intent intent = new Intent();
                intent.putExtra("force_logout", true);
                baseActivity.setResult(Activity.RESULT_OK, intent);
                baseActivity.finish();
                break;
            case 201:
                showStatusMessage(msg, MessageType.WARNING);
                break;

        }
    }


    public final void updateVerificationIcon() {
        // The stored custom-email flag wins: when it is true, the icon shows unverified whatever
        // the sign-in type. Otherwise types 1 and 2 count as verified, and type 3 or any other
        // value counts as unverified.
        if (AppStateStore.getInstance().preferences.getBoolean("postwizz_is_custom_email_add", false)) {
            showUnverifiedIcon();
        } else if (AppStateStore.getInstance().getSignInType() == 1 || AppStateStore.getInstance().getSignInType() == 2) {
            showVerifiedIcon();
        } else {
            showUnverifiedIcon();
        }
    }


    private void showUnverifiedIcon() {
        if (imgUserVerificationState != null) {
            // The unverified state makes the icon clickable, so onClick's imgUserVerificationState
            // branch can open the email sheet, and it shows the verify card.
            imgUserVerificationState.setClickable(true);
            imgUserVerificationState.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_account_email_update));
            imgUserVerificationState.setBackground(ResourceCompat.getDrawable(baseActivity, R.drawable.app_ripple_dark_round));
        }
        if (cardViewVerifyAccount != null)
            cardViewVerifyAccount.setVisibility(View.VISIBLE);
    }


    private void showVerifiedIcon() {
        if (imgUserVerificationState != null) {
            // The verified state removes the click and the ripple background and hides the verify
            // card, so neither email update nor verification can be started.
            imgUserVerificationState.setClickable(false);
            imgUserVerificationState.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_account_verified));
            imgUserVerificationState.setBackground(null);
        }
        if (cardViewVerifyAccount != null)
            cardViewVerifyAccount.setVisibility(View.GONE);
    }

}
