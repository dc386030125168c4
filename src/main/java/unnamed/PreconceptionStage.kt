package unnamed

/** The user's stage while trying to conceive, under the name some callers use: [PreconceptionWrapper]. */
typealias PreconceptionStage = PreconceptionWrapper
