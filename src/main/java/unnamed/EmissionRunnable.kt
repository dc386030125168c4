package unnamed

/** a state emission processor's posted emission (one at a time), split from CaseRunnable by role; no app caller. */
class EmissionRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            27 -> {
                val processor = target as EmissionProcessor
                val emitting = processor.emitting
                // compareAndSet lets only one emission start at a time. The flag is reset only on
                // failure, so a later run can retry. On success it is left set here.
                if (emitting.compareAndSet(false, true)) {
                    try {
                        processor.prepareEmission()
                        processor.emit(processor.latestState.get())
                    } catch (e: Throwable) {
                        emitting.set(false)
                        FormattedLog.log(processor.tag, "Received error during emission process: %s", e)
                    }
                }
                return
            }
        }
    }
}
