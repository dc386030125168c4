package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {
  public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

  // Used to name the threads produced by this ThreadFactory in an atomically
  // incrementing manner.
  public final AtomicLong threadCounter = new AtomicLong();
  public final String namePrefix;
  public final int priority;
  public final StrictMode.ThreadPolicy threadPolicy;

  /**
   * Constructs a {@code ThreadFactory} for naming threads.
   *
   * @param namePrefix The thread name prefix used by this {@code ThreadFactory}.
   */
  public NamedThreadFactory3(
      String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {

    this.namePrefix = namePrefix;
    this.priority = priority;
    this.threadPolicy = threadPolicy;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    // Wraps the runnable together with this factory before handing it to the default factory.
    DispatchRunnable wrapperRunnable = new DispatchRunnable(17, this, runnable);
    // This method applies neither priority nor threadPolicy itself. Both travel with this factory
    // inside the wrapper.
    Thread thread = DEFAULT_FACTORY.newThread(wrapperRunnable);
    Locale locale = Locale.ROOT;
    // The counter starts at 0, so prefix "Io" names threads "Io Thread #0", then "Io Thread #1".
    long threadNumber = threadCounter.getAndIncrement();
    thread.setName(namePrefix + " Thread #" + threadNumber);
    return thread;
  }
}
