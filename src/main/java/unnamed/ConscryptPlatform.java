/*
 * Adapts TLS sockets to the Conscrypt provider: it reports whether Conscrypt is usable, reads the
 * negotiated application protocol, and sets application protocols and session tickets on sockets
 * that Conscrypt owns. Availability is probed once when the class loads.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements TlsSocketAdapter {

    public static final ConscryptPlatformCompanion Companion = new ConscryptPlatformCompanion();
    public static final boolean available;

    static {
        boolean supported;
        try {
            // Loads the nested Version class without initializing it, so a missing library shows
            // up as one of the caught errors before any Conscrypt call; the version check runs
            // only after isAvailable returns true.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptVersion.class.getClassLoader());
            supported = Conscrypt.isAvailable();
            if (supported) {
                supported = ConscryptVersion.isSupportedVersion();
            }
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            supported = false;
        }
        available = supported;
    }

    @Override
    public final String selectedProtocol(SSLSocket sslSocket) {
        return isConscrypt(sslSocket) ? Conscrypt.getApplicationProtocol(sslSocket) : null;
    }

    @Override
    public final boolean isConscrypt(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String str, List list) {
        // The str argument is never read; protocols are applied only to Conscrypt sockets, and for
        // any other socket the call does nothing.
        Preconditions2.checkNotNull(list, "protocols");
        if (isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            TlsPlatform platform = TlsPlatform.INSTANCE;
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) MultiCallbackAdapter.protocolsToStrings(list).toArray(new String[0]));
        }
    }

    @Override
    public final boolean isSupported() {
        return available;
    }
}
