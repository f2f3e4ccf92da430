/*
 * Shows a loading card with a fill progress bar and a status line taken from the "loading_message"
 * argument list. onCreateView inflates a tablet or phone layout, reads the message list and
 * removes it from the arguments, and on tablets sizes the card for the current orientation;
 * onConfigurationChanged redoes that sizing on rotation. onResume starts the fill timer once per
 * instance. continueAfterAnimationComplete jumps the bar to 100 and then posts a follow-up task to
 * the UI thread. onDestroy and onDetach both release the three timers, the message list and the
 * arguments.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.ui.view.multicolorprogress.FillProgressLayout;

import java.util.ArrayList;

public class LoadingResultFragment extends BaseFragment2 {
    private CardView layContainer;
    CountDownTimer endCountDownTimer;
    FillProgressLayout fillProgress;
    CountDownTimer holdFillCountDownTimer;
    Bundle bundle = null;
    ArrayList<String> msgList = new ArrayList<>();
    /**
     * Lets onResume create the fill timer only once, even when the fragment resumes again after a
     * pause.
     */
    private boolean isLaunchTimer = false;
    RelativeLayout rootParentView;
    int currentShowingTextCount = 0;
    int progressPercentage = 0;
    private CountDownTimer startFillCountDownTimer;
    TextView txtProcess;
    /**
     * Set in onAttach, which runs before onCreateView, so the layout choice there already sees the
     * right value.
     */
    boolean istabletSize = false;

    public void continueAfterAnimationComplete() {
        if (isUiReady()) {
            if (this.fillProgress != null) {
                this.fillProgress.setProgress(100, true);
            }
            // Readiness is checked again before posting, so the task is queued only while the
            // activity is alive and the fragment is added.
            if (isUiReady()) {
                baseActivity.runOnUiThread(new DeferredTask(this, 21));
            }
        }
    }

    /**
     * Cancels each timer and nulls it, so the second call (onDestroy and onDetach both call this)
     * does nothing. It also drops msgList, so any later reader of that field must handle null.
     */
    public final void releaseTimers() {
        if (this.startFillCountDownTimer != null) {
            this.startFillCountDownTimer.cancel();
            this.startFillCountDownTimer = null;
        }
        if (this.holdFillCountDownTimer != null) {
            this.holdFillCountDownTimer.cancel();
            this.holdFillCountDownTimer = null;
        }
        if (this.endCountDownTimer != null) {
            this.endCountDownTimer.cancel();
            this.endCountDownTimer = null;
        }
        if (this.msgList != null) {
            this.msgList = null;
        }
        if (this.bundle != null) {
            this.bundle = null;
        }
    }

    /**
     * True only while the host activity passes AppUtils2.isContextAlive and the fragment is added;
     * every UI step here checks it first.
     */
    public final boolean isUiReady() {
        return AppUtils2.isContextAlive(this.baseActivity) && isAdded();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.istabletSize = AppUtils2.isTablet(context);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets resize the card. layContainer is bound only from the tablet layout, so on
        // phones it stays null.
        if (isUiReady() && this.istabletSize) {
            // Landscape gives a narrow, tall card (40% of the parent's width, 86% of its height);
            // portrait gives a wider one (75% width, 80% height).
            if (AppUtils2.isLandscape(this.baseActivity)) {
                CardView cardView = this.layContainer;
                if (cardView != null) {
                    // The params are cast to ConstraintLayout.LayoutParams, so the card's parent
                    // in the tablet layout must be a ConstraintLayout or this throws
                    // ClassCastException.
                    ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    marginParams.matchConstraintPercentHeight = 0.86f;
                    marginParams.matchConstraintPercentWidth = 0.4f;
                    this.layContainer.setLayoutParams(marginParams);
                    return;
                }
                return;
            }
            CardView cardView2 = this.layContainer;
            if (cardView2 != null) {
                ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                marginParams.matchConstraintPercentHeight = 0.8f;
                marginParams.matchConstraintPercentWidth = 0.75f;
                this.layContainer.setLayoutParams(marginParams);
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (this.istabletSize) {
            rootView = inflater.inflate(R.layout.fragment_loading_result_tab, container, false);
            this.layContainer = (CardView) rootView.findViewById(R.id.layContainer);
        } else {
            rootView = inflater.inflate(R.layout.fragment_loading_result, container, false);
        }
        this.bundle = getArguments();
        // The list is removed from the arguments once read. If the view is created again, this
        // branch is skipped and msgList keeps whatever it holds by then.
        if (!(this.bundle == null || this.bundle.getStringArrayList("loading_message") == null)) {
            this.msgList = this.bundle.getStringArrayList("loading_message");
            this.bundle.remove("loading_message");
        }
        this.rootParentView = (RelativeLayout) rootView.findViewById(R.id.rootParentView);
        this.txtProcess = (TextView) rootView.findViewById(R.id.txtProcess);
        this.fillProgress = (FillProgressLayout) rootView.findViewById(R.id.fillProgress);
        if (isUiReady()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_progress_screen", null);
            // Only the first message is shown here. A missing, null or empty first entry leaves
            // the text from the layout.
            if (!(this.txtProcess == null || this.msgList == null || this.msgList.isEmpty() || this.msgList.get(0) == null || this.msgList.get(0).isEmpty())) {
                this.txtProcess.setText(this.msgList.get(0));
            }
            if (this.istabletSize) {
                if (AppUtils2.isLandscape(this.baseActivity)) {
                    CardView cardView = this.layContainer;
                    if (cardView != null) {
                        ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                        marginParams.matchConstraintPercentHeight = 0.86f;
                        marginParams.matchConstraintPercentWidth = 0.4f;
                        this.layContainer.setLayoutParams(marginParams);
                    }
                } else {
                    CardView cardView2 = this.layContainer;
                    if (cardView2 != null) {
                        ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                        marginParams.matchConstraintPercentHeight = 0.8f;
                        marginParams.matchConstraintPercentWidth = 0.75f;
                        this.layContainer.setLayoutParams(marginParams);
                    }
                }
            } else if (getRootview() != null) {
                AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 9));
            }
        }
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        releaseTimers();
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (this.txtProcess != null) {
            this.txtProcess = null;
        }
        if (this.fillProgress != null) {
            this.fillProgress = null;
        }
        if (this.rootParentView != null) {
            // Detaches the children and drops the view references so the fragment no longer holds
            // the destroyed hierarchy. The timers are released separately in onDestroy and
            // onDetach.
            this.rootParentView.removeAllViews();
            this.rootParentView = null;
        }
    }

    public void onDetach() {
        super.onDetach();
        releaseTimers();
    }

    public void onResume() {
        super.onResume();
        if (!this.isLaunchTimer) {
            this.isLaunchTimer = true;
            if (isUiReady()) {
                if (this.fillProgress != null) {
                    // The bar is reset to 0 before the timer from LoadingFillTimer.forMessages
                    // starts. The returned timer is kept so releaseTimers can cancel it.
                    this.fillProgress.setProgress(0, true);
                }
                this.startFillCountDownTimer = LoadingFillTimer.forMessages(this).start();
            }
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set up with an empty title.
        configureToolBar("");
    }
}
