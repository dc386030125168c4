/*
 * Turns an incoming value into a future by posting work to a media session's handler, with the
 * work chosen by the id fixed at construction. Id 0 treats the input as a ListItemHolder and the
 * stored argument as a PlayerListenerAdapter; any other id treats them as a List and a
 * ResultCallback7. In both branches the work is wrapped in a PostLayoutRunnable bound to the
 * session and controller. That runnable goes into a DispatchTask together with a fresh
 * SettableFuture and a DefaultResult, the task is posted to the session handler, and the same
 * future is returned at once.
 */
package unnamed;

import android.os.Handler;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;

public final class ChainedAsyncFunction implements AsyncFunction {

    public final int id;

    public final MediaSessionImpl session;

    public final ControllerInfo controllerInfo;

    public final Object argument;

    /**
     * The int comes last here but picks the branch in apply; any value other than 0 takes the list
     * branch.
     */
    public ChainedAsyncFunction(MediaSessionImpl mediaSessionImpl, ControllerInfo controllerInfo, Object obj, int i) {
        this.id = i;
        this.session = mediaSessionImpl;
        this.controllerInfo = controllerInfo;
        this.argument = obj;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        int i3 = this.id;
        ControllerInfo controllerInfo = this.controllerInfo;
        Object obj2 = this.argument;
        MediaSessionImpl mediaSessionImpl = this.session;
        switch (i3) {
            case 0:
                PlayerListenerAdapter playerListenerAdapter = (PlayerListenerAdapter) obj2;
                ListItemHolder listItemHolder = (ListItemHolder) obj;
                Handler handler = mediaSessionImpl.handler;
                DispatchTask task = new DispatchTask(mediaSessionImpl, 21, playerListenerAdapter, listItemHolder);
                PostLayoutRunnable postLayoutRunnable = new PostLayoutRunnable(mediaSessionImpl, controllerInfo, task);
                DefaultResult defaultResult = new DefaultResult(0);
                // Returned before the posted task has run, so the caller gets a pending future
                // whose only other holder is the posted task.
                SettableFuture settableFuture = SettableFuture.create();
                ContentTypeResolver.post(handler, new DispatchTask(settableFuture, 26, postLayoutRunnable, defaultResult));
                return settableFuture;
            default:
                ResultCallback7 resultCallback7 = (ResultCallback7) obj2;
                List list = (List) obj;
                Handler handler2 = mediaSessionImpl.handler;
                DeferredCall deferredCall = new DeferredCall(11, mediaSessionImpl, resultCallback7, controllerInfo, list);
                PostLayoutRunnable postLayoutRunnable2 = new PostLayoutRunnable(mediaSessionImpl, controllerInfo, deferredCall);
                DefaultResult defaultResult2 = new DefaultResult(0);
                SettableFuture settableFuture2 = SettableFuture.create();
                ContentTypeResolver.post(handler2, new DispatchTask(settableFuture2, 26, postLayoutRunnable2, defaultResult2));
                return settableFuture2;
        }
    }
}
