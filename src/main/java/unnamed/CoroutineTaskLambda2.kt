package unnamed

import kotlinx.coroutines.delay

import android.content.Context
import com.fenvetix.pregnancytracker.R
import java.util.Locale

// Several coroutine bodies in one class: `kind` picks the body, `receiver` and `argument` are what it captured.
// (Kind 7, the consent SDK's background fetch, stands as ConsentSdkFetchTask; kind 5, the ad
// clip's progress poller, as ClipProgressPoller.)
class CoroutineTaskLambda2 private constructor(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?
) : suspend (Any?) -> Any? {

    /**
     * Leaves receiver null, so it suits only kinds that never read receiver, such as 3.
     */
    constructor(argument: Any?, kind: Int) : this(kind, null, argument)

    constructor(receiver: Any?, argument: Any?, kind: Int) : this(kind, receiver, argument)

    override suspend fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> { validatePostcode(receiver as UiViewModel, argument as String?) }
            1 -> {
                val vm = receiver as UiViewModel
                val data = argument as AddressData
                vm.pageStore.input = data
                (vm.pageStore.store as EventChannel).emit(DownloadStart(data))
                Unit
            }
            3 -> {
                val collector = scope as kotlinx.coroutines.flow.FlowCollector<Any?>
                val store = argument as ScreenContentStore
                // The element type depends on the variant, as each wrapper below reads it.
                @Suppress("UNCHECKED_CAST")
                val flow = store.cachedContent.value as List<Nothing>
                // Version 0 emits the list unwrapped; any version above 3 falls into the last
                // wrapper.
                val result: Any? = when (store.variant) {
                    0 -> flow
                    1 -> UsStatesUpdate2(flow)
                    2 -> UsStatesUpdate4(flow)
                    3 -> UsStatesUpdate(flow)
                    else -> UsStatesUpdate3(flow)
                }
                collector.emit(result)
                Unit
            }
            // Kinds 2 and 4 and the default are built by no file: DetachedCoroutineTaskLambda2.
            else -> throw IllegalStateException("CoroutineTaskLambda2: no kind $kind")
        }
    }

    private suspend fun validatePostcode(vm: UiViewModel, raw: String?) {
        val store = vm.uiStateHolder
        val channel = store.tertiary
        val context = store.primary as Context
        // Locale.US keeps casing independent of the device locale, so " sw1a 1aa" becomes "SW1A
        // 1AA".
        val postal = raw?.trim()?.uppercase(Locale.US)
        // Null, empty and whitespace-only input get the same error as a non-matching code.
        if (postal.isNullOrEmpty()) {
            channel.emit(ErrorState(context.getString(R.string.leadgen__error__postal_code)))
            return
        }
        // Anchored at both ends. The space is optional, so "SW1A1AA" and "SW1A 1AA" both match.
        if (POSTAL_CODE_PATTERN.matches(postal)) {
            store.resolveAddress(postal)
        } else {
            channel.emit(ErrorState(context.getString(R.string.leadgen__error__postal_code)))
        }
    }

    internal companion object {
        // UK postcodes, including overseas territories and BFPO
        val POSTAL_CODE_PATTERN = Regex("^(([A-Z]{1,2}[0-9][A-Z0-9]?|ASCN|STHL|TDCU|BBND|[BFS]IQQ|PCRN|TKCA) ?[0-9][A-Z]{2}|BFPO ?[0-9]{1,4}|(KY[0-9]|MSR|VG|AI)[ -]?[0-9]{4}|[A-Z]{2} ?[0-9]{2}|GE ?CX|GIR ?0A{2}|SAN ?TA1)$")
    }
}
