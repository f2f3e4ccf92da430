/*
 * Hosts a two-page pager, channels on page 0 and scheduled posts on page 1, with tab headers and a
 * floating action button, and turns results of channel, post and sign-in requests into changes on
 * those pages. Most results arrive as an integer status: 200 updates the lists, 400, 401 and 404
 * open the token-error dialog, and other codes show a status message. currentFragment records the
 * selected page, while pendingConnectionType, pendingChannel and reconnectMode carry a connect or
 * reconnect flow from its sign-in step to its result. onAttach sets activity before onViewCreated
 * builds the pager and handles the incoming request; onDestroyView, onDetach and onDestroy release
 * views, dialogs and pages.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.facebook.AccessToken;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Receives results from the repository, the sign-in sheets and the connect sheets through the
 * implemented listener interfaces, and itself handles clicks on the two tab headers and the action
 * button.
 */
public class HomeFragment extends BaseFragment3 implements View.OnClickListener, ProgressView,
        AdListener2, ConnectionListener2, ChannelActionListener, ItemEventListener2 {

    // ---- Constants ----
    public static final int INITIAL_TAB = 0;

    // ---- Views ----
    public View rootView;
    /**
     * Page indexes follow the order in onViewCreated: setCurrentItem(0) shows channelsFragment and
     * setCurrentItem(1) shows scheduledFragment.
     */
    public MyViewPager viewPager;
    /**
     * Styled by selectChannelTab and selectScheduledTab, which swap the white text and gradient
     * background between them; listeners are set in onViewCreated and removed in onDestroyView.
     */
    public TextView channelTab, scheduledTab;
    /**
     * Its visibility, label and shrunk or extended state are all decided in updateFabVisibility
     * from the current page and whether that page's list is visible.
     */
    public ExtendedFloatingActionButton fab;

    /**
     * When true, onChannelsLoaded leaves scheduleTabPending untouched, and the Instagram profile
     * sheet logs its opening under the what's-new screen name.
     */
    public boolean whatsNewShown = false;
    /** Set when the LinkedIn what's-new popup opened this screen; the channel list then connects LinkedIn. */
    public boolean isLinkedInWhatsNewShown = false;
    /**
     * Created in onViewCreated; handleSubmitResult returns early while it is null, and
     * refreshCurrentPage reads its primaryFragment to know which page is shown.
     */
    public GuidePagerAdapter pagerAdapter;

    /**
     * Created in onViewCreated only when null, so a recreated view reuses the same page instances;
     * set to null by releaseResources.
     */
    public SocialChannelListFragment channelsFragment;
    public SocialPostListFragment scheduledFragment;
    /**
     * Points at channelsFragment or scheduledFragment; most tab logic tests it with instanceof, so
     * it must be updated whenever the page changes.
     */
    public BaseFragment3 currentFragment;

    /**
     * Copied from baseActivity in onAttach and used to reach the host activity for status messages
     * and the progress bar; cleared by releaseResources.
     */
    public Activity activity;
    /**
     * Session-limit dialog built by userSignIn on status 401; a new one is only built when this
     * one is null or no longer showing.
     */
    public AlertDialog dialog;
    /**
     * Token-error dialog from showTokenErrorDialog; dismissed and cleared by releaseResources.
     */
    public MessageDialogFragment errorDialog;
    /**
     * Login response handed to addEmailAndSignIn, stored before the email sheet is shown.
     */
    public ObSocialLoginResponse emailSignInCallback;

    /**
     * loadChannels sets this before queuing its request and returns at once while it is true, so a
     * second load cannot start during a running one.
     */
    public boolean channelsLoading = false;
    /** Whether a channel list load shows the channels tab's refreshing state (false for pull-to-refresh, which shows its own). */
    public boolean showProgress = true;
    public boolean unusedFlag = false;

    /**
     * Set by the first call to showTokenErrorDialog that passes its liveness check; while it stays
     * true every later call returns at once, so only one token-error dialog appears.
     */
    public boolean tokenErrorShown = false;
    /**
     * When true, Facebook, Twitter and LinkedIn sign-in results go to prepareChannelReconnect for
     * channelsFragment.selectedChannel instead of opening an add-channel sheet.
     */
    public boolean reconnectMode = false;
    /**
     * Sign-in sheet reused across showLoginPopup calls; userSignIn reads its source, method and
     * screen fields to log the login outcome.
     */
    public SocialSignInFragment loginPopup;

    // ---- Transient state ----
    public CreatePostConnectionType pendingConnectionType = null;
    /**
     * Channel kept for the status 201 path of onChannelAdded, which passes it to the Instagram
     * profile sheet; every other status there clears it.
     */
    public SocialChannel pendingChannel = null;

    /**
     * A new sheet is made on each showInstaProfileDialog call; updateInstaProfileDialog forwards
     * picked images to it only while it is visible.
     */
    public InstagramProfileBottomSheet instaProfileDialog;

    /** The Instagram profile sheet was closed by its own buttons. */
    @Override
    public void onDialogClosed() {
        // Dropping the reference makes updateInstaProfileDialog ignore image results that arrive
        // after the sheet closed.
        instaProfileDialog = null;
    }

    /** Steps of the Instagram profile sheet (0 picture options, 1 save): the keyboard is put away. */
    @Override
    public void handleAction(int event, Object value) {
        if (activity != null && AppUtils2.isActivityAlive(activity)) {
            KeyboardUtils.hideKeyboard(activity);
        }
    }

    /**
     * Asks for a switch to the scheduled page once channels load; onChannelsLoaded clears it when
     * it makes that switch.
     */
    public boolean scheduleTabPending = false;
    /**
     * Set in onAttach from AppUtils2.isTablet; selects the Tab variants of the host and
     * create-post activities.
     */
    public boolean useTabActivity = false;
    /**
     * Sheet for picking a channel after a Twitter sign-in, opened from handleActivityResult.
     */
    public SocialChannelSheet channelSelectDialog;
    public EmailAddFragment emailSignInDialog;
    /**
     * Opened by onLoginSuccess with the stored Facebook token; receives the secondary list through
     * onConnectionResult.
     */
    public InstagramChannelSheet instagramDialog;
    /**
     * Facebook add-channel sheet from showFacebookDialog; receives the primary list through
     * onConnectionResult.
     */
    public AddChannelBottomSheet facebookDialog;
    /**
     * LinkedIn add-channel sheet opened from handleActivityResult for request 6903; receives the
     * primary list and the request model through onConnectionResult.
     */
    public AddLinkedInChannelSheet linkedInDialog;
    /**
     * Confirmation used by the status 432 path of onChannelAddFinished; releaseResources dismisses
     * its target as a Dialog.
     */
    public CallbackDispatcher transferOwnershipDialog;

    /**
     * Handles a Facebook token. In reconnect mode the token must be present, unexpired and
     * non-empty; it is then sent to prepareChannelReconnect, otherwise the reconnect-failed
     * message is shown, and the method returns either way. Outside reconnect mode the
     * DialogManager dialog is shown and a valid token opens the Facebook add-channel sheet. With
     * no channel page the reconnect step is skipped and only the sheet is considered.
     */
    @Override
    public final void onAccessTokenReceived(FacebookLoginInfo facebookLoginInfo) {
        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {

            if (channelsFragment != null) {
                if (reconnectMode) {
                    String reconnectToken = null;
                    if (facebookLoginInfo.getAccessToken() != null
                            && !facebookLoginInfo.getAccessToken().isExpired()
                            && facebookLoginInfo.getAccessToken().getToken() != null
                            && !facebookLoginInfo.getAccessToken().getToken().isEmpty()) {

                        String fbToken = facebookLoginInfo.getAccessToken().getToken();
                        reconnectToken = fbToken;
                    }
                    if (ChannelPostRepository.getInstance() != null
                            && reconnectToken != null && !reconnectToken.isEmpty() && channelsFragment.getHostFragment() != null) {

                        channelsFragment.getHostFragment();
                        // The listener is switched before the request so the reconnect result
                        // reaches the channel page's host rather than whichever listener was set
                        // last.
                        ChannelPostRepository.getInstance().setListener(channelsFragment.getHostFragment());
                        ChannelPostRepository.getInstance().prepareChannelReconnect(channelsFragment.baseActivity,
                                channelsFragment.selectedChannel,
                                reconnectToken
                        );
                    } else {
                        channelsFragment.showMessage(channelsFragment.baseActivity.getResources().getString(R.string.err_reconnect_channel_failed), MessageType.ERROR);
                    }
                    // Returning here keeps a reconnect from also opening the add-channel sheet
                    // below.
                    return;
                } else {
                    if (AppUtils2.isContextAlive(baseActivity) && isAdded())
                        DialogManager.getInstance().show(getChildFragmentManager(), baseActivity);
                }
            }

            // Same validity test as the reconnect branch; an expired or empty token opens nothing
            // and shows no message.
            if (facebookLoginInfo.getAccessToken() != null
                    && !facebookLoginInfo.getAccessToken().isExpired()
                    && facebookLoginInfo.getAccessToken().getToken() != null
                    && !facebookLoginInfo.getAccessToken().getToken().isEmpty()) {

                facebookLoginInfo.getAccessToken().getToken();
                showFacebookDialog(facebookLoginInfo.getAccessToken().getToken());
            }
        }
    }

    /**
     * Maps a delete-channel result: 200 confirms, flags the cached channel list, logs the channel
     * type and refreshes the list; -99 warns; 400, 401 and 404 open the token-error dialog; any
     * other status shows the message as an error.
     */
    public final void onChannelDeleted(int status, String message) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (status == 200) {
            showMessage(message, MessageType.INFO);
            // Set before the list refresh so the following channel load does not reuse the cached
            // list.
            AppStateStore.getInstance().setRemoveChannelListCache(true);

            if (channelsFragment != null) {
                TypedHolder.getSharedInstance().logEventWithParams("channel_delete", "home_menu_schedule", null, channelsFragment.getSelectedChannelTypeName());

                // Passes false here; onChannelReconnected passes true after its own reload.
                channelsFragment.updateAfterRemove(false);
            }
            // The action button depends on whether the channel list stays visible after the
            // removal.
            updateFabVisibility();

        } else if (status == -99) {
            showMessage(message, MessageType.WARNING);

        } else if (status == 404 || status == 400 || status == 401) {
            showTokenErrorDialog(status);

        } else {
            showMessage(message, MessageType.ERROR);
        }
    }

    /**
     * Maps a delete-post result: -99 warns, -26 and 201 show errors, 200 removes the selected
     * post, and 400, 401 and 404 sign out. Any other status shows no message and only updates the
     * action button.
     */
    public final void onPostDeleted(int status, String message) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        if (status == -99) {
            showMessage(message, MessageType.WARNING);

        } else if (status == -26) {
            showMessage(message, MessageType.ERROR);

        } else if (status == 200) {
            // The removal is guarded by both a non-negative selectedIndex and a position within
            // the list size, so a stale index is never removed. The list is refreshed from the
            // server afterwards either way, and the empty state is shown once the last item is
            // gone.
            showMessage(message, MessageType.INFO);
            if (scheduledFragment != null) {
                int position = scheduledFragment.selectedIndex;
                if (position > -1 && scheduledFragment.adapter != null) {
                    ArrayList posts = scheduledFragment.posts;
                    if (posts != null && position < posts.size()) {
                        scheduledFragment.posts.remove(scheduledFragment.selectedIndex);
                        scheduledFragment.adapter.notifyItemRemoved(scheduledFragment.selectedIndex);
                        if (scheduledFragment.posts.size() == 0) {
                            scheduledFragment.showEmptyState();
                        }
                    }
                }
                scheduledFragment.reloadPosts();
            }

        } else if (status == 201) {
            showMessage(message, MessageType.ERROR);

        } else if (status == 404 || status == 400 || status == 401) {
            // The account is signed out before the dialog, and both pages are then emptied and
            // shown in their empty state.
            if (AppUtils2.isContextAlive(baseActivity) && isAdded())
                AccountVerifier.getInstance().signOut(baseActivity);
            showTokenErrorDialog(status);
            if (scheduledFragment != null) {
                scheduledFragment.clearPosts();
                scheduledFragment.showEmptyState();
                scheduledFragment.updateRefreshEnabled();
            }
            if (channelsFragment != null) {
                channelsFragment.clearChannels();
                channelsFragment.showEmptyState();
                channelsFragment.updateRefreshEnabled();
            }
        }

        // Runs after every branch, since removals and sign-out change which list is visible.
        updateFabVisibility();
    }

    /**
     * Maps a reconnect result after hiding the progress bar for every status. On 200 the cache
     * flag is set and loadChannels reloads before the channel page is told of the change; a 201
     * with a null or empty message stays silent.
     */
    public final void onChannelReconnected(int status, String message) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        hideProgressBarDialog();
        if (status == 200) {
            showMessage(message, MessageType.INFO);
            AppStateStore.getInstance().setRemoveChannelListCache(true);
            loadChannels();
            if (channelsFragment != null) {
                channelsFragment.updateAfterRemove(true);
            }

        } else if (status == -99) {
            showMessage(message, MessageType.WARNING);

        } else if (status == 404 || status == 400 || status == 401) {
            showTokenErrorDialog(status);

        } else if (status == 201) {
            if (message != null && !message.isEmpty()) {
                showMessage(message, MessageType.ERROR);
            }

        } else {
            showMessage(message, MessageType.ERROR);
        }
    }

    /**
     * Handles a create-post result. A 200 acts only when posts is non-empty: the filter label is
     * set to 2 and handleSubmitResult shows the message and moves to the scheduled page. A 200
     * with no posts shows nothing; other errors fall back to the posting_failed text only when the
     * message is null.
     */
    public final void onPostCreated(int status, String message, ArrayList posts) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (status == 200) {
            if (posts != null && posts.size() > 0 && scheduledFragment != null) {
                scheduledFragment.updateFilterLabel(2);
                handleSubmitResult(false, false, status, message);
            }
        } else if (status == 404 || status == 400 || status == 401) {
            showTokenErrorDialog(status);
        } else {
            showMessage(message == null ? getString(R.string.posting_failed) : message, MessageType.ERROR);
        }
        updateFabVisibility();
    }

    /**
     * Maps an add-channel result; 201 is the only status that keeps pendingChannel, handing it and
     * the message to the Instagram profile sheet as its pending error.
     */
    @Override
    public final void onChannelAdded(int status, String message, ArrayList channels, String socialTypeName) {
        // The pending type is cleared before the lifecycle check. This way it resets even when the
        // fragment is already detached and the result is otherwise dropped. The channels the
        // server sent back are not used: on success the list is reloaded.
        pendingConnectionType = null;

        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        switch (status) {
            case 200:
                // Log Analytics
                if (socialTypeName != null && !socialTypeName.isEmpty()) {
                    TypedHolder.getSharedInstance().logEventWithParams("channel_add_success", "home_menu_schedule", null, socialTypeName);
                }

                if (channelsFragment != null) {
                    // The list shows its refreshing state before loadChannels runs, so progress is
                    // visible during the reload.
                    channelsFragment.showRefreshingState();
                }

                // Reload list
                AppStateStore.getInstance().setRemoveChannelListCache(true);
                showMessage(message, MessageType.INFO);
                loadChannels();
                updateFabVisibility();
                pendingChannel = null;
                break;
            case 201:
                showInstaProfileDialog(pendingChannel, message);
                break;
            case -99:
                showMessage(message, MessageType.ERROR);
                pendingChannel = null;
                break;
            case 404:
            case 400:
            case 401:
                showTokenErrorDialog(status);
                pendingChannel = null;
                break;
            default:
                // Log Analytics
                if (socialTypeName != null && !socialTypeName.isEmpty()) {
                    TypedHolder.getSharedInstance().logEventWithParams("channel_add_failed", "home_menu_schedule", null, socialTypeName);
                }

                showMessage(message, MessageType.ERROR);
                pendingChannel = null;
                break;
        }
    }

    /**
     * Handles the sign-in result. When the sign-in sheet exists, a login_success or login_failed
     * event is logged with its source, method and screen. -99 and -26 show an error, 200 and 201
     * the message, 401 the session-limit dialog, and any other status the generic login-failed
     * text. refreshCurrentTab(code) runs afterwards for every status.
     */
    @Override
    public final void userSignIn(int status, final String message, int code) {
        if (!AppUtils2.isActivityAlive(baseActivity)) return;

        if (loginPopup != null) {
            String source_item = loginPopup.loginSource, track_type = loginPopup.loginMethod, track_screen = loginPopup.loginScreen;
            String action = (status == 200) ? "login_success" : "login_failed";
            TypedHolder.getSharedInstance().logEventWithParams(action, source_item, track_type, track_screen);
        }

        if (status == -99 || status == -26) {
            showMessage(message, MessageType.ERROR);

        } else if (status == 200) {
            showMessage(message, MessageType.INFO);

        } else if (status == 401) {
            // Only one session-limit dialog at a time: a dialog already showing is left as it is.
            if (dialog == null || !dialog.isShowing()) {
                if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                    LayoutInflater inflater = LayoutInflater.from(baseActivity);
                    View dialogView = inflater.inflate(R.layout.dialog_postwizz_session_limit, null);

                    TextView yes = dialogView.findViewById(R.id.txtViewRE_Yes);
                    TextView no = dialogView.findViewById(R.id.txtViewRE_No);
                    ImageView closeButton = dialogView.findViewById(R.id.imageViewRE_close);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                    dialogBuilder.setView(dialogView);
                    dialog = dialogBuilder.create();
                    if (dialog.getWindow() != null) {
                        AnalyticsLogger.setWindowBackground(0, dialog.getWindow());
                    }
                    if (dialog != null) {
                        // The dialog can only be closed through its own buttons, not by tapping
                        // outside it.
                        dialog.setCanceledOnTouchOutside(false);
                    }

                    // Each button gets a listener object bound to this fragment; only the yes
                    // button also receives the server message.
                    no.setOnClickListener(new LoginErrorClickListener5(this, 0));
                    closeButton.setOnClickListener(new LoginErrorClickListener5(this, 1));
                    yes.setOnClickListener(new ActionClickListener2(20, this, message));

                    if (dialog != null) {
                        dialog.show();
                        AppUtils2.resizeDialog(baseActivity, dialog, 0.5f, 0.5f);
                    }
                }
            }

        } else if (status == 201) {
            showMessage(message, MessageType.WARNING);

        } else {
            showMessage(baseActivity.getString(R.string.err_login_failed), MessageType.ERROR);
        }

        // Runs whatever the status, so both pages are brought in line with the current sign-in
        // state.
        refreshCurrentTab(code);
    }

    @Override
    public final void userLogout(int status, String message) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;
    }

    /**
     * Drops references to the host, pager, dialogs and pages. Called from both onDetach and
     * onDestroy, so every step checks for null and the second call finds the fields already
     * cleared.
     */
    public final void releaseResources() {
        if (activity != null) activity = null;
        if (pagerAdapter != null) pagerAdapter = null;
        if (emailSignInCallback != null) emailSignInCallback = null;
        if (viewPager != null) {
            // The adapter is detached from the pager before the pager reference is dropped.
            viewPager.setAdapter(null);
            viewPager = null;
        }

        // Dismissing is wrapped so that a throw from one dialog still lets the finally block clear
        // the dialog fields and the rest of the method run.
        try {
            if (errorDialog != null) errorDialog.dismiss();
            if (transferOwnershipDialog != null) {
                Dialog ownershipDialog = (Dialog) transferOwnershipDialog.target;
                if (ownershipDialog != null) ownershipDialog.dismiss();
            }
            if (dialog != null) dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (dialog != null) dialog = null;
            if (errorDialog != null) errorDialog = null;
        }

        if (channelsFragment != null) channelsFragment = null;
        if (scheduledFragment != null) scheduledFragment = null;
        if (currentFragment != null) currentFragment = null;
        if (loginPopup != null) loginPopup = null;
        if (channelSelectDialog != null) channelSelectDialog = null;
        if (emailSignInDialog != null) emailSignInDialog = null;
        if (instagramDialog != null) instagramDialog = null;
        if (facebookDialog != null) facebookDialog = null;
        if (instaProfileDialog != null) instaProfileDialog = null;
    }

    /**
     * Maps the result of adding a personal-profile channel, clearing pendingConnectionType first
     * as onChannelAdded does. Status 432 is the special case: sourceName and message then hold
     * JSON, parsed into a ChannelBatch and a ChannelResponse, and a transfer-ownership
     * confirmation lists the channels named in the response.
     */
    public final void onChannelAddFinished(int status, String message, String sourceName) {
        pendingConnectionType = null;

        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        switch (status) {
            case 200:
                if (sourceName != null && !sourceName.isEmpty()) {
                    TypedHolder.getSharedInstance().logEventWithParams("channel_add_success", "home_menu_schedule", null, sourceName);
                }

                if (channelsFragment != null) {
                    channelsFragment.showRefreshingState();
                }

                AppStateStore.getInstance().setRemoveChannelListCache(true);
                showMessage(message, MessageType.INFO);
                loadChannels();
                updateFabVisibility();
                break;
            case -99:
                showMessage(message, MessageType.ERROR);
                break;
            case 432:
                try {
                    if (AppUtils2.isContextAlive(baseActivity) && isAdded() && sourceName != null && !sourceName.isEmpty()
                            && message != null) {
                        // The confirmation is only offered while this app's process is reported as
                        // a foreground process; the loop stops at the first match.
                        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> procInfos =
                                activityManager.getRunningAppProcesses();
                        if (procInfos != null) {
                            final String MY_PACKAGE_NAME = activity.getPackageName();
                            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                        && processInfo.processName.equals(MY_PACKAGE_NAME)) {
                                    ChannelBatch customModel = TypedHolder.getMainInstance().getPlainGson().fromJson(sourceName, ChannelBatch.class);
                                    ChannelResponse response = TypedHolder.getMainInstance().getPlainGson().fromJson(message, ChannelResponse.class);
                                    if (customModel != null && response != null && response.getData() != null) {
                                        String desc = activity.getResources().getString(R.string.txt_transfer_ownership_desc_s);
                                        String channels = "";
                                        // Example: names A, B, C give channels "A, B, C" and the
                                        // _m description, since the list has more than two
                                        // entries; names A, B give "A, B" with the _s description.
                                        // The joined names are then formatted into the
                                        // description.
                                        ArrayList<ChannelResponse.ChannelInfo> list = response.getData().getChannels();
                                        if (list != null && list.size() > 0) {
                                            if (list.size() > 2)
                                                desc = activity.getResources().getString(R.string.txt_transfer_ownership_desc_m);

                                            for (int i = 0; i < list.size(); i++) {
                                                channels = channels.concat(list.get(i).getChannelSocialDisplayName());
                                                if (i != list.size() - 1) channels = channels.concat(", ");
                                            }

                                            if (channels != null && !desc.isEmpty()) {
                                                desc = String.format(desc, channels);
                                            }
                                        }
                                        if (transferOwnershipDialog == null)
                                            transferOwnershipDialog = new CallbackDispatcher(2, (byte) 0);
                                        // If the confirmation is already showing, the method
                                        // returns without opening a second one.
                                        if (transferOwnershipDialog != null && transferOwnershipDialog.isDialogShowing())
                                            return;
                                        transferOwnershipDialog.showConfirmDialog(activity.getResources().getString(R.string.txt_transfer_ownership_title), desc,
                                                channels, activity.getResources().getString(R.string.txt_transfer_ownership_post), activity.getResources().getString(R.string.txt_transfer_ownership_neg), activity, new ChannelAddCallback(this, customModel, response));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 404:
            case 400:
            case 401:
                showTokenErrorDialog(status);
                break;
            default:
                // Log Analytics
                if (sourceName != null && !sourceName.isEmpty()) {
                    TypedHolder.getSharedInstance().logEventWithParams("channel_add_failed", "home_menu_schedule", null, sourceName);
                }

                showMessage(message, MessageType.ERROR);
                break;
        }
    }

    /**
     * Routes a successful channel fetch to the open connect sheet. Facebook is tested first, then
     * Instagram, then LinkedIn; each matches on pendingConnectionType or on its sheet being added.
     * Facebook and LinkedIn receive primary, Instagram receives secondary. A failure closes all
     * three sheets before showing a message, with err_no_unable_to_connect standing in for an
     * empty -99 message.
     */
    public final void onConnectionResult(ArrayList primary, ArrayList secondary,
                                         ChannelsRequestModel pendingModel, int status, String message) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;
        if (status == 200) {
            if (pendingConnectionType == CreatePostConnectionType.FACEBOOK_CONNECTION
                    || (facebookDialog != null && facebookDialog.isAdded())) {
                facebookDialog.onChannelsFetched(status, message, primary);

            } else if (pendingConnectionType == CreatePostConnectionType.INSTAGRAM_CONNECTION
                    || (instagramDialog != null && instagramDialog.isAdded())) {
                instagramDialog.setChannels(status, message, secondary);

            } else if (pendingConnectionType == CreatePostConnectionType.LINKED_IN_CONNECTION
                    || (linkedInDialog != null && linkedInDialog.isAdded())) {
                linkedInDialog.updateChannels(primary, pendingModel, status, message);

            } else {
                Objects.toString(pendingConnectionType);
            }

        } else {
            if (facebookDialog != null) facebookDialog.dismissSafely();
            if (linkedInDialog != null) linkedInDialog.dismissSafely();
            if (instagramDialog != null) instagramDialog.dismissSafely();

            if (status == -99) {
                showMessage(message == null || message.isEmpty() ? activity.getResources()
                        .getString(R.string.err_no_unable_to_connect) : message, MessageType.ERROR);

            } else if (status == 404 || status == 400 || status == 401) {
                showTokenErrorDialog(status);

            } else if (status == 201 && message != null) {
                showMessage(message, MessageType.ERROR);

            } else {
                // Any other failure shows its message, or an empty string when the message is null
                // or empty.
                showMessage(message == null || message.isEmpty() ? "" : message, MessageType.ERROR);
            }
        }
    }

    /**
     * Stores the login response, then shows the email sheet unless the state is already saved,
     * since showing a dialog fragment after that would throw an IllegalStateException.
     */
    @Override
    public final void addEmailAndSignIn(ObSocialLoginResponse loginResponse, int requestCode) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;
        this.emailSignInCallback = loginResponse;
        if (getChildFragmentManager() != null && loginResponse != null && !getChildFragmentManager().isStateSaved()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment dialogFragment = fragmentManager.findFragmentByTag(EmailAddFragment.class.getName());

            // A sheet already added under the same tag is left in place, so two copies never
            // stack.
            if (dialogFragment != null && dialogFragment.isAdded()) return;

            if (emailSignInDialog == null)
                emailSignInDialog = EmailAddFragment.newInstance();

            emailSignInDialog.parentFragment = this;
            // The request code is set on each call, even when the sheet instance is reused.
            emailSignInDialog.requestCode = requestCode;
            if (!emailSignInDialog.isAdded() && !emailSignInDialog.isAdded()) {
                emailSignInDialog.show(fragmentManager, EmailAddFragment.class.getName());
            }
        }
    }

    /**
     * Scrolls the post list to its first item, only when the scheduled page is current and its
     * list is visible.
     */
    public final void bottomToTopClicked() {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (currentFragment != null && currentFragment instanceof SocialPostListFragment) {
            if (scheduledFragment != null && AppUtils2.isContextAlive(scheduledFragment.baseActivity)
                    && scheduledFragment.isAdded()) {
                RecyclerView postList = scheduledFragment.postList;
                if (postList != null && postList.getVisibility() == View.VISIBLE) {
                    if (postList != null) postList.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Applies a channel-list response to the channel page. The pull-to-refresh spinner stops first
     * for every status. A 200 with channels shows the list and hides the loading, empty and error
     * views; a 200 without channels shows the empty state. -99 and other errors call
     * showLoadingOnly with a warning or error text, falling back to err_refresh_please_try_again,
     * and 400, 401 and 404 pair the token-error dialog with the empty state.
     */
    public final void onChannelsLoaded(int status, String message, ArrayList channels) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (channelsFragment != null) {
            if (channelsFragment.swipeRefreshLayout != null && channelsFragment.swipeRefreshLayout.isRefreshing()) {
                channelsFragment.swipeRefreshLayout.setRefreshing(false);
            }

            if (status == 200) {
                // Every part the list needs must exist and the response must hold at least one
                // channel; otherwise the empty state is shown instead.
                if (AppUtils2.isContextAlive(channelsFragment.activity) && channelsFragment.isAdded() &&
                        channelsFragment.imageLoader != null && channelsFragment.channelAdapter != null && channelsFragment.channels != null
                        && channels != null && channels.size() > 0) {
                    if (channelsFragment.loadingText != null)
                        channelsFragment.loadingText.setVisibility(View.GONE);
                    if (channelsFragment.swipeRefreshLayout != null)
                        channelsFragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                    if (channelsFragment.emptyScrollView != null)
                        channelsFragment.emptyScrollView.setVisibility(View.GONE);
                    if (channelsFragment.errorLayout != null)
                        channelsFragment.errorLayout.setVisibility(View.GONE);
                    if (channelsFragment.channelRecyclerView != null)
                        channelsFragment.channelRecyclerView.setVisibility(View.VISIBLE);
                    if (channelsFragment.progressBar != null)
                        channelsFragment.progressBar.setVisibility(View.GONE);
                    // Example: with 3 channels the backing list is cleared, gets the 3 channels
                    // and one trailing null entry, 4 items in all, while only the 3 channels are
                    // announced as inserted at positions 0 to 2.
                    channelsFragment.clearChannels();
                    channelsFragment.channels.addAll(channels);
                    channelsFragment.channels.add(null);
                    channelsFragment.channelAdapter.notifyItemRangeInserted(0, channels.size());

                } else {
                    channelsFragment.showEmptyState();
                }

                updateFabVisibility();

                final boolean hasChannels = channels != null && channels.size() > 0;

                if (AppUtils2.isActivityAlive(baseActivity) && isAdded()) {
                    String source = (String) DiskCacheStore.getInstance().sourceType;

                    // A pending switch to the scheduled page is only taken when channels exist,
                    // the stored source type is not "101" and whatsNewShown is false; the flag is
                    // cleared when taken.
                    if (!source.equalsIgnoreCase("101") && hasChannels) {
                        if (scheduleTabPending && !whatsNewShown) {
                            scheduleTabPending = false;
                            if (currentFragment != null && viewPager != null && currentFragment instanceof SocialChannelListFragment)
                                viewPager.setCurrentItem(1);

                            if (scheduledFragment != null)
                                scheduledFragment.updateRefreshEnabled();
                        }
                    }
                }
            } else if (status == -99) {
                channelsFragment.showLoadingOnly();

                if (message != null && !message.isEmpty()) {
                    showMessage(message, MessageType.WARNING);
                } else {
                    showMessage(activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
                }

            } else if (status == 404 || status == 400 || status == 401) {
                showTokenErrorDialog(status);
                channelsFragment.showEmptyState();

            } else {
                channelsFragment.showLoadingOnly();

                if (message != null && !message.isEmpty()) {
                    showMessage(message, MessageType.ERROR);
                } else {
                    showMessage(activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.ERROR);
                }
            }
        }

        // Repeated here so the button is updated even when channelsFragment is null.
        updateFabVisibility();
    }


    /**
     * Handles a submit-post result. 200 needs a non-empty message; a 200 with a null or empty
     * message falls through to the last branch, which shows it as an error or, when null, the
     * posting_failed text. On success the filter label is set to 2 and handleSubmitResult takes
     * over.
     */
    public final void onPostSubmitted(int status, String message) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (status == 200 && message != null && !message.isEmpty()) {
            showMessage(message, MessageType.INFO);
            if (scheduledFragment != null) {
                scheduledFragment.updateFilterLabel(2);
                handleSubmitResult(false, false, status, message);
            }
        } else if (status == 404 || status == 400 || status == 401) {
            showTokenErrorDialog(status);
        } else {
            showMessage(message == null ? getString(R.string.posting_failed) : message, MessageType.ERROR);
        }

        updateFabVisibility();
    }

    /**
     * Handles an update-schedule-post result as onPostCreated does, except that an empty message
     * also falls back to posting_failed.
     */
    public final void onPostsResult(int status, String message, ArrayList posts) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (status == 200) {
            if (posts != null && posts.size() > 0 && scheduledFragment != null) {
                scheduledFragment.updateFilterLabel(2);
                handleSubmitResult(false, false, status, message);
            }
        } else if (status == 404 || status == 400 || status == 401) {
            showTokenErrorDialog(status);
        } else {
            showMessage(message == null || message.isEmpty() ? getString(R.string.posting_failed) : message, MessageType.ERROR);
        }

        updateFabVisibility();
    }

    /**
     * Handles a schedule-post result. It shows the message on every 200 and passes isSchedule true
     * with filter label 1; -99 shows err_no_unable_to_connect regardless of the message.
     */
    public final void onPostsLoaded(int status, String message, ArrayList posts) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (status == 200) {
            showMessage(message, MessageType.INFO);
            if (posts != null && posts.size() > 0 && scheduledFragment != null) {
                scheduledFragment.updateFilterLabel(1);
                handleSubmitResult(false, true, status, message);
            }
        } else if (status == -99) {
            showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
        } else if (status == 404 || status == 400 || status == 401) {
            showTokenErrorDialog(status);
        } else {
            showMessage(message == null ? getString(R.string.posting_failed) : message, MessageType.ERROR);
        }

        updateFabVisibility();
    }

    /**
     * Handles a post-details result. A 200 with a non-empty post id moves to the scheduled page
     * when the channel page is current and opens the post's details there; a 200 without an id
     * shows the message or post_info_failed.
     */
    public final void onPostResult(int status, String message, SocialPost postData) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (status == 200) {
            if (postData != null && postData.getPostId() != null && !postData.getPostId().isEmpty()) {
                if (currentFragment != null) {
                    if (viewPager != null && currentFragment instanceof SocialChannelListFragment)
                        viewPager.setCurrentItem(1);
                    if (scheduledFragment != null)
                        scheduledFragment.openPostDetails(postData, true);
                }
            } else {
                showMessage(message == null ? getString(R.string.post_info_failed) : message,
                        MessageType.ERROR);
            }

        } else if (status == -99) {
            showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);

        } else if (status == 404 || status == 400 || status == 401) {
            showTokenErrorDialog(status);

        } else {
            showMessage(message == null ? getString(R.string.post_info_failed) : message, MessageType.ERROR);
        }

        updateFabVisibility();
    }

    /**
     * Only a BusinessCardMainActivity host gets the progress bar; with any other host nothing is
     * shown.
     */
    public final void showProgressBarDialog(final int stringId) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (activity instanceof BusinessCardMainActivity) {
            BusinessCardMainActivity mainActivity = (BusinessCardMainActivity) activity;
            if (mainActivity != null) mainActivity.showProgressBarWithoutHide();
        }
    }

    @Override
    public final void showProgressBarWithoutHide() {
        showProgressBarDialog(R.string.please_wait);
    }

    /**
     * Hides the host progress bar, then stops the channel page's pull-to-refresh spinner; the
     * spinner step does not depend on the liveness check.
     */
    @Override
    public final void hideProgressBar() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            hideProgressBarDialog();
        }

        // Stop the channel list's refresh spinner
        if (channelsFragment != null) {
            SwipeRefreshLayout swipeRefresh = channelsFragment.swipeRefreshLayout;
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    public final void hideProgressBarDialog() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (activity instanceof BusinessCardMainActivity) {
            BusinessCardMainActivity mainActivity = (BusinessCardMainActivity) activity;
            if (mainActivity != null) mainActivity.hideProgressBar();
        }
    }

    /**
     * The channel-list load only shows the channel page's refreshing state, and only when
     * showProgress is true; the listed add, delete, create, reconnect, update and post-detail
     * requests show the host progress bar. Other request types show nothing.
     */
    @Override
    public final void onApiCallStarted(ApiRequestType actionType) {
        Objects.toString(actionType);
        if (actionType == ApiRequestType.GET_ALL_USER_CHANNEL) {
            // No progress dialog; the channels tab shows its refreshing state unless the load came
            // from pull-to-refresh.
            if (showProgress && channelsFragment != null) {
                channelsFragment.showRefreshingState();
            }
        } else if (actionType == ApiRequestType.ADD_CHANNEL ||
                actionType == ApiRequestType.DELETE_CHANNEL ||
                actionType == ApiRequestType.DELETE_SCHEDULE_POST ||
                actionType == ApiRequestType.CREATE_SCHEDULE_POST ||
                actionType == ApiRequestType.RECONNECT_CHANNEL ||
                actionType == ApiRequestType.UPDATE_INSTAGRAM_REMAINDER_POST_STATUS ||
                actionType == ApiRequestType.GET_POST_DETAILS ||
                actionType == ApiRequestType.ADD_PERSONAL_PROFILE_CHANNEL ||
                actionType == ApiRequestType.UPDATE_SCHEDULE_POST) {
            showProgressBarWithoutHide();
        }
    }

    /**
     * Any request type hides the host progress bar.
     */
    @Override
    public final void onRequestInProgress(ApiRequestType actionType) {
        Objects.toString(actionType);
        hideProgressBarDialog();
    }

    /**
     * Neither exception callback shows anything to the user.
     */
    @Override
    public final void onException(Throwable throwable) {
        throwable.getLocalizedMessage();
    }

    @Override
    public final void onLoginError(Throwable throwable) {
        throwable.getLocalizedMessage();
    }

    /**
     * Queues the channel-list request. Without sign-in, token or network it signs out and hands a
     * 404 to onChannelsLoaded, which shows the token-error dialog and the empty state. Otherwise
     * it marks the load as running, starts the refreshing state and posts a JSON body carrying the
     * stored account cache id, empty when none is stored, with a Bearer authorization header.
     * Results come back through the two listener objects bound to this fragment.
     */
    public final void loadChannels() {
        if (channelsLoading || !AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (!AppStateStore.getInstance().isLoggedIn() || AppStateStore.getInstance().getUserSignInToken() == null
                || LayoutUtils.isOffline()) {
            if (AppUtils2.isContextAlive(baseActivity) && isAdded())
                AccountVerifier.getInstance().signOut(baseActivity);
            onChannelsLoaded(404, null, null);
            return;
        }

        // Set before the request is queued so a second call during the load returns at the first
        // check.
        channelsLoading = true;
        onApiCallStarted(ApiRequestType.GET_ALL_USER_CHANNEL);

        String authToken = AppStateStore.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);

        AccountCacheBody cacheModel = new AccountCacheBody();
        cacheModel.setCacheId(AppStateStore.getInstance().preferences
                .getString("postwizz_account_cache_id", ""));
        String requestBody = TypedHolder.getMainInstance().getPlainGson().toJson(cacheModel, AccountCacheBody.class);

        String apiUrl = AppConstants3.CHANNEL_LIST_URL;
        headers.toString();

        GsonRequest2<ChannelListResponse2> request = new GsonRequest2<>(apiUrl, requestBody, ChannelListResponse2.class,
                headers, new ChannelListSuccessListener(this), new ApiErrorListener5(this));

        request.addParam("api_name", apiUrl);
        request.addParam("request_json", requestBody);
        // The response may be cached; when the removal flag is set in preferences, the entry for
        // this request's cache key is invalidated with full expiry, so Volley must fetch it again
        // from the network.
        request.setShouldCache(true);

        if (AppStateStore.getInstance().preferences
                .getBoolean("postwizz_is_remove_channel_list_cache", false)) {
            LayoutUtils.getRequestCache(baseActivity).invalidate(request.getCacheKey(), true);
        }

        // In Volley the first DefaultRetryPolicy argument is the initial timeout in milliseconds;
        // the retry count and backoff multiplier use the Volley defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(
                AppConstants3.RETRY_COUNT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        LayoutUtils.addToRequestQueue(baseActivity, request);
    }

    /**
     * Brings both pages in line with the sign-in state. Signed out, without a token or offline,
     * both pages show their empty state. Otherwise the channel page resumes any pending connection
     * through addChannel with the given code and the post page gets the same pending type through
     * onEmptyScreenAction, the current page's child going first. A stored source type of "9999"
     * then runs handleHomeMenuAction, and both pages recompute their refresh ability last.
     */
    public final void refreshCurrentTab(int code) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (!AppStateStore.getInstance().isLoggedIn() || AppStateStore.getInstance().getUserSignInToken() == null
                || LayoutUtils.isOffline()) {
            if (channelsFragment != null) channelsFragment.showEmptyState();
            if (scheduledFragment != null) scheduledFragment.showEmptyState();
        } else {
            if (currentFragment != null && channelsFragment != null && scheduledFragment != null) {
                if (currentFragment instanceof SocialChannelListFragment) {
                    channelsFragment.popupSource = null;
                    channelsFragment.addChannel(pendingConnectionType, code);
                    channelsFragment.showRefreshingState();
                    channelsFragment.stopRefreshing();
                    scheduledFragment.onEmptyScreenAction(pendingConnectionType);
                } else if (currentFragment instanceof SocialPostListFragment) {
                    scheduledFragment.onEmptyScreenAction(pendingConnectionType);
                    channelsFragment.popupSource = null;
                    channelsFragment.addChannel(pendingConnectionType, code);
                    channelsFragment.showRefreshingState();
                    channelsFragment.stopRefreshing();
                }
            }

            String source = (String) DiskCacheStore.getInstance().sourceType;
            if (source.equalsIgnoreCase("9999"))
                handleHomeMenuAction((String) DiskCacheStore.getInstance().sourceType);
        }

        if (channelsFragment != null)
            channelsFragment.updateRefreshEnabled();

        if (scheduledFragment != null)
            scheduledFragment.updateRefreshEnabled();
    }

    /**
     * Shows the action button only when the user is signed in and the current page's list is
     * visible: the channel page uses the txt_add_channel label and follows pendingFlag, the post
     * page uses txt_create_post and follows unusedFlag. Example: post page current, its list
     * visible and the flag false gives an extended txt_create_post button. In every other case the
     * button is hidden.
     */
    public final void updateFabVisibility() {
        if (AppUtils2.isActivityAlive(activity) && isAdded() && fab != null && currentFragment != null
                && AppStateStore.getInstance().isLoggedIn()) {
            boolean isChannelTabVisible = (currentFragment instanceof SocialChannelListFragment) && channelsFragment != null &&
                    channelsFragment.channelRecyclerView != null && channelsFragment.channelRecyclerView.getVisibility() == View.VISIBLE;

            boolean isScheduledTabVisible = (currentFragment instanceof SocialPostListFragment) && scheduledFragment != null &&
                    scheduledFragment.postList != null && scheduledFragment.postList.getVisibility() == View.VISIBLE;

            if (isChannelTabVisible) {
                setFabShrunk(channelsFragment.pendingFlag);
                fab.setVisibility(View.VISIBLE);
                fab.setText(getResources().getString(R.string.txt_add_channel));
            } else if (isScheduledTabVisible) {
                setFabShrunk(scheduledFragment.unusedFlag);
                fab.setVisibility(View.VISIBLE);
                fab.setText(getResources().getString(R.string.txt_create_post));
            } else {
                if (fab.getVisibility() != View.GONE) fab.setVisibility(View.GONE);
            }
        } else {
            if (fab != null && fab.getVisibility() != View.GONE) fab.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on a source-type code compared ignoring case: "102" opens the create-post screen;
     * "103", "104" and "105" move to the scheduled page, reload posts and, when a post id is
     * stored and the user is signed in, request that post's details with this fragment as
     * listener; "101" flags the channel cache and moves to the channel page; "9999" opens the
     * create-post screen with shared content. Any other code does nothing.
     */
    public final void handleHomeMenuAction(String action) {
        if (action.equalsIgnoreCase("102")) {
            Intent createPostIntent;
            if (useTabActivity)
                createPostIntent = new Intent(baseActivity, CreatePostActivityTab.class);
            else createPostIntent = new Intent(baseActivity, CreatePostActivity.class);

            startActivity(createPostIntent);
            return;
        }

        if (action.equalsIgnoreCase("104") || action.equalsIgnoreCase("103")
                || action.equalsIgnoreCase("105")) {
            if (viewPager != null && currentFragment != null && currentFragment instanceof SocialChannelListFragment)
                viewPager.setCurrentItem(1);
            if (scheduledFragment != null)
                scheduledFragment.reloadPosts();

            String postId = (String) DiskCacheStore.getInstance().postId;
            if (postId != null && !postId.isEmpty() && AppStateStore.getInstance().isLoggedIn()
                    && ChannelPostRepository.getInstance() != null) {
                ChannelPostRepository.getInstance().setListener(this);
                ChannelPostRepository.getInstance().getPostDetails(baseActivity, postId);
            }

        } else if (action.equalsIgnoreCase("101")) {
            AppStateStore.getInstance().setRemoveChannelListCache(true);
            if (currentFragment != null && !(currentFragment instanceof SocialChannelListFragment))
                viewPager.setCurrentItem(0);
        } else if (action.equalsIgnoreCase("9999")) {
            // The host activity's currentIntent holds the shared content; the Tab host is only
            // read when useTabActivity is set.
            Intent intent = null;
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                if (useTabActivity && activity instanceof BusinessCardMainActivityTab) {
                    intent = ((BusinessCardMainActivityTab) activity).currentIntent;
                } else if (activity instanceof BusinessCardMainActivity) {
                    intent = ((BusinessCardMainActivity) activity).currentIntent;
                }
            }

            Intent createPostIntent;
            if (useTabActivity) createPostIntent = new Intent(baseActivity, CreatePostActivityTab.class);
            else createPostIntent = new Intent(baseActivity, CreatePostActivity.class);
            if (intent != null) {
                String action1 = intent.getAction();
                String type = intent.getType();
                Uri sFile = null;
                ArrayList<Uri> uArray = null;
                String sText = null;

                // Stream and text extras are only read when both the action and the MIME type are
                // present; ACTION_SEND carries one stream, ACTION_SEND_MULTIPLE a list.
                if (action1 != null && !action1.isEmpty()
                        && type != null && !type.isEmpty()) {
                    if (Intent.ACTION_SEND.equals(action1)) {
                        sFile = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        sText = intent.getStringExtra(Intent.EXTRA_TEXT);

                    } else if (Intent.ACTION_SEND_MULTIPLE.equals(action1)) {
                        uArray = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                        sText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    }
                }

                // Example: an ACTION_SEND intent of type text/plain with only EXTRA_TEXT gives a
                // create-post intent with that type, action and text and no stream extra.
                if (type != null && !type.isEmpty()) createPostIntent.setType(type);
                if (action1 != null && !action1.isEmpty()) createPostIntent.setAction(action1);
                if (sFile != null && !sFile.toString().isEmpty())
                    createPostIntent.putExtra(Intent.EXTRA_STREAM, sFile);
                if (uArray != null && !uArray.isEmpty())
                    createPostIntent.putExtra(Intent.EXTRA_STREAM, uArray);
                if (sText != null && !sText.isEmpty())
                    createPostIntent.putExtra(Intent.EXTRA_TEXT, sText);
            }

            startActivity(createPostIntent);
        }
    }

    /**
     * Runs at the end of onViewCreated. A null stored source type does nothing. Signed out, only
     * "9999" opens the sign-in sheet, with request code -1; signed in, the code goes to
     * handleHomeMenuAction.
     */
    public final void handleIncomingIntent() {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        String sourceType = (String) DiskCacheStore.getInstance().sourceType;
        if (sourceType == null) return;

        if (!AppStateStore.getInstance().isLoggedIn()) {
            if (sourceType.equalsIgnoreCase("9999"))
                showLoginPopup(-1, "schedule_with_postwizz");

        } else {
            handleHomeMenuAction(sourceType);
        }
    }

    /**
     * Shows the reused sign-in sheet unless one is already added under its tag. A sheet not yet
     * added gets this fragment as listener plus the source, screen and request code, and a
     * login_popup_open event is logged before showing; these are the tracking fields userSignIn
     * later reads.
     */
    public final void showLoginPopup(int requestCode, String sourceName) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded() || getChildFragmentManager() == null) return;

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment prevDialog = fragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());

        if (prevDialog != null && prevDialog.isAdded()) return;

        if (loginPopup == null)
            loginPopup = SocialSignInFragment.newInstance();

        if (!loginPopup.isAdded() && !loginPopup.isVisible()) {
            loginPopup.listener = this;
            loginPopup.loginSource = sourceName;
            String screenName = "home_menu_schedule";
            loginPopup.loginScreen = screenName;
            loginPopup.signInFrom = requestCode;
            TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", sourceName, null, screenName);
            loginPopup.show(fragmentManager, SocialSignInFragment.class.getName());
        } else if (loginPopup.isAdded() && !loginPopup.isVisible()) {
            loginPopup.show(fragmentManager, SocialSignInFragment.class.getName());
        }
    }

    /**
     * Opens the Facebook add-channel sheet with the given token as sourceId, unless one is already
     * added under its tag. The sheet instance is reused and its listener, host and token are set
     * on every call.
     */
    public final void showFacebookDialog(String sourceId) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded() || getChildFragmentManager() == null) return;

        KeyboardUtils.hideKeyboard(baseActivity);

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(AddChannelBottomSheet.class.getName());
        if (fragment != null && fragment.isAdded()) return;

        if (facebookDialog == null) {
            Bundle bundle = new Bundle();
            facebookDialog = new AddChannelBottomSheet();
            facebookDialog.setArguments(bundle);
        }

        facebookDialog.listener = this;
        getChildFragmentManager();
        facebookDialog.parentHost = this;
        facebookDialog.sourceId = sourceId;
        if (!facebookDialog.isAdded() && !facebookDialog.isVisible() && !facebookDialog.isAdded()) {
            facebookDialog.show(fragmentManager, AddChannelBottomSheet.class.getName());
        }
    }

    /**
     * Opens a new Instagram profile sheet unless one is already added under its tag. It gets the
     * host, a new image loader, the message as pending error and the channel. The logged type
     * shows whether the channel already has an id, and the source name is replaced by
     * channelsFragment.popupSource whenever the channel page exists, even when that value is null.
     */
    public final void showInstaProfileDialog(SocialChannel channel, String message) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded() || getChildFragmentManager() == null) return;

        KeyboardUtils.hideKeyboard(activity);

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(InstagramProfileBottomSheet.class.getName());
        if (fragment != null && fragment.isAdded()) return;

        Bundle bundle = new Bundle();
        instaProfileDialog = new InstagramProfileBottomSheet();
        instaProfileDialog.setArguments(bundle);
        if (!instaProfileDialog.isAdded() && !instaProfileDialog.isVisible()) {
            String sourceName = "channel_instagram";
            if (channelsFragment != null)
                sourceName = channelsFragment.popupSource;
            instaProfileDialog.activity = activity;
            instaProfileDialog.imageLoader = new ImageLoader2(activity);
            instaProfileDialog.pendingError = message;
            instaProfileDialog.sourceName = sourceName;

            instaProfileDialog.channel = channel;
            instaProfileDialog.callback = this;
            instaProfileDialog.progressView = this;
            String action = "insta_p_d_popup_open", type, screen;
            type = "select_account_ig_profile_popup";
            screen = "channel_instagram";
            if (channel != null && channel.getChannelId() != null && !channel.getChannelId().isEmpty())
                type = "channel_ig_profile_update_button_click";
            if (whatsNewShown)
                screen = "whats_new_ig_profile_popup";
            TypedHolder.getSharedInstance().logEventWithParams(action, type, screen, null);
            instaProfileDialog.show(fragmentManager, InstagramProfileBottomSheet.class.getName());
        }
    }

    public final void updateInstaProfileDialog(int requestCode, int resultCode, String filePath, String displayName) {
        if (instaProfileDialog == null || !instaProfileDialog.isVisible()) return;

        if (filePath != null && !filePath.isEmpty() && !filePath.startsWith("content://")) {
            filePath = FileUtils.toValidUri(filePath);
        }

        instaProfileDialog.handleSelectedImage(requestCode, resultCode, filePath, displayName);
    }

    /**
     * Shows the token-error alert at most once, since the flag is set before the visibility test.
     * Status 404 selects token_error_msg and any other code token_error_msg_invalid. The dialog is
     * built by createDialog and shown directly, not through the fragment manager, and both pages
     * then recompute their refresh ability.
     */
    public final void showTokenErrorDialog(int code) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded() || tokenErrorShown) return;
        tokenErrorShown = true;
        if (errorDialog != null && errorDialog.isVisible()) return;

        String msg = getString(code == 404 ? R.string.token_error_msg : R.string.token_error_msg_invalid);
        errorDialog = MessageDialogFragment.newAlert(getString(R.string.error), msg,
                getString(R.string.general_ok));
        errorDialog.listener = new TaggedHolder(this, 26);
        Dialog dialog = errorDialog.createDialog(activity);
        if (dialog != null) dialog.show();

        if (channelsFragment != null) channelsFragment.updateRefreshEnabled();
        if (scheduledFragment != null) scheduledFragment.updateRefreshEnabled();
    }

    /**
     * Finishes a post submission. When called from the channel page with its empty state showing,
     * that page first shows and stops its refreshing state. 200 shows the message and picks filter
     * 1 for schedules or 2 otherwise, moving to the scheduled page from the channel page or
     * reloading posts when already there. 400, 401 and 404 sign out and empty both pages; any
     * other status shows a warning.
     */
    public final void handleSubmitResult(boolean fromChannels, boolean isSchedule, int status, String message) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded() || pagerAdapter == null || viewPager == null)
            return;

        if (fromChannels && channelsFragment != null
                && channelsFragment.emptyScrollView != null &&
                channelsFragment.emptyScrollView.getVisibility() == View.VISIBLE) {
            channelsFragment.showRefreshingState();
            channelsFragment.stopRefreshing();
        }

        if (status == 200) {
            showMessage(message, MessageType.INFO);
            if (scheduledFragment != null) {
                if (currentFragment instanceof SocialChannelListFragment) {
                    scheduledFragment.updateFilterLabel(isSchedule ? 1 : 2);
                    viewPager.setCurrentItem(1);
                } else {
                    scheduledFragment.updateFilterLabel(isSchedule ? 1 : 2);
                    scheduledFragment.reloadPosts();
                }
            }

        } else if (status == 404 || status == 400 || status == 401) {
            if (AppUtils2.isContextAlive(baseActivity) && isAdded())
                AccountVerifier.getInstance().signOut(baseActivity);
            if (scheduledFragment != null) {
                scheduledFragment.clearPosts();
                scheduledFragment.showEmptyState();
                scheduledFragment.updateRefreshEnabled();
            }
            if (channelsFragment != null) {
                channelsFragment.clearChannels();
                channelsFragment.showEmptyState();
                channelsFragment.updateRefreshEnabled();
            }

        } else {
            showMessage(message, MessageType.WARNING);
        }
    }

    /**
     * Routes a status message to the host activity; the Tab host is used only when useTabActivity
     * is set, and other hosts show nothing.
     */
    public final void showMessage(String message, MessageType type) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (useTabActivity && activity instanceof BusinessCardMainActivityTab) {
            ((BusinessCardMainActivityTab) activity).showStatusMessage(message, type);
        } else if (activity instanceof BusinessCardMainActivity) {
            ((BusinessCardMainActivity) activity).showStatusMessage(message, type);
        }
    }

    /**
     * Marks the channel page as current and swaps the header styles; the channel page then reloads
     * and recomputes whether pull-to-refresh is allowed.
     */
    public final void selectChannelTab() {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        currentFragment = channelsFragment;
        if (channelTab != null) {
            channelTab.setTextColor(getResources().getColor(R.color.white));
            channelTab.setBackground(ResourceCompat.getDrawable(activity, R.drawable.app_gradient_round_square));
        }
        if (scheduledTab != null) {
            scheduledTab.setTextColor(getResources().getColor(R.color.text_schedule));
            scheduledTab.setBackgroundResource(0);
        }

        if (channelsFragment != null) {
            channelsFragment.reloadOnResume();
            channelsFragment.updateRefreshEnabled();
        }
    }

    /**
     * Reloads whichever page the adapter reports as primary: the channel page through
     * reloadOnResume, the post page through refreshPostList.
     */
    public final void refreshCurrentPage() {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (pagerAdapter != null && viewPager != null) {
            Fragment page = pagerAdapter.primaryFragment;
            if (page instanceof SocialChannelListFragment) {
                ((SocialChannelListFragment) page).reloadOnResume();
            } else if (page instanceof SocialPostListFragment) {
                ((SocialPostListFragment) page).refreshPostList();
            } else {
                Objects.toString(page);
            }
        }
    }

    /**
     * Header clicks move the pager before restyling the headers and setting currentFragment. The
     * action button adds a channel on the channel page, or starts a new post through the post
     * page's empty-screen action.
     */
    @Override
    public final void onClick(View v) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded() || viewPager == null) return;

        int id = v.getId();
        if (id == R.id.tvChannel) {
            viewPager.setCurrentItem(0);
            selectChannelTab();

        } else if (id == R.id.tvScheduled) {
            viewPager.setCurrentItem(1);
            selectScheduledTab();

        } else if (v.getId() == R.id.fabAddChannelOrPost) {
            if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

            if (currentFragment != null) {
                if (currentFragment instanceof SocialChannelListFragment && channelsFragment != null) {
                    channelsFragment.onAddChannelClick();

                } else if (currentFragment instanceof SocialPostListFragment && scheduledFragment != null
                        && AppUtils2.isContextAlive(scheduledFragment.baseActivity) && scheduledFragment.isAdded()) {
                    scheduledFragment.onEmptyScreenAction(CreatePostConnectionType.CREATE_NEW_SCHEDULE_POST_FROM_EMPTY_SCREEN);
                }
            }

        } else {
            v.getId();
        }
    }

    /**
     * shrink shows the button as icon only and extend shows it with its label, as
     * ExtendedFloatingActionButton does.
     */
    public final void setFabShrunk(boolean shrunk) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        if (fab != null) {
            if (shrunk) {
                fab.shrink();
            } else {
                fab.extend();
            }
        }
    }

    /**
     * Mirror of selectChannelTab for the post page, which reloads its posts and recomputes its
     * refresh ability.
     */
    public final void selectScheduledTab() {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        currentFragment = scheduledFragment;
        if (scheduledTab != null) {
            scheduledTab.setTextColor(getResources().getColor(R.color.white));
            scheduledTab.setBackground(ResourceCompat.getDrawable(activity, R.drawable.app_gradient_round_square));
        }
        if (channelTab != null) {
            channelTab.setTextColor(getResources().getColor(R.color.text_schedule));
            channelTab.setBackgroundResource(0);
        }

        if (scheduledFragment != null) {
            scheduledFragment.reloadPosts();
            scheduledFragment.updateRefreshEnabled();
        }
    }

    /**
     * activity is copied from baseActivity only after super.onAttach has run; useTabActivity is
     * chosen here, before any view exists.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        useTabActivity = AppUtils2.isTablet(context);
        activity = baseActivity;
    }

    /**
     * Only looks up the views; click listeners and the pager adapter are set in onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_account_and_scheduled, container, false);

        rootView = view.findViewById(R.id.root);
        viewPager = view.findViewById(R.id.myViewPager);
        channelTab = view.findViewById(R.id.tvChannel);
        scheduledTab = view.findViewById(R.id.tvScheduled);
        fab = view.findViewById(R.id.fabAddChannelOrPost);

        return view;
    }

    /**
     * releaseResources also runs from onDestroy, which comes first in the fragment lifecycle; the
     * second run finds the fields already null.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }


    /**
     * Removes click listeners and drops view references; viewPager is left for releaseResources,
     * which also detaches its adapter.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) rootView = null;

        if (channelTab != null) {
            channelTab.setOnClickListener(null);
            channelTab = null;
        }
        if (scheduledTab != null) {
            scheduledTab.setOnClickListener(null);
            scheduledTab = null;
        }
        if (fab != null) {
            fab.setOnClickListener(null);
            fab = null;
        }
    }

    /**
     * Each resume reloads both pages and recomputes their refresh ability; the action button is
     * updated only while this fragment is visible.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (channelsFragment != null) {
            channelsFragment.reloadOnResume();
            channelsFragment.updateRefreshEnabled();
        }

        if (scheduledFragment != null) {
            scheduledFragment.reloadPosts();
            scheduledFragment.updateRefreshEnabled();
        }

        if (isVisible()) updateFabVisibility();
    }

    /**
     * Builds the pager: listeners first, then an adapter holding the channel page at index 0 and
     * the post page at index 1, with the channel page current. Pages created earlier are reused.
     * handleIncomingIntent runs last, because its paths switch pages and read currentFragment.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (channelTab != null) channelTab.setOnClickListener(this);
        if (scheduledTab != null) scheduledTab.setOnClickListener(this);
        if (fab != null) fab.setOnClickListener(this);

        pagerAdapter = new GuidePagerAdapter(getChildFragmentManager(), 2);

        if (channelsFragment == null) channelsFragment = new SocialChannelListFragment();
        if (scheduledFragment == null) scheduledFragment = new SocialPostListFragment();

        // Channel List Tab
        pagerAdapter.fragments.add(channelsFragment);
        pagerAdapter.titles.add("Channels");

        // Scheduled/Posted Tab
        pagerAdapter.fragments.add(scheduledFragment);
        pagerAdapter.titles.add("Scheduled");

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            currentFragment = channelsFragment;

            viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, 2));
        }

        handleIncomingIntent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Handles results forwarded from the host. Request 110219 goes to the visible sign-in sheet
     * while signed out; with a pending Twitter connection it either reconnects the selected
     * channel or opens the channel picker. Request 3690 reads an is_post_schedule flag to pick the
     * filter. Request 6903 reads LinkedIn login info back from ActionHelper, then reconnects or
     * opens the LinkedIn sheet.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        if (requestCode == 110219 && !AppStateStore.getInstance().isLoggedIn()) {
            if (loginPopup != null && loginPopup.isVisible() && loginPopup.isAdded()) {
                loginPopup.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        if (pendingConnectionType == CreatePostConnectionType.TWITTER_CONNECTION && requestCode == 110219) {
            // In reconnect mode a missing or empty response, or an account without token and
            // secret, shows the reconnect-failed message; the method returns in every case.
            if (channelsFragment != null && reconnectMode) {
                String twitterResponse = null;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    twitterResponse = data.getStringExtra("authentication_response ");
                }

                if (twitterResponse != null && !twitterResponse.isEmpty()) {
                    TwitterAccount twitterAccount = ListUtils.fromJson(TwitterAccount.class, twitterResponse);
                    if (ChannelPostRepository.getInstance() != null && twitterAccount != null
                            && twitterAccount.getOauthToken() != null && !twitterAccount.getOauthToken().isEmpty()
                            && twitterAccount.getOauthTokenSecret() != null && !twitterAccount.getOauthTokenSecret().isEmpty()
                            && channelsFragment.getHostFragment() != null) {

                        channelsFragment.getHostFragment();
                        Objects.toString(channelsFragment.selectedChannel);
                        ChannelPostRepository.getInstance().setListener(channelsFragment.getHostFragment());
                        ChannelPostRepository.getInstance().prepareChannelReconnect(channelsFragment.baseActivity,
                                channelsFragment.selectedChannel,
                                twitterResponse
                        );

                    } else {
                        channelsFragment.showMessage(channelsFragment.baseActivity.getResources().getString(R.string.err_reconnect_channel_failed), MessageType.ERROR);
                    }
                } else {
                    channelsFragment.showMessage(channelsFragment.baseActivity.getResources().getString(R.string.err_reconnect_channel_failed),
                            MessageType.ERROR);
                }
                return;

            } else if (resultCode == Activity.RESULT_OK && data != null) {
                String twitterAuthResponse = data.getStringExtra("authentication_response ");
                TwitterAccount twitterAccount = ListUtils.fromJson(TwitterAccount.class, twitterAuthResponse);

                // Falls back to an empty list when the channel page has no channel list.
                ArrayList availableChannels = new ArrayList<>();
                if (channelsFragment != null && channelsFragment.channels != null)
                    availableChannels = channelsFragment.channels;

                if (AppUtils2.isContextAlive(activity) && isAdded() && getChildFragmentManager() != null && twitterAccount != null) {
                    twitterAccount.getUserId();
                    KeyboardUtils.hideKeyboard(activity);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag(SocialChannelSheet.class.getName());
                    if (fragment != null && fragment.isAdded()) return;

                    if (channelSelectDialog == null)
                        channelSelectDialog = SocialChannelSheet.newInstance();

                    if (!channelSelectDialog.isAdded() && !channelSelectDialog.isVisible()) {
                        channelSelectDialog.channel = twitterAccount;
                        channelSelectDialog.channelList = availableChannels;
                        channelSelectDialog.channelSheetHost = this;
                        channelSelectDialog.show(fragmentManager, SocialChannelSheet.class.getName());
                    }
                }
            }
        } else if (requestCode == 3690) {
            // A missing intent counts as not scheduled, giving filter label 2.
            boolean isSchedule = data != null && data.getBooleanExtra("is_post_schedule", false);
            if (scheduledFragment != null) {
                if (currentFragment instanceof SocialChannelListFragment) {
                    scheduledFragment.updateFilterLabel(isSchedule ? 1 : 2);
                    viewPager.setCurrentItem(1);
                } else {
                    scheduledFragment.updateFilterLabel(isSchedule ? 1 : 2);
                    scheduledFragment.reloadPosts();
                }
            }
        } else if (requestCode == 6903) {
            // Only a successful result with a non-empty LOGIN_SUCCESS extra continues; the token
            // itself comes from ActionHelper's stored LinkedIn login info, parsed as JSON.
            if (AppUtils2.isContextAlive(baseActivity) && isAdded() && resultCode == Activity.RESULT_OK && data != null) {
                String loginSuccess = data.getStringExtra("LOGIN_SUCCESS");
                if (loginSuccess != null && loginSuccess.length() > 0)
                    if (ActionHelper.getInstance().getLinkedinLoginInfo() != null
                            && !ActionHelper.getInstance().getLinkedinLoginInfo().isEmpty()) {
                        String linkedLoginInfo = ActionHelper.getInstance().getLinkedinLoginInfo();
                        if (linkedLoginInfo == null || linkedLoginInfo.length() <= 0) return;

                        LinkedInLoginInfo loginResponse = ListUtils.fromJson(LinkedInLoginInfo.class, linkedLoginInfo);
                        if (loginResponse != null && loginResponse.getAccessToken() != null && !loginResponse.getAccessToken().isEmpty()) {
                            String accessToken = loginResponse.getAccessToken();
                            if (accessToken == null || accessToken.isEmpty()) {
                                if (reconnectMode)
                                    showMessage(baseActivity.getResources().getString(R.string.err_reconnect_channel_failed),
                                            MessageType.ERROR);
                                return;
                            }


                            if (reconnectMode) {
                                if (channelsFragment != null) {
                                    if (!accessToken.isEmpty() && channelsFragment.getHostFragment() != null) {
                                        ChannelPostRepository.getInstance().setListener(channelsFragment.getHostFragment());
                                        ChannelPostRepository.getInstance().prepareChannelReconnect(channelsFragment.baseActivity,
                                                channelsFragment.selectedChannel,
                                                accessToken
                                        );
                                    } else {
                                        channelsFragment.showMessage(channelsFragment.baseActivity.getResources().getString(R.string.err_reconnect_channel_failed), MessageType.ERROR);
                                    }
                                }

                            } else {
                                if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                                    KeyboardUtils.hideKeyboard(activity);
                                    if (getChildFragmentManager() != null) {
                                        FragmentManager fragmentManager = getChildFragmentManager();
                                        Fragment fragment = fragmentManager.findFragmentByTag(AddLinkedInChannelSheet.class.getName());
                                        if (fragment != null && fragment.isAdded()) return;

                                        if (linkedInDialog == null)
                                            linkedInDialog = new AddLinkedInChannelSheet();

                                        linkedInDialog.listener = this;
                                        getChildFragmentManager();
                                        linkedInDialog.parentFragment = this;
                                        // The access token is passed to the sheet as its
                                        // sessionId.
                                        linkedInDialog.sessionId = accessToken;
                                        if (!linkedInDialog.isAdded() && !linkedInDialog.isVisible() && !linkedInDialog.isAdded()) {
                                            linkedInDialog.show(fragmentManager, AddLinkedInChannelSheet.class.getName());
                                        }
                                    }
                                }
                            }

                        }
                    }

            } else {
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    data.getStringExtra("LOGIN_FAILED");
                }
            }
        }
    }

    /**
     * Handles a Facebook login used to add Instagram channels. Reconnect mode needs only a
     * non-empty token, with no expiry test, and returns after sending it or showing the failure
     * message. Otherwise the Instagram sheet opens with the stored valid Facebook token as pageId;
     * no valid stored token, or an empty login token, shows the no-Instagram-channels warning.
     */
    @Override
    public final void onLoginSuccess(AccessToken accessToken) {
        if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;

        if (channelsFragment != null) {
            if (reconnectMode) {
                String reconnectToken = null;
                if (accessToken != null && accessToken.getToken() != null
                        && !accessToken.getToken().isEmpty()) {
                    reconnectToken = accessToken.getToken();
                }
                if (ChannelPostRepository.getInstance() != null && reconnectToken != null && !reconnectToken.isEmpty()
                        && channelsFragment.getHostFragment() != null) {

                    channelsFragment.getHostFragment();
                    ChannelPostRepository.getInstance().setListener(channelsFragment.getHostFragment());
                    ChannelPostRepository.getInstance().prepareChannelReconnect(channelsFragment.baseActivity,
                            channelsFragment.selectedChannel,
                            reconnectToken
                    );
                } else {
                    channelsFragment.showMessage(channelsFragment.baseActivity.getResources().getString(R.string.err_reconnect_channel_failed), MessageType.ERROR);
                }
                return;

            } else {
                if (AppUtils2.isContextAlive(baseActivity) && isAdded())
                    DialogManager.getInstance().show(getChildFragmentManager(), baseActivity);
            }
        }

        KeyboardUtils.hideKeyboard(baseActivity);
        if (getChildFragmentManager() != null && accessToken != null
                && accessToken.getToken() != null && !accessToken.getToken().isEmpty()) {

            ResourceLoader2.getInstance();
            // The sheet uses the stored token from FacebookLoginHelper, not the token this method
            // received.
            if (FacebookLoginHelper.getValidAccessToken() != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(InstagramChannelSheet.class.getName());
                if (fragment != null && fragment.isAdded()) return;

                if (instagramDialog == null) {
                    Bundle bundle = new Bundle();
                    instagramDialog = new InstagramChannelSheet();
                    instagramDialog.setArguments(bundle);
                }

                if (!instagramDialog.isAdded() && !instagramDialog.isAdded() && !instagramDialog.isVisible()) {
                    instagramDialog.parentFragment = this;
                    instagramDialog.callback = this;
                    ResourceLoader2.getInstance();
                    String pageId = FacebookLoginHelper.getValidAccessToken().getToken();
                    instagramDialog.pageId = pageId;
                    instagramDialog.show(fragmentManager, InstagramChannelSheet.class.getName());
                }

            } else {
                showMessage(activity.getResources().getString(R.string.txt_social_no_channels_in_instagram), MessageType.WARNING);
            }
        } else {
            showMessage(activity.getResources().getString(R.string.txt_social_no_channels_in_instagram), MessageType.WARNING);
        }
    }

    // ---- ChannelPostRepository results (ProgressView), handed to the handlers above ----

    @Override
    public final void onDeleteChannelError(int code, String message) {
        onChannelDeleted(code, message);
    }

    @Override
    public final void onDeleteSchedulePostError(int code, String message) {
        onPostDeleted(code, message);
    }

    @Override
    public final void onReconnectChannelError(int code, String message) {
        onChannelReconnected(code, message);
    }

    @Override
    public final void onCreatePostError(int code, String message, Object post) {
        // The untyped payload is cast to the list type the handler expects.
        onPostCreated(code, message, (ArrayList) post);
    }

    @Override
    public final void onAddChannelError(int code, String message, String channelType) {
        onChannelAdded(code, message, channelType);
    }

    @Override
    public final void onAddPersonalProfileChannelError(int code, String message, String channelType) {
        // The channel type arrives as sourceName; for status 432 onChannelAddFinished parses it as
        // JSON.
        onChannelAddFinished(code, message, channelType);
    }

    @Override
    public final void onSocialChannelDetailError(Object request, Object response, Object channels, int code, String message) {
        // request becomes the primary list, response the secondary list and channels the request
        // model.
        onConnectionResult((ArrayList) request, (ArrayList) response, (ChannelsRequestModel) channels, code, message);
    }

    @Override
    public final void onSubmitPostError(int code, String message) {
        onPostSubmitted(code, message);
    }

    @Override
    public final void onUpdateSchedulePostError(int code, String message, Object post) {
        // Update results go to onPostsResult, schedule results to onPostsLoaded and post details
        // to onPostResult.
        onPostsResult(code, message, (ArrayList) post);
    }

    @Override
    public final void onSchedulePostError(int code, String message, Object post) {
        onPostsLoaded(code, message, (ArrayList) post);
    }

    @Override
    public final void onGetPostDetailsError(int code, String message, Object post) {
        onPostResult(code, message, (SocialPost) post);
    }

    /** Closes the social sign-in sheet if it is showing. */
    @Override
    public final void closeLoginBSD() {
        // dismissAllowingStateLoss also works after the state is saved, where a plain dismiss
        // would throw.
        if (loginPopup != null && loginPopup.isAdded()) {
            loginPopup.dismissAllowingStateLoss();
        }
    }
}
