/*
 * Top-level helpers shared across the app: lazily built media3 singletons (an HTTP data source
 * factory, a database provider and a download cache), a wake lock held while a started service
 * handles a flagged intent, parsers for stored growth-record names, a child-view search, an
 * amount/unit splitter, and a push of user profile attributes to Localytics. The three singletons
 * are created under instanceLock, and getDownloadCache calls getSharedInstance while already
 * holding it, which works because synchronized is reentrant. startWakefulService acquires the wake
 * lock and completeWakefulIntent releases it, both under wakeLockMonitor, and they are paired
 * through a boolean extra on the same intent.
 */
@file:JvmName("AppUtils")

package unnamed

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Application
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.os.Handler
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fenvetix.pregnancytracker.R
import android.os.PowerManager
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.localytics.androidx.Localytics
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import org.json.JSONException
import org.json.JSONObject

/**
 * Created once by getSharedInstance and read or written only under instanceLock.
 */
@JvmField
var sharedInstance: StandaloneDatabaseProvider? = null

@JvmField
var defaultInstance: DefaultHttpDataSource.Factory? = null

/**
 * Resolved once by getDownloadCache: the external files directory, or the internal filesDir when
 * getExternalFilesDir returns null because external storage is unavailable.
 */
@JvmField
var downloadDirectory: File? = null

/**
 * Kept so the SimpleCache is built only once, since SimpleCache locks its folder and a second
 * instance on the same directory throws.
 */
@JvmField
var downloadCache: SimpleCache? = null

/**
 * Created lazily by startWakefulService and reference counted, so each acquire must be matched by
 * one release or by its timeout.
 */
@JvmField
var wakeLock: PowerManager.WakeLock? = null

/**
 * Guards wakeLock and the check-and-set of the wakeful extra on intents.
 */
@JvmField
val wakeLockMonitor = Any()

// guards the lazily created shared instances
private val instanceLock = Any()

fun getDefaultInstance(): DataSource.Factory = synchronized(instanceLock) {
    defaultInstance ?: DefaultHttpDataSource.Factory().apply { defaultInstance = this }
}

fun getSharedInstance(context: Context): DatabaseProvider = synchronized(instanceLock) {
    sharedInstance ?: StandaloneDatabaseProvider(context).apply {
        sharedInstance = this
    }
}

fun getDownloadCache(context: Context): Cache = synchronized(instanceLock) {
    // synchronized is inline, so this return leaves the whole function and releases the monitor on
    // the way out.
    downloadCache?.let { return it }
    val directory = synchronized(instanceLock) {
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = context.filesDir
            }
        }
        downloadDirectory
    }
    val file = File(directory, "downloads")
    // NoOpCacheEvictor never removes entries, so the cache grows until its content is deleted
    // explicitly.
    SimpleCache(file, NoOpCacheEvictor(), getSharedInstance(context)).apply { downloadCache = this }
}

/**
 * A null argument is skipped and only IOException is swallowed; any other exception from close
 * still propagates.
 */
fun closeQuietly(closeable: java.io.Closeable?) {
    try {
        closeable?.close()
    } catch (e: IOException) {
        // ignored
    }
}

/**
 * The extra is cleared before release, so a second call with the same intent does nothing and the
 * acquire/release count stays balanced.
 */
fun completeWakefulIntent(intent: Intent) {
    synchronized(wakeLockMonitor) {
        val lock = wakeLock
        if (lock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
            lock.release()
        }
    }
}

/**
 * A value matching no entry makes error() throw IllegalStateException.
 */
fun parseGrowthRecordSyncStatus(value: String): SyncStatus3? {
    val status = SyncStatus3.entries.firstOrNull { CardUtils.syncStateName(it) == value }
    if (status != null) {
        return status
    }
    error("Unsupported db growth tracker record sync status: $value")
    return null
}

fun parseGrowthRecordType(value: String): BodyMetric? {
    val type = BodyMetric.entries.firstOrNull { CardUtils.measurementTypeName(it) == value }
    if (type != null) {
        return type
    }
    error("Unsupported db growth tracker record type: $value")
    return null
}

/**
 * Only descendants are searched, because each direct child's findViewById checks that child and
 * its subtree; a non-ViewGroup returns null, and the first child in order that matches wins.
 */
fun findViewInChildren(view: View, id: Int): View? {
    if (view is ViewGroup) {
        val childCount = view.childCount
        for (index in 0 until childCount) {
            val found: View? = view.getChildAt(index).findViewById(id)
            if (found != null) {
                return found
            }
        }
    }
    return null
}

/**
 * Splits a text such as "1 1/2 cups" into its leading amount and the rest, or returns null when either part is empty.
 */
