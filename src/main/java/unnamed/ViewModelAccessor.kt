/*
 * Returns the activity's view-model store for ordinal 0, and its default view-model creation
 * extras for any other ordinal.
 */
package unnamed

import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity

class ViewModelAccessor(val activity: WelcomeActivity, val ordinal: Int) : Function0<Any> {

	override fun invoke(): Any = when (ordinal) {
		0 -> activity.viewModelStore
		else -> activity.defaultViewModelCreationExtras
	}
}
