package unnamed

/**
 * A tooltip that a stage-details tab shows once over its interactive image.
 */
enum class TooltipType {
    /** Points at the skin-tone picker of the baby or body image. */
    SkinTone,
}
