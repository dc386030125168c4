package unnamed

/** The insets listener installer under the name the inbox, more and baby names screens use: [ViewCompatInsets]. */
typealias WindowInsetsSupport = ViewCompatInsets
