/*
 * Subclassing TypeToken keeps the PromoModule element type of the list, which erasure would
 * otherwise drop.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.PromoModule
import com.google.gson.reflect.TypeToken

class PromoModuleListTypeToken : TypeToken<List<PromoModule>>()
