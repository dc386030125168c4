/*
 * Wraps an HttpURLConnection's response as an input stream. If getInputStream throws, as it does
 * for HTTP error statuses, it uses the connection's error stream instead. Closing the wrapper also
 * disconnects the connection.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseStream extends FilterInputStream {

    public HttpResponseStream(HttpURLConnection httpURLConnection) throws IOException {
        super(getErrorStream(httpURLConnection));
        this.connection = httpURLConnection;
    }

    public final HttpURLConnection connection;

    // Uses the error stream when the response body cannot be opened
    private static InputStream getErrorStream(HttpURLConnection httpURLConnection) throws IOException {
        try {
            return httpURLConnection.getInputStream();
        } catch (IOException unused) {
            return httpURLConnection.getErrorStream();
        }
    }

    @Override
    public final void close() throws IOException {
        // The stream is closed first, and disconnect runs only if that close does not throw.
        super.close();
        this.connection.disconnect();
    }
}
