package unnamed

/**
 * A screen that adds a child profile, tracked under the stage of the profile it adds
 * ([profileType]: a pregnancy or a born baby).
 */
interface TrackingScreen {
    val profileType: TrackingStage
}
