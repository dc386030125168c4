/*
 * Gson-mapped holder for an optional list of strings under the "p2" key; null when absent.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class AdsUnsafeSegmentData(@SerializedName("p2") var p2: List<String>? = null)
