package unnamed

/**
 * The host of the registry builder module's menu ([RegistryBuilderModuleBottomSheet], shown from the
 * home feed): it hears the option the user picked (go to the registry builder, or remove the module
 * from home) before the sheet closes.
 */
fun interface RegistryBuilderModuleMenuListener {
    fun onModuleMenuOptionClick(option: MenuOption)
}
