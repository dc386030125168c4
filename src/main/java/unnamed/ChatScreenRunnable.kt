package unnamed

import im.crisp.client.external.ChatActivity

/** the chat SDK's activity task, split from CaseRunnable by role; no app caller. */
class ChatScreenRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            10 -> {
                ChatActivity.z(target as ChatActivity)
                return
            }
        }
    }
}
