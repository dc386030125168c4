package unnamed

/** A change that the UK address form's reducer applies to its DownloadState. */
sealed interface DownloadEvent

/** The user chose to enter the address by hand: the editable fields show. */
data object DownloadCancel : DownloadEvent

/** The address is being saved (failed: saving is in progress). */
data class DownloadFail(val failed: Boolean) : DownloadEvent

/** A postcode lookup started or ended (retry: it is running). */
data class DownloadRetry(val retry: Boolean) : DownloadEvent

/** An address was picked from the postcode lookup. */
data class DownloadStart(val progress: AddressData?) : DownloadEvent
