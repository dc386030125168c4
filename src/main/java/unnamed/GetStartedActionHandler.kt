/*
 * Handles a Person action by launching the presenter's provider call in its view model scope; with
 * no presenter the action is dropped.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import kotlinx.coroutines.launch

class GetStartedActionHandler(private val receiver: GetStartedFragment) :
    (GetStartedAction.Person) -> Unit {

    override fun invoke(p1: GetStartedAction.Person) {
        receiver.presenter?.let {
            it.viewModelScope.launch {
                it.provider(p1) { true }
            }
        }
    }
}
