package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The user's baby name reaction totals (BabyNamesTabsViewModel.refresh): the reactions of each
 * kind, favorites, likes and dislikes, under the aliases that [BabynameReactionsSerializer] reads
 * into [BabynameReactions]; babynameReactionsTotal maps them to the tabs' counts.
 */
class BabynameReactionsTotalQuery : GraphQlOperation {

    override fun adapter(): Adapter<*> = ObjectAdapter(BabynameReactionsSerializer.INSTANCE, false)

    override fun document(): String =
        "query BabynameReactionsTotal { " +
            "babynameReactionsFavorite: babynameReactions(input: { filters: { userReactionStatus: FAVORITED } }) { totalCount } " +
            "babynameReactionsLike: babynameReactions(input: { filters: { userReactionStatus: LIKED } }) { totalCount } " +
            "babynameReactionsDislike: babynameReactions(input: { filters: { userReactionStatus: DISLIKED } }) { totalCount } }"

    /** Must match the operation name declared in the document. */
    override fun name(): String = "BabynameReactionsTotal"

    /** The query takes no variables. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
}
