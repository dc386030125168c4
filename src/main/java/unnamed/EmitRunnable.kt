// Part of the analytics tracker stand-in (package unnamed, as its callers name it): an emit run of
// [emitter], queued on the background executor under the emitter's tag. [kind] is the call site's
// task number, kept as its callers pass it.
package unnamed

class EmitRunnable(val emitter: EventEmitter, val kind: Int) : Runnable {
    override fun run() {
        emitter.flush()
    }
}
