package unnamed

/** The loaded child of the user, as CombineLambda stores it in its LazyResult. */
data class UserChildItem(val child: UserChild)
