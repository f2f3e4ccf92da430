/*
 * Wraps an s instance and, in refreshContent, calls S on its field e.
 */
package unnamed;

public final class FragmentController {
    public final androidx.fragment.app.s activity;

    public FragmentController(androidx.fragment.app.s activity) {
        this.activity = activity;
    }

    public final void refreshContent() {
        this.activity.e.S();
    }
}
