/*
 * Refreshes the children's ages, plus each child's latest weight, length and head measurement from
 * the child_growth table, then notifies listeners through a local broadcast. doWork runs
 * AgeUpdateUtil, then for each child of the in-memory member picks the most recent live entry per
 * biometric type and sets it on the child object. When the preferences store holds recognized
 * measurements for a child, those values override weight or length. They are cleared from the
 * store and queued with GrowthTrackerDatabaseWorker as new records. Dependencies are injected
 * during construction.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord
import com.fenvetix.pregbaby.persistence.PreferencesStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ChildGrowthColumns
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ToolTrackerSelection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Running this work ensures that child weight, length, and age are up to date with the latest entries in child growth table.
 */
class UpdateChildInfoWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @Inject
    lateinit var application: PregBabyApplication

    @Inject
    lateinit var ageUpdateUtil: AgeUpdateUtil

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var datastore: PreferencesStore

    /**
     * Fills the four lateinit fields above while the worker is constructed, before doWork can read
     * them. Reading a field that was never injected throws UninitializedPropertyAccessException.
     */
    init {
        PregBabyApplication.getDaggerComponent().inject(this)
    }

    /**
     * Returns the value of the live entry with the latest date that is not after today, or 0.0
     * when no live entry exists. The first cursor row is taken unconditionally. For example, with
     * today T and rows in the order T-3, T-1, T+2, the result is the value of T-1. If T+2 came
     * first, it would stay, because no later row is after it.
     */
    private fun getLatestMeasurement(
        memberGlobalId: String,
        childId: Long,
        biometricType: String,
        database: SQLiteDatabase,
    ): Double {
        val query = ToolTrackerSelection()
            .type(biometricType)
            .and()
            .globalId(memberGlobalId)
            .and()
            .childId(childId)
            .and()
            .isDeleted("false")

        var latestEntry: ToolTrackerRecord? = null
        // Rows come back in query.order(). Because the first row seeds the result, that order
        // decides ties and whether a future-dated first row is kept.
        val cursor = database.query(
            false,
            "child_growth",
            ChildGrowthColumns.ALL_COLUMNS,
            query.sel(),
            query.args(),
            null,
            null,
            query.order(),
            null
        )

        cursor?.use {
            // Loop through cursor entries and grab latest date entry.
            if (it.count > 0 && it.moveToFirst()) {
                // Holds the current time of day, while parsed dates fall at midnight, so an entry
                // dated today counts as not after today.
                val today = Calendar.getInstance().time
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                do {
                    /*
                    Keep the entry with the latest date that is not after today.
                */
                    val nextEntry = ToolTrackerRecord(it)
                    if (latestEntry != null) {
                        try {
                            val latestEntryDate = format.parse(latestEntry.entryDate)
                            val nextEntryDate = format.parse(nextEntry.entryDate)
                            if (nextEntryDate != null && latestEntryDate != null) {
                                if (nextEntryDate.after(latestEntryDate) && nextEntryDate <= today) {
                                    latestEntry = nextEntry
                                }
                            }
                        } catch (e: ParseException) {
                            // A row whose date fails to parse is only logged and reported, and the
                            // current choice stays.
                            Log.e("UpdateChildInfoWorker", "getLatestEntry: " + e.message, e.cause)
                            FirebaseCrashlytics.getInstance().log("" + e)
                        }
                    } else {
                        latestEntry = nextEntry
                    }
                } while (it.moveToNext())
            } else {
                // No entries at all.
                latestEntry = null
            }
        }

        // A stored value of 0.0 is indistinguishable from having no entry.
        return latestEntry?.value ?: 0.0
    }

    /**
     * Each recognized weight or height above 0 is cleared from the store, set on the child and
     * queued as a "recognized" record dated today. Values of 0 or less are ignored. The enqueue
     * runs even with an empty list, in which case the database worker receives "[]", writes
     * nothing and only broadcasts.
     */
    private fun recordRecognizedMeasurements(member: MemberViewModel, child: ChildViewModel) {
        val today = Calendar.getInstance().time
        val todayValue = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today)
        val now = System.currentTimeMillis()

        val recognizedSources = ArrayList<ToolTrackerRecord>()

        val recognizedWeight = datastore.getRecognizedWeight(child.id)
        if (recognizedWeight > 0f) {
            datastore.clearRecognizedWeight(child.id)

            recognizedSources.add(
                ToolTrackerRecord(
                    UUID.randomUUID().toString(),
                    member.globalId,
                    child.id,
                    "weight",
                    recognizedWeight.toDouble(),
                    todayValue,
                    now,
                    now,
                    "recognized",
                    false,
                    false
                )
            )

            child.setWeight(recognizedWeight.toDouble())
        }

        val recognizedHeight = datastore.getRecognizedHeight(child.id)
        if (recognizedHeight > 0f) {
            datastore.clearRecognizedHeight(child.id)

            recognizedSources.add(
                ToolTrackerRecord(
                    UUID.randomUUID().toString(),
                    member.globalId,
                    child.id,
                    "height",
                    recognizedHeight.toDouble(),
                    todayValue,
                    now,
                    now,
                    "recognized",
                    false,
                    false
                )
            )

            child.setLength(recognizedHeight.toDouble())
        }

        GrowthTrackerDatabaseWorker.enqueueRecordAction(
            recognizedSources, applicationContext, GrowthTrackerDatabaseWorker.RecordAction.ADD_RECORD
        )

        // Marks the child as checked even when neither recognized value was positive.
        datastore.markRecognitionChecked(child.id)
    }

    /**
     * The stored measurements are applied first, so recognized values overwrite weight and length
     * for this run, although their records reach the table later through separate work.
     */
    private fun syncChildMeasurements(
        member: MemberViewModel,
        child: ChildViewModel,
        database: SQLiteDatabase,
    ) {
        val childId = child.id
        // The `!!` throws when the member has no global id, which fails this run.
        val memberId = member.globalId!!

        val currentWeight = getLatestMeasurement(memberId, childId, "weight", database)
        child.setWeight(currentWeight)

        val currentHeight = getLatestMeasurement(memberId, childId, "height", database)
        child.setLength(currentHeight)

        val currentHead = getLatestMeasurement(memberId, childId, "head", database)
        child.setCirc(currentHead)

        if (datastore.hasRecognizedMeasurements(childId)) {
            recordRecognizedMeasurements(member, child)
        }
    }

    /**
     * Returns success on every path that completes. With no member loaded, only ages are updated,
     * and the broadcast is still sent.
     */
    override fun doWork(): Result {
        // Update child ages
        ageUpdateUtil.updateAge(context)

        // Update child measurements from child growth records.
        val member = application.member
        if (member != null) {
            val dbHelper = DatabaseHelper.getInstance(context)

            // The database is only read here; recognized values are written through the separately
            // queued worker.
            val database = dbHelper.readableDatabase
            for (child in member.children) {
                syncChildMeasurements(member, child, database)
            }
        }

        // Notify receiving components that our data is updated.
        val updateBroadcast = Intent("intent_filter_update_child_info")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(updateBroadcast)

        return Result.success()
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context) {
            // Each call enqueues a new, independent run with no uniqueness, so repeated calls can
            // run concurrently.
            val workManager = WorkManager.getInstance(context)
            /* Running this work ensures that child weight, length, and age are up to date with the latest entries in child growth table.
            * */
            workManager.enqueue(OneTimeWorkRequest.from(UpdateChildInfoWorker::class.java))
        }
    }
}
