/*
 * Gson-mapped state entry; both fields are nullable because the JSON may omit either key.
 */
package com.fenvetix.pregbaby.api.model

import com.google.gson.annotations.SerializedName

data class UsStateJson(
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,
)
