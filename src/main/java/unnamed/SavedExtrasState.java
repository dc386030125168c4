/*
 * Parcelable saved state that writes the base state and then one extra Bundle, and reads them back
 * in the same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state that also carries an extra {@link Bundle}.
 */
public final class SavedExtrasState extends SavedStateBase {

    public Bundle extras;


    public static final Parcelable.Creator<SavedExtrasState> CREATOR
            = new SavedStateCreator(7);

    public SavedExtrasState(final Parcel source, final ClassLoader loader) {
        super(source, loader);
        // A null loader falls back to this class's own class loader for the bundle's contents.
        extras = source.readBundle(
                loader == null ? SavedExtrasState.class.getClassLoader() : loader);
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        // Must be written after the base state to match the reading order in the Parcel
        // constructor.
        out.writeBundle(this.extras);
    }

    /**
     * This form leaves extras null until they are set.
     */
    public SavedExtrasState(final Parcelable parcelable) {
        super(parcelable);
    }
}
