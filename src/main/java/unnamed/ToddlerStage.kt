package unnamed

/** The toddler mode under the name the account mapping gives it. */
typealias ToddlerStage = ToddlerWrapper
