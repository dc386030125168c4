/*
 * Holds a single BrushState built from the two dependency providers and the scope provider,
 * passing the fixed argument 6.
 */
package unnamed;

public final class ComponentHolder {
    public final BrushState pipeline;

    public ComponentHolder(DependencyProvider hostnameVerifier, DependencyProvider hostnameVerifier2, ScopeProvider podcastSeriesInfoResponse) {
        this.pipeline = new BrushState(hostnameVerifier, 6, hostnameVerifier2, podcastSeriesInfoResponse);
    }
}
