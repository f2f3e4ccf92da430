/*
 * Turns presses on four arrow views into repeated moves. A press moves once at once and posts the
 * repeat runnable after 50 ms; release or cancel removes it again. The handler and runnable are
 * made on first press and reused. onDestroyView stops the repeat and drops the buttons, and
 * onDetach also drops the handler and runnable, so a later attach makes new ones.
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
 * Shadow angle tab of the text shadow options: four arrow buttons move the selected text's shadow
 * offset through EditorFragment.moveSticker (1 up, 2 down, 3 left, 4 right). Holding a button
 * repeats the step every 50 ms (TaskRunnable7 kind 0) until it is released.
 */
public class AngleFragment extends BaseFragment3 implements View.OnTouchListener {
    /**
     * Set from outside. While null, presses still highlight and schedule the repeat but move
     * nothing.
     */
    public EditorFragment listener;
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView topButton;
    public ImageView bottomButton;
    public Handler handler;
    public TaskRunnable7 repeatRunnable;
    /** Held button: 0 left, 1 right, 2 top, 3 bottom; -1 before any press. */
    public int moveDirection = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment hands the view back to be attached.
        View view = inflater.inflate(R.layout.fragment_common_edit_control, container, false);
        leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
        rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
        topButton = (ImageView) view.findViewById(R.id.btnControlTop);
        bottomButton = (ImageView) view.findViewById(R.id.btnControlBottom);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (ImageView button : new ImageView[]{leftButton, rightButton, topButton, bottomButton}) {
            if (button != null) {
                // Buttons missing from the layout are skipped, not dereferenced.
                button.setOnTouchListener(this);
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int id = v.getId();
            int step;
            // moveDirection and step use different numbering: a top press stores direction 2 but
            // sends step 1.
            if (id == R.id.btnControlLeft) {
                moveDirection = 0;
                step = 3;
            } else if (id == R.id.btnControlRight) {
                moveDirection = 1;
                step = 4;
            } else if (id == R.id.btnControlTop) {
                moveDirection = 2;
                step = 1;
            } else if (id == R.id.btnControlBottom) {
                moveDirection = 3;
                step = 2;
            } else {
                // Other views still consume the touch, with no move and no repeat.
                return true;
            }
            if (listener != null) {
                listener.moveSticker(step);
            }
            v.setPressed(true);
            if (handler == null) {
                // Made on the first press, on the thread handling touches, and kept for later
                // presses.
                handler = new Handler();
            }
            if (repeatRunnable == null) {
                repeatRunnable = new TaskRunnable7(this, 0);
            }
            // removeCallbacks in stopRepeat clears every pending post of this runnable, so a
            // release stops repeats even after several presses.
            handler.postDelayed(repeatRunnable, 50L);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL also stops repeating, so a gesture taken over by a parent view does
            // not keep moving the shadow.
            stopRepeat();
            v.setPressed(false);
        }
        // Consuming the press is what lets the release reach this listener.
        return true;
    }

    private void stopRepeat() {
        // Does nothing before the first press, while both are still null.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops pending repeats before the buttons go away.
        stopRepeat();
        for (ImageView button : new ImageView[]{leftButton, rightButton, topButton, bottomButton}) {
            if (button != null) {
                button.setOnTouchListener(null);
            }
        }
        // Drops references so the destroyed views are not held by the fragment.
        leftButton = rightButton = topButton = bottomButton = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        stopRepeat();
        // Cleared after the callbacks are removed, so nothing left pending can still run through
        // them.
        handler = null;
        repeatRunnable = null;
    }
}
