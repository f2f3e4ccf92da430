/*
 * Shows a survey in an expanded bottom sheet. It downloads the survey behind survey's link with a
 * Volley request, shows a loading view meanwhile, and shows an error view with a retry button if
 * the load cannot start. It then shows one SurveyQuestionFragment per phase while a progress bar
 * advances. Lifecycle order matters: onAttach stores the activity, onCreateView finds the views,
 * and onViewCreated wires clicks, sets the title, hides every view and starts the download. survey
 * is read but never assigned here, so a null survey leads to the error view.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SurveyBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final int INITIAL_PHASE = 0;
    public Gson gson;
    public FrameLayout pagerHost;
    public RelativeLayout errorView;
    public RelativeLayout retryView;
    public RelativeLayout loadingView;
    public ArrayList answeredItems;
    public ApiResponse2 surveyListener;
    public ProgressBar progressBar;
    public CompositeHandler requestHandler;
    public Activity activity;
    public CoordinatorLayout mainLayout;
    public TextView titleView;
    public UserQuestionnaireRequest fragmentListener;
    public ImageView closeButton;
    public Survey survey;
    public String currentUrl;
    /**
     * Index of the phase being shown. A negative value makes updateProgressBar skip the update
     * entirely.
     */
    public int currentPhase;
    public ProgressAnimation progressAnimator;
    /** App and survey ids of the downloaded survey; the answers request copies them. */
    public SurveyAppInfo surveyAppInfo;
    public final int progressStep = 100;
    public final ArrayList pendingItems = new ArrayList<>();
    /**
     * Accumulates across updateProgressBar calls and is never clamped itself; only the animation
     * target is.
     */
    public int currentProgress = 0;

    public SurveyBottomSheet() {
        this.currentPhase = 0;
        this.answeredItems = new ArrayList<>();
    }

    /**
     * Publishes currentPhase to the SurveyUtils singleton, moves its phases value into the
     * previous option id and resets it to -1. It then replaces the host container's fragment with
     * a new SurveyQuestionFragment built from the intent's "bundle" extra.
     */
    public final void changeToFragment() {
        AppLog.debug("SurveyBottomSheet", "changeToFragment:  --> ");
        SurveyUtils.getInstance().setCurrentPhaseNo(this.currentPhase);
        SurveyUtils surveyUtils = SurveyUtils.getInstance();
        surveyUtils.setPreviousOptionId((Integer) SurveyUtils.getInstance().phases);
        surveyUtils.phases = -1;
        AppLog.debug("MixedItemAdapter", "newInstance: currentPosition --> " + SurveyUtils.getInstance().getCurrentPhaseNo());
        SurveyQuestionFragment fragment = new SurveyQuestionFragment();
        fragment.host = new DelegatingCallbacks(this, 18);
        // With a dead or missing activity, no fragment is shown and only a log line is written.
        if (ActivityChecks.isAlive(this.activity)) {
            fragment.setArguments(this.activity.getIntent().getBundleExtra("bundle"));
            if (this.getChildFragmentManager() != null) {
                AppLog.info("SurveyBottomSheet", "ChangeCurrentFragment");
                AppLog.info("SurveyBottomSheet", "ChangeCurrentFragment > getActivity() : " + this.getActivity());
                androidx.fragment.app.FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(AnimResources.obinappsurvey_fragment_enter_anim, AnimResources.obinappsurvey_fragment_exit_anim);
                transaction.replace(IdRes.layoutFHostFragment, fragment, SurveyQuestionFragment.class.getName());
                // commitAllowingStateLoss lets the swap happen even after the activity saved its
                // state, at the cost of losing it on restore.
                transaction.commitAllowingStateLoss();
            }
            this.activity.invalidateOptionsMenu();
        } else {
            AppLog.info("SurveyBottomSheet", "fragment is null");
        }
    }

    /**
     * The cast requires the host context to be an Activity; any other Context throws
     * ClassCastException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public final void onClick(View view) {
        // Close dismisses the sheet. Retry hides all four views and restarts the download, which
        // then shows the loading view or the error view itself.
        int id = view.getId();
        if (id == IdRes.btnClose) {
            this.dismissSurvey();
        } else if (id == IdRes.btnErrorView) {
            this.hideProgressBar();
            this.hideErrorView();
            this.hidePagerView();
            this.hideLoadingView();
            this.loadSurveyFromLink();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the sheet is being recreated from saved state, so it is
        // dismissed at once instead of restored.
        if (bundle != null) {
            this.dismissSurvey();
        }
        if (this.gson == null) {
            this.gson = new Gson();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(false);
        // Taps outside do not dismiss the sheet. Input mode 16 (adjust resize) resizes the window
        // for the keyboard. State 3 is BottomSheetBehavior's expanded state, and dragging is off
        // so it stays there.
        dialog.getWindow().setSoftInputMode(16);
        ((BottomSheetDialog) dialog).getBehavior().setDraggable(false);
        ((BottomSheetDialog) dialog).getBehavior().setState(3);
        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.setOnKeyListener(new DialogKeyListener(this, 3));
        return dialog;
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        View view =
                layoutInflater.inflate(
                        LayoutRes.obinappsurvey_bottom_sheet_survey,
                        viewGroup,
                        false);
        this.mainLayout = (CoordinatorLayout) view.findViewById(IdRes.mainLayout);
        this.closeButton = (ImageView) view.findViewById(IdRes.btnClose);
        this.titleView = (TextView) view.findViewById(IdRes.surveyTitle);
        this.progressBar = (ProgressBar) view.findViewById(IdRes.viewPagerProgress);
        this.loadingView = (RelativeLayout) view.findViewById(IdRes.loadingProgressBar);
        this.errorView = (RelativeLayout) view.findViewById(IdRes.errorView);
        this.retryView = (RelativeLayout) view.findViewById(IdRes.btnErrorView);
        this.pagerHost = (FrameLayout) view.findViewById(IdRes.layoutFHostFragment);
        // updateProgressBar uses progressAnimator without a null check, so it needs this method to
        // have run first.
        ProgressAnimation progressAnimator = new ProgressAnimation();
        progressAnimator.progressBar = this.progressBar;
        this.progressAnimator = progressAnimator;
        return view;
    }

    /**
     * Both onDestroy and onDetach drop the activity, after which later loads and fragment swaps
     * pass null to ActivityChecks.isAlive.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }
        if (this.retryView != null) {
            this.retryView.setOnClickListener(this);
        }
        if (this.survey != null && this.titleView != null && this.survey.getSurvey_title() != null && !this.survey.getSurvey_title().isEmpty()) {
            this.titleView.setText(this.survey.getSurvey_title());
        }
        // All four views start hidden, and loadSurveyFromLink then shows either the loading view
        // or the error view.
        this.hideProgressBar();
        this.hideErrorView();
        this.hidePagerView();
        this.hideLoadingView();
        this.loadSurveyFromLink();
    }

    public final void hideErrorView() {
        AppLog.debug("SurveyBottomSheet", "hideErrorView:  --> ");
        // The view helpers check for null because findViewById returns null for ids missing from
        // the inflated layout.
        if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }
    }

    public final void hidePagerView() {
        AppLog.debug("SurveyBottomSheet", "hidePagerView:  --> ");
        if (this.pagerHost != null) {
            this.pagerHost.setVisibility(View.GONE);
        }
    }

    public final void hideProgressBar() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public final void hideLoadingView() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    public final void showErrorView() {
        AppLog.debug("SurveyBottomSheet", "showErrorView:  --> ");
        if (this.errorView != null) {
            this.errorView.setVisibility(View.VISIBLE);
            return;
        }
    }

    public final void updateProgressBar() {
        AppLog.debug("SurveyBottomSheet", "updateProgressBar:  --> ");
        // Phase 0 resets progress to one step. Each later call adds another 100, however many
        // phases were skipped, so calls at phases 0, 2 and 3 give 100, 200 and 300.
        if (this.currentPhase >= 0) {
            if (this.currentPhase == 0) {
                this.currentProgress = this.progressStep;
            } else {
                this.currentProgress += progressStep;
                AppLog.debug("SurveyBottomSheet", "updateProgressBar: AFTER currentProgress --> " + currentProgress);
            }
            ProgressAnimation animation = this.progressAnimator;
            int target = this.currentProgress;
            // The target is clamped to 0..max, so with a max of 250, a progress of 300 animates
            // only to 250.
            if (target < 0) {
                target = 0;
            }
            animation.toProgress = target > animation.progressBar.getMax() ? animation.progressBar.getMax() : target;
            animation.fromProgress = animation.progressBar.getProgress();
            // Duration scales with distance: going from 100 to 200 lasts 100 times
            // durationPerUnit.
            animation.setDuration(Math.abs(animation.toProgress - animation.fromProgress) * animation.durationPerUnit);
            animation.progressBar.startAnimation(animation);
        }
    }

    /**
     * Shows the question of currentPhase, which the question fragment has already moved past the
     * skipped phases.
     */
    public final void showNextPhase() {
        updateProgressBar();
        changeToFragment();
    }

    public final void dismissSurvey() {
        try {
            // requestHandler.target must be a SurveyManager. A failed cast, like any other
            // exception here, is only printed, and the sheet then stays open.
            if (this.requestHandler != null &&
                    ((SurveyManager) this.requestHandler.target).listener != null) {
                ((SurveyManager) this.requestHandler.target).listener.onDismiss();
            }
            if (this.isAdded()) {
                this.dismissAllowingStateLoss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void loadSurveyFromLink() {
        AppLog.debug("SurveyBottomSheet", "getDatafromSurveyLink:  --> ");
        if (ActivityChecks.isAlive(this.activity)) {
            // Both the survey id and the link must be non-empty; otherwise control falls through
            // to the error view at the end.
            if (this.survey != null &&
                    this.survey.getSurvey_id() != null &&
                    !this.survey.getSurvey_id().isEmpty() &&
                    this.survey.getSurvey_link() != null &&
                    !this.survey.getSurvey_link().isEmpty()) {
                this.currentUrl = this.survey.getSurvey_link();
                AppLog.debug("SurveyBottomSheet", "getDatafromSurveyLink: CURRENT_URL --> " + this.currentUrl);
                if (this.loadingView != null) {
                    this.loadingView.setVisibility(View.VISIBLE);
                }
                Request<?> request = new GsonRequest(this.currentUrl, new SurveyResponseListener(this), new ErrorHandler(this));
                if (ActivityChecks.isAlive(this.activity)) {
                    request.setShouldCache(false);
                    // Caching is off. The retry policy gives a 60000 ms timeout, one retry and a
                    // backoff multiplier of 1.0.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                    // The request is queued through TaggedHolder2 on the application context, and
                    // results arrive through SurveyResponseListener and ErrorHandler.
                    TaggedHolder2.getInstance(this.activity.getApplicationContext()).addRequest(request);
                    return;
                }
                AppLog.debug("SurveyBottomSheet", "getDatafromSurveyLink:  --> ");
                this.hideLoadingView();
                this.hidePagerView();
                this.hideProgressBar();
                this.showErrorView();
                return;
            }
        }
        // Reached when the activity is not alive or the survey lacks an id or a link.
        AppLog.debug("SurveyBottomSheet", "getDatafromSurveyLink: Sothing Getting wrong --> ");
        this.hidePagerView();
        this.hideLoadingView();
        this.hideProgressBar();
        this.showErrorView();
    }
}
