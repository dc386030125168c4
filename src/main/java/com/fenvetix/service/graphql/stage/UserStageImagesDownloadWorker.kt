package com.fenvetix.service.graphql.stage

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.AppComponent
import unnamed.AppLog
import unnamed.CalendarUtils
import unnamed.App
import unnamed.DaoProvider
import unnamed.DayRangeHolder
import unnamed.PregImage
import unnamed.StageService
import unnamed.UserStageImage

/**
 * This WorkManager Worker fetches the list of UserStageImages/StageImages from the server and
 * synchronizes the local database with that response, on the basis of the following criteria:
 * - If an image exists in the local database, but not in the response, delete it from the
 * local database
 * - If an image does not exist in the local database, but is present in the response, insert
 * it into the local database
 * - If an image is present in both the local database and in the response, do nothing
 *
 * @see UserStageImage
 */
class UserStageImagesDownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    lateinit var service: StageService
    lateinit var appDao: DaoProvider

    init {
        // Dependencies come from the application component; the cast throws if the provider
        // returns another type.
        val component = App.appComponent
        service = component.stageServiceProvider.get()
        appDao = component.providerQ.get() as DaoProvider
    }

    private val pregImages = listOf(
        PregImage(140, "preg40"),
        PregImage(141, "preg41")
    )

    override suspend fun doWork(): Result {
        val marketLocale = inputData.getString("INPUT.market_locale") ?: ""
        if (marketLocale.isEmpty()) {
            AppLog.error("StageImagesDownloadWorker", null) {
                "Skipping StageImage GraphQL API request because the market_locale input parameter is missing"
            }

            // A missing or empty locale fails the work outright; WorkManager does not retry a
            // failure result.
            return Result.failure()
        }

        AppLog.debug("StageImagesDownloadWorker", null) {
            "Market locale: $marketLocale"
        }

        // The network and database work runs on the IO dispatcher; a false result maps to failure.
        return withContext(Dispatchers.IO) {
            downloadImages(marketLocale)
        }.let { downloadSuccess ->
            if (downloadSuccess) {
                Result.success()
            } else {
                Result.failure()
            }
        }
    }

    suspend fun downloadImages(marketLocale: String): Boolean {
        val dayRanges = DayRangeHolder.provider
        dayRanges.refresh()

        // Keeps the stages whose name starts with "preg", except "preg01", pairing each stage id
        // with its name.
        val imageMapping = dayRanges.ranges
            .toList()
            .filter { stage ->
                stage.name.startsWith("preg")
                        && stage.name != "preg01"
            }
            .map { stage -> PregImage(stage.id, stage.name) }

        // The set drops duplicate PregImage entries, and the two fixed entries for ids 140 and 141
        // are always requested besides the range-derived ones.
        val images = (imageMapping + pregImages).toSet()
        AppLog.debug("StageImagesDownloadWorker", null) {
            "Requesting stage images: $images"
        }

        if (images.isEmpty()) {
            return false
        }

        when (val result = fetchImageUrls(images, marketLocale)) {
            is ApiError -> {
                AppLog.error("StageImagesDownloadWorker", result.cause) {
                    "Stage images request failed: $result"
                }

                return false
            }
            is ApiSuccess -> {
                updateStageImages(result.data)
            }
        }

        return true
    }

    private suspend fun fetchImageUrls(images: Set<PregImage>, marketLocale: String) =
        try {
            val ids = images.map { it.id }
            service.fetchUrls(ids, marketLocale)
        } catch (thr: CancellationException) {
            // Cancellation must propagate to the coroutine
            throw thr
        } catch (thr: Throwable) {
            // Any other failure becomes an ApiError, so doWork reports failure instead of
            // throwing.
            CalendarUtils.toApiError(thr)
        }

    private suspend fun updateStageImages(results: List<UserStageImage>) {
        AppLog.debug("StageImagesDownloadWorker", null) {
            "Received stage images: $results"
        }
        // An empty response leaves local rows untouched instead of deleting them all.
        if (results.isEmpty()) return

        val localUserStageImages = appDao.userStageImageDao.loadChecklist()

        val staleImages = mutableListOf<UserStageImage>()
        val newImages = results.toMutableList()

        // Each local row consumes at most one matching response entry, so duplicates pair
        // one-to-one: two identical response entries against one identical local row insert one.
        localUserStageImages.forEach { stageImage ->
            // Row IDs are not compared; images are matched on their content fields
            val index = newImages.indexOfFirst { newImage ->
                newImage.marketLocale == stageImage.marketLocale &&
                        newImage.stageName == stageImage.stageName &&
                        newImage.type == stageImage.type &&
                        newImage.subtype == stageImage.subtype &&
                        newImage.url == stageImage.url
            }

            // No response entry matches this local row, so it is deleted below.
            if (index < 0) {
                staleImages.add(stageImage)
            } else {
                // If the stage image exists in both lists, remove it from the list of
                // new stage images
                newImages.removeAt(index)
            }
        }


        if (staleImages.isEmpty()) {
            AppLog.info("StageImagesDownloadWorker") {
                "No stale stage images to delete"
            }
        } else {
            val affectedRowCount = appDao.userStageImageDao.deleteAll(staleImages)

            AppLog.debug("StageImagesDownloadWorker", null) {
                "Deleted $affectedRowCount stale stage images: $staleImages"
            }
        }

        if (newImages.isEmpty()) {
            AppLog.info("StageImagesDownloadWorker") {
                "No new stage images to insert"
            }

            return
        } else {
            val affectedRowCount = appDao.userStageImageDao.insertAll(newImages)

            AppLog.debug("StageImagesDownloadWorker", null) {
                "Inserted $affectedRowCount new stage images: $newImages"
            }
        }
    }

}
