package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * What the router resolved a deep link to: the input it was given and the destination
 * (extra EXTRA.deepLinkRouterData.output on the routed intent).
 */
public final class DeepLinkOutput implements Parcelable {

    public static final Parcelable.Creator<DeepLinkOutput> CREATOR = new ParcelableCreator(27);

    public final DeepLinkInputData input;
    public final DeepLinkTarget destination;

    public DeepLinkOutput(DeepLinkInputData input, DeepLinkTarget destination) {
        this.input = input;
        this.destination = destination;
    }

    public final DeepLinkTarget getDestination() {
        return this.destination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Read back in this order by ParcelableCreator kind 27: a presence flag and the input inline,
    // then the destination with its class name.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.input == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.input.writeToParcel(dest, flags);
        }
        dest.writeParcelable(this.destination, flags);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeepLinkOutput)) return false;
        DeepLinkOutput that = (DeepLinkOutput) other;
        return Objects.equals(this.input, that.input) && Objects.equals(this.destination, that.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.input, this.destination);
    }

    @Override
    public String toString() {
        return "DeepLinkOutput(input=" + this.input + ", destination=" + this.destination + ")";
    }
}
