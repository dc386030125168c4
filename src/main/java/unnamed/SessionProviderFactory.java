/*
 * Provider that, on each get() call, pulls an Analytics2 and a GraphqlApi.Moltres from its two
 * providers. It null-checks both and builds a new PollMapper from them. The module argument is
 * accepted but not stored.
 */
package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

public final class SessionProviderFactory implements Provider3 {
    public final Provider3 tfProvider;
    public final Provider3 moltresProvider;

    public SessionProviderFactory(
            Module module,
            Provider3 tfProvider,
            Provider3 moltresProvider) {
        this.tfProvider = tfProvider;
        this.moltresProvider = moltresProvider;
    }

    @Override
    public final Object get() {
        Analytics2 tf = (Analytics2) this.tfProvider.get();
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) this.moltresProvider.get();
        // If either provider yields null, getClass throws NullPointerException before any
        // PollMapper is built.
        tf.getClass();
        moltres.getClass();

        return new PollMapper(tf, moltres);
    }
}
