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
import kotlinx.coroutines.CoroutineScope
import org.jsoup.helper.ValidationException
import androidx.room.util.performBlocking
import dagger.internal.Preconditions
import androidx.room.util.performSuspending

abstract class AppUtils2 {

    companion object {

        private const val MAX_MEMORY_CACHE_SIZE = 10
        // Holders for bitmaps not drawn in drawableToBitmap are tied to this pool.
        val sessionCache = NoOpBitmapPool(MAX_MEMORY_CACHE_SIZE)

        val NULL_MARKER: NamedSymbol = NamedSymbol("NULL", 3)
        val UNINITIALIZED_MARKER: NamedSymbol = NamedSymbol("UNINITIALIZED", 3)
        val DONE_MARKER: NamedSymbol = NamedSymbol("DONE", 3)

        /**
         * Runs [function] on a connection of [settings]' database, read-only when [exclusive] is
         * true, inside a transaction when [nested] is true: Room's generated-code helper
         * (androidx.room.util.performSuspending), kept under the name its callers use. [function]
         * gets the connection as the app's [SqlConnection] (RoomSqlConnection), as its callers read it.
         */
        @JvmStatic
        suspend fun runInTransaction(
            settings: AppSettings,
            exclusive: Boolean,
            nested: Boolean,
            function: (Any?) -> Any?
        ): Any? = performSuspending(settings, exclusive, nested) { function(RoomSqlConnection(it)) }



        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            if (value != null) {
                return
            }
            // Dagger's Preconditions.checkNotNullFromProvides throws this for a null; its parameter
            // is declared non-null, so the null cannot be handed to it from Kotlin.
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }

        // min is checked first, so with min > max any value below min returns min. Example:
        // clampFloat(15f, 0f, 10f) is 10f.
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        fun clampInt(value: Int, min: Int, max: Int): Int {
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }


        // Any other subtype is passed to throwNoWhenBranch.
        fun toDisplayName(subType: EventSubType): String {
            return when (subType) {
                EventSubType.Note -> "Note"
                EventSubType.Symptom -> "Symptom"
                EventSubType.Appointment -> "Appointment"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // URLEncoder produces form encoding. The replacements turn a space into %20 and keep ! ' (
        // ) ~ literal. A real plus sign is already %2B, so only spaces are affected by the first
        // replace. Example: "a b(c)" becomes "a%20b(c)".
        fun encodeUrl(s: String): String? {
            return try {
                URLEncoder.encode(s, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
                null
            }
        }



        fun createImageIntent(
            context: Context,
            stageDay: StageDay,
            id: Long,
            bodyPart: BodyPart,
            images: List<SelectedImage>,
            hotspots: List<ActiveHotspot>,
            state: ParcelableState?
        ): Intent {
            return Intent(context,
                StageDetailsInteractiveImageActivity::class.java
            ).apply {
                putExtra(
                    "EXTRA.imageData",
                    InteractiveImageData(stageDay, id, bodyPart, images, hotspots, state)
                )
            }
        }


        /**
         * The view model's coroutine scope: androidx lifecycle's viewModelScope (a supervisor job on
         * the immediate main dispatcher, closed with the view model), kept under the name the
         * callers use.
         */
        @JvmStatic
        fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel): CoroutineScope = ViewModelScopes.scopeOf(viewModel)

        fun validateCondition(arg: String, bValue: Boolean) {
            if (!bValue) {
                throw ValidationException(arg)
            }
        }

        fun requireTrue(arg: Boolean) {
            validateCondition("Must be true", arg)
        }

        // Null is treated the same as an empty string.
        fun requireNotEmpty(s: String?) {
            validateCondition("String must not be empty", !s.isNullOrEmpty())
        }

        fun requireNotEmptyWithMessage(s: String, arg: String) {
            validateCondition(arg, s.length != 0)
        }

        fun requireNonNull(value: Any?) {
            validateCondition("Object must not be null", value != null)
        }


        /**
         * The blocking form of [runInTransaction]: Room's androidx.room.util.performBlocking.
         */
        fun runBlockingTransaction(settings: AppSettings, exclusive: Boolean, nested: Boolean, function: (Any?) -> Any?): Any? =
            performBlocking(settings, exclusive, nested) { function(RoomSqlConnection(it)) }
    }
}

/** A DAO's suspending insert of one entity (the R8-merged DAO base split by role: each DAO implements the operations it has). */
interface SuspendInsert { suspend fun insertSuspend(entity: Any?): Any? }

/** A DAO's suspending update of one entity. */
interface SuspendUpdate { suspend fun updateSuspend(entity: Any?): Any? }

/** A DAO's suspending read for one key entity. */
interface SuspendFetch { suspend fun fetchSuspend(entity: Any?): Any? }

/** A DAO's suspending delete of one entity. */
interface SuspendDelete { suspend fun deleteSuspend(entity: Any?): Any? }
