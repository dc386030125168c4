/*
 * Each method runs its SQL inside Room's performSuspending. load runs read-only and outside a
 * transaction; delete and toggle write inside a transaction. load maps rows to Bookmark by column
 * name. delete reruns one prepared statement per row id. toggle deletes the user's bookmark of the
 * article first, and inserts a new one only when nothing was deleted, so successive calls
 * alternate between adding and removing.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import unnamed.Bookmark

/**
 * The article bookmarks of the app database's Bookmarks table (`_id`, UserId, ArtifactId, Url,
 * Title, Description, ImageUrl), as the bookmarks list and the article screen read and change
 * them. Every statement takes its values as bound parameters.
 */
class BookmarkStore(private val database: RoomDatabase) {

    /** The user's bookmarks, newest first. */
    suspend fun load(userId: String): List<Bookmark> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(SELECT_SQL).use { statement ->
                statement.bindText(1, userId)
                // Columns are found by name in the SELECT * result, so the table's column order
                // does not matter; a missing column throws.
                val id = getColumnIndexOrThrow(statement, "_id")
                val user = getColumnIndexOrThrow(statement, "UserId")
                val artifactId = getColumnIndexOrThrow(statement, "ArtifactId")
                val url = getColumnIndexOrThrow(statement, "Url")
                val title = getColumnIndexOrThrow(statement, "Title")
                val description = getColumnIndexOrThrow(statement, "Description")
                val imageUrl = getColumnIndexOrThrow(statement, "ImageUrl")
                // Stays empty when the user has no rows.
                val rows = ArrayList<Bookmark>()
                while (statement.step()) {
                    // Only Description and ImageUrl are checked for NULL and mapped to null; the
                    // other columns are read without a check.
                    rows.add(
                        Bookmark(
                            statement.getLong(id),
                            statement.getText(user),
                            statement.getLong(artifactId),
                            statement.getText(url),
                            statement.getText(title),
                            if (statement.isNull(description)) null else statement.getText(description),
                            if (statement.isNull(imageUrl)) null else statement.getText(imageUrl),
                        )
                    )
                }
                // Rows come in descending _id order, highest id first.
                rows
            }
        }

    /** Deletes [bookmarks] by their row ids. */
    suspend fun delete(bookmarks: List<Bookmark>) {
        // All deletions share one transaction and commit together; an empty list deletes nothing,
        // and an unknown id deletes no row.
        performSuspending(database, false, true) { connection ->
            connection.prepare(DELETE_SQL).use { statement ->
                for (bookmark in bookmarks) {
                    statement.bindLong(1, bookmark.id)
                    statement.step()
                    // Reset lets the same statement run again with the next id bound.
                    statement.reset()
                }
            }
        }
    }

    /**
     * Bookmarks [bookmark]'s article for its user, or removes the user's bookmark of that article
     * when there is one. True when the bookmark was added.
     */
    suspend fun toggle(bookmark: Bookmark): Boolean =
        performSuspending(database, false, true) { connection ->
            val removed = connection.prepare(DELETE_ARTICLE_SQL).use { statement ->
                statement.bindText(1, bookmark.userId)
                // The match is by user and article, not by row id, so duplicate rows for one
                // article are all removed.
                statement.bindLong(2, bookmark.artifactId)
                statement.step()
                // SQLite's changes() counts the rows changed by the latest statement on this
                // connection, here the delete; more than 0 means the bookmark existed.
                connection.prepare("SELECT changes()").use { changes ->
                    changes.step()
                    changes.getLong(0) > 0
                }
            }
            // Nothing was removed, so a new row is added and SQLite assigns its _id.
            if (!removed) {
                connection.prepare(INSERT_SQL).use { statement ->
                    statement.bindText(1, bookmark.userId)
                    statement.bindLong(2, bookmark.artifactId)
                    statement.bindText(3, bookmark.url)
                    statement.bindText(4, bookmark.title)
                    // A null description or image URL is stored as SQL NULL.
                    bookmark.description?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                    bookmark.imageUrl?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                    statement.step()
                }
            }
            // The first toggle inserts and returns true; a second toggle of the same article
            // removes the row and returns false.
            !removed
        }

    private companion object {
        const val SELECT_SQL = "SELECT * FROM `Bookmarks` WHERE `UserId` = ? ORDER BY `_id` DESC"
        const val DELETE_SQL = "DELETE FROM `Bookmarks` WHERE `_id` = ?"
        const val DELETE_ARTICLE_SQL = "DELETE FROM `Bookmarks` WHERE `UserId` = ? AND `ArtifactId` = ?"
        /**
         * The bind indexes 1 to 6 in toggle follow this column order.
         */
        const val INSERT_SQL =
            "INSERT INTO `Bookmarks` (`UserId`,`ArtifactId`,`Url`,`Title`,`Description`,`ImageUrl`) VALUES (?,?,?,?,?,?)"
    }
}
