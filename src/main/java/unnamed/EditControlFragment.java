/*
 * Turns presses on four arrow buttons into calls on the editor listener, repeated while a button
 * is held. A touch down on left, right, top or bottom calls resizeCurrentSticker with 3, 4, 1 or
 * 2, stores pressedDirection, and posts repeatTask after 50 ms on a lazily created Handler. A
 * touch up or cancel calls resetPosition and removes that pending task. Buttons are found in
 * onCreateView, wired in onViewCreated and unwired in onDestroyView, while the Handler and task
 * are released in onDestroy and onDetach.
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

public class EditControlFragment extends BaseFragment3 implements View.OnTouchListener {

    /**
     * May be null: each call on it is checked first, and a press without it still starts the
     * repeat.
     */
    public EditorFragment listener;
    public ImageView topButton;
    public ImageView bottomButton;
    public ImageView leftButton;
    public ImageView rightButton;
    /**
     * Created on the first press with the no-argument constructor, so it posts to the Looper of
     * the thread delivering touch events, the main thread.
     */
    public Handler repeatHandler;
    public TaskRunnable3 repeatTask;
    /**
     * -1 until the first press. Each press sets it to 0 (left), 1 (right), 2 (top) or 3 (bottom),
     * and a release leaves it unchanged.
     */
    public int pressedDirection = -1;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_edit_control, container, false);
        this.topButton = view.findViewById(R.id.btnControlTop);
        this.bottomButton = view.findViewById(R.id.btnControlBottom);
        this.leftButton = view.findViewById(R.id.btnControlLeft);
        this.rightButton = view.findViewById(R.id.btnControlRight);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only when both the Handler and the task exist; both are then cleared, so a later
        // press would create them again.
        Handler handler = this.repeatHandler;
        if (handler != null) {
            TaskRunnable3 taskRunnable = this.repeatTask;
            if (taskRunnable != null) {
                handler.removeCallbacks(taskRunnable);
                this.repeatHandler = null;
                this.repeatTask = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooking each listener before dropping the reference stops the destroyed views from
        // calling back into this fragment.
        View topView = this.topButton;
        if (topView != null) {
            topView.setOnTouchListener(null);
            this.topButton = null;
        }
        View bottomView = this.bottomButton;
        if (bottomView != null) {
            bottomView.setOnTouchListener(null);
            this.bottomButton = null;
        }
        View leftView = this.leftButton;
        if (leftView != null) {
            leftView.setOnTouchListener(null);
            this.leftButton = null;
        }
        View rightView = this.rightButton;
        if (rightView != null) {
            rightView.setOnTouchListener(null);
            this.rightButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same cancellation as onDestroy, whichever of the two runs first; the second finds the
        // fields null and does nothing.
        Handler handler = this.repeatHandler;
        if (handler != null) {
            TaskRunnable3 taskRunnable = this.repeatTask;
            if (taskRunnable != null) {
                handler.removeCallbacks(taskRunnable);
                this.repeatHandler = null;
                this.repeatTask = null;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down, up and cancel are acted on; moves and other actions fall through and are
        // still consumed by the return true below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An id outside these four still marks the view pressed and posts the repeat task,
                // but does not resize or change pressedDirection.
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        this.pressedDirection = 0;
                        if (this.listener != null) {
                            this.listener.resizeCurrentSticker(3);
                            break;
                        }
                        break;
                    case R.id.btnControlRight:
                        this.pressedDirection = 1;
                        if (this.listener != null) {
                            this.listener.resizeCurrentSticker(4);
                            break;
                        }
                        break;
                    case R.id.btnControlTop:
                        this.pressedDirection = 2;
                        if (this.listener != null) {
                            this.listener.resizeCurrentSticker(1);
                            break;
                        }
                        break;
                    case R.id.btnControlBottom:
                        this.pressedDirection = 3;
                        if (this.listener != null) {
                            this.listener.resizeCurrentSticker(2);
                            break;
                        }
                        break;
                }
                // Pressed state is set by hand because this listener consumes the event, so the
                // view's own touch handling does not run.
                view.setPressed(true);
                if (this.repeatHandler == null) {
                    this.repeatHandler = new Handler();
                }
                Handler handler = this.repeatHandler;
                // The Handler and the task are each created once and reused for later presses.
                if (this.repeatTask == null) {
                    this.repeatTask = new TaskRunnable3(this, 26);
                }
                // Repeats the move while the button is held down
                handler.postDelayed(this.repeatTask, 50);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // resetPosition runs before the pending repeat is removed; both also happen on
                // cancel, for example when a parent takes over the gesture.
                if (this.listener != null) {
                    this.listener.resetPosition();
                }
                Handler activeHandler = this.repeatHandler;
                if (activeHandler != null) {
                    TaskRunnable3 taskRunnable = this.repeatTask;
                    if (taskRunnable != null) {
                        activeHandler.removeCallbacks(taskRunnable);
                    }
                }
                view.setPressed(false);
                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later UP or CANCEL
        // that stops the repeat.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The null checks allow for a layout that lacks one of the buttons.
        if (this.topButton != null) {
            this.topButton.setOnTouchListener(this);
        }
        if (this.bottomButton != null) {
            this.bottomButton.setOnTouchListener(this);
        }
        if (this.leftButton != null) {
            this.leftButton.setOnTouchListener(this);
        }
        if (this.rightButton != null) {
            this.rightButton.setOnTouchListener(this);
        }
    }
}
