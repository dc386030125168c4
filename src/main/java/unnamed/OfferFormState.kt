package unnamed

/**
 * The form state that an [OfferValidator] holds beside its views (OfferValidator.state). Nothing in
 * the app reads or writes it beyond creating it with the validator, so it carries no values.
 */
class OfferFormState
