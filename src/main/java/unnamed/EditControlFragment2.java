/*
 * Four-arrow control pad that forwards presses to an EditorFragment listener. On ACTION_DOWN, the
 * id of the touched button decides which move call is made and sets pressedDirection, then
 * repeatTask is posted on repeatHandler after repeatDelay ms. On ACTION_UP or ACTION_CANCEL, the
 * listener's position is reset and the pending post is removed. Touch listeners are attached in
 * onViewCreated and removed in onDestroyView, while the handler and task are torn down in
 * onDestroy or, failing that, in onDetach.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;

public class EditControlFragment2 extends BaseFragment3 implements View.OnTouchListener {
    /**
     * Set from outside the fragment. Every use checks it for null, so without a listener a press
     * only toggles the pressed state and schedules the task.
     */
    public EditorFragment listener;
    public ImageView bottomButton;
    public ImageView topButton;

    public ImageView leftButton;

    public ImageView rightButton;
    public Handler repeatHandler;
    /**
     * Created on the first press and reused for later ones. Teardown removes it from the handler
     * and sets both fields to null.
     */
    public DispatchRunnable2 repeatTask;

    /**
     * Delay in milliseconds between a press and the run of repeatTask.
     */
    public final int repeatDelay = 50;
    /**
     * Direction of the latest press: 0 for left, or the directionRight, directionTop and
     * directionBottom values 1, 2 and 3. It is -1 until the first press.
     */
    public int pressedDirection = -1;

    public final int directionRight = 1;

    public final int directionTop = 2;

    public final int directionBottom = 3;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_edit_control, viewGroup, false);
        this.rightButton = (ImageView) inflate.findViewById(R.id.btnControlRight);
        this.leftButton = (ImageView) inflate.findViewById(R.id.btnControlLeft);
        this.bottomButton = (ImageView) inflate.findViewById(R.id.btnControlBottom);
        this.topButton = (ImageView) inflate.findViewById(R.id.btnControlTop);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the fields are cleared, so no queued post runs after the
        // fragment is gone. Because the fields are then null, the same block in onDetach does
        // nothing.
        if (!(this.repeatHandler == null || this.repeatTask == null)) {
            Handler handler = this.repeatHandler;
            DispatchRunnable2 dispatchRunnable2 = this.repeatTask;
            handler.removeCallbacks(dispatchRunnable2);
            this.repeatHandler = null;
            this.repeatTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removing each touch listener and clearing each field drops the references between view
        // and fragment. The pending post is left for onDestroy and onDetach to clear.
        if (this.topButton != null) {
            this.topButton.setOnTouchListener(null);
            this.topButton = null;
        }
        if (this.bottomButton != null) {
            this.bottomButton.setOnTouchListener(null);
            this.bottomButton = null;
        }
        if (this.leftButton != null) {
            this.leftButton.setOnTouchListener(null);
            this.leftButton = null;
        }
        if (this.rightButton != null) {
            this.rightButton.setOnTouchListener(null);
            this.rightButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (!(this.repeatHandler == null || this.repeatTask == null)) {
            Handler handler = this.repeatHandler;
            DispatchRunnable2 dispatchRunnable2 = this.repeatTask;
            handler.removeCallbacks(dispatchRunnable2);
            this.repeatHandler = null;
            this.repeatTask = null;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. ACTION_MOVE and any
        // other action changes nothing but is still consumed.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                EditorFragment moveListener = this.listener;
                if (moveListener != null) {
                    moveListener.resetPosition();
                }
                // Only the pending posts are removed; repeatHandler and repeatTask are kept for
                // the next press.
                if (!(this.repeatHandler == null || this.repeatTask == null)) {
                    Handler handler = this.repeatHandler;
                    handler.removeCallbacks(this.repeatTask);
                }
                view.setPressed(false);
            }
        } else {
            if (view.getId() == R.id.btnControlLeft) {
                this.pressedDirection = 0;
                EditorFragment moveListener = this.listener;
                if (moveListener != null) {
                    moveListener.moveLeft();
                }
            } else if (view.getId() == R.id.btnControlRight) {
                this.pressedDirection = this.directionRight;
                EditorFragment moveListener = this.listener;
                if (moveListener != null) {
                    moveListener.moveRight();
                }
            } else if (view.getId() == R.id.btnControlBottom) {
                // The bottom button records directionBottom and calls moveUp, and the top button
                // records directionTop and calls nudgeStickerUp; the listener receives exactly
                // these pairings.
                this.pressedDirection = this.directionBottom;
                EditorFragment moveListener = this.listener;
                if (moveListener != null) {
                    moveListener.moveUp();
                }
            } else if (view.getId() == R.id.btnControlTop) {
                this.pressedDirection = this.directionTop;
                EditorFragment moveListener = this.listener;
                if (moveListener != null) {
                    moveListener.nudgeStickerUp();
                }
            }
            // keep repeating the move while the button is held down
            view.setPressed(true);
            // The no-argument Handler binds to the current thread's Looper, which here is the UI
            // thread that delivers touch events.
            if (this.repeatHandler == null) {
                this.repeatHandler = new Handler();
            }
            Handler handler2 = this.repeatHandler;
            if (this.repeatTask == null) {
                this.repeatTask = new DispatchRunnable2(this, 15);
            }
            // Every ACTION_DOWN posts the same task again, and removeCallbacks on up or cancel
            // clears every pending post of it at once.
            handler2.postDelayed(this.repeatTask, (long) this.repeatDelay);
        }
        // Returning true consumes the event, so the button also gets the rest of the gesture,
        // including the up or cancel that removes the post.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each button is null-checked because findViewById returns null for an id missing from the
        // layout.
        if (this.rightButton != null) {
            this.rightButton.setOnTouchListener(this);
        }
        if (this.leftButton != null) {
            this.leftButton.setOnTouchListener(this);
        }
        if (this.bottomButton != null) {
            this.bottomButton.setOnTouchListener(this);
        }
        if (this.topButton != null) {
            this.topButton.setOnTouchListener(this);
        }
    }
}
