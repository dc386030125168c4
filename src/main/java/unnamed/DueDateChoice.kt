package unnamed

/**
 * The welcome screen's registration choice made with the due date picker: the picked due date
 * (start of that day, epoch milliseconds).
 */
data class DueDateChoice(val dueDate: Long) : RegistrationChoice
