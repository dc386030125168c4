/*
 * Callback taking a timeline, a manifest object and an int reason.
 */
package unnamed;

public interface ValueConsumer2 {

  void accept(
      BaseTimeline timeline,
      Object manifest,
      int reason);
}
