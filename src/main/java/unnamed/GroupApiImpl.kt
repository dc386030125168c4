package unnamed

/**
 * The community groups API as the app reaches it (AppComponent's GraphqlMapper, over the Moltres
 * GraphQL API, serves it; the group screens' view models hold it as their service).
 */
interface GroupApiImpl
