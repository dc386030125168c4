package unnamed

/**
 * Wraps a single reference so it can be used as an ArtifactSource.
 */
data class Artifact(
    val reference: ArtifactReference,
) : ArtifactSource
