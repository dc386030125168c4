package unnamed

/**
 * A change that the address form's reducer applies to its state: the consent feed, the list of
 * states, or the submit flag.
 */
interface ConsentUpdate
