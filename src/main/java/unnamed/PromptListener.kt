package unnamed

/**
 * The host of the app rater dialog (AppRaterDialogFragment's context): shows the next prompt of
 * the chain (Like, then Rate or FeedBack) with the opens, days and prompts counters passed on.
 */
interface PromptListener {
    fun showPromptDialog(type: AppRaterDialogFragment.PromptType, opens: Int, days: Int, count: Int)
}
