/*
 * Wraps an HTTP/2 connection, a stream id and an ErrorCode as a no-argument function. When
 * invoked, it calls one of two static Http2Connection helpers, chosen by an int kind, and returns
 * that helper's result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ConnectionAction implements Function0 {
    public final int errorCode;
    public final Http2Connection connection;
    public final int id;
    public final ErrorCode key;

    public Http2ConnectionAction(Http2Connection connection, int streamId, ErrorCode errorCode, int kind) {
        // The field named errorCode holds the kind selector; the ErrorCode itself is kept in key.
        this.errorCode = kind;
        this.connection = connection;
        this.id = streamId;
        this.key = errorCode;
    }

    @Override
    public final Object invoke() {
        int errorCode = this.errorCode;
        ErrorCode key = this.key;
        int id = this.id;
        Http2Connection connection = this.connection;
        // Kind 0 calls D; any other kind calls g.
        switch (errorCode) {
            case 0:
                return Http2Connection.D(connection, id, key);
            default:
                return Http2Connection.g(connection, id, key);
        }
    }
}
