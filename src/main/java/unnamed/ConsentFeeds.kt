package unnamed

/**
 * The consents a consent screen shows: its [checkboxes], in display order, and the optional
 * [linkButton], the submit consent (with its links) shown below them. The hard-stop screen renders
 * them and hands them back with the user's choices on submit.
 */
data class ConsentFeeds(
    val checkboxes: List<ConsentCheckbox>,
    val linkButton: Submission?,
)
