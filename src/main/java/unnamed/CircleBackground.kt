package unnamed

/**
 * The header shown above the sign-up and native tour pages: an image header (SignUpImageHeader),
 * or the baby-size fruit on a circle (WithCircleBackground) or plain (WithPlainBackground)
 * background.
 */
interface CircleBackground
