/*
 * Saves a pager's position and nested state, writing them after the superclass data and reading
 * them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends ParcelSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(14);
    public int position;
    public Parcelable state;
    public ClassLoader classLoader;

    public PagerSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // A null loader falls back to this class's loader, which is then also stored in
        // classLoader.
        if (loader == null) {
            loader = PagerSavedState.class.getClassLoader();
        }

        this.position = parcel.readInt();
        // Read order must match writeToParcel: superclass data, then the position int, then the
        // nested Parcelable.
        this.state = parcel.readParcelable(loader);
        this.classLoader = loader;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FragmentPager.SavedState{");
        // Produces for example "FragmentPager.SavedState{1b6d3586 position=2}", with the identity
        // hash in hex.
        return builder.append(Integer.toHexString(System.identityHashCode(this))).append(" position=")
                .append(this.position).append("}").toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.position);
        dest.writeParcelable(this.state, flags);
    }

    /**
     * Leaves position 0, and state and classLoader null, until they are assigned.
     */
    public PagerSavedState(Parcelable superState) {
        super(superState);
    }
}
