/*
 * Walks a view tree depth first. It returns each view before any views from the iterator built for
 * it when that view is a ViewGroup.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewTreeIterator(root: ViewGroupIterator) : Iterator<View> {
  var current: Iterator<View>
  val stack: MutableList<Iterator<View>> = ArrayList()

  init {
    current = root
  }

  override fun hasNext(): Boolean {
    return current.hasNext()
  }

  override fun next(): View {
    val view = current.next()
    val child = if (view is ViewGroup) {
      ViewGroupIterator(view)
    } else null
    if (child != null && child.hasNext()) {
      stack.add(current)
      current = child
    } else {
      // Unwinds exhausted levels so hasNext stays true while any saved ancestor still has views.
      while (current.hasNext() != true && !stack.isEmpty()) {
        current = stack.last()
        stack.removeLast()
      }
    }
    return view
  }

}
