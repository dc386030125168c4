/*
 * Bundles a failed download's server code, causing throwable and reason code, with a readable
 * toString.
 */
package unnamed

class DownloadError(
    val serverCode: Int,
    val cause: Throwable,
    @DownloadErrorReason val reason: Int
) {

    override fun toString(): String =
        "DownloadError(serverCode=$serverCode, reason=$reason, cause=$cause)"

    companion object {
        const val DEFAULT_SERVER_CODE: Int = -1
    }
}
