package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The "don't show again" box of the testimonial dialogs (kind 2 free, kind 3 pro): its state is
 * stored at once, so the dialog is not offered again once it is ticked.
 */
public final class CheckboxListener implements View.OnClickListener {
    public final CompoundButton checkBox;
    public final int kind;

    public CheckboxListener(CompoundButton checkBox, int kind) {
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UserSession.getInstance().setDontShowTestimonial(checkBox.isChecked());
    }
}
