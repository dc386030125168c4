/*
 * Acts as a function reference that passes a story type, a string and optional tracking metadata
 * to openMedia on its bound receiver, casting the receiver to one of two fragment classes by kind.
 * A receiver of the other class makes the cast throw, and the call always returns Unit.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int // 0: StageDetailsYourBodyFragment, otherwise YourBabyStageDetailsFragment
) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<StoryType, String, TrackingMetadata?, Any?> {
    override fun invoke(p1: StoryType, p2: String, p3: TrackingMetadata?): Any? {
        when (kind) {
            0 -> (receiver as StageDetailsYourBodyFragment).openMedia(p1, p2, p3)
            else -> (receiver as YourBabyStageDetailsFragment).openMedia(p1, p2, p3)
        }
        return Unit
    }
}
