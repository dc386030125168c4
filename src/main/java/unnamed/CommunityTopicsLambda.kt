/*
 * Supplies community data: the birth club matching a user's due month and year, and, written to a
 * flow collector, either an error event followed by the service feed or suggested topics built
 * from three parallel resource arrays. All data comes through the holder's service or context.
 */
package unnamed


import com.fenvetix.pregbaby.api.model.community.Topic
import kotlinx.coroutines.flow.FlowCollector
import android.content.Context
import com.fenvetix.pregnancytracker.R
import java.util.Calendar

internal class CommunityTopicsLambda(private val repository: CommunityAnalyticsHolder) {
    suspend fun birthClubInfo(user: User2?): GroupTapEvent? {
        if (user == null) {
            return null
        }

        // Only a pregnancy or child mode yields a birth club. Null users and other modes return null.
        return when (val mode = user.mode) {
            is UnsupportedValue, is PreconceptionWrapper -> {
                // do nothing
                null
            }

            // A pregnancy or a child: its birth date is the due date the birth club is for.
            is UserChildProvider -> {
                val dueDateCalendar = Calendar.getInstance().apply { timeInMillis = mode.userChild.birthdateTimestamp }
                // MONTH counts from zero: a March date gives 2, so dueMonth is 3.
                val dueMonth = dueDateCalendar.get(Calendar.MONTH) + 1
                val dueYear = dueDateCalendar.get(Calendar.YEAR)
                (repository.service.getBirthClubForMonthAndYear(dueMonth, dueYear) as FeedState<*>).data as GroupTapEvent?
            }

            else -> null
        }
    }

    /**
     * ErrorEvent(null) goes out before getFeed is called, so collectors see it first even if the
     * fetch suspends or throws.
     */
    suspend fun emitErrorThenFeedState(collector: FlowCollector<Any?>) {
        collector.emit(ErrorEvent(null))
        val feedState = repository.service.getFeed() as FeedState<*>
        collector.emit(feedState)
    }

    suspend fun emitTopics(collector: FlowCollector<Any?>) {
        val topics = try {
            val res = (repository.context as Context).resources
            val titles = res.getStringArray(R.array.native_community__topic__titles)
            val links = res.getStringArray(R.array.native_community__topic__links)
            // use closes the typed array; a missing image reads as resource id 0.
            val images = res.obtainTypedArray(R.array.native_community__topic__images).use { types ->
                Array(titles.size) { types.getResourceId(it, 0) }
            }
            // Titles set the count: a shorter links array throws here, and the catch turns any
            // failure into an empty list that is still emitted.
            titles.indices.map { Topic(titles[it], links[it], images[it]) }
        } catch (e: Throwable) {
            Logger2.logError("CommunityRepository", e, { "Parsing of tv_topics failed" })
            emptyList()
        }

        collector.emit(SuggestedTopics(topics))
    }
}
