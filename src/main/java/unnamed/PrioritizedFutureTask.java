/*
 * Runnable future that sorts by priority: a higher priority ordinal comes first, and equal
 * priorities fall back to ascending sequence.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask extends FutureTask implements Comparable {
    public final PriorityWork task;

    public PrioritizedFutureTask(PriorityWork priorityWork) {
        super(priorityWork, null);
        this.task = priorityWork;
    }

    @Override
    public final int compareTo(Object other) {
        PrioritizedFutureTask prioritizedFutureTask = (PrioritizedFutureTask) other;
        if (this.task.priority == prioritizedFutureTask.task.priority) {
            return this.task.sequence - prioritizedFutureTask.task.sequence;
        }
        // For ordinals 2 and 1 this yields 1 - 2 = -1, so the task with ordinal 2 sorts first.
        return prioritizedFutureTask.task.priority.ordinal() - this.task.priority.ordinal();
    }
}
