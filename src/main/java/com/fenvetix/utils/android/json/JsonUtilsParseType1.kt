/*
 * A TypeToken bound to Any, which captures that type for Gson.
 */
package com.fenvetix.utils.android.json

import com.google.gson.reflect.TypeToken

class JsonUtilsParseType1 : TypeToken<Any>()
