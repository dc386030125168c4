package unnamed

import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The factory producer that screens hand to `by viewModels(factoryProducer = ...)`; [kind] names the
 * screen (2 notification settings, 5 calendar tabs, 6 baby names list, 11 loyalty FAQ, 15 midwife
 * checklist, 16 birth preferences). Each of their view models is built over the Application, which
 * the creation extras carry, by the lifecycle library's AndroidViewModelFactory; the midwife
 * checklist's HomeViewModel also needs its repository (the content feed's GraphQL client and the
 * app's DAOs), so kind 15 builds it through ViewModelFactory16 (kind 4) from the app graph.
 */
class ViewModelFactoryProducer(val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        15 -> {
            val component = App.appComponent
            ViewModelFactory16(component.applicationHolder.value as PregBabyApplication,
                MidwifeChecklistRepository(component.providerAy.get() as GraphqlClient, component.providerQ.get() as DaoProvider), 4)
        }
        else -> ViewModelProvider.AndroidViewModelFactory()
    }
}
