/*
 * Click listener that picks its handler by kind. Kind 0 passes the click to DeviceAuthDialog.p0;
 * any other kind passes it to LoginButton.LoginClickListener.a.
 */
package unnamed;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object target = this.target;
        // target must have the type that matches kind, a DeviceAuthDialog for 0 and a LoginManager
        // otherwise, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                DeviceAuthDialog.p0((DeviceAuthDialog) target, dialogInterface, i);
                return;
            default:
                LoginButton.LoginClickListener.a((LoginManager) target, dialogInterface, i);
                return;
        }
    }
}
