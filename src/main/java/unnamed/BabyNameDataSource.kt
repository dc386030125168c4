package unnamed

/**
 * The baby names' GraphQL source (GraphqlResponseMapper, which MoltresProvider builds over the
 * Moltres API): the baby names screens run their queries through it (StoreHelper.runWithApi).
 */
interface BabyNameDataSource
