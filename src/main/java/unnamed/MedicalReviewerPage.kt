/*
 * Holds a medical reviewer page as a type name paired with the reviewer's person data fragment.
 */
package unnamed

data class MedicalReviewerPage(
    val __typename: String,
    val personDataFragment: PersonDataFragment
)
