/*
 * Runs a feedback screen that sends non-blank text as an email. onCreateView inflates the layout,
 * looks up the views and registers an insets callback. onViewCreated attaches the click and touch
 * listeners, and onDestroyView drops the view references and clears the submit listener. On
 * submit, non-blank text goes to AppUtils2.sendFeedbackEmail with the app name in the subject.
 * Blank text hides the keyboard and either defers a follow-up by 300 ms or shows a "Write your
 * feedback." toast right away.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bg.socialcardmaker.R;

public class FeedbackFragment extends BaseFragment2 implements View.OnClickListener {


    EditText feedback;
    View bottomAnchorView;
    View rootParentView;
    private View view;

    private RelativeLayout btnSubmit;



    public FeedbackFragment() {

    }

    @Override
    public void onClick(View v) {
        if (R.id.btnSubmit == v.getId()) {
            // Nothing happens once the host activity is gone or the fragment is detached.
            if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) {
                return;
            }
            // Trimming only decides whether the text is blank; the untrimmed text is what gets
            // sent.
            if (feedback != null && feedback.getText() != null && feedback.getText().toString().trim().length() > 0) {
                String message = feedback.getText().toString();
                AppUtils2.sendFeedbackEmail(baseActivity, "FeedBack Support (" + getString(com.karumi.dexter.R.string.app_name) + ")", message, 0.0f);
            } else {
                boolean isKeyboardShowing = false;
                if (view != null) {
                    int heightView = view.getHeight();
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int heightDiff = heightView - r.bottom;
                    // Treats the keyboard as open when more than 15% of the view's height lies
                    // below the visible frame. Example: height 2000 and visible bottom 1200 give
                    // 800 > 300, so it counts as showing.
                    isKeyboardShowing = heightDiff > (heightView * 0.15);
                }
                KeyboardUtils.hideSoftKeyboard(baseActivity, feedback);
                // When the keyboard was open, the follow-up runs 300 ms later through
                // TaskRunnable4 on the view's queue instead of showing the toast now.
                if (isKeyboardShowing && view != null) {
                    view.postDelayed(new TaskRunnable4(this, 0), 300);
                } else {
                    View anchorView = getRootview();
                    if (anchorView != null) {
                        AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, getRootview(), bottomAnchorView, "Write your feedback.");
                    }
                }
            }
        }
    }



    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feedback, container, false);
        bottomAnchorView = view.findViewById(R.id.bottomAnchorView);
        rootParentView = view.findViewById(R.id.rootParentView);
        btnSubmit = (RelativeLayout) view.findViewById(R.id.btnSubmit);
        feedback = (EditText) view.findViewById(R.id.feedback);

        // The insets callback is registered only when a root view exists at inflation time.
        if (getRootview() != null) {
            AppCallbacks.getInstance().setLayoutInsetsListener(getRootview(), new LayoutReadyCallback(this, 0));
        }
        return view;
    }



    public void onDestroy() {
        super.onDestroy();

    }




    public void onDestroyView() {
        super.onDestroyView();
        if (feedback != null) {
            feedback = null;
        }
        if (rootParentView != null) {
            rootParentView = null;
        }
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(null);
            btnSubmit = null;
        }
    }



    public void onDetach() {
        super.onDetach();

    }



    @Override
    public void onResume() {
        super.onResume();
        updateProVisibility();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureToolBar("Feedback");
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(this);
        }
        if (feedback != null) {
            int SDK_INT = Build.VERSION.SDK_INT;
            // The software layer applies to the feedback field on API 26 and 27 only.
            if (SDK_INT == 26 || SDK_INT == 27) {
                feedback.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            feedback.setOnTouchListener(new TouchListener(this, 2));
        }
    }
}
