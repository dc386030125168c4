/*
 * Pooled wrapper that delays releasing a resource while it is locked. release marks a pending
 * release, and when unlocked it releases the delegate, drops it and returns this wrapper to the
 * pool. unlock clears the lock and carries out any pending release.
 */
package unnamed;

public final class LockedResource implements Resource, Digest {
	public final  static BundleUtils POOL = FactoryPoolHelpers.createPager(20, new LockedResourceFactory());
	public final DigestResult verifier = new DigestResult();
	public Resource delegate;
	public boolean locked, pendingRelease;

		@Override
		public int getSize() {
			return delegate.getSize();
		}

		@Override
		public Class getType() {
			return delegate.getType();
		}

		@Override
		public Object get() {
			return delegate.get();
		}

		@Override
		public DigestResult getVerifier() {
			return verifier;
		}

	@Override
	public synchronized void release() {
		verifier.verify();
		pendingRelease = true;
		if (!locked) {
			delegate.release();
			delegate = null;
			POOL.release(this);
		}
	}

	public synchronized void unlock() {
		verifier.verify();
		if (!locked) throw new IllegalStateException("Already unlocked");
		locked = false;
		if (pendingRelease) release();
	}
}
