package unnamed

/**
 * How the due date calculator works the date out, in the order its drop-down lists them.
 */
enum class CalculationMethod {
    LastPeriod,
    ConceptionDate,
    Ivf,
    Ultrasound,
}
