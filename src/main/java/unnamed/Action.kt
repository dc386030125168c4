package unnamed

/**
 * An action handed to a screen's handler; [Event] is the one that carries a calendar entry. No
 * caller reads actions through this type yet.
 */
interface Action
