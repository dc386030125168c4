package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The lead-gen offers source of the home and progress screens (AppComponent.createMultiTypeHolder():
 * the application and the graph's LeadGenOffersGraphql), which their view models and feed sections
 * are given.
 */
class MultiTypeHolder(
    @JvmField val application: PregBabyApplication,
    @JvmField val offers: LeadGenOffersContract
)
