/*
 * Wraps the platform's default TLS socket factory and forces a chosen set of protocol versions on
 * every SSL socket it creates. Each createSocket overload delegates, then passes the result
 * through applyProtocols before returning it. Cipher suite queries go straight to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsProtocolSocketFactory extends SSLSocketFactory {
    public final String[] protocols;
    public final SSLSocketFactory delegate;

    /**
     * The array is kept as given and applied to each later socket, so its protocol names must be
     * ones the platform supports.
     */
    public TlsProtocolSocketFactory(String[] strArr) throws KeyManagementException, NoSuchAlgorithmException {
        this.protocols = strArr;
        SSLContext instance = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // default for each.
        instance.init(null, null, null);
        SSLSocketFactory socketFactory = instance.getSocketFactory();
        this.delegate = socketFactory;
    }

    public final void applyProtocols(Socket socket) {
        // Plain sockets are returned untouched. On SSL sockets, setEnabledProtocols replaces the
        // enabled list and throws IllegalArgumentException for an unsupported name, so that error
        // surfaces from the createSocket call.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(this.protocols);
        }
    }

    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        Socket createSocket = this.delegate.createSocket(socket, str, i, z);
        applyProtocols(createSocket);
        return createSocket;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        String[] defaultCipherSuites = this.delegate.getDefaultCipherSuites();
        return defaultCipherSuites;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        String[] supportedCipherSuites = this.delegate.getSupportedCipherSuites();
        return supportedCipherSuites;
    }

    /**
     * The unconnected socket gets its protocols set now, before any connect or handshake.
     */
    @Override
    public final Socket createSocket() throws IOException {
        Socket createSocket = this.delegate.createSocket();
        applyProtocols(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        Socket createSocket = this.delegate.createSocket(str, i);
        applyProtocols(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        Socket createSocket = this.delegate.createSocket(str, i, inetAddress, i2);
        applyProtocols(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i);
        applyProtocols(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
        applyProtocols(createSocket);
        return createSocket;
    }
}
