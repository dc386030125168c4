/*
 * Pairs an artifact result fragment with its GraphQL __typename; toString prints both under the
 * label Artifact1.
 */
package unnamed

data class ArtifactData(
    val __typename: String,
    val artifactResultFragment: ArtifactFragment,
) {
    override fun toString() = buildString {
        append("Artifact1(__typename=")
        append(__typename)
        append(", artifactResultFragment=")
        append(artifactResultFragment)
        append(')')
    }
}
