/*
 * Adds a Bearer Authorization header with the service's token, but only to requests that carry a
 * tag, and treats 401 and 403 responses as a rejected token.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;

public final class BearerTokenHandler extends AuthInterceptor {

    public BearerTokenHandler(GraphqlAccessTokenService service) {
        super(service);
    }

    @Override
    public final boolean shouldAuthenticate(Request request) {
        // Untagged requests go out without the header.
        return request.tag() != null;
    }

    @Override
    public final void addAuthHeader(Request.Builder requestBuilder, String token) {
        requestBuilder.addHeader("Authorization", "Bearer " + token);
    }

    @Override
    public final boolean isAuthAccepted(Response response) {
        int code = response.code();
        // Every other code, 5xx included, counts as accepted.
        return (code == 401 || code == 403) ? false : true;
    }
}
