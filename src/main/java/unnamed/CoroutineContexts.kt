/*
 * Merges an owner's coroutine context with an added one, and adds the app's default dispatcher
 * when no interceptor is present. updateThreadLocals hands the context and the old value to the
 * nearest saving frame above a continuation.
 */
package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public fun mergeContexts(context: CoroutineContext, addedContext: CoroutineContext, update: Boolean): CoroutineContext {
  val hasElementLeft = context.fold(false) { left, element ->
    left || element !is ThreadContextElement<*>
  }

  val hasElementRight = addedContext.fold(false) { left, element ->
    left || element !is ThreadContextElement<*>
  }

  // If neither side holds anything but ThreadContextElements, the plain sum is returned. Otherwise
  // ThreadContextElements are dropped from the base, and from the added context only when it holds
  // some other element: a base of Job plus A with an added B alone gives Job plus B.
  if (!hasElementLeft && !hasElementRight) {
    return context + addedContext
  }

  var elements = addedContext

  val folded = context.fold<CoroutineContext>(EmptyCoroutineContext) { left, element ->
    if (element !is ThreadContextElement<*>) {
      left + element
    } else {
      left
    }
  }

  if (hasElementRight) {
    elements = elements.fold<CoroutineContext>(EmptyCoroutineContext) { left, element ->
      if (element !is ThreadContextElement<*>) {
        left + element
      } else {
        left
      }
    }
  }

  return folded + elements
}

public fun newCoroutineContext(scope: ContextOwner, context: CoroutineContext): CoroutineContext {
  val combined = mergeContexts(
    context = scope.ownerContext,
    addedContext = context,
    update = true
  )

  // The default dispatcher is added only when the merged context has no ContinuationInterceptor
  // and is not that dispatcher itself.
  return if (combined !== AppDispatchers.default && combined[ContinuationInterceptor] == null) {
    combined + AppDispatchers.default
  } else {
    combined
  }
}

internal fun updateThreadLocals(
  continuation: Continuation<*>,
  context: CoroutineContext,
  oldValue: Any?
): ContextSavingFrame? {
  // Nothing is saved unless the continuation exposes stack frames and the context carries a
  // ContextMarker.
  if (continuation !is CoroutineStackFrame || context[ContextMarker] == null) {
    return null
  }

  var carrier: ContextSavingFrame? = null
  var frame: CoroutineStackFrame = continuation

  // Walk up the caller frames until a boundary frame is reached
  while (frame !is FrameBoundary) {
    // The walk stops at a boundary frame, at the top of the chain, or at the first saving frame
    // above the starting one.
    frame = frame.callerFrame ?: break
    if (frame is ContextSavingFrame) {
      carrier = frame
      break
    }
  }

  carrier?.saveContext(context, oldValue)
  return carrier
}
