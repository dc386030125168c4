package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.FlowCollector

/**
 * Yields null only when there is no list of bumpies; an empty list still produces a state.
 */
internal suspend fun HomeFeedStore.buildBumpieState(
  itemsResult: List<Bumpie2>?,
  weeksPregnant: Int,
  contentBundle: ContentBundle
): WeekBumpieState? {

  if (itemsResult == null) {
    return null
  }

  val metadata = contentBundle.feed
  val userSegment = metadata.userSegment
  val contentSegment = metadata.contentSegment
  val week = contentSegment.weekNumber

  // Throws ClassCastException if context is not a PregBabyApplication.
  val application = context as PregBabyApplication

  // A bumpie only counts when its image is still stored locally
  fun Bumpie2.hasImage() = when {
    // A missing stored file counts as no image, even when hasLocalImage is set.
    hasLocalImage -> application.getFileStreamPath(localImageName)?.exists() ?: false
    else -> false
  }

  val userSegmentKey = userSegment.key
  val contentSegmentKey = contentSegment.key
  val description = contentSegment.description

  val streak = calculateStreak(itemsResult, userSegment)

  // Takes the newest bumpie for this week and does not fall back to an older one. If that newest
  // one has no image, the result is null.
  val currentBumpie = itemsResult
    .sortedWith(recentToOldest)
    .firstOrNull { it.week == week }
    ?.takeIf { it.hasImage() }

  // Newest bumpie from any earlier week, with the same image rule as above.
  val previousBumpie =
    itemsResult.sortedWith(recentToOldest).firstOrNull { it.week < week }?.takeIf { it.hasImage() }

  // The two bumpies pick one of four states, and either may be absent.
  val bumpieState = when {
    currentBumpie != null && previousBumpie != null -> WithPreviousBumpie2(
      currentBumpie,
      previousBumpie,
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

private suspend fun CacheDataSourceFactory.ftrCoroutine(
  producerScope: FlowCollector<Any>,
  user: User2?
) {
  // With no user, only the authentication error is emitted and nothing loads.
  if (user == null) {
    producerScope.emit(ApiAuthenticationError())
    return
  }

  // Emitted before load() so collectors have a state while the load runs.
  producerScope.emit(ConsentDisabledState(null))

  val consentResult = load(user)
  producerScope.emit(consentResult)
}

private suspend fun CacheDataSourceFactory.loadItemsCoroutine(
  producerScope: FlowCollector<Any?>,
  pageKey: String?
) {
  // A null or empty key emits only the loading state and starts no fetch.
  if (pageKey == null || pageKey.isEmpty()) {
    producerScope.emit(ConsentLoading())
  } else {
    producerScope.emit(ConsentDisabledState(null))

    val loadResult =
      with(source as NetworkPagingSource<String, Item>) {
        load(PageQuery(pageKey)) {
          loadPageModern(pageKey)
        }
      }
    producerScope.emit(loadResult)
  }
}
