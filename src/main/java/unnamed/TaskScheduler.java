package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules the given task and returns its future.
 */
public interface TaskScheduler {
  /**
   * The returned future lets callers cancel or wait on the scheduled task.
   */
  ScheduledFuture schedule(ResourceHelper runnable);
}
