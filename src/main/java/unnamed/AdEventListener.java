package unnamed;

/** Interface for ad-related events. */
public interface AdEventListener extends AdListener {

  /**
   * Called when an ad event occurs.
   *
   * @param event The ad event to be dealt with.
   */
  void onAdEvent(AdEvent2 event);
}
