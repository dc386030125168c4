package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Every get builds a new NativeArticleParser from the current values of the providers.
 */
public final class SharedProviderFactory implements Provider3 {
    public final ResourceHelper appProvider;
    public final Provider3 clientProvider;
    public final MediaHelper lockProvider;
    public final Provider3 repositoryProvider;
    public final Provider3 sessionProvider;

    /**
     * module is not stored.
     */
    public SharedProviderFactory(final Module module, final ResourceHelper appProvider, final Provider3 sessionProvider, final MediaHelper lockProvider, final Provider3 repositoryProvider, final Provider3 clientProvider) {
        this.appProvider = appProvider;
        this.sessionProvider = sessionProvider;
        this.lockProvider = lockProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        // The application comes from the holder behind appProvider, not from a get call.
        final PregBabyApplication application = (PregBabyApplication)((SingleInstanceProvider)this.appProvider.target).value;
        final ContextHolder session = (ContextHolder)this.sessionProvider.get();
        // The graph's media helper (kind 7) hands out the gateway data holder the article parser reads
        // (LockStore named DataHolder).
        final DataHolder lock = (DataHolder)this.lockProvider.get();
        final AnalyticsTracker repository = (AnalyticsTracker)this.repositoryProvider.get();
        final GraphqlApi.Moltres moltres = (GraphqlApi.Moltres)this.clientProvider.get();
        // These checks throw NullPointerException at once if a provider returned null.
        session.getClass();
        repository.getClass();
        moltres.getClass();
        final AppContextHelper contextHelper = new AppContextHelper((Context)application);
        final NodeParser nodeParser = new NodeParser(session, lock);
        final ControllerCallback callback = new ControllerCallback(nodeParser, 22);
        return new NativeArticleParser(application, repository, contextHelper, callback, session, lock, moltres);
    }
}
