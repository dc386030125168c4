package unnamed

import com.fenvetix.service.graphql.GraphqlApi
import javax.inject.Inject

/**
 * The lead gen offers' GraphQL source of the offers screen (OffersViewModel), on the federation
 * API: submits the member's offers with the LeadGenOffer mutation.
 */
class OffersRepository @Inject constructor(api: GraphqlApi.Federation) : StoreHelper(api, "LeadGenOffers.Graphql") {

    /**
     * Runs [mutation]; the result's data is whether the server accepted the submission (null when
     * the response has no result). An API that runs no call gives an invalid-request error.
     */
    suspend fun submitOffer(mutation: LeadGenOfferMutation): ApiResult<*> =
        StoreHelper.runWithApi(this, mutation) { data -> (data as LeadGenOfferMutation.Data).leadGenOffer?.success }
            ?: ApiError(type = ApiErrorType.InvalidRequest)
}
