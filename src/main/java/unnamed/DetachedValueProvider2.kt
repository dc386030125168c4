package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.abtests.BcRemoteConfig
import okhttp3.OkHttpClient

/**
 * Kinds of ValueProvider2 that no file asks for (0, 7, 9, 24 and 28: view model factories and a session
 * holder over names the tree does not hold), kept apart so that they may stay out of the build.
 */
class DetachedValueProvider2(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each call builds a new factory. If the application object is not a
                // PregBabyApplication, the cast throws ClassCastException.
                val appComponent = App.appComponent
                // ViewModelFactory11's id 1 (the active child's view model) reads its fields by
                // slot: the checklist parser, the loyalty repository and the debug flags.
                return DetachedViewModelFactory11(1)
                    .apply {
                        application = appComponent.applicationHolder.value as PregBabyApplication
                        trackerRepository = appComponent.providerP.get() as ProfileRepository
                        dependency1 = appComponent.createNodeParser()
                        dependency2 = appComponent.loyaltyRepositoryProvider.get()
                        dependency3 = appComponent.providerD.get() as AppFeatureFlags
                    }
            }
            7 -> {
                val appComponent = App.appComponent
                return DetachedViewModelFactory13(2)
                    .apply {
                        app = appComponent.applicationHolder.value as PregBabyApplication
                        profileRepo = appComponent.providerP.get() as ProfileRepository
                        repo = appComponent.createCacheDataSourceFactory()
                    }
            }
            9 -> {
                val appComponent = App.appComponent
                return DetachedViewModelFactory16(2)
                    .apply {
                        application = appComponent.applicationHolder.value as PregBabyApplication
                        dependency = appComponent.createRepositoryAlt()
                    }
            }
            24 -> {
                return SessionHolder()
            }

            28 -> {
                val appComponent = App.appComponent
                return ViewModelFactory2(1)
                .apply {
                    app = appComponent.applicationHolder.value as PregBabyApplication
                    repository = appComponent.repositoryProvider.get()
                    remoteConfig = appComponent.providerE.get() as BcRemoteConfig
                    // The shared client is only read here. newBuilder() gives a separate builder,
                    // so enabling redirects below leaves the shared client's settings unchanged.
                    val client: OkHttpClient = appComponent.providerK.get() as OkHttpClient
                    // Both plain and HTTPS redirects are followed, including redirects that switch
                    // between HTTP and HTTPS.
                    val redirectingOwner = AsyncOperationOwner(
                        client.newBuilder()
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .build()
                    )
                    operationOwner = AsyncOperationOwner(redirectingOwner, 14)
                }
            }

            else -> return "Cannot execute request"
        }
    }
}
