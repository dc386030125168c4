package unnamed

/** The base recycler row under the name some rows extend: [ListItem5]. */
typealias ListItem2 = ListItem5
