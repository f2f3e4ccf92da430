package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Key listener of the post text; kind 0 serves CreatePostActivity: releasing the back key while
 * the post text has focus drops that focus and closes the keyboard. The event is never consumed,
 * so the text still gets every key.
 */
public final class PostTextKeyListener implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    public PostTextKeyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0: {
                CreatePostActivity activity = (CreatePostActivity) target;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && view.hasFocus() && AppUtils2.isActivityAlive(activity)) {
                    view.clearFocus();
                    KeyboardUtils.hideKeyboard(activity, view);
                }
                return false;
            }
            default:
                return false;
        }
    }
}
