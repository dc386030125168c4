package unnamed

/** The party that an OfferValidator validates the offers' forms for (the offers presenter). */
interface ValidationListener
