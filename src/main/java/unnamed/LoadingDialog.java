/*
 * Builds its layout in code: onCreate makes a white rounded box holding a spinner and a text
 * column, then fills the message through updateMessage. When a GeneratingText is set, onStart
 * resets the percent and starts a main-thread ticker that re-posts itself, and onStop removes it.
 * Set the public fields before showing, since onCreate reads the title only once.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal "please wait" dialog with a spinner, an optional title and a message. The AI tools give it
 * a GeneratingText instead: the message then counts up ("Generating 37%") while the dialog shows,
 * stopping at 99 until the caller dismisses it.
 */
public class LoadingDialog extends Dialog {
    /**
     * Tick period. From 0, the count reaches 99 after 99 ticks, about 11.9 seconds.
     */
    private static final long TICK_MS = 120L;

    public String title;
    public String message;
    public GeneratingText generatingText;
    public AiGeneratorType generatorType;

    private TextView messageView;
    private int percent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Returns without re-posting once the dialog is hidden or generatingText is cleared, which
     * ends the chain of ticks.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!isShowing() || generatingText == null) {
                return;
            }
            if (percent < 99) {
                percent++;
            }
            updateMessage();
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** A dialog whose text is set later through generatingText or message; theme 0 is the default. */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // Back presses and outside taps don't dismiss it, so the caller must always dismiss it.
        setCancelable(false);
    }

    public LoadingDialog(Context context, String message) {
        this(context, 0);
        this.message = message;
    }

    public LoadingDialog(Context context, String title, String message) {
        this(context, 0);
        this.title = title;
        this.message = message;
    }

    public LoadingDialog(Context context, GeneratingText generatingText, AiGeneratorType generatorType) {
        this(context, 0);
        this.generatingText = generatingText;
        this.generatorType = generatorType;
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2.0, dp(24) gives 48 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(dp(24), dp(20), dp(24), dp(20));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        box.setBackground(background);

        box.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(dp(40), dp(40)));

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(16), 0, 0, 0);
        if (title != null && !title.isEmpty()) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            texts.addView(titleView);
        }
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(messageView);
        // A width of 0 with weight 1 lets the text column take whatever width the 40 dp spinner
        // leaves.
        box.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        setContentView(box);
        if (getWindow() != null) {
            // Makes the window background transparent so only the rounded box is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        updateMessage();
    }

    private void updateMessage() {
        // The view doesn't exist until onCreate runs, so earlier calls do nothing.
        if (messageView == null) {
            return;
        }
        // A GeneratingText whose text is null falls back to the plain message.
        if (generatingText != null && generatingText.text != null) {
            messageView.setText(generatingText.getName(percent));
        } else {
            messageView.setText(message != null ? message : "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counting restarts from 0 each time the dialog is shown again.
        percent = 0;
        updateMessage();
        if (generatingText != null) {
            handler.postDelayed(ticker, TICK_MS);
        }
    }

    @Override
    protected void onStop() {
        // Removes the pending tick so no callback outlives the stopped dialog.
        handler.removeCallbacks(ticker);
        super.onStop();
    }
}
