/*
 * Callback contract: receives an AdResponse through its one method.
 */
package unnamed;

public interface AdResponseListener {
    void onAdResponse(AdResponse adResponse);
}
