/*
 * List row for one child: rows match when their children are equal, and the child's globalId
 * serves as payload.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class AddChildItem(
  val child: User2
) : ListItem5(null) {

  val name = child.globalId

  override fun isSameItem(other: ListItem5) = other is AddChildItem && child == other.child
  override val payload get() = this.name
  override val layoutRes get() = R.layout.view_holder_add_child

}
