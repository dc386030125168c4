package unnamed

/** Registration started from the welcome screen's "trying to conceive" link: there is no due date. */
object TryingToConceiveChoice : RegistrationChoice
