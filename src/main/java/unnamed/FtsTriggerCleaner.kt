/*
 * Collects the names of all triggers in sqlite_master, then drops each one whose name begins with
 * room_fts_content_sync_, leaving every other trigger in place.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import org.jsoup.helper.ValidationException

/**
 * Drops the full-text-search sync triggers of a database before it is migrated, as Room does.
 * This helper was merged into AppUtils2.
 */
object FtsTriggerCleaner {

    fun dropFtsSyncTriggers(db: Database) {
        // The names are gathered first, and use closes the statement before any DROP runs, so the
        // schema is not changed while the SELECT is still being stepped.
        val strs = buildList<String> {
            db.compileStatement("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.step()) {
                    add(statement.getString(0))
                }
            }
        }
        for (str in strs) {
            // The prefix test is case-sensitive, so a name that differs only in letter case is
            // kept.
            if (!str.startsWith("room_fts_content_sync_", false)) {
                continue
            }
            // IF EXISTS keeps the drop from failing when the trigger is already gone.
            SqlHelpers.executeStatement(db, "DROP TRIGGER IF EXISTS $str")
        }
    }

}
