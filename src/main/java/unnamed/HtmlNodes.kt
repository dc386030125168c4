package unnamed

/** jsoup's parsed HTML nodes under the names the article parser (HtmlBodyParser) uses. */
typealias HtmlNode = org.jsoup.nodes.Node

typealias HtmlElement = org.jsoup.nodes.Element

typealias HtmlTextNode = org.jsoup.nodes.TextNode

typealias HtmlCommentNode = org.jsoup.nodes.Comment
