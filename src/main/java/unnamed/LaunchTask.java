/*
 * Runnable that starts a coroutine body: run passes a value taken from the coroutine's context
 * under ContinuationInterceptor.Key, plus a new LaunchBody wrapping block, the coroutine and
 * errorCallback, to CoroutineLauncher.launch.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;

public final class LaunchTask implements Runnable {
    public final LaunchCoroutine coroutine;
    public final BodyTransformer2 block;
    public final CompletionHandler2 errorCallback;

    public LaunchTask(LaunchCoroutine coroutine, BodyTransformer2 block, CompletionHandler2 errorCallback) {
        this.coroutine = coroutine;
        this.block = block;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void run() {
        LaunchCoroutine coroutine = this.coroutine;
        try {
            CoroutineLauncher.launch(coroutine.context.X(ContinuationInterceptor.Key),
                    new LaunchBody(block, coroutine, errorCallback, null));
        } catch (Throwable throwable) {
            coroutine.handleFailure(throwable);
        }
    }
}
