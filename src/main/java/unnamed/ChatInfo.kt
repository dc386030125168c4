package unnamed

/** The chat that a [com.fenvetix.pregbaby.ui.view.ChatIconView] stands for. */
class ChatInfo
