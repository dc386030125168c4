/*
 * Builds, once at construction, a list of experiments from the companion entries of a VAST
 * response and orders them using the item's progress. It picks the first entry keyed by an id and
 * starts a background fetch for it when its type is supported. Every derived value is fixed in the
 * init block; only selected can change later. The Nimbus client is resolved lazily, on first use
 * inside the launched fetch.
 */
package unnamed

import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NimbusExperimentsState(
    val progressSource: ItemDetails,
    val response: VastDocument,
    val scope: CoroutineContextProvider
) {

    var selected: Selection? = null
    private val nimbus by lazy { get<Nimbus>() }

    val visibleItems: List<NimbusExperiment>
    val loadJob: Job?
    val allInjected: Boolean
    val activeExperiment: NimbusExperiment?

    init {
        // A null at any link from ad to companions yields an empty list, so a response without
        // inline creatives has no items.
        val experiments = response.ad?.inLine?.creatives?.items?.flatMap { it.companionAds?.companions ?: emptyList() } ?: emptyList()
        val level = progressSource.level
        val count = progressSource.count
        // Float division: level 3 of count 4 gives 0.75; a count of zero gives Infinity or NaN
        // rather than an exception.
        val percent = level.toFloat() / count

        visibleItems = experiments
            .filter { LMPOAnomalyFactor.classic(instrument = it) != 5 }
            .sortedWith(SelectorComparator(SizeMatcher(percent, level, count), 1))

        // Entries keyed by a name or sha are skipped here, so they can show but never become
        // active.
        activeExperiment = visibleItems.firstOrNull { keyOf(it) is ExperimentId }

        // Loads the active experiment when its type is one of the supported ones.
        val key = activeExperiment?.let { keyOf(it) } as? ExperimentId
        loadJob = if (key != null) {
            val type = LMPOAnomalyFactor.typeOf(key)?.lowercase(Locale.ROOT)
            // The type is lowercased with Locale.ROOT so the lookup does not depend on the device
            // language.
            if (type in LMPOAnomalyFactor.supportedTypes) {
                scope.launch(LoadDispatchers.background) {
                    nimbus.fetchExperiment(key)
                }
            } else {
                null
            }
        } else {
            null
        }

        // all returns true for an empty list, so a response with no visible items counts as all
        // injected.
        allInjected = visibleItems.all { it.id == "nimbus-injected" }
    }

    // An id reference wins over a name, and a name over a sha.
    private fun keyOf(experiment: NimbusExperiment): ExperimentKey? {
        val reference = experiment.reference
        val sha = experiment.sha
        val name = experiment.name
        val referenceId = reference?.id
        // A reference whose id is empty falls through to the name and then the sha; an experiment
        // with none of the three gets no key.
        return if (reference != null && !referenceId.isNullOrEmpty()) {
            ExperimentId(reference.id, reference.type)
        } else if (!name.isNullOrEmpty()) {
            ExperimentName(name)
        } else if (!sha.isNullOrEmpty()) {
            ExperimentSha(sha)
        } else {
            null
        }
    }
}
