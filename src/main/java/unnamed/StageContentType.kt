package unnamed

/** Which stage-details tab an interactive image belongs to: the baby's or the body's. */
enum class StageContentType {
    Baby,
    Body,
}
