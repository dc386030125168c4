package unnamed

import com.fenvetix.service.graphql.GraphqlApi

/** A GraphQL service over the Moltres API, its requests logged under [tag] (providerAc: "Consents.Graphql"). */
class GraphqlClient(moltres: GraphqlApi.Moltres, tag: String) : StoreHelper(moltres, tag)
