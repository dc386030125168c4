package unnamed

/**
 * The common type of the small value holders that DeepLink3 (a deep link's URL and referrer) and
 * EventPayload3 (an event's data and contexts) stand as; it declares no members.
 */
interface DeepLinkSpec
