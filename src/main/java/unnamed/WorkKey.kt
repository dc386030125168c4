// The key of one scheduled run of a work spec: the spec's id and its generation (the WorkManager
// version the build uses has no such class; MediaHelper's token table is keyed by it).
package unnamed

data class WorkKey(val specId: String, val generation: Int)
