package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Every get builds a new NativeArticleParser from the current values of the providers: the
 * application, the app's web endpoints (the parser's base URL), a GraphQL client over the Moltres
 * API, the parser's settings (ContextHolder) and its own register of in-app link destinations
 * (DataHolder), in NativeArticleParser's constructor order.
 */
public final class SharedProviderFactory implements Provider3 {
    public final ResourceHelper appProvider;
    public final Provider3 clientProvider;
    public final Provider3 dataHolderProvider;
    public final Provider3 endpointsProvider;
    public final Provider3 sessionProvider;

    /**
     * module is not stored.
     */
    public SharedProviderFactory(final Module module, final ResourceHelper appProvider, final Provider3 sessionProvider, final Provider3 dataHolderProvider, final Provider3 endpointsProvider, final Provider3 clientProvider) {
        this.appProvider = appProvider;
        this.sessionProvider = sessionProvider;
        this.dataHolderProvider = dataHolderProvider;
        this.endpointsProvider = endpointsProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        // The application comes from the holder behind appProvider, not from a get call.
        final PregBabyApplication application = (PregBabyApplication)((SingleInstanceProvider)this.appProvider.target).value;
        final ContextHolder session = (ContextHolder)this.sessionProvider.get();
        final DataHolder dataHolder = (DataHolder)this.dataHolderProvider.get();
        final Analytics2 endpoints = (Analytics2)this.endpointsProvider.get();
        final GraphqlApi.Moltres moltres = (GraphqlApi.Moltres)this.clientProvider.get();
        // These checks throw NullPointerException at once if a provider returned null.
        session.getClass();
        endpoints.getClass();
        moltres.getClass();
        // The parsers of this article run in the parser settings' environment.
        final ControllerCallback callback = new ControllerCallback(session, 22);
        final GraphqlClient graphqlClient = new GraphqlClient(moltres, "NativeArticle.Graphql");
        return new NativeArticleParser(application, endpoints, graphqlClient, callback, session, dataHolder, moltres);
    }
}
