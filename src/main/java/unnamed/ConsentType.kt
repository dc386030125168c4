package unnamed

/** The consents a member can opt out of; ZdCore is the interest-based ads consent that affiliate links report. */
enum class ConsentType {
    ZdCore,
}
