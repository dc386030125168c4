package unnamed

/**
 * The poll module's answer listener, a role of the R8-merged FeedCache: the answer selected in
 * [item]'s poll is passed, with the poll's id, to [viewHolder]'s answer handler.
 */
class PollAnswerListener(val viewHolder: PollViewHolder, val item: PollModuleItem) : StringListener {

    override fun onSelected(`object`: String) {
        val info = item.poll.poll
        viewHolder.onAnswerClick.invoke(`object`, info.pollId)
    }
}
