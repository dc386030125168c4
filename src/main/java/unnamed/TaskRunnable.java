/*
 * Base Runnable that calls execute() and sends any Exception it throws to onError. By default,
 * onError fails the held TaskCompletionSource, if there is one.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource taskSource;

    public TaskRunnable() {
        // With this constructor, errors are dropped unless a subclass overrides onError.
        this.taskSource = null;
    }

    public TaskRunnable(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    public void onError(Exception e) {
        TaskCompletionSource taskSource = this.taskSource;
        if (taskSource != null) {
            // trySetException does not throw if the task has already completed, so a late error is
            // ignored.
            taskSource.trySetException(e);
        }
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            onError(e);
        }
    }
}
