package unnamed;

/**
 * The position and speed of a spring animation after one time step.
 */
public final class SpringState {
    public float value;
    public float velocity;
}
