/*
 * Keeps lists of values under keys, ordered by use: second maps each key to its CircularNode, and
 * first is the sentinel head of a circular doubly linked list of those nodes, with the most
 * recently obtained key at head.next and the least recent at head.prev. put adds new keys at the
 * least recent end, obtain moves its key to the front and pops a value, and removeLast pops from
 * the least recent keys, dropping keys whose lists are empty.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

/**
 * Values grouped by key in a circular list ordered by use (TaggedHolder2's former kinds 8 and the default
 * layout of the Int constructor): put, obtain, removeLast.
 */
class GroupedLinkedMap {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor() {
    this.tag = 8
    this.first = CircularNode(null)
    this.second = HashMap<Any, Any>()
  }


  fun put(key: Task2, value: Any?) {
    val entries = this.second as HashMap<Task2, CircularNode>
    var entry = entries[key]
    if (entry == null) {
      entry = CircularNode(key)
      entry.prev = entry
      val head = this.first as CircularNode
      // Links the new node just before the head, so a new key starts as least recent, e.g.
      // head<->A becomes head<->A<->B with B at head.prev.
      entry.prev = head.prev
      entry.next = head
      head.prev = entry
      entry.prev!!.next = entry
      entries[key] = entry
    } else {
      // The existing node is reused and the passed key, which the map does not keep, has run
      // called on it.
      key.run()
    }
    if (entry.items == null) {
      entry.items = ArrayList<Any?>()
    }
    entry.items!!.add(value)
  }

  fun removeLast(): Any? {
    val head = this.first as CircularNode
    var last = head.prev!!
    while (true) {
      val key = last.value
      // Walking back to the head means no entry had a value left, so the map is empty.
      if (last == head) {
        return null
      }
      val values = last.items
      val size = if (values != null) values.size else 0
      var removed: Any? = null
      if (size > 0) {
        removed = last.items!!.removeAt(size - 1)
      }
      if (removed != null) {
        return removed
      }
      // An entry with no value left is unlinked, removed from the map and its key run; last.prev
      // still points to the older neighbour, so the walk goes on there.
      val prev = last.prev!!
      prev.next = last.next
      last.next!!.prev = prev
      (this.second as HashMap<*, *>).remove(key)
      (key as Task2).run()
      last = last.prev!!
    }
  }


  override fun toString(): String {
    when (tag) {
      8 -> {
        val builder = StringBuilder("GroupedLinkedMap( ")
        val head = this.first as CircularNode
        var current = head.next!!
        var hasEntries = false
        while (current != head) {
          builder.append('{')
          builder.append(current.value)
          builder.append(':')
          val values = current.items
          builder.append(if (values != null) values.size else 0)
          builder.append("}, ")
          current = current.next!!
          hasEntries = true
        }
        if (hasEntries) {
          // Drops the trailing ", " of the last entry, e.g. "GroupedLinkedMap( {a:2} )".
          builder.delete(builder.length - 2, builder.length)
        }
        return builder.append(" )").toString()
      }
      else -> return super.toString()
    }
  }


  fun obtain(key: Task2): Any? {
    val entries = this.second as HashMap<Task2, CircularNode>
    var entry = entries[key]
    if (entry == null) {
      entry = CircularNode(key)
      entries[key] = entry
    } else {
      key.run()
    }
    // Move the entry to the front of the list.
    val prev = entry.prev!!
    prev.next = entry.next
    entry.next!!.prev = prev
    val head = this.first as CircularNode
    entry.prev = head
    entry.next = head.next
    entry.next!!.prev = entry
    entry.prev!!.next = entry
    // Pops the most recently added value of this key, or null when it has none.
    val values = entry.items
    val size = if (values != null) values.size else 0
    if (size > 0) {
      return entry.items!!.removeAt(size - 1)
    }
    return null
  }
}
