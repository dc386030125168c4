package unnamed

/**
 * The email subscriptions section of a member update request (UserUpdateRequestData). Its
 * presence is what the update sends: EventRepository.mapUpdateInput turns any section into an
 * EmailSubscriptionInput with isOptIn false, and reads no fields of it.
 */
class EmailSubscriptions
