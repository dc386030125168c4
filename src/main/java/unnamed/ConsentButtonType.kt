package unnamed

/**
 * Which button of the consent screen submitted the choice: continue with the current settings,
 * continue with the boxes ticked, or accept all.
 */
enum class ConsentButtonType {
    Continue,
    ContinueWithSelection,
    ContinueAcceptAll,
}
