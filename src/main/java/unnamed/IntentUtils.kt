/*
 * Builds the intent that opens the photo editor, and creates new weekly bumpie records. The
 * readers pull one Parcelable or list from intent extras by a fixed key, and give null when the
 * intent, its extras or the entry is missing. The process helpers report on the running processes
 * that share this app's uid. The IntentUtils object exposes some of these functions as static
 * methods. The media file that createPhotoEditIntent stores under "KEY.media_file" goes into an
 * inner intent, not the outer one. That inner intent is passed under EXTRA.additional_extras.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import android.app.ActivityManager
import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.LocaleList
import android.os.Parcelable
import android.os.Process
import android.view.accessibility.AccessibilityNodeInfo
import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.common.util.ProcessUtils
import java.io.File
import java.util.ArrayList
import java.util.Locale

fun createWeeklyBumpie(user: User2, week: Int): Bumpie2? {
        // Only weeks 2 through 41 are accepted. Week 41 gives a record, and weeks 42 or 1 give
        // null.
        if (week !in 2 until 42) {
            return null
        }
        // The child whose media the user adds: the active child, else the first.
        val mediaSource = user.currentChild ?: user.children.firstOrNull() ?: return null
        // The same generated id names the record and its file. For example, an id of abc gives the
        // file bumpie_abc.jpg.
        val id = StringUtils.generateId()
        // Both timestamp arguments get the current time, the sync status starts as New, and the
        // checked week is stored last.
        return Bumpie2(
            0L,
            id,
            user.globalId,
            mediaSource.childId,
            "",
            "bumpie_$id.jpg",
            false,
            null,
            0,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            SyncStatus.New,
            week
        )
    }

/**
 * The only null return comes from the internal-path lookup. Every other branch ends in an Intent
 * for PhotoEditActivity.
 */
fun createPhotoEditIntent(
        context: Context,
        media: MediaFile,
        source: Uri,
        imageSource: ImageSource,
        description: String?
    ): Intent? {
        // This formatted current time is used only in the bumpie page title.
        val timestamp = DateFormatter.format(System.currentTimeMillis())
        // The when has no else, so the only MediaFile types handled are Bumpie2 and Memory2. The
        // same is true of the path choice below.
        val nextPage: Parcelable = when (media) {
            is Bumpie2 -> WeekState(
                week = media.week,
                description = description
            )
            is Memory2 -> MilestoneState(media.milestone, description)
        }
        val isFromGallery = imageSource == ImageSource.Gallery
        // This is the internal destination: the app's private file named after the media's
        // localImageName.
        val intentMediaFile = context.getFileStreamPath(media.localImageName)
            ?.absolutePath ?: return null
        val filePath: String = when (media) {
            is Bumpie2 -> {
                // Bumpies go under the public Pictures folder, in Bumpies/<app name> <tool name>.
                // They are named by week, so week 12 gives bumpie_week_12_flag.jpg, and a second
                // bumpie for the same week gets the same path.
                val baseDir =
                    @Suppress("DEPRECATION")
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val appName = context.resources.getString(R.string.app_name)
                val toolName = context.resources.getString(R.string.tool_item__name__bumpie)
                File(
                    "${baseDir.absolutePath}/Bumpies/$appName $toolName",
                    String.format(Locale.getDefault(), "bumpie_week_%d_flag.jpg", media.week)
                ).absolutePath
            }
            is Memory2 -> {
                val baseDir =
                    @Suppress("DEPRECATION")
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val appName = context.resources.getString(R.string.app_name)
                val toolName = context.resources.getString(R.string.tool_item__name__memories)
                // Memory files sit directly in the Pictures folder under "<app name> <tool name>".
                // Their names come from System.nanoTime with the baby_photo_ and .jpg parts, so
                // the name changes from call to call instead of depending on the week.
                File("${baseDir.absolutePath}/$appName $toolName", FormatUtils.concat(System.nanoTime(), "baby_photo_", ".jpg")).absolutePath
            }
        }
        // Only bumpies get a page title, built from the week and the formatted date. For memories
        // the page-title extra is put as null.
        val customTitle = if (media is Bumpie2) {
            context.getString(R.string.bumpie__label_photo_shooting_date, media.week, timestamp)
        } else {
            null
        }
        // The media is wrapped in its own Intent, and the editor receives that Intent nested as an
        // extra.
        return Intent().apply {
            putExtra("KEY.media_file", media)
        }.let { argsData ->
            Intent(
                context,
                PhotoEditActivity::class.java
            ).apply {
                putExtra("EXTRA.flow", nextPage)
                putExtra("EXTRA.source", source)
                putExtra("EXTRA.image_from_gallery", isFromGallery)
                putExtra("EXTRA.dst_internal", intentMediaFile)
                putExtra("EXTRA.dst_external", filePath)
                putExtra("EXTRA.page_title", customTitle)
                putExtra("EXTRA.additional_extras", argsData)
            }
        }
    }

/**
 * Reads the same "KEY.media_file" key as getMemoryFromIntent, and the type parameter decides which
 * class is requested.
 */
fun getBumpieFromIntent(intent: Intent?): Bumpie2? {
        return intent
            ?.extras
            ?.getParcelableCompat<Bumpie2>("KEY.media_file")
    }

fun getMemoryFromIntent(intent: Intent?): Memory2? {
        return intent
            ?.extras
            ?.getParcelableCompat<Memory2>("KEY.media_file")
    }

fun getRegistrationMode(intent: Intent?): RegistrationMode? {
    return intent?.extras?.getParcelableCompat<RegistrationMode>("RESULT.registrationMode")
}

