/*
 * Builds one of three view-model factories on demand, chosen by the index passed at construction:
 * 15 gives a checklist factory, 19 a content factory and 20 a data factory. Each branch reads
 * AppInjector.appComponent, casts the component's application holder value to PregBabyApplication,
 * and fills the factory's fields from the component's providers before returning it. Any other
 * index throws IllegalStateException.
 */
package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Kinds of IndexedValueSupplier that no file builds (the dependency holders of view-model factories
 * that nothing asks for: checklist, content and data), kept apart, unchanged, so that they may stay
 * out of the build. IndexedValueSupplier keeps the others.
 */
internal class DetachedIndexedValueSupplier(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            15 -> {
                val factory = ChecklistViewModelFactory(4)
                val component = AppInjector.appComponent
                factory.application = component.applicationHolder.value as PregBabyApplication
                val checklistDao = component.checklistDaoProvider.get()
                val api = component.apiProvider.get()
                // The checklist repository is built fresh from the DAO and API providers on each
                // call, while the content and data branches take a repository straight from a
                // provider.
                factory.repository = ChecklistRepository(checklistDao, api)
                factory
            }
            19 -> {
                val factory = ContentViewModelFactory(3)
                val component = AppInjector.appComponent
                factory.application = component.applicationHolder.value as PregBabyApplication
                factory.repository = component.contentRepositoryProvider.get()
                factory
            }
            20 -> {
                val factory = DataViewModelFactory(2)
                val component = AppInjector.appComponent
                factory.application = component.applicationHolder.value as PregBabyApplication
                factory.repository = component.dataRepositoryProvider.get()
                factory.userSession = component.userSession()
                factory.eventBus = component.eventBusProvider.get()
                factory.configuration = component.configurationProvider.get()
                // The value from providerE is cast to BcRemoteConfig, so any other type there
                // throws ClassCastException when this factory is built.
                factory.tracker = component.providerE.get() as BcRemoteConfig
                factory
            }
            else -> throw IllegalStateException("DetachedIndexedValueSupplier: no kind $index")
        }
    }
}