fun splitAmountAndUnit(text: String): Pair<String, String>? {
    val trimmed = text.trim()
    if (trimmed.isEmpty()) {
        return null
    }
    // The amount is the leading run of digits and . , space / - +; for "1 1/2 cups" the first
    // other character, 'c', is at index 6, giving amount "1 1/2" and unit "cups", while "250"
    // yields an empty unit and returns null.
    var index = trimmed.indexOfFirst {
        !Character.isDigit(it) && it != '.' && it != ',' && it != ' ' && it != '/' && it != '-' && it != '+'
    }
    if (index == -1) {
        index = trimmed.length
    }
    val amount = trimmed.substring(0, index).trim()
    if (amount.isEmpty()) {
        return null
    }
    val unit = trimmed.substring(index).trim()
    if (unit.isEmpty()) {
        return null
    }
    return Pair(amount, unit)
}

fun startWakefulService(context: Context, intent: Intent): ComponentName? {
    synchronized(wakeLockMonitor) {
        var lock = wakeLock
        if (lock == null) {
            // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running while the screen may turn
            // off.
            lock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(1, "wake:com.google.firebase.iid.WakeLockHolder")
            wakeLock = lock
            lock.setReferenceCounted(true)
        }
        // The previous flag is read before it is overwritten, so an intent that is already marked
        // does not take the lock a second time.
        val alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
        val name = context.startService(intent)
        if (name != null) {
            if (!alreadyWakeful) {
                // The 60-second timeout lets the lock release itself if completeWakefulIntent is
                // never called for this intent.
                lock.acquire(60000L)
            }
            return name
        }
    }
    return null
}

/**
 * Despite its class-style name, this returns nothing; it pushes the user's profile attributes to
 * Localytics and does nothing for a null user.
 */
fun ProfileAttributesManager(
    context: Context,
    user: User2?,
    themeMode: ThemeMode
) {
    user ?: return

    val caLocalEntities: List<UserChild> = user.children
        .filter { it.isActive }
        .filter { !it.isFake }

    // The latest birth timestamp is the youngest child; the result is null when no active,
    // non-fake child exists.
    val caReferenceEntities = caLocalEntities.maxByOrNull { it.birthdateTimestamp }
    val createdOn = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(user.dateCreated)
    // Birthdates and ids are built from every child, including inactive and fake ones, unlike the
    // youngest-child fields.
    val birthdates = user.children.map { Date(it.birthdateTimestamp) }.toTypedArray()
    val childIdsWithBirthdates = user.children
        .map { "${it.childId}:${it.birthdate}" }
        .toTypedArray()
    // For legacyId 12345 this gives "5"; "0" is used only when the string is empty.
    val lastDigitMemberId = user.legacyId.toString().lastOrNull()?.toString() ?: "0"

    // This is "true" when the user has not opted out of ZdCore consent.
    val adRequestConsentString = (!ConsentManager.isOptedOut(context, ConsentType.ZdCore)).toString()
    val theme = when (themeMode) {
        ThemeMode.System -> "System"
        ThemeMode.Light -> "Light"
        ThemeMode.Dark -> "Dark"
    }
    val caName: String = user.email.orEmpty()

    val youngestChildsDueDateOrBirthdate = caReferenceEntities?.birthdateTimestamp?.let { Date(it) }
    val youngestChildsName = caReferenceEntities?.name.orEmpty()
    val attributes = ProfileAttributesBuilder(
        createdOn,
        birthdates,
        childIdsWithBirthdates,
        lastDigitMemberId,
        adRequestConsentString,
        theme,
        caName,
        youngestChildsDueDateOrBirthdate,
        youngestChildsName
    )

    DebugLog.log("LocalyticsManager", null, attributes)

    Localytics.setProfileAttribute(
        "Account created",
        createdOn,
        Localytics.ProfileScope.ORGANIZATION
    )
    Localytics.setProfileAttribute(
        "Children's birthdates",
        birthdates,
        Localytics.ProfileScope.ORGANIZATION
    )
    Localytics.setProfileAttribute(
        "Child ids with birthdates",
        childIdsWithBirthdates,
        Localytics.ProfileScope.ORGANIZATION
    )
    Localytics.setProfileAttribute(
        "Last digit member id",
        lastDigitMemberId,
        Localytics.ProfileScope.ORGANIZATION
    )
    Localytics.setProfileAttribute(
        "Allow Interest-Based Ads",
        adRequestConsentString,
        Localytics.ProfileScope.ORGANIZATION
    )
    Localytics.setProfileAttribute(
        "Dark mode",
        theme,
        Localytics.ProfileScope.ORGANIZATION
    )
    Localytics.setCustomerFirstName(
        caName
    )

    // The youngest-child attributes are sent only when such a child exists or its name is
    // non-empty, so old values are not overwritten with blanks.
    if (youngestChildsDueDateOrBirthdate != null) {
        Localytics.setProfileAttribute(
            "youngest-childs-duedate-or-birthdate",
            youngestChildsDueDateOrBirthdate,
            Localytics.ProfileScope.ORGANIZATION
        )
    }
    if (youngestChildsName.isNotEmpty()) {
        Localytics.setProfileAttribute(
            "youngest-childs-name",
            youngestChildsName,
            Localytics.ProfileScope.ORGANIZATION
        )
    }
}
