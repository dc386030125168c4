package unnamed

/**
 * Registration started from the welcome screen's button, with the due date picked on the screen;
 * no date means the user is trying to conceive.
 */
data class WelcomeButtonChoice(val dueDate: Long?) : RegistrationChoice
