package com.fenvetix.advertisement

/**
 * Simple accumulator for ad request values, written as headers and key-value pairs.
 *
 * @param info the input argument must implement [Appendable] and [CharSequence].
 */
abstract class AdRequestWriter<T>(info: T)
    where T : Appendable, T : CharSequence {

    /**
     * The passed object itself is kept, so every build call appends to the same text.
     */
    private val output = info

    /**
     * Runs the builder with this [AdRequestWriter] as the receiver and returns the written text.
     */
    fun build(builder: AdRequestWriter<T>.() -> Unit): CharSequence {
        builder()
        // Returns the live receiver object, not a snapshot.
        return output
    }

    /**
     * Writes a header.
     * @param text Header string.
     */
    fun header(text: String) {
        output.header(text)
    }

    /**
     * Writes a key-value pair.
     * @param key Key string.
     * @param value Value string.
     */
    fun keyValue(key: String, value: String) {
        output.keyValue(key, value)
    }

    /**
     * Creates a line break.
     */
    fun lineBreak() {
        // Appended directly, bypassing the subclass header and keyValue formatting.
        output.append('\n')
    }

    /**
     * Writes a header to the receiver.
     * @param text Text to be written in the output.
     */
    protected abstract fun T.header(text: String)

    /**
     * Writes a key-value string to the receiver.
     * @param key Key string.
     * @param value Value string.
     */
    protected abstract fun T.keyValue(key: String, value: String)
}
