package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A deep-link destination that launches a tool from the tools tab: [createInstance] tells whether
 * the app opens its own screen for it (the destination's isNativeDestination), [analyticsItem]
 * which tool it is.
 */
data class ToolsLaunchInfo(
    val createInstance: Boolean,
    val analyticsItem: ToolsAnalyticsItem,
) : DeepLinkTarget {

    /** The tool, as the deep link screen reads it. */
    val tool: ToolsAnalyticsItem
        get() = analyticsItem

    override fun isNativeDestination(): Boolean = createInstance

    override fun describeContents(): Int = 0

    /** Written as the flag (1 or 0) then the tool's constant name, the order ParcelableCreator(22) reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (createInstance) 1 else 0)
        dest.writeString(analyticsItem.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolsLaunchInfo> = ParcelableCreator(22) as Parcelable.Creator<ToolsLaunchInfo>
    }
}
