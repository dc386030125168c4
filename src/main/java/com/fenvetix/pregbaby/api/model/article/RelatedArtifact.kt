package com.fenvetix.pregbaby.api.model.article

import unnamed.ArtifactType

/**
 * Artifact related to a page.
 *
 * @param id        the artifact id.
 * @param url       the artifact url.
 * @param imageUrl  the artifact image url.
 * @param title     the artifact title.
 * @param description  description of artifact.
 * @param type     [ArtifactType] of artifact.
 */
data class RelatedArtifact(
        val id: Long,
        val url: String,
        val imageUrl: String?,
        val title: String,
        val description: String?,
        val type:ArtifactType
)
