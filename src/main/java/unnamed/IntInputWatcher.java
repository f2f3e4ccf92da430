/*
 * Keeps one numeric side of an ImageRotateEditor in step with a text field. Before each edit, the
 * watcher cancels the editor's pending delayedTask on its handler and, when springEnabled, copies
 * that side's current value into valueBeforeEdit. After the edit, it parses the text into that
 * side's input field and then calls ImageRotateEditor.applyInputs. onTextChanged only routes to
 * hooks with empty bodies.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates one numeric field of ImageRotateEditor as the user types; phase picks the field, and
 * phases 0, 1 and 2 map to left, top and right.
 */
public final class IntInputWatcher implements TextWatcher {
    /**
     * Each callback reads and writes this editor's fields directly rather than through copies.
     */
    public final ImageRotateEditor editorView;

    // Selects which value of the editor this watcher tracks: 0, 1, 2 or any other
    public final int phase;

    public IntInputWatcher(ImageRotateEditor imageEditorView, int phase) {
        this.phase = phase;
        this.editorView = imageEditorView;
    }

    /**
     * Empty or null text sets the side's input to 0. Text that Integer.parseInt accepts goes
     * through FileUtils2.scaleValue. Anything else leaves the input unchanged. applyInputs runs in
     * every case, even when nothing changed.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        ImageRotateEditor imageEditorView;

        switch (this.phase) {
            case 0:
                imageEditorView = this.editorView;
                // Clearing the field counts as 0, so deleting every digit resets the side instead
                // of keeping the old number.
                if (editable == null || editable.toString().isEmpty()) {
                    imageEditorView.leftInput = 0;
                } else {
                    try {
                        // For example, "25" stores scaleValue(25) and "-3" stores scaleValue(-3).
                        // " 25", "2.5" or "99999999999" (above Integer.MAX_VALUE) throw and keep
                        // the old value.
                        imageEditorView.leftInput = FileUtils2.scaleValue(Integer.parseInt(editable.toString()));
                    } catch (NumberFormatException e) {
                        // Text that is not a decimal int keeps the previous value.
                    }
                }
                ImageRotateEditor.applyInputs(imageEditorView);
                return;
            case 1:
                imageEditorView = this.editorView;
                if (editable == null || editable.toString().isEmpty()) {
                    imageEditorView.topInput = 0;
                } else {
                    try {
                        imageEditorView.topInput = FileUtils2.scaleValue(Integer.parseInt(editable.toString()));
                    } catch (NumberFormatException e) {
                        // Text that is not a decimal int keeps the previous value.
                    }
                }
                ImageRotateEditor.applyInputs(imageEditorView);
                return;
            case 2:
                imageEditorView = this.editorView;
                if (editable == null || editable.toString().isEmpty()) {
                    imageEditorView.rightInput = 0;
                } else {
                    try {
                        imageEditorView.rightInput = FileUtils2.scaleValue(Integer.parseInt(editable.toString()));
                    } catch (NumberFormatException e) {
                        // Text that is not a decimal int keeps the previous value.
                    }
                }
                ImageRotateEditor.applyInputs(imageEditorView);
                return;
            // Phases other than 0, 1 and 2 store no input but still call applyInputs.
            default:
                ImageRotateEditor.applyInputs(this.editorView);
                return;
        }
    }

    /**
     * In every phase, this first removes the pending delayedTask from the editor's handler, so a
     * task posted before the edit no longer runs. It then snapshots the side's current value if
     * springEnabled.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        boolean spring;
        ImageRotateEditor imageEditorView;

        switch (this.phase) {
            case 0:
                imageEditorView = this.editorView;
                Handler handler = imageEditorView.handler;
                // Either the handler or the task may be null, and the cancel is then skipped.
                if (handler != null) {
                    DelayedTask delayedTask = imageEditorView.delayedTask;
                    if (delayedTask != null) {
                        handler.removeCallbacks(delayedTask);
                    }
                }

                // Every phase writes the same valueBeforeEdit on the editor, so the latest edit of
                // any side overwrites the earlier snapshot.
                spring = imageEditorView.springEnabled;
                if (spring) {
                    // The snapshot reads leftValue, not the leftInput field that afterTextChanged
                    // writes.
                    int left = imageEditorView.leftValue;
                    imageEditorView.valueBeforeEdit = left;
                }
                return;
            case 1:
                imageEditorView = this.editorView;
                Handler handler2 = imageEditorView.handler;
                if (handler2 != null) {
                    DelayedTask delayedTask2 = imageEditorView.delayedTask;
                    if (delayedTask2 != null) {
                        handler2.removeCallbacks(delayedTask2);
                    }
                }

                spring = imageEditorView.springEnabled;
                if (spring) {
                    int top = imageEditorView.topValue;
                    imageEditorView.valueBeforeEdit = top;
                }
                return;
            case 2:
                imageEditorView = this.editorView;
                Handler handler3 = imageEditorView.handler;
                if (handler3 != null) {
                    DelayedTask delayedTask3 = imageEditorView.delayedTask;
                    if (delayedTask3 != null) {
                        handler3.removeCallbacks(delayedTask3);
                    }
                }

                spring = imageEditorView.springEnabled;
                if (spring) {
                    int right = imageEditorView.rightValue;
                    imageEditorView.valueBeforeEdit = right;
                }
                return;
            // Any phase other than 0, 1 and 2 snapshots bottomValue.
            default:
                imageEditorView = this.editorView;
                Handler handler4 = imageEditorView.handler;
                if (handler4 != null) {
                    DelayedTask delayedTask4 = imageEditorView.delayedTask;
                    if (delayedTask4 != null) {
                        handler4.removeCallbacks(delayedTask4);
                    }
                }

                spring = imageEditorView.springEnabled;
                if (spring) {
                    int bottom = imageEditorView.bottomValue;
                    imageEditorView.valueBeforeEdit = bottom;
                }
                return;
        }
    }

    /**
     * Each phase goes to its own hook, and all four hooks have empty bodies, so this callback
     * changes no state.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.phase) {
            case 0:
                onSelectionChanged(charSequence, start, count, after);
                return;
            case 1:
                onCursorChanged(charSequence, start, count, after);
                return;
            case 2:
                onSuffixChanged(charSequence, start, count, after);
                return;
            default:
                onPrefixChanged(charSequence, start, count, after);
                return;
        }
    }

    private void onSelectionChanged(CharSequence charSequence, int start, int count, int after) {}

    private void onCursorChanged(CharSequence charSequence, int start, int count, int after) {}

    private void onSuffixChanged(CharSequence charSequence, int start, int count, int after) {}

    private void onPrefixChanged(CharSequence charSequence, int start, int count, int after) {}
}
