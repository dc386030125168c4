/*
 * Runs the consent configuration query and turns the outcome into a DeferredResource of
 * ConsentFeed. The raw Retrofit response goes to GraphqlService's GraphqlOkHttpResponseProcessor,
 * built for this query, together with the caller's mapping from query data to ConsentFeed, so
 * parsing happens outside this class.
 */
package com.fenvetix.pregbaby.api.service

import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.toDeferredResource
import com.fenvetix.pregbaby.api.retrofit.ConsentsGraphqlApi
import com.fenvetix.pregbaby.graphql.consent.ConsentConfigQuery
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed
import kotlin.coroutines.cancellation.CancellationException

class ConsentsGraphqlService(private val api: ConsentsGraphqlApi) {

    suspend fun getConsentConfig(
        consentConfigQuery: ConsentConfigQuery,
        processResponse: (ConsentConfigQuery.Data) -> ConsentFeed
    ): DeferredResource<ConsentFeed> {
        // A Throwable from the request, the processor or processResponse becomes a
        // DeferredResource instead of reaching the caller; cancellation is rethrown.
        return try {
            api.consentConfig(consentConfigQuery)
                .let { response ->
                    GraphqlService.GraphqlOkHttpResponseProcessor(consentConfigQuery).process(
                        response,
                        processResponse
                    )
                }
        } catch (t: Throwable) {
            // A cancelled coroutine must stop rather than be reported as a failed resource, so
            // structured cancellation keeps propagating to the caller's scope.
            if (t is CancellationException) throw t
            t.toDeferredResource()
        }
    }

}
