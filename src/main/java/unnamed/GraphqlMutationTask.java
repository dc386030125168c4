package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

public final class GraphqlMutationTask extends StoreHelper {

    /**
     * Only passes the API and string to StoreHelper (its GraphQL API and log tag) and adds no state of its own.
     */
    public GraphqlMutationTask(GraphqlApi graphqlApi, String str) {
        super(graphqlApi, str);
    }

}
