package unnamed

/**
 * Where a baby name's popularity ranks come from: the app's own data ([Fenvetix]) or the US Social
 * Security Administration's name statistics ([SSA]).
 */
enum class PopularitySource {
    Fenvetix,
    SSA,
}
