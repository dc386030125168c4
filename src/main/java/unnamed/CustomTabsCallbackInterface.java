/*
 * Binder interface type whose descriptor is built by replacing every '$' with a dot.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsCallbackInterface extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
