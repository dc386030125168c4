package unnamed;

import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds auth from the provided [tokenSource] by default to every request.
 *
 * Override [shouldAuthenticate] to implement custom filtering logic based on the [request].
 */
public abstract class AuthInterceptor implements Interceptor {
    /** The source of our auth token. */
    public final GraphqlAccessTokenService tokenSource;

    public AuthInterceptor(GraphqlAccessTokenService tokenSource) { this.tokenSource = tokenSource; }

    /**
     * By default every request is authenticated; override this to let some pass without a header.
     */
    public boolean shouldAuthenticate(Request request) {
        return true;
    }

    /** Adds an auth header and retries once with a newly fetched token when the response calls for it. */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Skip auth if we've been told to do so and just continue the chain
        if (!shouldAuthenticate(chain.request())) {
            return chain.proceed(chain.request());
        }
    
        // Attempt to authenticate the origin request
        String token = (String)CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendTask(this, null, 2));
        Request.Builder newRequest = chain.request().newBuilder();
        addAuthHeader(newRequest, token);
        Response originResponse = chain.proceed(newRequest.build());
        
        // Return the original response as is when no retry is needed
        if (isAuthAccepted(originResponse)) {
            return originResponse;
        }

        // Our origin response body is going to close as soon we extract what we need from it here,
        // so we extract what we need to format up an exception if the retry fails right away.
        String originBody = originResponse.body().string();

        // Fetch the token again from our token source
        String newToken = (String)CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendTask(this, null, 2));

        // The second fetch builds the same SuspendTask as the first, so the retry carries a
        // different token only if the source returns one.
        try {
            // Retry the request with our new auth header
            newRequest = chain.request().newBuilder();
            addAuthHeader(newRequest, newToken);
            // string() above already closed the first response; OkHttp rejects a second proceed
            // while it is still open.
            return chain.proceed(newRequest.build());
        } catch (IllegalStateException error) {
            // Propagate the error up to OkHttp so it can handle it, but log it first
            Logger2.logError("okhttp.OkHttpClient.Authorization", error, new LambdaDispatcher(5, originResponse, originBody));
            // Only IllegalStateException is logged and wrapped; an IOException from the retry
            // propagates unlogged.
            throw new IOException(error);
        }
    }

    /**
     * Return true to hand this response back as is; false makes this interceptor
     * fetch the token again and retry the request once.
     *
     * @param response The response to inspect.
     * @return boolean True to return the response without a retry.
     */
    abstract public boolean isAuthAccepted(Response response);

    /**
     * Called once per attempt on a fresh builder from the chain's request, so it never sees a
     * header it set earlier.
     */
    abstract public void addAuthHeader(Request.Builder request, String token);

}
