/*
 * Base for connection callbacks: subclasses must handle each pipe message, while the default
 * connection hook only rejects a null connection or null settings.
 */
package unnamed;

public abstract class ConnectionListener {

    public static final EmptyConnectionListener EMPTY_LISTENER = new EmptyConnectionListener();

    public abstract void onMessage(Pipe pipe);

    public void onConnected(Connection connection, SlotSet settings) {
        Preconditions2.checkNotNull(connection, "connection");
        Preconditions2.checkNotNull(settings, "settings");
    }
}
