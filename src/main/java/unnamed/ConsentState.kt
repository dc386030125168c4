package unnamed

/**
 * The answer a lead-gen offer's consent checkbox gives when the offer is validated: checked,
 * required but unchecked, or left out (not required, or no offer selected).
 */
enum class ConsentState {
    Granted,
    NotGranted,
    Ignored,
}
