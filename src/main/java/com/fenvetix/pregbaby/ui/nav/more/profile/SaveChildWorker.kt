/*
 * Runs a background WorkManager job that sends one child's profile fields and optional consent
 * choices to the profile API, then reports the outcome through the job's output data. Callers use
 * enqueueSaveChild to pack the fields into input Data under the INPUT keys. doWork unpacks and
 * checks them, and saveChild makes a blocking call. On success it schedules the user-stage
 * notifications job and writes the saved child's id and JSON under the OUTPUT keys; on failure it
 * writes nothing, or only FailureReason.Authentication when the response looks like an
 * authentication failure. getChildId, getChild and getFailureReason read those outputs back from
 * the finished WorkInfo.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvetix.authentication.model.ConsentFeed
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.ui.nav.more.profile.model.SaveChild
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import consents.ConsentsMapper
import com.google.gson.Gson
import com.fenvetix.pregbaby.api.retrofit.ProfileApi
import unnamed.FenvetixCookies
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import javax.inject.Inject
import unnamed.Logger
import retrofit2.Response

class SaveChildWorker(
    private val context: Context,
    workerParams: WorkerParameters
): Worker(context, workerParams) {

    @Inject
    lateinit var app: PregBabyApplication

    @Inject
    lateinit var api: ProfileApi

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var cookieManager: FenvetixCookies

    /**
     * Injection runs in init so that app, api, gson and cookieManager are set before doWork or
     * logSaveFailure reads them; a lateinit field read before this would throw.
     */
    init {
        PregBabyApplication.getAppComponent().inject(this)
    }

    /**
     * Builds a multi-line diagnostic that records only the auth token's length, never its value,
     * and wraps it in a SaveChildException so the logger also gets a stack trace.
     */
    private fun logSaveFailure(
        response: Response<SaveChild>?,
        child: SaveChild?,
        errorBody: String?,
        authToken: String,
        authFailure: Boolean,
    ) {
        val message = """
            responseCode=${response?.code()}
            errorBody=${errorBody}
            body.statusCode=${child?.statusCode}
            body.status=${child?.status}
            body.errors=${child?.errors}
            body.hasPayload=${child?.payload!=null}
            authToken.length=${authToken.length}
            isAuthIssue=$authFailure
            cookies=${cookieManager.describe()}
        """.trimIndent()
        Logger.d(TAG, SaveChildException(message).fillInStackTrace()) { "Save child request failed" }
    }

    override fun doWork(): Result {
        // A missing auth token or birthday fails the job at once, without calling the API.
        val authToken = inputData.getString(INPUT.auth_token) ?: return Result.failure()
        // A stored -1 or an absent key both become null, so the API receives no child id.
        val childId = inputData.getLong(INPUT.child_id, -1).takeUnless { it == -1L }
        val childName = inputData.getString(INPUT.child_name)
        val childGender = inputData.getString(INPUT.child_gender)
        // Long.MIN_VALUE is the sentinel for "not supplied"; any other value, including 0, counts
        // as a real birthday.
        val childBirthday = inputData.getLong(INPUT.child_birthday, Long.MIN_VALUE)
            .takeUnless { it == Long.MIN_VALUE } ?: return Result.failure()
        val childIsActive = inputData.getBoolean(INPUT.child_is_active, true)
        val childImageUrl = inputData.getString(INPUT.child_image_url)
        val consentsPayload = inputData.getString(INPUT.consents_payload)
        // A missing or empty payload gives an empty map, and JSON that parses to null falls back
        // to an empty map; malformed JSON makes fromJson throw out of doWork.
        val consents: Map<String, String> =
            if (consentsPayload.isNullOrEmpty())
                emptyMap()
            else
                gson.fromJson(consentsPayload, object : TypeToken<Map<String, String>>() {}.type)
                    ?: mapOf()

        return saveChild(
            authToken = authToken,
            childId = childId,
            childName = childName,
            childGender = childGender,
            childBirthday = childBirthday,
            childIsActive = childIsActive,
            childImageUrl = childImageUrl,
            consents = consents
        )
    }

    /**
     * Returns true only when all checks pass. For example, a 403 whose body contains the
     * access-denied marker still returns false while an auth cookie is present.
     */
    fun isAuthFailure(response: Response<SaveChild>?, errorBody: String?): Boolean
    { // consider these as auth failures
        if (response == null) return false
        if (errorBody.isNullOrEmpty()) return false
        if (response.code() != 403) return false
        if (!errorBody.contains("member.general.accessDenied")) return false
        return !cookieManager.hasAuthCookie()
    }

    private fun saveChild(
        authToken: String,
        childId: Long?,
        childName: String?,
        childGender: String?,
        childBirthday: Long,
        childIsActive: Boolean,
        childImageUrl: String?,
        consents: Map<String, String>
    ): Result {
        // Any Throwable from building or executing the call becomes a null response, which then
        // takes the failure path below with a null response code.
        val response = try {
            // Calendar.getInstance uses the device's default time zone, so the year, month and day
            // sent depend on that zone for the same millis.
            val birthday = Calendar.getInstance().apply {
                timeInMillis = childBirthday
            }
            api.saveChild(
                authHeader = authToken,
                childId = childId,
                name = childName,
                gender = childGender,
                birthYear = birthday.get(Calendar.YEAR),
                birthMonth = birthday.get(Calendar.MONTH),
                dueDay = birthday.get(Calendar.DAY_OF_MONTH),
                isActive = childIsActive,
                imageUrl = childImageUrl,
                preferencesAndConsents = consents).execute()
        } catch (t: Throwable) {
            Logger.d(TAG, t) { "Cannot save child" }
            null
        }

        val body: SaveChild? = response?.body()
        val savedChild = body?.payload?.child

        // Success needs a non-null payload.child, so a 2xx response without a child is still
        // treated as a failure.
        if (savedChild == null) {
            // The error body is read once here and flattened to one line before it is logged.
            val errorBody = response?.errorBody()?.string()?.replace('\n', ' ')
            val authFailure = isAuthFailure(response, errorBody)
            logSaveFailure(response, body, errorBody, authToken, authFailure)
            return Result.failure(
                if (authFailure)
                    Data.Builder()
                        .putString(OUTPUT.failure_reason, FailureReason.Authentication.name)
                        .build()
                else
                    Data.EMPTY
            )
        }

        // The notifications job is scheduled only after a successful save.
        UserStageNotificationsWorker.schedule(
            app,
            "SaveChildWorker.success"
        )

        // The id and the full child JSON are written so that observers can read them through
        // getChildId and getChild.
        return Data.Builder()
            .putLong(OUTPUT.child_id, savedChild.id)
            .putString(OUTPUT.child, gson.toJson(savedChild))
            .build()
            .let { Result.success(it) }
    }

    /**
     * Exists only to carry the diagnostic message and a stack trace into the log.
     */
    class SaveChildException(message: String) : Exception(message) {}

    /**
     * Stored in the output by name and restored with valueOf in getFailureReason.
     */
    enum class FailureReason {
        Authentication
    }

    companion object {

        private const val TAG = "SaveChildWorker"

        /**
         * Keys shared by enqueueSaveChild, which writes them, and doWork, which reads them.
         */
        internal object INPUT {
            const val auth_token = "INPUT.auth_token"
            const val child_id = "INPUT.child_id"
            const val child_name = "INPUT.child_name"
            const val child_gender = "INPUT.child_gender"
            const val child_birthday = "INPUT.child_birthday"
            const val child_is_active = "INPUT.child_is_active"
            const val child_image_url = "INPUT.child_image_url"
            const val consents_payload = "INPUT.consents_payload"
        }

        /**
         * Output keys written by saveChild and read through the companion getters.
         */
        object OUTPUT {
            const val child_id = "OUTPUT.child_id"
            const val child = "OUTPUT.child"
            const val failure_reason = "OUTPUT.failure_reason"
        }

        /**
         * Each field defaults from the given child, and childIsActive is the inverse of
         * isMemoriam. The returned LiveData tracks the request just enqueued.
         */
        fun enqueueSaveChild(
            context: Context,
            authToken: String,
            child: ChildViewModel,
            childId: Long? = child.id,
            childName: String? = child.name,
            childGender: String? = child.gender,
            childBirthday: Long = child.parseBirthDate().time,
            childIsActive: Boolean = !child.isMemoriam,
            childImageUrl: String? = child.imageUrl,
            feed: ConsentFeed?,
            state: ConsentFeed.State?
        ): LiveData<WorkInfo> {
            // Consents are serialized only when both feed and state are present; otherwise null is
            // stored, and doWork then treats the payload as an empty map.
            val consent = if (feed != null && state != null) {
                ConsentsMapper.toPayload(feed, state).let { Gson().toJson(it) } }
            else {
                null
            }
            return OneTimeWorkRequest.Builder(SaveChildWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .put(INPUT.auth_token, authToken)
                        .put(INPUT.child_id, childId)
                        .put(INPUT.child_name, childName)
                        .put(INPUT.child_gender, childGender)
                        .put(INPUT.child_birthday, childBirthday)
                        .put(INPUT.child_is_active, childIsActive)
                        .put(INPUT.child_image_url, childImageUrl)
                        .put(INPUT.consents_payload, consent)
                        .build()
                )
                .build()
                .let { request ->
                    WorkManager.getInstance(context).enqueue(request)
                    WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.id)
                }
        }

        /**
         * Returns -1 when the output has no child id, for example after a failed run.
         */
        fun getChildId(outputData: Data): Long =
            outputData.getLong(OUTPUT.child_id, -1)

        /**
         * Returns an empty string, not null, when no child JSON was written.
         */
        fun getChild(outputData: Data): String =
            outputData.getString(OUTPUT.child).orEmpty()

        /**
         * Returns null when no reason was stored or when the stored name matches no enum value; a
         * name that does not match is logged.
         */
        fun getFailureReason(outputData: Data): FailureReason? {
            val name = outputData.getString(OUTPUT.failure_reason)
            if (name.isNullOrEmpty())
                return null

            return try {
                FailureReason.valueOf(name)
            } catch (t: Throwable) {
                Logger.d(TAG, t) { "Cannot restore FailureReason - $name" }
                null
            }
        }
    }
}
