package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Builds an AlertDialog2: a title, a custom content view and whether it can be cancelled, on the
 * given context and optional theme.
 */
public class AlertDialogBuilder {
    private final Context context;
    private final int theme;
    private CharSequence title;
    private View view;
    private boolean cancelable = true;

    public AlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** The dialog with everything set so far; it is not shown yet. */
    public AlertDialog2 create() {
        AlertDialog2 dialog = theme != 0 ? new AlertDialog2(context, theme) : new AlertDialog2(context);
        if (title != null) dialog.setTitle(title);
        if (view != null) dialog.setView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
