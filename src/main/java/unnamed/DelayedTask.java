/*
 * A task ordered by deadline in a DelayedTaskQueue: scheduleOn inserts it, release takes it out
 * and sets _heap to the removed marker, and setHeap records its queue. After release, scheduleOn
 * returns 2 and setHeap fails its requirement, so the task can't be queued again.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public abstract class DelayedTask implements Runnable, Comparable, Releasable2 {
	
	@Nullable
	private volatile Object _heap;
	public long deadline;
	public int index;
	
	public DelayedTask(long delay) {
		this.deadline = delay;
		this.index = -1;
	}
	
	/**
	 * Returns 0 once queued, 1 if the event loop is completed, and 2 if the task was released; the
	 * task's lock is taken before the queue's.
	 */
	public final int scheduleOn(long currentTime, DelayedTaskQueue delayed, EventLoop base) {
		synchronized (this) {
			if (_heap == AppFirstUtils.REMOVED_TASK) {
				return 2;
			}
			
			synchronized (delayed) {
				DelayedTask scheduledTask;
				if (delayed.tasks != null) {
					scheduledTask = delayed.tasks[0];
				} else {
					scheduledTask = null;
				}
				
				if (EventLoop.IS_COMPLETED.get(base) == 1) {
					return 1;
				}
				
				if (scheduledTask == null) {
					delayed.timeNow = currentTime;
				} else {
					// timeNow only moves forward, to the earlier of currentTime and the head's
					// deadline: head 100, current 150 and timeNow 90 give timeNow 100.
					long newTime = scheduledTask.deadline;
					if (newTime - currentTime < 0) {
						currentTime = newTime;
					}
					if (currentTime - delayed.timeNow > 0) {
						delayed.timeNow = currentTime;
					}
				}
				// A deadline behind timeNow is raised to it, e.g. 80 becomes 100.
				if (deadline - delayed.timeNow < 0) {
					deadline = delayed.timeNow;
				}
				
				delayed.addTask(this);
				return 0;
			}
		}
	}
	
	@Override
	public final void release() {
		synchronized (this) {
			Object heap = _heap;
			
			final kotlinx.coroutines.internal.Symbol REMOVED_TASK = AppFirstUtils.REMOVED_TASK;
			
			if (heap == REMOVED_TASK) {
				return;
			}
			
			DelayedTaskQueue heap2 = null;
			if (heap instanceof DelayedTaskQueue) {
				heap2 = (DelayedTaskQueue) heap;
			}
			if (heap2 != null) {
				synchronized (heap2) {
					if ((_heap instanceof TaskHeap ? (TaskHeap) _heap : null) != null) {
						heap2.removeAt(index);
					}
				}
			}
			this._heap = REMOVED_TASK;
			return;
		}
	}
	
	@Override
	public final int compareTo(Object otherTask) {
		DelayedTask task = (DelayedTask) otherTask;
		// Deadlines are compared by their difference, so a task due sooner sorts first.
		long time = this.deadline - task.deadline;
		if (time > 0) {
			return 1;
		} else if (time < 0) {
			return -1;
		} else {
			return 0;
		}
	}
	
	public final void setHeap(DelayedTaskQueue heap) {
		if (!(this._heap != AppFirstUtils.REMOVED_TASK)) {
			Logger3.requirementFailed("Failed requirement.");
			return;
		}
		this._heap = heap;
	}
	
	public String toString() {
		return "Delayed[nanos=" + this.deadline + "]";
	}
}
