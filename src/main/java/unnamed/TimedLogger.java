package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A Logger4 implementation that wraps another logger, logs every message under a fixed tag
 * and attaches to each message the time since the previous message and since creation.
 * 
 * @see Logger4
 */
public final class TimedLogger implements Logger4 {
   /** The underlying logger implementation */
   public final Logger4 delegate;
   
   /** The domain tag for log messages */
   public final String tag;

   /**
    * Creates a new TimedLogger that wraps the given delegate logger.
    * 
    * @param delegate The underlying logger implementation
    * @param tag The domain tag for log messages
    */
   public TimedLogger(Logger4 delegate, String tag) {
      this.delegate = delegate;
      this.tag = tag;
      // Start and last share one reading, so the first message's delta equals its time since
      // start.
      this.startTimeNanos = System.nanoTime();
      this.lastTimeNanos = startTimeNanos;
   }
   
   /** Start time of the logger in nanoseconds */
   public final long startTimeNanos;
   
   /** Last time a message was logged, in nanoseconds */
   public long lastTimeNanos;
   
   /**
    * Creates a timed log message from the lazy message function.
    * 
    * @param lazyMessage Function that produces the message content
    * @return A message object with timing information
    */
   public final TimedLogMessage createTimedLogMessage(Function0 lazyMessage) {
      // nanoTime is monotonic and only differences are meaningful. For example, 2,500,000 ns
      // between calls gives a delta of 2.5 ms.
      long currentTimeNanos = System.nanoTime();
      
      // Calculate time since last message in milliseconds
      double deltaMs = (currentTimeNanos - lastTimeNanos) / 1_000_000.0;
      
      // Calculate time since start in milliseconds
      double startMs = (currentTimeNanos - startTimeNanos) / 1_000_000.0;
      
      // Update last time for next call
      lastTimeNanos = currentTimeNanos;
      
      // Wrap the message with the timings
      return new TimedLogMessage(deltaMs, startMs, lazyMessage);
   }
   
   @Override
   public final void logVerbose(String domain, Function0 lazyMessage) {
      // Timing is taken when the log call is made, not when the lazy message is evaluated.
      // lastTimeNanos advances even if the delegate drops the message.
      TimedLogMessage lazyResult = createTimedLogMessage(lazyMessage);
      // The domain argument is ignored. Every message goes out under the tag given at
      // construction.
      delegate.logVerbose(tag, lazyResult);
   }
   
   @Override
   public final void logDebugWithCause(String domain, Throwable cause, Function0 lazyMessage) {
      TimedLogMessage lazyResult = createTimedLogMessage(lazyMessage);
      delegate.logDebugWithCause(tag, cause, lazyResult);
   }
   
   @Override
   public final void logInfo(String domain, Function0 lazyMessage) {
      TimedLogMessage lazyResult = createTimedLogMessage(lazyMessage);
      delegate.logInfo(tag, lazyResult);
   }
   
   @Override
   public final void logWarningWithCause(String domain, Throwable cause, Function0 lazyMessage) {
      TimedLogMessage lazyResult = createTimedLogMessage(lazyMessage);
      delegate.logWarningWithCause(tag, cause, lazyResult);
   }
   
   @Override
   public final void logErrorWithCause(String domain, Throwable cause, Function0 lazyMessage) {
      TimedLogMessage lazyResult = createTimedLogMessage(lazyMessage);
      delegate.logErrorWithCause(tag, cause, lazyResult);
   }
   
   @Override
   public final void logFatalWithCause(String domain, Throwable cause, Function0 lazyMessage) {
      TimedLogMessage lazyResult = createTimedLogMessage(lazyMessage);
      delegate.logFatalWithCause(tag, cause, lazyResult);
   }
}
