package unnamed;

import android.os.Parcelable;

/**
 * Where a routed deep link leads; carried in {@link DeepLinkOutput}. Native destinations open an
 * app screen, the others a web view.
 */
public interface DeepLinkTarget extends Parcelable {
    boolean isNativeDestination();
}
