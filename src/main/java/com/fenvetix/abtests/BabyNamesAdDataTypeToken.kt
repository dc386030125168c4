/*
 * Subclassing TypeToken keeps BabyNamesAdData available to Gson as a runtime Type.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.BabyNamesAdData
import com.google.gson.reflect.TypeToken

class BabyNamesAdDataTypeToken : TypeToken<BabyNamesAdData>()
