/*
 * Nullable baby size images for three stages, plus the current baby and body images.
 */
package unnamed

data class Images(
    val babySizeImageCurrentStage: String?,
    val babySizeImagePreviousStage: String?,
    val babySizeImageNextStage: String?,
    val yourBabyImageCurrentStage: String?,
    val yourBodyImageCurrentStage: String?
)
