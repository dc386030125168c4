package unnamed

// Apollo runtime types that the decompiled GraphQL layer names under other names; they are
// Apollo Kotlin's own types (com.apollographql.apollo3.api on the class path).

typealias JsonReader2 = com.apollographql.apollo3.api.json.JsonReader
typealias JsonWriter2 = com.apollographql.apollo3.api.json.JsonWriter
typealias GraphqlJsonWriter = com.apollographql.apollo3.api.json.JsonWriter
typealias GraphJsonWriter = com.apollographql.apollo3.api.json.JsonWriter
typealias CustomScalarAdapters = com.apollographql.apollo3.api.CustomScalarAdapters
typealias ScalarAdapterRegistry = com.apollographql.apollo3.api.CustomScalarAdapters
typealias ScalarAdapterSet = com.apollographql.apollo3.api.CustomScalarAdapters
typealias ScalarAdapters = com.apollographql.apollo3.api.CustomScalarAdapters
typealias Processor2<T> = com.apollographql.apollo3.api.Adapter<T>
typealias ObjectAdapter<T> = com.apollographql.apollo3.api.ObjectAdapter<T>
typealias DataModel = com.apollographql.apollo3.api.Fragment.Data
