package unnamed

/**
 * The home feed's bumpie module state: whether this week's bumpie is taken (WithPreviousBumpie2,
 * WithoutPreviousBumpie2) or still to take (WithPreviousBumpie, WithoutPreviousBumpie), and
 * whether there is one from the week before.
 */
interface BumpieState
