package unnamed;

import android.os.Parcelable;

/**
 * A marker type that adds no members to Parcelable.
 */
public interface ParcelableItem2 extends Parcelable {}
