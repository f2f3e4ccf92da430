/*
 * Callback for dialog clicks, given the dialog and the which code.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogClickListener4 {

	public abstract void onClick(DialogInterface dialog, int which);
}
