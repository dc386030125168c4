package unnamed

/** Text of screens and cells that comes as HTML (remote config welcome texts, content cells). */
object HtmlText {
    /**
     * [html] as styled text whose links call [onLinkClick] with their URL instead of opening it.
     * The view showing it needs a movement method for the links to take taps.
     */
    @JvmStatic
    fun parse(html: String, onLinkClick: (String) -> Unit): CharSequence =
        html.linkifyWithHandler { _, url -> onLinkClick(url) }
}
