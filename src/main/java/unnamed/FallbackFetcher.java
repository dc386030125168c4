/*
 * Tries a list of fetchers one at a time and acts as the callback of each, so a null result or a
 * failure moves to the next index and reloads with the stored priority and caller callback.
 * Exceptions from failed fetchers are collected in a pooled list. When the last fetcher fails, the
 * caller gets one GlideException holding a copy of them. cancel and cleanup reach every fetcher,
 * and cleanup returns the list to the pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

public final class FallbackFetcher implements DataFetcher2, DataCallback {
	public final ArrayList fetchers;
	public final ListPool pool;
	public int currentIndex;
	public List exceptions;
	public EventPriority currentRequest;
	public DataCallback callback;
	public boolean cancelled;


		@Override
		public void loadData(
			EventPriority priority, DataCallback callback) {
			currentRequest = priority;
			this.callback = callback;
			exceptions = (List) pool.acquire();
			DataFetcher2 fetcher = (DataFetcher2) fetchers
				.get(currentIndex);
			fetcher.loadData(priority, this);
			// If cancel ran while the inner load was starting, cancelling again also stops the
			// fetcher that was just started.
			if (cancelled) {
				cancel();
			}
		}

	@Override
	public void onDataReady(Object o) {
		if (o != null) {
			callback.onDataReady(o);
		} else {
			startNextOrFail();
		}
	}

	@Override
	public void onLoadFailed(Exception e) {
		ChecklistUtils.checkNotNull(exceptions, "Argument must not be null");
		exceptions.add(e);
		startNextOrFail();
	}

	public void startNextOrFail() {
		if (cancelled) {
			return;
		}

		// With three fetchers, failures at index 0 and 1 advance to the next one; a failure at
		// index 2 goes to the caller.
		if (currentIndex < fetchers.size() - 1) {
			currentIndex += 1;
			loadData(currentRequest, callback);
		} else {
			ChecklistUtils.checkNotNull(exceptions);
			callback.onLoadFailed(
				new GlideException("Fetch failed", new ArrayList<>(exceptions)));
		}
	}

		@Override
		public void cleanup() {
			if (exceptions != null) {
				pool.release(exceptions);
			}
			exceptions = null;
			for (DataFetcher2 fetcher : (ArrayList<DataFetcher2>) fetchers) {
				fetcher.cleanup();
			}
		}

	@Override
	public Class getDataClass() {
		return ((DataFetcher2) fetchers.get(0)).getDataClass();
	}

		@Override
		public void cancel() {
			cancelled = true;
			for (DataFetcher2 fetcher : (ArrayList<DataFetcher2>) fetchers) {
				fetcher.cancel();
			}
		}

		@Override
		public DataSource getDataSource() {
			return ((DataFetcher2) fetchers.get(0)).getDataSource();
		}

	public FallbackFetcher(
		ArrayList fetchers, ListPool pool) {
		this.pool = pool;
		if (fetchers.isEmpty()) {
			Logger3.fail("Must not be empty.");
			throw null;
		}
		this.fetchers = fetchers;
		currentIndex = 0;
	}
}
