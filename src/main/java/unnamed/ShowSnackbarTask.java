/*
 * Runnable that shows a message in a Material Snackbar on a parent view, styled with a custom
 * background, smaller text, a text color and an icon chosen by message level, and optionally
 * anchored above another view. Nothing is shown when the parent is null, the context is not alive
 * or the message is null or empty. If building the styled snackbar throws, a plain one with white
 * text and up to five lines is tried instead, and a second failure is only printed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;

public final class ShowSnackbarTask implements Runnable {

    public final View anchorView;

    public final Context context;

    public final MessageType level;

    public final String message;

    public final View parentView;

    public ShowSnackbarTask(MessageType level, Context context, View parentView, View anchorView, String message) {
        this.parentView = parentView;
        this.context = context;
        this.message = message;
        this.level = level;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        View view = this.anchorView;
        String text = this.message;
        View parent = this.parentView;
        Context context = this.context;
        if (parent != null) {
            try {
                if (AppUtils2.isContextAlive(context) && !(text == null || text.isEmpty())) {
                    // Duration 0 is Snackbar.LENGTH_LONG, both here in make and in setDuration
                    // below.
                    Snackbar snackbarMake = Snackbar.make(parent, text, 0);
                    View snackbarView = snackbarMake.getView();
                    snackbarView.setBackground(DrawableUtils.getDrawable(context, R.drawable.bg_post_scheduler_custom_snackbar));
                    TextView textView = snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text);
                    textView.setTextSize(13.0f);
                    // The styled version caps the message at three lines.
                    textView.setMaxLines(3);

                    MessageType messageType = this.level;
                    // Null and DEFAULT get no icon and no icon padding; each other level puts its
                    // own icon at the start of the text, followed by a dim_15 gap.
                    if (messageType != null && messageType != MessageType.DEFAULT) {
                        switch (messageType) {
                            case INFO:
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_info, 0, 0, 0);
                                break;
                            case WARNING:
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_warning, 0, 0, 0);
                                break;
                            case ERROR:
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_error, 0, 0, 0);
                                break;
                            case INVALID:
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_scheduler_custom_snack_bar_invalid, 0, 0, 0);
                                break;
                        }
                        textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.dim_15));
                    }
                    textView.setTextColor(context.getResources().getColor(R.color.color_snackbar_text_color));
                    snackbarMake.setDuration(0);
                    // With an anchor, the snackbar is placed above that view instead of at the
                    // bottom of the parent.
                    if (view != null) {
                        snackbarMake.setAnchorView(view);
                    }
                    snackbarMake.show();
                }
            } catch (Throwable th) {
                th.printStackTrace();
                try {
                    // The fallback checks its conditions again, skips the custom background and
                    // icon, and keeps the whole text by allowing five lines with no ellipsis; here
                    // the text view lookup is null-checked.
                    if (AppUtils2.isContextAlive(context) && parent != null && !(text == null || text.isEmpty())) {
                        Snackbar snackbarMake2 = Snackbar.make(parent, text, 0);
                        if (view != null) {
                            snackbarMake2.setAnchorView(view);
                        }
                        TextView textView2 = snackbarMake2.getView().findViewById(com.karumi.dexter.R.id.snackbar_text);
                        if (textView2 != null) {
                            textView2.setMaxLines(5);
                            textView2.setEllipsize(null);
                            textView2.setTextSize(13.0f);
                            textView2.setTextColor(context.getResources().getColor(android.R.color.white));
                        }
                        snackbarMake2.show();
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
    }

}
