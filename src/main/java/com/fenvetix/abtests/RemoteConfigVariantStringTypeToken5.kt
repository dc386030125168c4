/*
 * Captures RemoteConfigVariant<String?> with its type argument intact for Gson to deserialize.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.google.gson.reflect.TypeToken

class RemoteConfigVariantStringTypeToken5 : TypeToken<RemoteConfigVariant<String?>>()
