/*
 * Turns a checklist query result into a ShoppingChecklist. Each product placement is paired with
 * every category key it carries, the pairs are grouped by key, and each group becomes one section
 * numbered by the key's last underscore-separated part. Within a section, products repeated by id
 * are dropped, and sponsored products stay out of the rows while the first of them supplies the
 * section's sponsor title, description and image. The built checklist is validated before it is
 * returned as a success, and a throw there is logged and returned as an error.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.simpleframework.xml.core.Persister
import rx.exceptions.Exceptions

/**
 * The shopping checklist's loader (log tag "ShoppingChecklistRepository"), a role of the R8-merged
 * FeedCache (its kind 27): loads a checklist by key through the GraphQL client and groups its
 * products into sections. No caller builds it, and it needs GraphQL names that the tree does not
 * hold (QueryClient, ChecklistQuery, ChecklistResponse ...): it stands outside the build. Moved
 * unchanged; primary is the client, secondary the checklist cache.
 */
class ShoppingChecklistRepository {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(client: QueryClient, dependencies: Dependencies) {
        kind = 27
        primary = client
        // The cache holder's value is read once, here, so it must be ready when the repository is
        // built; the cast throws if it holds another type.
        secondary = dependencies.checklistCache.value as ChecklistCache
    }
    suspend fun loadChecklist(checklistKey: String): Any? {
        val client = primary as QueryClient
        val result = GraphQlCalls.execute(client, ChecklistQuery(checklistKey), ChecklistMapper(client, null, 13)) as ApiResult<*>
        if (result is ApiSuccess) {
            val response = result.value as ChecklistResponse
            val checklistId = response.id
            val pairs = ArrayList<Pair<String, ChecklistItem>>()
            // A placement with null or empty category keys adds no pairs and so shows in no
            // section; one with keys "a_1" and "b_2" adds two pairs, one per key.
            for (placement in response.products as Iterable<ProductPlacement>) {
                val keys = placement.categoryKeys
                val placementPairs: List<Pair<String, ChecklistItem>> =
                    if (keys != null && keys.isNotEmpty()) {
                        keys.map { Pair(it, placement.item) }
                    } else {
                        emptyList()
                    }
                pairs.addAll(placementPairs)
            }
            // groupBy keeps the order in which keys first appear, so sections follow the product
            // order.
            val grouped = pairs.groupBy { it.first }
            val sectionList = ArrayList<ChecklistSection>(grouped.size)
            var sections: List<ChecklistSection> = sectionList
            for ((key, value) in grouped) {
                // the section number is the part after the last underscore
                val number = key.split("_").last().toIntOrNull()
                // A key whose last part is not an integer, such as "cribs", empties the whole
                // checklist's sections, including those already added, and ends the loop.
                if (number == null) {
                    sections = emptyList()
                    break
                }
                // For "baby_gear_3" the title is "baby gear" and the number 3.
                val title = key.substringBeforeLast("_").replace("_", " ")
                // Keeps the first pair per product id, so a product listed twice under one key
                // shows once.
                val unique = value.distinctBy { it.second.id }
                val nonSponsored = unique.filter { it.second.meta?.type != PostLabel.Sponsored.type }
                val rows = nonSponsored.map { pair ->
                    val item = pair.second
                    val group = item.group
                    // With no group, both the row id and the group id are -1.
                    val rowId = if (group != null) group.id else -1
                    val meta = item.meta
                    val label = if (meta != null) meta.label else ""
                    val groupId = if (group != null) group.id else -1
                    val type = if (meta != null) meta.type else ""
                    // Entry types not in PostLabel map to None, and sponsored entries are dropped.
                    val entries = group?.entries
                        ?.filter { it.type != PostLabel.Sponsored.type }
                        ?.map { entry ->
                            val entryType = PostLabel.entries.firstOrNull { it.type == entry.type } ?: PostLabel.None
                            ChecklistItem(entry.id, entryType, entry.title, itemImageUrl = entry.imageUrl, itemUrl = entry.url, isItemSelected = false, itemDescription = "")
                        }
                    // Entries stay null when the item has no group.
                    ChecklistRow(rowId, label, EntryGroup(groupId, type, PostLabel.None, entries))
                }
                // With no sponsored product in the section, the sponsor title, description and
                // image are all empty strings.
                val sponsored = unique.firstOrNull { it.second.meta?.type == PostLabel.Sponsored.type }
                val sponsorMeta = sponsored?.second?.meta
                val progress = Progress(0.0f, CheckState.None)
                val sponsorTitle = if (sponsorMeta != null) sponsorMeta.title else ""
                val sponsorDescription = if (sponsorMeta != null) sponsorMeta.description else ""
                val sponsorImage = if (sponsorMeta != null) sponsorMeta.imageUrl else ""
                sectionList.add(
                    ChecklistSection(number, key, title, sponsorTitle, sponsorDescription, sponsorImage, progress, rows)
                )
            }
            val checklist = ShoppingChecklist(checklistId, 0, sections)
            try {
                // Also runs when a bad key has left the section list empty.
                ChecklistValidator.validate(checklist)
                return ApiSuccess(checklist)
            } catch (e: Throwable) {
                Logger2.error("ShoppingChecklistRepository", e, MessageSupplier(17))
                return Results.errorOf(e)
            }
        }
        // A failed query is passed on as a failure, without logging.
        if (result is ApiFailure) {
            return Results.failureOf(result)
        }
        Errors.noWhenBranchMatched()
        return null
    }
}
