package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.net.URLDecoder

/**
 * What the Play install referrer service reported for this install: the referrer string, whether it
 * came from a Google Play Instant launch, and the click and install-begin times in seconds. The
 * splash screen passes it on to the welcome screen as the "EXTRA.installReferrerData" extra.
 */
data class InstallReferrer(
    val googlePlayInstantParam: Boolean,
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long
) : Parcelable {

    /**
     * The referrer's parameters: the referrer string is a URL query ("utm_source=...&type=..."),
     * split at '&' and '=' and URL-decoded; a name without '=' maps to "".
     */
    val params: Map<String, String>
        get() = installReferrer.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
            val name = part.substringBefore('=')
            val value = part.substringAfter('=', "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (googlePlayInstantParam) 1 else 0)
        dest.writeString(installReferrer)
        dest.writeLong(referrerClickTimestampSeconds)
        dest.writeLong(installBeginTimestampSeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallReferrer> = object : Parcelable.Creator<InstallReferrer> {
            override fun createFromParcel(source: Parcel): InstallReferrer =
                InstallReferrer(source.readInt() != 0, source.readString(), source.readLong(), source.readLong())

            override fun newArray(size: Int): Array<InstallReferrer?> = arrayOfNulls(size)
        }
    }
}
