package unnamed

/**
 * An event of the timelapse (bumpie slideshow) creation screen, which TimelapseCreateActivity
 * renders: ChildCreated2 when the video is made, the progress states while it is being made.
 */
interface ChildCreatedEvent
