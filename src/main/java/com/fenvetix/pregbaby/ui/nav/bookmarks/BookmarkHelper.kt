/*
 * Handles the user-facing side of bookmarking cards and checks whether a card is bookmarked. When
 * a member adds a bookmark, a one-time explanatory dialog appears the first time and only a short
 * snackbar after that. Adds and removals are both reported to analytics with a card type. The
 * lookup by card id reads the card's artifact and section from the card_artifact table, then
 * queries the bookmarks table through the artifact-based overload.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.annotation.StringRes
import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.persistence.provider.bookmarks.BookmarkSelection
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection
import com.fenvetix.pregbaby.util.DialogUtil
import com.google.android.material.snackbar.Snackbar

object BookmarkHelper {
    @JvmStatic
    fun bookmarkAdded(
        application: PregBabyApplication,
        cardType: String?,
        rootView: View,
        showSnackbar: Boolean,
        showMeClickListener: OnShowMeClickListener
    ) {
        // With no member or no member id, nothing is shown and no analytics event is sent.
        val bcMemberId = application.member?.bcMemberId ?: return
        if (application.datastore.shouldShowBookmarkDialog(bcMemberId)) {
            // The flag is cleared before the dialog appears, so the dialog shows at most once per
            // member. On this path showSnackbar is ignored, and a snackbar follows only if the
            // user presses the Got it button.
            application.datastore.setShowBookmarkDialog(bcMemberId, false)
            showBookmarkAddedDialog(showMeClickListener, rootView)
        } else {
            if (showSnackbar) {
                showSnackBar(rootView, R.string.bookmark_added)
            }
        }
        LocalyticsManager.trackBookmarkAction("Bookmark added", cardType)
    }

    @JvmStatic
    fun bookmarkDeleted(cardType: String?, rootView: View?, showSnackbar: Boolean) {
        // A null view skips both the snackbar and the analytics event.
        rootView ?: return
        if (showSnackbar) {
            showSnackBar(rootView, R.string.bookmark_dialog_removed)
        }
        LocalyticsManager.trackBookmarkAction("Bookmark removed", cardType)
    }

    private fun showBookmarkAddedDialog(listener: OnShowMeClickListener, snackBarView: View) {
        DialogUtil.getTwoActionStandardDialog(
            snackBarView.context,
            R.string.bookmark_added,
            R.string.bookmark_message,
            R.string.bookmark_got_it,
            R.string.bookmark_show_me,
            { d, w -> onGotItClicked(snackBarView, d, w) },
            { d, w -> onShowMeButtonClicked(listener, d, w) }
        ).show()
    }

    /**
     * Dismisses the first-time dialog, then confirms the add with the same snackbar that later
     * adds show.
     */
    private fun onGotItClicked(snackBarView: View, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        showSnackBar(snackBarView, R.string.bookmark_added)
    }

    private fun onShowMeButtonClicked(listener: OnShowMeClickListener, dialog: DialogInterface, which: Int) {
        listener.onShowMeClicked()
    }

    /**
     * Returns true when at least one bookmarks row matches this artifact, section and member
     * together. A null cursor gives false, and use closes the cursor.
     */
    @JvmStatic
    fun isBookmarked(database: SQLiteDatabase, bcMemberId: Long, artifactId: Int, section: Int): Boolean {
        var isBookmarked = false
        val selection = BookmarkSelection()
        selection.artifactId(artifactId)
        selection.and().section(section)
        selection.and().bcMemberId(bcMemberId)
        val cursor = database.query("bookmarks", null, selection.sel(), selection.args(), null, null, null)
        cursor?.use {
            isBookmarked = it.count > 0
        }
        return isBookmarked
    }

    /**
     * Only the first card_artifact row for the card id is examined. If there is no row, or its
     * artifactId or section is null, the result is false. Otherwise the artifact-based overload
     * decides, for example checking bookmarks for artifactId 12 and section 3 for this member.
     */
    @JvmStatic
    fun isBookmarked(database: SQLiteDatabase, bcMemberId: Long, cardId: String?): Boolean {
        var isBookmarked = false
        val selection = CardArtifactSelection()
        val cardSelection = selection.cardid(cardId)
        val cursor = database.query("card_artifact", null, cardSelection.sel(), cardSelection.args(), null, null, null)
        cursor?.use { c ->
            if (c.moveToFirst()) {
                var artifactId: Int? = null
                val artifactIdIndex = c.getColumnIndex("artifactId")
                if (!c.isNull(artifactIdIndex)) {
                    artifactId = c.getInt(artifactIdIndex)
                }
                var section: Int? = null
                val sectionIndex = c.getColumnIndex("section")
                if (!c.isNull(sectionIndex)) {
                    section = c.getInt(sectionIndex)
                }
                if (artifactId != null && section != null) {
                    isBookmarked = isBookmarked(database, bcMemberId, artifactId, section)
                }
            }
        }
        return isBookmarked
    }

    /**
     * Maps raw card types to analytics labels ignoring case, so "FETALDEV" gives "Fetal dev". Null
     * or any other type gives null.
     */
    fun getLocalyticsCardType(type: String?) : String? = when {
        type == null -> null
        type.equals("standard", ignoreCase = true) -> "Standard"
        type.equals("fetalDev", ignoreCase = true) -> "Fetal dev"
        type.equals("slideShow", ignoreCase = true) -> "Slideshow"
        type.equals("video", ignoreCase = true) -> "Video"
        else -> null
    }

    fun showSnackBar(snackBar: View, @StringRes messageResId: Int) {
        Snackbar.make(snackBar, messageResId, Snackbar.LENGTH_SHORT).show()
    }

    interface OnShowMeClickListener {
        fun onShowMeClicked()
    }
}
