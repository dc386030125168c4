package com.fenvetix.abtests.entity

import unnamed.hi8

data class KickCounterModuleRemote(
    @hi8("headline")
    val headline: String? = null,

    @hi8("ctaText")
    val ctaText: String? = null,

    @hi8("defaultDescription")
    val defaultDescription: String? = null,

    @hi8("weeks")
    val weeks: List<Int>? = null,

    @hi8("movements")
    val movements: List<Movement>? = null,
) {
    data class Movement(
        @hi8("type")
        var type: String? = null,

        @hi8("name")
        var name: String? = null,

        @hi8("description")
        var description: String? = null,
    ) {
        companion object
    }

    /**
     * Every field is null here, so converting it produces only fallback texts, weeks 28 to 40 and
     * all six movements.
     */
    companion object {
        @JvmStatic
        val default = KickCounterModuleRemote()
    }
}
