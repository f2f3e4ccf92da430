/*
 * Handles dialog button clicks and a check result on behalf of an EditorFragment2, with kind
 * choosing the behaviour. For kind 1, the positive button restarts the hosting editor activity by
 * finishing it and starting its own intent. For any other kind, the positive button opens the
 * brand profile screen (the tab variant when isCanvasReady is true) and the negative button
 * dismisses the dialog. onResult hides the fragment's progress and onDismiss removes its overlay
 * view.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

public final class CompletionCallback implements DialogClickListener, CheckListener {
    /**
     * 1 selects the editor-restart branch; any other value selects the brand profile branch.
     */
    public final int kind;
    public final EditorFragment2 fragment;

    public CompletionCallback(EditorFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onDismiss() {
        fragment.removeOverlayView();
    }

    @Override
    public void onDialogClick(android.content.DialogInterface dialog, int which, Integer id) {
        EditorFragment2 f = fragment;
        switch (kind) {
            default:
                if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                    // Starts the screen only while the context is alive and the fragment is
                    // attached, since startActivity on a detached fragment fails.
                    if (ActivityUtils.isContextAlive(f.context) && f.isAdded()) {
                        Intent intent = new Intent(f.context, f.isCanvasReady ? BrandProfileActivityTab.class : BrandProfileActivity.class);
                        f.startActivity(intent);
                    }
                    return;
                }
                // Any other button, such as neutral, is ignored.
                if (which != android.content.DialogInterface.BUTTON_NEGATIVE)
                    return;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 1:
                if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                    FragmentActivity act = f.getActivity();
                    if (!ActivityUtils.isContextAlive(act)) return;
                    // When isCanvasReady is false or the activity is not an EditorActivityTab,
                    // only an EditorActivity is restarted; an activity of any other class is left
                    // as it is.
                    if (f.isCanvasReady && (act instanceof EditorActivityTab)) {
                        EditorActivityTab tab = (EditorActivityTab) act;
                        // Finishing and then starting the same intent recreates the screen with
                        // its original extras.
                        tab.finish();
                        tab.startActivity(tab.getIntent());
                    } else if (!(act instanceof EditorActivity)) {
                        return;
                    } else {
                        EditorActivity editor = (EditorActivity) act;
                        editor.finish();
                        editor.startActivity(editor.getIntent());
                    }
                }
                return;
        }
    }

    @Override
    public void onResult(Object value) {
        // The cast throws ClassCastException if the value is not a Boolean; the progress is
        // dismissed whatever the result.
        Boolean done = (Boolean) value;
        fragment.dismissProgress();
    }
}
