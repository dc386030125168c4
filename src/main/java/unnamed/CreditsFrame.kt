package unnamed

/**
 * The closing frame of a bumpie timelapse (CreateTimelapseJob adds it after every photo and
 * caption frame): it carries no photo and no text line, so TimelapseGenerator draws it as its
 * plain background.
 */
object CreditsFrame : Frame2
