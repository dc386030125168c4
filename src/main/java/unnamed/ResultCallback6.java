/*
 * Outcome callback for a data fetch: success receives the data and a second key, and failure
 * receives the exception.
 */
package unnamed;

public interface ResultCallback6 {
   void onSuccess(final DigestKey key, final Object data, final DataFetcher2 fetcher, final DataSource dataSource, final DigestKey secondKey);

   void onFailure(final DigestKey key, final Exception error, final DataFetcher2 fetcher, final DataSource dataSource);
}
