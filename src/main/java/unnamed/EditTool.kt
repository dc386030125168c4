package unnamed

/** A tool of the photo editor's tool bar. */
enum class EditTool {
    Brush,
    Eraser,
    Filter,
    Text,
    Emojis,
    Stickers,
}
