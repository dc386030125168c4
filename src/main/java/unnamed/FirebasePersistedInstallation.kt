/*
 * Reads and writes the installation record as a JSON file whose name carries the app instance's
 * persistence key. getInstallationFile works out the path once and caches it in primary. It
 * prefers the no-backup files directory and moves an older copy out of the regular files
 * directory. readInstallation and writeInstallation both go through getInstallationFile. secondary
 * must be the AppInstance, and its checkNotDeleted runs before its context is used. A read turns a
 * missing or unparsable file into a record of defaults, and a write replaces the file as a whole,
 * with JSON and I/O errors caught and dropped.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.simpleframework.xml.core.Persister
import rx.exceptions.Exceptions

/**
 * The Firebase installations SDK's persisted installation file (read, write, and its no-backup
 * path), split out of FeedCache (R8 merged it there). [primary] caches the file, [secondary] is the
 * app instance. Firebase is not served (stubs/ stand in); nothing in the app calls it.
 */
class FirebasePersistedInstallation(var primary: Any?, var secondary: Any?) {

    /**
     * Any IOException or JSONException leaves jsonObject empty, so each field then takes its
     * fallback: null for the strings, ATTEMPT_MIGRATION for the status, and zero for both times.
     */
    fun readInstallation(): InstallationResponse {
        val file = getInstallationFile()
        var jsonObject = JSONObject()
        val buf = ByteArrayOutputStream()
        try {
            // use closes the stream even when reading or parsing throws; the loop copies
            // 16384-byte chunks until read returns a negative count at end of file.
            FileInputStream(file).use { inputStream  ->
                val data = ByteArray(16384)
                var len: Int
                while (true) {
                    len = inputStream.read(data, 0, data.size)
                    if (len < 0) {
                        break
                    }
                    buf.write(data, 0, len)
                }
                jsonObject = JSONObject(buf.toString())
            }
        } catch (ex: IOException) {
        } catch (e: JSONException) {
        }

        // Android's optString with a null fallback yields null for an absent key, and
        // writeInstallation's put of a null value leaves that key out, so null fields round-trip
        // as null.
        val fid = jsonObject.optString("Fid", null)
        val registrationStatus = jsonObject.optInt(
            "Status",
            RegistrationStatus.ATTEMPT_MIGRATION.ordinal
        )
        val refreshToken = jsonObject.optString("RefreshToken", null)
        val authToken = jsonObject.optString("AuthToken", null)
        val creationTime = jsonObject.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = jsonObject.optLong("ExpiresInSecs", 0L)
        val fisError = jsonObject.optString("FisError", null)

        // The builder first gets defaults (zero times, ATTEMPT_MIGRATION), OR-ing a bit into
        // setFlags beside each time, and the stored values then overwrite them.
        val builder = InstallationResponseBuilder()
        builder.tokenCreationEpochInSecs = 0L
        builder.setFlags = (builder.setFlags.toInt() or 2).toByte()
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION)
        builder.expiresInSecs = 0L
        builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
        builder.fid = fid
        // The stored number indexes RegistrationStatus.values(), so it has to be an ordinal of
        // that enum, as writeInstallation stores it.
        builder.setRegistrationStatus(RegistrationStatus.values()[registrationStatus])
        builder.authToken = authToken
        builder.refreshToken = refreshToken
        builder.tokenCreationEpochInSecs = creationTime
        // Bits 2 and 1 are OR-ed in again after the token time and expiry are set; OR is
        // idempotent, so setFlags ends with both bits set either way.
        val flags = (builder.setFlags.toInt() or 2).toByte()
        builder.expiresInSecs = expiresIn
        builder.setFlags = (flags.toInt() or 1).toByte()
        builder.fisError = fisError
        return builder.build()
    }

    fun getInstallationFile(): File {
        // Double-checked: the outer test skips the lock once primary holds the path, and the inner
        // test stops two threads that both saw null from resolving it twice.
        if (primary as File? == null) {
            synchronized(this) {
                if (primary as File? == null) {
                    // With a persistence key K the name is PersistedInstallation.K.json, the same
                    // in both directories.
                    val fileName = "PersistedInstallation." + (secondary as AppInstance).persistenceKey() + ".json"
                    val app = secondary as AppInstance
                    app.checkNotDeleted()
                    val noBackupFilesDir = app.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, fileName)
                    // primary is set before the existence checks, so later calls return the
                    // no-backup path without repeating them.
                    primary = file
                    // A file already in the no-backup directory wins; otherwise a copy left in
                    // filesDir is renamed into it.
                    if (file.exists()) {
                        return primary as File
                    }
                    val app1 = secondary as AppInstance
                    app1.checkNotDeleted()
                    val filesDir = app1.context.filesDir
                    val file1 = File(filesDir, fileName)
                    // When that rename fails the error is logged and this call hands back the
                    // filesDir copy instead.
                    if (file1.exists() && !file1.renameTo(primary as File)) {
                        Log.e(
                            "PersistedInstallation",
                            "Unable to move the file from back up to non back up directory",
                            IOException("Unable to move the file from back up to non back up directory")
                        )
                        return file1
                    }
                }
            }
        }
        return primary as File
    }

    /**
     * Serializes every field under the keys readInstallation reads, with the status as its enum
     * ordinal.
     */
    fun writeInstallation(response: InstallationResponse) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("Fid", response.fid)
            jsonObject.put("Status", response.registrationStatus.ordinal)
            jsonObject.put("AuthToken", response.authToken)
            jsonObject.put("RefreshToken", response.refreshToken)
            jsonObject.put("TokenCreationEpochInSecs", response.tokenCreationEpochInSecs)
            jsonObject.put("ExpiresInSecs", response.expiresInSecs)
            jsonObject.put("FisError", response.fisError)
            val app = secondary as AppInstance
            app.checkNotDeleted()
            // The new content goes to a temporary file in filesDir first, so the installation file
            // is only replaced once that content is fully written.
            val file = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            FileOutputStream(file).use { stream ->
                stream.write(jsonObject.toString().toByteArray(Charsets.UTF_8))
            }
            // A failed rename is raised as IOException and then caught below, like a JSON error,
            // so the call returns normally either way.
            if (!file.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }
}
