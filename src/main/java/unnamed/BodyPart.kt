package unnamed

/**
 * Which interactive stage image a full-screen view, hotspot sheet or skin-tone change belongs to:
 * the baby, or the mother's body. Its events share the section ids of the Your baby and Your body
 * tabs.
 */
enum class BodyPart {
    Baby,
    Body
}
