/*
 * Lists the supported video platforms; Jw is the only value.
 */
package com.fenvetix.pregbaby.api.model

enum class VideoPlatform { Jw }
