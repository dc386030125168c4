/*
 * All instances compare equal, share one fixed hash and print as Unsupported. Parcelling writes
 * only the int 1, and INSTANCE is the shared value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/** Parcelable value that stands for an unsupported entry. */
public final class UnsupportedValue implements ParcelableItem {

  public static final UnsupportedValue INSTANCE;

  @NotNull
  public static final Parcelable.Creator<UnsupportedValue> CREATOR;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof UnsupportedValue)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return -474420996;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // getClass() throws on a null dest before the int is written.
    dest.getClass();
    dest.writeInt(1);
  }

  @Override
  public final String toString() {
    return "Unsupported";
  }

  static {
    UnsupportedValue instance = new UnsupportedValue();
    INSTANCE = instance;
    // CREATOR is an EntityCreator built with argument 16, and it handles reading values back from
    // a Parcel.
    CREATOR = new EntityCreator(16);
  }
}
