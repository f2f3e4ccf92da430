/*
 * Runnable that acts on an EditActivityTab according to the mode given at construction: mode 0
 * sets the tab's clickEnabled flag, and any other mode calls setupPreviewRecycler.
 */
package unnamed;

import com.ui.activity.EditActivityTab;

public final class EditTabRunnable implements Runnable {

    public final EditActivityTab tab;
    public final int mode;

    public EditTabRunnable(EditActivityTab tab, int mode) {
        this.mode = mode;

        this.tab = tab;
    }

    @Override
    public final void run() {
        EditActivityTab tab;
        switch (this.mode) {
            case 0:
                tab = this.tab;
                tab.clickEnabled = true;
                return;
            default:
                tab = this.tab;
                tab.setupPreviewRecycler();
                return;
        }
    }
}
