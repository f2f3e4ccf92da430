/*
 * onCreateView finds the four arrows and onViewCreated makes this fragment their touch listener.
 * onTouch, on a press, records the direction and nudges once through the editor. It then posts
 * repeatTask on a handler that is created lazily and reused. Release or cancel removes the pending
 * post. onDestroyView detaches the listeners, and onDestroy cancels any repeat and drops the
 * handler and task.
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

/**
 * Shadow offset tab: four arrow buttons that move the text shadow. A press moves it once at once
 * and keeps moving it every 50 ms (repeatTask) until the button is released. pressedDirection is
 * 0 left, 1 right, 2 top, 3 bottom; the editor's moveSticker takes 3, 4, 1 and 2 for them.
 */
public class SeekBarController extends BaseFragment3 implements View.OnTouchListener {
    /**
     * Delay between a press and the first run of repeatTask.
     */
    public static final int REPEAT_DELAY_MS = 50;

    /**
     * While this is null, presses still schedule repeatTask but no move is made here.
     */
    public EditorFragment listener;
    public Handler handler;
    public TaskRunnable3 repeatTask;
    /** -1 before the first press; kept after release. */
    public int pressedDirection = -1;

    public ImageView leftButton, rightButton, topButton, bottomButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_edit_control, container, false);
        rightButton = view.findViewById(R.id.btnControlRight);
        leftButton = view.findViewById(R.id.btnControlLeft);
        bottomButton = view.findViewById(R.id.btnControlBottom);
        topButton = view.findViewById(R.id.btnControlTop);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null buttons are skipped, so the arrows that exist are still wired.
        for (ImageView button : new ImageView[]{leftButton, rightButton, topButton, bottomButton}) {
            if (button != null) {
                button.setOnTouchListener(this);
            }
        }
    }

    /** The editor's nudge code for a direction. */
    static int nudgeCode(int direction) {
        // Examples: left (0) gives 3 and bottom (3) gives 2. The initial -1 gives -1.
        switch (direction) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A view matching none of the ids keeps the previous direction.
            int id = view.getId();
            if (id == R.id.btnControlLeft) {
                pressedDirection = 0;
            } else if (id == R.id.btnControlRight) {
                pressedDirection = 1;
            } else if (id == R.id.btnControlTop) {
                pressedDirection = 2;
            } else if (id == R.id.btnControlBottom) {
                pressedDirection = 3;
            }
            // The > 0 test skips -1, for example a press on an unknown view before any arrow.
            if (listener != null && nudgeCode(pressedDirection) > 0) {
                listener.moveSticker(nudgeCode(pressedDirection));
            }
            // The pressed state is set by hand because returning true keeps the view's own touch
            // handling from running.
            view.setPressed(true);
            // Handler() binds to the looper of the thread handling touches, the UI thread.
            if (handler == null) {
                handler = new Handler();
            }
            // One task instance is reused, so removeCallbacks in stopRepeat can cancel it by
            // identity.
            if (repeatTask == null) {
                repeatTask = new TaskRunnable3(this, 4);
            }
            handler.postDelayed(repeatTask, REPEAT_DELAY_MS);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL must stop the repeat too, or it would keep moving after the gesture is
            // taken away.
            stopRepeat();
            view.setPressed(false);
        }
        // Consuming the DOWN makes the later UP or CANCEL come to this listener.
        return true;
    }

    /**
     * Removes only pending posts, and does nothing when none are queued.
     */
    private void stopRepeat() {
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching and nulling drop the references to the destroyed views.
        for (ImageView button : new ImageView[]{leftButton, rightButton, topButton, bottomButton}) {
            if (button != null) {
                button.setOnTouchListener(null);
            }
        }
        leftButton = rightButton = topButton = bottomButton = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a post still pending at destruction. Nulling makes a later press create a fresh
        // handler and task.
        stopRepeat();
        handler = null;
        repeatTask = null;
    }
}
