/*
 * Combines six inputs into a StageImages result as a suspend lambda. invoke casts the stage day,
 * journal list, label and baby and body skin tones, stores them in a new instance's fields and
 * runs that instance's invokeSuspend at once, with the sixth argument as its continuation.
 * invokeSuspend asks the repository for the current, previous and next stage image URLs. It then
 * takes the baby and body images from the first journal matching category, stage key and skin
 * tone, falling back to a bundled image for the day. It returns null when the stage day is null,
 * the journals are empty or kind is not 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.os.Parcelable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * StateCombineLambda's kind 0 (the stage images from the stage day, the user's stage image journals,
 * the label and the baby and body skin tones), which no file builds: kept here unchanged, out of
 * the build, until the stage images repository comes in.
 */
class DetachedStateCombineLambda(
    @JvmField val owner: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(6, continuation), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    /**
     * These fields carry invoke's arguments into invokeSuspend: first is the stage day, second the
     * journals, third the label, and fourth and fifth the baby and body skin tones.
     */
    @JvmField var second: List<*>? = null
    @JvmField var first: Parcelable? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Enum<*>? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        val owner = this.owner
        when (kind) {
            0 -> {
                val dueDate = p1 as StageDay?
                val journals = p2 as List<*>?
                val label = p3 as String?
                val babySkinTone = p4 as SkinTone?
                val bodySkinTone = p5 as SkinTone?
                val continuation = p6 as Continuation<Any?>?
                val lambda = DetachedStateCombineLambda(owner as StageImagesRepository?, continuation, 0)
                // Each call fills a new instance, so two invocations do not overwrite each other's
                // inputs.
                lambda.first = dueDate
                lambda.second = journals
                lambda.third = label
                lambda.fourth = babySkinTone
                lambda.fifth = bodySkinTone
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> return null
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val owner = this.owner
        when (kind) {
            0 -> {
                val repository = owner as StageImagesRepository
                val dueDate = first as StageDay?
                val journals = second as List<PregnancyJournal>
                val label = third as String?
                val babySkinTone = fourth as SkinTone?
                val bodySkinTone = fifth as SkinTone?
                result.getOrThrow()
                if (dueDate != null) {
                    val dayNumber = dueDate.dayNumber
                    val key = dueDate.key
                    if (!journals.isEmpty()) {
                        val imageUrl = repository.buildImageUrl(journals, label, key)
                        // The neighbouring stages use the same journals and label, with only the
                        // previous and next stage keys changed.
                        val previousImageUrl = repository.buildImageUrl(journals, label, dueDate.previousStageKey())
                        val nextImageUrl = repository.buildImageUrl(journals, label, dueDate.nextStageKey())
                        val babyJournal = journals.firstOrNull {
                            it.type == BodyCategory.Baby && it.stageName == key &&
                                SkinTone.fromSubtype(it.subtype) == babySkinTone
                        }
                        val babyJournalUrl = babyJournal?.url
                        // Falls back to the bundled image of the day when no journal image exists.
                        val babyImageUrl = if (babyJournalUrl == null || babyJournalUrl.length == 0)
                            // A missing or empty journal url uses the bundled baby image for the
                            // day, e.g. the entry for dayNumber 40.
                            defaultBabyImages.value[dayNumber] else babyJournalUrl
                        val bodyJournal = journals.firstOrNull {
                            it.type == BodyCategory.Body && it.stageName == key &&
                                SkinTone.fromSubtype(it.subtype) == bodySkinTone
                        }
                        var bodyImageUrl: String? = null
                        if (bodyJournal != null) {
                            bodyImageUrl = bodyJournal.url
                        }
                        // The body image follows the same rule as the baby image, falling back to
                        // the bundled body image for dayNumber.
                        if (bodyImageUrl == null || bodyImageUrl.length == 0) {
                            bodyImageUrl = defaultBodyImages.value[dayNumber]
                        }
                        return StageImages(imageUrl, previousImageUrl, nextImageUrl, babyImageUrl, bodyImageUrl)
                    }
                }
                return null
            }
            else -> return null
        }
    }
}
