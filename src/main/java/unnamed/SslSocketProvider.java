/*
 * Socket provider whose isSupported returns false after running a platform check, while
 * createProvider still builds a new ProviderSocketAdapter for the socket it is given.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SslSocketProvider implements SocketProvider {
    public SslSocketProvider() {}

    @Override
    public final boolean isSupported(SSLSocket socket) {
        SslSocketProvider factory = ProviderSocketAdapter.factory;
        ActivityChecks.isPlatformSupported();
        return false;
    }

    @Override
    public final SslSocketAdapter createProvider(SSLSocket socket) {
        return new ProviderSocketAdapter();
    }
}
