package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * An executor for a job.
 */

public interface JobExecutor {

  /**
   * Starts the execution of the given job.
   *
   * @param job  The job to execute
   */
  void execute(@NotNull JobRequest job);

  /**
   * Cancels the pending job identified by the given string.
   */
  void cancelPendingJob(@NotNull String job);
}
