/*
 * Turns presses on four arrow buttons into move calls on an editor fragment. A press calls the
 * matching move right away and schedules a repeat runnable on a Handler made on first use. Release
 * or cancel removes the runnable and calls resetPosition. The editor is copied from listener in
 * onAttach, so listener must be set before the fragment attaches. The views are dropped in
 * onDestroyView, and the Handler and runnable in onDetach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;

/**
 * The "Edit" sub-menu of the text editor: four arrow buttons that move the selected text. A press
 * moves once at once, then repeats every repeatDelay ms while the button is held; release or
 * cancel stops the repeat and ends the move.
 */
public class TextEditMenuFragment extends BaseFragment3 implements View.OnTouchListener {
    /** The editor, set by the text editor before this menu is shown. */
    public EditorFragment listener;
    /** The editor the moves go to; the listener once attached. */
    public EditorFragment editor;

    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView topButton;
    public ImageView bottomButton;

    /**
     * Both are created on the first press and reused; onDetach clears them, so a press after
     * reattaching builds new ones.
     */
    public Handler handler;
    public TaskRunnable4 repeatRunnable;
    public final long repeatDelay = 50L;

    /** The held button: -1 none yet, left the literal 0, then rightKey, nudgeKey and upKey. */
    public int currentAction = -1;
    public final int rightKey = 1;
    public final int nudgeKey = 2;
    public final int upKey = 3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        editor = listener;
    }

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
        // The null checks allow a layout that lacks one of the four button ids.
        for (View button : new View[]{rightButton, leftButton, bottomButton, topButton}) {
            if (button != null) {
                button.setOnTouchListener(this);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int id = view.getId();
            if (id == R.id.btnControlLeft) {
                currentAction = 0;
                if (editor != null) {
                    editor.moveLeft();
                }
            } else if (id == R.id.btnControlRight) {
                currentAction = rightKey;
                if (editor != null) {
                    editor.moveRight();
                }
            } else if (id == R.id.btnControlBottom) {
                // The bottom button is paired with upKey and moveUp, and the top one with nudgeKey
                // and nudgeStickerUp.
                currentAction = upKey;
                if (editor != null) {
                    editor.moveUp();
                }
            } else if (id == R.id.btnControlTop) {
                currentAction = nudgeKey;
                if (editor != null) {
                    editor.nudgeStickerUp();
                }
            }
            // The pressed look is set by hand because the listener consumes the touch, so the
            // view's own touch handling does not run.
            view.setPressed(true);
            if (handler == null) {
                handler = new Handler();
            }
            if (repeatRunnable == null) {
                repeatRunnable = new TaskRunnable4(this, 25);
            }
            // Only one delayed post is made per press; the first repeat comes repeatDelay (50 ms)
            // after the immediate move.
            handler.postDelayed(repeatRunnable, repeatDelay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopRepeat();
            if (editor != null) {
                editor.resetPosition();
            }
            view.setPressed(false);
        }
        // Returning true for every event claims the gesture, so the later UP or CANCEL reaches
        // this listener.
        return true;
    }

    public final void stopRepeat() {
        // Either may still be null if no press has happened yet; removeCallbacks drops any pending
        // post, so no move runs after release.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (View button : new View[]{rightButton, leftButton, bottomButton, topButton}) {
            if (button != null) {
                button.setOnTouchListener(null);
            }
        }
        rightButton = null;
        leftButton = null;
        bottomButton = null;
        topButton = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stopped before the references are cleared, because a post still in the queue would
        // otherwise run after detach.
        stopRepeat();
        handler = null;
        repeatRunnable = null;
    }
}
