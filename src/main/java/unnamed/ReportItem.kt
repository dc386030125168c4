package unnamed

/**
 * A child edit that the profile screen dispatches and MyProfileViewModel keeps pending until its
 * result arrives; when it succeeds it is tracked as a profile edit that sets [label], the gender.
 */
data class ReportItem(val label: com.fenvetix.pregbaby.api.model.Gender?) : FilterItem
