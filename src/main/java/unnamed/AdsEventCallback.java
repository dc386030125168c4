/*
 * Declares no members of its own beyond those inherited from AdsEventBase.
 */
package unnamed;

public interface AdsEventCallback extends AdsEventBase {
}
