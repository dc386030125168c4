/*
 * Captures the AdsUnsafeSegmentData type at runtime so Gson can deserialize into it.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.AdsUnsafeSegmentData
import com.google.gson.reflect.TypeToken

class AdsUnsafeSegmentDataTypeToken : TypeToken<AdsUnsafeSegmentData>()
