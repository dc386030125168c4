package unnamed

import android.os.Parcelable

/**
 * A photo the user keeps in the app: a bumpie ([Bumpie2], by pregnancy week) or a memory
 * ([Memory2], by baby milestone). The local file name, the remote copy's name once uploaded, and
 * the sync state say where the image stands.
 */
sealed interface MediaFile : Parcelable {
    val id: Long
    val uuid: String
    val userId: String
    val childId: Long
    val remoteImageName: String?
    val localImageName: String
    val hasLocalImage: Boolean
    val description: String?
    val sortOrder: Int
    val dateCreated: Long
    val dateUpdated: Long
    val syncStatus: SyncStatus
}
