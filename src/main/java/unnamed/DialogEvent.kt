package unnamed

/**
 * A one-off event of the due date calculator's view model for its dialog: open a date picker
 * ([DatePickerRequest]) or hand over the computed due date ([DueDateUpdate]).
 */
interface DialogEvent
