package unnamed

// Collects the entries of a Discover feed response and maps them with the Discover origin
internal fun SurveyMapper.discoverFeedMapper(): suspend (ArticleFeedFragment) -> List<*>? = { response ->
    response.feed?.let { feed -> mapQuestions(feed.items.map { it.content }, StoriesSource.Discover) }
}

// Collects the entries of a home feed response and maps them with the HomeFeed origin
internal fun SurveyMapper.homeFeedMapper(): suspend (HomeFeedFragment) -> List<*>? = { response ->
    response.feed?.let { feed -> mapQuestions(feed.items.map { it.content }, StoriesSource.HomeFeed) }
}
