package unnamed

/**
 * What resolving a deep link gave, as the deep link log lines name it (LogMessageFunction kind 7,
 * "resolveDeeplink: in <link> -> out <result>"): [UNRESOLVED] when the link resolved to nothing.
 */
enum class DeeplinkResult {
    UNRESOLVED,
}
