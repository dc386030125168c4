package unnamed

/**
 * The same mapping for calls on the federation endpoint (GraphqlApi.Federation): both APIs answer
 * in the GraphQL response form that MoltresResponseHandler reads.
 */
class FederationResponseHandler(kind: Int) : MoltresResponseHandler(kind)
