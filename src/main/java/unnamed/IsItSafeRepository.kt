/*
 * Replaces the locally stored is-it-safe content with a response loaded through S3ConfigLoader and
 * publishes loading and success states to the injected state holder. refresh reads the response,
 * sets the loading state, then, inside one transaction, empties the five is_it_safe tables and
 * refills them through saveResponse. saveResponse walks each entry and each of its artifacts,
 * inserting one row per non-null item through five lazily compiled insert statements that are
 * reused across rows. After the transaction, refresh stores the sync timestamp, closes the
 * statements, swaps in fresh lazies and publishes success.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import com.fenvetix.pregbaby.api.model.IsItSafeResponse
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper

class IsItSafeRepository(
    context: Context,
    private val dispatchers: IsItSafeRepository2
) {

    @JvmField
    val database: SQLiteDatabase
    /**
     * Each statement is built on first use by InsertStatementProvider with its own index from 0 to
     * 4; these are var because refresh closes them and replaces them with new lazies.
     */
    private var insertIsItSafeStatement: Lazy<SQLiteStatement>
    private var insertArtifactStatement: Lazy<SQLiteStatement>
    private var insertBodyStatement: Lazy<SQLiteStatement>
    private var insertAdInfoStatement: Lazy<SQLiteStatement>
    private var insertRelatedArtifactStatement: Lazy<SQLiteStatement>
    private val prefs: AppPreferences
    private val awsUtil: S3ConfigLoader

    init {
        // A writable handle is needed because both delete and the insert statements write to it.
        database = DatabaseHelper.getInstance(context).writableDatabase
        insertIsItSafeStatement = lazy(InsertStatementProvider(this, 0))
        insertArtifactStatement = lazy(InsertStatementProvider(this, 1))
        insertBodyStatement = lazy(InsertStatementProvider(this, 2))
        insertAdInfoStatement = lazy(InsertStatementProvider(this, 3))
        insertRelatedArtifactStatement = lazy(InsertStatementProvider(this, 4))

        // Construction throws if App.appComponent is not yet set, so the repository must be
        // created after the app component exists.
        val appComponent = App.appComponent ?: throw UninitializedPropertyAccessException("appComponent")
        prefs = appComponent.providerC.get() as AppPreferences
        awsUtil = appComponent.providerZ.get() as S3ConfigLoader
    }

    /**
     * Opens no transaction of its own and relies on the one in refresh, so the tables can be
     * cleared and refilled as one unit. Null or empty lists and null items are skipped. For
     * example, one entry with two artifacts, each holding three body items, gives 1 + 2 + 6 = 9
     * rows.
     */
    fun saveResponse(response: IsItSafeResponse) {
        val isItSafes = response.isItSafes

        if (isItSafes != null && isItSafes.isNotEmpty()) {


                for (safe in isItSafes) {
                    if (safe == null) continue
                    val st = insertIsItSafeStatement.value
                    // The statement is reused for every row, so old bindings are cleared first;
                    // any column that is not rebound is then null rather than carried over.
                    st.clearBindings()
                    // On Android, bindString throws on a null value, so a null text field here
                    // ends the save and the whole refresh transaction is rolled back.
                    st.bindString(1, safe.id)
                    st.bindString(2, safe.category)
                    st.bindString(3, safe.rating)
                    st.bindString(4, safe.title)
                    st.bindString(5, safe.searchableText)
                    st.executeInsert()

                    val safeArtifactData = safe.artifactData
                    if (safeArtifactData != null && safeArtifactData.isNotEmpty()) {
                        for (data in safeArtifactData) {
                            if (data == null) continue
                            val st2 = insertArtifactStatement.value
                            st2.clearBindings()
                            // Child rows carry both the parent entry's id and the artifact's id,
                            // which lets them be matched back to their artifact.
                            st2.bindString(1, safe.id)
                            st2.bindLong(2, data.id)
                            st2.bindString(3, data.title)
                            st2.bindString(4, data.baseUrl)
                            st2.bindString(5, data.shareUrl)
                            st2.bindString(6, data.topic)
                            st2.bindString(7, data.subtopic)
                            st2.executeInsert()

                            val body = data.body
                            if (body != null && body.isNotEmpty()) {
                                for (body1 in body) {
                                    if (body1 == null) continue
                                    val st3 = insertBodyStatement.value
                                    st3.clearBindings()
                                    st3.bindString(1, safe.id)
                                    st3.bindLong(2, data.id)
                                    st3.bindString(3, body1.type)
                                    st3.bindString(4, body1.value)
                                    st3.executeInsert()
                                }
                            }

                            val adInfo = data.adInfo
                            if (adInfo != null && adInfo.isNotEmpty()) {
                                for (info in adInfo) {
                                    if (info == null) continue
                                    val st4 = insertAdInfoStatement.value
                                    st4.clearBindings()
                                    st4.bindString(1, safe.id)
                                    st4.bindLong(2, data.id)
                                    st4.bindString(3, info.keyword)
                                    // Stores the keyword's values as a single comma-joined string,
                                    // for example a and b become "a,b".
                                    st4.bindString(4, TextUtils.join(",", info.values))
                                    st4.executeInsert()
                                }
                            }

                            val relatedArtifacts = data.relatedArtifacts
                            if (relatedArtifacts != null && relatedArtifacts.isNotEmpty()) {
                                for (artifact in relatedArtifacts) {
                                    if (artifact == null) continue
                                    val st5 = insertRelatedArtifactStatement.value
                                    st5.clearBindings()
                                    st5.bindString(1, safe.id)
                                    st5.bindLong(2, data.id)
                                    st5.bindString(3, artifact.title)
                                    st5.bindString(4, artifact.url)
                                    st5.executeInsert()
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * If readJson throws, nothing is deleted and no state is published. The delay argument is what
     * is written as the new sync timestamp.
     */
    suspend fun refresh(delay: Long, bucketKey: String) {
        val response = awsUtil.readJson(IsItSafeResponse::class.java, bucketKey) as IsItSafeResponse
        val loading = ConsentDisabledState(null)
        Logger2.log(
            TAG,
            null,
            ConsentFeedLogger(loading, 3),
        )
        // Loading is published before the database work; if the transaction throws, success is
        // never set, so the state stays at loading.
        dispatchers.state.value = loading
        // Clearing and saving share one transaction, so if saving the new rows throws, the
        // old rows are kept.
        database.beginTransaction()
        try {
            database.delete("is_it_safe", null, null)
            database.delete("is_it_safe_artifact", null, null)
            database.delete("is_it_safe_body", null, null)
            database.delete("is_it_safe_ad_info", null, null)
            database.delete("is_it_safe_related_artifact", null, null)
            saveResponse(response)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // The sync timestamp moves only after the transaction finishes without throwing.
        StoredValue.update((prefs as AppPreferencesImpl).isItSafeSyncTimestamp, delay)
        // Reading value forces creation of any statement that was never used, just so it can be
        // closed.
        insertIsItSafeStatement.value.close()
        insertArtifactStatement.value.close()
        insertBodyStatement.value.close()
        insertAdInfoStatement.value.close()
        insertRelatedArtifactStatement.value.close()
        // Fresh lazies mean the next saveResponse compiles new statements instead of using the
        // closed ones.
        insertIsItSafeStatement = lazy(InsertStatementProvider(this, 0))
        insertArtifactStatement = lazy(InsertStatementProvider(this, 1))
        insertBodyStatement = lazy(InsertStatementProvider(this, 2))
        insertAdInfoStatement = lazy(InsertStatementProvider(this, 3))
        insertRelatedArtifactStatement = lazy(InsertStatementProvider(this, 4))
        val success = ApiSuccess(Unit)
        Logger2.log(
            TAG,
            null,
            ConsentFeedLogger(success, 3),
        )
        // Success is only reached after the tables were refilled, the timestamp was stored and the
        // statements were reset.
        dispatchers.state.value = success
    }

    companion object {
        private const val TAG = "IsItSafeRepository"
    }
}
