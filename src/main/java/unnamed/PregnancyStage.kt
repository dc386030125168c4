package unnamed

/** The user's stage when she is pregnant, under the name some callers use: [PregnancyChildHolder]. */
typealias PregnancyStage = PregnancyChildHolder
