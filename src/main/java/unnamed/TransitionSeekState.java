package unnamed;

/**
 * State of a transition that is being seeked (driven by a progress value instead of time): the
 * transition, its current play time in milliseconds (-1 before the first seek) and the action to
 * run when the seek reaches the end.
 */
public class TransitionSeekState {

    public SceneTransition transition;
    public long playTime = -1L;
    public PendingAction endCallback;

    public TransitionSeekState(SceneTransition transition) {
        this.transition = transition;
    }
}
