/*
 * Reshapes each value in a flow before passing it to the next collector. Kind 0 filters a calendar
 * feed's daily-read cards by stage; any other kind wraps a card list into a loaded feed stamped
 * with the current time.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.CalendarFeedData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import kotlinx.coroutines.flow.FlowCollector

class StageCardFilter(private val next: FlowCollector<Any?>, private val filter: StageFilter, private val kind: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null feed or a null card list yields an empty list. ForWeekStage keeps cards
                // whose mapping id contains the stage name case-sensitively, and drops cards with
                // no mapping id.
                val cards = (value as CalendarFeedData?)?.getDailyReadsCards()?.let { cards ->
                    when (val filter = filter) {
                        is ForWeekStage -> cards.filter {
                            it.stageMappingId?.contains(filter.stageName, false) ?: false
                        }

                        is StageFilterOptions -> {
                            val filteredCards = cards.filter {
                                it.stageMappingId == filter.stageId
                            }

                            when {
                                // After an exact stage-id match, a stage name without "preg" at
                                // position 1 loses its first card: matches [a, b, c] are emitted
                                // as [b, c].
                                !filter.stageName.contains("preg") && filter.position == 1 -> filteredCards.drop(
                                    1
                                )

                                else -> filteredCards
                            }
                        }
                    }
                } ?: emptyList<Card>()
                next.emit(cards)
            }
            else -> {
        val cards = value as List<*>
        val feed = CardFeed(null, filter.key.toString(), filter.title, System.currentTimeMillis(), cards, emptyList())
        next.emit(LoadedFeed(feed))
      }
    }

  }
}
