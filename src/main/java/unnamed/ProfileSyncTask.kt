/*
 * Holds three private suspend helpers. Two wrap AppSettings.updateProfile with a block that may
 * run sync and then returns a Boolean. The third runs MainViewModel sync steps after an access
 * check.
 */
package unnamed

private suspend fun AppSettings.updateProfileCheckingFlag(
  flag: Boolean,
  enabled: Boolean,
  sync: suspend () -> Unit,
): Any? {
  // Evaluated before updateProfile runs. For example, flag true with the profile loaded but not
  // synced gives true.
  val shouldSync =
    (
      !isProfileLoaded() ||
        !isProfileSynced()
      ) &&
      flag
  return updateProfile(
    enabled,
  ) ProfileUpdateSuspendLambda@{
    if (shouldSync) {
      sync()
    }
    enabled
  }
}

private suspend fun AppSettings.updateProfileSwapped(
  flag: Boolean,
  enabled: Boolean,
  sync: suspend () -> Unit,
) = updateProfile(
  flag,
) ProfileUpdateSuspendLambda@{
  if (!enabled) {
    sync()
  }
  flag
}

private suspend fun MainViewModel.runSyncSteps(
  request: SyncRequest,
  enabled: Boolean,
) {
  if (!accessStore.isAllowed(request, enabled)) {
    return
  }
  (stateStore.target as StateCell).assign(null)
  (eventStore.target as EventChannel).send(null)
  resetHandler.state.assign(null)
  (resultHolder.state as StateCell).compareAndSet(null, SyncCompleted())
}
