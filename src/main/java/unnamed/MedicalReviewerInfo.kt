package unnamed

/**
 * The content page's medicalReviewerName object (ContentPageDataFragment): its __typename and the
 * PersonNameDataFragment of the medical reviewer's name, as [ExpertName] holds the expert's.
 */
data class MedicalReviewerInfo(
    @JvmField val typename: String,
    @JvmField val personNameDataFragment: PersonNameDataFragment
)
