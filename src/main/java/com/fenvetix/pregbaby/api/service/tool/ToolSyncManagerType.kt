/*
 * Enumerates two kinds of tool sync manager as plain constants, with no behaviour.
 */
package com.fenvetix.pregbaby.api.service.tool

enum class ToolSyncManagerType {
    ToolTrackerSyncManager,
    BumpieMemorySyncManager
}