/**
 * Uses the same key and the same lookup as getRegistrationMode.
 */
fun getRegistrationModeResult(intent: Intent?): RegistrationMode? {
    return intent?.extras?.getParcelableCompat<RegistrationMode>("RESULT.registrationMode")
}

fun getUserConsentInputs(intent: Intent?): ArrayList<UserConsentInput>? {
    // Reads the list with the platform's getParcelableArrayList directly, not through
    // getParcelableCompat.
    return intent?.extras?.getParcelableArrayList<UserConsentInput>("RESULT.userConsentInput")
}

fun getUserConsentInputsFallback(intent: Intent?): ArrayList<UserConsentInput>? {
    return intent?.extras?.getParcelableArrayList<UserConsentInput>("RESULT.userConsentInput")
}

/**
 * Keeps only the processes with this app's uid. The last argument marks the process whose name
 * equals applicationInfo.processName. If there is no ActivityManager or no process list, the
 * result is an empty list.
 */
fun getRunningAppProcesses(context: Context): ArrayList<ProcessDetails> {
    val processName = context.applicationInfo.processName
    val uid = context.applicationInfo.uid
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val runningAppProcesses = activityManager?.runningAppProcesses.orEmpty()
        .filter { it.uid == uid }
        .map { ProcessDetails(it.processName, it.pid, it.importance, it.processName == processName) }
    return ArrayList(runningAppProcesses)
}

fun getCurrentProcessInfo(context: Context): ProcessDetails {
    val myPid = Process.myPid()
    // Searches the uid-filtered list by this process's pid. If no entry matches, a record is built
    // by hand.
    val process = getRunningAppProcesses(context).find { it.pid == myPid }
    if (process != null) {
        return process
    } else {
        // Above API 33 the name comes from Process.myProcessName, and below API 28 from
        // ProcessUtils. From 28 through 33, including 33 itself, Application.getProcessName is
        // used, with ProcessUtils when it returns null.
        val processName = when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> ProcessUtils.getMyProcessName().orEmpty()
            else -> Application.getProcessName().let { sdk28ProcessName ->
                if (sdk28ProcessName == null) {
                    ProcessUtils.getMyProcessName().orEmpty()
                } else {
                    sdk28ProcessName
                }
            }
        }
        // The hand-built record has importance 0 and its name-match flag set to false, whatever
        // the name is.
        return ProcessDetails(processName, myPid, 0, false)
    }
}

fun getPackageInfo(manager: PackageManager, context: Context): PackageInfo {
    // PackageInfo.PackageInfoFlags exists only from API 33, so this call needs that level or
    // newer.
    return manager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
}

fun getUserPhaseProgress(intent: Intent?): ParcelableItem2? {
    // The readers below work the same way, each with its own EXTRA key.
    return intent?.extras?.getParcelableCompat<ParcelableItem2>("EXTRA.user_phase_progress")
}

fun getUniqueId(info: AccessibilityNodeInfo): String? {
    return info.uniqueId
}

fun getUserPhaseArticle(intent: Intent?): UserPhaseArticle? {
    return intent?.extras?.getParcelableCompat<UserPhaseArticle>("EXTRA.user_phase_article")
}

fun getWeBelieveStatement(intent: Intent?): WeBelieveStatement? {
    return intent?.extras?.getParcelableCompat<WeBelieveStatement>("EXTRA.we_believe_statement")
}

fun isTextSelectable(info: AccessibilityNodeInfo): Boolean {
    return info.isTextSelectable
}

fun getApplicationLocales2(o: Any): LocaleList {
    // Throws ClassCastException unless o is a LocaleManager, a class that exists only from API 33.
    return (o as LocaleManager).applicationLocales
}

fun getEvent(intent: Intent?): EventPayload? {
    return intent?.extras?.getParcelableCompat<EventPayload>("EXTRA.event")
}

/** The helpers above under the name most of their callers use, IntentUtils.x. */
object IntentUtils {
    @JvmStatic
    fun createWeeklyBumpie(user: User2, week: Int): Bumpie2? = unnamed.createWeeklyBumpie(user, week)

    @JvmStatic
    fun createPhotoEditIntent(context: Context, media: MediaFile, source: Uri, imageSource: ImageSource, description: String?): Intent? =
        unnamed.createPhotoEditIntent(context, media, source, imageSource, description)

    /** The photo editor for a new memory: the same editor intent as for a bumpie. */
    @JvmStatic
    fun memoryEditorIntent(context: Context, memory: Memory2, source: Uri, imageSource: ImageSource, description: String?): Intent? =
        unnamed.createPhotoEditIntent(context, memory, source, imageSource, description)

    @JvmStatic
    fun getBumpieFromIntent(intent: Intent?): Bumpie2? = unnamed.getBumpieFromIntent(intent)

    @JvmStatic
    fun memoryFromResult(intent: Intent?): Memory2? = unnamed.getMemoryFromIntent(intent)

    @JvmStatic
    fun getRegistrationMode(intent: Intent?): RegistrationMode? = unnamed.getRegistrationMode(intent)

    @JvmStatic
    fun getUserConsentInputs(intent: Intent?): ArrayList<UserConsentInput>? = unnamed.getUserConsentInputs(intent)

    @JvmStatic
    fun getRunningAppProcesses(context: Context): ArrayList<ProcessDetails> = unnamed.getRunningAppProcesses(context)

    @JvmStatic
    fun getCurrentProcessInfo(context: Context): ProcessDetails = unnamed.getCurrentProcessInfo(context)

    @JvmStatic
    fun getWeBelieveStatement(intent: Intent?): WeBelieveStatement? = unnamed.getWeBelieveStatement(intent)
}
