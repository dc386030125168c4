package unnamed

/**
 * A source of the home feed's symptom blurbs (ConfigParser: the remote config's content blurbs by
 * audience, read once into its lazyConfig). No caller reads it through this type yet.
 */
interface MessageSource
