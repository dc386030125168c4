/*
 * Resumes ChecklistRepository.load as its continuation: invokeSuspend stores the result, sets
 * label's sign bit and calls load again, passing itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChecklistRepositoryContinuation(
   private val repository: ChecklistRepository,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

   var result: Any? = null
   var label: Int = 0

   override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      label = label or Integer.MIN_VALUE
      return repository.load(null, this)
   }
}
