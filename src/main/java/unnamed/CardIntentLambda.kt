/*
 * Turns a card request into one navigation event on the given emitter. An empty card id, or a card
 * that cannot be loaded, emits NoNavigation. Otherwise the card is read from the readable database
 * on the IO dispatcher, and its type decides which Intent is built. A built intent is emitted
 * wrapped together with the original request.
 */
package unnamed

import android.app.Application
import android.content.Intent
import com.fenvetix.pregbaby.ui.nav.calendar.PollActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsIntents

class CardIntentLambda(val cardRequest: CardRequest, val viewModel: CardViewModel) : suspend (EventEmitter) -> Unit {

  override suspend fun invoke(scope: EventEmitter) {
    val cardId = cardRequest.cardId
    if (cardId.isEmpty()) {
      scope.emit(NoNavigation)
      return
    }
    val intent2 = DatabaseHelper.getInstance(viewModel.getApplication<Application>()).readableDatabase
    val card = ContextSwitch.runOn(kotlinx.coroutines.Dispatchers.IO, SuspendTaskLambda3(cardId, intent2, viewModel, null, 6)) as Card?
    if (card == null) {
      scope.emit(NoNavigation)
      return
    }
    val type2 = card.type
    // Unknown types fall through to the calendar detail intent. "poll" yields null, and so
    // NoNavigation, when the card has no artifact entry, and "fetalDev" does the same when there
    // is no current stage.
    val intent: Intent? = when (type2) {
      "slideShow" -> AppUtils7.slideShowIntent(viewModel.getApplication<Application>(), card, false)
      "poll" -> {
        val probe = card.artifactData
        val entry = probe?.firstOrNull()
        if (entry == null) null else Intent(viewModel.getApplication<Application>(), PollActivity::class.java).putExtra("EXTRA.poll_id", entry.id)
      }
      "video" -> AppUtils4.videoIntent(viewModel.getApplication<Application>(), viewModel.videoSource, card)
      "fetalDev" -> {
        val cacheKey = AppUtils5.currentStage()
        if (cacheKey != null) StageDetailsIntents.create(viewModel.getApplication<Application>(), StageDetailsActivity.Section.YourBaby, cacheKey, null) else null
      }
      else -> CalendarIntents.detailIntent(viewModel.getApplication<Application>(), card, false)
    }
    val o2 = if (intent != null) ValueHolder2(intent, cardRequest) else NoNavigation
    scope.emit(o2)
  }
}
