@file:JvmName("UserMetadata")

package unnamed

/**
 * The signed-in user's stage metadata: the stage day of the active child (key, description, week
 * ...), or null when no child is active. Screens read it for analytics and for the tools a stage
 * shows.
 */
fun User2.getMetadata(): StageDay? = currentChild?.stageDay
