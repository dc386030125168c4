package com.fenvetix.pregbaby.ui.article

/**
 * One element of an article's summary, body or sources: text, an image, a group of elements, or
 * one of the layout-only elements (spinner, divider, spacer, ad slot, empty).
 */
sealed class ArticleElement {
    class Text(val text: CharSequence) : ArticleElement()

    class Image(val url: String) : ArticleElement()

    class Group(val items: List<ArticleElement>) : ArticleElement()

    class Spinner : ArticleElement()

    class Divider : ArticleElement()

    class Spacer : ArticleElement()

    class Ad : ArticleElement()

    /** A single value: matched by equality. */
    object Empty : ArticleElement()
}
