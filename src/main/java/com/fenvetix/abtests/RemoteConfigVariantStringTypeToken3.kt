/*
 * Subclassing TypeToken captures RemoteConfigVariant<String?> with its type argument for Gson
 * deserialization.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.google.gson.reflect.TypeToken

class RemoteConfigVariantStringTypeToken3 : TypeToken<RemoteConfigVariant<String?>>()
