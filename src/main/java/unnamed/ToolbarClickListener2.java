/*
 * Handles clicks for a BackgroundColorAdapter by opening its EditorFragment's color picker with a
 * fixed code: 2 for mode 0, 4 for mode 1 and 1 for any other mode. openColorPicker is used when
 * the adapter is pro and openColorPicker2 otherwise, and both get the adapter's title. Nothing
 * happens when the adapter has no listener.
 */
package unnamed;

import android.view.View;

public final class ToolbarClickListener2 implements View.OnClickListener{

    public final int mode;
    public final BackgroundColorAdapter owner;

    public ToolbarClickListener2(BackgroundColorAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EditorFragment editorFragmentRef;
        switch (mode){
            case 0:
                editorFragmentRef = owner.colorListener;
                if (editorFragmentRef != null) {
                    if (owner.mIsPro) {
                        editorFragmentRef.openColorPicker(2, owner.mTitle);
                    } else {
                        editorFragmentRef.openColorPicker2(2, owner.mTitle);
                    }
                }
                break;
            case 1:
                editorFragmentRef = owner.colorListener;
                if (editorFragmentRef != null) {
                    if (owner.mIsPro) {
                        editorFragmentRef.openColorPicker(4, owner.mTitle);
                    } else {
                        editorFragmentRef.openColorPicker2(4, owner.mTitle);
                    }
                    // Only mode 1 changes the selection. -4 matches no adapter position, so after
                    // the refresh no regular item appears selected.
                    owner.selectedPosition = -4;
                    owner.notifyDataSetChanged();
                }
                break;
            default:
                editorFragmentRef = owner.colorListener;
                if (editorFragmentRef != null) {
                    if (owner.mIsPro) {
                        editorFragmentRef.openColorPicker(1, owner.mTitle);
                    } else {
                        editorFragmentRef.openColorPicker2(1, owner.mTitle);
                    }
                }
                break;
        }
    }
}
