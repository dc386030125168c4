/*
 * Marker interface for models that must be Parcelable; it adds no members.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {}
