/*
 * Runs as a WorkManager job that pushes a user's locally stored loyalty events to the server.
 * doWork reads the user id from the input data and works on the IO dispatcher in two steps. First,
 * syncUserLoyalty checks eligibility and clears stored milestone data. Then syncPendingItems sends
 * each pending event in turn. Both steps share three dependencies that the worker pulls from the
 * application component when it is constructed. The job reports success whatever the sync outcome.
 */
package com.fenvetix.pregbaby.ui.loyalty

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiSuccess
import unnamed.App
import unnamed.AppUtils4
import unnamed.DaoProvider
import unnamed.Logger
import unnamed.LoyaltyEventInput
import unnamed.LoyaltyEventType
import unnamed.LoyaltyProgramRepo
import unnamed.LoyaltyRewardEntity
import unnamed.ProfileRepository
import unnamed.ReadSource
import unnamed.SendLoyaltyEventMutation
import unnamed.SendLoyaltyEventData
import unnamed.executeMutation

class LoyaltySyncWorker(
    context: Context, workerParams:
    WorkerParameters
) : CoroutineWorker(context, workerParams) {

    lateinit var repo: LoyaltyProgramRepo
    lateinit var prefs: ProfileRepository
    lateinit var appDao: DaoProvider

    init {
        val component = App.appComponent
        // Each provider result is cast to its expected type, so a provider returning another type
        // throws ClassCastException while the worker is being constructed.
        repo = component.providerU.get() as LoyaltyProgramRepo
        prefs = component.providerP.get() as ProfileRepository
        appDao = component.providerQ.get() as DaoProvider
    }

    companion object {
        private const val TAG = "LoyaltyProgram.Sync"
        /**
         * Input data keys: the user id selects whose events are synced, while the cause is only
         * passed back in the output data.
         */
        const val TASK_USER_ID = "INPUT.user_id"
        const val TASK_CAUSE = "EXTRA.cause"

        suspend fun syncUserLoyalty(
            worker: LoyaltySyncWorker,
            userId: String
        ) {
            // fetch the loyalty eligibility of the user before syncing
            val eligible = worker.repo.isLoyaltyEligible(userId, true)
            // A null result is not false, so an unknown eligibility takes the eligible path. Only
            // a definite false calls clearAll, which is not limited to this user.
            if (eligible == false) {
                Logger.e(TAG, null) { "${userId} is not eligible for loyalty program" }
                worker.appDao.milestoneDao.value.dao.clearAll()
                return
            }
            Logger.e(TAG, null) { "${userId} might be eligible the verification process should continue" }
            // On the eligible path, clearForUser is called for this user before syncPendingItems
            // reads that user's events.
            worker.appDao.milestoneDao.value.dao.clearForUser(userId)
        }

        suspend fun syncPendingItems(
            worker: LoyaltySyncWorker,
            userId: String
        ): Boolean {
            val rewards =
                worker.appDao.milestoneDao.value.getEventsForUser(userId)
            Logger.e(TAG, null) { "${rewards.size} items found" }
            if (rewards.isEmpty()) {
                return true
            }
            for (event in rewards) {
                // The trailing lambda picks the sendLoyaltyEvent field out of the mutation
                // response, and that field becomes api.data on success.
                val api =
                    executeMutation(
                        worker.repo.dataSource,
                        SendLoyaltyEventMutation(
                            LoyaltyEventInput(
                                when (event.type) {
                                    // This when is an expression with no else branch, so every
                                    // ReadSource value needs its own branch here before the
                                    // mutation input can be built.
                                    ReadSource.Checklist -> LoyaltyEventType.THREE_THINGS_COMPLETED
                                    ReadSource.BabyNameShuffle -> LoyaltyEventType.BABYNAME_SHUFFLED
                                    ReadSource.DailyReads -> LoyaltyEventType.DAILY_READS_READ
                                    ReadSource.KickTracker -> LoyaltyEventType.KICK_TRACKED
                                    ReadSource.SymptomTracker -> LoyaltyEventType.SYMPTOM_TRACKED
                                    ReadSource.Bumpie -> LoyaltyEventType.BUMPIE_ADDED
                                    ReadSource.AddressCapture -> LoyaltyEventType.MAILING_ADDRESS_COMPLETED
                                    ReadSource.Push -> LoyaltyEventType.PUSH_NOTIFICATIONS_ENABLED
                                    ReadSource.AeroflowSurvey -> LoyaltyEventType.AEROFLOW_LEADGEN_SUBMITTED
                                    ReadSource.SessionStreak -> LoyaltyEventType.SESSION_STREAK_ACHIEVED
                                }
                            )
                        )
                    ) { data: SendLoyaltyEventData -> data.sendLoyaltyEvent }
                Logger.e(TAG, null) { "Syncing: ${event} result is ${api}" }
                when (api) {
                    is ApiSuccess<*> -> {
                        when (api.data) {
                            // Only a literal true marks the event as synced. The row is rebuilt as
                            // a LoyaltyRewardEntity with the same id, timestamp and user, plus the
                            // feature name derived from its type.
                            true -> {
                                Logger.e(TAG, null) { "Updating Successfully Synced Item ${event}" }
                                worker.appDao.milestoneDao.value.dao.updatePendingItemWithExecutionSuccess(
                                    LoyaltyRewardEntity(
                                        id = event.id,
                                        timestamp = event.timestamp,
                                        userId = event.userId,
                                        event = AppUtils4.getFeatureName(event.type)
                                    )
                                )
                                Logger.e(TAG, null) { "Updated Successfully Synced Item ${event}" }
                                continue
                            }
                            else -> {
                                // A success whose data is false or null leaves the row pending and
                                // moves on, without changing the final return value.
                                continue
                            }
                        }
                    }
                    else -> {
                        // For example, with three pending events where the second request fails,
                        // the first is marked synced, the third is never sent and the method
                        // returns false.
                        Logger.i(TAG) { "Error syncing ${event} with rewards DB (High Level)" }
                        // a failed request stops processing the remaining items
                        return false
                    }
                }
            }
            return true
        }

    }


    @Suppress("SpellCheckingInspection")
    override suspend fun doWork(): Result {
        val user = inputData.getString(TASK_USER_ID)
        val cause = inputData.getString(TASK_CAUSE)
        // Both sync steps run on Dispatchers.IO, and a null user id skips them and goes straight
        // to the result.
        return withContext(
            Dispatchers.IO,
            block = {
                user?.let {
                    // runCatching turns any exception from either step into a failed Result, so an
                    // eligibility or database error is logged instead of escaping doWork.
                    val operator = runCatching {
                        syncUserLoyalty(this@LoyaltySyncWorker, user)
                        return@runCatching syncPendingItems(this@LoyaltySyncWorker, user)
                    }
                    // Any outcome other than true is only logged. The worker still returns
                    // Result.success with its inputs echoed as output, so WorkManager schedules no
                    // retry from this run.
                    if (operator.getOrNull() != true) {
                        Logger.i(TAG) {
                            "Loyalty Sync Failed with operator.isSuccess: ${operator.isSuccess} && ${operator.getOrNull()} == true"
                        }
                    }
                }
                Result.success(
                    workDataOf(
                        TASK_USER_ID to user,
                        TASK_CAUSE to cause
                    )
                )
            }
        )
    }
}
