package unnamed

/** The state of a socket connection: opening until the server's open packet arrives, then open, then closed. */
enum class ReadyState {
    OPENING,
    OPEN,
    CLOSED,
}
