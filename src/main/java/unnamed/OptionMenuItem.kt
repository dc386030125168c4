/*
 * List item wrapping a MenuOption; items match when their options are equal, the option serves as
 * item id, and the row uses the option-menu layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class OptionMenuItem(val option: MenuOption) : ListItem5(null) {

    val optionItem: MenuOption = option

    override fun isSameItem(item: ListItem5): Boolean {
        return item is OptionMenuItem && option == item.option
    }

    override val itemId: Any get() {
        return optionItem
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_option_menu_item
    }
}
