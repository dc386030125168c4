package unnamed;

import android.os.Parcelable;

public interface ParcelableIdentity extends Parcelable {
    String getLabel();
}
