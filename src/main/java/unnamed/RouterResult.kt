package unnamed

/**
 * What routing a deep link came to: [success] with the [result] to open (a single intent or a task
 * stack), or a failure with its [message] and, where one was thrown, its [cause].
 */
data class RouterResult(
    val success: Boolean,
    val result: DeepLinkResult = DeepLinkResult(),
    val message: String? = null,
    val cause: Throwable? = null,
)
