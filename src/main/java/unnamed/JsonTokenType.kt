package unnamed

/** The token kinds of Apollo's JsonReader (peek()), under the name these readers use. */
typealias JsonTokenType = com.apollographql.apollo3.api.json.JsonReader.Token
