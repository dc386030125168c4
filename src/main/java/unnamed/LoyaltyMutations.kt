package unnamed

/**
 * Runs [mutation] on the loyalty program's GraphQL data source ([repository]) and maps its data with
 * [block]; no data, a null mapping or a failed call is the API's error result (LoyaltyRepository.runWithApi).
 */
suspend fun <D, T> executeMutation(repository: LoyaltyRepository, mutation: GraphQlOperation, block: (D) -> T?): ApiResult<T> =
    repository.runWithApi<D, T>(mutation) { data -> data?.let(block) }
