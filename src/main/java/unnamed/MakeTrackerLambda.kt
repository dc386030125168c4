/*
 * Copies the settings held by container onto a Tracker2 target and sets subject as its i. Values
 * are read from container.h, container.l and container.m. Many of the copies are skipped once
 * target.b is true, but i, l, B, D and the qw2 entries are written either way. Under the target's
 * lock, target.j is created or released to follow container.h.s().
 */
package unnamed

/**
 * The tracker builder of the analytics tracker copy (DetachedSdkContainer.createClient passes it to each
 * new client, Tracker2): copies the container's tracker, session and GDPR settings onto the client
 * [target], with the client's [subject]. Split out of MultiActionLambda, whose other kinds are the
 * app's database and share actions.
 */
class MakeTrackerLambda(
    val subject: CacheManager,
    val container: DetachedSdkContainer,
) : (Tracker2) -> Unit {

    override fun invoke(target: Tracker2) {
        val client = subject
        val settings = container
        target.i = client
        // Each guarded copy like this keeps the target's current value when target.b is already
        // true.
        settings.h.t().let { if (!target.b) target.x = it }
        settings.h.c().let { if (!target.b) target.k = it }
        target.l = settings.h.e()
        settings.h.k().let { if (!target.b) target.m = it }
        settings.h.l()
        if (!target.b) {
            lla.d
            lla.d
        }
        val active = settings.h.s()
        // Locking on the target changes z and j together. If active is false, an existing j is
        // released by b() and cleared. If active is true and there is no j, a new one is built. In
        // the other two cases j is kept, so calling again with the same setting changes nothing.
        synchronized(target) {
            target.z = active
            val current = target.j
            if (current != null && !active) {
                target.b()
                target.j = null
            } else if (current == null && active) {
                // yj8.q.p is always given four entries: target.y when it has exactly four,
                // otherwise four nulls. A y of three entries, for example, is not used.
                val emptyRunnables = arrayOfNulls<Runnable>(4)
                val configured = target.y
                val runnables = if (configured.size == 4) configured else emptyRunnables
                target.j = yj8.q.p(target.c, target.n, target.o, target.q, runnables, target.p)
            }
        }
        settings.h.b().let { if (!target.b) target.C = it }
        target.B = settings.h.m()
        settings.h.h().let { if (!target.b) target.A = it }
        // Each of these three flags either adds a qw2 entry of a fixed kind or removes the named
        // entry from target.d_3.
        if (settings.h.d()) {
            target.a(qw2(0))
        } else {
            target.d_3.d("DeepLinkContext")
        }
        if (settings.h.p()) {
            target.a(qw2(2))
        } else {
            target.d_3.d("ScreenContext")
        }
        settings.h.r().let { if (!target.b) target.v = it }
        if (settings.h.q()) {
            target.a(qw2(3))
        } else {
            target.d_3.d("ScreenSummaryContext")
        }
        settings.h.j().let { if (!target.b) target.t = it }
        settings.h.i().let { if (!target.b) target.u = it }
        settings.h.g().let { if (!target.b) target.r = it }
        settings.h.f().let { if (!target.b) target.s = it }
        val flag = settings.h.u()
        val started = target.b
        // Before target.b is set, the flag is simply stored. After that, only a changed value is
        // acted on: it is stored and g is set on the current j if there is one.
        if (!started) {
            target.w = flag
        } else if (target.w != flag && started) {
            target.w = flag
            val recorder = target.j
            if (recorder != null) {
                recorder.g.set(true)
            }
        }
        settings.h.t().let { if (!target.b) target.x = it }
        // A null source leaves target.D as it was.
        val source = settings.m.a
        if (source != null) {
            target.D = vj8(source.a(), source.c(), source.d(), source.b())
        }
        settings.l.a().a.let { if (!target.b) target.o = it }
        settings.l.c().a.let { if (!target.b) target.n = it }
        // The value also goes to the current j's a field. This includes a j built above in this
        // call from the earlier p.
        settings.l.b().let { enabled ->
            if (!target.b) {
                target.p = enabled
                val recorder = target.j
                if (recorder != null) {
                    recorder.a = enabled
                }
            }
        }
        val iterator = settings.n.iterator()
        if (iterator.hasNext()) {
            throw ut3.d(iterator)
        }
    }
}
