package unnamed

/**
 * An update of the native tour's state (its tour data, the states list).
 */
interface TourUpdate
