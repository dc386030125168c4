package unnamed

/** How safe an Is It Safe item is; Unknown stands for a rating the app does not recognise. */
enum class Rating2 {
    Safe,
    Caution,
    Unsafe,
    Unknown,
}
