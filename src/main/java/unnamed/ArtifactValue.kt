package unnamed

/** The article screen's request for the artifact its arguments name. */
data class ArtifactValue(val reference: ArtifactReference) : ArticleRepo
