/*
 * Provider creating a DiContext whose first two arguments are RootScopeRef.
 */
package unnamed

private class TiProviderLambda : () -> DiContext {
  override fun invoke(): DiContext {
    val ref = RootScopeRef
    return DiContext(ref, ref, 1)
  }
}
