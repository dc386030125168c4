package unnamed

/**
 * A one-off effect of the sign-up form: an error to show or an email suggestion.
 */
interface StateErrorBase
