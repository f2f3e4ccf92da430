/*
 * Handles a tap on a button of the main activity's popup dialogs, with the type given at
 * construction choosing the branch in onClick. Each branch checks that the activity is still alive
 * and records an analytics event through TypedHolder; some branches log only when a dialog is
 * present. Each branch dismisses the dialog when there is one. It then continues the activity's
 * flow with proceedAfterPopup, shows the sign-in fragment, launches the sign-up screen, or reports
 * the close through onPopupClosed. Branches read and write activity fields such as eventSource,
 * socialSignInFragment and clickEventType.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.BusinessCardMainActivity;

public final class PopupClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 12 each have their own case, and any other value runs the default
     * "why" branch.
     */
    public final int type;

    public final BusinessCardMainActivity activity;

    /**
     * Popup being answered; it may be null, in which case branches skip the dismiss, and cases 3
     * to 7 also skip their log event.
     */
    public final Dialog dialog;

    public PopupClickListener(BusinessCardMainActivity businessCardMainActivity, Dialog dialog, int i) {
        this.type = i;
        this.activity = businessCardMainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Dialog dialog = this.dialog;
        BusinessCardMainActivity activity = this.activity;
        switch (i) {
            // Start button of the sign-in reminder: users who are logged in go straight on through
            // proceedAfterPopup, and everyone else gets the sign-in fragment.
            case 0:
                int i2 = BusinessCardMainActivity.classInitTrigger;
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                try {
                    TypedHolder.getSharedInstance().logEventWithParams("start_button_click", "home_menu_templates", null, activity.eventSource);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (AppUtils2.isContextAlive(activity)) {
                        FragmentManager fragmentManager = activity.fragmentManager;
                        // Showing a dialog fragment after the manager has saved its state throws
                        // IllegalStateException, so the step is skipped when the manager is
                        // missing or its state is saved.
                        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                            if (AppStateStore.getInstance().isLoggedIn()) {
                                activity.proceedAfterPopup();
                            } else {
                                // A sign-in fragment already added under this tag is left alone,
                                // so repeated taps do not stack a second copy.
                                Fragment existing = fragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
                                if (existing != null && existing.isAdded()) {
                                    return;
                                }
                                // The activity keeps a single sign-in fragment and reuses it; a
                                // new one is created only when none is stored yet.
                                SocialSignInFragment socialSignInFragment = activity.socialSignInFragment;
                                if (socialSignInFragment == null) {
                                    socialSignInFragment = SocialSignInFragment.newInstance();
                                }
                                activity.socialSignInFragment = socialSignInFragment;
                                // A fragment not yet added is configured with this activity as
                                // listener, the activity's event source and this screen name, and
                                // is then shown. One that is added but not visible is only shown
                                // again and keeps its earlier settings.
                                if (!activity.socialSignInFragment.isAdded() && !activity.socialSignInFragment.isVisible()) {
                                    SocialSignInFragment socialSignInFragment2 = activity.socialSignInFragment;
                                    socialSignInFragment2.listener = activity;
                                    socialSignInFragment2.signInFrom = -1;
                                    socialSignInFragment2.loginSource = activity.eventSource;
                                    socialSignInFragment2.loginScreen = "home_menu_templates";
                                    TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", "home_menu_templates", null, activity.eventSource);
                                    // clickEventType records which popup started the sign-in:
                                    // REMAINDER_DIALOG_CLICK here and WHATS_NEW_DIALOG_CLICK in
                                    // case 6.
                                    activity.clickEventType = ClickEventType.REMAINDER_DIALOG_CLICK;
                                    activity.socialSignInFragment.show(fragmentManager, SocialSignInFragment.class.getName());
                                } else if (activity.socialSignInFragment.isAdded() && !activity.socialSignInFragment.isVisible()) {
                                    activity.clickEventType = ClickEventType.REMAINDER_DIALOG_CLICK;
                                    activity.socialSignInFragment.show(fragmentManager, SocialSignInFragment.class.getName());
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any exception in this branch is printed and swallowed, so the tap does
                    // nothing further.
                    e.printStackTrace();
                    return;
                }
            // LinkedIn connect button: logs the tap, dismisses the dialog, lets the activity
            // prepare through onBeforeSignupLaunch, then opens the sign-up screen with fragment
            // code 16.
            case 1:
                int i3 = BusinessCardMainActivity.classInitTrigger;
                try {
                    if (AppUtils2.isContextAlive(activity)) {
                        TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_linked_in_popup", null);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity.onBeforeSignupLaunch();
                        // Aliveness is checked again because onBeforeSignupLaunch runs in between,
                        // so no intent is started from an activity that is no longer alive.
                        if (AppUtils2.isContextAlive(activity)) {
                            Intent intent = null;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_open_from_create_post_screen", false);
                            // Tablets get the tab variant of the host activity; every branch that
                            // launches a screen makes the same choice.
                            if (activity.isTablet) {
                                intent = new Intent(activity, BaseFragmentActivityTab.class);
                            } else {
                                intent = new Intent(activity, BaseFragmentActivity.class);
                            }
                            // The sign-up code and a bundle marking that the screen was not opened
                            // from post creation travel as extras; case 8 builds the same intent
                            // with code 15.
                            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 16);
                            intent.putExtra("bundle", bundle);
                            activity.startActivity(intent);
                        } else {
                            return;
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // LinkedIn popup close: logs, dismisses, and tells the activity only when
            // notifyOnPopupClose is set.
            case 2:
                int i4 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
            // Profile connect button: the event is logged only when a dialog is present, then the
            // flow continues and the home fragment is marked as having shown what's new.
            case 3:
                int i5 = BusinessCardMainActivity.classInitTrigger;
                try {
                    if (AppUtils2.isContextAlive(activity)) {
                        if (dialog != null) {
                            TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_ig_profile_popup", null);
                            dialog.dismiss();
                        }
                        activity.proceedAfterPopup();
                        HomeFragment homeFragment = activity.homeFragment;
                        if (homeFragment != null) {
                            homeFragment.whatsNewShown = true;
                        }
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            // Profile popup close, logged only when a dialog is present, then reported to the
            // activity when notifyOnPopupClose is set.
            case 4:
                int i6 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    if (dialog != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_ig_profile_popup_close", "whats_new_ig_profile_popup", null, null);
                        dialog.dismiss();
                    }
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
            // Why button of the what's-new popup: opens the sign-up screen with code 12 and
            // "whats_new" as the analytics parameter; the default branch does the same with the
            // activity's event source.
            case 5:
                int i7 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    if (dialog != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("why_button_click", "home_menu_templates", null, "whats_new");
                        dialog.dismiss();
                    }
                    if (AppUtils2.isContextAlive(activity)) {
                        Intent intent2 = null;
                        if (activity.isTablet) {
                            intent2 = new Intent(activity, BaseFragmentActivityTab.class);
                        } else {
                            intent2 = new Intent(activity, BaseFragmentActivity.class);
                        }
                        intent2.putExtra("EXTRA_FRAGMENT_SIGNUP", 12);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("analytic_event_param_name", "whats_new");
                        intent2.putExtras(bundle2);
                        // Being started for a result, the screen's outcome returns to the
                        // activity's onActivityResult with request code 232323.
                        activity.startActivityForResult(intent2, 232323);
                    }
                    // The close is reported after the launch, and only when notifyOnPopupClose is
                    // set.
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
            // What's-new start button: the same sign-in flow as case 0, but with the fixed source
            // "whats_new" and WHATS_NEW_DIALOG_CLICK.
            case 6:
                int i8 = BusinessCardMainActivity.classInitTrigger;
                try {
                    if (!AppUtils2.isContextAlive(activity)) {
                        return;
                    }
                    if (dialog != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("start_button_click", "home_menu_templates", null, "whats_new");
                        dialog.dismiss();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
                // The fragment manager is read between the two try blocks, so a null manager ends
                // the tap after the dialog has already been dismissed.
                FragmentManager fragmentManager2 = activity.fragmentManager;
                if (fragmentManager2 == null) {
                    return;
                }
                try {
                    // As in case 0, nothing is shown once the manager's state is saved.
                    if (!fragmentManager2.isStateSaved()) {
                        if (AppStateStore.getInstance().isLoggedIn()) {
                            activity.proceedAfterPopup();
                        } else {
                            Fragment existing2 = fragmentManager2.findFragmentByTag(SocialSignInFragment.class.getName());
                            if (existing2 != null && existing2.isAdded()) {
                                return;
                            }
                            SocialSignInFragment socialSignInFragment3 = activity.socialSignInFragment;
                            if (socialSignInFragment3 == null) {
                                socialSignInFragment3 = SocialSignInFragment.newInstance();
                            }
                            activity.socialSignInFragment = socialSignInFragment3;
                            if (!activity.socialSignInFragment.isAdded() && !activity.socialSignInFragment.isVisible()) {
                                SocialSignInFragment socialSignInFragment4 = activity.socialSignInFragment;
                                socialSignInFragment4.listener = activity;
                                socialSignInFragment4.signInFrom = -1;
                                socialSignInFragment4.loginSource = "whats_new";
                                socialSignInFragment4.loginScreen = "home_menu_templates";
                                TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", "home_menu_templates", null, "whats_new");
                                activity.clickEventType = ClickEventType.WHATS_NEW_DIALOG_CLICK;
                                activity.socialSignInFragment.show(fragmentManager2, SocialSignInFragment.class.getName());
                            } else if (activity.socialSignInFragment.isAdded() && !activity.socialSignInFragment.isVisible()) {
                                activity.clickEventType = ClickEventType.WHATS_NEW_DIALOG_CLICK;
                                activity.socialSignInFragment.show(fragmentManager2, SocialSignInFragment.class.getName());
                            }
                        }
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            // What's-new close with the fixed source "whats_new"; case 12 does the same but uses
            // the activity's event source and logs even when there is no dialog.
            case 7:
                int i9 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    if (dialog != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, "whats_new");
                        dialog.dismiss();
                    }
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
            // Same as case 1, except that the sign-up screen gets code 15.
            case 8:
                int i10 = BusinessCardMainActivity.classInitTrigger;
                try {
                    if (AppUtils2.isContextAlive(activity)) {
                        TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_linked_in_popup", null);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity.onBeforeSignupLaunch();
                        if (AppUtils2.isContextAlive(activity)) {
                            Intent intent3 = null;
                            Bundle bundle3 = new Bundle();
                            bundle3.putBoolean("is_open_from_create_post_screen", false);
                            if (activity.isTablet) {
                                intent3 = new Intent(activity, BaseFragmentActivityTab.class);
                            } else {
                                intent3 = new Intent(activity, BaseFragmentActivity.class);
                            }
                            intent3.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
                            intent3.putExtra("bundle", bundle3);
                            activity.startActivity(intent3);
                        } else {
                            return;
                        }
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            // Same steps as case 2.
            case 9:
                int i11 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
            // Like case 3, but it logs the LinkedIn event whether or not there is a dialog, and it
            // sets the home fragment's unusedFlag instead of whatsNewShown.
            case 10:
                int i12 = BusinessCardMainActivity.classInitTrigger;
                try {
                    if (AppUtils2.isContextAlive(activity)) {
                        TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_linked_in_popup", null);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity.proceedAfterPopup();
                        HomeFragment homeFragment2 = activity.homeFragment;
                        if (homeFragment2 != null) {
                            homeFragment2.unusedFlag = true;
                        }
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            // Same steps as case 2.
            case 11:
                int i13 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
            case 12:
                int i14 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, activity.eventSource);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
            // Any other type: the why button with the activity's event source as the analytics
            // parameter, logged even when there is no dialog.
            default:
                int i15 = BusinessCardMainActivity.classInitTrigger;
                if (AppUtils2.isContextAlive(activity)) {
                    TypedHolder.getSharedInstance().logEventWithParams("why_button_click", "home_menu_templates", null, activity.eventSource);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (AppUtils2.isContextAlive(activity)) {
                        Intent intent4 = null;
                        if (activity.isTablet) {
                            intent4 = new Intent(activity, BaseFragmentActivityTab.class);
                        } else {
                            intent4 = new Intent(activity, BaseFragmentActivity.class);
                        }
                        intent4.putExtra("EXTRA_FRAGMENT_SIGNUP", 12);
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("analytic_event_param_name", activity.eventSource);
                        intent4.putExtras(bundle4);
                        activity.startActivityForResult(intent4, 232323);
                    }
                    if (activity.notifyOnPopupClose) {
                        activity.onPopupClosed();
                    }
                    return;
                }
                return;
        }
    }
}
