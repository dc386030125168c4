/*
 * Function reference called with a Person. It reads the presenter of the receiver fragment and
 * returns if there is none; otherwise it passes an ObserveFlowLambda for that presenter and person
 * to o91.w.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class StartedFragmentObserver(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<BirthPreferences.Person, Unit> {
    override operator fun invoke(person: BirthPreferences.Person) {
        // A receiver of any type other than GetStartedFragment throws ClassCastException.
        val viewPresenter: GetStartedPresenter = (receiver as GetStartedFragment).presenter ?: return
        o91.w(mma.q(viewPresenter),
            null,
            null,
            ObserveFlowLambda(viewPresenter, person, null),
            3)
    }
}
