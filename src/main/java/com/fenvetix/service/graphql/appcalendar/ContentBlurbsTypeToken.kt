/*
 * Gson TypeToken subclass that carries the ContentJson type for deserialization.
 */
package com.fenvetix.service.graphql.appcalendar

import com.google.gson.reflect.TypeToken

import unnamed.ContentJson

class ContentBlurbsTypeToken : TypeToken<ContentJson>()
