package unnamed

/**
 * The baby names' data source, as the role most of this name's callers share (BabyNamesViewModel's
 * dataSource, AppViewModelFactory2's babyNamesRepo, the baby names swipe view model's dependency):
 * [api] is the baby names GraphQL client their queries run through (StoreHelper.runWithApi).
 * R8 gave this name to other classes too (a JSON-backed group-join source, a request delivery, a
 * popup holder, stream and callback adapters ...); those are not this one.
 */
class StreamFetcher(@JvmField val api: GraphqlResponseMapper)
