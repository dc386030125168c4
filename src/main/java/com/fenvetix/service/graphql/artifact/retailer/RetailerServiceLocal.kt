package com.fenvetix.service.graphql.artifact.retailer

import android.content.Context
import resources.RawResourceIds
import retailermodel.Retailer
import retailerservice.RetailerService
import com.fenvetix.utils.android.json.JsonUtils

class RetailerServiceLocal(context: Context) : RetailerService {
    // Retailers are read once from the bundled raw JSON resource; an unparsable file yields an empty list
    @get:JvmName("loadedRetailers") // the public getRetailers() below takes the JVM name getRetailers
    private val retailers by lazy {
        val rawInputStream = context.resources.openRawResource(RawResourceIds.retailers)
        rawInputStream.bufferedReader().use {
            JsonUtils.parse<List<Retailer>>(it) ?: emptyList()
        }
    }

    override fun findRetailer(name: String?): Retailer? {
        // A null or empty name returns null without touching the list, so the raw resource is not
        // loaded.
        return if (name.isNullOrEmpty()) {
            null
        } else {
            // Matches either slug or name; the first retailer in file order wins.
            getRetailers().find { it.slug == name || it.name == name }
        }
    }

    fun getRetailers() = retailers

}
