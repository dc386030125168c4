package unnamed

// Re-enters the suspending call on the owner with a null argument.
class ResumeContinuation12(val owner: FlowTransformWrapper) {
	suspend fun invokeSuspend(): Any? {
		return owner + null
	}
}
