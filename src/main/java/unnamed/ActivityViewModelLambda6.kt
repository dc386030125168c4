/*
 * Supplies the signup consent screen's view model store for action 0, or its default creation
 * extras for any other action.
 */
package unnamed

import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange

class ActivityViewModelLambda6(val exchange: SignupConsentActivityValueExchange, val action: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        fun creationExtras() = exchange.defaultViewModelCreationExtras
        fun store() = exchange.viewModelStore
        return when (action) { 0 -> store(); else -> creationExtras() }
    }
}
