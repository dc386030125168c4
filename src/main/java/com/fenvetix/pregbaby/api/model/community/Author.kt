/*
 * Holds a post author's screen name and an optional avatar URL.
 */
package com.fenvetix.pregbaby.api.model.community

data class Author(val screenName: String, val avatarUrl: String?)
