package unnamed

/** The content state of a screen under the name some view models use: [UiStateContent]. */
typealias LazyResult = UiStateContent
