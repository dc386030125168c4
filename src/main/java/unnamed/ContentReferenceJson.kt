/*
 * Gson model for a content reference with optional slug and title fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ContentReferenceJson(@SerializedName("slug") var slug: String? = null, @SerializedName("title") var title: String? = null)
