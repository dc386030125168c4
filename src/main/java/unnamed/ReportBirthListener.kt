package unnamed

/**
 * The host of the report-birth checking dialog (the main tab screen): the dialog keeps it while
 * attached, and its report-birth button opens the home feed's add-baby flow through it.
 */
interface ReportBirthListener
