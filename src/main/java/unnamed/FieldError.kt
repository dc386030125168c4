package unnamed

/** An offer form's validation result that points at a field the user has to correct ([InvalidInput]). */
interface FieldError
