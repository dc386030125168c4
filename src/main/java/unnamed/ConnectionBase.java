/*
 * Base for a socket-style connection. The constructor copies transport settings from a
 * configuration, and subclasses implement connecting, disconnecting and sending message packets.
 * The listener, connected flag and current URL are mutable and start empty.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.WebSocket;

public abstract class ConnectionBase extends SocketEmitter {
    public final String origin;
    public final String pathPrefix;
    public final WebSocket.Factory webSocketFactory;
    public final Call.Factory callFactory;
    public final String identity;
    public final boolean logEnabled;
    /**
     * Holds the same map object as the configuration, so a change made through either one is seen
     * by both.
     */
    public final HashMap headers;
    public final boolean secure;
    public final int retries;
    public ConnectionListener listener;
    public boolean connected;
    public String currentUrl;

    public abstract void connect();

    public abstract void disconnect();

    public abstract void sendMessages(MessagePacket[] messages);

    /**
     * Only configuration values are copied here. The listener, connected and currentUrl fields
     * keep their defaults: null, false and null.
     */
    public ConnectionBase(ConnectionConfiguration configuration) {
        this.origin = configuration.origin;
        this.pathPrefix = configuration.pathPrefix;
        this.retries = configuration.retries;
        this.secure = configuration.secure;
        this.headers = configuration.headers;
        this.identity = configuration.identity;
        this.logEnabled = configuration.logEnabled;
        this.webSocketFactory = configuration.webSocketFactory;
        this.callFactory = configuration.callFactory;
    }
}
