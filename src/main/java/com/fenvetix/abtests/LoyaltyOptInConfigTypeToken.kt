/*
 * Captures LoyaltyOptInConfigRemote as a runtime Type so Gson can deserialize into it.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.LoyaltyOptInConfigRemote
import com.google.gson.reflect.TypeToken

class LoyaltyOptInConfigTypeToken : TypeToken<LoyaltyOptInConfigRemote>()
