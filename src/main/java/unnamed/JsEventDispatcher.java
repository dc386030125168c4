/*
 * Builds JavaScript call strings for jwplayer.mobileSdk.trigger, with key, eventParams and up to
 * three extra arguments, and passes each one to method a of playerBridge, cast to
 * com.longtailvideo.jwplayer.h.z. The same two fields serve onComplete with other types: there
 * playerBridge is cast to TaskOwner and errorReporter to TaskCompletionSource. Which methods work
 * therefore depends on what was stored at construction.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class JsEventDispatcher implements OnCompleteListener {
    public Object playerBridge;
    public Object errorReporter;

    public JsEventDispatcher(Object playerBridge, Object errorReporter) {
        this.playerBridge = playerBridge;
        this.errorReporter = errorReporter;
    }

    public void sendTrigger(String key, String eventParams) {
        // The literal pieces wrap key and eventParams into a trigger(key, eventParams); call; the
        // longer variants below insert ", " before each extra argument.
        String callString = ConcatHelper.concat("jwplayer.mobileSdk.trigger(",key,", ",eventParams,");");
        ((com.longtailvideo.jwplayer.h.z)playerBridge).a(callString);
    }

    public void sendTriggerWithArg(String key, String eventParams, String arg) {
        String callString = BuilderHelper.finishWith(arg,");"
                ,BuilderFactory.start("jwplayer.mobileSdk.trigger(",key,", ",eventParams,", "));
        ((com.longtailvideo.jwplayer.h.z)playerBridge).a(callString);
    }

    public void sendTriggerWithTwoArgs(String key, String eventParams, String arg1, String arg2) {
        String callString = ConcatHelper.appendAndBuild(BuilderFactory.start("jwplayer.mobileSdk.trigger(",key,", "
                ,eventParams,", "),arg1,", ",arg2,");");
        ((com.longtailvideo.jwplayer.h.z)playerBridge).a(callString);
    }

    public void sendTriggerWithThreeArgs(String key, String eventParams, String arg1, String arg2,
                                         String arg3) {
        StringBuilder builder = BuilderFactory.start("jwplayer.mobileSdk.trigger(",key,", ",eventParams,", ");
        Helpers.appendAll(builder,arg1,", ",arg2,", ");
        String callString = BuilderHelper.finishWith(arg3,");",builder);
        ((com.longtailvideo.jwplayer.h.z)playerBridge).a(callString);
    }

    /**
     * Code 302602 goes to errorReporter, which must be an ErrorReporter2 for this call.
     */
    public void reportEmptyPlaylistError() {
        ((ErrorReporter2)errorReporter).reportError(302602, "Error code: 302602 Related playlist returned is empty");
    }

    @Override
    public void onComplete(Task task) {
        TaskOwner owner = (TaskOwner)playerBridge;
        TaskCompletionSource currentTask = (TaskCompletionSource)errorReporter;
        // The removal runs under the owner's lock, so it cannot interleave with other code
        // synchronized on that lock that touches pendingTasks.
        synchronized (owner.lock) {
            owner.pendingTasks.remove(currentTask);
        }
    }

    /**
     * Leaves both fields null, so they must be assigned before any method is called.
     */
    public JsEventDispatcher() {}
}
