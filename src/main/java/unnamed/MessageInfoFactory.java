package unnamed;

/**
 * Tells whether it can describe the fields of a message class.
 */
public interface MessageInfoFactory {
    boolean isSupported(Class<?> messageClass);
}
