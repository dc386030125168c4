package unnamed

/** A row of the app's diffing list adapters under the name some builders use: [ListItem5]. */
typealias AdapterItem = ListItem5
