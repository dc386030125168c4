/*
 * A mutable holder for one remote config value, which stays null until assigned.
 */
package unnamed;

import com.fenvetix.abtests.BcRemoteConfig;

public final class Ref2 {
    public BcRemoteConfig value;
}
