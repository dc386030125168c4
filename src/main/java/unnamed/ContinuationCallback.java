/*
 * Bridges a callback-style call to a coroutine continuation. A failure resumes it with that
 * throwable, a response that reports success resumes it with response.b, and any other response
 * resumes it with an HttpException built from the response.
 */
package unnamed;

import kotlin.Result;

import retrofit2.HttpException;

public final class ContinuationCallback implements xg1 {
    public final Object continuation;

    public ContinuationCallback(Object obj) {
        this.continuation = obj;
    }

    @Override
    public final void onFailure(qg1 call, Throwable th) {
        // The getClass call acts as a null check: a null throwable throws NullPointerException
        // here, before the continuation is resumed.
        th.getClass();
        ph1 continuation = (ph1) this.continuation;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(new Result.Failure(th));
    }

    @Override
    public final void onResponse(qg1 call, a98 response) {
        if (response.a.isSuccessful()) {
            ph1 continuation = (ph1) this.continuation;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(response.b);
            return;
        }
        ph1 continuation2 = (ph1) this.continuation;
        Result.Companion companion2 = Result.Companion;
        HttpException httpException = new HttpException(response);
        continuation2.resumeWith(new Result.Failure(httpException));
    }
}
