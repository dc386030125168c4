/*
 * Binds a highlight header item to its HighlightHeaderView, derives a week key for identity and
 * impressions, and on the first Current-mode bind starts the view's entry effects. bindItem must
 * set weekKey before getIdentifier or createImpression read it. Detaching or recycling resets the
 * view's fireworks.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView
import java.util.Locale

class HighlightHeaderViewHolder(
  itemView: View,
  val labelProvider: () -> String,
) : BaseViewHolder(itemView, null), ContentRenderer {
  val headerView: HighlightHeaderView
  var weekKey: String
  /**
   * Set on the first Current-mode bind and cleared nowhere in this class, so entry effects start
   * at most once per holder.
   */
  var animated: Boolean = false

  init {
    this.headerView = itemView as HighlightHeaderView
    // Empty until the first bind, so the identifier is header_ before then.
    this.weekKey = ""
  }

  public override fun createImpression(): Impression {
    return Impression(getIdentifier(), labelProvider.invoke(), "header", weekKey, null)
  }

  public override fun getIdentifier(): String {
    return "header_$weekKey"
  }

  public override fun bindItem(item: ListItem5, position: Int) {
    val state = (item as HighlightHeaderItem).state
    weekKey =
        when (state.mode) {
          HighlightMode.Past -> "past_week"
          HighlightMode.Future -> "future_week"
          // dayOfWeek moves to a zero base in Locale.US, so the digits stay ASCII. For example,
          // dayOfWeek 3 gives day_2 and identifier header_day_2.
          HighlightMode.Current -> String.format(Locale.US, "day_%d", state.dayOfWeek - 1)
        }
    headerView.setState(state)
    if (state.mode == HighlightMode.Current && !animated) {
      // The flag is set before the guard, so a blocked attempt is not retried on later binds.
      animated = true
      if (
          !headerView.fireworksPlaying &&
              headerView.pendingRunnable == null &&
              ValueAnimator.areAnimatorsEnabled()
      ) {
        val fromDay: Int? = headerView.headerState?.beaconTravelFromDay
        // Set here because the fireworks choice below falls back to it when playFireworksOnEntry
        // is not true.
        headerView.replayFireworks = fromDay != null
        if (fromDay != null) {
          headerView.weekArc.startBeaconTravel(fromDay)
        }
        val shortTitle: CharSequence? = headerView.headerState?.title?.entryOverride
        if (shortTitle != null && !headerView.isShowingAltTitle) {
          headerView.isShowingShortTitle = true
          headerView.titleView.setText(shortTitle)
        }
        if (headerView.headerState?.playFireworksOnEntry == true) {
          // Entry fireworks take priority and use delay 200; a replay after beacon travel uses
          // 700.
          headerView.postDelayedAction(200) { StringProvider(2, headerView)() }
        } else if (headerView.replayFireworks) {
          headerView.postDelayedAction(700) { StringProvider(3, headerView)() }
        }
      }
    }
  }

  public override fun onViewDetached() {
    headerView.resetFireworks()
  }

  public override fun onViewRecycled() {
    super.onViewRecycled()
    headerView.resetFireworks()
  }
}
