package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ToggleStateLambda(
    val owner: ConsentController,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Boolean, Boolean, Continuation<Any?>, Any?> {
    var isSelected: Boolean = false
    var isChecked: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        val preferences = owner.preferences
        // The flag is cleared and the action sent only while selected and the stored flag is still
        // true, so repeated emissions don't resend it.
        if (isSelected && StoredValue.readValue((preferences as AppPreferences).dailySymptomCheckInShowTooltip) as Boolean) {
            StoredValue.writeValue((preferences as AppPreferences).dailySymptomCheckInShowTooltip, false, null, 6)
            owner.onAction(ToggleAction.TOGGLE)
        }
        // The combined state is returned whether or not the tooltip was dismissed.
        return FeatureResultWrapper(ToggleState(isSelected, isChecked), true)
    }

    override fun invoke(p1: Boolean, p2: Boolean, p3: Continuation<Any?>): Any? {
        val lambda = ToggleStateLambda(owner, p3)
        lambda.isSelected = p1
        lambda.isChecked = p2
        return lambda.invokeSuspend(Unit)
    }
}
