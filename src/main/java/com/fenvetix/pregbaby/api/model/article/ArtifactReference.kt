/*
 * Identifies a piece of content by optional id, URL and type, and lets it travel in a Parcel.
 * Equality and hashing compare all three fields, while writeToParcel and CREATOR must agree on
 * order: id flag, id, URL, type name.
 */
package com.fenvetix.pregbaby.api.model.article

import android.os.Parcel
import android.os.Parcelable
import unnamed.ArtifactType

class ArtifactReference(
    val id: Long?,
    val url: String,
    val type: ArtifactType
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtifactReference) return false
        if (id != other.id) return false
        if (url != other.url) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A leading 0 or 1 marks whether a long follows, since a Long? cannot be written directly;
        // createFromParcel reads this flag first.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(url)
        // The type travels by name, so valueOf on reading throws if the name matches no constant.
        out.writeString(type.name)
    }

    override fun toString(): String {
        return "ArtifactReference(id=$id, url=$url, type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtifactReference> {
            override fun createFromParcel(source: Parcel) = ArtifactReference(
                if (source.readInt() == 0) null else source.readLong(),
                checkNotNull(source.readString()),
                ArtifactType.valueOf(checkNotNull(source.readString()))
            )

            override fun newArray(size: Int): Array<ArtifactReference?> = arrayOfNulls(size)
        }
    }
}
