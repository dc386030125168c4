/*
 * An immutable snapshot of the app-wide ad parameters, which Advertisement replaces through copy.
 */
package com.fenvetix.advertisement

data class AppParams(
  val adUnitId: String,
  val prebidConfigId: String,
  @AdConstants.BCAdEnvironment val environment: String,
  val phase: String?,
  val userStage: String?,
  val globalAuthId: String?,
  val publishedProvidedIdHash: String?,
  val appVersion: String,
  val noOfChildren: String,
)
