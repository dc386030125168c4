package unnamed

/**
 * The outcome of a consent form (ConsentSuccess: the user's answers and the consents granted).
 */
interface ConsentResult
