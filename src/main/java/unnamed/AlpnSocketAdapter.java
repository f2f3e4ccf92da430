/*
 * Wraps the platform SSLSockets API behind PlatformSocketAdapter. isSupported gates the adapter on
 * the SDK level and isSupportedSocket asks SSLSockets about a given socket. configureProtocols
 * writes the ALPN protocol list before the handshake, and getSelectedProtocol reads the negotiated
 * one afterwards.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * Socket adapter that uses the platform SSLSockets API, available from API level 29.
 */
public final class AlpnSocketAdapter implements PlatformSocketAdapter {
    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // A null or empty protocol and a socket that throws UnsupportedOperationException all come
        // back as null, so callers test one value for "nothing selected".
        String applicationProtocol;
        try {
            String protocol = socket.getApplicationProtocol();
            if (protocol == null || protocol.equals("")) {
                applicationProtocol = null;
            } else {
                applicationProtocol = protocol;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    @Override
    public boolean isSupportedSocket(SSLSocket socket) {
        return SSLSockets.isSupportedSocket(socket);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) throws IOException {
        try {
            // Runs before the parameters are read, so whatever it sets on the socket is part of
            // the parameters fetched next.
            SslSocketHelper.configure(socket);
            SSLParameters sslParameters = socket.getSSLParameters();
            PlatformHolder platform = PlatformHolder.INSTANCE;
            // The protocol list is turned into strings by MultiCallbackAdapter.protocolsToStrings
            // and then into an array; the edited parameters only take effect once they are passed
            // back through setSSLParameters below.
            sslParameters.setApplicationProtocols((String[]) MultiCallbackAdapter.protocolsToStrings(protocols).toArray(new String[0]));
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            throw new IOException("Android internal error", e);
        }
    }

    @SuppressLint({"NewApi"})
    @Override
    public boolean isSupported() {
        PlatformHolder platform = PlatformHolder.INSTANCE;
        // API level 29 is the level at which android.net.ssl.SSLSockets is present.
        return Build.VERSION.SDK_INT >= 29;
    }
}
