/*
 * Runs as a WorkManager job that sends one edited child profile to the profile API and reports the
 * outcome as output data. doWork reads the auth token, the coreg flag and the child JSON from the
 * input and stores them in fields; saveChild then builds the request from those fields. The job
 * returns success whenever the input is present, and whether the save worked is carried in
 * save_result.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.retrofit.ProfileApi
import unnamed.AppPreferences
import com.fenvetix.pregbaby.ui.nav.more.profile.model.SaveChild
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationHelper
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregnancytracker.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.Calendar
import javax.inject.Inject
import com.fenvetix.pregbaby.persistence.Datastore

class SaveChildWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        private val TAG = SaveChildWorker::class.simpleName
    }

    init {
        // Fills the @Inject fields while the worker is constructed, so mApi, gson and the others
        // are set before doWork runs.
        PregBabyApplication.getAppComponent().inject(this)
    }

    @Inject
    lateinit var mApi: ProfileApi

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var application : PregBabyApplication

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var mDataStore: Datastore

    private var authToken: String? = null
    private var editedChild: ChildViewModel? = null
    private var coregChecked: Boolean = false

    private fun saveChild() : Result {
        val result = androidx.work.Data.Builder()

        var resultSaveChild: SaveChild? = null
        var saveResult = false
        try {
            val calendar = Calendar.getInstance()
            editedChild?.let {
                // The stored birth date is split into year, month and day. Calendar.MONTH is
                // zero-based, so a March birth date is sent as month 2.
                calendar.timeInMillis = BCDateTimeFormatUtil.parseStorageDate(it.getBirthDate()).time

                // -1 marks a child that has no id yet
                val partnerId = if (it.getId() == -1L) null else it.getId()
                // The partner code is sent only when the coreg box was checked; otherwise null
                // goes along with coregChecked false.
                val coreg_partner_code: String? = if (coregChecked) context.getString(R.string.coreg_partner_code) else null
                resultSaveChild = mApi.saveChild(
                    authToken,
                    partnerId,
                    it.getName(),
                    it.getGender(),
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                    coregChecked,
                    coreg_partner_code, !it.isMemoriam()
                ).execute().body()
            }
            try {
                // A null error list counts as a successful save; a null body does not. A null
                // editedChild counts as a successful save, because no request is made.
                saveResult = resultSaveChild?.let { r -> r.errors?.isEmpty() ?: true } ?: (editedChild == null)
            } catch (t: Throwable){
                Log.e(TAG, "saveInBackground - " + t.message + ": ", t.cause)
                FirebaseCrashlytics.getInstance().log(t.toString())
            }
        } catch (t: Throwable) {
            Log.e(TAG, "saveInBackground - " + t.message + ": ", t.cause)
            FirebaseCrashlytics.getInstance().log(t.toString())
        }

        // A thrown request or parse leaves saveResult false, yet the job still returns success
        // below, so callers must read save_result rather than the work state.
        result.putBoolean("save_result", saveResult)
        // The new id and the child as JSON are added only when the response payload holds a child.
        resultSaveChild?.payload?.child?.let{
            result.putLong("new_child_id",it.id)
            result.putString("new_child", gson.toJson(it))
        }

        // Notifications are re-evaluated after every attempt, whether or not the save worked.
        CalendarNotificationHelper.reevaluateNotifications(application)
        return Result.success(result.build())
    }

    override fun doWork(): Result {
        // A missing token or child JSON ends the job as failure before any request is made; an
        // absent coreg flag counts as false.
        authToken = inputData.getString("auth_token") ?: return Result.failure()
        coregChecked = inputData.getBoolean("coreg_checkbox_checked", false)
        val editedChildJson =
            inputData.getString("edited_child") ?: return Result.failure()
        // This parse sits outside saveChild's try blocks, so malformed JSON throws from doWork
        // instead of being reported through save_result.
        editedChild = gson.fromJson(editedChildJson, ChildViewModel::class.java)
        return saveChild()
    }
}
