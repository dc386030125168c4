/*
 * Holds HTTP settings and turns them into a data source: getConfig builds a new HttpUrlDataSource
 * on each call from the current user agent, timeouts, redirect flag and request properties.
 */
package unnamed;

public final class HttpDataSourceFactory implements ConfigSource2 {
    public DataTransferListener transferListener;
    public String userAgent;
    public int connectTimeoutMillis = 8000;
    public int readTimeoutMillis = 8000;
    public boolean allowCrossProtocolRedirects;
    public final TaggedHolder2 requestProperties;

    public HttpDataSourceFactory() {
        this.requestProperties = new TaggedHolder2(10);
    }

    @Override
    public final ResponseDataSource getConfig() {
        HttpUrlDataSource httpDataSource = new HttpUrlDataSource(this.userAgent, this.connectTimeoutMillis, this.readTimeoutMillis, this.allowCrossProtocolRedirects, this.requestProperties);
        // A null listener is skipped, so sources are built without one until transferListener is
        // set.
        DataTransferListener listener = this.transferListener;
        if (listener != null) {
            httpDataSource.addTransferListener(listener);
        }

        return httpDataSource;
    }
}
