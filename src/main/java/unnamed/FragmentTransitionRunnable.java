/*
 * Runnable that, for mode 0, starts the fragment's postponed enter transition and, for any other
 * mode, calls its callStartTransitionListener with false.
 */
package unnamed;

public final class FragmentTransitionRunnable implements Runnable {
    public final int mode;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentTransitionRunnable(androidx.fragment.app.Fragment ownerOp, int mode) {
        this.mode = mode;
        this.fragment = ownerOp;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.startPostponedEnterTransition();
                break;
            default:
                this.fragment.callStartTransitionListener(false);
        }
    }
}
