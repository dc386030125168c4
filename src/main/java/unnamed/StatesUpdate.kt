package unnamed

/**
 * An update that carries a loaded list of states.
 */
interface StatesUpdate
