/*
 * Lists the three gender values; the empty companion hosts parseGender.
 */
package com.fenvetix.pregbaby.api.model

enum class Gender {
    Female,
    Male,
    Unknown;

    companion object
}
