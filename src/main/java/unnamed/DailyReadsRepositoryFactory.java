package unnamed;

/**
 * Provides the daily reads repository (AppComponent's providerAq): the daily reads feed service
 * (providerAm's GraphQL source), the store of calendar cards (CardsBagFactory) and the DAO hub
 * (providerQ) whose daily reads tables keep the fetched feeds. In the graph this role had the R8
 * name BundleUtils (kind 14).
 */
public final class DailyReadsRepositoryFactory implements Provider3 {
    public final Provider3 apiProvider;
    public final Provider3 cardsBagProvider;
    public final Provider3 daoProvider;

    public DailyReadsRepositoryFactory(Provider3 apiProvider, Provider3 cardsBagProvider, Provider3 daoProvider) {
        this.apiProvider = apiProvider;
        this.cardsBagProvider = cardsBagProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public final Object get() {
        DailyReadsApi api = (DailyReadsApi) this.apiProvider.get();
        CardsBag readsStore = (CardsBag) this.cardsBagProvider.get();
        DaoProvider dao = (DaoProvider) this.daoProvider.get();
        return new DailyReadsRepository(api, readsStore, dao);
    }
}
