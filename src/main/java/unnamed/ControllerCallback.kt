package unnamed

/**
 * The native article parser's host callback (SharedProviderFactory, HtmlParserFactory): it hands
 * each article HTML parser the [environment] it runs in, the article node parser; [kind] is the
 * case the callers pass.
 */
class ControllerCallback(@JvmField val environment: Any?, @JvmField val kind: Int)
