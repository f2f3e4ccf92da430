package unnamed;

/**
 * The look of an in-app message; DEFAULT is the neutral one.
 */
public enum ToastType {
    DEFAULT
}
