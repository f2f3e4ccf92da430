/*
 * Handles clicks on dialog buttons shown over BusinessCardMainActivityTab, and the mode passed at
 * construction decides which button an instance serves. Each branch checks that the activity is
 * still alive through AppUtils2.isContextAlive, usually logs an event on TypedHolder's shared
 * instance, and dismisses the dialog if one is set. It then moves on in one of several ways: it
 * switches to the scheduled or tools fragment, starts BaseFragmentActivity or its Tab variant
 * according to useTabletLayout, opens the sign-in dialog, or shows the last-edit confirm dialog
 * when showLastEditDialog is set. The listener keeps no state of its own and reads and writes
 * activity fields such as loginDialog, loginTrigger and flags on scheduledFragment.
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
import com.ui.activity.BusinessCardMainActivityTab;

public final class DialogButtonListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 12 each have a case, and any other value,
     * negative ones included, falls to default, which behaves exactly like modes 1 and 6.
     */
    public final int mode;
    public final BusinessCardMainActivityTab tab;
    /**
     * May be null. Every branch checks it before dismissing, so navigation still runs without a
     * dialog, although in modes 2, 3, 4, 10 and 11 the event is logged only when a dialog exists.
     */
    public final Dialog dialog;

    public DialogButtonListener(BusinessCardMainActivityTab tab, Dialog dialog, int mode) {
        this.mode = mode;
        this.tab = tab;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dlg = dialog;
        BusinessCardMainActivityTab t = tab;
        switch (mode) {
            // Logs the connect click, dismisses the dialog and switches to the scheduled fragment.
            // It then sets a flag on scheduledFragment, which is read after the switch and skipped
            // when null. Any exception is printed, and the click ends there.
            case 0:
                try {
                    if (AppUtils2.isContextAlive(t)) {
                        TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_linked_in_popup", null);
                        if (dlg != null) dlg.dismiss();
                        t.showScheduledFragment();
                        HomeFragment homeFrag = t.scheduledFragment;
                        if (homeFrag != null) homeFrag.unusedFlag = true;
                    }
                    return;
                } catch (Exception e) { e.printStackTrace(); return; }
            // Close button: logs the close and dismisses the dialog, then offers the last-edit
            // confirm dialog only when showLastEditDialog is set. There is no try/catch here, so
            // exceptions escape onClick.
            case 1:
                if (AppUtils2.isContextAlive(t)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                    if (dlg != null) dlg.dismiss();
                    if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                }
                return;
            case 2:
                // The why click is logged only when a dialog is present. Whether or not it is
                // logged, the signup screen is still launched below.
                if (AppUtils2.isContextAlive(t)) {
                    if (dlg != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("why_button_click", "home_menu_templates", null, "whats_new");
                        dlg.dismiss();
                    }
                    // Liveness is checked again after dismissing, so the launch is skipped if the
                    // activity stopped being alive in between.
                    if (AppUtils2.isContextAlive(t)) {
                        Intent i;
                        if (t.useTabletLayout) i = new Intent(t, BaseFragmentActivityTab.class);
                        else i = new Intent(t, BaseFragmentActivity.class);
                        // Fragment extra 12 and request code 232323 are shared with mode 8, and
                        // the analytics bundle is merged into the intent extras with the fixed
                        // label whats_new.
                        i.putExtra("EXTRA_FRAGMENT_SIGNUP", 12);
                        Bundle b = new Bundle();
                        b.putString("analytic_event_param_name", "whats_new");
                        i.putExtras(b);
                        t.startActivityForResult(i, 232323);
                    }
                    // The confirm dialog is still offered after the launch, when
                    // showLastEditDialog is set.
                    if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                }
                return;
            case 3:
                // Logging and dismissal have their own try block; a failure there ends the click
                // before any fragment work.
                try {
                    if (!AppUtils2.isContextAlive(t)) return;
                    if (dlg != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("start_button_click", "home_menu_templates", null, "whats_new");
                        dlg.dismiss();
                    }
                } catch (Exception e) { e.printStackTrace(); return; }
                FragmentManager fm = t.fragmentManager;
                // Without a fragment manager nothing can be shown, so the click ends right after
                // the dismissal.
                if (fm == null) return;
                try {
                    // Showing a dialog fragment after state is saved throws, so the branch does
                    // nothing in that state.
                    if (!fm.isStateSaved()) {
                        // Logged-in users go straight to the scheduled fragment, and only
                        // logged-out users reach the sign-in dialog.
                        if (UserSession.getInstance().isLoggedIn()) {
                            t.showScheduledFragment();
                            return;
                        }
                        Fragment loginFrag = fm.findFragmentByTag(SocialSignInFragment.class.getName());
                        // A sign-in fragment already attached under this tag means one is on
                        // screen, so a second copy is not added.
                        if (loginFrag != null && loginFrag.isAdded()) return;
                        // Created lazily and kept on the activity, so later clicks reuse the same
                        // instance.
                        if (t.loginDialog == null) t.loginDialog = SocialSignInFragment.newInstance();
                        // First show: sets the activity as listener, signInFrom to -1, source
                        // whats_new and screen home_menu_templates, logs the popup opening and
                        // records the trigger before showing.
                        if (!t.loginDialog.isAdded() && !t.loginDialog.isVisible()) {
                            SocialSignInFragment sf = t.loginDialog;
                            sf.listener = t;
                            sf.signInFrom = -1;
                            sf.loginSource = "whats_new";
                            sf.loginScreen = "home_menu_templates";
                            TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", "home_menu_templates", null, "whats_new");
                            t.loginTrigger = DialogSource.WHATS_NEW_DIALOG_CLICK;
                            t.loginDialog.show(fm, SocialSignInFragment.class.getName());
                            return;
                        }
                        // Reached only when loginDialog is added or visible. It is shown again
                        // only when it is added but not visible, with no reconfiguring or logging.
                        if (!t.loginDialog.isAdded() || t.loginDialog.isVisible()) return;
                        t.loginTrigger = DialogSource.WHATS_NEW_DIALOG_CLICK;
                        t.loginDialog.show(fm, SocialSignInFragment.class.getName());
                        return;
                    }
                    return;
                } catch (Exception e) { e.printStackTrace(); return; }
            // Close for the same dialog family as mode 7, but the event carries the fixed label
            // whats_new and is logged only when a dialog exists.
            case 4:
                if (AppUtils2.isContextAlive(t)) {
                    if (dlg != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, "whats_new");
                        dlg.dismiss();
                    }
                    if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                }
                return;
            // Switches to the tools fragment, then starts the signup activity with fragment extra
            // 15 and a nested bundle whose create-post flag is false. The activity is started
            // without a request code, unlike modes 2 and 8, and mode 12 is identical except for
            // extra 16.
            case 5:
                try {
                    if (AppUtils2.isContextAlive(t)) {
                        TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_linked_in_popup", null);
                        if (dlg != null) dlg.dismiss();
                        t.showToolsFragment();
                        if (AppUtils2.isContextAlive(t)) {
                            Bundle b = new Bundle();
                            b.putBoolean("is_open_from_create_post_screen", false);
                            Intent i;
                            if (t.useTabletLayout) i = new Intent(t, BaseFragmentActivityTab.class);
                            else i = new Intent(t, BaseFragmentActivity.class);
                            i.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
                            i.putExtra("bundle", b);
                            t.startActivity(i);
                        }
                    }
                    return;
                } catch (Exception e) { e.printStackTrace(); return; }
            case 6:
                if (AppUtils2.isContextAlive(t)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                    if (dlg != null) dlg.dismiss();
                    if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                }
                return;
            // Logs the close with the activity's loginReminderKey in place of a fixed label, and
            // logs it even when no dialog is set.
            case 7:
                if (AppUtils2.isContextAlive(t)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_close", "home_menu_templates", null, tab.loginReminderKey);
                    if (dlg != null) dlg.dismiss();
                    if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                }
                return;
            // Reminder counterpart of mode 2: the event and the analytics bundle carry
            // loginReminderKey, and the why click is logged even without a dialog. A not-alive
            // activity returns before anything is logged.
            case 8:
                if (!AppUtils2.isContextAlive(t)) return;
                TypedHolder.getSharedInstance().logEventWithParams("why_button_click", "home_menu_templates", null, t.loginReminderKey);
                if (dlg != null) dlg.dismiss();
                if (AppUtils2.isContextAlive(t)) {
                    Intent i;
                    if (t.useTabletLayout) i = new Intent(t, BaseFragmentActivityTab.class);
                    else i = new Intent(t, BaseFragmentActivity.class);
                    i.putExtra("EXTRA_FRAGMENT_SIGNUP", 12);
                    Bundle b = new Bundle();
                    b.putString("analytic_event_param_name", t.loginReminderKey);
                    i.putExtras(b);
                    t.startActivityForResult(i, 232323);
                }
                if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                return;
            // Reminder counterpart of mode 3 with the same sign-in flow, where the source and
            // event label come from loginReminderKey and the trigger is REMAINDER_DIALOG_CLICK.
            // Liveness is also checked again after dismissing, so a dead activity never reaches
            // the fragment manager.
            case 9:
                if (AppUtils2.isContextAlive(t)) {
                    try {
                        TypedHolder.getSharedInstance().logEventWithParams("start_button_click", "home_menu_templates", null, t.loginReminderKey);
                        if (dlg != null) dlg.dismiss();
                        if (!AppUtils2.isContextAlive(t)) return;
                    } catch (Exception e) { e.printStackTrace(); return; }
                    FragmentManager fm9 = t.fragmentManager;
                    if (fm9 == null) return;
                    try {
                        if (!fm9.isStateSaved()) {
                            if (UserSession.getInstance().isLoggedIn()) {
                                t.showScheduledFragment();
                                return;
                            }
                            Fragment loginFrag = fm9.findFragmentByTag(SocialSignInFragment.class.getName());
                            if (loginFrag != null && loginFrag.isAdded()) return;
                            if (t.loginDialog == null) t.loginDialog = SocialSignInFragment.newInstance();
                            if (!t.loginDialog.isAdded() && !t.loginDialog.isVisible()) {
                                SocialSignInFragment sf = t.loginDialog;
                                sf.listener = t;
                                sf.signInFrom = -1;
                                sf.loginSource = t.loginReminderKey;
                                sf.loginScreen = "home_menu_templates";
                                TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", "home_menu_templates", null, t.loginReminderKey);
                                t.loginTrigger = DialogSource.REMAINDER_DIALOG_CLICK;
                                t.loginDialog.show(fm9, SocialSignInFragment.class.getName());
                                return;
                            }
                            if (!t.loginDialog.isAdded() || t.loginDialog.isVisible()) return;
                            t.loginTrigger = DialogSource.REMAINDER_DIALOG_CLICK;
                            t.loginDialog.show(fm9, SocialSignInFragment.class.getName());
                            return;
                        }
                        return;
                    } catch (Exception e) { e.printStackTrace(); return; }
                }
                return;
            // Like mode 0, except that the profile-popup event is logged only when a dialog exists
            // and whatsNewShown is set on the scheduled fragment instead of unusedFlag.
            case 10:
                try {
                    if (AppUtils2.isContextAlive(t)) {
                        if (dlg != null) {
                            TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_ig_profile_popup", null);
                            dlg.dismiss();
                        }
                        t.showScheduledFragment();
                        HomeFragment hf = t.scheduledFragment;
                        if (hf != null) hf.whatsNewShown = true;
                    }
                    return;
                } catch (Exception e) { e.printStackTrace(); return; }
            // Close for the profile popup: logs only when a dialog exists, then offers the confirm
            // dialog under the same flag as the other close modes.
            case 11:
                if (AppUtils2.isContextAlive(t)) {
                    if (dlg != null) {
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_ig_profile_popup_close", "whats_new_ig_profile_popup", null, null);
                        dlg.dismiss();
                    }
                    if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                }
                return;
            // Same as mode 5 except that it passes fragment extra 16.
            case 12:
                try {
                    if (AppUtils2.isContextAlive(t)) {
                        TypedHolder.getSharedInstance().logEventWithParams("connect_button_click", "home_menu_templates", "whats_new_linked_in_popup", null);
                        if (dlg != null) dlg.dismiss();
                        t.showToolsFragment();
                        if (AppUtils2.isContextAlive(t)) {
                            Bundle b = new Bundle();
                            b.putBoolean("is_open_from_create_post_screen", false);
                            Intent i;
                            if (t.useTabletLayout) i = new Intent(t, BaseFragmentActivityTab.class);
                            else i = new Intent(t, BaseFragmentActivity.class);
                            i.putExtra("EXTRA_FRAGMENT_SIGNUP", 16);
                            i.putExtra("bundle", b);
                            t.startActivity(i);
                        }
                    }
                    return;
                } catch (Exception e) { e.printStackTrace(); return; }
            default:
                if (AppUtils2.isContextAlive(t)) {
                    TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_close", "whats_new_linked_in_popup", null, null);
                    if (dlg != null) dlg.dismiss();
                    if (t.showLastEditDialog) t.showLastEditConfirmDialog();
                }
                return;
        }
    }
}
