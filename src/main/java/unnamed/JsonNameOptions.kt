/*
 * Turns a list of option names into one JsonNameOptions of tag 16 holding a copy of the names and
 * an index over their escaped, quoted byte forms. The names keep their order, so index i in the
 * byte strings matches strings[i].
 */
package unnamed

import java.io.IOException

/**
 * JSON-quoted option names and their index (TaggedHolder2's former kind 16 and its optionsOf).
 */
class JsonNameOptions {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor(i: Int, o: Any?, o1: Any?) {
    this.tag = i
    this.first = o
    this.second = o1
  }


  companion object {
    // Builds JSON-quoted byte strings for each option name.
    @JvmStatic
    fun optionsOf(vararg strings: String): JsonNameOptions? {
      try {
        val byteStrings = arrayOfNulls<ByteStringValue>(strings.size)
        val buffer = Buffer2()
        for (i in strings.indices) {
          val str = strings[i]
          val replacements = JsonEscapes.replacements
          // The same byte is written before and after each name, so every entry is bounded the
          // same way.
          buffer.writeByte(34)
          val length = str.length
          var last = 0
          for (j in 0 until length) {
            val c = str[j]
            val replacement: String
            // Characters below 0x80 are escaped only when the replacement table has an entry for
            // them; otherwise the character is copied as is.
            if (c < '\u0080') {
              replacement = replacements[c.code] ?: continue
            } else if (c == '\u2028') {
              replacement = "\\u2028"
            } else {
              if (c != '\u2029') {
                continue
              }
              replacement = "\\u2029"
            }
            // Unescaped runs are copied in one range write up to each escape, and last then skips
            // past the replaced character.
            if (last < j) {
              buffer.writeUtf8Range(last, j, str)
            }
            buffer.writeUtf8(replacement)
            last = j + 1
          }
          if (last < length) {
            buffer.writeUtf8Range(last, length, str)
          }
          buffer.writeByte(34)
          // One byte is read off the buffer before the rest is taken as this name's byte string,
          // which also empties the buffer for the next name.
          buffer.readByte()
          byteStrings[i] = buffer.readByteString(buffer.size)
        }
        return JsonNameOptions(16, strings.clone(), OptionsIndex.of(byteStrings))
      } catch (e: IOException) {
        Logger4.report(e)
        return null
      }
    }
  }
}
