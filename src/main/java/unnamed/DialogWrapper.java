package unnamed;

import android.content.Context;
import androidx.appcompat.app.AppCompatDialog;

/**
 * The app's dialog base: an AppCompat dialog (themed, with supportRequestWindowFeature).
 */
public class DialogWrapper extends AppCompatDialog {
    public DialogWrapper(Context context) {
        super(context);
    }

    public DialogWrapper(Context context, int theme) {
        super(context, theme);
    }
}
