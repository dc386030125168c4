package unnamed

import com.google.gson.annotations.SerializedName

/** The JSON field name of a model property: the name the models in this package use for Gson's [SerializedName]. */
typealias JsonName = SerializedName
