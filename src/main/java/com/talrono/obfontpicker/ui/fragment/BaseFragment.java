package com.talrono.obfontpicker.ui.fragment;

import android.app.ProgressDialog;

import unnamed.BaseObFontFragment;

/**
 * Base of the font picker's help screens. On top of BaseObFontFragment it sets the toolbar title
 * from a string resource and shows an indeterminate "please wait" dialog while a page loads.
 */
public class BaseFragment extends BaseObFontFragment {
    private ProgressDialog loadingDialog;

    public void setToolbarTitle(int stringId) {
        if (baseActivity != null) {
            setToolbarTitle(baseActivity.getString(stringId));
        }
    }

    /** Shows the loading dialog (created once, not cancelable) until hideProgressBar is called. */
    public void showProgressBarWithoutHide() {
        if (baseActivity == null || baseActivity.isFinishing() || !isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(baseActivity);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        super.hideProgressBar();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        hideProgressBar();
        loadingDialog = null;
        super.onDetach();
    }
}
