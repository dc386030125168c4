package unnamed

/** The user's stage when her child is born (a baby under one), under the name some callers use: [BabyChildHolder]. */
typealias BabyStage = BabyChildHolder
