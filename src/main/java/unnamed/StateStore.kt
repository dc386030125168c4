package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

/**
 * The article screen's store components (MainViewModel's four stores). Each holds a key (the item
 * the screen asks for, set through [select]) and serves as its state what its source gives for the
 * current key; [state] keeps the last value served.
 *
 * - the content stores (`StateStore(contentRepository, 0)` and `(contentRepository, 10)`): the
 *   content repository's stream for the key, for the kind given;
 * - the ZD store (`StateStore(zdCoreRepository)`): ZdCoreRepository.observe(id) for the key;
 * - the value store (`StateStore(initialValueProvider)`): the value itself, starting from what the
 *   provider gives (ArticleLambda reads it through [ensureState] and [state]).
 */
class StateStore private constructor(
    val delegate: Any?,
    val kind: Int,
    private val initialValue: (() -> Any?)?,
    private val source: ((Any?) -> Flow<Any?>)?
) : ViewStateHolder {

    /** A source that streams its content for a key, as the content stores read it. */
    fun interface Source {
        fun observe(key: Any?, kind: Int): Flow<Any?>
    }

    constructor(contentRepository: Source, kind: Int) :
        this(contentRepository, kind, null, { key -> contentRepository.observe(key, kind) })

    constructor(zdCoreRepository: ZdCoreRepository) :
        this(zdCoreRepository, 0, null, { key -> zdCoreRepository.observe(key as String?) })

    constructor(initialValue: () -> Any?) : this(null, 0, initialValue, null)

    /** The key the screen asks for; null until the screen selects one. */
    val selection: MutableStateFlow<Any?> = MutableStateFlow(null)

    /** The last value this store served (for the value store: its value). */
    @Volatile
    var state: Any? = null
        private set

    private var initialised = false

    /** Fills [state] from the initial value provider the first time it is asked for. */
    @Synchronized
    fun ensureState() {
        if (!initialised) {
            initialised = true
            if (state == null && initialValue != null) {
                state = initialValue.invoke()
            }
        }
    }

    /** Asks the store for [key]: the content stores load it (again, when it is the key they hold), the value store takes it as its value. */
    fun select(key: Any?) {
        if (source == null) {
            ensureState()
            state = key
        } else if (selection.value == key) {
            reloads.value++
        }
        selection.value = key
    }

    /** Counts the content stores' loads of the key they already hold (a retry, back online). */
    private val reloads = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getState(): Flow<Any?> {
        val load = source
        if (load == null) {
            ensureState()
            if (selection.value == null) {
                selection.value = state
            }
            return selection.onEach { state = it }
        }
        return combine(selection, reloads) { key, _ -> key }.flatMapLatest { key -> load(key) }.onEach { state = it }
    }
}
