package unnamed

/**
 * OfferValidator's debug line for a blank value that passes because no rule makes [field]
 * required; built only when the logger writes it. Its callers pass kind 0.
 */
class BlankFieldMessage(private val field: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = "Field $field is blank and not required: valid"
}
