package unnamed;



/**
 * A single Runnable whose type field selects which job run performs.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class InitRunnable implements Runnable {
    public final int type;

    public InitRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1:
                EraserFragment.isBusy = false;
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                // Types 4 and 5 run the same product query.
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
                return;
            case 5:
                BillingManager.getInstance().queryProductDetails(true, ActionType.AUTO_SYNC);
                return;
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            // Type 2 does nothing when run, hence this name.
            case 2:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
