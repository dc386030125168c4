/*
 * Pairs a type name with a stage image fragment; toString prints it under the label YourBody.
 */
package unnamed

data class YourBodyFragment(
    val __typename: String,
    /**
     * Your body stage's images
     */
    val stageImagesStageImageFragment: StageDetailsStageImageFragment
) {
    override fun toString(): String {
        return "YourBody(__typename=$__typename, stageImagesStageImageFragment=$stageImagesStageImageFragment)"
    }
}
