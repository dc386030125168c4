package unnamed

/**
 * The timelapse video's progress while CreateTimelapseJob encodes it: each [report] hands the
 * creation screen (through [host], its view model) the progress state, InitialState with [step] of
 * [total] steps, which TimelapseCreateActivity draws as its progress bar. R8 had merged this role
 * into SessionCallbackHandler (dispatchItem: target the event sender, code the total); [kind] is
 * that merged class's kind for it (5).
 */
class ProgressReporter(val total: Int, val host: ApplicationViewModel, val kind: Int) {
    fun report(step: Int) {
        host.emitEvent(InitialState(ItemSorter(step, total)))
    }
}
