package unnamed

import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages

/**
 * The baby size section of a stage detail page (StageDetailsData.babySizeData): the size
 * comparison images of the stage, as the stage-details API model carries them.
 */
data class BabySizeData(val images: List<UserStageImages.SizeImage>)
