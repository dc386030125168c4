/*
 * Carries out one bookmark action for BookmarksViewModel, chosen by kind. 0 writes the bookmark
 * straight into the database, 1 saves it through the fetcher, and any other value flips the
 * bookmark's id in the selection.
 */
package unnamed

class SelectionUpdateLambda(
  val owner: BookmarksViewModel,
  val params: Bookmark,
  val kind: Int,
) {
  public suspend fun run() {
    when (kind) {
      0 -> {
        val fetcher = owner.streamFetcher
        fetcher.daoProvider.primaryDatabaseDao.database.insert(BookmarkEntity(
          params.id, params.userId, params.artifactId, params.url, params.title, params.description,
          params.imageUrl))
      }

      1 -> {
        owner.streamFetcher.saveBookmark(params)
      }

      else -> {
        val value = owner.selectedIds.value as Set<Long>
        val id = params.id
        // Toggles membership: with {3, 5} selected, id 5 gives {3}, while id 7 gives {3, 5, 7}.
        val newValue = if (value.contains(id)) value - id else value + id
        owner.updateSelection(newValue)
      }
    }
  }
}
