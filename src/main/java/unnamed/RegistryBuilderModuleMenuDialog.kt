package unnamed

/**
 * The home feed registry builder module's menu (StringProvider's kind 13 shows it under this tag;
 * the menu's result handler logs under the same name): the bottom sheet with the module's options,
 * [RegistryBuilderModuleBottomSheet].
 */
typealias RegistryBuilderModuleMenuDialog = RegistryBuilderModuleBottomSheet
