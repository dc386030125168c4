/*
 * Copies bookmarked cards from a legacy bookmarks table into the card DAO as BookmarkEntry rows,
 * then drops that table, as a one-off WorkManager job. doWork injects the DAO and runs the
 * migration on the IO dispatcher. Any throwable becomes a failure result. The raw query and the
 * DROP run inside one transaction on the DatabaseHelper database. The inserts go through appDao.
 */
package com.fenvetix.pregbaby.persistence.provider

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import database.AppDao
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import injection.AppComponent
import com.fenvetix.pregbaby.ProfileHolder
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import query.QueryBuilderFactory
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import bookmark.BookmarkEntry
import cards.CardUtils
import unnamed.Logger

class BookmarksMigrationWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var appDao: AppDao

    override suspend fun doWork(): Result {
        // Injection must come before doMigration, which reads appDao.
        AppComponent.get().inject(this)
        return withContext(Dispatchers.IO) {
            try {
                doMigration()
                Result.success()
            } catch (e: Throwable) {
                Logger.error(TAG, e) { "Cannot migrate bookmarks" }
                Result.failure()
            }
        }
    }

    private suspend fun doMigration() {
        // With no profile or no member id, the migration returns early and doWork still reports
        // success, leaving the table untouched.
        val memberId = ProfileHolder.get()?.memberId ?: return
        val db = DatabaseHelper.getInstance(applicationContext).writableDatabase
        db.beginTransaction()
        try {
            loadBookmarkCards(db, memberId).forEach {
                // Cards without artifact data are skipped, and only the first artifact's id is
                // stored as cardId.
                val artifact = it.artifactData?.firstOrNull() ?: return@forEach
                val entity = BookmarkEntry(
                    id = 0L,
                    bcMemberId = memberId.toString(),
                    cardId = artifact.id,
                    shareUrl = it.fullShareUrl,
                    title = it.title,
                    teaser = it.teaser,
                    imageUrl = it.imageUrl,
                )
                appDao.cardDao().insert(entity)
            }
            // Delete bookmarks table after migration
            db.execSQL("DROP TABLE IF EXISTS bookmarks")
            // Without this call, endTransaction rolls back, so an exception in an earlier step
            // leaves the bookmarks table in place.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun loadBookmarkCards(db: SQLiteDatabase, memberId: Long): List<Card> {
        // A failing query, for example on a rerun after the table was dropped, yields an empty
        // list instead of an error.
        val cursor = db.runCatching {
            query("bookmarks", null, "bcMemberId=?", arrayOf(memberId.toString()), null, null, null)
        }.getOrNull() ?: return emptyList()
        // use closes the cursor, and getOrThrow rethrows any read error so that doMigration aborts
        // and doWork reports failure.
        return cursor.runCatching {
            use {
                val cards = mutableListOf<Card>()
                val cardColumn = getColumnIndex("cardId")
                // A table without a cardId column yields an empty list.
                if (cardColumn < 0) return@use cards
                while (moveToNext()) {
                    val cardId = getString(cardColumn)
                    // Each bookmark's card id is looked up in the card table, ordered by
                    // sortOrder. One id can yield several cards, and each gets its artifacts
                    // filled from the same db.
                    val cardQuery = QueryBuilderFactory().whereIn(arrayOf(cardId))
                    val cardsCursor = db.query("card", null, cardQuery.selection, cardQuery.selectionArgs, null, null, "sortOrder")
                        ?: continue
                    cardsCursor.use {
                        while (it.moveToNext()) {
                            val card = Card(it, null)
                            CardUtils.fillArtifacts(card, true, db)
                            cards.add(card)
                        }
                    }
                }
                cards
            }
        }.getOrThrow()
    }

    companion object {
        private const val TAG = "BookmarksMigrationWorker"

        /**
         * Requests are not enqueued as unique work, so calling this twice schedules two runs.
         */
        fun enqueue(context: Context) {
            val work = OneTimeWorkRequestBuilder<BookmarksMigrationWorker>().build()
            WorkManager.getInstance(context).enqueue(work)
        }
    }
}
