package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to AppUtils5.toPreferenceValue; the signature string must match its JVM descriptor.
 */
object ToPreferenceValueFunction4 : FunctionReferenceImpl(
    1,
    AppUtils5::class.java,
    "toPreferenceValue",
    "toPreferenceValue(Lcom/fenvetix/preferences/model/PushSoftAskDialogState;)Ljava/lang/String;",
    1
), Function1<ReminderPhase, String> {
    override fun invoke(state: ReminderPhase): String = AppUtils5.toPreferenceValue(state)
}
