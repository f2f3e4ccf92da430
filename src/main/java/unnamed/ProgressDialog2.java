/*
 * Progress dialog that cannot be cancelled and shows the given message in its label, falling back
 * to the please_wait string when the message is null or empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

public final class ProgressDialog2 extends DialogWrapper {


    public final String message; /* to display progress label */
    public TextView messageView;
    public final String defaultMessage;

    public ProgressDialog2(Context context, String message) {
        super(context, R.style.CommonProgressBarDialog);

        this.message = message;
        // Resolved in the constructor from the context's resources, so the fallback text is ready
        // before onCreate runs.
        defaultMessage = context.getResources().getString(R.string.please_wait);
    }

    @Override
    public final void dismiss() {
        if (this.messageView != null) {
            // The label reference is dropped before the base dismiss runs.
            this.messageView = null;
        }

        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            AnalyticsLogger.setWindowFlags(0, window);
        }

        setContentView(R.layout.dialog_common_progress);

        messageView = (TextView)findViewById(R.id.txtCommonProgress);
        if (this.messageView != null) {
            // An empty message counts as missing, the same as null.
            this.messageView.setText((this.message == null || this.message.isEmpty()) ? defaultMessage : message);
        }

        // Neither the back button nor a touch outside dismisses the dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
