package unnamed

/** A state holder that emits each new value to its collectors: a kotlinx MutableStateFlow. */
typealias MutableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>
