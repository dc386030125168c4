package unnamed

import kotlin.coroutines.Continuation

/**
 * Maps a GraphQL response of the baby names API ([mapper]'s) to what its caller keeps; [kind] picks
 * the response. Kind 2, the recommendations (BabyNameRecommendationsQuery, BabyNamesViewModel): the
 * recommended names, in the server's order, without the entries that did not map (null when the
 * response holds no recommendations, which the call reports as an error).
 */
class ResponseMapperLambda(
    private val mapper: GraphqlResponseMapper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any) -> Any? {

    override suspend fun invoke(data: Any): Any? = when (kind) {
        2 -> (data as RecommendedBabynamesResponse).recommendedBabynames?.recommendedBabynames?.babyNames?.filterNotNull()
        else -> throw IllegalStateException("ResponseMapperLambda: no kind $kind")
    }
}
