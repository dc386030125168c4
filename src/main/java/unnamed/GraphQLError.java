/*
 * Holds one GraphQL error, with its message, source locations, response path, extensions map and
 * any other fields, and prints them all in toString.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GraphQLError {
    public final Map extensions;
    public final List locations;
    /**
     * Receives the LinkedHashMap passed to the constructor, so printing keeps its insertion order.
     */
    public final Map nonStandardFields;
    public final List path;
    public final String message;

    public GraphQLError(String message, List locations, List path, Map extensions, LinkedHashMap nonStandardFields) {
        this.message = message;
        this.locations = locations;
        this.path = path;
        this.extensions = extensions;
        this.nonStandardFields = nonStandardFields;
    }

    @Override
    public final String toString() {
        return "Error(message = " + this.message + ", locations = " + this.locations + ", path=" + this.path
                + ", extensions = " + this.extensions + ", nonStandardFields = " + this.nonStandardFields + ")";
    }

}
