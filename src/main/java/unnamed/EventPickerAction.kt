package unnamed

/**
 * Events of the add/edit child screens other than the created child: [Unauthorized] means the
 * server refused the session, so the screen sends the user back to sign in instead of showing the
 * error message.
 */
enum class EventPickerAction {
    Unauthorized
}
