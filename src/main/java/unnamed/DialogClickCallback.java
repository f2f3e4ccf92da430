/*
 * Single-method callback that receives a dialog and the id of its clicked button.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog Callback interface
 */
public interface DialogClickCallback
{
    void onClick(DialogInterface dialog, int buttonId);
}
