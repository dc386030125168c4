package unnamed

import com.google.gson.annotations.SerializedName

/** One entry of the US states resource (res/raw/us_states): the state's code and name. */
data class UsStateDto(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
)
