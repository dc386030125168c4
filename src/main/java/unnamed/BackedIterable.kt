/*
 * An Iterable over a ClassSerialDescriptor whose iterator is whatever n0 returns for it.
 */
package unnamed

class BackedIterable(val source: ClassSerialDescriptor) : Iterable<Any> {

  override fun iterator(): Iterator<Any> = n0(source)
}
