/*
 * Keeps the String? type argument of RemoteConfigVariant available at runtime for Gson.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.google.gson.reflect.TypeToken

class RemoteConfigVariantStringTypeToken1 : TypeToken<RemoteConfigVariant<String?>>()
