@file:OptIn(ExperimentalStdlibApi::class)

package unnamed


import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.webkit.WebView
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddNoteActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.utils.android.json.DateTimeTypeAdapter
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

class MixedTypeAdapter(
    @JvmField val kind: Int
) : Provider3,
    ByteArrayCopier,
    JsonAdapter {

    /**
     * Kind 8 is the kind whose get() returns the DateTime-aware converter.
     */
    constructor(module: SingleInstanceProvider) : this(8)

    override fun copyFrom(
        bArr: ByteArray,
        i: Int,
        i2: Int
    ): ByteArray {
        val result = ByteArray(i2)
        // Throws if i or i2 is negative, or if i + i2 is past the end of bArr.
        System.arraycopy(bArr, i, result, 0, i2)
        return result
    }

    override fun get(): Any {
        // Kind 8 builds a new converter on each call. The other kinds' provider, which no file
        // asks for, stands in DetachedMixedTypeAdapter.
        return when (this.kind) {
            8 -> {
                val builder = GsonBuilder()
                builder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
                builder.create()
            }
            else -> throw IllegalStateException("MixedTypeAdapter: no provider kind $kind")
        }
    }

    override fun dispatch(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any?) {
        // Kind 1 expects a UserAction (the consent query's userAction enum) and writes its raw string. Every other kind expects a Number
        // and writes it as a double. Any other value type fails the cast.
        when (this.kind) {
            1 -> {
                val enumValue = value as UserAction
                writer.value(enumValue.rawValue)
            }
            else -> {
                val doubleValue = (value as Number).toDouble()
                writer.value(doubleValue)
            }
        }
    }

    override fun process(reader: JsonReader2, adapters: CustomScalarAdapters): Any {
        return when (this.kind) {
            1 -> {
                val raw = reader.nextString()
                // raw values without a matching constant map to UNKNOWN__
                UserAction.entries.firstOrNull { it.rawValue == raw } ?: UserAction.UNKNOWN__
            }
            else -> reader.nextDouble()
        }
    }

    // Every caller gets the single instance held in FenvetixDatabase.instance, opened once by the
    // app graph's database module from the application context.
    fun dao(context: Context): DaoProvider = AlphabetFactory().provideDaoProvider(context)

    companion object {
        @JvmField
        val INSTANCE_ENUM: MixedTypeAdapter = MixedTypeAdapter(1)

        @JvmField
        val INSTANCE_DOUBLE: MixedTypeAdapter = MixedTypeAdapter(2)

        @JvmField
        val INSTANCE_DEFAULT: MixedTypeAdapter = MixedTypeAdapter(3)

        /** Copy of the child without its local id, marked as synced. */
        @JvmStatic
        fun normalizeChild(child: UserChild): UserChild {
            // A localId of -1 marks a child with no local id.
            return child.copy(dbId = -1L, syncStatus = SyncStatus.Synced)
        }

        @JvmStatic
        fun normalizeChildren(children: List<UserChild>): List<UserChild> {
            // The sort makes the result independent of input order, as far as the comparator tells
            // children apart. isSameMember relies on this.
            return children.map { normalizeChild(it) }.sortedWith(SortComparator(24))
        }

        /**
         * Copy of the member (the signed-in user, [User2]), its address, stage child and children
         * without local ids, marked as synced.
         */
        @JvmStatic
        fun normalizeMember(member: User2): User2 {
            val syncState = SyncStatus.Synced
            val details = member.address.copy(dbId = -1L, syncStatus = syncState)
            val stage = when (val current = member.mode) {
                is PregnancyChildHolder -> PregnancyChildHolder(normalizeChild(current.child))
                is PreconceptionWrapper -> PreconceptionWrapper(normalizeChild(current.fakeChild))
                is Infant -> Infant(normalizeChild(current.child))
                is ToddlerWrapper -> ToddlerWrapper(normalizeChild(current.child))
                // Modes without a child of their own are kept as they are.
                else -> current
            }
            val children = normalizeChildren(member.children)
            val otherChildren = normalizeChildren(member.memoriamChildren)
            return User2(
                -1L,
                member.globalId,
                member.legacyId,
                member.email,
                member.firstName,
                member.lastName,
                member.communityScreenName,
                member.stateOfResidence,
                details,
                stage,
                children,
                otherChildren,
                member.dateCreated,
                member.dateUpdated,
                syncState
            )
        }

        @JvmStatic
        fun newAddNoteIntent(
            context: Context,
            targetDate: Calendar,
            dueDate: Calendar?,
            eventSource: String?,
            eventSourceFromPage: String?,
            preselectedText: String? = null
        ): Intent {
            val intent = Intent(context, AddNoteActivity::class.java)
            // The target date is stored as a date key, not as millis.
            intent.putExtra("EXTRA.targetDate", CalendarKeys.toKey(targetDate))
            // Long.MIN_VALUE marks a missing due date, so readers must treat it as absent rather
            // than as a time.
            intent.putExtra("EXTRA.dueDate", if (dueDate != null) dueDate.timeInMillis else Long.MIN_VALUE)
            intent.putExtra("EXTRA.eventSource", eventSource)
            intent.putExtra("EXTRA.eventSourceFromPage", eventSourceFromPage)
            intent.putExtra("EXTRA.preselected_text", preselectedText)
            return intent
        }

        @JvmStatic
        fun createChild(
            stageRepository: WeekRangeResolver,
            localId: Long,
            childId: Long,
            dueDate: Long,
            isPrecon: Boolean,
            isActive: Boolean,
            isBorn: Boolean,
            name: String?,
            gender: Gender3,
            imageUrl: String?,
            isArchived: Boolean,
            isDeleted: Boolean,
            createdAt: Long,
            updatedAt: Long,
            syncState: SyncStatus
        ): UserChild {
            // preconception children fall back to a built-in stage when none is stored
            val stage = if (isPrecon) {
                stageRepository.findDay(dueDate, "precon00-1") ?: run {
                    // The fallback stage is dated at the start of today.
                    val day = TimeUtils.startOfDay(System.currentTimeMillis())
                    StageDay("precon00", "precon00-1", 0L, "precon", TimeUtils.formatDate(day), day, 0, 0, 0, 0, 0, 0)
                }
            } else {
                stageRepository.resolveWeek(dueDate, TimeUtils.today(), isBorn)!!
            }
            // Born children take the age stage name between the due date and today (the stage
            // mapper's phase for that age). The others are "precon" or "preg".
            val stageCode = if (isBorn) {
                val now = TimeUtils.today()
                StageGenerator().getBabyPhase(TimeUtils.formatDate(now), TimeUtils.formatDate(dueDate))
            } else {
                if (isPrecon) "precon" else "preg"
            }
            return UserChild(
                localId,
                childId,
                TimeUtils.formatDate(dueDate),
                dueDate,
                isPrecon,
                isActive,
                isBorn,
                stage,
                name,
                gender,
                imageUrl,
                isArchived,
                isDeleted,
                TrackingMetadata(stageCode),
                createdAt,
                updatedAt,
                syncState
            )
        }

        @JvmStatic
        fun createPreconChild(childId: Long, stageRepository: WeekRangeResolver): UserChild {
            val instance = Calendar.getInstance()
            // The due date is set 300 days after now. The child gets local id -1, synced state,
            // and zero timestamps.
            instance.add(Calendar.DATE, 300)
            return createChild(
                stageRepository, -1L, childId, instance.timeInMillis, true, true, false, null,
                Gender3.Unknown, null, false, false, 0L, 0L, SyncStatus.Synced
            )
        }

        @JvmStatic
        fun newBumpiesIntent(context: Context, source: MediaSource2?, contentType: BumpieContentType?): Intent {
            val intent = Intent(context, BumpiesActivity::class.java)
            if (source != null) {
                // The source is stored by enum name and the content type by page index. An
                // argument that is null leaves its extra out.
                intent.putExtra("EXTRA.imagePickerSource", source.name)
            }
            if (contentType != null) {
                intent.putExtra("EXTRA.bumpieContentType", contentType.pageIndex)
            }
            return intent
        }

        @JvmStatic
        fun isSameMember(first: User2?, second: User2?): Boolean {
            if (first === second) {
                return true
            }
            if (first != null && second != null) {
                // Both sides are normalized, so members that differ only in local ids, sync state
                // or child list order compare equal.
                return normalizeMember(first) == normalizeMember(second)
            }
            // Exactly one side is null here.
            return false
        }

        /**
         * The child with the given id; without an id, or when none matches,
         * the child with the latest due date (the first one on ties).
         */
        @JvmStatic
        fun selectChild(childId: Long?, children: ArrayList<UserChild>): UserChild? {
            if (children.isEmpty()) {
                return null
            }
            if (childId == null) {
                return children.maxByOrNull { it.birthdateTimestamp }
            }
            // An id with no matching child falls back to the latest due date.
            return children.firstOrNull { it.childId == childId } ?: selectChild(null, children)
        }
    }
}
