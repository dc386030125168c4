package unnamed

/**
 * The baby names query's input (BabyNameDetailsQuery's \$input): the ids of the names to read, as
 * InputAdapters.babynamesInput writes them.
 */
data class BabynamesInput(val ids: List<String>)
