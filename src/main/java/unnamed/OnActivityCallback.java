package unnamed;

/**
 * Marks the post-creation screen as a host that other parts of the app may hand work back to.
 * It asks for no methods: the screen's callbacks come through its other interfaces.
 */
public interface OnActivityCallback {
}
