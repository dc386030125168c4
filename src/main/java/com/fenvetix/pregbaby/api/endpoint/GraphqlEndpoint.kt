/*
 * Chooses the GraphQL endpoint URL from string resources, based on the base-URL choice stored in
 * the injected Datastore.
 */
package com.fenvetix.pregbaby.api.endpoint

import android.content.Context

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.persistence.Datastore

import javax.inject.Inject

class GraphqlEndpoint(private val context: Context) {

    @Inject
    lateinit var mDataStore: Datastore

    init {
        // Injection runs here, so mDataStore is set before getUrl reads it.
        PregBabyApplication.getDaggerComponent().inject(this)
    }

    fun getUrl(): String {
        // 0 = production, 1 = staging, 2 = QA (selected QA url), anything else falls back to production
        return when (mDataStore.communityBaseUrlChoice) {
            0 -> context.getString(R.string.base_endpoint_graph_ql)
            1 -> context.getString(R.string.base_staging_endpoint_graph_ql)
            // qaCommunityUrlChoice must be a valid index into the QA URL array.
            2 -> context.resources.getStringArray(R.array.community_graph_ql_qa_urls)[mDataStore.qaCommunityUrlChoice]
            else -> context.getString(R.string.base_endpoint_graph_ql)
        }
    }
}
