/*
 * Stores per-member bookmarks in the SQLite "bookmarks" table and publishes the bookmarked cards
 * through the read-only bookmarks LiveData. Inserts and deletes run on the IO dispatcher but never
 * touch the published list, so callers must call fetchBookmarks afterwards to see the change.
 * fetchBookmarks reads the member's bookmark rows and looks up the matching "card" rows by cardId.
 * It enriches each card with artifact and related-artifact data and posts the collected list.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection
import com.fenvetix.pregbaby.persistence.provider.bookmarks.BookmarkSelection
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection
import com.fenvetix.pregbaby.ui.nav.calendar.loader.DatabaseUtil
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarksRepository @Inject constructor(context: Context?) {
    private val database: SQLiteDatabase = DatabaseHelper.getInstance(context).writableDatabase
    /**
     * Starts as an empty list, so observers get a non-null value before the first fetch.
     */
    private val mutableBookmarks = MutableLiveData<List<Card>>(ArrayList())
    val bookmarks : LiveData<List<Card>> = mutableBookmarks

    protected fun addArtifact(card: Card, bcMemberId: Long): Card {
        return DatabaseUtil.addArtifactData(card, true, database, bcMemberId)
    }

    protected fun addRelatedArtifact(card: Card): Card {
        return DatabaseUtil.addRelatedArtifactData(card, database)
    }

    suspend fun addBookmarks(bookmarkModel: BookmarkModel){
        withContext(Dispatchers.IO) {
            val values = ContentValues()
            values.put("bcMemberId", bookmarkModel.bcMemberId)
            values.put("cardId", bookmarkModel.cardId)
            values.put("artifactId", bookmarkModel.artifactId)
            values.put("section", bookmarkModel.section)
            database.insert("bookmarks", null, values)
        }
    }

    suspend fun fetchBookmarks(bcMemberId: Long?) {
        // A null member id skips the queries and posts an empty list, which clears anything shown
        // before.
        if(bcMemberId == null){
            mutableBookmarks.postValue(emptyList())
            return
        }

        val bookmarkedCards = withContext(Dispatchers.IO) {
            val selection: AbstractSelection<*> = BookmarkSelection()
                .bcMemberId(bcMemberId)
            // If the query returns null, the withContext block yields null, and the post at the
            // end turns that into an empty list.
            val cursor: Cursor =
                database.query(
                    "bookmarks",
                    null,
                    selection.sel(),
                    selection.args(),
                    null,
                    null,
                    null
                ) ?: return@withContext null
            val cards = ArrayList<Card>()
            cursor.use {
                while (it.moveToNext()) {
                    // Each bookmark row adds every card whose id matches its cardId. A card
                    // bookmarked twice is therefore listed twice. Only cards within one bookmark
                    // follow sortOrder; the overall order follows the bookmark rows.
                    val bookmarkCardId = it.getString(it.getColumnIndex("cardId"))
                    val cardSelection: AbstractSelection<*> = CardSelection().cardid(bookmarkCardId)
                    database.query(
                        "card",
                        null,
                        cardSelection.sel(),
                        cardSelection.args(),
                        null,
                        null,
                        "sortOrder"
                    )?.use { cardCursor ->
                        while (cardCursor.moveToNext()) {
                            var card = Card(cardCursor, null)
                            // Adds artifact data scoped to this member first, then the related
                            // artifacts, both through DatabaseUtil on the same database.
                            card = addArtifact(card, bcMemberId)
                            card = addRelatedArtifact(card)
                            cards.add(card)
                        }
                    }
                }
            }
            cards
        }
        // postValue is used because it accepts values from any thread.
        mutableBookmarks.postValue(bookmarkedCards ?: arrayListOf())
    }

    suspend fun removeBookmark(bcMemberId: Long, artifactId: Int, section: Int) {
        withContext(Dispatchers.IO) {
            // Deletes only the rows matching all three of artifact, section and member, so the
            // same artifact bookmarked in another section stays.
            val selection: AbstractSelection<*> = BookmarkSelection()
                .artifactId(artifactId).and()
                .section(section).and()
                .bcMemberId(bcMemberId)
            database.delete("bookmarks", selection.sel(), selection.args())
        }
    }
}
