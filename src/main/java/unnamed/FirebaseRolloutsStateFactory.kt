/*
 * Builds a RolloutsState from the rollout metadata of a fetched config container. Each rollout
 * entry becomes one assignment: its rollout and variant ids, its first affected parameter key,
 * that key's current value, and the container's template version. Each value is looked up by
 * blocking on [primary] first and [secondary] second. The whole call either returns every
 * assignment or throws.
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
 * The Firebase Remote Config SDK's rollouts state builder, split out of FeedCache (R8 merged it
 * there). [primary] is the active config cache, [secondary] the defaults cache. Firebase is not
 * served (stubs/ stand in); nothing in the app calls it.
 */
class FirebaseRolloutsStateFactory(var primary: Any?, var secondary: Any?) {

    /**
     * Any rollout missing rolloutId, variantId or affectedParameterKeys aborts the whole state
     * with FirebaseRemoteConfigClientException.
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun buildRolloutsState(container: ConfigContainer): RolloutsState {
        val rolloutMetadata = container.rolloutMetadata
        val templateVersion = container.templateVersion
        // A HashSet collects the assignments, so the result keeps no order from the metadata
        // array.
        val assignments = HashSet<Any?>()
        var i = 0
        // The index advances only after an entry is fully built, and the first JSONException
        // leaves the loop by throwing.
        while (i < rolloutMetadata.length()) {
            try {
                // An entry that is not a JSON object throws here, and the whole build fails below.
                val jsonObject = rolloutMetadata.getJSONObject(i)
                val rolloutId = jsonObject.getString("rolloutId")
                val jsonArray = jsonObject.getJSONArray("affectedParameterKeys")
                // More than one key only logs a warning. The extra keys are dropped, not rejected.
                if (jsonArray.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, jsonArray
                        )
                    )
                }
                // Only the first affected key is used. An empty array gives the key "".
                val parameterKey = jsonArray.optString(0, "")
                // The active cache is read again for every rollout and blocks the calling thread
                // each time.
                val active = (primary as ConfigCacheClient).getBlocking()
                var parameterValue: String? = if (active != null) {
                    try {
                        // getString throws for a key that is absent, including the "" from an
                        // empty array. That is turned into null, so the lookup moves on to the
                        // defaults.
                        active.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                // The active config is tried first, then the defaults, then "". A key found in
                // neither gets "".
                if (parameterValue == null) {
                    // The defaults are read only when the active config has no value for the key.
                    val defaults = (secondary as ConfigCacheClient).getBlocking()
                    var defaultValue: String? = null
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // For example, if key "x" is missing from the active config and the defaults
                    // hold "x":"5", the value is "5". If "x" is missing from both, the value is
                    // "".
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                // variantId is read only after the value lookup, so a missing variantId still
                // fails after both caches have been read.
                val variantId = jsonObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                // Every assignment gets the same template version, taken from the container.
                builder.templateVersion = templateVersion
                // Bit 1 marks templateVersion as set.
                builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                assignments.add(builder.build())
                i++
            } catch (e: JSONException) {
                // The JSONException is kept as the cause, and any assignments built so far are
                // discarded.
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e
                )
            }
        }
        // An empty metadata array gives a state with no assignments.
        return RolloutsState(assignments)
    }
}
