package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.RegistryBuilderData
import com.fenvetix.pregnancytracker.R

/** The home feed's registry builder module row: the module's data, bound by [ModuleViewHolder]'s registry form. */
class RegistryBuilderModuleItem(val item: RegistryBuilderData) : ListItem5(null) {

  override val layoutRes get() = R.layout.view_holder_home_feed_registry_builder_module

  /** One registry module per feed: every instance shares the layout as its key. */
  override val itemId: Any = R.layout.view_holder_home_feed_registry_builder_module

  override fun isSameContent(other: ListItem5) = other is RegistryBuilderModuleItem && item == other.item
}
