package unnamed;

import androidx.fragment.app.Fragment;

/**
 * One fragment operation: its id, its fragment, its animations and the lifecycle states it
 * starts with.
 */
public final class BackStackEntry {
    public int optionId;
    public Fragment fragment;
    public boolean detached;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public LifecycleState currentState;
    public LifecycleState targetState;

    public BackStackEntry(final Fragment disposable, final int optionId) {
        this.optionId = optionId;
        this.fragment = disposable;
        this.detached = false;
        // Both lifecycle states start at RESUMED.
        final LifecycleState frameSink = LifecycleState.RESUMED;
        this.targetState = frameSink;
        this.currentState = frameSink;
    }

    /** Same as the two-argument form but sets {@code detached}; {@code mode} is not stored. */
    public BackStackEntry(final Fragment disposable, final int optionId, final int mode) {
        this.optionId = optionId;
        this.fragment = disposable;
        // This form always sets detached to true, while the two-argument form always sets it to
        // false.
        this.detached = true;
        final LifecycleState frameSink = LifecycleState.RESUMED;
        this.targetState = frameSink;
        this.currentState = frameSink;
    }

    /**
     * Leaves fragment and both states null, detached false, and all ids and animations 0.
     */
    public BackStackEntry() {}
}
