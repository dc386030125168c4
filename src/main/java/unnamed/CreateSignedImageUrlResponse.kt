/*
 * Holds a response with an image key, an image URL and a signed URL, each filled by Gson through
 * its SerializedName and null when absent. The key is private, but equals and hashCode still cover
 * it, so two responses with the same URLs and different keys are unequal.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CreateSignedImageUrlResponse {
    @SerializedName("imageKey")
    private val imageKey: String? = null

    @SerializedName("imageUrl")
    val imageUrl: String? = null

    @SerializedName("signedUrl")
    val signedUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateSignedImageUrlResponse) return false

        if (imageKey != other.imageKey) return false
        if (imageUrl != other.imageUrl) return false
        if (signedUrl != other.signedUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31; e.g. with all three null the result
        // is 0.
        var result = imageKey?.hashCode() ?: 0
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (signedUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "CreateSignedImageUrlResponse(imageKey=" +
            imageKey +
            ", imageUrl=" +
            imageUrl +
            ", signedUrl=" +
            signedUrl +
            ")"
}
