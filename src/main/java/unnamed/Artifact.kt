package unnamed

class Artifact(
  public val __typename: String,
  public val artifactResultFragment: ArtifactFragment,
) {
  /**
   * Equality covers both fields, and hashCode mixes the same two, so equal artifacts hash equally.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Artifact) return false

    return __typename == other.__typename &&
        artifactResultFragment == other.artifactResultFragment
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + artifactResultFragment.hashCode()
    return result
  }

  override fun toString(): String =
      "Artifact(__typename=$__typename, artifactResultFragment=$artifactResultFragment)"
}

/**
 * Wraps a single reference so it can be used as an ArtifactSource. (Declared as a second
 * `Artifact` beside the Apollo wrapper above; it carries its own name here.)
 */
data class SingleArtifactSource(
    val reference: ArtifactReference,
) : ArtifactSource
