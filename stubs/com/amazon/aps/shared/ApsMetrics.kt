// Stand-in for Amazon Publisher Services (com.amazon.aps.shared), which no registry here serves:
// the SDK's metrics reporter; it records nothing and reaches no network.
package com.amazon.aps.shared

import android.content.Context

class ApsMetrics {
    companion object {
        /** A custom metric event (its name and value); kept nowhere. */
        @JvmStatic
        fun customEvent(context: Context?, eventName: String, eventValue: String?) {
        }
    }
}
