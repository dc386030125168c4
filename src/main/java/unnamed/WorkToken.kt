// The token of one started run of a work spec, kept under its [key] in MediaHelper's token table
// while the run goes on, so that it can be stopped by key or by spec id.
package unnamed

class WorkToken(val key: WorkKey)
