/*
 * Shows a help dialog built from a layout id and closes it from its OK button or the back key.
 * onCreate must set the content view before looking up the button, and the click listener is
 * attached only if the button exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class HelpDialog extends Dialog implements View.OnClickListener {
    public HelpDialog(Context context) {
        super(context);
    }

    /**
     * Dialog.onBackPressed cancels only a cancelable dialog. The isShowing check dismisses the
     * dialog in the other case without dismissing it twice.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ViewIds.btnOkHelpDialog) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        View findViewById;
        super.onCreate(bundle);
        setContentView(LayoutIds.ob_bg_remover_dialog_help);
        TextView textView = (TextView) findViewById(ViewIds.btnOkHelpDialog);
        if (textView != null) {
            findViewById = textView;
        } else {
            findViewById = null;
        }
        if (findViewById != null) {
            findViewById.setOnClickListener(this);
        }
    }
}
