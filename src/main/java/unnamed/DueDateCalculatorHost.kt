package unnamed

/**
 * The screen a [DueDateCalculatorDialog] reports a computed due date to (its parent fragment or
 * its activity).
 */
interface DueDateCalculatorHost
