/*
 * Click handler for a span in text shown by a bottom-sheet fragment, with its behaviour picked by
 * the action passed at construction. Action 0 shows an informational alert built from three string
 * resources through the fragment's activity. Any other action treats the fragment as a
 * FailedPostFragment and opens a help screen in a new activity. Both paths do nothing when the
 * activity is no longer alive or the fragment is not added.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;

public final class TroubleshootClickSpan extends ClickableSpan {
  public final BaseBottomSheetFragment fragment;
  public final int action;

  /**
   * Every action other than 0 needs a FailedPostFragment, and any other fragment type makes
   * onClick throw ClassCastException.
   */
  public TroubleshootClickSpan(BaseBottomSheetFragment baseBottomSheetFragment, int i) {
    this.action = i;
    this.fragment = baseBottomSheetFragment;
  }

  @Override // android.text.style.ClickableSpan
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        // Action 0: the Instagram account sheet.
        BaseBottomSheetFragment accountSession = this.fragment;
        // A null fragment throws NullPointerException here, before the try, so it is not caught
        // below.
        accountSession.getClass();
        try {
          if (AppUtils2.isContextAlive(accountSession.getActivity())
              && accountSession.isAdded()) {
            // The title, message and button text are all looked up from the activity's resources
            // at click time.
            MessageDialogFragment newAlert =
                MessageDialogFragment.newAlert(
                    accountSession
                        .getActivity()
                        .getResources()
                        .getString(R.string.txt_ig_personal_profile_limit_title),
                    accountSession
                        .getActivity()
                        .getResources()
                        .getString(R.string.txt_ig_personal_profile_limit_desc),
                    accountSession
                        .getActivity()
                        .getResources()
                        .getString(R.string.txt_ig_personal_profile_limit_positive));
            newAlert.themeID =
                R.style.ThemeOverlay_App_MaterialAlertDialog_With_Ripple;
            // The alert only informs; its button just closes it.
            Dialog createDialog = newAlert.createDialog(accountSession.getActivity());
            if (createDialog != null) {
              createDialog.show();
            }
          }
        } catch (Throwable th) {
          // Any failure while building or showing the alert is printed and the click is ignored.
          th.printStackTrace();
        }
        return;
      default:
        FailedPostFragment failedPostFragment = (FailedPostFragment) this.fragment;
        if (AppUtils2.isContextAlive(failedPostFragment.activity)
            && failedPostFragment.isAdded()) {
          Bundle bundle = new Bundle();
          // learnMoreIndex selects the help topic tag. 3 and 11 share a tag, and 5 and 6 give the
          // same text. Any index not listed, such as 8 or 9, leaves the bundle without the tag.
          int i = failedPostFragment.learnMoreIndex;
          if (i == 1) {
            bundle.putString(
                "learn_tools_tag", "Troubleshoot post publishing failure on Facebook page");
          } else if (i == 2) {
            bundle.putString(
                "learn_tools_tag", "Troubleshoot post publishing failure on Facebook group");
          } else if (i == 3 || i == 11) {
            bundle.putString(
                "learn_tools_tag", "Troubleshoot post publishing failure on Instagram");
          } else if (i == 5) {
            bundle.putString(
                "learn_tools_tag", "Troubleshoot post publishing failure on LinkedIn");
          } else if (i == 6) {
            bundle.putString(
                "learn_tools_tag", "Troubleshoot post publishing failure on LinkedIn");
          } else if (i == 4) {
            bundle.putString(
                "learn_tools_tag", "Troubleshoot post publishing failure on Twitter");
          } else if (i == 10) {
            bundle.putString("learn_tools_tag", "Troubleshoot post publishing failure on Google");
          } else if (i == 7) {
            bundle.putString(
                "learn_tools_tag", "Troubleshoot post publishing failure on pinterest");
          }
          // Tablets and phones open different host activities, which receive the same extras.
          Intent intent =
              AppUtils2.isTablet(failedPostFragment.activity)
                  ? new Intent(failedPostFragment.activity, BaseFragmentActivityTab.class)
                  : new Intent(failedPostFragment.activity, BaseFragmentActivity.class);
          intent.putExtra("bundle", bundle);
          // The topic travels as a nested bundle under "bundle", beside the fixed value 8 under
          // EXTRA_FRAGMENT_SIGNUP.
          intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 8);
          failedPostFragment.startActivity(intent);
        }
        return;
    }
  }
}
