/*
 * One object that serves three callback roles. context, payload and useFlag are cast to different
 * types depending on which callback runs, so each instance is built for one role. The roles are
 * setting a single media item, sending a result bundle to a session, and retrying a service bind
 * after a task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class TaskContinuation implements Continuation, ItemListCallback, ResultListener {
    public final Object context;
    public final Object payload;
    /**
     * Passed through untouched: to MultiRoleHolder, to onResult, or to bindToService, depending on
     * the role.
     */
    public final boolean useFlag;

    public TaskContinuation(Object owner, Object arg, boolean flag) {
        this.context = owner;
        this.payload = arg;
        this.useFlag = flag;
    }

    @Override
    public void handleResult(ControllerInfo info) {
        SessionImpl controller = (SessionImpl) this.context;
        var args = (LullabyTrack) this.payload;
        ImmutableList<LullabyTrack> list = ImmutableList.of(args);
        // The single track is wrapped in a one-element list. The callback's future is then
        // observed with MultiRoleHolder on a direct executor, so it runs on whichever thread
        // completes the future.
        ListenableFuture future = controller.callback.setMediaItems(info, list, -1, -9223372036854775807L);
        Futures.addCallback(future, new MultiRoleHolder(controller, info, this.useFlag), MoreExecutors.directExecutor());
    }

    @Override
    public void notifyTransaction(MediaSessionCallback session, int counter) throws RemoteException {
        SessionBinder wrapper = (SessionBinder) this.context;
        ResultPayload conversation = (ResultPayload) this.payload;
        // The payload is turned into a Bundle and sent along with the binder's stub, the caller's
        // counter and the flag.
        var arg3 = conversation.toBundle();
        session.onResult(wrapper.stub, counter, arg3, this.useFlag);
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) this.context;
        Intent intent = (Intent) this.payload;
        boolean flag = this.useFlag;
        // Below Android O the task is returned as is, without reading its result.
        if (PlatformVersion.isAtLeastO()) {
            Object result = task.getResult();
            // Unboxing throws NullPointerException if the task's result is null. getResult also
            // throws if the task failed.
            int i = (Integer) result;
            if (i == 402) {
                // Only a result of 402 triggers the new bind, whose task is continued on
                // SimpleExecutor. Any other value returns the original task.
                return NodeParser.bindToService(context, intent, flag).continueWith(new SimpleExecutor(1), new ThrowHelpers(10));
            }
        }
        return task;
    }
}
