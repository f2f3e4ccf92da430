/*
 * Tests an SSLSocket for support and builds an SslSocketAdapter for it; creation may throw
 * NoSuchMethodException.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketProvider
{
    boolean isSupported(SSLSocket expectedSessionId);

    SslSocketAdapter createProvider(SSLSocket camelInstance) throws NoSuchMethodException;
}
