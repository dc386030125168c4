package unnamed

/**
 * Where a preference entry lives: with the app (kept across sign-outs) or with the signed-in user
 * (cleared with the user). A key is unique within its scope.
 */
enum class StorageScope {
    App,
    User,
}
