package unnamed

import im.crisp.client.internal.ui.views.CrispSegmentedButton
import im.crisp.client.internal.v.k
import im.crisp.client.internal.v.o

/** the chat SDK's segmented button callback, R8 merged into CallbackAdapter; split by role, an SDK internal. */
class ChatSegmentCallback(val target: Any, val kind: Int) : CrispSegmentedButton.a {
    override fun a(i: Int) {
        when(kind) {
            25 -> {
                val it = target as k
                k.a0(it, i)
            }
            else -> {
                val it = target as o
                o.Z(it, i)
            }
        }
    }

}
