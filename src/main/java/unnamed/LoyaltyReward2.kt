/*
 * Holds one loyalty reward with its point cost, texts, image and terms URLs, availability window,
 * stock figures and claim state, and passes it between Android components as a Parcelable.
 * Instances never change; withClaimedInfo builds a new one instead. equals and hashCode use the
 * same sixteen fields, so equal rewards always hash alike. writeToParcel fixes a field order that
 * the CREATOR's reader has to follow exactly.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class LoyaltyReward2(
    val id: String,
    val type: DisplayMode2,
    val pointCost: Int,
    val titleList: String,
    val imageUrlList: String,
    val titleDetails: String,
    val description: String,
    val imageUrlDetails: String,
    val termsUrl: String,
    val startDate: Long?,
    val endDate: Long?,
    val stock: Int?,
    val lowStockThreshold: Int?,
    val claimedInfo: ParcelableModel?,
    val couponExpirationDate: Long?,
    val partnerUrl: String?,
) : Parcelable {

    companion object {
        /**
         * Copies every field of sr into a new reward except claimedInfo, which becomes qr. The run
         * block makes sr the receiver, so the arguments are its properties, listed in the
         * constructor's positional order.
         */
        fun withClaimedInfo(sr: LoyaltyReward2, qr: ParcelableModel?) = sr.run {
            LoyaltyReward2(
                id,
                type,
                pointCost,
                titleList,
                imageUrlList,
                titleDetails,
                description,
                imageUrlDetails,
                termsUrl,
                startDate,
                endDate,
                stock,
                lowStockThreshold,
                qr,
                couponExpirationDate,
                partnerUrl
            )
        }

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyReward2> = CreatorFactory(29)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Compares all sixteen fields and returns at the first difference; nullable fields count as
     * equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyReward2) return false

        other.let { sr ->
            if (id != sr.id) return false
            if (type != sr.type) return false
            if (pointCost != sr.pointCost) return false
            if (titleList != sr.titleList) return false
            if (imageUrlList != sr.imageUrlList) return false
            if (titleDetails != sr.titleDetails) return false
            if (description != sr.description) return false
            if (imageUrlDetails != sr.imageUrlDetails) return false
            if (termsUrl != sr.termsUrl) return false
            if (startDate != sr.startDate) return false
            if (endDate != sr.endDate) return false
            if (stock != sr.stock) return false
            if (lowStockThreshold != sr.lowStockThreshold) return false
            if (claimedInfo != sr.claimedInfo) return false
            if (couponExpirationDate != sr.couponExpirationDate) return false
            if (partnerUrl != sr.partnerUrl) return false
        }

        return true
    }

    /**
     * Folds the fields in declaration order as result * 31 + hash, with null counting as 0. For
     * example, id hash 1 and type hash 2 give 33 before pointCost is added. Overflow wraps
     * silently.
     */
    override fun hashCode(): Int = id.hashCode().let { result ->
        result * 31 + type.hashCode()
    }.let { result ->
        result * 31 + pointCost.hashCode()
    }.let { result ->
        result * 31 + titleList.hashCode()
    }.let { result ->
        result * 31 + imageUrlList.hashCode()
    }.let { result ->
        result * 31 + titleDetails.hashCode()
    }.let { result ->
        result * 31 + description.hashCode()
    }.let { result ->
        result * 31 + imageUrlDetails.hashCode()
    }.let { result ->
        result * 31 + termsUrl.hashCode()
    }.let { result ->
        result * 31 + (startDate?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (endDate?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (stock?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (lowStockThreshold?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (claimedInfo?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (couponExpirationDate?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (partnerUrl?.hashCode() ?: 0)
    }

    override fun toString(): String = "LoyaltyReward(" +
            "id=$id, " +
            "type=$type, " +
            "pointCost=$pointCost, " +
            "titleList=$titleList, " +
            "imageUrlList=$imageUrlList, " +
            "titleDetails=$titleDetails, " +
            "description=$description, " +
            "imageUrlDetails=$imageUrlDetails, " +
            "termsUrl=$termsUrl, " +
            "startDate=$startDate, " +
            "endDate=$endDate, " +
            "stock=$stock, " +
            "lowStockThreshold=$lowStockThreshold, " +
            "claimedInfo=$claimedInfo, " +
            "couponExpirationDate=$couponExpirationDate, " +
            "partnerUrl=$partnerUrl)"

    override fun writeToParcel(
            parcel: Parcel,
            flags: Int
    ) {
        parcel.writeString(id)
        // The type is stored as its name string.
        parcel.writeString(type.name)
        parcel.writeInt(pointCost)
        parcel.writeString(titleList)
        parcel.writeString(imageUrlList)
        parcel.writeString(titleDetails)
        parcel.writeString(description)
        parcel.writeString(imageUrlDetails)
        parcel.writeString(termsUrl)
        // Each nullable number gets a 1 or 0 presence flag first, and the value follows only after
        // a 1, so a reader must check the flag before reading.
        if (startDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startDate)
        }
        if (endDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endDate)
        }
        if (stock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stock)
        }
        if (lowStockThreshold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lowStockThreshold)
        }
        // claimedInfo is written through its own Parcelable logic with the same flags, and
        // writeParcelable also accepts null.
        parcel.writeParcelable(claimedInfo, flags)
        if (couponExpirationDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(couponExpirationDate)
        }
        // writeString records a null partnerUrl directly, so no presence flag is needed.
        parcel.writeString(partnerUrl)
    }
}
