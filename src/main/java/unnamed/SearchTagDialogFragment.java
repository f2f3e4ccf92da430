/*
 * Lifecycle order matters: onAttach caches the activity, onCreateView inflates and finds the
 * views, and onViewCreated wires the two buttons only while the fragment is available.
 * onDestroyView, onDestroy and onDetach then drop these references. A click passes an availability
 * check and a 500 ms debounce first. Submit checks the text, measures whether the keyboard is up,
 * hides it, and then either defers the send by 300 ms or sends and dismisses at once. Blank text
 * shakes the field instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

/**
 * Bottom sheet that takes a free-text content request and passes it to AppUtils2.sendFeedbackEmail.
 * Close and submit are its only wired buttons.
 */
public class SearchTagDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener
{
    public static final int DEFAULT_VALUE = 0;

    // --- view fields ---
    public Activity activity;
    public ImageView closeButton;
    public EditText descriptionEdit;
    public CardView submitCard;
    public TextView titleView;
    public View rootView;

    // --- long fields ---
    public long lastClickTime = 0L;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    /**
     * Checked at the top of onClick and onViewCreated, and again just before an immediate send.
     */
    public final boolean isFeedbackAvailable() {
        return AppUtils2.isActivityAlive(activity) && isAdded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the host activity; the fallback cast throws ClassCastException if the context is
        // not an Activity.
        if (getActivity() != null) {
            this.activity = getActivity();
        } else {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View v) {
        if (!isFeedbackAvailable()) return;
        // Drops clicks within 500 ms of the last accepted one. With the last accepted click at 10
        // 000 ms, a click at 10 400 gives 400 ≤ 500 and is ignored, while one at 10 600 is
        // accepted.
        if (SystemClock.elapsedRealtime() - this.lastClickTime <= 500) return;
        if (v == null) return;

        // Stamped only after every guard passes, so ignored clicks do not extend the window.
        this.lastClickTime = SystemClock.elapsedRealtime();
        int viewId = v.getId();

        if (viewId == R.id.btnSearchTagSubmit) {
            // Whitespace-only input counts as empty, but non-blank text is sent untrimmed.
            String text = (descriptionEdit != null
                    && descriptionEdit.getText() != null
                    && !descriptionEdit.getText().toString().trim().isEmpty())
                    ? descriptionEdit.getText().toString() : null;

            if (text != null && !TextUtils.isEmpty(text)) {
                boolean keyboardVisible = false;
                if (this.rootView != null) {
                    // Measures the dialog window's decor view when there is one, otherwise the
                    // inflated root.
                    View root = (getDialog() != null && getDialog().getWindow() != null)
                            ? getDialog().getWindow().getDecorView() : this.rootView;
                    if (root != null) {
                        int totalHeight = root.getHeight();
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);
                        // The keyboard counts as shown when the area below the visible frame
                        // exceeds 15% of the height. For height 2000 and rect.bottom 1200, 800 >
                        // 300 means shown; rect.bottom 1900 gives 100, not shown.
                        if ((double) (totalHeight - rect.bottom) > (double) totalHeight * 0.15) {
                            keyboardVisible = true;
                        }
                    }
                }
                KeyboardUtils.hideKeyboard(this.activity, this.descriptionEdit);
                // After the hide request, a shown keyboard defers the send by 300 ms on the root's
                // queue via DispatchRunnable with the text. Otherwise the send happens now.
                if (keyboardVisible && this.rootView != null) {
                    this.rootView.postDelayed(
                            new DispatchRunnable(28, this, text), 300L);
                } else if (isFeedbackAvailable()) {
                    String subject = "FeedBack (" + getString(com.karumi.dexter.R.string.app_name) + ") "
                            + "[New Content Request]";
                    // The body is the text with two newlines appended; the sheet is dismissed only
                    // after this call returns.
                    AppUtils2.sendFeedbackEmail(this.activity, subject, text + "\n\n", 0.0f);
                    dismissSafely();
                }
            } else if (this.descriptionEdit != null) {
                // Nothing is sent or dismissed; only the field shakes.
                Animation shake = AnimationUtils.loadAnimation(this.activity, R.anim.anim_shake);
                this.descriptionEdit.startAnimation(shake);
            }
        } else {
            // Any other wired view, which here can only be close, hides the keyboard and
            // dismisses.
            KeyboardUtils.hideKeyboard(this.activity, this.descriptionEdit);
            dismissSafely();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        this.rootView = inflater.inflate(R.layout.bsd_not_find_what_you_want, container, false);
        this.closeButton = this.rootView.findViewById(R.id.imgCloseBSD);
        this.descriptionEdit = this.rootView.findViewById(R.id.editDescription);
        this.submitCard = this.rootView.findViewById(R.id.btnSearchTagSubmit);
        this.titleView = this.rootView.findViewById(R.id.dialog_title);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulled in both onDestroy and onDetach, whichever runs first.
        if (this.activity != null) this.activity = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.closeButton != null) {
            // Unregisters the listener before dropping the reference, so the view no longer calls
            // back into this fragment.
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.descriptionEdit != null) this.descriptionEdit = null;
        if (this.submitCard != null) this.submitCard = null;
        if (this.titleView != null) this.titleView = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) this.activity = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While unavailable, neither button gets a listener and the sheet ignores taps.
        if (!isFeedbackAvailable()) return;
        if (this.closeButton != null) this.closeButton.setOnClickListener(this);
        if (this.submitCard != null) this.submitCard.setOnClickListener(this);
    }
}
