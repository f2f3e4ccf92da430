/*
 * Runnable that restarts a FillProgressLayout's progress only when its progressState is 0; any
 * other state leaves the layout untouched. Type 0 also needs isRepeating to be true, so a
 * non-repeating layout stays idle, while every other type restarts whenever the state is 0.
 */
package unnamed;

import com.ui.view.multicolorprogress.FillProgressLayout;

public final class FillProgressTask implements Runnable {
    public final int type;
    public final FillProgressLayout layout;

    public FillProgressTask(FillProgressLayout fillProgressLayout, int i) {
        this.type = i;
        this.layout = fillProgressLayout;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FillProgressLayout fillProgressLayout = this.layout;
                if (fillProgressLayout.progressState == 0 && fillProgressLayout.isRepeating) {
                    fillProgressLayout.startProgress();
                    return;
                }
                return;
            default:
                FillProgressLayout fillProgressLayout2 = this.layout;
                if (fillProgressLayout2.progressState == 0) {
                    fillProgressLayout2.startProgress();
                    return;
                }
                return;
        }
    }
}
