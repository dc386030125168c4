/*
 * Gson-mapped holder for up to three module state lists, read from JSON keys state1, state2 and
 * state3.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class RegistryBuilderModule(
    @SerializedName("state1") val state1: List<RegistryBuilderModuleState>?,
    @SerializedName("state2") val state2: List<RegistryBuilderModuleState>?,
    @SerializedName("state3") val state3: List<RegistryBuilderModuleState>?,
)
