/*
 * Article fragment data holding an id and an optional content page.
 */
package unnamed

data class ArticleFragment(val id: Int, val contentPage: ContentPage?) : DataModel
