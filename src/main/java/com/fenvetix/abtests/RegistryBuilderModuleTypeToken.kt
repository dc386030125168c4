/*
 * Captures RegistryBuilderModule as a runtime Type so Gson can deserialize into it.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.entity.RegistryBuilderModule
import com.google.gson.reflect.TypeToken

class RegistryBuilderModuleTypeToken : TypeToken<RegistryBuilderModule>()
