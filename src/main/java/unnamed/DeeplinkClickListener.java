/*
 * Callback for a deeplink click, given whether it is activated.
 */
package unnamed;

public interface DeeplinkClickListener {

  void onDeeplinkClick(boolean isActivated);

}
