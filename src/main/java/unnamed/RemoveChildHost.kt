package unnamed

/**
 * The host of the remove-child dialog (the profile screen): the dialog keeps it while attached and
 * hands the confirmed removal to its view model.
 */
interface RemoveChildHost
