package unnamed;

/**
 * Kind 0 ({@link #DEFAULT}) supports classes that carry a static getDefaultInstance(), as
 * generated messages do; kind 1 is the empty factory that supports nothing.
 */
public final class SimpleMessageInfoFactory implements MessageInfoFactory {

    public static final SimpleMessageInfoFactory DEFAULT = new SimpleMessageInfoFactory(0);

    public final int kind;

    public SimpleMessageInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageClass) {
        if (kind != 0 || messageClass == null) {
            return false;
        }
        try {
            messageClass.getMethod("getDefaultInstance");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
