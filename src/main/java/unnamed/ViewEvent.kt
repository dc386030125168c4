package unnamed

/**
 * An event of the bumpies screen's state reducer (bumpies or timelapses loaded, work progress, theme, loyalty opt-in ...).
 */
interface ViewEvent
