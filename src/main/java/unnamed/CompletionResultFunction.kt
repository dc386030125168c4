package unnamed


/**
 * Answers every input with the held completion result (TaggedHolder's former function role).
 */
class CompletionResultFunction {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    fun apply(input: Any?): Any? {
        input as Void?
        return this.value as CompletionResult
    }
}
