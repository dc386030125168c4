/*
 * Supplies the sign-up consent feed as a flow of loading and result states. Callers collect
 * consentsFlow and call loadConsents, which reads the device locale and pushes a request into a
 * state flow. Each distinct request returns a cached feed, fetches the consent config over GraphQL
 * and maps it to a ConsentFeed, or yields an empty feed when the locale is not supported. Private
 * mappers turn the query data into sorted consents, a submit-button entry and their links.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository

import android.content.Context
import androidx.collection.LruCache
import com.apollographql.apollo.api.Input
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.service.ConsentsGraphqlService
import com.fenvetix.pregbaby.graphql.consent.ConsentConfigQuery
import com.fenvetix.pregbaby.graphql.fragment.ConsentComponentData
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed
import com.fenvetix.pregbaby.util.LocaleUtil
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ConsentRepository(private val context: Context, private val graphql: ConsentsGraphqlService) {

    /**
     * Serves as the key for both the state flow and the cache; the id changes only on reload.
     */
    private data class ConsentRequest(
        val id: UUID,
        val supported: Boolean,
        val locale: String,
        val country: String?,
    )

    /**
     * Starts unsupported, so collectors see an empty feed until loadConsents runs.
     */
    private val requestFlow = MutableStateFlow(ConsentRequest(UUID.randomUUID(), false, "", null))
    /**
     * Holds one entry, the last successfully fetched feed, keyed by the full request.
     */
    private val feedCache = LruCache<ConsentRequest, ConsentFeed>(1)

    // Cached feed first; otherwise fetch only for supported locales, else an empty success.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val feedFlow: Flow<DeferredResource<ConsentFeed>> = requestFlow.flatMapLatest { request ->
        val feed = feedCache[request]

        when {
            feed != null -> flowOf<DeferredResource<ConsentFeed>>(DeferredResource.Success(feed))

            // flatMapLatest cancels this fetch if a newer request arrives before it completes.
            request.supported -> flow<DeferredResource<ConsentFeed>> {
                emit(DeferredResource.Loading())
                val resource = graphql.getConsentConfig(
                    ConsentConfigQuery(request.locale, Input.optional(request.country))
                ) { it.toFeed() }
                // Only a resource carrying a feed is cached, so a failed fetch runs again on the
                // next distinct request.
                resource.resource?.let {
                    feedCache.put(request, it)
                }
                emit(resource)
            }

            else -> flowOf<DeferredResource<ConsentFeed>>(DeferredResource.Success(ConsentFeed(emptyList(), null)))
        }
    }

    val consentsFlow: Flow<DeferredResource<ConsentFeed>> = feedFlow

    suspend fun loadConsents(reload: Boolean) {
        // A state flow skips values equal to its current one, so without reload an unchanged
        // locale triggers nothing; a fresh id forces a cache miss and refetch.
        val id = if (reload) UUID.randomUUID() else requestFlow.value.id
        val supported = LocaleUtil.isLocaleCountryUK(context)
        val locale = LocaleUtil.getLocale(context).toString()
        val country = LocaleUtil.getLocaleCountry(context)
        requestFlow.emit(ConsentRequest(id, supported, locale, country))
    }
}

/**
 * buildFeed passes the list index as fallback, so a checkbox at index 2 without sortOrder sorts as
 * 2.
 */
private fun ConsentComponentData?.toConsent(sortOrderFallback: Int) = this?.run {
    ConsentFeed.Consent(
        name = name,
        text = text,
        sortOrder = sortOrder ?: sortOrderFallback,
        links = links?.mapNotNull { it.toLink() } ?: emptyList(),
        isRequired = required ?: false,
        consentTypes = consentTypes ?: emptyList(),
        consentTypesIfNotChecked = consentTypesIfNotChecked?.filterNotNull() ?: emptyList(),
        errorMessage = errorMessage,
    )
}

/**
 * The return null inside run exits toLink, so a link missing any field is dropped by mapNotNull.
 */
private fun ConsentComponentData.Link?.toLink(): ConsentFeed.Consent.Link? = this?.run {
    ConsentFeed.Consent.Link(
        destination = destination ?: return null,
        start = start ?: return null,
        end = end ?: return null
    )
}

private fun ConsentConfigQuery.Data.toFeed(): ConsentFeed {
    val checkBoxes = consentConfig?.checkboxes?.mapNotNull { it?.fragments?.consentComponentData } ?: emptyList()
    val submitBtn = consentConfig?.submitButton?.fragments?.consentComponentData
    // Neither checkboxes nor a submit button counts as an error, not an empty feed.
    if (checkBoxes.isEmpty() && submitBtn == null) {
        throw IllegalStateException("Consent data is missing")
    }
    return buildFeed(checkBoxes, submitBtn)
}

private fun buildFeed(
    consentCheckBoxList: List<ConsentComponentData>,
    consentSubmitBtnText: ConsentComponentData?,
): ConsentFeed {
    val consents = consentCheckBoxList.mapIndexedNotNull { index, item ->
        item.toConsent(index)
    }.sortedBy { it.sortOrder }
    val submitText = consentSubmitBtnText.toConsent(0)

    return ConsentFeed(consents, submitText)
}
