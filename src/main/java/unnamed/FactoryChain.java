package unnamed;

/**
 * Asks each factory in turn; a class is supported when any of them supports it.
 */
public final class FactoryChain implements MessageInfoFactory {

    public MessageInfoFactory[] factories = new MessageInfoFactory[0];

    @Override
    public boolean isSupported(Class<?> messageClass) {
        for (MessageInfoFactory factory : factories) {
            if (factory.isSupported(messageClass)) {
                return true;
            }
        }
        return false;
    }
}
