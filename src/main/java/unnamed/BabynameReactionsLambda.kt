package unnamed

// Maps a baby name details response to its first baby name, if any.
fun mapBabyNameDetails(response: BabyNameDetailsResponse) =
    response.data?.items?.firstOrNull()?.let { item ->
        BabyNameRepository.toBabyName(item.babyName)
    }

// Maps a page of baby name reactions, or null when the reactions are missing.
fun mapBabyNameReactions(response: BabyNameReactionsResponse): BabyNameReactionsPage? {
    val reactions = response.data?.babynameReactions
    // A missing reactions block is logged, and null is returned instead of an empty page.
    if (reactions == null) {
        LogUtils.warn("Missing babynameReactions")
        return null
    }
    // Edges with a null node or baby name are dropped, so a page can be shorter than its edge list
    // while keeping the original cursor.
    val babyNames = reactions.edges.mapNotNull { edge -> edge.node?.babyName }
    return BabyNameReactionsPage(
        BabyNameRepository.toBabyNames(babyNames),
        reactions.pageInfo.endCursor,
        reactions.pageInfo.hasNextPage
    )
}

// Maps a baby name list response, or null when it holds no baby names.
fun mapBabyNameList(response: BabyNameListResponse) =
    response.data?.babyNames?.edges
        ?.mapNotNull { edge -> edge.node?.babyName }
        ?.takeIf { babyNames -> babyNames.isNotEmpty() }
        ?.let { babyNames -> BabyNameRepository.toBabyNames(babyNames) }
