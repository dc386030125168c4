package unnamed;

import android.os.Parcelable;

/**
 * A Parcelable that also exposes a long identifier.
 */
public interface Identifiable2 extends Parcelable {
    long getId();
}
