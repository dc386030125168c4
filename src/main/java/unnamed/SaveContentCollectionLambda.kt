/*
 * Captures the arguments for AddChildViewModel.createChild so the call can run later as a suspend
 * invocation.
 */
package unnamed

class SaveContentCollectionLambda(val repo: AddChildViewModel,
  val dateMillis: Long,
  val userName: String, val gender: Gender3,
  val label: String,
  val consent: ConsentFeed,
  val enabled: Boolean){
    suspend operator fun invoke() {
        // The two arguments not captured are fixed as false and null.
        repo.createChild(dateMillis, userName, gender, label, false, consent, enabled, null)
    }
}
