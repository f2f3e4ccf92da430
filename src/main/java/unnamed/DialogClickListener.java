/*
 * Callback for a dialog button click, with the button code and an optional value.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogClickListener {

    void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog);
}
