package unnamed

/**
 * Something that artifacts can be read from; [SingleArtifactSource] wraps one reference.
 */
interface ArtifactSource
