package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A three-argument function reference bound to [receiver]; [kind] selects the function:
 * 1 AppCalendarLookAheadFragment.onCalendarEventLinkClick, i.e. openArticle(event, source, url),
 * 4 BabySizeStageDetailsFragment.onVideoClick(platform, videoId, adPayload),
 * 8 ChecklistSectionViewHolder.onItemCheckedChange(categoryId, item, isChecked).
 */
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            1 -> (receiver as AppCalendarLookAheadFragment).openArticle(p1 as Identifiable2, p2 as String, p3 as String)
            4 -> (receiver as BabySizeStageDetailsFragment).onVideoClick(p1 as StoryType, p2 as String, p3 as TrackingMetadata)
            8 -> (receiver as ChecklistSectionViewHolder).onItemCheckedChange(p1 as Int, p2 as ChecklistItem, p3 as Boolean)
            // No other kind is created.
            else -> throw IllegalStateException("Unknown function reference kind $kind")
        }
        return Unit
    }
}
