package unnamed

/**
 * How one HTML parser is set up: the [tag] it logs under (which content it parses) and the
 * [baseUrl] that relative links in the HTML resolve against.
 */
data class HtmlParserConfig(val tag: String, val baseUrl: String)
