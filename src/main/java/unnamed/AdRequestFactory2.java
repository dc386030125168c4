/*
 * Builds ad loaders tied to a LifecycleOwner. A single Ad2 always gets a LifecycleBoundAdLoader. A
 * Waterfall gets one only if any of its requests is an Ad2; otherwise it gets an AdRequestHost
 * with a fresh AdManagerAdRequest.Builder. The int passed to TextTransform and DispatchFunction3
 * is 0 on the single-ad path and 1 on the waterfall path.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Collection;

public final class AdRequestFactory2 {
	public static final AdRequestFactory2 INSTANCE = new AdRequestFactory2();
	public static LifecycleListener defaultConfig = EmptyAdTracker.INSTANCE;
	public static AppParameters emptyConfig = new AppParameters("", "", "", null, null, "", "", "", "0", false, "");

	public static LifecycleBoundAdLoader createAdRequest(Ad2 ad, LifecycleOwner lifecycleOwner) {
		// The getClass calls throw NullPointerException on a null ad or owner before any loader is
		// built.
		ad.getClass();
		lifecycleOwner.getClass();
		return new LifecycleBoundAdLoader(lifecycleOwner, new TextTransform(0, ad, lifecycleOwner), new DispatchFunction3(0, ad, lifecycleOwner));
	}

	public static BaseAdLoader createAdManagerRequest(Waterfall waterfall, LifecycleOwner lifecycleOwner) {
		waterfall.getClass();
		lifecycleOwner.getClass();
		boolean x;
		Iterable requests = (Iterable) waterfall.getRequests();
		// An empty collection skips the scan and yields false, the same result the loop would
		// give; an Iterable that is not a Collection is always scanned.
		if (requests instanceof Collection && ((Collection) requests).isEmpty()) {
			x = false;
		} else {
			x = false;
			for (AdItem item : (Iterable<AdItem>) requests) {
				if (item instanceof Ad2) {
					x = true;
					break;
				}
			}
		}
		if (x) {
			return new LifecycleBoundAdLoader(lifecycleOwner, new TextTransform(1, waterfall, lifecycleOwner), new DispatchFunction3(1, waterfall, lifecycleOwner));
		}
		return new AdRequestHost(waterfall, lifecycleOwner, new AdManagerAdRequest.Builder());
	}
}
