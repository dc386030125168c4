/*
 * Iterates one of several sources chosen by kind. Kind 0 is a list, and kind 1 is the element
 * names of a PluginGeneratedSerialDescriptor. Kinds 2 to 4 are byte, int and long arrays, and any
 * other kind is a short array; array elements come back as their unsigned counterparts. The
 * secondary constructor starts index at elementCount so that kind 1 counts down to zero.
 */
package unnamed

open class ArrayIterator(val kind: Int, val source: Any) : Iterator<Any?> {

  var index = 0

  constructor(source: PluginGeneratedSerialDescriptor) : this(1, source) {
    index = source.elementCount
  }

  final override fun hasNext(): Boolean = when (kind) {
    0 -> index < (source as AbstractList<*>).size
    1 -> index > 0
    2 -> index < (source as ByteArray).size
    3 -> index < (source as IntArray).size
    4 -> index < (source as LongArray).size
    else -> index < (source as ShortArray).size
  }

  final override fun next(): Any? = when (kind) {
    0 -> if (hasNext()) (source as AbstractList<*>)[index++] else {
      EmptyIteratorException.throwNoSuchElement()
      null
    }
    1 -> {
      // Walks the element names from the first one onwards
      val desc = source as PluginGeneratedSerialDescriptor
      // With elementCount 3, index runs 3, 2, 1, which yields names 0, 1 and 2 in that order; next
      // makes no bound check of its own for this kind.
      desc.names[desc.elementCount - index--]
    }
    2 -> {
      val i = index
      val arr = source as ByteArray
      if (i < arr.size) { index = i + 1; arr[i].toUByte() } else {
        IndexErrors.throwNoSuchElement(i.toString())
        null
      }
    }
    3 -> {
      val i = index
      val arr = source as IntArray
      if (i < arr.size) { index = i + 1; arr[i].toUInt() } else {
        IndexErrors.throwNoSuchElement(i.toString())
        null
      }
    }
    4 -> {
      val i = index
      val arr = source as LongArray
      if (i < arr.size) { index = i + 1; arr[i].toULong() } else {
        IndexErrors.throwNoSuchElement(i.toString())
        null
      }
    }
    else -> {
      val i = index
      val arr = source as ShortArray
      if (i < arr.size) { index = i + 1; arr[i].toUShort() } else {
        IndexErrors.throwNoSuchElement(i.toString())
        null
      }
    }
  }

}
