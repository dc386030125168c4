package unnamed

import android.os.Bundle

/**
 * Widget state with data: [data] holds the one parcelable the widget draws from.
 */
data class Loaded(@JvmField val data: Bundle) : Account
