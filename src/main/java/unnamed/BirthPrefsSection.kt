package unnamed

/**
 * The birth preferences tool's sections, in the order its pager shows them: getting started, labor,
 * after delivery.
 */
enum class BirthPrefsSection {
    GetStarted,
    Labor,
    AfterDelivery
}
