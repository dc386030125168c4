package unnamed

/**
 * A media record whose image is still to be fetched, as the media sync names it: the row the
 * media files table gives for a user ([MediaFileDataEntity]).
 */
typealias PendingMediafile = MediaFileDataEntity
