package unnamed;

import android.content.Context;

/**
 * Provides the stage details' repository (AppComponent's providerBe, which the your-baby, your-body
 * and baby-size tabs read through getStageDetailsRepositoryProvider): the application, the stage
 * pages' GraphQL source over the endpoints and the Moltres client (GraphqlSessionProvider), the
 * affiliate (ZD) core repository (RepositoryFactory kind 11), the raw resources
 * (ServiceFactory kind 1's ProviderHolder), and the HTML parser's settings (ContextHolder) and link
 * context (the graph's mediaHelper), in StageDetailsRepository's constructor order. In the graph
 * this role had the R8 name DependencyHolder (the seven-argument one).
 */
public final class StageDetailsRepositoryFactory implements Provider3 {
    public final ResourceHelper scope;
    public final Provider3 pageSourceProvider;
    public final Provider3 coreRepositoryProvider;
    public final Provider3 rawResourcesProvider;
    public final Provider3 parserSettingsProvider;
    public final Provider3 parserContextProvider;

    public StageDetailsRepositoryFactory(ResourceHelper scope, Provider3 pageSourceProvider, Provider3 coreRepositoryProvider,
            Provider3 rawResourcesProvider, Provider3 parserSettingsProvider, Provider3 parserContextProvider) {
        this.scope = scope;
        this.pageSourceProvider = pageSourceProvider;
        this.coreRepositoryProvider = coreRepositoryProvider;
        this.rawResourcesProvider = rawResourcesProvider;
        this.parserSettingsProvider = parserSettingsProvider;
        this.parserContextProvider = parserContextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) ((SingleInstanceProvider) this.scope.target).value;
        return new StageDetailsRepository(
                context,
                (StageDetailsConfig) this.pageSourceProvider.get(),
                (CoreRepository) this.coreRepositoryProvider.get(),
                (ProviderHolder) this.rawResourcesProvider.get(),
                (ContextHolder) this.parserSettingsProvider.get(),
                (DataHolder) this.parserContextProvider.get());
    }
}
