/*
 * Builds the week screen's bumpie state from the user's bumpies and content metadata. The list is
 * sorted newest first to pick this week's latest bumpie and the latest one from an earlier week,
 * each kept only while its image file still exists locally. Which of the two is found chooses one
 * of four state types, and each type also gets the week, segment fields and a streak count.
 */
package unnamed

import android.content.Context
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Context.buildBumpieState(
  itemsResult: List<Bumpie2>?,
  weeksPregnant: Int,
  contentBundle: ContentBundle
): WeekBumpieState? {

  if (itemsResult == null) {
    return null
  }

  val metadata = contentBundle.metadata
  val userSegment = metadata.userSegment
  val contentSegment = metadata.userSegment
  val week = contentSegment.weekNumber

  // The receiver must be the application object; any other Context fails this cast with
  // ClassCastException.
  val application = this as PregBabyApplication

  // A bumpie only counts when its image is still stored locally
  fun Bumpie2.hasImage() = when {
    hasLocalImage -> application.getFileStreamPath(localImageName)?.exists() ?: false
    else -> false
  }

  val userSegmentKey = userSegment.key
  val contentSegmentKey = contentSegment.key
  val description = contentSegment.description

  val streak = calculateStreak(itemsResult, userSegment)

  // Only the newest bumpie of this week is checked, so if its image file is gone the result is
  // null even when an older one from the same week still has an image.
  val currentBumpie = itemsResult
    .sortedWith(recentToOldest)
    .firstOrNull { it.week == week }
    ?.takeIf { it.hasImage() }

  // This is the most recently taken bumpie from any earlier week, not necessarily the one from the
  // highest earlier week.
  val previousBumpie =
    itemsResult.sortedWith(recentToOldest).firstOrNull { it.week < week }?.takeIf { it.hasImage() }

  val bumpieState = when {
    currentBumpie != null && previousBumpie != null -> WithPreviousBumpie2(
      Bumpie(currentBumpie.dateCreated, currentBumpie),
      Bumpie(previousBumpie.dateCreated, previousBumpie),
      week,
      contentSegmentKey,
      description,
      userSegmentKey,
      streak,
      weeksPregnant
    )

    currentBumpie != null -> WithoutPreviousBumpie2(
      currentBumpie,
      week,
      contentSegmentKey,
      description,
      userSegmentKey,
      streak,
      weeksPregnant
    )

    previousBumpie != null -> WithPreviousBumpie(
        previousBumpie,
        week,
        contentSegmentKey,
        description,
        userSegmentKey,
        streak,
        weeksPregnant
      )

    else -> WithoutPreviousBumpie(
        week,
        contentSegmentKey,
        description,
        userSegmentKey,
        streak,
        weeksPregnant
      )
  }
  return bumpieState
}

/** Newest bumpie first (by the date it was taken). */
private val recentToOldest: Comparator<Bumpie2> = compareByDescending { it.dateCreated }

/**
 * The streak: how many consecutive weeks, counting back from the stage's week (or the week before,
 * while this week has none yet), have a bumpie.
 */
private fun calculateStreak(bumpies: List<Bumpie2>, stage: StageDay): Int {
  val weeks = bumpies.mapTo(HashSet()) { it.week }
  // Example: bumpies in weeks 10, 11 and 12 with stage week 13 start at 12 and give 3; with week
  // 11 missing the count is 1.
  var streakWeek = if (stage.weekNumber in weeks) stage.weekNumber else stage.weekNumber - 1
  var streak = 0
  while (streakWeek in weeks) {
    streak++
    streakWeek--
  }
  return streak
}
