package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * Buttons of the "profile picture" choice dialog: {@code kind} 0 removes the picture (the callback
 * gets RESULT_OK), 1 picks another from the gallery (the callback gets RESULT_CANCELED, which
 * opens the picker). Either way the dialog, kept in the holder's target, closes first.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final MultiplexedCallback holder;
    public final Activity activity;
    public final ResultCallback6 callback;
    public final int kind;

    public ConfirmClickListener(MultiplexedCallback holder, Activity activity, ResultCallback6 callback, int kind) {
        this.holder = holder;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (holder.target instanceof DialogInterface) {
            ((DialogInterface) holder.target).dismiss();
        }
        if (!AppUtils2.isContextAlive(activity) || callback == null) {
            return;
        }
        callback.onResult(kind == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }
}
