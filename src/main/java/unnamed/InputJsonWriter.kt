package unnamed

/** The writer that GraphQL input adapters write their variables to: the app's [JsonWriter]. */
typealias InputJsonWriter = JsonWriter
