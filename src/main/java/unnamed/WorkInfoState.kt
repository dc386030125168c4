package unnamed

import androidx.work.WorkInfo

/** The state of a unit of work under the name its callers use: WorkManager's WorkInfo.State. */
typealias WorkInfoState = WorkInfo.State
