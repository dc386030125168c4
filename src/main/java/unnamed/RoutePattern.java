/*
 * A route entry whose constructor accepts only paths that start and end with '/', sets a fixed
 * authority and keeps the handler.
 */
package unnamed;

public final class RoutePattern {
    public final String authority;
    public final String path;
    public final RouteHandler handler;

    public RoutePattern(String path, RouteHandler handler) {
        // An empty path fails this first check; "/" alone passes both checks.
        if (!path.isEmpty() && path.charAt(0) == '/') {
            if (!path.endsWith("/")) {
                Checks.fail("Path should end with a slash '/'");
                throw null;
            } else {
                this.authority = "intercept.jw";
                this.path = path;
                this.handler = handler;
            }
        } else {
            Checks.fail("Path should start with a slash '/'.");
            throw null;
        }
    }
}
