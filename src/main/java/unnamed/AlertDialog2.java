/*
 * Builds the dialog's whole layout in code. The setters only store title, message, custom view and
 * button slots, and onCreate reads them once, so they must be set before the dialog is first
 * shown. Buttons live in two parallel arrays indexed by a slot worked out from the DialogInterface
 * constant.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * An alert dialog: an optional title and message, an optional custom view, and up to three
 * buttons (DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL). Each button calls
 * its listener and then dismisses the dialog.
 */
public class AlertDialog2 extends DialogWrapper {
    private CharSequence title;
    private CharSequence message;
    private View customView;
    /**
     * Slot 0 is positive, 1 negative, 2 neutral; a null text means no button in that slot.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    public AlertDialog2(Context context) {
        super(context);
    }

    public AlertDialog2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // Also kept for onCreate, which draws the title in its own TextView.
        super.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setView(View view) {
        this.customView = view;
    }

    /** which is one of DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2), BUTTON_NEUTRAL (-3). */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        // Maps -1, -2, -3 to slots 0, 1, 2; for example BUTTON_NEGATIVE (-2) gives 1. Any other
        // value lands outside 0..2 and throws. A second call for the same button replaces the
        // first.
        int slot = -which - 1;
        if (slot < 0 || slot > 2) {
            throw new IllegalArgumentException("Button does not exist: " + which);
        }
        buttonTexts[slot] = text;
        buttonListeners[slot] = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        if (title != null) {
            // Turns off the platform title so the text is not shown twice; it has to come before
            // setContentView at the end of onCreate.
            supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            root.addView(titleView);
        }
        if (message != null) {
            // Wrapping the message in a ScrollView lets a long text scroll instead of pushing the
            // buttons off screen.
            ScrollView scroll = new ScrollView(context);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setPadding(0, dp(12), 0, 0);
            scroll.addView(messageView);
            root.addView(scroll);
        }
        if (customView != null) {
            // A view can have only one parent, so it is first taken out of any earlier one (such
            // as a previous creation of this dialog). Otherwise addView would throw.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            root.addView(customView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Neutral, negative, positive from start to end, as platform alerts show them.
        for (int slot = 2; slot >= 0; slot--) {
            if (buttonTexts[slot] == null) {
                continue;
            }
            // Turns the slot back into the constant the listener expects: slot 2 gives -3,
            // BUTTON_NEUTRAL.
            final int which = -slot - 1;
            final DialogInterface.OnClickListener listener = buttonListeners[slot];
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(buttonTexts[slot]);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(AlertDialog2.this, which);
                }
                // Dismisses after the listener runs, and also when no listener was set.
                dismiss();
            });
            buttons.addView(button);
        }
        // With no buttons set, the empty row is left out.
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        setContentView(root);
    }

    private int dp(int value) {
        // Converts dp to pixels for the current display. The cast truncates: 20 dp at density
        // 2.625 gives 52.5, stored as 52.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
