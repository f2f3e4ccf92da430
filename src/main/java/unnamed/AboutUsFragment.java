package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bg.socialcardmaker.R;

import java.util.Calendar;

public class AboutUsFragment extends BaseFragment2 implements View.OnClickListener {

    // Views
    private Guideline constraintParentView;
    private LinearLayout txtEmail;
    private TextView abtEmail;
    private TextView verCode;
    private ImageView img_logo;
    private TextView tvAllRightsRes, appLink;
    private ImageView imgOpenLink;

    // Easter egg
    private Handler handler = new Handler();
    /**
     * Package-visible so the static showSmartLookDialog can store and reuse it. A non-null dialog
     * that is still showing blocks a second one.
     */
    AlertDialog dialog = null;
    /**
     * Logo tap count. Only onClick changes it and nothing here resets it, so it runs for the
     * fragment's whole life.
     */
    private int count = 0;
    final long delayMillis = 1000L;
    RelativeLayout rootParentView;

    /**
     * Set in onAttach, then read by onCreateView to choose the layout and by
     * onConfigurationChanged.
     */
    private boolean istabletSize = false;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    // Shows the analytics and cache settings dialog unless it is already showing.
    public static void showSmartLookDialog(AboutUsFragment fragment) {
        // Does nothing when the fragment is not ready or a dialog is already showing. Cancelling
        // on outside touch is turned off, so the dialog closes through its close button or its key
        // listener.
        if (fragment.isReadyForUi()) {
            if (fragment.dialog == null || !fragment.dialog.isShowing()) {
                View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_smart_look, null);
                ImageView btnCloseDialog = dialogView.findViewById(R.id.btnCloseDialog);
                SwitchCompat switchAnalytics = dialogView.findViewById(R.id.switchCompatAnalytics);
                SwitchCompat switchCache = dialogView.findViewById(R.id.switchCompatCache);
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(),
                        android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                builder.setView(dialogView);
                fragment.dialog = builder.create();
                if (fragment.dialog.getWindow() != null) {
                    WindowStyler.applyBackgroundColor(0, fragment.dialog.getWindow());
                }
                if (fragment.dialog != null) {
                    fragment.dialog.setCanceledOnTouchOutside(false);
                }
                if (switchAnalytics != null) {
                    // Each switch's state is set before its listener is attached, so this initial
                    // setChecked does not fire the listener. Listener code 1 drives analytics and
                    // 0 drives cache.
                    switchAnalytics.setChecked(AppStateStore.getInstance().isSmartLookEnabled());
                    switchAnalytics.setOnCheckedChangeListener(new SettingsSwitchListener(fragment, 1));
                }
                if (switchCache != null) {
                    switchCache.setChecked(AppPreferences.getInstance().isCacheEnabled());
                    switchCache.setOnCheckedChangeListener(new SettingsSwitchListener(fragment, 0));
                }
                if (btnCloseDialog != null) {
                    btnCloseDialog.setOnClickListener(new ClickDispatcher4(fragment, 0));
                }
                if (fragment.dialog != null) {
                    fragment.dialog.show();
                    // The 0.5F width and height factors are applied right after show().
                    AppUtils2.resizeDialog(fragment.baseActivity, fragment.dialog, 0.5F, 0.5F);
                    fragment.dialog.setOnKeyListener(new BackKeyListener(0));
                }
            }
        }
    }

    /**
     * True only while baseActivity is alive as a context and the fragment is added. Every UI
     * action here checks it.
     */
    public final boolean isReadyForUi() {
        return AppUtils2.isContextAlive(baseActivity) && this.isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The layout choice in onCreateView depends on this flag, so it has to be known here.
        istabletSize = AppUtils2.isTablet(context);
    }

    @Override
    public void onClick(View v) {
        if (!isReadyForUi()) return;

        switch (v.getId()) {

            case R.id.txtEmail:
                // Send feedback
                String subject = "";
                // An empty subject, an empty body and a version of 0 are passed to the email
                // helper.
                String aboutBody = "";

                float versionInt = 0;
                AppUtils2.sendFeedbackEmail(baseActivity, subject, aboutBody, versionInt);
                break;

            case R.id.img_logo:
                // Each logo tap adds one. The tap that reaches EASTER_EGG_STEP posts TaskRunnable4
                // with code 2 after a second and returns, so it shows no toast. Taps from 7 up to
                // EASTER_EGG_TOTAL_STEPS toast the total minus the count, which reaches 0 on the
                // last step. Later taps do nothing.
                count++;
                if (count == AppConstants3.EASTER_EGG_STEP) {
                    if (this.handler != null) {
                        this.handler.postDelayed(new TaskRunnable4(this, 2), 1000);
                    }
                    return;
                } else if (count > 6 && count <= AppConstants3.EASTER_EGG_TOTAL_STEPS) {
                    if (isReadyForUi())
                        Toast.makeText(baseActivity, "You are now " + (AppConstants3.EASTER_EGG_TOTAL_STEPS - this.count) + " steps away.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.appLink:
            case R.id.imgOpenLink:

                // ActivityNotFoundException means no app could open the link, and it is turned
                // into a long toast instead of a crash.
                try {
                    AppUtils2.openUrlInCustomTab(baseActivity, "https://www.appsite.example");
                } catch (ActivityNotFoundException e) {
                    if (isReadyForUi())
                        Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isReadyForUi()) return;

        // Setting guideBegin to -1 clears any fixed offset so guidePercent takes effect: 0.3 of
        // the parent in landscape, 0.9 in portrait.
        if (istabletSize) {
            if (AppUtils2.isLandscape(baseActivity)) {
                if (constraintParentView != null) {
                    // The cast assumes the tablet layout's rootView has ConstraintLayout.LayoutParams. Any
                    // other parent type throws ClassCastException here.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) constraintParentView.getLayoutParams();
                    params.guideBegin = -1;
                    params.guidePercent = 0.3f;
                    constraintParentView.setLayoutParams(params);
                }
            } else {
                if (constraintParentView != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) constraintParentView.getLayoutParams();
                    params.guideBegin = -1;
                    params.guidePercent = 0.9f;
                    constraintParentView.setLayoutParams(params);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The tablet layout is the only one that sets constraintParentView.
        if (istabletSize) {  // tablet layout
            view = inflater.inflate(R.layout.fragment_about_us_tab, container, false);
            constraintParentView = view.findViewById(R.id.rootView);
        } else {
            view = inflater.inflate(R.layout.fragment_about_us, container, false);
        }
        rootParentView = view.findViewById(R.id.rootParentView);
        txtEmail = view.findViewById(R.id.txtEmail);
        abtEmail = view.findViewById(R.id.abtEmail);
        verCode = view.findViewById(R.id.verCode);
        img_logo = view.findViewById(R.id.img_logo);
        tvAllRightsRes = view.findViewById(R.id.tvAllRightsRes);
        appLink = view.findViewById(R.id.appLink);
        imgOpenLink = view.findViewById(R.id.imgOpenLink);

        // Applies the same guideline rule as onConfigurationChanged, so the first layout already
        // matches the current orientation.
        if (
                isReadyForUi() &&
                istabletSize) {
            if (AppUtils2.isLandscape(baseActivity)) {
                if (constraintParentView != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) constraintParentView.getLayoutParams();
                    params.guideBegin = -1;
                    params.guidePercent = 0.3f;
                    constraintParentView.setLayoutParams(params);
                }
            } else {
                if (constraintParentView != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) constraintParentView.getLayoutParams();
                    params.guideBegin = -1;
                    params.guidePercent = 0.9f;
                    constraintParentView.setLayoutParams(params);
                }
            }
        }
        // When getRootview() is non-null, a padding-insets listener is registered with a
        // DelayedAction of code 0.
        if (getRootview() != null) {
            AppCallbacks.getInstance().setPaddingInsetsListener(getRootview(), new DelayedAction(this, 0));
        }
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // removeCallbacksAndMessages(null) drops every pending post, so the delayed logo task
        // cannot run after destruction. The dialog is also dismissed so it does not outlive the
        // fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (constraintParentView != null) {
            constraintParentView = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment object can outlive its view, so its references to the old views are dropped
        // here and rootParentView's children are removed.
        if (txtEmail != null) txtEmail = null;
        if (verCode != null) verCode = null;
        if (img_logo != null) img_logo = null;
        if (abtEmail != null) {
            abtEmail.setOnClickListener(null);
            abtEmail = null;
        }
        if (tvAllRightsRes != null) tvAllRightsRes = null;
        if (appLink != null) appLink = null;
        if (imgOpenLink != null) imgOpenLink = null;
        if (rootParentView != null) {
            rootParentView.removeAllViews();
            rootParentView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Repeats the handler cleanup in case onDestroy did not clear it. The dialog reference is
        // dropped without dismissing, since onDestroy runs before onDetach and already dismissed
        // it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (constraintParentView != null) {
            constraintParentView = null;
        }
        if (dialog != null) dialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProVisibility();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureToolBar("About Us");
        // Listeners are attached here because the views are found in onCreateView. Null checks
        // cover views that a layout lacks.
        if (txtEmail != null) txtEmail.setOnClickListener(this);
        if (img_logo != null) img_logo.setOnClickListener(this);
        if (appLink != null) appLink.setOnClickListener(this);
        if (imgOpenLink != null) imgOpenLink.setOnClickListener(this);

        if (verCode != null) {
            int appVersion = DeviceInfo3.getInstance().getVersionCode();
            verCode.setText("Version: " + appVersion);
        }
        if (abtEmail != null) abtEmail.setText("info@appsite.example");

        if (tvAllRightsRes != null) {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            tvAllRightsRes.setText(String.format(getString(R.string.all_rights_reserved_new), currentYear));
        }
    }
}
