package unnamed

/**
 * Marks an Int that holds the reason of a DownloadError.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class DownloadErrorReason
