package unnamed

/**
 * A content page's fact checker as the page's fragment selects it (factCheckerName:
 * `{ __typename ...PersonNameDataFragment }`), like its expert and medical reviewer.
 */
data class FactCheckerInfo(
    @JvmField val typename: String,
    @JvmField val personNameDataFragment: PersonNameDataFragment
)
