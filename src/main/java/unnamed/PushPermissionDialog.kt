package unnamed

/**
 * The dialog that asks for the push notification permission, whose answer the push permission
 * callback handles (CallbackDispatcher2.onActivityResult): the main screen's push soft ask,
 * [SoftAskDialogFragment].
 */
typealias PushPermissionDialog = SoftAskDialogFragment
