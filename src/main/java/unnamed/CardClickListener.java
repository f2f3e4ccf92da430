package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * Cancel button of a choice dialog whose dialog is kept in the holder's target: closes the dialog
 * and tells the callback it was cancelled. {@code kind} names the dialog (3: profile picture).
 */
public final class CardClickListener implements View.OnClickListener {

    public final MultiplexedCallback holder;
    public final int kind;
    public final Activity activity;
    public final ResultCallback6 callback;

    public CardClickListener(MultiplexedCallback holder, int kind, Activity activity, ResultCallback6 callback) {
        this.holder = holder;
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (holder.target instanceof DialogInterface) {
            ((DialogInterface) holder.target).dismiss();
        }
        if (AppUtils2.isContextAlive(activity) && callback != null) {
            callback.onCancel();
        }
    }
}
