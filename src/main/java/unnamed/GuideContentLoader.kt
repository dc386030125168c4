/*
 * Loads a bundled guide for the given type: it opens the matching raw JSON resource and parses it
 * with Gson. The parts are mapped into FeedingGuideData or SleepGuideData, and that object is
 * emitted once to the collector. A parse failure is logged and leaves every field null
 * (showTrackSleep false), but a data object is still emitted.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector

class GuideContentLoader(
    private  val guideType: GuideType,
    private val input: AssetDataSourceFactory
) {
    suspend fun load(collector : FlowCollector<Any>) {

        when(guideType) {
            GuideType.Feeding -> {
                // The cast throws ClassCastException if the factory's application is not a
                // PregBabyApplication; use closes the reader whether parsing succeeds or not.
                val content = (input.application as PregBabyApplication).getResources().openRawResource(R.raw.tools__guide__content__feeding)
                        .bufferedReader().use{
                            // unreadable content is logged and treated as missing
                            val json = try {
                                // Reading happens inside fromJson, so read errors land in this
                                // catch too, and an empty resource makes Gson return null, which
                                // gives the same all-null result.
                                Gson().fromJson<ContentJson>(it, object : TypeToken<ContentJson>() {}.type)
                            } catch (e: Throwable) {
                                Logger2.warn("JsonUtils", e, { "Error parsing json" })
                                null
                            }
                            FeedingGuideData(
                                content = json?.content?.toContent(GuideType.Feeding),
                                referenceContent = json?.referenceContent?.toContent(GuideType.Feeding),
                                topFaqs = json?.topFaqs?.list(GuideType.Feeding)
                            )
                        }

                collector.emit(content)
            }
            GuideType.Sleep -> {
                val content = (input.application as PregBabyApplication).getResources().openRawResource(R.raw.tools__guide__content__sleep)
                        .bufferedReader().use{
                            // unreadable content is logged and treated as missing
                            val json = try {
                                // Same handling as the feeding branch, except that
                                // RecommendationsJson also supplies showTrackSleep.
                                Gson().fromJson<RecommendationsJson>(it, object : TypeToken<RecommendationsJson>() {}.type)
                            } catch (e: Throwable) {
                                Logger2.warn("JsonUtils", e, { "Error parsing json" })
                                null
                            }
                            SleepGuideData(
                                content = json?.content?.toContent(GuideType.Sleep),
                                referenceContent = json?.referenceContent?.toContent(GuideType.Sleep),
                                topFaqs = json?.topFaqs?.list(GuideType.Sleep),
                                showTrackSleep = json?.showTrackSleep ?: false
                            )
                        }

                collector.emit(content)
            }
        }
    }
}
