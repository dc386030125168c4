package unnamed

/**
 * Logs a failure of the article repository and emits the matching error state downstream.
 */
class RepoErrorLogger(
    val repo: ArticleRepo,
    val kind: Int,
) : suspend (tx3, Throwable) -> Unit {

    /**
     * Logs the failure first, then sends the error state built from the same cause to the
     * collector.
     */
    override suspend fun invoke(collector: tx3, cause: Throwable) {
        Logger2.error("NativeArticle.Repo", cause, RepoErrorMessage(repo, kind))
        val state = CalendarUtils.errorOf(cause)
        collector.g(state)
    }
}
