/*
 * Shows a spinner's choices as a single-choice alert dialog rather than a drop-down. show builds a
 * new dialog from the adapter each time, with the prompt as title and the spinner's current
 * selection checked. Tapping an item sets the selection, fires the spinner's item click when a
 * listener exists, and closes the dialog. Offsets are always zero, the background is always null,
 * and their setters do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

public final class DropDownDialogPopup implements SpinnerPopup, DialogInterface.OnClickListener {
    public AlertDialog2 dialog;
    public DropDownListAdapter adapter;
    public CharSequence prompt;
    public final SpinnerCompat spinner;

    public DropDownDialogPopup(SpinnerCompat spinnerCompat) {
        this.spinner = spinnerCompat;
    }

    @Override
    public final boolean isShowing() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public final int getHorizontalOffset() {
        return 0;
    }

    @Override
    public final void setOriginalOffset(int i) {
    }

    @Override
    public final void dismiss() {
        AlertDialog2 alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            alertDialog2.dismiss();
            // Clearing the field makes isShowing report false and lets show build a fresh dialog.
            this.dialog = null;
        }
    }

    @Override
    public final CharSequence getPrompt() {
        return this.prompt;
    }

    @Override
    public final Drawable getBackground() {
        return null;
    }

    @Override
    public final void setPrompt(CharSequence charSequence) {
        this.prompt = charSequence;
    }

    @Override
    public final void setVerticalOffset(int i) {
    }

    @Override
    public final void setHorizontalOffset(int i) {
    }

    /**
     * Does nothing until an adapter is set; the two arguments become the text direction and text
     * alignment of the dialog's list view.
     */
    @Override
    public final void show(int i, int i2) {
        if (this.adapter != null) {
            SpinnerCompat spinnerCompat = this.spinner;
            AlertDialogBuilder builder = new AlertDialogBuilder(spinnerCompat.getPopupContext());
            CharSequence charSequence = this.prompt;
            if (charSequence != null) {
                builder.setTitle(charSequence);
            }
            builder.setSingleChoiceItems(this.adapter, spinnerCompat.getSelectedItemPosition(), this);
            AlertController2 controller = (this.dialog = builder.create()).controller;
            View listView = controller.listView;
            listView.setTextDirection(i);
            listView.setTextAlignment(i2);
            this.dialog.show();
        }
    }

    @Override
    public final int getVerticalOffset() {
        return 0;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        // Throws ClassCastException for any adapter that is not a DropDownListAdapter.
        this.adapter = (DropDownListAdapter) listAdapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SpinnerCompat spinnerCompat = this.spinner;
        // The selection is set before the click is reported, so a listener sees the new position.
        spinnerCompat.setSelection(i);
        if (spinnerCompat.getOnItemClickListener() != null) {
            spinnerCompat.performItemClick(null, i, this.adapter.getItemId(i));
        }
        dismiss();
    }

    @Override
    public final void setBackgroundDrawable(Drawable drawable) {
    }
}
