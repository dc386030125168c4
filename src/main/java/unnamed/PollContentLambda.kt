package unnamed

/**
 * DelayedLoader's mapping of a poll answer (StoreHelper.runWithApi's block): the poll record and its
 * content page of the vote mutation's data (kind 0, [ExpertPollVoteData]) or of the poll query's
 * (kind 1, [PollQuery.Data]) become the app's [Poll] through [mapper]. Null (no poll in the answer,
 * or one PollMapper cannot use) is the caller's error result.
 */
class PollContentLambda(
    private val mapper: PollMapper,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (Any) -> Any? {

    override suspend fun invoke(data: Any): Any? {
        val selection = when (kind) {
            0 -> (data as ExpertPollVoteData).expertPollVote
            else -> (data as PollQuery.Data).expertPoll
        }
        val record = selection?.expertPoll?.expertPollData ?: return null
        // A poll without its content page keeps its own question and falls back to the default url.
        val page = selection.contentPage?.pollContentPage ?: PollContentPage(null, null, null)
        return mapper.toPoll(record, page)
    }
}
