package unnamed

/**
 * An option of the registry builder module's menu: the bottom sheet's list (ListItemBuilderAdapter
 * mode 11, one OptionMenuItem per option), shown by MultiTypeViewHolder2's menu row with the
 * registry_builder__menu__* strings.
 */
sealed interface MenuOption

/** Removes the registry builder module from the home feed. */
object RemoveFromHomeAction : MenuOption

/** Opens the registry builder. */
object GoToRegistryBuilderAction : MenuOption
