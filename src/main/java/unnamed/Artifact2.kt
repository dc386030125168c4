/*
 * Pairs a type name with an artifact fragment, both printed by toString.
 */
package unnamed

data class Artifact2(
    val typename: String,
    val artifactResultFragment: ArtifactFragment
) {
    override fun toString(): String =
        "Artifact(__typename=$typename, artifactResultFragment=$artifactResultFragment)"
}
