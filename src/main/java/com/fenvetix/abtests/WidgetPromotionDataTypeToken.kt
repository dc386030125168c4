/*
 * Captures WidgetPromotionData as a runtime Type so Gson can deserialize into it.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.WidgetPromotionData
import com.google.gson.reflect.TypeToken

class WidgetPromotionDataTypeToken : TypeToken<WidgetPromotionData>()
