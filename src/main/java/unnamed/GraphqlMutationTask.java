package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

public final class GraphqlMutationTask extends ProcessStateOwner {

    /**
     * Only passes the API and string to ProcessStateOwner and adds no state of its own.
     */
    public GraphqlMutationTask(GraphqlApi graphqlApi, String str) {
        super(graphqlApi, str);
    }

}
