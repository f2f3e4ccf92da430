/*
 * Runnable for RulerControlFragment4 with two modes. Mode 0 shows ViewDefaults.skewZ on the ruler,
 * truncated to int before conversion. Mode 1 steps the value down when direction is 1 or up when
 * it is 0, then reposts the fragment's single repeat runnable every 200 ms, so it keeps repeating
 * until that runnable is removed from the handler.
 */
package unnamed;

import android.os.Handler;

public final class PeriodicRefreshTask implements Runnable {
    public final int mode;
    public final RulerControlFragment4 owner;

    public PeriodicRefreshTask(RulerControlFragment4 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.ruler.setValue(RulerControlFragment4.toDisplayValue((int) ViewDefaults.skewZ));
                break;
            default:
                RulerControlFragment4 owner = this.owner;
                int i = owner.direction;
                if (i == 1) {
                    owner.stepDown();
                } else if (i == 0) {
                    owner.stepUp();
                }
                // The handler and repeat runnable are created once and reused, so a single
                // removeCallbacks on them stops the loop.
                if (owner.handler == null) {
                    owner.handler = new Handler();
                }
                Handler handler = owner.handler;
                if (owner.repeatRunnable == null) {
                    owner.repeatRunnable = new PeriodicRefreshTask(owner, 1);
                }
                handler.postDelayed(owner.repeatRunnable, 200L);
                break;
        }
    }
}
