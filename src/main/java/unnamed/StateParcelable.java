/*
 * Marker for Parcelable types, adding no members of its own.
 */
package unnamed;

import android.os.Parcelable;

public interface StateParcelable extends Parcelable {
}
