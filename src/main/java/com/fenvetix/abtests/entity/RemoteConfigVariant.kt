/*
 * Generic remote-config payload pairing a typed value with a tactic string, and its toString
 * renders it as Gson JSON.
 */
package com.fenvetix.abtests.entity

import com.google.gson.Gson

import com.google.gson.annotations.SerializedName

data class RemoteConfigVariant<T>(
    @SerializedName("value") val value: T?,
    @SerializedName("tactic") val tactic: String?
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
