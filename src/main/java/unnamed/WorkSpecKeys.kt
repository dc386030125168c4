package unnamed


/**
 * WorkManager's generational work id (a work spec's id and generation): library code that R8 had merged into AppUtils8. No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object WorkSpecKeys {
    @JvmStatic
    fun taskKeyOf(spec: TaskSpec): TaskKey {
      return TaskKey(spec.id, spec.generation)
    }
}
