package unnamed

// Resumes ProfileRepository.updateChild after a suspension
class LoadStateContinuation(@JvmField val owner: ProfileRepository) {
    suspend fun invokeSuspend(obj: Any?): Any? {
        // This always passes a null child and false.
        return owner.updateChild(null as ChildEntity?, false)
    }
}
