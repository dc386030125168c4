package com.fenvetix.pregbaby.api.model.article

/**
 * An individual person.
 *
 * @param id the person's ID.
 * @param name the person's name.
 * @param expertise A sentence summarizing the expertise of the person.
 * @param namePrefix a prefix to the person's name (such as "Dr." or "R.N.")
 * @param nameSuffix a suffix to the person's name (such as "Ph.D." or "M.D.")
 * @param avatarUrl the person's avatar image url.
 * @param url the person's bio url.
 */
data class Person(
    val id: Long,
    val name: String,
    val expertise: String?,
    val namePrefix: String?,
    val nameSuffix: String?,
    val avatarUrl: String?,
    val url: String?
)
