/*
 * Turns each feed metadata value into a WeBelieve home item holding the statement it names. The
 * statements come from a bundled JSON raw resource, which is parsed on the first lookup and kept
 * for later ones.
 */
package com.fenvetix.pregbaby.ui.nav.home.vm.extension

import Ac.HomeScreenExtension
import F4.AppRawResources
import O6.HomeFeedItem
import O6.StatementItem
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import com.fenvetix.utils.android.json.JsonUtils

class WeBelieveExtension(private val context: Context, feedMetadataFlow: Flow<HomeFeedItem.FeedMetadata>) : HomeScreenExtension {

    /**
     * mapLatest cancels an unfinished lookup when newer metadata arrives. Results with no
     * statement found are dropped, and equal consecutive items are emitted only once.
     */
    override val statementFlow = feedMetadataFlow
        .mapLatest { metadata ->
            findStatement(metadata.entry.statement.id)?.let { HomeFeedItem.WeBelieve(it) }
        }
        .filterNotNull()
        .distinctUntilChanged()

    private val statements by lazy {
        // A null parse result becomes an empty list, after which every lookup returns null.
        context.resources.openRawResource(AppRawResources.we_believe_statements)
            .bufferedReader(Charsets.UTF_8)
            .use { JsonUtils.parse<List<StatementItem>>(it) }
            .orEmpty()
    }

    // Falls back to the "Default" statement when no id is given or none matches.
    private fun findStatement(id: Long?): StatementItem? {
        return when (id) {
            null -> statements.find {
                it.type == "Default"
            }
            else -> {
                // Statement ids are stored as strings, so 42 is matched against "42".
                val statementId = id.toString()
                statements.find {
                    it.id == statementId
                } ?: statements.find {
                    it.type == "Default"
                }
            }
        }
    }
}
