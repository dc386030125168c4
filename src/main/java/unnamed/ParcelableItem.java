/*
 * Parcelable item type that adds no methods of its own.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableItem extends Parcelable
{
}
