/*
 * Runs one of several unrelated callbacks selected by kind. Each callback takes its fixed inputs
 * from value1 and value2 and its per-call input from arg. Many kinds receive an SQLite connection
 * as arg and then run a query or hand an entity to a DAO insert or delete adapter. Other kinds
 * fill share intents, toggle a fragment's menu provider, wire listeners onto a video player or
 * clear an atomic reference. The casts are not checked against kind, so a kind given the wrong
 * values throws ClassCastException, and an unknown kind throws IllegalStateException.
 */
package unnamed

import android.content.Context
import androidx.sqlite.SQLiteConnection
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Kinds of MultiActionLambda that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedActionLambda(
    val kind: Int,
    val value1: Any?,
    val value2: Any?,
) : (Any?) -> Any? {

    /**
     * value1 and value2 stay fixed for the instance while arg changes with each call; the kind
     * decides which types all three must have.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val context = value1 as fh4
                val runnable = value2 as r73
                context.c.removeCallbacks(runnable)
                Unit
            }
            1 -> {
                val store = value1 as PreferenceStore
                val value = value2 as String
                val preferences = arg as dk6
                preferences.c(PreferenceStore.VALUE_KEY, value)
                store.updateValue(preferences, value)
                null
            }
            2 -> {
                val activity = value1 as IsItSafeSearchActivity
                val binding = value2 as ScreenBinding
                val query = arg as String
                // A space is appended to the chosen query before it is set.
                activity.setQuery(query + " ")
                val input = binding.searchInput
                // The keyboard is requested only when the input actually took focus. Because of
                // the as? cast, a missing input method service just skips the keyboard.
                if (input.requestFocus()) {
                    val manager = input.context.getSystemService("input_method") as? InputMethodManager
                    manager?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
                }
                Unit
            }
            4 -> {
                val keySerializer = value1 as KSerializer<*>
                val valueSerializer = value2 as KSerializer<*>
                val builder = arg as ClassSerialDescriptorBuilder
                // Elements are added in this order, so in the resulting descriptor key is element
                // 0 and value is element 1.
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                Unit
            }
            5 -> {
                val userId = value1 as String
                val connection = arg as SQLiteConnection
                // The single placeholder is bound to the user id. The column indexes read below
                // follow the SELECT list, from 0 for _id to 6 for Type.
                val statement = connection.prepare("\n            SELECT\n                _id,\n                Uuid,\n                ChildId, \n                RemoteImageName, \n                LocalImageName,\n                TimeUnit,\n                Type \n            FROM\n                MediaFiles\n            WHERE\n                 UserGlobalAuthId = ?\n        ")
                try {
                    statement.bindText(1, userId)
                    val list = ArrayList<MediaFileDataEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(0)
                        val uuid = statement.getText(1)
                        val childId = statement.getLong(2)
                        // Only RemoteImageName is checked for SQL NULL; the other columns are read
                        // directly.
                        val remoteImageName = if (statement.isNull(3)) null else statement.getText(3)
                        val localImageName = statement.getText(4)
                        // TimeUnit is read as a Long and narrowed to Int, so values outside the
                        // Int range wrap.
                        val timeUnit = statement.getLong(5).toInt()
                        val typeName = statement.getText(6)
                        // Type text must be exactly Bumpie or Memory. Any other value aborts the
                        // whole query with IllegalArgumentException, and the finally block still
                        // closes the statement.
                        val type = when (typeName) {
                            "Bumpie" -> MediafileType.Bumpie
                            "Memory" -> MediafileType.Memory
                            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $typeName")
                        }
                        list.add(MediaFileDataEntity(id, uuid, childId, remoteImageName, localImageName, timeUnit, type))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val dao = value1 as MemoryDao
                val entity = value2 as MemoryEntity
                val connection = arg as SQLiteConnection
                // Returns whatever the DAO's insert adapter returns for this connection and
                // entity, unlike the delete kinds 12 and 23, which return Unit.
                dao.insertAdapter.J(connection, entity)
            }
            7 -> {
                val context: Context = value1 as MemoryDetailsActivity
                val file = value2 as File
                val intent = arg as Intent
                // FLAG_GRANT_READ_URI_PERMISSION and FLAG_ACTIVITY_NEW_DOCUMENT
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // The file is shared through a content URI whose authority is the package name
                // plus .provider. A FileProvider with that authority must be declared, and the
                // file must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                intent.putExtra(
                    "android.intent.extra.STREAM",
                    FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
                )
                Unit
            }
            8 -> {
                val fragment: Fragment = value1 as MenuFragment
                val provider = value2 as FragmentMenuProvider
                val hidden = arg as Boolean
                val activity = fragment.activity
                // A fragment no longer attached to an activity has no menu host, so nothing
                // changes.
                if (activity == null) {
                    Unit
                } else {
                    Logger.debug("MenuProviderUtils", null, MessageLambda(13, fragment, hidden))
                    // When hidden is true, the provider is removed. When it is false, the provider
                    // is added with the fragment as lifecycle owner. In both cases the options
                    // menu is invalidated afterwards.
                    if (hidden) {
                        activity.removeMenuProvider(provider)
                    } else {
                        activity.addMenuProvider(provider, fragment, gd5.RESUMED)
                        activity.invalidateOptionsMenu()
                    }
                    activity.invalidateOptionsMenu()
                    Unit
                }
            }
            9 -> {
                val dao = value1 as MemoryTagDao
                val entity = value2 as MemoryTagEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.J(connection, entity)
            }
            10 -> {
                val dao = value1 as MidwifeQuestionDao
                val entity = value2 as MidwifeQuestionEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.J(connection, entity)
            }
            11 -> {
                val job: z25 = value1 as n89
                val callback = value2 as ln7
                job.f(null)
                (callback as kn7).a(arg as y82)
                Unit
            }
            12 -> {
                val dao = value1 as NoteDao
                val entity = value2 as NoteEntity
                val connection = arg as SQLiteConnection
                dao.deleteAdapter.I(connection, entity)
                Unit
            }
            14 -> {
                val dao = value1 as ReminderDao
                val entity = value2 as ReminderEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.J(connection, entity)
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val onAction = value1 as Function2<Any?, Any?, Unit>
                @Suppress("UNCHECKED_CAST")
                val onDismiss = value2 as Function0<Unit>
                val view = arg as View
                // arg must be the View that the binder wraps, together with the action and dismiss
                // callbacks.
                ViewActionBinder(view, onAction, onDismiss)
            }
            16 -> {
                val handler = value1 as DateSelectionHandler
                val request = value2 as DateSelectionRequest
                val time = arg as DateTime
                // The handler's result for the request id and the converted time is returned
                // unchanged.
                handler.onDateSelected(request.id, time.a())
            }
            17 -> {
                val dao = value1 as StageDao
                val entity = value2 as StageEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.J(connection, entity)
            }
            19 -> {
                val config = value1 as rc7
                val controller = value2 as VideoPlayerController
                val player = arg as o15
                val playerImpl = player as lhb
                // The player is configured with value1 before the controller receives it.
                playerImpl.d(config)
                controller.attachPlayer(playerImpl)
                Unit
            }
            20 -> {
                val controller = value1 as VideoPlayerController
                val state = value2 as z3
                val player = arg as o15
                val timeEvent = oj3.TIME
                val timeListener = PlayerTimeListener(controller, state, player)
                val playerImpl = player as lhb
                // Three listeners are registered, for time updates, the first frame and
                // completion. All of them report to the same controller, and only the time
                // listener also receives value2 and the player.
                playerImpl.a(timeEvent, timeListener)
                playerImpl.a(oj3.FIRST_FRAME, PlayerFirstFrameListener(controller))
                playerImpl.a(oj3.COMPLETE, PlayerCompleteListener(controller))
                Unit
            }
            21 -> {
                val dao = value1 as TimelapseDao
                val entity = value2 as TimelapseEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.J(connection, entity)
            }
            22 -> {
                val dao = value1 as ToolDao
                val entity = value2 as ToolEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.J(connection, entity)
            }
            23 -> {
                val dao = value1 as TrackerDao
                val entity = value2 as TrackerEntity
                val connection = arg as SQLiteConnection
                dao.deleteAdapter.I(connection, entity)
                Unit
            }
            24 -> {
                val holder = value1 as h09
                val expected = value2 as x03
                @Suppress("UNCHECKED_CAST")
                val reference = holder.c as AtomicReference<Any?>
                // Clear the reference only while it still holds this value
                while (!reference.compareAndSet(expected, null) && reference.get() === expected) {
                }
                Unit
            }
            25 -> {
                val context: Context = value1 as TimelapsePlayerActivity
                val file = value2 as File
                val intent = arg as Intent
                // This is the same share-intent setup as kind 7, applied to a file from the
                // timelapse player screen.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra(
                    "android.intent.extra.STREAM",
                    FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
                )
                Unit
            }
            27 -> {
                val fragment = value1 as ToolsArticleFragment
                val context = value2 as Context
                val articleUrl: String = fragment.articleUrl
                // A missing tool config, or one with no type, is handled like Standard.
                val type = fragment.getToolConfig()?.type
                when (type) {
                    // Standard maps to action variant 0 and Alternative to variant 1; both are
                    // built with articleUrl and the given context.
                    null, ToolArticleType.Standard -> ArticleAction(context, 0, articleUrl)
                    ToolArticleType.Alternative -> ArticleAction(context, 1, articleUrl)
                }
            }
            else -> throw IllegalStateException("DetachedActionLambda: no kind " + kind)
        }
    }
}
