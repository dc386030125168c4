package unnamed

import androidx.lifecycle.ViewModelProvider

/**
 * The factory producer that screens hand to `by viewModels(factoryProducer = ...)`; [kind] names the
 * screen (2 notification settings, 5 calendar tabs, 6 baby names list, 11 loyalty FAQ, 16 birth
 * preferences). Each of their view models is built over the Application, which the creation extras
 * carry, by the lifecycle library's AndroidViewModelFactory.
 */
class ViewModelFactoryProducer(val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelProvider.AndroidViewModelFactory()
}
