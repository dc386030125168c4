package unnamed

/**
 * A problem found in one field of the fulfillment address form (first name, street address ...),
 * with the message the form shows under that field.
 */
interface ValidationError
