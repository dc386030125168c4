/*
 * Carries a nullable zdid and a nullable integer list p.
 */
package com.fenvetix.pregbaby.api.model

data class ZdCoreUrlInfoApi(val zdid: String?, val p: List<Int>?)
