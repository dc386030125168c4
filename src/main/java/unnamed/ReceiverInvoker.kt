package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A three-argument function reference bound to [receiver]; [kind] selects the function:
 * 1 the calendar tab's logged symptom sheet (AppCalendarLookAheadFragment's showSavedSymptomsBottomSheet,
 * which the calendar fragments hold as CalendarToolFragment.showLoggedSymptomInfo: the symptom, the
 * screen it was opened from and the tracking tactic).
 */
class ReceiverInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            1 -> (receiver as CalendarToolFragment).showLoggedSymptomInfo(p1 as Symptom, p2 as CalendarScreen, p3 as String?)
            // No other kind is created.
            else -> throw IllegalStateException("Unknown function reference kind $kind")
        }
        return Unit
    }
}
