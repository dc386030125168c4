package unnamed

/** The kind of device token the app registers with the backend (the FCM push token). */
enum class TokenType {
    Push,
}
