package unnamed

// Resumes CaseDispatcher.invoke after a suspension
class ProviderContinuation(@JvmField val repository: CaseDispatcher) {
    suspend fun invokeSuspend(obj: Any?): Any? {
        // This always invokes with a null child.
        return repository.invoke(null as ChildEntity?)
    }
}
