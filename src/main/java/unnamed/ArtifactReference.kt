package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ArtifactReference(
    val id: Long?,
    val url: String,
    val type: ArtifactType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1/0 flag comes before id so null can be written. CREATOR must read flag, optional
        // long, url, then type in this order.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
        // The enum is stored by name, so renaming an ArtifactType constant breaks reading parcels
        // written earlier.
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ArtifactReference> = ParcelableFactory(15) as Parcelable.Creator<ArtifactReference>
    }
}
